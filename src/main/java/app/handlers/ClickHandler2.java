/*
 * Routes clicks from many screens through one listener: the int mode picks a branch, and the
 * Object target is cast to the screen type that branch needs, so a mode paired with the wrong
 * target throws ClassCastException at click time. Branches reset article or distributor filters,
 * reload most-wanted results, go back or to search, dismiss a help sheet, request full access, and
 * submit a typed name for search from two fragments. Any mode without its own case builds a
 * premium-access dialog. Both fields are final, so each instance serves one mode and one target
 * for its lifetime.
 */
package app.handlers;

import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.details.fragments.DetailDistributorFilterBottomSheetFragment;
import ag.saitow.tyres.android.details.fragments.DetailFragment;
import ag.saitow.tyres.android.details.fragments.DistributorFilterHelpBottomSheetFragment;
import ag.saitow.tyres.android.search.fragments.ArticleFilterBottomSheetFragment;
import ag.saitow.tyres.android.search.fragments.MostWantedFragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;


import app.analytics2.TrackingEvent;
import app.core.ActivityUtils;
import app.core.DismissOnClickListener;
import app.presenter.ItemPresenter;
import app.storage.SessionPreferences;
import devices.SearchBarFragment;
import devices.SearchBarListener;
import devices.SearchQueryFragment;
import filters.FilterItem;
import formatting.PriceFormatter;
import fullaccess.PrefsFragment;
import login.DialogActionListener;
import premium.fragments.PremiumAccessFragment;

import java.util.ArrayList;

public final class ClickHandler2 implements View.OnClickListener
{
    /**
     * Selects the branch in onClick: 0 to 4, 8, 9, 11 and 12 have their own case, and every other
     * value, such as 5 or 10, falls to the premium dialog.
     */
    public final int mode;
    /**
     * Held as Object and cast separately in each branch, so it must be the screen type that the
     * chosen mode expects.
     */
    public final Object target;
    
    public ClickHandler2(final int mode, final Object target)
    {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View v)
    {
        switch (mode)
        {
            case 0:
                ArticleFilterBottomSheetFragment articleFilterBottomSheetFragment = (ArticleFilterBottomSheetFragment) target;
                SessionPreferences preferences = articleFilterBottomSheetFragment.application.preferences;
                // The selection listener is detached before clearing so the clear and re-add below
                // do not fire it for every change; the cooperation id guards both filter tests,
                // as it guards the restore below.
                if (preferences.getCooperationId() > 0 && (articleFilterBottomSheetFragment.filterState.selectedFilters.contains(articleFilterBottomSheetFragment.secondaryFilter) && preferences.isCooperationDistributorFilterActive() || articleFilterBottomSheetFragment.filterState.selectedFilters.contains(articleFilterBottomSheetFragment.primaryFilter) && preferences.isCooperationPartnerFlagActive()))
                {
                    articleFilterBottomSheetFragment.filterState.filterMap.removeOnMapChangedListener(articleFilterBottomSheetFragment.selectionListener);
                }
                
                // The event carries how many filter groups the map held before the clear; for
                // example, three groups give TrackingEvent(3, "Manual").
                articleFilterBottomSheetFragment.bottomSheetListener.trackEvent(new TrackingEvent(Integer.valueOf(articleFilterBottomSheetFragment.filterState.filterMap.size()), "Manual"));
                articleFilterBottomSheetFragment.filterState.filterMap.clear();
                articleFilterBottomSheetFragment.filterState.selectedFilters.clear();
                // Each control is reset by type. A radio button returns its RadioGroup to the
                // group's first child, which needs the parent to be a RadioGroup with at least one
                // child; any other Checkable is unchecked.
                for (Checkable checkable : articleFilterBottomSheetFragment.filterBinder.checkables)
                {
                    if (checkable instanceof RadioButton)
                    {
                        RadioGroup parent = (RadioGroup) ((RadioButton) checkable).getParent();
                        parent.check(parent.getChildAt(0).getId());
                    }
                    else
                    {
                        checkable.setChecked(false);
                    }
                }
                
                // Without a cooperation the cooperation filters are not restored and the reset
                // leaves nothing selected.
                if (preferences.getCooperationId() > 0)
                {
                    boolean notify = false;
                    if (preferences.isCooperationPartnerFlagActive())
                    {
                        // Each restored filter goes into the selected list and also into the map
                        // under its own name as a one-item list. Trace: with cooperation id 7,
                        // only the partner flag active and three groups selected, the map ends
                        // with the single entry primaryFilter.name mapped to [primaryFilter].
                        ArrayList<FilterItem> selectedItems = new ArrayList<>();
                        selectedItems.add(articleFilterBottomSheetFragment.primaryFilter);
                        
                        articleFilterBottomSheetFragment.filterState.selectedFilters.add(articleFilterBottomSheetFragment.primaryFilter);
                        articleFilterBottomSheetFragment.filterState.filterMap.put(articleFilterBottomSheetFragment.primaryFilter.name, selectedItems);
                        
                        notify = true;
                    }
                    
                    if (preferences.isCooperationDistributorFilterActive())
                    {
                        ArrayList<FilterItem> selectedItems = new ArrayList<>();
                        selectedItems.add(articleFilterBottomSheetFragment.secondaryFilter);
                        
                        articleFilterBottomSheetFragment.filterState.selectedFilters.add(articleFilterBottomSheetFragment.secondaryFilter);
                        articleFilterBottomSheetFragment.filterState.filterMap.put(articleFilterBottomSheetFragment.secondaryFilter.name, selectedItems);
                        
                        notify = true;
                    }
                    
                    // The listener is re-attached only when a filter was restored, matching the
                    // detach above only where both apply; a single page-0 load follows.
                    if (notify)
                    {
                        articleFilterBottomSheetFragment.filterState.filterMap.addOnMapChangedListener(articleFilterBottomSheetFragment.selectionListener);
                        articleFilterBottomSheetFragment.searchViewModel.loadPage(0);
                    }
                }
                
                // Runs on every path, including when nothing was restored, so observers of the
                // filter state see the reset.
                articleFilterBottomSheetFragment.filterState.notifyChange();
                return;
                
            case 1:
                MostWantedFragment mostWantedFragment = (MostWantedFragment) target;




                // Reloads with the fragment's own search type and page size. The service comes
                // from the application, which must be a TyresApplication, and getActivity() must
                // not be null at click time.
                mostWantedFragment.viewModel.loadMostWanted(((TyresApplication) mostWantedFragment.getActivity().getApplication()).getTyresService(), mostWantedFragment.searchType, mostWantedFragment.pageSize, false);



                return;
                
            case 2:
                DetailDistributorFilterBottomSheetFragment detailDistributorFilterBottomSheetFragment = (DetailDistributorFilterBottomSheetFragment) target;
                // The reset always runs, but the change notice is sent only when the cooperation
                // distributor filter is active, the user lacks premium access and the cooperation
                // id is above 0. For example, premium access alone suppresses the notice.
                detailDistributorFilterBottomSheetFragment.filterState.reset();
                if (detailDistributorFilterBottomSheetFragment.app.preferences.isCooperationDistributorFilterActive() && !detailDistributorFilterBottomSheetFragment.app.preferences.hasPremiumAccess() && detailDistributorFilterBottomSheetFragment.app.preferences.getCooperationId() > 0)
                {
                    detailDistributorFilterBottomSheetFragment.filterState.notifyChange();
                }
                return;
                
            case 3:
                ((DetailFragment) target).activity.onBackPressed();
                return;
                
            case 4:
                ((DistributorFilterHelpBottomSheetFragment) target).dismiss();
                return;
                
            case 8:
                PrefsFragment prefsFragment = (PrefsFragment) target;
                // The buttons are re-enabled before the full-access request is sent with the
                // service, the package name and the device id.
                prefsFragment.setButtonsEnabled(Boolean.TRUE);
                prefsFragment.viewModel.applyFullAccess(prefsFragment.application.getTyresService(), prefsFragment.activity.getPackageName(), ActivityUtils.getDeviceId(prefsFragment.getActivity()));
                return;
                
            case 9:
                int defaultValue = TyresActivity.DEFAULT_VALUE;
                ((TyresActivity) target).showSearchFragment();
                return;
                
            case 11:
                SearchBarFragment searchBarFragment = (SearchBarFragment) target;
                Context context = searchBarFragment.getContext();
                // The search bar is marked busy first; then the keyboard is hidden using the
                // clicked view's window token and the input is read.
                searchBarFragment.busy = Boolean.TRUE;
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                String trim = searchBarFragment.binding.inputView.getText().toString().trim();
                // The status listener is made once and reused; later clicks do not add a second
                // copy to the presenter.
                if (searchBarFragment.viewModel != null && searchBarFragment.viewModelListener == null)
                {
                    searchBarFragment.viewModelListener = new SearchBarListener(searchBarFragment);

                    searchBarFragment.viewModel.status.addListener(searchBarFragment.viewModelListener);
                }
                // The input is locked and the progress view is shown before the request starts.
                searchBarFragment.binding.inputView.setEnabled(false);
                searchBarFragment.binding.progressView.show();
                // The name is trimmed before it is sent, so "  abc " is registered as "abc"; the
                // last argument asks for the active state.
                searchBarFragment.viewModel.search(ActivityUtils.getDeviceId(context), trim, ActivityUtils.getDeviceNetwork(context), ActivityUtils.getAppVersion(), ActivityUtils.getVersionName(context), 1);
                return;
                
            case 12:
                // Does the same submit as mode 11 for a SearchQueryFragment, but sends through
                // deviceViewModel and registers no status listener.
                SearchQueryFragment searchQueryFragment = (SearchQueryFragment) target;
                Context queryContext = searchQueryFragment.getContext();
                ((InputMethodManager) queryContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                String trim2 = searchQueryFragment.binding.inputView.getText().toString().trim();
                searchQueryFragment.binding.progressView.show();
                searchQueryFragment.binding.inputView.setEnabled(false);
                // The button is disabled along with the input so a repeat tap cannot start a
                // duplicate request.
                searchQueryFragment.binding.submitButton.setEnabled(false);
                ItemPresenter presenter2 = searchQueryFragment.deviceViewModel;

                presenter2.search(ActivityUtils.getDeviceId(queryContext), trim2, ActivityUtils.getDeviceNetwork(queryContext), ActivityUtils.getAppVersion(), ActivityUtils.getVersionName(queryContext), 1);
                return;
                
            default:
                PremiumAccessFragment premiumAccessFragment = (PremiumAccessFragment) target;
                // The dialog is built with a theme resource. Its message depends on the settings
                // language: "pl" formats 275.0 with one string, and any other language formats
                // 69.0 with another. The result is stored in the fragment's countryCode field and
                // then used as the message.
                AlertDialog.Builder builder = new AlertDialog.Builder(premiumAccessFragment.getContext(), 2131951628);
                if (premiumAccessFragment.settings.getLanguage().equals("pl"))
                {
                    premiumAccessFragment.countryCode = premiumAccessFragment.getResources().getString(2131886909, PriceFormatter.format(275.0, premiumAccessFragment.getString(2131886292)));
                }
                else
                {
                    premiumAccessFragment.countryCode = premiumAccessFragment.getResources().getString(2131886909, PriceFormatter.format(69.0, premiumAccessFragment.getString(2131886291)));
                }
                String title = premiumAccessFragment.getResources().getString(2131886117);
                builder.setTitle(title);
                builder.setMessage(premiumAccessFragment.countryCode);
                // The positive button hands the fragment to DialogActionListener with mode 2; the
                // negative button only dismisses the dialog.
                builder.setPositiveButton(2131886815, new DialogActionListener(2, premiumAccessFragment));
                builder.setNegativeButton(2131886814, new DismissOnClickListener());
                builder.show();
                return;
        }
    }
}
