/*
 * Adapts one Observer to two uses, picked by kind. Kind 0 turns an error code into a toast on
 * MostWantedFragment. Any other kind treats the value as a LifecycleOwner and hooks a
 * LifecycleDelegate callback onto its lifecycle. The target is cast per kind, so a wrong pairing
 * throws ClassCastException on the first change.
 */
package app.handlers;

import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.search.fragments.MostWantedFragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.core.ToastHelper;
import delegates.LifecycleDelegate;

/**
 * Observer that dispatches observed values to one of several targets, selected by kind.
 */
public final class LiveDataObserver implements Observer<Object>
{
    public final int kind;
    public final Object target;
    
    public LiveDataObserver(final int kind, final Object target)
    {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onChanged(final Object value)
    {
        switch (kind)
        {
            case 0:
                Integer errorCode = (Integer) value;
                MostWantedFragment mostWantedFragment = (MostWantedFragment) target;
                mostWantedFragment.getClass();
                // Null and -1 mean no error. Any other code, for example 500, shows the toast, but
                // only while the fragment's activity is set.
                if (errorCode != null && errorCode.intValue() != -1)
                {
                    TyresActivity tyresActivity = mostWantedFragment.activity;
                    if (tyresActivity != null)
                    {
                        ToastHelper toastHelper = new ToastHelper(tyresActivity);
                        toastHelper.duration = 3;
                        toastHelper.message = mostWantedFragment.getString(2131886299);
                        toastHelper.show();
                        return;
                    }
                    return;
                }
                return;
                
            default:
                // Each non-null owner that is delivered adds a new callback, so an owner delivered
                // twice gets two callbacks. A null owner or a null lifecycle is ignored.
                LifecycleOwner owner = (LifecycleOwner) value;
                LifecycleDelegate delegate = (LifecycleDelegate) target;
                if (owner != null)
                {
                    Lifecycle lifecycle = owner.getLifecycle();
                    if (lifecycle != null)
                    {
                        lifecycle.addObserver(new LifecycleDelegate.OwnerObserver.OwnerLifecycleCallback(delegate));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
