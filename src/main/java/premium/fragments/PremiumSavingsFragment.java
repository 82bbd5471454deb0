package premium.fragments;

import app.tyres.ui.DismissibleAlertBuilder;

import app.databinding.CheckoutBinding;

import N1.f_2;
import N1.j;
import N1.m_2;

import dialogs.InfoDialog;

import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import network.ApiClient;
import config.AppConstants;

public class PremiumSavingsFragment extends Fragment {

    public TyresApplication application;
    public CheckoutBinding binding;
    public PremiumSavingsResponse savingsResponse;
    public PremiumSavingsViewModel viewModel;
    public DismissibleAlertBuilder loadingDialog;
    public TyresActivity activity;
    public androidx.appcompat.app.b_2 dialog;
    public SessionPreferences preferences;
    public j.a_2 loadListener;
    public String savedText;

    @Override
    public final void I(Bundle savedInstanceState) {
        super.I(savedInstanceState);

        activity = (TyresActivity) m();
        application = (TyresApplication) activity.getApplication();
        viewModel = new PremiumSavingsViewModel(application.preferences.isPremiumAccessOrdered());
        preferences = application.preferences;
        // Both outcomes clear the loading state first, so the buttons are re-enabled even when
        // nothing was ordered; each branch replaces loadingDialog.
        loadListener = new j.a_2() {
            @Override
            public final void d(int propertyId, j sender) {
                setLoading(Boolean.FALSE);
                // Only a true ordered flag changes state; false just builds the other dialog.
                boolean ordered = ((m_2) sender).p;
                if (ordered) {
                    viewModel.showSavings = ordered;
                    // refresh the bound savings flag
                    viewModel.d(65);
                    // The flag goes to the view model, preferences and account settings together,
                    // so the bound view and the stored flag stay in step.
                    application.preferences.setPremiumAccessOrdered(ordered);
                    application.preferences.setStatus(14);
                    loadingDialog = new DismissibleAlertBuilder(o(), v(2131886156), v(2131886155));
                    activity.updateMenuTitle();
                    SettingsUpdater updater = new SettingsUpdater(activity);
                    AccountInfo info = new AccountInfo();
                    info.account = activity.accountProvider.getAccount();
                    updater.update(info);
                } else {
                    loadingDialog = new DismissibleAlertBuilder(o(), v(2131886331), v(2131886154));
                }
            }
        };
    }

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (CheckoutBinding) f_2.b(inflater, 2131492964, container, false);
        binding.setViewState(viewModel);

        viewModel.savingsLiveData.l(new PremiumSavingsConsumer(0, PremiumSavingsFragment.this));

        binding.primaryButton.setOnClickListener(new PremiumClickListener(PremiumSavingsFragment.this, 0));

        binding.secondaryButton.setOnClickListener(new PremiumClickListener(PremiumSavingsFragment.this, 1));

        return binding.s;
    }

    @Override
    public final void K() {
        T_3 = true;
        // Any dialog still showing is dismissed and the buttons re-enabled, so nothing is left
        // open or disabled.
        if (loadingDialog != null && loadingDialog.dialog.isShowing()){
            InfoDialog savingsOK = loadingDialog.dialog;
            if (savingsOK != null) {
                savingsOK.dismiss();
            }
        }
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        setLoading(Boolean.FALSE);
    }

    @Override
    public final void P() {
        T_3 = true;
        // Re-reads the stored flag so a change made while away is shown again.
        viewModel.showSavings = application.preferences.isPremiumAccessOrdered();
        viewModel.d(65);
    }

    @Override
    public final void R() {
        T_3 = true;
        PremiumSavingsViewModel savingsViewModel = viewModel;
        ApiClient service = application.getTyresService();
        X6.e_2 request = service.fetchPremiumSavings(AppConstants.apiUser, AppConstants.apiKey).n(p7.a_2.c).k(Z6.a_2.a());
        PremiumSavingsCallback onSuccess = new PremiumSavingsCallback(savingsViewModel, 0);
        PremiumSavingsCallback onError = new PremiumSavingsCallback(savingsViewModel, 1);
        g7.d_2 observer = new g7.d_2<>(onSuccess, onError);
        request.c(observer);
        // The observer is kept on the view model; success and error both go to
        // PremiumSavingsCallback, told apart by index 0 or 1.
        savingsViewModel.savingsDisposable = observer;
        // Added here and removed in S, so these calls must stay paired or the listener is added
        // twice or never removed.
        viewModel.subscriptions.a(loadListener);
    }

    @Override
    public final void S() {
        T_3 = true;
        viewModel.subscriptions.b(loadListener);
    }

    /**
     * A null Boolean throws on unboxing; while loading the secondary button is dimmed to 35%
     * alpha.
     */
    public final void setLoading(Boolean loading) {
        if (loading) {
            binding.primaryButton.setEnabled(false);
            binding.secondaryButton.setEnabled(false);
            binding.secondaryButton.setAlpha(0.35f);
            binding.primaryButton.showProgress();
        } else {
            binding.primaryButton.setEnabled(true);
            binding.secondaryButton.setEnabled(true);
            binding.secondaryButton.setAlpha(1f);
            binding.primaryButton.hideProgress();
        }
    }

    public final String formatPrice(Double price){
        double value = price;
        // Platform is used as the locale country, e.g. language "de" with platform "DE" gives EUR;
        // Currency.getInstance rejects a country it cannot map.
        Locale lcl = new Locale(application.preferences.getLanguage(), application.preferences.getPlatform());
        String currencyCode = Currency.getInstance(lcl).getCurrencyCode();
        return PriceFormatter.format(value, currencyCode);
    }

    /**
     * Thresholds are strict: exactly 20 EUR or 80 PLN is not eligible, and any other currency
     * never is; a null total throws on unboxing.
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
