/*
 * Lists holiday messages in a swipe-to-refresh list backed by a view model built with
 * viewModelFactory. onCreate makes the view model, adapter and optional preselected index, so they
 * outlive each view. onCreateView binds views, sets up the list, empty state and click handlers
 * and subscribes to messages and refreshing. onStart loads each time the fragment starts, and
 * onDestroyView disposes the subscriptions, removes the click helper and unbinds.
 * HolidayMessagesUpdater applies each list and any preselection.
 */
package ag.saitow.tyres.android.messages.fragments;



import adapters.HolidayMessagesAdapter;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.views.EmptyRecyclerView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.core.ItemClickHelper;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.disposables.CompositeDisposable;

import holiday.HolidayMessagesViewModel;

import premium.fragments.PremiumSavingsConsumer;

import refresh.RefreshListener;

public class HolidayMessagesFragment extends Fragment {
    @BindView(2131296685)
    EmptyRecyclerView recyclerView;
    @BindView(2131296686)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(2131296805)
    View emptyView;

    public Unbinder unbinder;
    public HolidayMessagesAdapter adapter;
    public HolidayMessagesViewModel viewModel;
    /**
     * Must be non-null by onCreate, where it builds the view model; onAttach injects before that.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public CompositeDisposable disposables;
    public TyresApplication application;
    /**
     * -1 means no preselection. If arguments exist without the key, getInt gives 0, so the first
     * message is treated as selected.
     */
    public Integer selectedIndex = -1;
    public TyresActivity activity;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the fields are ready by onCreate.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (TyresApplication) getActivity().getApplication();
        activity = (TyresActivity) getActivity();

        // obtain the view model from this fragment's store with the default key
        viewModel = new ViewModelProvider(this, viewModelFactory).get(HolidayMessagesViewModel.class);

        Bundle arguments = getArguments();
        if (arguments != null) {
            selectedIndex = arguments.getInt("selectedIndex");
        }

        // Made once per fragment and reattached to every new RecyclerView in onCreateView.
        adapter = new HolidayMessagesAdapter(viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492954, container, false);

        unbinder = ButterKnife.bind(this, view);

        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView, swipeRefreshLayout);
        // Kept off until HolidayMessagesUpdater gets the first list, so the empty state doesn't
        // show while the first load is pending.
        recyclerView.setEmptyViewEnabled(false);

        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        // Replaced on every view creation; onDestroyView removes the helper from this RecyclerView.
        ItemClickHelper.get(recyclerView).itemClickListener = new RefreshListener(this);

        disposables = new CompositeDisposable();

        disposables.add(viewModel.messages.subscribe(new HolidayMessagesUpdater(this)));

        disposables.add(viewModel.refreshing.subscribe(new PremiumSavingsConsumer(1, swipeRefreshLayout)));

        // The empty view's action restarts loading through EmptyViewClickListener, its loading row
        // is hidden and its text is set here.
        View elseState = emptyView.findViewById(R.id.empty_row_message_cta);
        elseState.setOnClickListener(new EmptyViewClickListener( this));
        emptyView.findViewById(R.id.loading_rl).setVisibility(View.GONE);
        ((TextView) emptyView.findViewById(R.id.error_tv)).setText(2131886732);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, without resetting page, so paging state stays with the view model.
        viewModel.load(application.getTyresService());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposed before unbind so HolidayMessagesUpdater cannot reach a nulled recyclerView or
        // adapter view.
        disposables.dispose();
        ItemClickHelper.remove(recyclerView);
        unbinder.unbind();
    }
}
