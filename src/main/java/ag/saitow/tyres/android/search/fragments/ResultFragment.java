/*
 * Shows a tyre search result list with sorting, filter chips, a filter panel and a price-amount
 * selector, by wiring a presenter's observable state to views. onCreate builds the selected-filter
 * state, seeded from the arguments and cooperation preferences or restored from a retained bundle,
 * then the presenter, both adapters and a set of listener callbacks. onCreateView binds the views,
 * and onViewCreated either starts the first page load or replays a saved response. onStart and
 * onStop attach and detach the listeners and the EventBus registration as mirror images. Phone and
 * tablet take separate branches throughout: phones use the amount selector, chips and filter
 * panel, and tablets use a toolbar favorite icon and a sorter header.
 */
package ag.saitow.tyres.android.search.fragments;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.details.fragments.DetailFragment;
import ag.saitow.tyres.android.models.BreadcrumbItem;
import ag.saitow.tyres.android.search.adapters.SelectedFilterAdapter;
import ag.saitow.tyres.android.search.layout_managers.PushOutTopStickyLayoutManager;
import ag.saitow.tyres.android.views.AmountSelector;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TyreListAdapter;
import app.analytics.CompositeTracker;
import app.analytics2.TrackingEvent;
import app.core.ActivityUtils;
import app.core.ItemClickHelper;
import app.core.RetainedFragment;
import app.core.ToastHelper;
import app.databinding.ListBindingBase;
import app.databinding.SpinnerBinding;
import app.events.LifecycleFilter;
import app.fragment.FragmentInfo;
import app.functions.StringHelper;
import app.handlers.ResultClickListener;
import app.handlers.ResultFragmentListener;
import app.lifecycle2.LifecycleFragment;
import app.network.TyresService;
import app.search.FilterState;
import app.search.ResultViewModel;
import app.search.SearchResultCallback;
import app.search.TyreDetailState;
import app.search.TyreListItem;
import app.search.TyreListPresenter;
import app.tyres.ui.ResourceDividerDecoration;

import analytics.AnalyticsScreen;
import config.AppConstants;
import binding.BindingInflater;
import binding.ListenerEvent;
import binding.ObservableArrayList;
import binding.ObservableBoolean;
import binding.ObservableInt;
import binding.ObservableList;
import binding.ObservableMap;
import breadcrumb.BreadcrumbController;
import events.ConsultModeEvent;
import filters.FilterItem;
import filterview.FilterViewBuilder;
import navigation.FragmentHelper;
import rxbinding.ObservableIntObservable;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvovan.tyre24.network.models.tyres.Filter;
import com.lanvovan.tyre24.network.models.tyres.FilterValue;
import com.lanvovan.tyre24.network.models.tyres.SearchResponse;
import com.lanvovan.tyre24.network.models.tyres.Tyre;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class ResultFragment extends LifecycleFragment implements FragmentInfo {
    /**
     * Built in onCreate only when the cooperation id is positive, the partner flag is active and
     * nothing is being restored. Otherwise it stays null and is handed to the view model as null.
     */
    public FilterItem cooperationPartnerFilter;
    public FilterItem cooperationFilter;
    /**
     * Tracks whether the refresh spinner is already on. onViewCreated and loadingListener set it,
     * and loadingListener clears it when loading ends.
     */
    public boolean loadingInProgress;
    public boolean emptyViewEnabled = true;
    public FilterViewBuilder filterViewBuilder;

    /**
     * Packs the arguments under the keys that onCreate reads back. scanned is stored as a
     * Serializable, so a null survives the round trip. isFromMatchCodeSearch is unboxed by
     * putBoolean, so it must not be null.
     */
    public static ResultFragment newInstance(String matchCode, FilterItem manufacturerTag, FilterItem mostWantedTag, Boolean scanned, Boolean isFromMatchCodeSearch) {
        Bundle arguments = new Bundle();
        arguments.putString("matchcode", matchCode);
        arguments.putSerializable("manufacturerTag", manufacturerTag);
        arguments.putSerializable("mostWantedTag", mostWantedTag);
        arguments.putSerializable("isScanned", scanned);
        arguments.putBoolean("isFromMatchCodeSearch", isFromMatchCodeSearch);

        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
    /**
     * Stays empty unless a manufacturer tag is passed, in which case it takes that tag value's
     * description for the presenter.
     */
    public String manufacturerDescription = "";
    /**
     * Makes the first page load run once per fragment instance, even when the view is recreated
     * while the instance is kept.
     */
    public boolean initialLoadStarted;
    public boolean firstRun = true;
    public TyresActivity tyresActivity;
    public TyresApplication tyresApplication;
    public String matchCode;
    public Boolean scanned;
    public FilterItem manufacturerTag;
    public FilterItem mostWantedTag;

    public ListBindingBase binding;

    @BindView(R.id.clResultView)
    ConstraintLayout clResultView;

    @BindView(R.id.llEmptyView)
    ViewGroup llEmptyView;

    public TyreListAdapter resultAdapter;
    public SelectedFilterAdapter selectedFilterAdapter;
    public AmountSelector amountSelector;
    public ImageView favoriteIcon;

    /**
     * Holds the consulting mode number. onResume and onConsultModeChange set it, and
     * amountChangeListener copies it into the presenter.
     */
    public ObservableInt filterSelection;
    public ListenerEvent.OnPropertyChangedCallback amountSelectorListener;
    public ListenerEvent.OnPropertyChangedCallback amountChangeListener;
    public ListenerEvent.OnPropertyChangedCallback searchResultListener;
    public ListenerEvent.OnPropertyChangedCallback loadingListener;
    public ObservableMap.OnMapChangedCallback refreshListener;
    public ObservableList.OnListChangedCallback filterListener;
    public ObservableList.OnListChangedCallback selectedFilterListener;
    public ListenerEvent.OnPropertyChangedCallback favoriteIconListener;
    public ListenerEvent.OnPropertyChangedCallback cooperationLoadingListener;

    /**
     * Starts at 4 in onCreate. On both layouts onCreateView may replace it with the presenter's
     * own amount.
     */
    public ObservableInt amountValue;

    /**
     * The bundle taken from the retained fragment. It is non-null only after an earlier
     * onSaveInstanceState stored one there.
     */
    public Bundle savedState;
    public TyreListPresenter searchPresenter;
    public boolean isFromMatchCodeSearch;
    public Unbinder unbinder;
    public FilterState selectedFilters;

    @BindView(R.id.tvLinkToStart)
    View tvLinkToStart;

    @BindView(R.id.tvRetry)
    View tvRetry;
    public ResultViewModel viewModel;
    public CompositeTracker tracker;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // state kept across recreation lives in a retained fragment and is taken over once
        RetainedFragment fragment = RetainedFragment.getOrCreate(getParentFragmentManager(), "ResultFragment");
        Bundle retained = fragment.savedState;
        // Clearing the retained copy means a later creation with no new save in between starts
        // fresh instead of reusing this state.
        fragment.savedState = null;
        savedState = retained;
        tyresActivity = (TyresActivity) getActivity();
        tyresApplication = (TyresApplication) tyresActivity.getApplication();

        filterSelection = new ObservableInt();
        loadingInProgress = false;
        initialLoadStarted = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchCode = bundle.getString("matchcode");
            isFromMatchCodeSearch = getArguments().getBoolean("isFromMatchCodeSearch", false);
            manufacturerTag = (FilterItem) bundle.getSerializable("manufacturerTag");
            if (manufacturerTag != null) {
                manufacturerDescription = manufacturerTag.value.description;
            }

            mostWantedTag = (FilterItem) bundle.getSerializable("mostWantedTag");
            // Read with get and a cast rather than getBoolean, so a missing value stays null
            // instead of turning into false.
            scanned = (Boolean) bundle.get("isScanned");
        }
        amountValue = new ObservableInt(4);
        selectedFilters = new FilterState();
        // Cooperation filters are seeded only on a fresh start. The condition on the next line is
        // the exact negation of the restore check further down, so exactly one path fills
        // selectedFilters and restored filters are never duplicated.
        if (tyresApplication.preferences.getCooperationId() > 0) {
            if (savedInstanceState == null || savedState == null) {
                if (tyresApplication.preferences.isCooperationPartnerFlagActive()) {
                    // Each synthetic filter goes into both the ordered list and the name-keyed
                    // map, keeping the two views of the selection in step.
                    FilterValue parterFilter = new FilterValue();
                    parterFilter.valueId = "1";
                    parterFilter.description = getString(R.string.search_cooperation_partner_filter, tyresApplication.preferences.getCooperationName());
                    cooperationPartnerFilter = new FilterItem();
                    cooperationPartnerFilter.filterId = "8";
                    cooperationPartnerFilter.name = "cooperationPartner";
                    cooperationPartnerFilter.value = parterFilter;
                    ArrayList<FilterItem> filterValues = new ArrayList<>();
                    filterValues.add(cooperationPartnerFilter);
                    selectedFilters.selectedFilters.add(cooperationPartnerFilter);
                    selectedFilters.filterMap.put(cooperationPartnerFilter.name, filterValues);

                }
                if (tyresApplication.preferences.isCooperationDistributorFilterActive()) {
                    FilterValue cooperationFilterValue = new FilterValue();
                    cooperationFilterValue.valueId = "1";
                    cooperationFilterValue.description = getString(R.string.search_cooperation_filter, tyresApplication.preferences.getCooperationName());
                    cooperationFilter = new FilterItem();
                    cooperationFilter.filterId = "7";
                    cooperationFilter.name = "cooperation";
                    cooperationFilter.value = cooperationFilterValue;
                    ArrayList<FilterItem> filterValues = new ArrayList<>();
                    filterValues.add(cooperationFilter);
                    selectedFilters.selectedFilters.add(cooperationFilter);
                    selectedFilters.filterMap.put(cooperationFilter.name, filterValues);
                }
            }
        }

        // The manufacturer tag is seeded the same way. The map is keyed by name, so if
        // mostWantedTag has the same name, its put replaces this map entry while the list keeps
        // both items.
        if (manufacturerTag != null && (savedInstanceState == null || savedState == null)) {
            ArrayList<FilterItem> filterValueList = new ArrayList<>();
            filterValueList.add(manufacturerTag);
            selectedFilters.selectedFilters.add(manufacturerTag);
            selectedFilters.filterMap.put(manufacturerTag.name, filterValueList);
        }

        if (mostWantedTag != null && (savedInstanceState == null || savedState == null)) {
            ArrayList<FilterItem> filterValueList = new ArrayList<>();
            filterValueList.add(mostWantedTag);
            selectedFilters.selectedFilters.add(mostWantedTag);
            selectedFilters.filterMap.put(mostWantedTag.name, filterValueList);
        }

        if (savedInstanceState != null && savedState != null) {
            // These keys are written by onSaveInstanceState as an ArrayList and a HashMap
            // snapshot.
            selectedFilters.selectedFilters.addAll((List) savedState.getSerializable("selectedFilterValues"));
            selectedFilters.filterMap.putAll((Map) savedState.getSerializable("selectedFiltersByName"));
        }

        TyresService repository = tyresApplication.getTyresService();
        // The presenter shares selectedFilters and amountValue, so changes it makes to them reach
        // the listeners and views here.
        searchPresenter = new TyreListPresenter(
                repository,
                selectedFilters,
                matchCode,
                manufacturerDescription,
                scanned,
                tyresApplication.preferences.getUserId(),
                "ts",
                tyresApplication.preferences.getCooperationId(),
                tyresApplication.preferences.isCooperationHideBranding(),
                amountValue,
                tracker,
                isFromMatchCodeSearch
        );
        // The adapter reads the presenter's items list directly. filterListener forwards each
        // change of that list to the adapter.
        resultAdapter = new TyreListAdapter(searchPresenter, searchPresenter.items);
        ObservableArrayList<FilterItem> filterList = selectedFilters.selectedFilters;
        int cooperationId = tyresApplication.preferences.getCooperationId();
        // The partner removable flag is read straight from the preferences under its key, while
        // the distributor flag goes through an accessor.
        boolean removablePartner = tyresApplication.preferences.prefs.getBoolean("cooperationPartnerFlagRemovable", false);
        boolean removableCooperation = tyresApplication.preferences.isCooperationDistributorFilterRemovable();
        selectedFilterAdapter = new SelectedFilterAdapter(filterList, cooperationId, removablePartner, removableCooperation);

        // Despite its name, this listener reacts to filterSelection changes and copies the
        // consulting mode into the presenter before notifying its property change.
        amountChangeListener = new ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(int propertyId, ListenerEvent sender) {
                searchPresenter.consultMode = ((ObservableInt) sender).value;
                searchPresenter.notifyPropertyChanged(10);
            }
        };
        // Runs when the presenter's retry state changes. On phones it first closes the end drawer,
        // then rebuilds the filter panel from the last response if there is one.
        searchResultListener = new ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(int propertyId, ListenerEvent sender) {
                DrawerLayout drawerLayout = tyresActivity.getDrawerLayout();
                if (!ActivityUtils.isTablet(getContext())) {
                    // 8388613 is Gravity.END
                    drawerLayout.closeDrawer(8388613);
                }
                SearchResponse response = searchPresenter.lastResponse;
                if (response != null) {
                    updateFilters(response.filterList);
                }
                binding.emptyList.setEmptyViewEnabled(true);
                // Both branches show the empty view with the retry link and lock the end drawer. A
                // value of 1 also shows a toast.
                if (((ObservableInt) sender).value != 1) {
                    binding.emptyList.setEmptyView(llEmptyView, clResultView);
                    tvRetry.setVisibility(View.VISIBLE);
                    drawerLayout.setDrawerLockMode(1, 8388613);
                } else {
                    binding.emptyList.setEmptyView(llEmptyView, clResultView);
                    tvRetry.setVisibility(View.VISIBLE);
                    drawerLayout.setDrawerLockMode(1, 8388613);
                    ToastHelper toast = new ToastHelper(tyresActivity);
                    toast.duration = 3;
                    toast.message = getString(2131886299);
                    toast.show();
                }
            }
        };

        // Mirrors the presenter's loading flag onto the pull-to-refresh spinner.
        loadingListener = new ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(int propertyId, ListenerEvent sender) {
                boolean loading = ((ObservableBoolean) sender).value;
                if (loading) {
                    // The loadingInProgress flag keeps setRefreshing(true) from being called again
                    // while a load is already shown.
                    if (!loadingInProgress) {
                        binding.refreshLayout.setRefreshing(true);
                        loadingInProgress = true;
                    }
                } else {
                    // When loading ends, the spinner and the flag are reset together, and the
                    // breadcrumb bar is refreshed after every load.
                    binding.emptyList.setEmptyViewEnabled(true);
                    binding.refreshLayout.setRefreshing(false);
                    loadingInProgress = false;
                    tyresActivity.breadcrumbNavigator.refresh();
                }
            }
        };
        // Registered only on tablets. A true empty state shows one image and false shows the
        // other. When the toolbar view was missing, favoriteIcon is null and the change is
        // ignored.
        favoriteIconListener = new ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(int propertyId, ListenerEvent sender) {
                boolean empty = ((ObservableBoolean) sender).value;
                if (empty) {
                    if (favoriteIcon != null) {
                        favoriteIcon.setImageResource(2131231061);
                        return;
                    }
                }
                if (favoriteIcon != null) {
                    favoriteIcon.setImageResource(2131231055);
                }
            }
        };

        // Follows the presenter's item list. Each kind of change is forwarded to the result
        // adapter and the filter panel is rebuilt from the last response.
        filterListener = new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList sender) {
                resultAdapter.notifyDataSetChanged();
                updateFilters(searchPresenter.lastResponse.filterList);
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                resultAdapter.notifyItemRangeChanged(positionStart, itemCount, null);
                updateFilters(searchPresenter.lastResponse.filterList);
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                resultAdapter.notifyItemRangeInserted(positionStart, itemCount);
                updateFilters(searchPresenter.lastResponse.filterList);
            }

            // A move is reported to the adapter as a removal at the source range followed by an
            // insertion at the target range.
            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                resultAdapter.notifyItemRangeRemoved(fromPosition, itemCount);
                resultAdapter.notifyItemRangeInserted(toPosition, itemCount);
                updateFilters(searchPresenter.lastResponse.filterList);
            }

            // Removal is the only callback here that checks for a missing last response. Without
            // one, it empties the filter panel and detaches the delete-all click handler.
            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                resultAdapter.notifyItemRangeRemoved(positionStart, itemCount);
                SearchResponse response = searchPresenter.lastResponse;
                if (response != null) {
                    updateFilters(response.filterList);
                } else {
                    ((LinearLayout) getActivity().findViewById(R.id.filter_panel)).removeAllViews();
                    ((TextView) getActivity().findViewById(R.id.all_delete)).setOnClickListener(null);
                }
            }
        };

        // Registered only on phones. It keeps the horizontal chip list in step with the
        // selected-filter list, range by range.
        selectedFilterListener = new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList sender) {
                selectedFilterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                selectedFilterAdapter.notifyItemRangeChanged(positionStart, itemCount, null);
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                selectedFilterAdapter.notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                selectedFilterAdapter.notifyItemRangeRemoved(fromPosition, itemCount);
                selectedFilterAdapter.notifyItemRangeInserted(toPosition, itemCount);
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                selectedFilterAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            }
        };

        // Any change to the filter map reloads from page 0. It is registered in onStart, after
        // onCreate has seeded the map, so the seeding itself triggers no reload.
        refreshListener = new ObservableMap.OnMapChangedCallback() {
            @Override
            public void onMapChanged(ObservableMap sender) {
                searchPresenter.loadPage(0);
            }
        };
        // Pushes amountValue into the selector widget, and only when the widget shows a different
        // number.
        amountSelectorListener = new ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(int propertyId, ListenerEvent sender) {
                int amount = ((ObservableInt) sender).value;
                if (amount != amountSelector.getValue()) {
                    amountSelector.setValue(amount);
                }
            }
        };
        // When the cooperation loading flag turns true, this shows a toast and resets the flag to
        // false. The reset fires this listener again with false, which does nothing.
        cooperationLoadingListener = new ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(int propertyId, ListenerEvent sender) {
                if (((ObservableBoolean) sender).value) {
                    ToastHelper toast = new ToastHelper(getActivity());
                    toast.message = getString(2131886209);
                    toast.textColor = ContextCompat.getColor(getContext(), 2131100583);
                    toast.backgroundColor = ContextCompat.getColor(getContext(), 2131099738);
                    toast.setIcon(2131231068);
                    toast.gravity = 87;
                    toast.duration = 4;
                    toast.show();
                    selectedFilters.loadingFlag.set(false);
                }
            }
        };

        // The filter view builder shares selectedFilters and renders the filter panel in
        // updateFilters.
        filterViewBuilder = new FilterViewBuilder(selectedFilters, tyresApplication.preferences.getCooperationId(), tyresApplication.preferences.getCooperationName(), getContext());
        // The breadcrumb entry is added only when there is no saved instance state.
        if (savedInstanceState == null) {
            BreadcrumbController breadcrumbNavigator = tyresActivity.breadcrumbNavigator;
            BreadcrumbItem homeItem = new BreadcrumbItem(getString(R.string.breadcrumb_search_result));
            breadcrumbNavigator.add(homeItem);
        }

        // Restores the sorter list only when a previous save held one. Otherwise the sorters are
        // fetched again.
        if (savedInstanceState != null && savedState != null && savedState.containsKey("sorterList")) {
            searchPresenter.setSorters((ArrayList) savedState.getSerializable("sorterList"));
            int selectedIndex = savedState.getInt("selectedSorterIndex");
            // The saved index is looked up in the restored list, so it must lie within that list's
            // range.
            if (selectedIndex != searchPresenter.selectedSorter) {
                searchPresenter.selectedSorter = selectedIndex;
                searchPresenter.sorterId = searchPresenter.sorters.get(selectedIndex).sorterId;
            }
        } else {
            // Fetches sorters on the io scheduler and delivers them on the main thread to the
            // presenter callback. Errors go to the second consumer.
            searchPresenter.repository.getSorters(AppConstants.platform, AppConstants.language)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new SearchResultCallback(searchPresenter, 0), new StringHelper(10));
        }

        // The view model is scoped to the activity and receives the same shared objects. onDestroy
        // sets them back to null.
        viewModel = new ViewModelProvider(requireActivity()).get(ResultViewModel.class);
        viewModel.setSelectedFilters(selectedFilters);
        viewModel.setPresenter(searchPresenter);
        viewModel.setAmountValue(amountValue);
        viewModel.setCooperationPartnerFilter(cooperationPartnerFilter);
        viewModel.setCooperationFilter(cooperationFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ListBindingBase) BindingInflater.inflate(inflater, 2131492965, container, false);
        // ButterKnife fields are bound against the inflated root here and unbound in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, binding.getRoot());
        if (!ActivityUtils.isTablet(getContext())) {
            // On phones the amount selector lives in the activity layout. It shows the presenter's
            // amount when there is one, otherwise 4.
            amountSelector = (AmountSelector) getActivity().findViewById(R.id.select_amount_element);

            if (searchPresenter != null &&
                    searchPresenter.amount != null) {
                // Swapping the reference here means the listener that onStart adds to amountValue
                // attaches to the presenter's instance.
                this.amountValue = searchPresenter.amount;
                amountSelector.setValue(amountValue.value);
            } else {
                amountSelector.setValue(4);
            }
        } else {
            if (searchPresenter != null &&
                    searchPresenter.amount != null)
                this.amountValue = searchPresenter.amount;
            // On tablets the toolbar is expanded here and collapsed again in onDestroyView. When
            // no toolbar view comes back, favoriteIcon stays null.
            View toolbarView = tyresActivity.expandResultSorterFilter();
            if (toolbarView != null) {
                favoriteIcon = toolbarView.findViewById(R.id.favorite_Icon);
                favoriteIcon.setOnClickListener(new ResultClickListener(this, 1));
                // This refresh runs before favoriteIconListener is registered. onStart therefore
                // also calls notifyChange so the icon picks up the current state.
                selectedFilters.updateEmptyState();
            }
        }
        binding.setListViewModel(searchPresenter);
        binding.setFilterState(selectedFilters);
        if (ActivityUtils.isTablet(tyresActivity)) {
            SpinnerBinding sortHeaderBinding = (SpinnerBinding) BindingInflater.getBinding(tyresActivity.findViewById(R.id.sorter_header));
            if (sortHeaderBinding != null) {
                sortHeaderBinding.setSorter(searchPresenter);
            }
        }
        binding.emptyList.addItemDecoration(new ResourceDividerDecoration(tyresActivity));
        PushOutTopStickyLayoutManager layoutManager = new PushOutTopStickyLayoutManager(resultAdapter);
        binding.emptyList.setLayoutManager(layoutManager);
        binding.emptyList.setAdapter(resultAdapter);
        if (!ActivityUtils.isTablet(tyresApplication)) {
            if (binding.itemList != null) {
                binding.itemList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                binding.itemList.setAdapter(selectedFilterAdapter);
                // Chip clicks go through ResultFragmentListener, and onDestroyView removes this
                // click helper again.
                ItemClickHelper.get(binding.itemList).itemClickListener = new ResultFragmentListener(this);

            }
        }

        if (!ActivityUtils.isTablet(getContext())) {
            binding.primaryButton.setOnClickListener(new ResultClickListener(this, 2));
        }

        binding.refreshLayout.setOnRefreshListener(new ResultFragmentListener(this));
        // Ignores clicks with no adapter position and rows that are not tyre items. A tyre click
        // carries the current price mode into the details, defaulting to 4, before opening the
        // detail screen.
        ItemClickHelper.get(binding.emptyList).itemClickListener = (itemView, position) -> {
            if (position == RecyclerView.NO_POSITION)
                return;
            if (searchPresenter.items.get(position) instanceof TyreListItem) {
                TyreDetailState tyreDetails = ((TyreListItem) searchPresenter.items.get(position)).details;
                if (amountValue != null)
                    tyreDetails.priceMode = amountValue.value;
                else
                    tyreDetails.priceMode = 4;
                Tyre tyre = tyreDetails.tyre;
                String countryCode = "";
                // The country code stays empty when the tyre has no prices. Otherwise it comes
                // from the first price entry.
                if (!tyre.priceList.isEmpty()) {
                    countryCode = tyre.priceList.get(0).countryCode;
                }
                long timestamp = System.currentTimeMillis();
                int productId = tyre.idT24;
                FirebaseCrashlytics.getInstance().setCustomKey("select_product_product_id", Integer.toString(productId));
                FirebaseCrashlytics.getInstance().setCustomKey("select_product_country_of_the_customer", countryCode);
                // Formats the click time with the device locale, down to milliseconds and the zone
                // offset, for the crash-report key. The tracker gets the raw millisecond value.
                String formattedTime = new SimpleDateFormat("dd MMM yyyy HH:mm:ss:SSS Z", Locale.getDefault())
                        .format(new Date(timestamp));
                FirebaseCrashlytics.getInstance().setCustomKey("select_product_timestamp", formattedTime);
                tracker.trackEvent(new TrackingEvent(tyre.idT24, timestamp, countryCode));
                Fragment fragment = new DetailFragment();
                Bundle args = new Bundle();
                // The detail state, now carrying the chosen price mode, is passed whole as a
                // Serializable argument.
                args.putSerializable("result", tyreDetails);
                fragment.setArguments(args);
                FragmentHelper.show(tyresActivity, fragment, "DetailFragment", Boolean.TRUE);

            }
        };

        tvLinkToStart.setOnClickListener(new ResultClickListener(this, 3));
        tvRetry.setOnClickListener(new ResultClickListener(this, 4));

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Clearing the activity-scoped view model keeps it from holding this fragment's presenter
        // and filter state after destruction.
        viewModel.setPresenter(null);
        viewModel.setSelectedFilters(null);
        viewModel.setAmountValue(null);
        viewModel.setCooperationPartnerFilter(null);
        viewModel.setCooperationFilter(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // On phones the activity-level filter panel and border line outlive this view, so the
        // panel is emptied and the line that updateFilters showed is hidden again.
        if (!ActivityUtils.isTablet(tyresApplication)) {
            if (getActivity() != null) {
                if (binding.itemList != null) {
                    ItemClickHelper.remove(binding.itemList);
                }
                LinearLayout filterPanel = getActivity().findViewById(R.id.filter_panel);
                LinearLayout borderLine = getActivity().findViewById(R.id.selection_border_line);
                if (filterPanel != null)
                    filterPanel.removeAllViews();
                if (borderLine != null)
                    borderLine.setVisibility(View.GONE);
            }
        }

        // The result list's click helper is removed on both layouts, since onCreateView sets it on
        // both.
        ItemClickHelper.remove(binding.emptyList);
        if (ActivityUtils.isTablet(tyresActivity)) {
            tyresActivity.collapseResultSorterFilter();
        }
        unbinder.unbind();

    }

    @Override
    public void onResume() {
        // The screen is tracked on each resume. The consulting mode is also broadcast, and this
        // fragment receives it too because it registered in onStart.
        super.onResume();
        if (getActivity() != null) {
            tracker.trackScreen(tyresActivity, this);
        }
        EventBus.getDefault().post(new ConsultModeEvent(tyresApplication.preferences.getConsultingModeNumber(), "ResultFragment"));
        filterSelection.set(tyresApplication.preferences.getConsultingModeNumber());
    }

    /**
     * Writes the selection, the last response, the shown tyres and the sorters, then moves all of
     * it into the retained fragment and clears the system bundle. On restore, savedInstanceState
     * is therefore non-null but empty, and the data comes from savedState.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        // Copies into a plain ArrayList and HashMap so snapshots of the observable collections are
        // stored, not the collections themselves.
        savedInstanceState.putSerializable("selectedFilterValues", new ArrayList<>(selectedFilters.selectedFilters));
        savedInstanceState.putSerializable("selectedFiltersByName", new HashMap<>(selectedFilters.filterMap));
        if (searchPresenter.lastResponse != null) {
            savedInstanceState.putSerializable("searchResponse", searchPresenter.lastResponse);
            savedInstanceState.putSerializable("displayedTyres", searchPresenter.tyres);
        }

        // Sorters are saved only when some were loaded. If none were, onCreate finds no sorter
        // list and fetches it again.
        if (searchPresenter.sorterCount > 0) {
            savedInstanceState.putSerializable("sorterList", searchPresenter.sorters);
            savedInstanceState.putInt("selectedSorterIndex", searchPresenter.selectedSorter);
        }


        RetainedFragment fragment = RetainedFragment.getOrCreate(getParentFragmentManager(), "ResultFragment");
        // If onCreate has not yet taken the previous bundle, this save is merged into it. New keys
        // overwrite old ones, and older keys missing from this save stay, such as an earlier
        // searchResponse when lastResponse is now null.
        Bundle stateCopy = (Bundle) savedInstanceState.clone();
        Bundle retained = fragment.savedState;
        if (retained == null) {
            fragment.savedState = stateCopy;
        } else {
            retained.putAll(stateCopy);
        }
        savedInstanceState.clear();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is guarded so that a repeated onStart does not register with EventBus
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        searchPresenter.retryState.addListener(searchResultListener);
        searchPresenter.loadingState.addListener(loadingListener);

        searchPresenter.items.addOnListChangedListener(filterListener);

        filterSelection.addListener(amountChangeListener);
        if (ActivityUtils.isTablet(getContext())) {
            selectedFilters.emptyState.addListener(favoriteIconListener);
            // Forces the favorite icon to show the current empty state at once, rather than
            // waiting for the next change.
            selectedFilters.emptyState.notifyChange();
        } else {
            selectedFilters.loadingFlag.addListener(cooperationLoadingListener);

            selectedFilters.filterMap.addOnMapChangedListener(refreshListener);
            selectedFilters.selectedFilters.addOnListChangedListener(selectedFilterListener);
        }
        // Rebuilds the filter panel on each start, since onDestroyView or a removal may have
        // emptied it.
        if (searchPresenter.lastResponse != null)
            updateFilters(searchPresenter.lastResponse.filterList);
        if (!ActivityUtils.isTablet(getContext())) {

            ObservableInt value = amountSelector.getAmount();
            if (value == null) {
                throw new NullPointerException("observableInt == null");
            }
            // A 200 ms debounce turns quick selector changes into one emission of the last value.
            // For example, three taps within 150 ms give a single update. The subscription ends at
            // the first lifecycle event that LifecycleFilter accepts.
            new ObservableIntObservable(value)
                    .debounce(200L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeUntil(this.lifecycleEvents.filter(new LifecycleFilter()))
                    .subscribe(new ResultFragmentListener(this));
            amountValue.addListener(amountSelectorListener);

        }


    }

    /**
     * Removes every listener that onStart added, on the same phone or tablet branch, so nothing
     * still updates the views while the fragment is stopped.
     */
    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (!ActivityUtils.isTablet(getContext())) {
            amountValue.removeListener(amountSelectorListener);
        }

        filterSelection.removeListener(amountChangeListener);

        searchPresenter.items.removeOnListChangedListener(filterListener);

        searchPresenter.loadingState.removeListener(loadingListener);
        searchPresenter.retryState.removeListener(searchResultListener);
        if (ActivityUtils.isTablet(getContext())) {
            selectedFilters.emptyState.removeListener(favoriteIconListener);

        } else {
            selectedFilters.selectedFilters.removeOnListChangedListener(selectedFilterListener);

            selectedFilters.filterMap.removeOnMapChangedListener(refreshListener);
            selectedFilters.loadingFlag.removeListener(cooperationLoadingListener);
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first branch loads page 0 when there is no saved response and no load has started.
        // The second replays a saved response. If the view is recreated on the same instance with
        // no saved state, neither branch runs and the presenter's current items stay.
        if ((savedInstanceState == null || savedState == null || !savedState.containsKey("searchResponse"))
                && !initialLoadStarted) {
            initialLoadStarted = true;
            // Turning on the spinner and the flag before loading lets loadingListener's guard skip
            // a second setRefreshing call.
            binding.refreshLayout.setRefreshing(true);
            loadingInProgress = true;
            searchPresenter.loadPage(0);
        } else if (savedInstanceState != null && savedState != null && savedState.containsKey("searchResponse")) {
            initialLoadStarted = true;
            SearchResponse response = (SearchResponse) savedState.getSerializable("searchResponse");
            @SuppressWarnings("unchecked")
            List<Tyre> tyres = (List<Tyre>) savedState.getSerializable("displayedTyres");
            // The saved response is applied first and then the saved tyre list is appended, so the
            // list is rebuilt without a network call.
            searchPresenter.applyResponse(response);
            searchPresenter.appendTyres(tyres);
            searchPresenter.titleSent = true;
        }
    }
    @Override
    public String getScreenName() {
        AnalyticsScreen fragmentInfo = AnalyticsScreen.fromClass(this.getClass());
        // Falls back to the fixed name when AnalyticsScreen has no entry for this class.
        // getClassName below does the same.
        return fragmentInfo != null ? fragmentInfo.fragmentClass.getSimpleName() : "ResultFragment";
    }

    @Override
    public String getClassName() {
        AnalyticsScreen fragmentInfo = AnalyticsScreen.fromClass(this.getClass());
        return fragmentInfo != null ? fragmentInfo.getName() : "Article List";
    }

    /**
     * Runs only on phones. It shows the border line, binds the delete-all link and has the builder
     * render the response's filters into the activity-level panel.
     */
    public void updateFilters(ArrayList<Filter> filterList) {
        if (!ActivityUtils.isTablet(getContext())) {
            getActivity().findViewById(R.id.selection_border_line).setVisibility(View.VISIBLE);
            LinearLayout filterLayout = (LinearLayout) getActivity().findViewById(R.id.filter_panel);
            TextView delete = (TextView) getActivity().findViewById(R.id.all_delete);
            delete.setOnClickListener(new ResultClickListener(this, 0));
            filterViewBuilder.showFilters(filterList, filterLayout);
        }

    }

    /**
     * Delivered on the main thread. Setting filterSelection reaches the presenter through
     * amountChangeListener while the fragment is started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConsultModeChange(ConsultModeEvent event) {
        filterSelection.set(event.mode);
    }

}
