/*
 * Reacts to an integer status observed on SearchFragment, treating -1 as no pending status.
 */
package app.handlers;

import ag.saitow.tyres.android.search.fragments.SearchFragment;

import app.core.ToastHelper;
import binding.ListenerEvent;
import binding.ObservableInt;

/**
 * SearchRequestCallback controller gets error state from Model Callback and shows a Toast Message.
 */
public final class SearchRequestCallback extends ListenerEvent.OnPropertyChangedCallback
{
    public final SearchFragment fragment;
    
    public SearchRequestCallback(final SearchFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public final void onPropertyChanged(final int index, final ListenerEvent listener)
    {
        ObservableInt observedInt = (ObservableInt) listener;
        
        int value = observedInt.value;
        
        // The status is reset to -1 only while the fragment has an activity, so each value is
        // handled once; with no activity, the value stays in place. A re-entrant call caused by
        // the reset sees -1 and returns.
        if (value != -1 && fragment.activity != null)
        {
            observedInt.set(-1);
            
            if (value != 1)
            {
                if (value != 503)
                    return;
                    
                fragment.getString(2131886333);
            }
            else
            {
                // Value 1 shows a toast; any value other than 1 and 503 does nothing after the
                // reset.
                ToastHelper toastHelper = new ToastHelper(fragment.activity);
                toastHelper.duration = 3;
                toastHelper.message = fragment.getString(2131886299);
                toastHelper.show();
            }
        }
    }
}
