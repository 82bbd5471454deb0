/*
 * Shows most wanted tyres in a grid for one search type, chosen by the fragment's position
 * argument. onCreate gets a fragment-scoped SearchViewModel and starts loading only if nothing is
 * loading and no tyres are held yet, so a recreated fragment keeps results that are already
 * loaded. onCreateView binds the views, sets up the grid and click handling, and observes the view
 * model's loading, tyres and total data while the view lives. onDestroyView undoes the click
 * hookup and then the bindings.
 */
package ag.saitow.tyres.android.search.fragments;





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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dagger.android.support.AndroidSupportInjection;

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
    @BindView(2131297238)
    EmptyRecyclerView mRecyclerView;
    @BindView(2131296919)
    TextView mNoTopTyresFoundMessage;
    @BindView(2131296617)
    View mEmptyView;
    @BindView(2131297361)
    Button mRetry;
    @BindView(2131297239)
    ProgressBar mTopTyresLoading;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activity = (TyresActivity) getActivity();

        if (getArguments() != null) {
            // Without arguments position stays 0, which maps to search type 1 below.
            position = getArguments().getInt("position");
        }
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        if ((viewModel.loading.getValue() == null || !viewModel.loading.getValue().booleanValue())
                && ((viewModel.tyres.getValue() == null) || (viewModel.tyres.getValue().size() == 0)))
        {
            searchType = 1;

            // Position 1 selects search type 3, position 2 selects type 2, and any other position
            // keeps type 1.
            int pos = position;
            if (pos == 1) {
                searchType = 3;
            } else if (pos == 2) {
                searchType = 2;
            }
            pageSize = 10;

            // Small screens load 12 tyres into 3 grid columns and other screens load 10 into 5, so
            // the first page fills 4 full rows or 2 full rows respectively.
            if (ActivityUtils.isSmallScreen(getContext())) {
                pageSize = 12;
            }
            viewModel.loadMostWanted(((TyresApplication) getActivity().getApplication()).getTyresService(), searchType, pageSize, true);
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(2131492959, container, false);
        unbinder = ButterKnife.bind(this, view);
        int i = ActivityUtils.isSmallScreen(getContext()) ? 3 : 5;
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), i));

        // clicklistener
        ItemClickHelper.get(mRecyclerView).itemClickListener = new ClickHandler(1, this);

        mRecyclerView.setEmptyView(mEmptyView, mRecyclerView);
        // The observers are tied to the view lifecycle owner, so they stop when the view is
        // destroyed and are added again for each new view.
        viewModel.loading.observe(getViewLifecycleOwner(), new MostWantedObserver(this, 0));
        viewModel.tyres.observe(getViewLifecycleOwner(), new MostWantedObserver(this, 1));
        viewModel.total.observe(getViewLifecycleOwner(), new LiveDataObserver(0, this));
        mRetry.setOnClickListener(new ClickHandler2(1, this));
        return view;
    }


    @Override
    public final void onDestroyView() {

        // The click helper is removed before unbind because unbind sets mRecyclerView to null.
        ItemClickHelper.remove(mRecyclerView);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public final void onAttach(Context context) {

        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }
}
