/*
 * Serves a ResultFragment as four kinds of callback: an Rx consumer of amount values, an
 * item-click listener on selected filters, a swipe-refresh listener and a fragment result
 * listener. Amount changes and refreshes both restart loading at page 0. The sheet result reopens
 * the gate that ResultClickListener reads, and an item click removes one selected filter unless
 * the cooperation preferences forbid it.
 */
package app.handlers;

import ag.saitow.tyres.android.search.fragments.ResultFragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.ItemClickHelper;
import app.storage.SessionPreferences;
import filters.FilterItem;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Handles amount changes, sheet results, refreshes and filter removal for a ResultFragment.
 */
public final class ResultFragmentListener implements Consumer<Object>, ItemClickHelper.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, FragmentResultListener
{
    public final ResultFragment fragment;
    
    public ResultFragmentListener(final ResultFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void accept(final Object data)
    {
        // The amount is stored before the reload starts.
        Integer num = (Integer) data;
        fragment.amountValue.set(num);
        fragment.searchPresenter.loadPage(0);
    }
    
    @Override
    public void onFragmentResult(final String requestKey, final Bundle result)
    {
        fragment.emptyViewEnabled = true;
    }
    
    @Override
    public void onRefresh()
    {
        fragment.loadingInProgress = true;
        fragment.searchPresenter.loadPage(0);
    }
    
    @Override
    public void onItemClick(final View v, final int position)
    {
        // A position of -1 marks a click with no item and is ignored.
        if (position == -1)
            return;
            
        FilterItem filterItem = fragment.selectedFilters.selectedFilters.get(position);
        
        // Cooperation filters may only be removed when the preferences allow it
        SessionPreferences preferences = fragment.tyresApplication.preferences;
        // Removal is allowed when there is no cooperation id, or when no protected name blocks it:
        // "cooperationPartner" needs the removable flag in prefs, and "cooperation" needs the
        // distributor filter to be removable. For example, with id 4 and an item named
        // "cooperation" that is not removable, nothing happens.
        if (preferences.getCooperationId() <= 0 || (preferences.prefs.getBoolean("cooperationPartnerFlagRemovable", false) || !filterItem.name.equals("cooperationPartner")) && (preferences.isCooperationDistributorFilterRemovable() || !filterItem.name.equals("cooperation")))
        {
            fragment.selectedFilters.selectedFilters.remove(position);
            
            // A group holding only this item is dropped from the map. Otherwise the last entry
            // whose valueId matches is removed; for example, group [a, b, c] with b clicked leaves
            // [a, c].
            if (fragment.selectedFilters.filterMap.get(filterItem.name).size() - 1 == 0)
            {
                fragment.selectedFilters.filterMap.remove(filterItem.name);
                
            }
            else
            {
                ArrayList<FilterItem> filterGroup = fragment.selectedFilters.filterMap.get(filterItem.name);
                int groupItemToRemove = 0;
                for (int i = 0; i < filterGroup.size(); i++)
                {
                    if (filterGroup.get(i).value.valueId.equals(filterItem.value.valueId))
                    {
                        groupItemToRemove = i;
                    }
                }
                
                filterGroup.remove(groupItemToRemove);
                
                fragment.selectedFilters.filterMap.put(filterItem.name, filterGroup);
            }
            fragment.selectedFilters.notifyChange();
        }
    }
}
