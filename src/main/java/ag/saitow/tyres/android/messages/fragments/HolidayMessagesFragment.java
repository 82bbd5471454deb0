package ag.saitow.tyres.android.messages.fragments;

import E6.o_2;

import F7.s_2;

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
import androidx.lifecycle.S_2;
import androidx.lifecycle.V_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.core.ItemClickHelper;

import holiday.HolidayMessagesViewModel;

import premium.fragments.PremiumSavingsConsumer;

import refresh.RefreshListener;

/**
 * Lists holiday messages with swipe to refresh. The selectedIndex argument, or -1 when absent,
 * marks which message to open once data arrives.
 */
public class HolidayMessagesFragment extends Fragment {
    @BindView
    EmptyRecyclerView recyclerView;
    @BindView
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView
    View emptyView;

    public Unbinder unbinder;
    public HolidayMessagesAdapter adapter;
    public HolidayMessagesViewModel viewModel;
    public S_2 viewModelFactory;
    public a7.a_2 disposables;
    public TyresApplication application;
    public Integer selectedIndex = -1;
    public TyresActivity activity;

    @Override
    public void onAttach(Context context) {
        Z4.b_2.z(this);
        super.onAttach(context);
    }

    @Override
    public void I(Bundle savedInstanceState) {
        super.I(savedInstanceState);
        application = (TyresApplication) m().getApplication();
        activity = (TyresActivity) m();

        // obtain the view model from this fragment's store with the default key
        S_2 factory = viewModelFactory;
        V_2 store = r();
        g2.b_2 extras = k();
        o_2 provider = new o_2(store, factory, extras);
        F7.d_2 modelClass = s_2.a(HolidayMessagesViewModel.class);
        String modelName = modelClass.b();
        if (modelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (HolidayMessagesViewModel) provider.e(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));

        Bundle arguments = u;
        if (arguments != null) {
            selectedIndex = arguments.getInt("selectedIndex");
        }

        // The adapter is created once per fragment instance and keeps its state when the view is
        // recreated.
        adapter = new HolidayMessagesAdapter(viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492954, container, false);

        unbinder = ButterKnife.a(view, this);

        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView, swipeRefreshLayout);
        // The empty view stays off until the first list arrives, so no empty state flashes while
        // loading.
        recyclerView.setEmptyViewEnabled(false);

        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        // Replaced on every view creation; L removes the helper from this RecyclerView.
        ItemClickHelper.get(recyclerView).itemClickListener = new RefreshListener(this);

        disposables = new a7.a_2(0);

        g7.d_2 messagesObserver = new g7.d_2<>(new HolidayMessagesUpdater(this), e7.a_2.e);
        viewModel.messages.c(messagesObserver);
        disposables.d(messagesObserver);

        g7.d_2 refreshingObserver = new g7.d_2<>(new PremiumSavingsConsumer(1, swipeRefreshLayout), e7.a_2.e);
        viewModel.refreshing.c(refreshingObserver);
        disposables.d(refreshingObserver);

        View elseState = emptyView.findViewById(R.id.empty_row_message_cta);
        elseState.setOnClickListener(new EmptyViewClickListener( this));
        emptyView.findViewById(R.id.loading_rl).setVisibility(View.GONE);
        ((TextView) emptyView.findViewById(R.id.error_tv)).setText(2131886732);

        return view;
    }

    /**
     * The messages are loaded again each time this method runs, not just once.
     */
    @Override
    public void R() {
        super.R();
        viewModel.load(application.getTyresService());
    }

    @Override
    public void L() {
        // Runs before unbind because ItemClickHelper.remove still needs the recyclerView field.
        super.L();
        disposables.c();
        ItemClickHelper.remove(recyclerView);
        unbinder.unbind();
    }
}
