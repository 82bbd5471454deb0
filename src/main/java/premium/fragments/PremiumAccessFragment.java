/*
 * Shows a pager of premium-feature pages and reacts to the result of ordering premium access.
 * onCreate builds the view model from the stored "ordered" flag, picks the page list by the stored
 * country code and creates one result listener. onStart adds that listener to the view model's
 * subscriptions and onStop removes it. When an event arrives, the next button stops loading; on
 * success the order is saved, the menu title refreshed and account info pushed, and on failure
 * only an error alert is built. onResume re-reads the stored flag so the savings view matches
 * preferences.
 */
package premium.fragments;

import app.core.AccountInfo;
import app.core.SettingsUpdater;

import app.databinding.OnboardingPagerBinding;

import app.handlers.ClickHandler2;

import app.premium.PremiumSavingsViewModel;

import app.storage.SessionPreferences;

import app.tyres.ui.DismissibleAlertBuilder;

import binding.BindingInflater;
import binding.ListenerEvent;
import binding.ObservableBoolean;

import adapters.OnboardingPagerAdapter;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class PremiumAccessFragment extends Fragment {
    public ListenerEvent.OnPropertyChangedCallback resultListener;
    public String countryCode;
    public TyresActivity activity;
    public TyresApplication application;
    public SessionPreferences settings;
    public OnboardingPagerBinding binding;
    public PremiumSavingsViewModel viewModel;
    public OnboardingPagerAdapter adapter;
    public DismissibleAlertBuilder progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (TyresActivity) getActivity();
        application = (TyresApplication) activity.getApplication();
        boolean premiumAccessOrdered = application.preferences.isPremiumAccessOrdered();
        viewModel = new PremiumSavingsViewModel(premiumAccessOrdered);
        settings = application.preferences;
        androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
        String country = application.preferences.getCountryCode();
        ArrayList<String> pages;
        // A String switch throws NullPointerException on null, so the stored country code must be
        // set; matching is case-sensitive, so "DE" would fall to the empty default list.
        switch (country) {
            case "at":
            case "de":
                // For example "de" gets every feature page, "fr" the basic set, and "ch" an empty
                // pager.
                pages = viewModel.allFeatures;
                break;
            case "be":
            case "fr":
            case "it":
            case "lu":
            case "nl":
            case "pl":
                pages = viewModel.basicFeatures;
                break;
            default:
                pages = new ArrayList<>();
                break;
        }
        // The child fragment manager is used because the pages live inside this fragment's own
        // pager.
        OnboardingPagerAdapter pagerAdapter = new OnboardingPagerAdapter(fragmentManager, 2);
        pagerAdapter.pages = pages;
        adapter = pagerAdapter;
        // One listener instance is kept in a field so onStop can remove exactly the object onStart
        // added.
        resultListener = new ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(int type, ListenerEvent data) {
                // Uses binding, so this needs onCreateView to have run; registering only in
                // onStart ensures that.
                setLoading(false);
                // The event is assumed to be an ObservableBoolean; any other event type throws here.
                boolean success = ((ObservableBoolean) data).value;
                if (success) {
                    application.preferences.setPremiumAccessOrdered(success);
                    viewModel.showSavings = success;
                    // Property 65 is the same id that onResume raises for showSavings.
                    viewModel.notifyPropertyChanged(65);
                    application.preferences.setStatus(14);
                    progressDialog = new DismissibleAlertBuilder(getContext(), getString(R.string.title_premium_order_success),
                            getString(R.string.message_premium_order_success));
                    activity.updateMenuTitle();
                    SettingsUpdater updater = new SettingsUpdater(activity);
                    AccountInfo info = new AccountInfo();
                    // Reads the flag back from preferences after it was stored above, so the
                    // pushed value matches what was saved.
                    info.premiumAccessOrdered = activity.preferences.isPremiumAccessOrdered();
                    updater.pushAccountInfo(info);
                } else {
                    progressDialog = new DismissibleAlertBuilder(getContext(), getString(R.string.alter_anything_went_wrong),
                            getString(R.string.message_premium_order_failure));
                }
            }
        };
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = (OnboardingPagerBinding) BindingInflater.inflate(inflater,
                R.layout.onboarding_pager, container, false);
        binding.setViewState(viewModel);
        binding.nextButton.setOnClickListener(new ClickHandler2(14, this));
        binding.pager.setAdapter(adapter);
        binding.pageIndicator.setViewPager(binding.pager);
        return binding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering in onStart and removing in onStop keeps events from reaching a fragment that is not
        // running.
        viewModel.subscriptions.addListener(resultListener);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // progressDialog holds only the most recent alert; an earlier one replaced by a newer
        // event is not dismissed here.
        if (progressDialog != null && progressDialog.dialog.isShowing() && progressDialog.dialog != null) {
                progressDialog.dialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Syncs with the stored flag on each resume, covering orders made while the fragment was
        // away.
        viewModel.showSavings = application.preferences.isPremiumAccessOrdered();
        viewModel.notifyPropertyChanged(65);
    }

    @Override
    public final void onStop() {
        super.onStop();
        viewModel.subscriptions.removeListener(resultListener);
    }

    /**
     * The Boolean is unboxed, so passing null throws; the button must exist, which holds once
     * onCreateView has run.
     */
    public final void setLoading(Boolean loading) {
        if (loading) {
            binding.nextButton.setEnabled(false);
            binding.nextButton.startLoading();
        } else {
            binding.nextButton.setEnabled(true);
            binding.nextButton.stopLoading();
        }
    }
}
