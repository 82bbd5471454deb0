/*
 * A phone screen that offers full access. It binds a view model to a layout with a purchase button
 * and a second button that leads to PrefsFragment. Clicks go to FullAccessClickListener, which may
 * start an order through the view model. The result arrives as a change of viewModel.orderResult,
 * watched by a listener that is registered only between onStart and onStop; the listener stores
 * the result in preferences, refreshes the view model and opens a success or error dialog. Whether
 * a dialog was showing survives recreation through saved-state flags, and showing dialogs are
 * dismissed when the view is destroyed.
 */
package fullaccess;

import app.tyres.ui.DismissibleAlertBuilder;

import app.databinding.ButtonBindingBase;

import binding.BindingInflater;
import binding.ListenerEvent;
import binding.ObservableBoolean;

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

public class FullAccessPhoneFragment extends Fragment {
    /**
     * Set in onCreate together with application, and read directly by FullAccessClickListener.
     */
    public TyresActivity activity;
    public TyresApplication application;
    public ItemViewModel viewModel;
    public ButtonBindingBase binding;
    /**
     * Each dialog field keeps the latest dialog of its kind, so onDestroyView can dismiss it and
     * onSaveInstanceState can record whether it is showing.
     */
    public AlertDialog errorDialog;
    public AlertDialog purchaseDialog;
    public AlertDialog successDialog;
    public ListenerEvent.OnPropertyChangedCallback listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean hasFullAccessOrdered;
        this.activity = (TyresActivity) getActivity();
        this.application = (TyresApplication) this.activity.getApplication();
        // The order flag counts only while the purchase is unverified: ordered and unverified
        // gives true, and every other combination gives false.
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
        this.listener = new ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(int propertyId, ListenerEvent arg) {
                // Any order result ends the busy state first, which re-enables both buttons.
                FullAccessPhoneFragment.this.setButtonsEnabled(Boolean.valueOf(false));
                boolean success = ((ObservableBoolean) arg).get();
                // The result is persisted and copied into the view model before the notify, so
                // bound views read the new value.
                FullAccessPhoneFragment.this.application.preferences.setFullAccessOrdered(success);
                FullAccessPhoneFragment.this.viewModel.fullAccessOrdered = success;
                FullAccessPhoneFragment.this.viewModel.notifyPropertyChanged(41);
                if (success) {
                    String status = FullAccessPhoneFragment.this.getString(R.string.tyres_dialog_status_validated);
                    FullAccessPhoneFragment.this.successDialog = new DismissibleAlertBuilder(FullAccessPhoneFragment.this.getContext(), status, FullAccessPhoneFragment.this.getString(R.string.tyres_buy_thanks)).dialog;
                } else {
                    String status = FullAccessPhoneFragment.this.getString(R.string.tyres_dialog_status_error);
                    String message = FullAccessPhoneFragment.this.getString(R.string.tyres_dialog_suggest_change_account);
                    FullAccessPhoneFragment.this.errorDialog = new DismissibleAlertBuilder(FullAccessPhoneFragment.this.getContext(), status, message).dialog;
                }
            }
        };
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is null until this runs, so setButtonsEnabled cannot be called before
        // onCreateView.
        this.binding = BindingInflater.inflate(inflater, R.layout.tyres_fragment_phone_advantages_advertisement, container, false);
        this.binding.setViewModel(this.viewModel);
        // Action 0 places or confirms the order, and action 1 opens the advantages screen.
        this.binding.primaryButton.setOnClickListener(new FullAccessClickListener(this, 0));
        this.binding.cancelButton.setOnClickListener(new FullAccessClickListener(this, 1));
        // At most one dialog is restored, and a saved success flag takes precedence over an error
        // flag.
        if (savedInstanceState != null) {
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
    public final void onPause() {
        super.onPause();
        // Leaving the screen clears any busy state, so the buttons are enabled when the user
        // returns.
        setButtonsEnabled(Boolean.valueOf(false));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Each dialog is dismissed only if it is showing, so none stays attached after the
        // fragment's view is gone.
        if (this.successDialog != null && this.successDialog.isShowing()) {
            this.successDialog.dismiss();
        }
        if (this.errorDialog != null && this.errorDialog.isShowing()) {
            this.errorDialog.dismiss();
        }
        // The purchase dialog is dismissed here too, but it has no saved-state flag, so it is not
        // recreated later.
        if (this.purchaseDialog != null && this.purchaseDialog.isShowing()) {
            this.purchaseDialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        boolean z = true;
        super.onResume();
        ItemViewModel itemViewModel = this.viewModel;
        // Recomputes the flag with the same rule as onCreate, using current preferences. For
        // example, ordered true and verified true gives false.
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
        // Notifies the binding so that views bound to the flag refresh.
        this.viewModel.notifyPropertyChanged(41);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // A flag is written only for a dialog that is showing; a missing key reads as false when
        // the view is restored.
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
        // Paired with the removal in onStop, so results that arrive while the fragment is stopped
        // do not reach this listener.
        this.viewModel.orderResult.addListener(this.listener);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.viewModel.orderResult.removeListener(this.listener);
    }

    // true disables both buttons and shows progress, false restores them
    public final void setButtonsEnabled(Boolean busy) {
        // Unboxing busy throws NullPointerException when it is null.
        if (busy) {
            this.binding.primaryButton.setEnabled(false);
            this.binding.cancelButton.setEnabled(false);
            // While busy, the cancel button is dimmed to 35% opacity; the other branch restores
            // full opacity.
            this.binding.cancelButton.setAlpha(0.35f);
            this.binding.primaryButton.startLoading();
        } else {
            this.binding.primaryButton.setEnabled(true);
            this.binding.cancelButton.setEnabled(true);
            this.binding.cancelButton.setAlpha(1.0f);
            this.binding.primaryButton.stopLoading();
        }
    }
}
