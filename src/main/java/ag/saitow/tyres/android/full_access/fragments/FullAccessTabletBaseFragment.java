/*
 * Shows the full-access offer as a vertical list of pages, with a dot indicator and the activity's
 * breadcrumbs kept on the same page, plus a button that orders full access. The fields
 * application, activity and items must be assigned before the view is created, because
 * onCreateView and onViewCreated read them. A tap sends the order through ItemViewModel, and the
 * result returns through state.orderResult, which is observed only between onResume and onPause.
 * Handling that result stores the ordered flag in preferences, updates the button and opens a
 * success or error dialog. Which dialog was showing is kept across recreation in the
 * saved-instance bundle, and onDestroyView dismisses the dialogs and unbinds the views.
 */
package ag.saitow.tyres.android.full_access.fragments;

import app.tyres.ui.DismissibleAlertBuilder;

import binding.ListenerEvent;
import binding.ObservableArrayList;
import binding.ObservableBoolean;

import adapters.FullAccessAdapter;
import adapters.FullAccessItem;

import paging.PageChangeListener;

import viewmodel.ItemViewModel;

import app.core.ConfirmDialogBuilder;
import app.core.ActivityUtils;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.base.views.LoadingButton;
import ag.saitow.tyres.android.models.BreadcrumbItem;
import ag.saitow.tyres.android.views.VerticalCircleViewPager;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;


public class FullAccessTabletBaseFragment extends Fragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.vcvp_preview_indicator)
    VerticalCircleViewPager mVerticalCircleViewPager;

    @BindView(R.id.btn_apply)
    LoadingButton btnApply;

    /**
     * Holds the item width, item offset and order result; the adapter and the apply handler use
     * this same instance.
     */
    public ItemViewModel state;

    public ListenerEvent.OnPropertyChangedCallback refreshListener;

    public ObservableArrayList<FullAccessItem> items;

    public Unbinder unbinder;

    public TyresApplication application;

    public TyresActivity activity;

    /**
     * Kept so onDestroyView can remove it from the recycler view.
     */
    public PageChangeListener scrollListener;

    /**
     * The three dialog fields are checked in onSaveInstanceState and dismissed in onDestroyView.
     */
    public AlertDialog successDialog;

    public AlertDialog errorDialog;

    public AlertDialog infoDialog;

    public FullAccessTabletBaseFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_full_access_base, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // An order counts as pending when the stored flag is set and full access is not yet
        // activated; the view model starts from that state.
        boolean fullAccessOrdered = application.preferences.prefs.getBoolean("fullAccessOrdered", false) && !application.preferences.isFullAccessActivated();

        this.state = new ItemViewModel(fullAccessOrdered);

        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();

        // Wait for layout rendered to get real screen dimensions using ViewTreeObserver and calculate dimens.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout can fire before the view has a size, so the listener stays
                // attached until both dimensions are positive and then removes itself, running its
                // body once.
                if (rootView.getHeight() > 0 && rootView.getWidth() > 0) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Items take 80% of the width, the offset is a quarter of the item width.
                    ItemViewModel itemState = state;
                    int width = rootView.getWidth();
                    // For a width of 1000 px the item width is 1000 - 200 = 800 and the offset
                    // 200; for 1081 px the 20% is truncated to 216, giving an item width of 865
                    // and an offset of 216.
                    int itemWidth = itemState.itemWidth = width - (int) (width * 0.2);
                    // Each field change is announced with its own property id so bound item views
                    // pick up the new width and offset.
                    itemState.notifyPropertyChanged(58);
                    itemState.itemOffset = itemWidth / 4;
                    itemState.notifyPropertyChanged(51);
                }
            }
        });

        // Use custom adapter model for binding the layout with its item model as a ViewModel.
        final FullAccessAdapter adapter = new FullAccessAdapter();
        adapter.layoutId = R.layout.item_full_access;
        adapter.items = items;
        adapter.state = state;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        scrollListener = new PageChangeListener() {
            {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change moves the dot indicator and the breadcrumb to the same index.
                mVerticalCircleViewPager.setActiveItem(position);

                activity.breadcrumbNavigator.setCurrentIndex(position);
                activity.breadcrumbNavigator.refresh();
            }
        };
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without full access the button switches to loading and the order is sent with
                // the package name and device id; with full access only an info dialog appears and
                // no request is made.
                if (!application.preferences.hasFullAccess()) {
                    setApplyLoading(FullAccessTabletBaseFragment.this, true);
                    state.applyFullAccess(application.getTyresService(), getActivity().getPackageName(), ActivityUtils.getDeviceId(getActivity()));
                } else {
                    infoDialog = new ConfirmDialogBuilder(activity).show();
                }
            }
        });

        if (savedInstanceState != null) {

            // If both flags were saved, only the success dialog is recreated.
            if (savedInstanceState.getBoolean("dialogSuccessShowing")) {
                successDialog = new DismissibleAlertBuilder(getContext(), getString(R.string.full_access_ordered_title), getString(R.string.full_access_ordered_message)).dialog;
            } else if (savedInstanceState.getBoolean("dialogErrorShowing")) {
                errorDialog = new DismissibleAlertBuilder(getContext(), getString(R.string.error_dialog_title), getString(R.string.full_access_error_message)).dialog;
            }
        }

        fullAccessOrdered = application.preferences.prefs.getBoolean("fullAccessOrdered", false) && !application.preferences.isFullAccessActivated();

        // The button stays disabled while an order is pending.
        btnApply.setEnabled(!fullAccessOrdered);

        return rootView;
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {

        VerticalCircleViewPager indicator = mVerticalCircleViewPager;
        // One dot is made per item, 10 by 10 with a 10 top margin; these layout params are in raw
        // pixels.
        int count = indicator.itemCount = items.size();
        indicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new ImageView(indicator.context);
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(10, 10);
            params.setMargins(0, 10, 0, 0);
            dot.setLayoutParams(params);
            Resources resources = indicator.getResources();
            dot.setBackground(ResourcesCompat.getDrawable(resources, 2131230872, null));
            indicator.addView(dot);
        }
        indicator.setActiveItem(0);
        indicator.invalidate();

        // Breadcrumbs are rebuilt from the item titles, so the navigator holds exactly one entry
        // per page.
        activity.breadcrumbNavigator.clear();

        for (int i = 0; i < items.size(); i++) {
            activity.breadcrumbNavigator.add(new BreadcrumbItem(items.get(i).title));
        }

        // Selecting the first breadcrumb runs 100 ms later on a Handler bound to the current
        // thread's looper, not immediately.
        final Runnable selectFirstItem = new Runnable() {
            @Override
            public void run() {
                activity.breadcrumbNavigator.setCurrentIndex(0);
                activity.breadcrumbNavigator.refresh();
            }
        };

        // Select the first breadcrumb after a short delay.
        new Handler().postDelayed(selectFirstItem, 100);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new callback is made on each resume and removed in onPause, so at most one is attached
        // at a time and results arriving while paused are not handled here.
        refreshListener = new ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(int i, ListenerEvent listenerEvent) {

                // Loading ends first, which re-enables the button; the branch below disables it
                // again when the order went through.
                setApplyLoading(FullAccessTabletBaseFragment.this, false);

                boolean fullAccessOrdered = ((ObservableBoolean) listenerEvent).value;
                // The result is written to preferences, which onCreateView reads to decide whether
                // an order is pending.
                application.preferences.setFullAccessOrdered(fullAccessOrdered);

                if (fullAccessOrdered) {
                    successDialog = new DismissibleAlertBuilder(getContext(), getString(R.string.full_access_ordered_title), getString(R.string.full_access_ordered_message)).dialog;
                    btnApply.setEnabled(false);
                } else {
                    btnApply.setEnabled(true);
                    errorDialog = new DismissibleAlertBuilder(getContext(), getString(R.string.error_dialog_title), getString(R.string.full_access_error_message)).dialog;
                }
            }
        };

        state.orderResult.addListener(refreshListener);
    }

    @Override
    public final void onPause() {
        super.onPause();

        state.orderResult.removeListener(refreshListener);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only dialogs still showing are recorded; onCreateView reads these keys back with
        // getBoolean.
        if (successDialog != null && successDialog.isShowing()) {
            outState.putSerializable("dialogSuccessShowing", true);
        }

        if (errorDialog != null && errorDialog.isShowing()) {
            outState.putSerializable("dialogErrorShowing", true);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if(mRecyclerView != null) {
            if(scrollListener != null) {
                mRecyclerView.removeOnScrollListener(scrollListener);
            }
        }

        // Dialogs are dismissed before the views are unbound, so none stays on screen after the
        // view is gone.
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.dismiss();
        }

        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }

        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }

        // Unbind all bound fields and routines of {@see ButterKnife}
        unbinder.unbind();
    }

    /**
     * A null loading value would throw on unboxing; true disables the button and starts its
     * spinner, and false reverses both.
     */
    public static void setApplyLoading(FullAccessTabletBaseFragment fragment, Boolean loading) {
        if (loading) {
            fragment.btnApply.setEnabled(false);
            fragment.btnApply.startLoading();
        } else {
            fragment.btnApply.setEnabled(true);
            fragment.btnApply.stopLoading();
        }
    }
}
