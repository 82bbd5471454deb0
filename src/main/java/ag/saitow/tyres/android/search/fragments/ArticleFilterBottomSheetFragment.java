/*
 * Shows a bottom sheet for narrowing an article search by filters and amount, working on state
 * shared with the hosting activity. onCreate takes the filter state, presenter, amount and filters
 * from the activity-scoped ResultViewModel and builds listeners that redraw the filter views or
 * reload results. onStart registers those listeners plus a debounced subscription on the amount
 * selector, and onStop removes them again, so updates reach the sheet only while it is started.
 * onDestroy unbinds the views and reports the dismissal to the parent fragment manager.
 */
package ag.saitow.tyres.android.search.fragments;

import app.search.TyreListPresenter;
import app.search.FilterState;
import app.search.ResultViewModel;

import filters.FilterItem;

import filterview.FilterViewBuilder;

import binding.ListenerEvent;
import binding.ObservableBoolean;
import binding.ObservableInt;
import binding.ObservableList;
import binding.ObservableMap;





import rxbinding.ObservableIntObservable;



import app.analytics.CompositeTracker;
import app.core.ToastHelper;
import app.handlers.ClickHandler;
import app.handlers.ClickHandler2;

import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.views.AmountSelector;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.lanvovan.tyre24.network.models.tyres.SearchResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.concurrent.TimeUnit;

/**
 * Modal Menu for filter selection.
 *
 */
public class ArticleFilterBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Debounced amount-selector subscription, created in onStart and disposed in onStop.
     */
    public Disposable amountSubscription;
    public Unbinder unbinder;
    @BindView(2131296773)
    ImageView ivResetFilter;
    @BindView(2131296806)
    LinearLayout llFilter;
    @BindView(2131296346)
    AmountSelector mAmountSelector;
    /**
     * The listeners are kept in fields so that onStop can remove the very same instances that
     * onStart registered.
     */
    public ObservableMap.OnMapChangedCallback selectionListener;
    public ObservableInt amountObservable;
    public ListenerEvent.OnPropertyChangedCallback clearConfirmListener;
    public ObservableList.OnListChangedCallback filterListListener;
    public ListenerEvent.OnPropertyChangedCallback filterChangeListener;
    public ListenerEvent.OnPropertyChangedCallback amountListener;
    public FilterViewBuilder filterBinder;
    public TyresApplication application;
    public FilterState filterState;
    public TyreListPresenter searchViewModel;
    public FilterItem primaryFilter;
    public FilterItem secondaryFilter;
    public CompositeTracker bottomSheetListener;

    public ArticleFilterBottomSheetFragment() {
        new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {}

            @Override
            public void onStateChanged(View bottomSheet, int newState) {

                if (newState == 4) {
                    ArticleFilterBottomSheetFragment.this.dismiss();
                }
            }
        };
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is taken from the activity scope, so every fragment of this activity that
        // asks for it gets the same instance, and its state outlives this sheet.
        ResultViewModel resultViewModel = new ViewModelProvider(requireActivity()).get(ResultViewModel.class);
        filterState = resultViewModel.filterState;
        this.searchViewModel = resultViewModel.presenter;
        amountObservable = resultViewModel.amount;
        primaryFilter = resultViewModel.primaryFilter;
        secondaryFilter = resultViewModel.secondaryFilter;
        // The cast requires the host to be a TyresActivity; any other host throws a
        // ClassCastException here.
        application = (TyresApplication) ((TyresActivity) getActivity()).getApplication();
        // Fires when the presenter's retryState changes; the filters are redrawn only once a
        // response exists, and the current views are left untouched otherwise.
        filterChangeListener = new ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(int propertyId, ListenerEvent sender) {
                SearchResponse lastResponse = searchViewModel.lastResponse;
                if (lastResponse != null) {
                    filterBinder.showFilters(lastResponse.filterList, llFilter);
                }
            }

        };
        filterListListener = new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList list) {
                filterBinder.showFilters(searchViewModel.lastResponse.filterList, llFilter);
            }

            @Override
            public void onItemRangeChanged(ObservableList list, int start, int count) {
                filterBinder.showFilters(searchViewModel.lastResponse.filterList, llFilter);
            }

            @Override
            public void onItemRangeInserted(ObservableList list, int start, int count) {
                filterBinder.showFilters(searchViewModel.lastResponse.filterList, llFilter);
            }

            @Override
            public void onItemRangeMoved(ObservableList list, int from, int to, int count) {
                filterBinder.showFilters(searchViewModel.lastResponse.filterList, llFilter);
            }

            @Override
            public void onItemRangeRemoved(ObservableList list, int start, int count) {

                // When items are removed and no response is left, the filter views are emptied and
                // the reset icon loses its click handler instead of being redrawn.
                if (searchViewModel.lastResponse != null) {
                    filterBinder.showFilters(searchViewModel.lastResponse.filterList, llFilter);
                    return;
                }
                llFilter.removeAllViews();
                ivResetFilter.setOnClickListener(null);
            }

        };

        // Any change to the selected-filter map restarts loading at page 0, so the results for the
        // new selection start from the first page.
        selectionListener = new ObservableMap.OnMapChangedCallback() {
            @Override
            public void onMapChanged(ObservableMap map) {
                searchViewModel.loadPage(0);
            }
        };


        amountListener = new ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(int propertyId, ListenerEvent sender) {
                // setValue runs only on a difference: if the shared amount becomes 4 while the
                // selector shows 2 it is set to 4, and a later notification of 4 while it shows 4
                // does nothing.
                int n = ((ObservableInt) sender).value;
                if (n != mAmountSelector.getValue())
                {
                    mAmountSelector.setValue(n);
                    return;
                }
            }
        };
        clearConfirmListener = new ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(int propertyId, ListenerEvent sender) {
                ObservableBoolean loadingEvent = (ObservableBoolean) sender;
                // On true a toast is shown and the flag is reset to false; that reset notifies
                // this listener again, but false does nothing, so each true yields a single toast.
                if (loadingEvent.value)
                {
                    ToastHelper toast = new ToastHelper(getActivity());
                    toast.message = getString(2131886209);
                    int textColor = ContextCompat.getColor(getContext(), 2131100583);
                    int backgroundColor = ContextCompat.getColor(getContext(), 2131099738);
                    toast.textColor = textColor;
                    toast.backgroundColor = backgroundColor;
                    toast.setIcon(2131231068);
                    toast.duration = 4;
                    toast.show();
                    filterState.loadingFlag.set(false);
                }
            }
        };
        filterBinder = new FilterViewBuilder(filterState, application.preferences.getCooperationId(),
                application.preferences.getCooperationName(), getContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(2131492938, container, false);
        // ButterKnife sets ivResetFilter, llFilter and mAmountSelector here, before they are used
        // below; the unbinder is kept so onDestroy can release them.
        unbinder = ButterKnife.bind(this, view);

        // The selector starts from the shared amount, so reopening the sheet shows the last chosen
        // value.
        mAmountSelector.setValue(amountObservable.value);

        ivResetFilter.setOnClickListener(new ClickHandler2(0, this));
        SearchResponse response = searchViewModel.lastResponse;

        if (response != null) {
            filterBinder.showFilters(response.filterList, llFilter);
        }
        return view;
    }

    @Override
    public final void onStart() {

        super.onStart();
        searchViewModel.retryState.addListener(filterChangeListener);
        searchViewModel.items.addOnListChangedListener(filterListListener);
        filterState.loadingFlag.addListener(clearConfirmListener);
        filterState.filterMap.addOnMapChangedListener(selectionListener);

        ObservableInt cv = mAmountSelector.getAmount();
        if (cv == null) {
            throw new NullPointerException("observableInt == null");
        }
        TimeUnit tu = TimeUnit.MILLISECONDS;
        ClickHandler self = new ClickHandler(0, this);


        // Selector changes are debounced by 200 ms and delivered on the main thread: values 2, 3
        // and 4 entered 50 ms apart emit only 4, 200 ms after the last change.
        amountSubscription = new ObservableIntObservable(cv).debounce(200L, tu).observeOn(AndroidSchedulers.mainThread())

                .subscribe(self);
        amountObservable.addListener(amountListener);
    }

    @Override
    public final void onStop() {

        super.onStop();
        // Disposal happens only when a subscription exists and is still live, so a repeated stop
        // leaves it alone.
        Disposable observer = amountSubscription;
        if ((observer != null) && (!observer.isDisposed()))
        {
            observer.dispose();
        }
        // Removal runs in the reverse order of registration in onStart.
        amountObservable.removeListener(amountListener);
        filterState.filterMap.removeOnMapChangedListener(selectionListener);

        filterState.loadingFlag.removeListener(clearConfirmListener);
        searchViewModel.items.removeOnListChangedListener(filterListListener);
        searchViewModel.retryState.removeListener(filterChangeListener);
    }

    @Override
    public final void onDestroy() {

        // The base fragment call is made before the views are unbound.
        super.onDestroy();
        // unbind throws if the bindings are already cleared, so it must run only once for each
        // bound view.
        unbinder.unbind();

        // report the dismissal to the parent as a fragment result; the result bundle is empty,
        // only the key carries meaning
        getParentFragmentManager().setFragmentResult("KEY_ARTICLE_BOTTOM_SHEET_DISMISS", new Bundle(0));
    }

    @Override
    public final void onAttach(Context context) {

        // Members are injected before the base attach logic runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }
}
