package premium.fragments;

import ag.saitow.tyres.android.R;

import app.databinding.ItemBadgeBinding;

import app.premium.PremiumBaseState;

import binding.BindingInflater;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class PositionFragment extends Fragment {
    public PremiumBaseState detail;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the "position" entry from the arguments, so they must exist when this runs.
        String badgePosition = getArguments().getString("position");
        detail = new PremiumBaseState();
        detail.message = badgePosition;
        // The new state has no observers yet, so this notification only matters once the binding
        // attaches.
        detail.notifyPropertyChanged(4);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ItemBadgeBinding detailBinding = (ItemBadgeBinding) BindingInflater.inflate(inflater,
                R.layout.item_badge, container, false);
        // Binding relies on detail having been created in onCreate, which runs before onCreateView.
        detailBinding.setItem(detail);
        return detailBinding.getRoot();
    }
}
