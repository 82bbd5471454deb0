package app.handlers;

import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.search.fragments.ArticleFilterBottomSheetFragment;
import ag.saitow.tyres.android.search.fragments.ResultFragment;

import android.util.Log;
import android.view.View;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.h_2;
import androidx.lifecycle.l_2;
import androidx.lifecycle.t_2;

import filters.FilterItem;
import host.ActivityHost;
import host.BaseSheetFragment;
import host.ResultObserver;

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
                // The refresh listener is detached before the reset so clearing and restoring do
                // not trigger a reload for every change.
                if (fragment.tyresApplication.preferences.getSelectedCount() > 0 && fragment.selectedFilters.selectedItems.contains(fragment.cooperationFilter) && fragment.tyresApplication.preferences.isCooperation() || fragment.selectedFilters.selectedItems.contains(fragment.cooperationPartnerFilter) && fragment.tyresApplication.preferences.isCooperationPartner())
                {
                    fragment.selectedFilters.filterGroups.removeListener(fragment.refreshListener);
                }
                
                // Clear all filter items
                fragment.selectedFilters.filterGroups.clear();
                fragment.selectedFilters.selectedItems.clear();
                for (Checkable checkable : fragment.filterViewBuilder.checkables)
                {
                    if (checkable instanceof RadioButton)
                    {
                        RadioGroup group = (RadioGroup) ((RadioButton) checkable).getParent();
                        // Radio groups go back to their first option rather than to no selection.
                        group.check(group.getChildAt(0).getId());
                    }
                    else
                        checkable.setChecked(false);
                }
                
                // Neue Auswahl
                if (fragment.tyresApplication.preferences.getSelectedCount() > 0)
                {
                    boolean notifyChanged = false;
                    if (fragment.tyresApplication.preferences.isCooperationPartner())
                    {
                        ArrayList<FilterItem> cooperationPartnerFilterItems = new ArrayList<>();
                        cooperationPartnerFilterItems.add(fragment.cooperationPartnerFilter);
                        fragment.selectedFilters.selectedItems.add(fragment.cooperationPartnerFilter);
                        
                        fragment.selectedFilters.filterGroups.put(fragment.cooperationPartnerFilter.type, cooperationPartnerFilterItems);
                        
                        notifyChanged = true;
                    }
                    if (fragment.tyresApplication.preferences.isCooperation())
                    {
                        ArrayList<FilterItem> cooperationFilterItems = new ArrayList<>();
                        cooperationFilterItems.add(fragment.cooperationFilter);
                        fragment.selectedFilters.selectedItems.add(fragment.cooperationFilter);
                        
                        fragment.selectedFilters.filterGroups.put(fragment.cooperationFilter.type, cooperationFilterItems);
                        
                        notifyChanged = true;
                    }
                    // A single page-0 load follows the restore, and only when a cooperation filter
                    // was actually put back.
                    if (notifyChanged)
                    {
                        fragment.selectedFilters.filterGroups.addListener(fragment.refreshListener);
                        fragment.searchPresenter.loadPage(0);
                    }
                }
                fragment.selectedFilters.notifyChanged();
                return;
                
            case 1:
                // emptyViewEnabled guards against opening the sheet twice; it is cleared here and
                // set again by the dismiss result.
                if (fragment.emptyViewEnabled)
                {
                    
                    BaseSheetFragment articleFilterBottomSheetFragment = new ArticleFilterBottomSheetFragment();
                    
                    // No sheet opens and no listener registers once the fragment's lifecycle is
                    // destroyed.
                    if (fragment.d0.d != l_2.b_2.DESTROYED)
                    {
                        h_2 fragmentManager = fragment.t();
                        ActivityHost activityHost = fragment.x();
                        ResultFragmentListener listener = new ResultFragmentListener(fragment);
                        
                        activityHost.initialize();
                        t_2 lifecycle = activityHost.lifecycle;
                        if (lifecycle.d != l_2.b_2.DESTROYED)
                        {
                            ResultObserver observer = new ResultObserver(fragmentManager, listener, lifecycle);
                            // Registering under the key replaces any earlier listener, whose
                            // observer is then removed from its lifecycle so only one stays live.
                            h_2.m_2 previous = fragmentManager.m.put("KEY_ARTICLE_BOTTOM_SHEET_DISMISS", new h_2.m_2(lifecycle, listener, observer));
                            if (previous != null)
                            {
                                previous.o.c(previous.q);
                            }
                            if (Log.isLoggable("FragmentManager", 2))
                            {
                                Log.v("FragmentManager", "Setting FragmentResultListener with key KEY_ARTICLE_BOTTOM_SHEET_DISMISS lifecycleOwner " + lifecycle + " and listener " + listener);
                            }
                            lifecycle.a(observer);
                        }
                        articleFilterBottomSheetFragment.show(fragment.t(), "ArticleFilterBottomSheetFragment");
                        
                        fragment.emptyViewEnabled = false;
                    }
                }
                return;
                
            case 2:
                fragment.activity.I().s(8388613);
                return;
                
            case 3:
                TyresActivity tyresActivity = fragment.activity;
                if (tyresActivity.y().D("SearchFragment") != null)
                {
                    // The back stack is popped to its root before the search fragment is shown
                    // again, and only if that fragment exists.
                    tyresActivity.y().Q(-1, 1);
                    tyresActivity.showSearchFragment();
                }
                return;
                
            // Any other action forces a refresh: the empty view is hidden and the spinner shown
            // before page 0 loads.
            default:
                fragment.binding.resultsView.setEmptyViewEnabled(false);
                fragment.binding.swipeRefreshLayout.setRefreshing(true);
                fragment.loadingInProgress = true;
                fragment.searchPresenter.loadPage(0);
        }
    }
}
