package fullaccess;

import app.databinding.ItemBindingBase;

import observable.BindingInflater;

import models.PagerItemModel;

import ag.saitow.tyres.android.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * One pager page, whose index comes from the "position" argument.
 */
public class PagerItemFragment extends Fragment {
    public PagerItemModel pageModel;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Requires an arguments bundle; a missing "position" gives 0.
        int position = getArguments().getInt("position", 0);
        PagerItemModel model = new PagerItemModel();
        model.position = position;
        model.notifyChanged(63);
        // Built in onCreate, so the same model is bound again if the view is recreated.
        this.pageModel = model;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        ItemBindingBase binding = (ItemBindingBase) BindingInflater.inflate(inflater, R.layout.tyres_fragment_tablet_advantages_rating_advertisement_item, container, false);
        binding.setItem(this.pageModel);
        return binding.root;
    }
}
