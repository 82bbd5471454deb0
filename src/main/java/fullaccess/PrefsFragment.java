/*
 * A tablet-style advantages screen, opened from the phone screen's second button, with a view
 * pager, a page indicator and a single order button. Order state works as in
 * FullAccessPhoneFragment. A flag is computed from preferences in onCreate and onResume. A
 * listener on viewModel.orderResult, active between onStart and onStop, stores the result and
 * shows a success or error dialog. Saved-state flags recreate that dialog after the view is
 * rebuilt. Clicks on the button are handled by ClickHandler2.
 */
package fullaccess;

import app.databinding.PagerBindingBase;

import app.handlers.ClickHandler2;

import app.tyres.ui.DismissibleAlertBuilder;

import binding.BindingInflater;
import binding.ListenerEvent;
import binding.ObservableBoolean;

import adapters.FullAccessPagerAdapter;

import viewmodel.ItemViewModel;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class PrefsFragment extends Fragment {
    public TyresActivity activity;
    public TyresApplication application;
    public PagerBindingBase binding;
    public AlertDialog errorDialog;
    /**
     * Created once in onCreate with the child fragment manager, so the page fragments are children
     * of this fragment.
     */
    public FullAccessPagerAdapter pagerAdapter;
    public AlertDialog successDialog;
    public ListenerEvent.OnPropertyChangedCallback successListener;
    public ItemViewModel viewModel;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean hasFullAccessOrdered;
        this.activity = (TyresActivity) getActivity();
        this.application = (TyresApplication) this.activity.getApplication();
        // True only when an order is recorded but the purchase is not yet verified.
        if (this.application.preferences.prefs.getBoolean("fullAccessOrdered", false)) {
            if (this.application.preferences.isPurchaseVerified()) {
                hasFullAccessOrdered = false;
            } else {
                hasFullAccessOrdered = true;
            }
        } else {
            hasFullAccessOrdered = false;
        }
        this.viewModel = new ItemViewModel(hasFullAccessOrdered);
        FragmentManager fragmentManager = getChildFragmentManager();
        this.pagerAdapter = new FullAccessPagerAdapter(fragmentManager, 0);
        this.successListener = new ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(int propertyId, ListenerEvent arg) {
                // Clears the busy state of the single button before the result is handled.
                PrefsFragment.this.setButtonsEnabled(Boolean.valueOf(false));
                boolean success = ((ObservableBoolean) arg).get();
                // Persists the result and updates the model before notifying, so the bound view
                // reads the stored result.
                PrefsFragment.this.application.preferences.setFullAccessOrdered(success);
                PrefsFragment.this.viewModel.fullAccessOrdered = success;
                PrefsFragment.this.viewModel.notifyPropertyChanged(41);
                // The dialog is kept in a field so that onDestroyView and onSaveInstanceState can
                // find it.
                if (success) {
                    String status = PrefsFragment.this.getString(R.string.tyres_dialog_status_validated);
                    PrefsFragment.this.successDialog = new DismissibleAlertBuilder(PrefsFragment.this.getContext(), status, PrefsFragment.this.getString(R.string.tyres_buy_thanks)).dialog;
                } else {
                    String status = PrefsFragment.this.getString(R.string.tyres_dialog_status_error);
                    String message = PrefsFragment.this.getString(R.string.tyres_dialog_suggest_change_account);
                    PrefsFragment.this.errorDialog = new DismissibleAlertBuilder(PrefsFragment.this.getContext(), status, message).dialog;
                }
            }
        };
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = BindingInflater.inflate(inflater, R.layout.tyres_fragment_tablet_advantages_rating_advertisement, container, false);
        this.binding.setViewModel(this.viewModel);
        this.binding.button.setOnClickListener(new ClickHandler2(8, this));
        this.binding.pager.setAdapter(this.pagerAdapter);
        // Links the page indicator to the pager so that it follows the visible page.
        this.binding.pageIndicator.setViewPager(this.binding.pager);
        if (savedInstanceState != null) {
            // A saved success flag takes precedence; the error dialog is restored only when no
            // success flag was saved.
            if (savedInstanceState.getBoolean("dialogSuccessShowing")) {
                String status = getString(R.string.tyres_dialog_status_validated);
                this.successDialog = new DismissibleAlertBuilder(getContext(), status, getString(R.string.tyres_buy_thanks)).dialog;
            } else if (savedInstanceState.getBoolean("dialogErrorShowing")) {
                String status2 = getString(R.string.tyres_dialog_status_error);
                String message = getString(R.string.tyres_dialog_suggest_change_account);
                this.errorDialog = new DismissibleAlertBuilder(getContext(), status2, message).dialog;
            }
        }
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the success and error dialogs are tracked here, and each is dismissed only if it is
        // showing.
        if (this.successDialog != null && this.successDialog.isShowing()) {
            this.successDialog.dismiss();
        }
        if (this.errorDialog != null && this.errorDialog.isShowing()) {
            this.errorDialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        boolean z = true;
        super.onResume();
        ItemViewModel itemViewModel = this.viewModel;
        // Refreshes the flag on every resume with the same rule as onCreate: ordered and
        // unverified gives true, anything else gives false.
        if (!this.application.preferences.prefs.getBoolean("fullAccessOrdered", false)) {
            z = false;
        }
        if (z) {
            if (!this.application.preferences.isPurchaseVerified()) {
                z = true;
            } else {
                z = false;
            }
        }
        itemViewModel.fullAccessOrdered = z;
        // Notifies the binding so that the button's bound state refreshes.
        this.viewModel.notifyPropertyChanged(41);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // A flag is written only for a dialog that is showing; a missing key reads as false on
        // restore.
        if (this.successDialog != null && this.successDialog.isShowing()) {
            outState.putSerializable("dialogSuccessShowing", Boolean.valueOf(true));
        }
        if (this.errorDialog != null && this.errorDialog.isShowing()) {
            outState.putSerializable("dialogErrorShowing", Boolean.valueOf(true));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The listener is attached only while the fragment is started, so a result posted while it
        // is stopped is not handled here.
        this.viewModel.orderResult.addListener(this.successListener);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.viewModel.orderResult.removeListener(this.successListener);
    }

    // true disables the button and shows its progress, false restores it
    public final void setButtonsEnabled(Boolean busy) {
        // Unboxing busy throws NullPointerException when it is null, and binding must already
        // exist, so this runs only after onCreateView.
        if (busy) {
            this.binding.button.setEnabled(false);
            this.binding.button.startLoading();
        } else {
            this.binding.button.setEnabled(true);
            this.binding.button.stopLoading();
        }
    }
}
