package app.handlers;

import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.details.fragments.DetailDistributorFilterBottomSheetFragment;
import ag.saitow.tyres.android.details.fragments.DetailFragment;
import ag.saitow.tyres.android.details.fragments.DistributorFilterHelpBottomSheetFragment;
import ag.saitow.tyres.android.onboarding.OnboardingActivity;
import ag.saitow.tyres.android.search.fragments.ArticleFilterBottomSheetFragment;
import ag.saitow.tyres.android.search.fragments.MostWantedFragment;

import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertController;

import com.google.android.material.datepicker.o_2;

import app.core.ActivityUtils;
import dialogs.DialogCancelListener;
import filters.FilterItem;
import login.DialogActionListener;
import premium.fragments.PremiumAccessFragment;
import presenters.ItemPresenter;
import pricing.PriceFormatter;
import searchbar.SearchBarFragment;
import searchbar.SearchBarListener;
import searchbar.SearchQueryFragment;
import settings.PrefsFragment;
import textinput.ActionHolder;
import textinput.ClearableInput;
import textinput.PasswordField;
import tracking.TrackingEvent;

import java.util.ArrayList;

/**
 * Click listener shared by many screens; mode picks the branch and target must be the object type
 * that branch casts to, or onClick throws ClassCastException.
 */
public final class ClickHandler2 implements View.OnClickListener
{
    public final int mode;
    public final Object target;
    
    public ClickHandler2(final int mode, final Object target)
    {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View v)
    {
        // Any mode not listed below, including negatives, falls to the premium access dialog, so
        // target must then be a PremiumAccessFragment.
        switch (mode)
        {
            case 0:
                ArticleFilterBottomSheetFragment articleFilterBottomSheetFragment = (ArticleFilterBottomSheetFragment) target;
                // The selection listener is detached before clearing so the clear and re-add below
                // do not fire it for every change; && binds tighter than ||, so the partner test
                // stands apart from getSelectedCount.
                if (articleFilterBottomSheetFragment.application.preferences.getSelectedCount() > 0 && articleFilterBottomSheetFragment.filterState.selectedItems.contains(articleFilterBottomSheetFragment.secondaryFilter) && articleFilterBottomSheetFragment.application.preferences.isCooperation() || articleFilterBottomSheetFragment.filterState.selectedItems.contains(articleFilterBottomSheetFragment.primaryFilter) && articleFilterBottomSheetFragment.application.preferences.isCooperationPartner())
                {
                    articleFilterBottomSheetFragment.filterState.filterGroups.removeListener(articleFilterBottomSheetFragment.selectionListener);
                }
                
                // The total is read before clear(), so the event records how many groups were
                // active at reset time.
                articleFilterBottomSheetFragment.bottomSheetListener.track(new TrackingEvent(Integer.valueOf(articleFilterBottomSheetFragment.filterState.filterGroups.total), "Manual"));
                articleFilterBottomSheetFragment.filterState.filterGroups.clear();
                articleFilterBottomSheetFragment.filterState.selectedItems.clear();
                for (Checkable checkable : articleFilterBottomSheetFragment.filterBinder.checkables)
                {
                    if (checkable instanceof RadioButton)
                    {
                        // A radio button's parent is taken to be its RadioGroup; any other parent
                        // fails the cast.
                        RadioGroup parent = (RadioGroup) ((RadioButton) checkable).getParent();
                        // Radio groups fall back to their first child, not to no selection, so the
                        // group is never left empty.
                        parent.check(parent.getChildAt(0).getId());
                    }
                    else
                    {
                        checkable.setChecked(false);
                    }
                }
                
                // With a selected count of zero the cooperation filters are not restored and the
                // reset leaves nothing selected.
                if (articleFilterBottomSheetFragment.application.preferences.getSelectedCount() > 0)
                {
                    boolean notify = false;
                    if (articleFilterBottomSheetFragment.application.preferences.isCooperationPartner())
                    {
                        // Each restored filter gets its own one-item list so its group holds only
                        // that filter.
                        ArrayList<FilterItem> selectedItems = new ArrayList<>();
                        selectedItems.add(articleFilterBottomSheetFragment.primaryFilter);
                        
                        articleFilterBottomSheetFragment.filterState.selectedItems.add(articleFilterBottomSheetFragment.primaryFilter);
                        articleFilterBottomSheetFragment.filterState.filterGroups.put(articleFilterBottomSheetFragment.primaryFilter.type, selectedItems);
                        
                        notify = true;
                    }
                    
                    if (articleFilterBottomSheetFragment.application.preferences.isCooperation())
                    {
                        ArrayList<FilterItem> selectedItems = new ArrayList<>();
                        selectedItems.add(articleFilterBottomSheetFragment.secondaryFilter);
                        
                        articleFilterBottomSheetFragment.filterState.selectedItems.add(articleFilterBottomSheetFragment.secondaryFilter);
                        articleFilterBottomSheetFragment.filterState.filterGroups.put(articleFilterBottomSheetFragment.secondaryFilter.type, selectedItems);
                        
                        notify = true;
                    }
                    
                    // The listener is re-attached only when a filter was restored, matching the
                    // detach above only where both apply.
                    if (notify)
                    {
                        articleFilterBottomSheetFragment.filterState.filterGroups.addListener(articleFilterBottomSheetFragment.selectionListener);
                        articleFilterBottomSheetFragment.amountListener.setAmount(0);
                    }
                }
                
                // Observers are notified once at the end, after every mutation is done.
                articleFilterBottomSheetFragment.filterState.notifyChanged();
                return;
                
            case 1:
                MostWantedFragment mostWantedFragment = (MostWantedFragment) target;
                mostWantedFragment.viewModel.loadMostWanted(((TyresApplication) mostWantedFragment.m().getApplication()).getTyresService(), mostWantedFragment.searchType, mostWantedFragment.pageSize, false);
                return;
                
            case 2:
                DetailDistributorFilterBottomSheetFragment detailDistributorFilterBottomSheetFragment = (DetailDistributorFilterBottomSheetFragment) target;
                // The reset always runs; observers hear of it only for a non-premium cooperation
                // user with a selected count above zero.
                detailDistributorFilterBottomSheetFragment.filterState.reset();
                if (detailDistributorFilterBottomSheetFragment.application.preferences.isCooperation() && !detailDistributorFilterBottomSheetFragment.application.preferences.isPremium() && detailDistributorFilterBottomSheetFragment.application.preferences.getSelectedCount() > 0)
                {
                    detailDistributorFilterBottomSheetFragment.filterState.notifyChanged();
                }
                return;
                
            case 3:
                ((DetailFragment) target).activity.onBackPressed();
                return;
                
            case 4:
                ((DistributorFilterHelpBottomSheetFragment) target).dismissHelp();
                return;
                
            case 5:
                ClearableInput clearableInput = (ClearableInput) target;
                // A field with no input view is left alone, and refresh is skipped too.
                if (clearableInput.input != null)
                {
                    Editable text = clearableInput.input.getText();
                    if (text != null)
                        text.clear();
                    clearableInput.refresh();
                }
                return;
                
            case 6:
                ((ActionHolder) target).performAction();
                return;
                
            case 7:
                int selectionIndex;
                
                PasswordField passwordField = (PasswordField) target;
                if (passwordField.textView != null)
                {
                    // The caret is saved first because swapping the transformation method moves
                    // the cursor; -1 means no selection and is not restored.
                    selectionIndex = passwordField.textView.getSelectionEnd();
                    // The view is visible when the current method is a password mask and masked
                    // otherwise, so each click toggles.
                    if (passwordField.textView != null && (passwordField.textView.getTransformationMethod() instanceof PasswordTransformationMethod))
                    {
                        passwordField.textView.setTransformationMethod(null);
                    }
                    else
                    {
                        passwordField.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionIndex >= 0)
                    {
                        passwordField.textView.setSelection(selectionIndex);
                    }
                    passwordField.refresh();
                }
                return;
                
            case 8:
                Boolean bOtherValue = Boolean.TRUE;
                PrefsFragment prefsFragment = (PrefsFragment) target;
                prefsFragment.setLoading(bOtherValue);
                prefsFragment.service.submit(prefsFragment.application.getTyresService(), prefsFragment.activity.getPackageName(), ActivityUtils.getVersionName(prefsFragment.m()));
                return;
                
            case 9:
                int defaultValue = TyresActivity.DEFAULT_VALUE;
                ((TyresActivity) target).showSearchFragment();
                return;
                
            case 10:
                o_2 picker = (o_2) target;
                picker.c1.setEnabled(picker.i0().v());
                picker.a1.toggle();
                int i = picker.P0;
                // P0 flips between 1 and 0: 1 becomes 0 and any other value becomes 1.
                int i2 = 1;
                if (i == 1)
                {
                    i2 = 0;
                }
                picker.P0 = i2;
                // m0 and l0 run after P0 changes so they see the new state.
                picker.m0(picker.a1);
                picker.l0();
                return;
                
            case 11:
                Boolean bOtherValue11 = Boolean.TRUE;
                SearchBarFragment searchBarFragment = (SearchBarFragment) target;
                searchBarFragment.searchStarted = bOtherValue11;
                ((InputMethodManager) searchBarFragment.container.getContext().getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
                String trim = searchBarFragment.binding.searchInput.getText().toString().trim();
                searchBarFragment.history.saveQuery(trim);
                // The search listener is made once and reused; later clicks do not add a second
                // copy to the presenter.
                if (searchBarFragment.presenter != null && searchBarFragment.listener == null)
                {
                    searchBarFragment.listener = new SearchBarListener(searchBarFragment);
                    searchBarFragment.presenter.listeners.add(searchBarFragment.listener);
                }
                // Input stays disabled while the loader shows, which blocks a second search in
                // flight.
                searchBarFragment.binding.searchInput.setEnabled(false);
                searchBarFragment.binding.loader.show();
                ItemPresenter presenter = searchBarFragment.presenter;
                String deviceId = ActivityUtils.getDeviceId();
                ActivityUtils.NetworkType network = ActivityUtils.getNetwork(searchBarFragment.o());
                String appVersion = ActivityUtils.getAppVersion();
                TelephonyManager telephonyManager = (TelephonyManager) searchBarFragment.o().getSystemService("phone");
                // The query is trimmed before it is saved and sent, so "  abc " is stored and
                // searched as "abc"; the last argument asks for page 1.
                presenter.search(deviceId, trim, network, appVersion, ActivityUtils.getVersionName(searchBarFragment.o()), 1);
                return;
                
            case 12:
                SearchQueryFragment searchQueryFragment = (SearchQueryFragment) target;
                ((InputMethodManager) searchQueryFragment.m().getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
                String trim2 = searchQueryFragment.binding.searchInput.getText().toString().trim();
                searchQueryFragment.history.saveQuery(trim2);
                searchQueryFragment.binding.loader.show();
                searchQueryFragment.binding.searchInput.setEnabled(false);
                // The button is disabled along with the input so a repeat tap cannot start a
                // duplicate search.
                searchQueryFragment.binding.searchButton.setEnabled(false);
                ItemPresenter presenter2 = searchQueryFragment.presenter;
                String deviceId2 = ActivityUtils.getDeviceId();
                ActivityUtils.NetworkType network2 = ActivityUtils.getNetwork(searchQueryFragment.o());
                String appVersion2 = ActivityUtils.getAppVersion();
                TelephonyManager telephonyManager2 = (TelephonyManager) searchQueryFragment.o().getSystemService("phone");
                presenter2.search(deviceId2, trim2, network2, appVersion2, ActivityUtils.getVersionName(searchQueryFragment.o()), 1);
                return;
                
            case 13:
                int i3 = OnboardingActivity.DEFAULT_VALUE;
                ((OnboardingActivity) target).finish();
                return;
                
            default:
                PremiumAccessFragment premiumAccessFragment = (PremiumAccessFragment) target;
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(premiumAccessFragment.o(), 2131951628);
                // Polish gets a price of 275.0 in its own currency string; every other language
                // gets 69.0.
                if (premiumAccessFragment.settings.getLanguage().equals("pl"))
                {
                    premiumAccessFragment.countryCode = premiumAccessFragment.u().getString(2131886909, PriceFormatter.format(275.0, premiumAccessFragment.v(2131886292)));
                }
                else
                {
                    premiumAccessFragment.countryCode = premiumAccessFragment.u().getString(2131886909, PriceFormatter.format(69.0, premiumAccessFragment.v(2131886291)));
                }
                String title = premiumAccessFragment.u().getString(2131886117);
                // Title and message are set straight on the builder's params before the buttons
                // are added and the dialog is shown.
                AlertController.b_2 params = builder.a;
                params.e = title;
                params.g = premiumAccessFragment.countryCode;
                builder.d(2131886815, new DialogActionListener(2, premiumAccessFragment));
                builder.c(2131886814, new DialogCancelListener(6));
                builder.f();
                return;
        }
    }
}
