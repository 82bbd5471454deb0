/*
 * Sends one "matchcode" tracking event with the value 10 for every item click, whatever the
 * position or id.
 */
package app.handlers;

import ag.saitow.tyres.android.search.fragments.SearchFragment;

import android.view.View;
import android.widget.AdapterView;

import app.analytics2.TrackingEvent;

public final class SearchItemClickListener implements AdapterView.OnItemClickListener
{
    public final SearchFragment fragment;
    
    public SearchItemClickListener(final SearchFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int index, final long id)
    {
        fragment.tracker.trackEvent(new TrackingEvent("matchcode", 10));
    }
}
