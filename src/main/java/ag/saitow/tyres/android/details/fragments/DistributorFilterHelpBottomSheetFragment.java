/*
 * Shows a bottom sheet that lists the distributor filter help entries built from the cooperation
 * settings in preferences. While building its view, it looks up the fragment tagged
 * "DetailFragment" and takes the pager's current page as a DetailDistributorListFragment. Tapping
 * an entry sets that page's attached flag to false and posts an UncheckDistributorFilterEvent with
 * the entry's name, and destroying the view sets the flag back to true. The close icon dismisses
 * the sheet.
 */
package ag.saitow.tyres.android.details.fragments;

import app.details.adapters.MixedListAdapter;

import zensalor.ZensaLorHelper;
import infolist.InfoEntry;

import app.core.ItemClickHelper;

import app.dialogs.DialogShowListener;

import app.events.UncheckDistributorFilterEvent;

import app.storage.SessionPreferences;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.search.layout_managers.PushOutTopStickyLayoutManager;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * A fragment representing a BottomSheetDialog with a list
 */
public class DistributorFilterHelpBottomSheetFragment extends BottomSheetDialogFragment {
    @BindView(R.id.rv_filter_help)
    RecyclerView mRvFilterHelp;

    @BindView(R.id.iv_close)
    ImageView mIvClose;

    public Unbinder unbinder;
    public ArrayList<InfoEntry> filterItems;
    public SessionPreferences preferences;
    public DetailDistributorListFragment distributorListFragment;
    public MixedListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are read in onCreate so they are ready before onCreateView builds the list.
        preferences = ((TyresApplication) getActivity().getApplication()).preferences;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_distributor_filter_help, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Requires a fragment tagged "DetailFragment" in this fragment manager; DetailFragment
        // shows this sheet through its parent fragment manager.
        DetailFragment f = (DetailFragment) getFragmentManager().findFragmentByTag("DetailFragment");
        PagerAdapter p = f.mTabDetailViewPager.getAdapter();

        // The cast holds only when the pager's current page is a DetailDistributorListFragment.
        distributorListFragment = (DetailDistributorListFragment) p.instantiateItem(f.mTabDetailViewPager, f.mTabDetailViewPager.getCurrentItem());

        // The entries depend on the cooperation id and on whether the cooperation hides branding.
        filterItems = ZensaLorHelper.buildFilterItems(getContext(), preferences.getCooperationId(), preferences.isCooperationHideBranding());

        adapter = new MixedListAdapter(filterItems);
        mRvFilterHelp.setLayoutManager(new PushOutTopStickyLayoutManager(adapter));
        mRvFilterHelp.setAdapter(adapter);
        ItemClickHelper item = ItemClickHelper.get(mRvFilterHelp);
        item.itemClickListener = (clickedView, position) -> {
            distributorListFragment.attached = false;
            // List positions are one ahead of filterItems indexes: a click at position 1 reads
            // filterItems.get(0).
            EventBus.getDefault().post(new UncheckDistributorFilterEvent(filterItems.get(position - 1).getName()));
        };

        mIvClose.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Runs after unbinding and sets attached back to true once the sheet's view is gone.
        distributorListFragment.attached = true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Set handler to listen for onShow event
        dialog.setOnShowListener(new DialogShowListener(this));
        return dialog;
    }

    /**
     * When registered with a BottomSheetBehavior, collapsing the sheet dismisses the dialog;
     * sliding does nothing.
     */
    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };
}
