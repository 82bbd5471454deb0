/*
 * Shows a premium savings screen and tracks whether premium access has been ordered. onCreate
 * builds the view model from the stored premium flag and prepares a property-changed callback.
 * onStart adds that callback to viewModel.subscriptions and starts a savings fetch, which runs on
 * an I/O thread and delivers its results on the main thread. onStop removes the callback. When the
 * observed boolean becomes true, the callback updates the view model, preferences and menu and
 * pushes account info. In either case it ends the loading state and builds a dialog. Price
 * formatting and the savings threshold both use the currency of a locale built from the stored
 * language and platform.
 */
package premium.fragments;

import app.tyres.ui.DismissibleAlertBuilder;

import app.databinding.CheckoutBinding;

import binding.BindingInflater;
import binding.ListenerEvent;

import binding.ObservableBoolean;

import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.lanvovan.tyre24.network.models.generic.PremiumSavingsResponse;

import java.util.Currency;
import java.util.Locale;

import formatting.PriceFormatter;

import app.premium.PremiumSavingsViewModel;
import app.premium.PremiumSavingsCallback;

import app.core.AccountInfo;
import app.core.SettingsUpdater;

import app.storage.SessionPreferences;

import app.network.TyresService;
import config.AppConstants;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PremiumSavingsFragment extends Fragment {

    public TyresApplication application;
    public CheckoutBinding binding;
    public PremiumSavingsResponse savingsResponse;
    public PremiumSavingsViewModel viewModel;
    public DismissibleAlertBuilder loadingDialog;
    public TyresActivity activity;
    public AlertDialog dialog;
    public SessionPreferences preferences;
    /**
     * Created once in onCreate; it is added in onStart and removed in onStop.
     */
    public ListenerEvent.OnPropertyChangedCallback loadListener;
    public String savedText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity must be a TyresActivity and its application a TyresApplication, or
        // these casts throw ClassCastException.
        activity = (TyresActivity) getActivity();
        application = (TyresApplication) activity.getApplication();
        viewModel = new PremiumSavingsViewModel(application.preferences.isPremiumAccessOrdered());
        preferences = application.preferences;
        loadListener = new ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(int propertyId, ListenerEvent sender) {
                // Every change ends the loading state first, whether or not the order succeeded.
                setLoading(Boolean.FALSE);
                // The sender is cast to ObservableBoolean, and only a true value is treated as a
                // completed order.
                boolean ordered = ((ObservableBoolean) sender).get();
                if (ordered) {
                    viewModel.showSavings = ordered;
                    // refresh the bound savings flag
                    viewModel.notifyPropertyChanged(65);
                    application.preferences.setPremiumAccessOrdered(ordered);
                    application.preferences.setStatus(14);
                    // Kept in loadingDialog so that onDestroy can dismiss its dialog if it is
                    // still showing.
                    loadingDialog = new DismissibleAlertBuilder(getContext(), getString(2131886156), getString(2131886155));
                    activity.updateMenuTitle();
                    SettingsUpdater updater = new SettingsUpdater(activity);
                    AccountInfo info = new AccountInfo();
                    // The pushed value is read from the activity's preferences after the write to
                    // the application's preferences above.
                    info.premiumAccessOrdered = activity.preferences.isPremiumAccessOrdered();
                    updater.pushAccountInfo(info);
                } else {
                    // A false value only replaces the dialog; the view model and preferences keep
                    // their state.
                    loadingDialog = new DismissibleAlertBuilder(getContext(), getString(2131886331), getString(2131886154));
                }
            }
        };
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to the container, and its root is returned for
        // the fragment to host.
        binding = BindingInflater.inflate(inflater, 2131492964, container, false);
        binding.setViewState(viewModel);

        // A new consumer is subscribed on each onCreateView call.
        viewModel.savingsLiveData.subscribe(new PremiumSavingsConsumer(0, PremiumSavingsFragment.this));

        // Both buttons share one listener class, told apart by the 0 and 1 argument.
        binding.primaryButton.setOnClickListener(new PremiumClickListener(PremiumSavingsFragment.this, 0));

        binding.secondaryButton.setOnClickListener(new PremiumClickListener(PremiumSavingsFragment.this, 1));

        return binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.dialog.isShowing()){
            AlertDialog savingsOK = loadingDialog.dialog;
            if (savingsOK != null) {
                savingsOK.dismiss();
            }
        }
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        // Puts both buttons back in their enabled, non-loading state.
        setLoading(Boolean.FALSE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reads the stored flag on each resume so the bound view matches a change made while
        // the fragment was not resumed.
        viewModel.showSavings = application.preferences.isPremiumAccessOrdered();
        viewModel.notifyPropertyChanged(65);
    }

    @Override
    public final void onStart() {
        super.onStart();
        PremiumSavingsViewModel savingsViewModel = viewModel;
        TyresService service = application.getTyresService();
        PremiumSavingsCallback onSuccess = new PremiumSavingsCallback(savingsViewModel, 0);
        PremiumSavingsCallback onError = new PremiumSavingsCallback(savingsViewModel, 1);
        // Each onStart starts a new fetch and stores its subscription in viewModel.loader. The
        // network call runs on the I/O scheduler, and both callbacks run on the main thread, where
        // they can touch the view model.
        savingsViewModel.loader = service.fetchPremiumSavings(AppConstants.platform, AppConstants.language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
        // Added here and removed in onStop, so these calls must stay paired or the listener is added
        // twice or never removed.
        viewModel.subscriptions.addListener(loadListener);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Undoes the addListener in onStart so the callback stops receiving changes while stopped.
        viewModel.subscriptions.removeListener(loadListener);
    }

    /**
     * The Boolean is unboxed, so passing null throws a NullPointerException.
     */
    public final void setLoading(Boolean loading) {
        if (loading) {
            binding.primaryButton.setEnabled(false);
            binding.secondaryButton.setEnabled(false);
            // The secondary button is dimmed to 35 percent opacity while disabled and restored to
            // 1 below.
            binding.secondaryButton.setAlpha(0.35f);
            binding.primaryButton.startLoading();
        } else {
            binding.primaryButton.setEnabled(true);
            binding.secondaryButton.setEnabled(true);
            binding.secondaryButton.setAlpha(1f);
            binding.primaryButton.stopLoading();
        }
    }

    /**
     * The currency comes from a locale built from the stored language and platform, so the
     * platform value must be a country that Currency.getInstance accepts; a null price throws on
     * unboxing.
     */
    public final String formatPrice(Double price){
        double value = price;
        Locale lcl = new Locale(application.preferences.getLanguage(), application.preferences.getPlatform());
        String currencyCode = Currency.getInstance(lcl).getCurrencyCode();
        return PriceFormatter.format(value, currencyCode);
    }

    /**
     * The thresholds are strict and apply to the locale's currency: EUR 20 gives false and EUR
     * 20.5 gives true, PLN needs more than 80, and any other currency always gives false.
     */
    public final Boolean isEligibleForSavings(Double totalSavings) {
        Locale lcl = new Locale(application.preferences.getLanguage(), application.preferences.getPlatform());
        String currencyCode = Currency.getInstance(lcl).getCurrencyCode();
        switch (currencyCode) {
            case "EUR":
                return totalSavings > 20;
            case "PLN":
                return totalSavings > 80;
            default:
                return false;
        }
    }

}
