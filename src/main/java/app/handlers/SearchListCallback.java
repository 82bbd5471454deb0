/*
 * Keeps SearchFragment.matchcodes in step with the observed list, reacting only to insertions.
 */
package app.handlers;

import ag.saitow.tyres.android.search.fragments.SearchFragment;

import com.lanvovan.tyre24.network.models.tyres.Matchcode;

import binding.ObservableList;

/**
 * Copies inserted matchcodes into the fragment's list and refreshes its adapter.
 */
public final class SearchListCallback extends ObservableList.OnListChangedCallback<ObservableList<Matchcode>>
{
    public final SearchFragment fragment;
    
    public SearchListCallback(final SearchFragment fragment)
    {
        this.fragment = fragment;
    }
    
    /**
     * Changes, moves and removals are ignored, so after a removal the fragment's copy keeps the
     * old items until the next insertion.
     */
    @Override
    public final void onChanged(final ObservableList<Matchcode> listListener)
    {
    }
    
    @Override
    public final void onItemRangeChanged(final ObservableList<Matchcode> listListener, final int i, final int i2)
    {
    }
    
    @Override
    public final void onItemRangeInserted(final ObservableList<Matchcode> listListener, final int i, final int i2)
    {
        SearchFragment searchFragment = fragment;
        // The whole observed list is copied, not only the inserted range. With 3 items and 2
        // inserted at index 3, matchcodes ends with all 5 in order.
        searchFragment.matchcodes.clear();
        searchFragment.matchcodes.addAll(listListener);
        searchFragment.numberAdapter.notifyDataSetChanged();
    }
    
    @Override
    public final void onItemRangeMoved(final ObservableList<Matchcode> listListener, final int i, final int i2, final int i3)
    {
    }
    
    @Override
    public final void onItemRangeRemoved(final ObservableList<Matchcode> listListener, final int i, final int i2)
    {
    }
}
