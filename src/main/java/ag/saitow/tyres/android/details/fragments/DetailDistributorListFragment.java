/*
 * Lists the distributor offers for a tyre on one page of the detail screen and owns the
 * FilterState that narrows them. onCreate takes the offer store and tyre details from the
 * DetailFragment, builds the filter state, and either restores saved keys or applies a default
 * filter. It then wraps the store's list in an adapter. onCreateView binds a layout that may hold
 * a filter button opening the filter sheet or an inline filter list. It also registers listeners
 * on the store's list and loading flag, which onDestroyView removes. Filter keys and open dialogs
 * are saved into a retained fragment instead of the instance-state bundle, and read back in
 * onCreate and onViewCreated.
 */
package ag.saitow.tyres.android.details.fragments;

import app.search.TyreDetailState;

import app.databinding.ImageViewModelBinding;

import app.details.adapters.TyreDetailsAdapter;

import app.core.ActivityUtils;
import app.core.ItemClickHelper;
import app.core.RetainedFragment;

import binding.BindingInflater;
import binding.ListenerEvent;
import binding.ObservableArrayList;
import binding.ObservableBoolean;
import binding.ObservableInt;
import binding.ObservableList;

import zensalor.DistributorStore;
import zensalor.FilterState;
import zensalor.ListState;
import zensalor.TyreOffer;

import dialogs.FullAccessDialog;
import dialogs.NoMatchingPaymentDialog;
import dialogs.RegisteredDeviceDialog;

import cooperation.CooperationState;


import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.details.adapters.DistributorFilterAdapter;
import ag.saitow.tyres.android.views.EmptyRecyclerView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class DetailDistributorListFragment extends Fragment {

    @BindView(R.id.rv_distributors)
    EmptyRecyclerView rvDistributors;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;
	@BindView(R.id.swipe_container)
	SwipeRefreshLayout mSwipeContainer;
	@BindView(R.id.iv_filter_help)
	ImageView ivFilterHelp;
    @BindView(R.id.btn_filter)
    View btnFilter;
	@BindView(R.id.slide_in_infos_image)
    ImageView mSlideInInfosImage;
	@BindView(R.id.slide_in_infos_name)
    TextView mSlideInInfosName;
	@BindView(R.id.slide_in_infos_manufacturer)
    TextView mSlideInInfosManufacturer;
    @BindView(R.id.rv_distributor_filters)
    RecyclerView mRvDistributorFilters;
    @BindView(R.id.reset_filter)
    ImageView mIvResetFilter;

    public TyreDetailState infos;
    /**
     * Set true in onViewCreated and by the filter sheet when its view is destroyed.
     */
    public boolean viewCreated;
    /**
     * Read in onCreate to pick the store list and the retained-fragment tag, so it must be set
     * before then; onSaveInstanceState uses the same tag.
     */
    public boolean isExpress = false;
    public ListenerEvent.OnPropertyChangedCallback stateListener;
    public ListenerEvent.OnPropertyChangedCallback refreshListener;

    public TyreDetailsAdapter distributorAdapter;
    public DistributorStore distributorStore;
	public ListState listState;
    public ObservableList.OnListChangedCallback<ObservableList<TyreOffer>> dataObserver;
    public Unbinder unbinder;
    public boolean attached=false;
    public TyresApplication app;
    public TyresActivity activity;
    /**
     * Dialogs shown again by onViewCreated after recreation; each is dismissed and nulled in
     * onDestroyView.
     */
    public AlertDialog dialogRegisteredDevice;
    public AlertDialog dialogFullAccess;
    public AlertDialog dialogNoMatchingPayment;
    /**
     * State taken from the retained fragment in onCreate, or null if it held none; the restore
     * steps test it as well as savedInstanceState.
     */
    public Bundle savedArgs;
	/**
	 * Shared with the filter bottom sheet, which edits this same object.
	 */
	public FilterState filterState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same tag as in onSaveInstanceState, so the express and regular pages each read back only
        // their own state.
        final String fragmentTag = isExpress ? "DetailExpressTomorrowFragment" : "DetailDistributorListFragment";
        RetainedFragment retainedFragment = RetainedFragment.getOrCreate(getParentFragmentManager(), fragmentTag);
        // take over the state kept by the retained fragment and release it there
        savedArgs = retainedFragment.savedState;
        retainedFragment.savedState = null;

        activity = (TyresActivity) getActivity();
        app = (TyresApplication) activity.getApplication();

        // Needs a parent fragment whose own manager holds "DetailFragment"; the store and tyre
        // details are the objects held by that fragment.
        DetailFragment detailFragment = (DetailFragment) getParentFragment().getParentFragmentManager().findFragmentByTag("DetailFragment");
        distributorStore = detailFragment.distributorManager;
        infos = detailFragment.detailResult;

        CooperationState cs = null;
        String cooperationIdResourceIdentifier = null;
        final int currentCooperationID = app.preferences.getCooperationId();
        // With an id of 0 or below, cs and the icon name stay null and are passed on as null.
        if (currentCooperationID > 0) {
            cs = CooperationState.fromId(currentCooperationID);
            // The icon is passed on as its full resource name, not its int id.
            cooperationIdResourceIdentifier = app.getResources().getResourceName(cs.iconRes);
        }
        app.preferences.reload();
        filterState = new FilterState(distributorStore, isExpress,
            currentCooperationID, cooperationIdResourceIdentifier, cs,
            app.preferences.isCooperationMember(), app.preferences.isSellerMode());
        // Case by case: a first start, or a restart whose retained fragment held nothing, commits
        // the default filter if that preference is active and initialised. A restart with retained
        // state restores the saved keys instead. Any other case keeps the filter as built.
        if ((savedInstanceState == null
                || savedArgs == null)
            // The default filter is the user's cooperation, so it applies only while that filter is on.
            && app.preferences.isCooperationDistributorFilterActive()
            && app.preferences.isInitialised()) {
            filterState.commit();
        } else if (savedInstanceState != null && savedArgs != null) {
            ArrayList<String> filterSelectedKeys = savedArgs.getStringArrayList("filterDistributorList");
            ArrayList<String> filterMergedAttributes = savedArgs.getStringArrayList("filterDistributorMergedAttributes");
            // Visible keys go back before the selected keys, so filterOffers runs with both in
            // place; it runs only when selected keys were saved.
            if (filterMergedAttributes != null) {
                filterState.visibleKeys.clear();
                filterState.visibleKeys.addAll(filterMergedAttributes);
            }
            if (filterSelectedKeys != null) {
                filterState.selectedKeys.clear();
                filterState.selectedKeys.addAll(filterSelectedKeys);
                filterState.filterOffers();
            }
        }

        // Fresh list state: scrolled to the top with selectedPosition -1, so no row starts
        // selected.
        listState = new ListState();
        listState.scrollPosition = 0;
        listState.selectedPosition = -1;
        // The adapter shows the store list itself, and changes to that list reach this page
        // through the observer registered in onCreateView.
        ObservableArrayList<TyreOffer> filterOffers = this.distributorStore.getList(isExpress);
        distributorAdapter = new TyreDetailsAdapter(filterOffers, listState, infos, app, activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageViewModelBinding binding = BindingInflater.inflate(inflater, R.layout.fragment_detail_distributor_list, container, false);
        View rootView = binding.getRoot();
        binding.setViewModel(filterState);
        // Binds after inflation; btnFilter, the slide-in views, the inline filter list and the
        // reset icon may be missing from a layout and are then null, hence the checks below.
        unbinder = ButterKnife.bind(this, rootView);
        rvDistributors.setAdapter(distributorAdapter);
        rvDistributors.setEmptyView(tvEmptyView, rvDistributors);
        ItemClickHelper.get(rvDistributors).itemClickListener = (v, position) -> onDistributorClick(position);
        if (btnFilter != null) {
            btnFilter.setOnClickListener((v) -> {
                // Shown through the activity's manager, where the sheet looks up the
                // DetailFragment and this page's filter state.
                DetailDistributorFilterBottomSheetFragment fragment = new DetailDistributorFilterBottomSheetFragment();
                fragment.show(activity.getSupportFragmentManager(), "DetailDistributorFilterBottomSheetFragment");
            });
        }
        refreshListener = new ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(int what, ListenerEvent obj) {
                // The cast assumes the store's loading flag is an ObservableBoolean; its value
                // drives the swipe spinner.
                mSwipeContainer.setRefreshing(((ObservableBoolean)obj).value);
            }
        };
        // Registered here and removed in onDestroyView(), so the swipe spinner follows the store's loading
        // flag only while the view exists.
        this.distributorStore.loading.addListener(refreshListener);
        // Only removals and insertions are handled; the other callbacks do nothing.
        dataObserver = new ObservableList.OnListChangedCallback<ObservableList<TyreOffer>>() {
            @Override
            public void onChanged(ObservableList<TyreOffer> observableItems) {

            }

            @Override
            public void onItemRangeMoved(ObservableList<TyreOffer> observableItems, int index, int count,
                          int fromIndex) {

            }

            @Override
            public void onItemRangeRemoved(ObservableList<TyreOffer> observableItems, int index, int count) {
                // The filter button is hidden while the store list is empty and shown otherwise.
                if (btnFilter != null) {
                    btnFilter.setVisibility(distributorStore.getList(isExpress).isEmpty() ? View.GONE : View.VISIBLE);
                }
                rvDistributors.setEmptyViewEnabled(true);
            }

            @Override
            public void onItemRangeInserted(ObservableList<TyreOffer> observableItems, int index, int count) {
                // New items make the old selection and scroll stale, so both are reset and the
                // whole list redraws.
                listState.selectedPosition = -1;
                listState.scrollPosition = 0;
								listState.anchorView = null;
				        rvDistributors.getAdapter().notifyDataSetChanged();
                if (btnFilter != null) {
                    btnFilter.setVisibility(distributorStore.getList(isExpress).isEmpty() ? View.GONE : View.VISIBLE);
                    // With no selected keys the button shows ic_filter_list; with one or more it
                    // shows ic_filter_list_50.
                    if (filterState.selectedKeys.isEmpty()) {
                        ((ImageView)btnFilter).setImageResource(R.drawable.ic_filter_list);
                    } else {
                        ((ImageView)btnFilter).setImageResource(R.drawable.ic_filter_list_50);
                    }
                }
                // When an insert leaves the list empty while a member has the cooperation key
                // selected, that key is dropped and the list refilled. The key is removed before
                // the list changes, so any insert callback raised by these changes fails the
                // contains check and does not re-enter here.
                if (observableItems.size() == 0
                    && filterState.selectedKeys.contains("is_my_cooperation")
                    && app.preferences.isCooperationMember()) {
                    // drop the cooperation filter and show the unfiltered offers again
                    filterState.selectedKeys.remove("is_my_cooperation");
                    // Refills the store list chosen by filterState.sellerMode from
                    // filterState.initialKeys, then filters it again with the keys still selected.
                    DistributorStore store = filterState.offerStore;
                    store.getList(filterState.sellerMode).clear();
                    store.getList(filterState.sellerMode).addAll(filterState.initialKeys);
                    filterState.filterOffers();
                }
                rvDistributors.setEmptyViewEnabled(true);
            }

            @Override
            public void onItemRangeChanged(ObservableList<TyreOffer> observableItems, int index, int count) {

            }
        };
        distributorStore.getList(isExpress).addOnListChangedListener(dataObserver);
        mSwipeContainer.setOnRefreshListener(new DetailScrollRefreshListener(this));
        // Sets the spinner from the current flag, since refreshListener fires only on later
        // changes.
        mSwipeContainer.setRefreshing(distributorStore.loading.value);
        if (mSlideInInfosName != null) {
            mSlideInInfosName.setText(infos.profileName);
        }
        if (mSlideInInfosManufacturer != null) {
            mSlideInInfosManufacturer.setText(infos.manufacturerName);
        }
        if (mSlideInInfosImage != null) {
            // imageUrl is a format string with two slots filled with "w200" and "h200"; when it is
            // null or empty, the default image string resource is formatted the same way.
            if (infos.imageUrl != null && !infos.imageUrl.isEmpty()) {
                Glide.with(this)
                    .load(String.format(infos.imageUrl, "w200", "h200"))
                    .into(mSlideInInfosImage);
            } else {
                Glide.with(this)
                    .load(getResources().getString(R.string.product_default_size, "w200", "h200"))
                    .into(mSlideInInfosImage);
            }
        }
		// With a filter button, the same visibility and icon rules apply as after an insert;
		// without one, a property change is raised on the filter state so the views bound to it
		// refresh.
		if (btnFilter != null) {
            btnFilter.setVisibility(distributorStore.getList(isExpress).isEmpty() ? View.GONE : View.VISIBLE);
            if (filterState.selectedKeys.isEmpty()) {
                ((ImageView)btnFilter).setImageResource(R.drawable.ic_filter_list);
            } else {
                ((ImageView)btnFilter).setImageResource(R.drawable.ic_filter_list_50);
            }
		} else {
			filterState.notifyPropertyChanged(36);
		}
        if (mRvDistributorFilters != null) {
			// Inline filter list set up as in the bottom sheet; its reset below does not call
			// notifyDataSetChanged as the sheet's reset does.
			final DistributorFilterAdapter filterAdapter = new DistributorFilterAdapter(filterState.sections, filterState);
			mRvDistributorFilters.setLayoutManager(new StickyLayoutManager(filterAdapter));
			mRvDistributorFilters.setAdapter(filterAdapter);
		}
        if (mIvResetFilter != null) {
            mIvResetFilter.setOnClickListener((v) -> {
                filterState.reset();
            });
        }


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the filter when the fragment is destroyed; a new instance rebuilds it in
        // onCreate.
        filterState.reset();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each listener added in onCreateView is removed here, so a destroyed view gets no further
        // list or loading updates.
        if (dataObserver != null && distributorStore != null &&
            distributorStore.getList(isExpress) != null) {
            distributorStore.getList(isExpress).removeOnListChangedListener(dataObserver);
        }
        if (refreshListener != null && distributorStore != null) {
            distributorStore.loading.removeListener(refreshListener);
        }
        ItemClickHelper.remove(rvDistributors);
        // Open dialogs close with the view; onSaveInstanceState writes the flags used to show them
        // again.
        if (dialogRegisteredDevice != null && dialogRegisteredDevice.isShowing()) {
            dialogRegisteredDevice.dismiss();
            dialogRegisteredDevice = null;
        }
        if (dialogFullAccess != null && dialogFullAccess.isShowing()) {
            dialogFullAccess.dismiss();
            dialogFullAccess = null;
        }
        if (dialogNoMatchingPayment != null && dialogNoMatchingPayment.isShowing()) {
            dialogNoMatchingPayment.dismiss();
            dialogNoMatchingPayment = null;
        }
        // The adapter's dialogs are dismissed only on screens that are not large.
        if (distributorAdapter != null && !ActivityUtils.isLargeScreen(getContext())) {
            if (distributorAdapter.errorDialog != null && distributorAdapter.errorDialog.isShowing()) {
                distributorAdapter.errorDialog.dismiss();
            }
            if (distributorAdapter.unlockDialog != null && distributorAdapter.unlockDialog.isShowing()) {
                distributorAdapter.unlockDialog.dismiss();
            }
            if (distributorAdapter.confirmDialog != null && distributorAdapter.confirmDialog.isShowing()) {
                distributorAdapter.confirmDialog.dismiss();
            }
        }
        // Unbinding comes last, because the steps above still use rvDistributors.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On large screens the activity's detail bottom bar is hidden each time this page resumes.
        if (activity != null && ActivityUtils.isLargeScreen(activity)) {
            activity.hideDetailPageBottomBar();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new listener is made and registered at each onStart() and removed in onStop(), so
        // only one is registered at a time.
        stateListener = new ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final int what, final ListenerEvent obj) {
                // Values 1 and 2 turn the empty view on; any other value leaves it as it is.
                final int newState = ((ObservableInt)obj).value;
                if (newState == 1
                    || newState == 2) {
                    rvDistributors.setEmptyViewEnabled(true);
                }
            }
        };
        distributorStore.loadingState.addListener(stateListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        distributorStore.loadingState.removeListener(stateListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Copies of the selected and visible key sets go into the bundle.
        outState.putStringArrayList("filterDistributorList", new ArrayList<>(filterState.selectedKeys));
        outState.putStringArrayList("filterDistributorMergedAttributes", new ArrayList<>(filterState.visibleKeys));

        if (dialogRegisteredDevice != null && dialogRegisteredDevice.isShowing()) {
            outState.putBoolean("dialogRegisteredDeviceShowing", true);
        }
        if (dialogFullAccess != null && dialogFullAccess.isShowing()) {
            outState.putBoolean("dialogFullAccessShowing", true);
        }
        if (dialogNoMatchingPayment != null && dialogNoMatchingPayment.isShowing()) {
            outState.putBoolean("dialogNoMatchingPaymentShowing", true);
        }
        // The adapter's dialogs are recorded under the fragment's own flags: unlockDialog as
        // registered-device, errorDialog as full-access and confirmDialog as no-matching-payment.
        // onViewCreated therefore reopens them as the fragment's dialogs.
        if (distributorAdapter != null
            && distributorAdapter.unlockDialog != null
            && distributorAdapter.unlockDialog.isShowing()) {
            outState.putBoolean("dialogRegisteredDeviceShowing", true);
        }
        if (distributorAdapter != null
            && distributorAdapter.errorDialog != null
            && distributorAdapter.errorDialog.isShowing()) {
            outState.putBoolean("dialogFullAccessShowing", true);
        }
        if (distributorAdapter != null
            && distributorAdapter.confirmDialog != null
            && distributorAdapter.confirmDialog.isShowing()) {
            outState.putBoolean("dialogNoMatchingPaymentShowing", true);
        }

        final String fragmentTag = isExpress ? "DetailExpressTomorrowFragment" : "DetailDistributorListFragment";
        RetainedFragment retainedFragment = RetainedFragment.getOrCreate(getParentFragmentManager(), fragmentTag);
        // the state is kept in the retained fragment, not in the saved instance state
        Bundle stateCopy = (Bundle) outState.clone();
        // If state is already retained, putAll overwrites the keys present in the new copy and
        // keeps all others.
        if (retainedFragment.savedState == null) {
            retainedFragment.savedState = stateCopy;
        } else {
            retainedFragment.savedState.putAll(stateCopy);
        }
        // The bundle handed back is empty, so after recreation savedInstanceState holds nothing
        // and every value is read from the retained fragment through savedArgs.
        outState.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      viewCreated = true;
      attached = true;

      // On large screens DetailFragment shows the filter help. Elsewhere a help sheet opens unless
      // one with that tag is already in the activity's manager, so repeated taps add only one.
      if (ActivityUtils.isLargeScreen(activity)) {
          ivFilterHelp.setOnClickListener((v -> ((DetailFragment) getParentFragment().getParentFragmentManager().findFragmentByTag("DetailFragment")).showFilterHelp()));
      } else {
          ivFilterHelp.setOnClickListener((v -> {
              if (activity.getSupportFragmentManager().findFragmentByTag("DistributorFilterHelpBottomSheetFragment") == null) {
                  DistributorFilterHelpBottomSheetFragment fragment = new DistributorFilterHelpBottomSheetFragment();
                  fragment.show(activity.getSupportFragmentManager(), "DistributorFilterHelpBottomSheetFragment");
              }
          }));
      }
      // Dialogs are restored only when both the bundle and retained state exist, and at most one
      // is: the first flag set, in this order, wins.
      if (savedInstanceState == null || savedArgs == null) return;
      if (savedArgs.getBoolean("dialogRegisteredDeviceShowing")) {
        RegisteredDeviceDialog dialog = new RegisteredDeviceDialog(getContext());
        dialogRegisteredDevice = dialog.show();
      } else if (savedArgs.getBoolean("dialogFullAccessShowing")) {
        FullAccessDialog dialog = new FullAccessDialog(getContext(), 0);
        dialogFullAccess = dialog.show();
      } else if (savedArgs.getBoolean("dialogNoMatchingPaymentShowing")) {
        NoMatchingPaymentDialog dialog = new NoMatchingPaymentDialog(getContext());
        dialogNoMatchingPayment = dialog.show();
      }
    }

    private void onDistributorClick(final int position) {
      // A click shows the weekly billing sheet only to users who are not active; for active users
      // it does nothing here.
      if (!app.preferences.isActiveUser()) {
        new WeeklyBillingBottomSheetFragment().show(activity.getSupportFragmentManager(), "WeeklyBillingBottomSheetFragment");
      }
    }
}
