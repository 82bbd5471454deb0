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
import app.analytics.event.TrackingEvent;
import app.async.AsyncSingle;
import app.base.BaseFragment;
import app.binding.BindingUtil;
import app.binding.Watchable;
import app.binding.WatchableArrayList;
import app.binding.WatchableBoolean;
import app.binding.WatchableInt;
import app.binding.WatchableList;
import app.binding.WatchableMap;
import app.breadcrumb.BreadcrumbController;
import app.compat.ColorCompat;
import app.config.PreferencesKeys;
import app.consult.ConsultModeEvent;
import app.core.ActivityUtils;
import app.core.ItemClickHelper;
import app.core.RetainedFragment;
import app.core.ToastHelper;
import app.crash.CrashReporter;
import app.databinding.ListBindingBase;
import app.databinding.SpinnerBinding;
import app.di.Injector;
import app.errors.ErrorLogger;
import app.events.EventHub;
import app.events.LifecycleFilter;
import app.events.OnEvent;
import app.filter.FilterTag;
import app.filterpanel.FilterPanelBuilder;
import app.fragment.FragmentInfo;
import app.handlers.ResultClickListener;
import app.handlers.ResultFragmentListener;
import app.lifecycle.FragmentLifecycleEvent;
import app.mainthread.MainThreadScheduler;
import app.navigation.FragmentUtils;
import app.network.TyresService;
import app.observers.CallbackObserver;
import app.reactive.ObservableDebounced;
import app.reactive.ObservableFilter;
import app.reactive.ObservableSubscriber;
import app.rxbinding.ObservableValue;
import app.schedulers.SchedulerPool;
import app.screen.TrackableScreen;
import app.search.FilterState;
import app.search.ResultViewModel;
import app.search.SearchResultCallback;
import app.search.TyreDetailState;
import app.search.TyreListItem;
import app.search.TyreListPresenter;
import app.subjects.EventSubject;
import app.tyres.ui.ResourceDividerDecoration;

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

public class ResultFragment extends BaseFragment implements TrackableScreen {
    public FilterTag cooperationPartnerFilter;
    public FilterTag cooperationFilter;
    public boolean refreshing;
    public FilterPanelBuilder filterPanelBuilder;

    public static ResultFragment newInstance(String matchCode, FilterTag manufacturerTag, FilterTag mostWantedTag, Boolean scanned, Boolean isFromMatchCodeSearch) {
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
    public String manufacturerDescription = "";
    public boolean initialLoadStarted;
    public boolean firstRun = true;
    public TyresActivity tyresActivity;
    public TyresApplication tyresApplication;
    public String matchCode;
    public Boolean scanned;
    public FilterTag manufacturerTag;
    public FilterTag mostWantedTag;

    public ListBindingBase binding;

    @BindView(R.id.clResultView)
    ConstraintLayout clResultView;

    @BindView(R.id.llEmptyView)
    ViewGroup llEmptyView;

    public TyreListAdapter resultAdapter;
    public SelectedFilterAdapter selectedFilterAdapter;
    public AmountSelector amountSelector;
    public ImageView favoriteIcon;

    public WatchableInt filterSelection;
    public Watchable.Callback amountSelectorListener;
    public Watchable.Callback amountChangeListener;
    public Watchable.Callback searchResultListener;
    public Watchable.Callback loadingListener;
    public WatchableMap.Callback refreshListener;
    public WatchableList.Callback filterListener;
    public WatchableList.Callback selectedFilterListener;
    public Watchable.Callback favoriteIconListener;
    public Watchable.Callback cooperationLoadingListener;

    public WatchableInt amountValue;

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
        Injector.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // state kept across recreation lives in a retained fragment and is taken over once
        RetainedFragment fragment = RetainedFragment.getOrCreate(t(), "ResultFragment");
        Bundle retained = fragment.retainedState;
        fragment.retainedState = null;
        savedState = retained;
        tyresActivity = (TyresActivity) getActivity();
        tyresApplication = (TyresApplication) tyresActivity.getApplication();

        filterSelection = new WatchableInt();
        refreshing = false;
        initialLoadStarted = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchCode = bundle.getString("matchcode");
            isFromMatchCodeSearch = getArguments().getBoolean("isFromMatchCodeSearch", false);
            manufacturerTag = (FilterTag) bundle.getSerializable("manufacturerTag");
            if (manufacturerTag != null) {
                manufacturerDescription = manufacturerTag.value.description;
            }

            mostWantedTag = (FilterTag) bundle.getSerializable("mostWantedTag");
            scanned = (Boolean) bundle.get("isScanned");
        }
        // Amount starts at 4; the same default is used for the selector and as the tyre price mode
        // when no amount value exists.
        amountValue = new WatchableInt(4);
        selectedFilters = new FilterState();
        // Cooperation filters are set up only for a positive cooperation id; partner and plain
        // cooperation are independent, so both tags can be added.
        if (tyresApplication.preferences.getCooperationId() > 0) {
            // Preset filters are added only when there is no restored state; with restored state
            // the saved lists already hold them, and adding them again would duplicate each tag.
            if (savedInstanceState == null || savedState == null) {
                if (tyresApplication.preferences.isPartnerCooperation()) {
                    FilterValue parterFilter = new FilterValue();
                    parterFilter.valueId = "1";
                    parterFilter.description = getString(R.string.search_cooperation_partner_filter, tyresApplication.preferences.getCooperationName());
                    cooperationPartnerFilter = new FilterTag();
                    cooperationPartnerFilter.filterId = "8";
                    cooperationPartnerFilter.name = "cooperationPartner";
                    cooperationPartnerFilter.value = parterFilter;
                    ArrayList<FilterTag> filterValues = new ArrayList<>();
                    filterValues.add(cooperationPartnerFilter);
                    // Each preset tag goes into both the ordered selection list and the name-keyed
                    // map; the adapter reads the list, and the map drives reloads through
                    // refreshListener.
                    selectedFilters.selectedFilters.add(cooperationPartnerFilter);
                    selectedFilters.filterMap.put(cooperationPartnerFilter.name, filterValues);

                }
                if (tyresApplication.preferences.isCooperation()) {
                    FilterValue cooperationFilterValue = new FilterValue();
                    cooperationFilterValue.valueId = "1";
                    cooperationFilterValue.description = getString(R.string.search_cooperation_filter, tyresApplication.preferences.getCooperationName());
                    cooperationFilter = new FilterTag();
                    cooperationFilter.filterId = "7";
                    cooperationFilter.name = "cooperation";
                    cooperationFilter.value = cooperationFilterValue;
                    ArrayList<FilterTag> filterValues = new ArrayList<>();
                    filterValues.add(cooperationFilter);
                    selectedFilters.selectedFilters.add(cooperationFilter);
                    selectedFilters.filterMap.put(cooperationFilter.name, filterValues);
                }
            }
        }

        if (manufacturerTag != null && (savedInstanceState == null || savedState == null)) {
            ArrayList<FilterTag> filterValueList = new ArrayList<>();
            filterValueList.add(manufacturerTag);
            selectedFilters.selectedFilters.add(manufacturerTag);
            selectedFilters.filterMap.put(manufacturerTag.name, filterValueList);
        }

        if (mostWantedTag != null && (savedInstanceState == null || savedState == null)) {
            ArrayList<FilterTag> filterValueList = new ArrayList<>();
            filterValueList.add(mostWantedTag);
            selectedFilters.selectedFilters.add(mostWantedTag);
            selectedFilters.filterMap.put(mostWantedTag.name, filterValueList);
        }

        // Restoring needs both the framework bundle and the retained bundle; if either is null the
        // fragment behaves like a fresh start and builds its filters from the arguments.
        if (savedInstanceState != null && savedState != null) {
            // The saved list and map are appended to the empty FilterState created above, so order
            // and contents match what onSaveInstanceState wrote.
            selectedFilters.selectedFilters.addAll((List) savedState.getSerializable("selectedFilterValues"));
            selectedFilters.filterMap.putAll((Map) savedState.getSerializable("selectedFiltersByName"));
        }

        TyresService repository = tyresApplication.getTyresService();
        searchPresenter = new TyreListPresenter(
                repository,
                selectedFilters,
                matchCode,
                manufacturerDescription,
                scanned,
                tyresApplication.preferences.getOwnPriceId(),
                "ts",
                tyresApplication.preferences.getCooperationId(),
                tyresApplication.preferences.isHideCooperation(),
                amountValue,
                tracker,
                isFromMatchCodeSearch
        );
        resultAdapter = new TyreListAdapter(searchPresenter, searchPresenter.items);
        WatchableArrayList<FilterTag> filterList = selectedFilters.selectedFilters;
        int cooperationId = tyresApplication.preferences.getCooperationId();
        boolean removablePartner = tyresApplication.preferences.sharedPreferences.getBoolean("cooperationPartnerFlagRemovable", false);
        boolean removableCooperation = tyresApplication.preferences.isCooperationRemovable();
        selectedFilterAdapter = new SelectedFilterAdapter(filterList, cooperationId, removablePartner, removableCooperation);

        // The session or consult mode from filterSelection is copied into the presenter, and
        // property 10 is raised so bound views refresh.
        amountChangeListener = new Watchable.Callback() {
            @Override
            public void onChanged(int propertyId, Watchable sender) {
                searchPresenter.consultMode = ((WatchableInt) sender).value;
                searchPresenter.notifyPropertyChanged(10);
            }
        };
        searchResultListener = new Watchable.Callback() {
            @Override
            public void onChanged(int propertyId, Watchable sender) {
                DrawerLayout drawerLayout = tyresActivity.getDrawerLayout();
                // On phones the end-side drawer is changed before the result is shown; tablets
                // skip this.
                if (!ActivityUtils.isTablet(o())) {
                    // 8388613 is Gravity.END
                    drawerLayout.c(8388613);
                }
                SearchResponse response = searchPresenter.lastResponse;
                if (response != null) {
                    updateFilters(response.filterList);
                }
                binding.emptyList.setEmptyViewEnabled(true);
                // Both branches show the empty view and the retry link; the value 1 also shows a
                // toast.
                if (((WatchableInt) sender).value != 1) {
                    binding.emptyList.showEmptyView(llEmptyView, clResultView);
                    tvRetry.setVisibility(View.VISIBLE);
                    drawerLayout.u(1, 8388613);
                } else {
                    binding.emptyList.showEmptyView(llEmptyView, clResultView);
                    tvRetry.setVisibility(View.VISIBLE);
                    drawerLayout.u(1, 8388613);
                    ToastHelper toast = new ToastHelper(tyresActivity);
                    toast.type = 3;
                    toast.message = getString(2131886299);
                    toast.show();
                }
            }
        };

        loadingListener = new Watchable.Callback() {
            @Override
            public void onChanged(int propertyId, Watchable sender) {
                boolean loading = ((WatchableBoolean) sender).value;
                if (loading) {
                    // The refreshing flag keeps setRefreshing(true) from being called again while
                    // a load is already shown.
                    if (!refreshing) {
                        binding.refreshLayout.setRefreshing(true);
                        refreshing = true;
                    }
                } else {
                    binding.emptyList.setEmptyViewEnabled(true);
                    binding.refreshLayout.setRefreshing(false);
                    refreshing = false;
                    tyresActivity.breadcrumbNavigator.refresh();
                }
            }
        };
        favoriteIconListener = new Watchable.Callback() {
            @Override
            public void onChanged(int propertyId, Watchable sender) {
                boolean empty = ((WatchableBoolean) sender).value;
                // An empty selection sets one icon and returns early; any other state, or no icon
                // yet, falls through to the other image.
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

        filterListener = new WatchableList.Callback() {
            @Override
            public void onChanged(WatchableList sender) {
                resultAdapter.f();
                // This dereferences lastResponse without a check, so a list change must not happen
                // before a response exists; only removal handles a null response.
                updateFilters(searchPresenter.lastResponse.filterList);
            }

            @Override
            public void onItemRangeChanged(WatchableList sender, int positionStart, int itemCount) {
                resultAdapter.a.d(positionStart, itemCount, null);
                updateFilters(searchPresenter.lastResponse.filterList);
            }

            @Override
            public void onItemRangeInserted(WatchableList sender, int positionStart, int itemCount) {
                resultAdapter.h(positionStart, itemCount);
                updateFilters(searchPresenter.lastResponse.filterList);
            }

            @Override
            public void onItemRangeMoved(WatchableList sender, int fromPosition, int toPosition, int itemCount) {
                // A move is passed on as a removal at the old position and then an insertion at
                // the new one.
                resultAdapter.i(fromPosition, itemCount);
                resultAdapter.h(toPosition, itemCount);
                updateFilters(searchPresenter.lastResponse.filterList);
            }

            @Override
            public void onItemRangeRemoved(WatchableList sender, int positionStart, int itemCount) {
                resultAdapter.i(positionStart, itemCount);
                SearchResponse response = searchPresenter.lastResponse;
                if (response != null) {
                    updateFilters(response.filterList);
                } else {
                    ((LinearLayout) getActivity().findViewById(R.id.filter_panel)).removeAllViews();
                    ((TextView) getActivity().findViewById(R.id.all_delete)).setOnClickListener(null);
                }
            }
        };

        selectedFilterListener = new WatchableList.Callback() {
            @Override
            public void onChanged(WatchableList sender) {
                selectedFilterAdapter.f();
            }

            @Override
            public void onItemRangeChanged(WatchableList sender, int positionStart, int itemCount) {
                selectedFilterAdapter.a.d(positionStart, itemCount, null);
            }

            @Override
            public void onItemRangeInserted(WatchableList sender, int positionStart, int itemCount) {
                selectedFilterAdapter.h(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(WatchableList sender, int fromPosition, int toPosition, int itemCount) {
                selectedFilterAdapter.i(fromPosition, itemCount);
                selectedFilterAdapter.h(toPosition, itemCount);
            }

            @Override
            public void onItemRangeRemoved(WatchableList sender, int positionStart, int itemCount) {
                selectedFilterAdapter.i(positionStart, itemCount);
            }
        };

        refreshListener = new WatchableMap.Callback() {
            @Override
            public void onMapChanged(WatchableMap sender) {
                // Any change to the filter map reloads from the first page.
                searchPresenter.loadPage(0);
            }
        };
        amountSelectorListener = new Watchable.Callback() {
            @Override
            public void onChanged(int propertyId, Watchable sender) {
                int amount = ((WatchableInt) sender).value;
                // The selector is set only when its value differs, which avoids a loop with the
                // debounced selector subscription in onStart.
                if (amount != amountSelector.getValue()) {
                    amountSelector.setValue(amount);
                }
            }
        };
        cooperationLoadingListener = new Watchable.Callback() {
            @Override
            public void onChanged(int propertyId, Watchable sender) {
                if (((WatchableBoolean) sender).value) {
                    ToastHelper toast = new ToastHelper(getActivity());
                    toast.message = getString(2131886209);
                    toast.textColor = ColorCompat.getColor(o(), 2131100583);
                    toast.backgroundColor = ColorCompat.getColor(o(), 2131099738);
                    toast.setIcon(2131231068);
                    toast.gravity = 87;
                    toast.type = 4;
                    toast.show();
                    // The flag is reset after the toast so each loading signal shows one toast.
                    selectedFilters.loadingFlag.set(false);
                }
            }
        };

        filterPanelBuilder = new FilterPanelBuilder(selectedFilters, tyresApplication.preferences.getCooperationId(), tyresApplication.preferences.getCooperationName(), o());
        // The breadcrumb is pushed only on first creation; a recreated fragment would otherwise
        // add a second entry.
        if (savedInstanceState == null) {
            BreadcrumbController breadcrumbNavigator = tyresActivity.breadcrumbNavigator;
            BreadcrumbItem homeItem = new BreadcrumbItem(getString(R.string.breadcrumb_search_result));
            breadcrumbNavigator.push(homeItem);
        }

        // Sorters are restored only if a save found at least one; otherwise they are requested
        // again from the service.
        if (savedInstanceState != null && savedState != null && savedState.containsKey("sorterList")) {
            searchPresenter.setSorters((ArrayList) savedState.getSerializable("sorterList"));
            int selectedIndex = savedState.getInt("selectedSorterIndex");
            // The sorter id is updated only when the restored index differs from the presenter's
            // current one; the index must be within the restored sorter list.
            if (selectedIndex != searchPresenter.selectedSorterIndex) {
                searchPresenter.selectedSorterIndex = selectedIndex;
                searchPresenter.sorterId = searchPresenter.sorters.get(selectedIndex).sorterId;
            }
        } else {
            // With no restored sorters the list is fetched in the background and the result
            // delivered on the main thread to the presenter.
            AsyncSingle sorterRequest = searchPresenter.service.getSorters(PreferencesKeys.PREF_KEY, PreferencesKeys.PREF_VALUE)
                    .observeOn(MainThreadScheduler.get())
                    .subscribeOn(SchedulerPool.BACKGROUND);
            sorterRequest.subscribe(new CallbackObserver<>(new SearchResultCallback(searchPresenter, 0), new ErrorLogger(10)));
        }

        // The view model is scoped to the activity, so it outlives this fragment; onDestroy clears
        // every reference set here.
        viewModel = new ViewModelProvider(requireActivity()).get(ResultViewModel.class);
        viewModel.setSelectedFilters(selectedFilters);
        viewModel.setPresenter(searchPresenter);
        viewModel.setAmountValue(amountValue);
        viewModel.setCooperationPartnerFilter(cooperationPartnerFilter);
        viewModel.setCooperationFilter(cooperationFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ListBindingBase) BindingUtil.inflate(inflater, 2131492965, container, false);
        unbinder = ButterKnife.a(binding.getRoot(), this);
        if (!ActivityUtils.isTablet(o())) {
            amountSelector = (AmountSelector) getActivity().findViewById(R.id.select_amount_element);

            // On phones the amount selector belongs to the activity layout, and it is set from the
            // presenter's amount or from the default 4.
            if (searchPresenter != null &&
                    searchPresenter.amount != null) {
                this.amountValue = searchPresenter.amount;
                amountSelector.setValue(amountValue.value);
            } else {
                amountSelector.setValue(4);
            }
        } else {
            if (searchPresenter != null &&
                    searchPresenter.amount != null)
                this.amountValue = searchPresenter.amount;
            View toolbarView = tyresActivity.expandResultSorterFilter();
            if (toolbarView != null) {
                favoriteIcon = toolbarView.findViewById(R.id.favorite_Icon);
                favoriteIcon.setOnClickListener(new ResultClickListener(this, 1));
                // After the tablet toolbar icon is found, the empty state is recomputed so the
                // icon matches the current selection.
                selectedFilters.updateEmptyState();
            }
        }
        binding.setListViewModel(searchPresenter);
        binding.setFilterState(selectedFilters);
        if (ActivityUtils.isTablet(tyresActivity)) {
            SpinnerBinding sortHeaderBinding = (SpinnerBinding) BindingUtil.getBinding(tyresActivity.findViewById(R.id.sorter_header));
            if (sortHeaderBinding != null) {
                sortHeaderBinding.setSorter(searchPresenter);
            }
        }
        binding.emptyList.i(new ResourceDividerDecoration(tyresActivity));
        PushOutTopStickyLayoutManager layoutManager = new PushOutTopStickyLayoutManager(resultAdapter);
        binding.emptyList.setLayoutManager(layoutManager);
        binding.emptyList.setAdapter(resultAdapter);
        if (!ActivityUtils.isTablet(tyresApplication)) {
            if (binding.itemList != null) {
                binding.itemList.setLayoutManager(new LinearLayoutManager(0));
                binding.itemList.setAdapter(selectedFilterAdapter);
                ItemClickHelper.get(binding.itemList).itemClickListener = new ResultFragmentListener(this);

            }
        }

        if (!ActivityUtils.isTablet(o())) {
            binding.primaryButton.setOnClickListener(new ResultClickListener(this, 2));
        }

        binding.refreshLayout.setOnRefreshListener(new ResultFragmentListener(this));
        ItemClickHelper.get(binding.emptyList).itemClickListener = (itemView, position) -> {
            // Clicks without an adapter position are ignored; only tyre rows open details.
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
                // The first price entry supplies the country code; with no prices the code stays
                // an empty string.
                if (!tyre.priceList.isEmpty()) {
                    countryCode = tyre.priceList.get(0).countryCode;
                }
                long timestamp = System.currentTimeMillis();
                int productId = tyre.idT24;
                // Product id, country and a local timestamp are stored as crash keys before
                // navigating, so a crash in the detail screen carries them.
                CrashReporter.getInstance().core.setCustomKey("select_product_product_id", Integer.toString(productId));
                CrashReporter.getInstance().core.setCustomKey("select_product_country_of_the_customer", countryCode);
                String formattedTime = new SimpleDateFormat("dd MMM yyyy HH:mm:ss:SSS Z", Locale.getDefault())
                        .format(new Date(timestamp));
                CrashReporter.getInstance().core.setCustomKey("select_product_timestamp", formattedTime);
                tracker.trackEvent(new TrackingEvent(tyre.idT24, timestamp, countryCode));
                Fragment fragment = new DetailFragment();
                Bundle args = new Bundle();
                args.putSerializable("result", tyreDetails);
                fragment.setArguments(args);
                FragmentUtils.replaceFragment(tyresActivity, fragment, "DetailFragment", Boolean.TRUE);

            }
        };

        tvLinkToStart.setOnClickListener(new ResultClickListener(this, 3));
        tvRetry.setOnClickListener(new ResultClickListener(this, 4));

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The activity-scoped view model drops references to this fragment's objects so it does
        // not hold them after the fragment is gone.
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
        // The phone filter panel lives in the activity, so it is emptied and hidden here, or it
        // would keep this fragment's filters.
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

        ItemClickHelper.remove(binding.emptyList);
        if (ActivityUtils.isTablet(tyresActivity)) {
            tyresActivity.collapseResultSorterFilter();
        }
        // The view bindings are released last, after the click helpers that use them have been
        // removed.
        unbinder.unbind();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            tracker.trackScreen(getActivity(), this);
        }
        EventHub.getDefault().post(new ConsultModeEvent(tyresApplication.preferences.getSessionId(), "ResultFragment"));
        // filterSelection is set to the session id on every resume, as is the mode in the event
        // posted just before.
        filterSelection.set(tyresApplication.preferences.getSessionId());
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        savedInstanceState.putSerializable("selectedFilterValues", new ArrayList<>(selectedFilters.selectedFilters));
        savedInstanceState.putSerializable("selectedFiltersByName", new HashMap<>(selectedFilters.filterMap));
        if (searchPresenter.lastResponse != null) {
            savedInstanceState.putSerializable("searchResponse", searchPresenter.lastResponse);
            savedInstanceState.putSerializable("displayedTyres", searchPresenter.tyres);
        }

        if (searchPresenter.sorterCount > 0) {
            savedInstanceState.putSerializable("sorterList", searchPresenter.sorters);
            savedInstanceState.putInt("selectedSorterIndex", searchPresenter.selectedSorterIndex);
        }


        RetainedFragment fragment = RetainedFragment.getOrCreate(t(), "ResultFragment");
        // The bundle is cloned before it is cleared below, so the retained fragment keeps every
        // key even though the system-saved bundle ends up empty.
        Bundle stateCopy = (Bundle) savedInstanceState.clone();
        Bundle retained = fragment.retainedState;
        // The first save stores the copy as is; later saves merge into the existing bundle, so a
        // key written once stays until onCreate takes the bundle, even if a later save no longer
        // writes it.
        if (retained == null) {
            fragment.retainedState = stateCopy;
        } else {
            retained.putAll(stateCopy);
        }
        // Clearing here means the framework saves no fragment state; on recreation
        // savedInstanceState may be non-null, but the values come only from the retained bundle
        // taken in onCreate.
        savedInstanceState.clear();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is checked because onStart can run more than once, and registering twice is
        // avoided.
        if (!EventHub.getDefault().isRegistered(this)) {
            EventHub.getDefault().register(this);
        }

        // Every listener added here is removed in onStop in the same phone or tablet split; adding
        // one without the other leaks callbacks or duplicates them.
        searchPresenter.retryState.addListener(searchResultListener);
        searchPresenter.loadingState.addListener(loadingListener);

        searchPresenter.items.addOnListChangedListener(filterListener);

        filterSelection.addListener(amountChangeListener);
        if (ActivityUtils.isTablet(o())) {
            selectedFilters.emptyState.addListener(favoriteIconListener);
            // Raising the empty state right away makes the favorite icon reflect the current state
            // when the listener is attached.
            selectedFilters.emptyState.notifyChanged();
        } else {
            selectedFilters.loadingFlag.addListener(cooperationLoadingListener);

            selectedFilters.filterMap.addOnMapChangedListener(refreshListener);
            selectedFilters.selectedFilters.addOnListChangedListener(selectedFilterListener);
        }
        if (searchPresenter.lastResponse != null)
            updateFilters(searchPresenter.lastResponse.filterList);
        if (!ActivityUtils.isTablet(o())) {

            // The selector amount is debounced by 200 ms and delivered only while the lifecycle
            // filter allows, so quick changes lead to one update.
            WatchableInt value = amountSelector.getAmount();
            if (value == null) {
                throw new NullPointerException("observableInt == null");
            }
            ObservableDebounced debounced = new ObservableValue(value)
                    .debounce(200L, TimeUnit.MILLISECONDS)
                    .observeOn(MainThreadScheduler.get());
            EventSubject<FragmentLifecycleEvent> lifecycle = this.lifecycleSubject;
            if (lifecycle == null) {
                throw new NullPointerException("lifecycle == null");
            }
            LifecycleFilter lifecycleFilter = new LifecycleFilter();
            ObservableFilter filteredLifecycle = new ObservableFilter<>(lifecycle, lifecycleFilter);
            ObservableSubscriber subscriber = new ObservableSubscriber<>(debounced, filteredLifecycle);
            subscriber.subscribe(new ResultFragmentListener(this));
            amountValue.addListener(amountSelectorListener);

        }


    }

    @Override
    public void onStop() {
        if (EventHub.getDefault().isRegistered(this)) {
            EventHub.getDefault().unregister(this);
        }
        if (!ActivityUtils.isTablet(o())) {
            amountValue.removeListener(amountSelectorListener);
        }

        filterSelection.removeListener(amountChangeListener);

        searchPresenter.items.removeOnListChangedListener(filterListener);

        searchPresenter.loadingState.removeListener(loadingListener);
        searchPresenter.retryState.removeListener(searchResultListener);
        if (ActivityUtils.isTablet(o())) {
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
        // A fresh load runs once per instance; initialLoadStarted stops a second loadPage(0) when
        // the view is recreated while the fragment stays alive.
        if ((savedInstanceState == null || savedState == null || !savedState.containsKey("searchResponse"))
                && !initialLoadStarted) {
            initialLoadStarted = true;
            binding.refreshLayout.setRefreshing(true);
            refreshing = true;
            searchPresenter.loadPage(0);
        } else if (savedInstanceState != null && savedState != null && savedState.containsKey("searchResponse")) {
            initialLoadStarted = true;
            SearchResponse response = (SearchResponse) savedState.getSerializable("searchResponse");
            @SuppressWarnings("unchecked")
            List<Tyre> tyres = (List<Tyre>) savedState.getSerializable("displayedTyres");
            searchPresenter.applyResponse(response);
            searchPresenter.appendTyres(tyres);
            searchPresenter.titleSent = true;
        }
    }
    @Override
    public String getScreenName() {
        FragmentInfo fragmentInfo = FragmentInfo.find(this.getClass());
        return fragmentInfo != null ? fragmentInfo.fragmentClass.getSimpleName() : "ResultFragment";
    }

    @Override
    public String getTitle() {
        FragmentInfo fragmentInfo = FragmentInfo.find(this.getClass());
        return fragmentInfo != null ? fragmentInfo.getTitle() : "Article List";
    }

    /**
     * Phones only: the filter panel and delete-all button in the activity are rebuilt from the
     * given filter list; tablets do nothing.
     */
    public void updateFilters(ArrayList<Filter> filterList) {
        if (!ActivityUtils.isTablet(o())) {
            getActivity().findViewById(R.id.selection_border_line).setVisibility(View.VISIBLE);
            LinearLayout filterLayout = (LinearLayout) getActivity().findViewById(R.id.filter_panel);
            TextView delete = (TextView) getActivity().findViewById(R.id.all_delete);
            delete.setOnClickListener(new ResultClickListener(this, 0));
            filterPanelBuilder.build(filterList, filterLayout);
        }

    }

    @OnEvent(threadMode = ThreadMode.MAIN)
    public void onConsultModeChange(ConsultModeEvent event) {
        // A consult mode event updates filterSelection, which in turn pushes the mode to the
        // presenter through amountChangeListener.
        filterSelection.set(event.mode);
    }

}
