/*
 * One page of the tablet advantages pager. It reads its position from the arguments into a
 * StatusViewModel and binds that model to the item layout.
 */
package fullaccess;

import app.databinding.ItemBindingBase;

import binding.BindingInflater;

import viewmodel.StatusViewModel;

import ag.saitow.tyres.android.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class PagerItemFragment extends Fragment {
    public StatusViewModel pageModel;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle; a missing position key gives page 0.
        int position = getArguments().getInt("position", 0);
        StatusViewModel model = new StatusViewModel();
        model.status = position;
        // Notifies the change after setting status, so any observer reads the page position.
        model.notifyPropertyChanged(63);
        this.pageModel = model;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        ItemBindingBase binding = BindingInflater.inflate(inflater, R.layout.tyres_fragment_tablet_advantages_rating_advertisement_item, container, false);
        // The model built in onCreate is reused here, so a recreated view shows the same page.
        binding.setItem(this.pageModel);
        return binding.getRoot();
    }
}
