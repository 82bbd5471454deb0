package ag.saitow.tyres.android.search.fragments;

import app.search.TyreListPresenter;
import app.search.FilterState;
import app.search.ResultViewModel;

import filter.FilterItem;

import filterview.FilterViewBuilder;

import host.HostActivity;

import inject.Injector;

import jvm.Checks;
import jvm.ClassRef;
import jvm.ClassRefs;

import lifecycle.ViewModelLoader;

import viewmodel.ViewModelExtras;

import observable.LoadingEvent;
import observable.ListenerEvent;
import observable.ObservableInt;
import observable.ObservableList;
import observable.ObservableMap;

import reactive.Stream;
import bindings.IntChangeStream;
import schedulers.MainThreadScheduler;
import functions.Functions;
import observers.LambdaObserver;
import disposables.DisposableHelper;

import compat.ColorCompat;

import app.analytics.CompositeTracker;
import app.core.ToastHelper;
import app.handlers.ClickHandler;
import app.handlers.ClickHandler2;

import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.views.AmountSelector;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.h_2;
import androidx.lifecycle.S_2;
import androidx.lifecycle.V_2;
import androidx.lifecycle.l_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvovan.tyre24.network.models.tyres.SearchResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.concurrent.TimeUnit;

/**
 * Modal Menu for filter selection.
 *
 */
public class ArticleFilterBottomSheetFragment extends BottomSheetDialogFragment {

    public LambdaObserver amountSubscription;
    public Unbinder unbinder;
    @BindView
    ImageView ivResetFilter;
    @BindView
    LinearLayout llFilter;
    @BindView
    AmountSelector mAmountSelector;
    public ObservableMap.Listener selectionListener;
    public ObservableInt amountObservable;
    public ListenerEvent.Listener clearConfirmListener;
    public ObservableList.Listener filterListListener;
    public ListenerEvent.Listener filterChangeListener;
    public ListenerEvent.Listener amountListener;
    public FilterViewBuilder filterBinder;
    public TyresApplication application;
    public FilterState filterState;
    public TyreListPresenter searchViewModel;
    public FilterItem primaryFilter;
    public FilterItem secondaryFilter;
    public CompositeTracker bottomSheetListener;

    public ArticleFilterBottomSheetFragment() {
        // This callback object is created and then discarded, so it is never attached to a
        // behaviour and never fires.
        new BottomSheetBehavior.d_2() {

            @Override
            public void b(View bottomSheet) {}

            @Override
            public void c(View bottomSheet, int newState) {

                // 4 is the collapsed state, which dismisses the sheet.
                if (newState == 4) {
                    ArticleFilterBottomSheetFragment.this.i0();
                }
            }
        };
    }

    @Override
    public final void I(Bundle savedInstanceState) {
        super.I(savedInstanceState);
        // The view model is taken from the host activity's store, so the sheet shares filter state
        // with the result screen instead of owning a copy.
        HostActivity hostActivity = X();
        V_2 viewModelStore = hostActivity.viewModelStore();
        S_2 factory = hostActivity.viewModelFactory();
        ViewModelExtras creationExtras = hostActivity.creationExtras();
        Checks.notNull("store", viewModelStore);
        Checks.notNull("factory", factory);
        ViewModelLoader provider = new ViewModelLoader(viewModelStore, factory, creationExtras);
        ClassRef classRef = ClassRefs.of(ResultViewModel.class);
        String qualifiedName = classRef.qualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        ResultViewModel resultViewModel = (ResultViewModel) provider.get(classRef,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        filterState = resultViewModel.filterState;
        this.searchViewModel = resultViewModel.presenter;
        amountObservable = resultViewModel.amount;
        primaryFilter = resultViewModel.primaryFilter;
        secondaryFilter = resultViewModel.secondaryFilter;
        application = (TyresApplication) ((TyresActivity) m()).getApplication();
        filterChangeListener = new ListenerEvent.Listener() {
            @Override
            public void onPropertyChanged(int propertyId, ListenerEvent sender) {
                SearchResponse lastResponse = searchViewModel.lastResponse;
                // Redraws only when a response exists; with no response the current filter views
                // are kept.
                if (lastResponse != null) {
                    filterBinder.showFilters(lastResponse.filterList, llFilter);
                }
            }

        };
        filterListListener = new ObservableList.Listener() {
            @Override
            public void onChanged(ObservableList list) {
                // These callbacks assume lastResponse is non-null whenever the item list changes.
                filterBinder.showFilters(searchViewModel.lastResponse.filterList, llFilter);
            }

            @Override
            public void onRangeChanged(ObservableList list, int start, int count) {
                filterBinder.showFilters(searchViewModel.lastResponse.filterList, llFilter);
            }

            @Override
            public void onRangeInserted(ObservableList list, int start, int count) {
                filterBinder.showFilters(searchViewModel.lastResponse.filterList, llFilter);
            }

            @Override
            public void onRangeMoved(ObservableList list, int from, int to, int count) {
                filterBinder.showFilters(searchViewModel.lastResponse.filterList, llFilter);
            }

            @Override
            public void onRangeRemoved(ObservableList list, int start, int count) {

                // On removal a missing response is possible, so the filters are cleared and the
                // reset button is disabled.
                if (searchViewModel.lastResponse != null) {
                    filterBinder.showFilters(searchViewModel.lastResponse.filterList, llFilter);
                    return;
                }
                llFilter.removeAllViews();
                ivResetFilter.setOnClickListener(null);
            }

        };

        selectionListener = new ObservableMap.Listener() {
            @Override
            public void onMapChanged(ObservableMap map) {
                // Any change to the selection reloads the results from page 0.
                searchViewModel.loadPage(0);
            }
        };


        amountListener = new ListenerEvent.Listener() {
            @Override
            public void onPropertyChanged(int propertyId, ListenerEvent sender) {
                int n = ((ObservableInt) sender).value;
                // Writes back only when the value differs, which stops a feedback loop with the
                // selector's own stream.
                if (n != mAmountSelector.getValue())
                {
                    mAmountSelector.setValue(n);
                    return;
                }
            }
        };
        clearConfirmListener = new ListenerEvent.Listener() {
            @Override
            public void onPropertyChanged(int propertyId, ListenerEvent sender) {
                LoadingEvent loadingEvent = (LoadingEvent) sender;
                // Reacts only to the true value; the toast shows and the flag is then reset to
                // false so it will not repeat.
                if (loadingEvent.value)
                {
                    ToastHelper toast = new ToastHelper(m());
                    toast.message = v(2131886209);
                    int textColor = ColorCompat.getColor(o(), 2131100583);
                    int backgroundColor = ColorCompat.getColor(o(), 2131099738);
                    toast.textColor = textColor;
                    toast.backgroundColor = backgroundColor;
                    toast.setIcon(2131231068);
                    // Duration is given in the helper's own unit; this code does not show what
                    // that unit is.
                    toast.duration = 4;
                    toast.show();
                    filterState.loadingFlag.set(false);
                }
            }
        };
        // Built in onCreate, before any view exists, so the listeners registered later always find
        // it.
        filterBinder = new FilterViewBuilder(filterState, application.preferences.getFilterSettings(),
                application.preferences.getDisplaySettings(), o());
    }

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(2131492938, container, false);
        unbinder = ButterKnife.a(view, this);

        // Seeds the selector from the shared amount before the listeners are attached, so this
        // first value raises no change event.
        mAmountSelector.setValue(amountObservable.value);

        ivResetFilter.setOnClickListener(new ClickHandler2(0, this));
        SearchResponse response = searchViewModel.lastResponse;

        // Without a response the filter container stays empty until a listener redraws it.
        if (response != null) {
            filterBinder.showFilters(response.filterList, llFilter);
        }
        return view;
    }

    @Override
    public final void R() {

        super.R();
        // Listeners are registered only while the fragment is started, and the stop method removes
        // them in the reverse order.
        searchViewModel.retryState.addListener(filterChangeListener);
        searchViewModel.items.addListListener(filterListListener);
        filterState.loadingFlag.addListener(clearConfirmListener);
        filterState.filterMap.addMapListener(selectionListener);

        ObservableInt cv = mAmountSelector.getAmount();
        if (cv == null) {
            throw new NullPointerException("observableInt == null");
        }
        TimeUnit tu = TimeUnit.MILLISECONDS;
        // Waits until 200 ms pass with no new change, so fast taps on the selector produce a
        // single update, delivered on the main thread.
        Stream hp = new IntChangeStream(cv).debounce(200L, tu).observeOn(MainThreadScheduler.get());
        ClickHandler self = new ClickHandler(0, this);

        LambdaObserver observer = new LambdaObserver<>(self, Functions.ON_ERROR);

        hp.subscribe(observer);

        amountSubscription = observer;
        amountObservable.addListener(amountListener);
    }

    @Override
    public final void S() {

        super.S();
        LambdaObserver observer = amountSubscription;
        // Disposes only a live subscription, so a repeated stop does nothing.
        if ((observer != null) && (!observer.isDisposed()))
        {
            observer = amountSubscription;
            DisposableHelper.dispose(observer);
        }
        amountObservable.removeListener(amountListener);
        filterState.filterMap.removeMapListener(selectionListener);

        filterState.loadingFlag.removeListener(clearConfirmListener);
        searchViewModel.items.removeListListener(filterListListener);
        searchViewModel.retryState.removeListener(filterChangeListener);
    }

    @Override
    public final void K() {

        // Marks the base fragment call as made before the views are unbound.
        T_3 = true;
        unbinder.unbind();

        // report the dismissal to the parent as a fragment result
        h_2 fragmentManager = t();
        // The result bundle is empty; only the key carries meaning.
        Bundle result = new Bundle(0);
        // The result goes straight to a listener only if its lifecycle is at least STARTED;
        // otherwise it is stored until one is.
        h_2.m_2 listener = fragmentManager.m.get("KEY_ARTICLE_BOTTOM_SHEET_DISMISS");
        if (listener != null)
        {
            l_2.b_2 startedState = l_2.b_2.STARTED;
            l_2 listenerLifecycle = listener.o;
            if (listenerLifecycle.b().compareTo(startedState) >= 0)
            {
                listener.b("KEY_ARTICLE_BOTTOM_SHEET_DISMISS", result);
            }
            else
            {
                fragmentManager.l.put("KEY_ARTICLE_BOTTOM_SHEET_DISMISS", result);
            }
        }
        else {
            fragmentManager.l.put("KEY_ARTICLE_BOTTOM_SHEET_DISMISS", result);
        }
        if (Log.isLoggable("FragmentManager", 2))
        {
            Log.v("FragmentManager",
                    "Setting fragment result with key KEY_ARTICLE_BOTTOM_SHEET_DISMISS and result " + result);
        }
    }

    @Override
    public final void H(Context context) {

        // Injection runs before super.onAttach, so injected fields are set before any base-class
        // attach logic.
        Injector.inject(this);
        super.H(context);
    }
}
