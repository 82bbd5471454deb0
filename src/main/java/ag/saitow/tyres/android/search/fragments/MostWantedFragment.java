package ag.saitow.tyres.android.search.fragments;

import inject.Injector;

import jvm.Checks;
import jvm.ClassRef;
import jvm.ClassRefs;

import lifecycle.ViewModelLoader;

import viewmodel.ViewModelExtras;

import app.analytics.CompositeTracker;
import app.core.ActivityUtils;
import app.core.ItemClickHelper;
import app.handlers.ClickHandler;
import app.handlers.ClickHandler2;
import app.handlers.LiveDataObserver;
import app.search.SearchViewModel;

import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.views.EmptyRecyclerView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.S_2;
import androidx.lifecycle.V_2;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Shows a grid of most wanted tyres.
 *
 */
public class MostWantedFragment extends Fragment {

    public Unbinder unbinder;
    public int position;
    public SearchViewModel viewModel;
    public int searchType;
    public int pageSize;
    public CompositeTracker scrollListener;
    public TyresActivity activity;
    @BindView
    EmptyRecyclerView mRecyclerView;
    @BindView
    TextView mNoTopTyresFoundMessage;
    @BindView
    View mEmptyView;
    @BindView
    Button mRetry;
    @BindView
    ProgressBar mTopTyresLoading;

    @Override
    public final void I(Bundle savedInstanceState) {

        super.I(savedInstanceState);
        activity = (TyresActivity)m();

        // With no arguments the position stays 0, which selects search type 1.
        if (u != null) {
            position = u.getInt("position");
        }
        V_2 viewModelStore = r();
        S_2 factory = p();
        ViewModelExtras creationExtras = k();
        Checks.notNull("factory", factory);
        ViewModelLoader provider = new ViewModelLoader(viewModelStore, factory, creationExtras);
        ClassRef classRef = ClassRefs.of(SearchViewModel.class);
        String qualifiedName = classRef.qualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (SearchViewModel) provider.get(classRef,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

        // Searches only when nothing is loading and no tyres are cached, so rotation or returning
        // to the fragment reuses the existing result.
        if ((viewModel.loading.d() == null || !viewModel.loading.d().booleanValue())
                && ((viewModel.tyres.d() == null) || (viewModel.tyres.d().size() == 0)))
        {
            searchType = 1;

            // Position 1 selects type 3 and position 2 selects type 2; every other position keeps
            // type 1.
            int pos = position;
            if (pos == 1) {
                searchType = 3;
            } else if (pos == 2) {
                searchType = 2;
            }
            pageSize = 10;

            // Small screens request 12 items, which fills 4 rows of 3 columns; other screens
            // request 10, which fills 2 rows of 5.
            if (ActivityUtils.isSmallScreen(o())) {
                pageSize = 12;
            }
            viewModel.search(((TyresApplication)m().getApplication()).getTyresService(), searchType, pageSize, true);
        }
    }


    @Override
    public final View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(2131492959, container, false);
        unbinder = ButterKnife.a(view, this);
        // The column count matches the page size chosen in onCreate.
        int i = ActivityUtils.isSmallScreen(o()) ? 3 : 5;
        m();
        mRecyclerView.setLayoutManager(new GridLayoutManager(i));

        // clicklistener
        ItemClickHelper.get(mRecyclerView).itemClickListener = new ClickHandler(1, this);

        mRecyclerView.setEmptyView(mEmptyView, mRecyclerView);
        // The observers are bound to the view lifecycle, so they stop together with the view and
        // are not duplicated on recreation.
        viewModel.loading.e(x(), new MostWantedObserver(this, 0));
        viewModel.tyres.e(x(), new MostWantedObserver(this, 1));
        viewModel.total.e(x(), new LiveDataObserver(0, this));
        mRetry.setOnClickListener(new ClickHandler2(1, this));
        return view;
    }


    @Override
    public final void L() {

        // The click helper is removed before unbinding, while mRecyclerView still refers to the
        // view.
        ItemClickHelper.remove(mRecyclerView);
        unbinder.unbind();
        T_3 = true;
    }

    @Override
    public final void H(Context context) {

        Injector.inject(this);
        super.H(context);
    }
}
