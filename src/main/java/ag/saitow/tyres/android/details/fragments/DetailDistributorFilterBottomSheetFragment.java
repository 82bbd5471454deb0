/*
 * Shows the distributor filter as a bottom sheet that edits the FilterState of the distributor
 * list page the detail screen's pager shows now. onCreateView finds the DetailFragment by tag and
 * takes the list fragment from its pager. It then binds a sticky-header filter list to that
 * fragment's own FilterState object, so every toggle acts on the list's filter directly. The reset
 * icon clears that state and redraws the filter list. In landscape the sheet opens fully and
 * closes once it collapses.
 */
package ag.saitow.tyres.android.details.fragments;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.details.adapters.DistributorFilterAdapter;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import zensalor.FilterState;


/**
 * Must be shown while a fragment tagged "DetailFragment" is in this sheet's parent fragment
 * manager and the pager's current page is a DetailDistributorListFragment; otherwise onCreateView
 * fails with a null dereference or a cast error.
 */
public class DetailDistributorFilterBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and used once in onDestroyView; unbinding twice
     * throws.
     */
    public Unbinder unbinder;
    /**
     * Page whose filter this sheet edits; filterState below is the very same object as that page's
     * filterState.
     */
    public DetailDistributorListFragment listFragment;
    public FilterState filterState;
    @BindView(R.id.rv_distributor_filters)
    RecyclerView mRvDistributorFilters;
    @BindView(R.id.reset_filter)
    ImageView mResetFilter;
    public TyresApplication app;

    /**
     * Empty public constructor, which the fragment framework needs to recreate the sheet.
     */
    public DetailDistributorFilterBottomSheetFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_detail_distributor_filter, container, false);

        unbinder = ButterKnife.bind(this, view);
        app = (TyresApplication) getActivity().getApplication();

        // Looked up in this sheet's own parent manager, which is the activity's manager when the
        // list page's filter button shows the sheet.
        DetailFragment detailFragment = (DetailFragment) getParentFragmentManager().findFragmentByTag("DetailFragment");
        PagerAdapter vp = detailFragment.mTabDetailViewPager.getAdapter();
        ViewPager viewPager = detailFragment.mTabDetailViewPager;
        // Asks the pager adapter for the item at the current page and casts it, so the sheet edits
        // whichever distributor list the pager shows at this moment.
        listFragment = (DetailDistributorListFragment) vp.instantiateItem(viewPager, viewPager.getCurrentItem());
        filterState = listFragment.filterState;
        final DistributorFilterAdapter filterAdapter = new DistributorFilterAdapter(filterState.sections, filterState);

        mRvDistributorFilters.setLayoutManager(new StickyLayoutManager(filterAdapter));
        mRvDistributorFilters.setAdapter(filterAdapter);

        // Clears the shared filter state and redraws every row so the cleared selections show.
        mResetFilter.setOnClickListener(v -> {
            filterState.reset();
            filterAdapter.notifyDataSetChanged();
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Sets the list page's flag, the same one its own onViewCreated sets, when the sheet's
        // view goes away.
        listFragment.viewCreated = true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so the cast holds.
        final BottomSheetDialog dialog2 = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The sheet container is only reachable once the dialog is shown, so the behaviour is set
        // up in the show listener.
        dialog2.setOnShowListener(dialog -> {
            // The fragment may be detached by then, and getResources() would throw without this
            // check.
            if(isAdded()) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior<FrameLayout> behaviour = BottomSheetBehavior.from(bottomSheet);
                // In landscape the sheet opens fully with a peek height of 0, so a collapse leaves
                // nothing visible and sheetCallback dismisses the dialog at that point.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behaviour.setPeekHeight(0);
                    // replaces every callback of the behaviour with this fragment's one, so any
                    // callback installed before, including the library's own, stops firing
                    behaviour.setBottomSheetCallback(sheetCallback);
                }
            }
        });
        return (Dialog) dialog2;
    }

    /**
     * Only a collapse matters: onStateChanged dismisses on STATE_COLLAPSED and ignores every other
     * state and all slide offsets.
     */
    public final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {}

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {dismiss();}
        }
    };
}
