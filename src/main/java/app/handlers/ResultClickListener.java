/*
 * Handles the result screen's buttons; action picks the branch, and every branch works on the same
 * ResultFragment. Action 0 resets the filters while keeping active cooperation filters, 1 opens
 * the filter bottom sheet, 2 opens the drawer, 3 returns to search, and any other action reloads
 * the first page. Opening the sheet depends on ResultFragmentListener: its onFragmentResult sets
 * emptyViewEnabled back to true when a result arrives under the registered key, which lets the
 * next tap open the sheet again.
 */
package app.handlers;

import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.search.fragments.ArticleFilterBottomSheetFragment;
import ag.saitow.tyres.android.search.fragments.ResultFragment;

import android.view.View;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.storage.SessionPreferences;

import filters.FilterItem;

import java.util.ArrayList;

public final class ResultClickListener implements View.OnClickListener
{
    public final int action;
    public final ResultFragment fragment;
    
    public ResultClickListener(final ResultFragment resultFragment, final int action)
    {
        this.action = action;
        this.fragment = resultFragment;
    }
    
    @Override
    public final void onClick(final View v)
    {
        switch (action)
        {
            case 0:
                SessionPreferences preferences = fragment.tyresApplication.preferences;
                // The refresh listener is detached only when a cooperation filter is selected and
                // its preference is active, so the clear and re-add below run without it in that
                // case.
                if (preferences.getCooperationId() > 0 && (fragment.selectedFilters.selectedFilters.contains(fragment.cooperationFilter) && preferences.isCooperationDistributorFilterActive() || fragment.selectedFilters.selectedFilters.contains(fragment.cooperationPartnerFilter) && preferences.isCooperationPartnerFlagActive()))
                {
                    fragment.selectedFilters.filterMap.removeOnMapChangedListener(fragment.refreshListener);
                }
                
                // Clear all filter items
                fragment.selectedFilters.filterMap.clear();
                fragment.selectedFilters.selectedFilters.clear();
                // Radio buttons return their RadioGroup to its first child, and every other
                // Checkable is unchecked.
                for (Checkable checkable : fragment.filterViewBuilder.checkables)
                {
                    if (checkable instanceof RadioButton)
                    {
                        RadioGroup group = (RadioGroup) ((RadioButton) checkable).getParent();
                        group.check(group.getChildAt(0).getId());
                    }
                    else
                        checkable.setChecked(false);
                }
                
                // Neue Auswahl
                if (preferences.getCooperationId() > 0)
                {
                    boolean notifyChanged = false;
                    // Trace: with cooperation id 3, the partner flag active and the distributor
                    // filter inactive, the map ends with only cooperationPartnerFilter.name mapped
                    // to a one-item list. The selected list then holds that one filter, the
                    // listener is re-attached and page 0 is requested.
                    if (preferences.isCooperationPartnerFlagActive())
                    {
                        ArrayList<FilterItem> cooperationPartnerFilterItems = new ArrayList<>();
                        cooperationPartnerFilterItems.add(fragment.cooperationPartnerFilter);
                        fragment.selectedFilters.selectedFilters.add(fragment.cooperationPartnerFilter);
                        
                        fragment.selectedFilters.filterMap.put(fragment.cooperationPartnerFilter.name, cooperationPartnerFilterItems);
                        
                        notifyChanged = true;
                    }
                    if (preferences.isCooperationDistributorFilterActive())
                    {
                        ArrayList<FilterItem> cooperationFilterItems = new ArrayList<>();
                        cooperationFilterItems.add(fragment.cooperationFilter);
                        fragment.selectedFilters.selectedFilters.add(fragment.cooperationFilter);
                        
                        fragment.selectedFilters.filterMap.put(fragment.cooperationFilter.name, cooperationFilterItems);
                        
                        notifyChanged = true;
                    }
                    // With an id above 0 but neither preference active, nothing is restored and no
                    // load starts here; only notifyChange below reports the empty state.
                    if (notifyChanged)
                    {
                        fragment.selectedFilters.filterMap.addOnMapChangedListener(fragment.refreshListener);
                        fragment.searchPresenter.loadPage(0);
                    }
                }
                fragment.selectedFilters.notifyChange();
                return;
                
            case 1:
                // emptyViewEnabled works as a one-shot gate. It is cleared after the sheet is
                // shown, so repeat taps do nothing until the result listener sets it to true
                // again.
                if (fragment.emptyViewEnabled)
                {


                    // Skipped when the fragment's lifecycle is DESTROYED, which leaves the gate
                    // open.
                    if (fragment.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED)
                    {
                        FragmentManager fragmentManager = fragment.getParentFragmentManager();

                        // Registering under the key replaces any earlier listener, so only one
                        // stays live, for as long as the fragment's view.
                        fragmentManager.setFragmentResultListener("KEY_ARTICLE_BOTTOM_SHEET_DISMISS", fragment.getViewLifecycleOwner(), new ResultFragmentListener(fragment));
                        new ArticleFilterBottomSheetFragment().show(fragmentManager, "ArticleFilterBottomSheetFragment");
                        
                        fragment.emptyViewEnabled = false;
                    }
                }
                return;
                
            case 2:
                fragment.tyresActivity.getDrawerLayout().openDrawer(GravityCompat.END);
                return;
                
            case 3:
                TyresActivity tyresActivity = fragment.tyresActivity;
                // Pops the whole back stack and shows search only when a fragment tagged
                // "SearchFragment" exists; otherwise the click does nothing.
                if (tyresActivity.getSupportFragmentManager().findFragmentByTag("SearchFragment") != null)
                {
                    tyresActivity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    tyresActivity.showSearchFragment();
                }
                return;
                
            default:
                // The empty view is hidden and the refresh spinner is shown before
                // loadingInProgress is set and page 0 is requested.
                fragment.binding.emptyList.setEmptyViewEnabled(false);
                fragment.binding.refreshLayout.setRefreshing(true);
                fragment.loadingInProgress = true;
                fragment.searchPresenter.loadPage(0);
        }
    }
}
