package app.details.adapters;

import android.view.View;

import bus.EventHub;

import events.CooperationEvent;

/**
 * Posts a cooperation event on click; both branches currently do the same.
 */
public final class EventClickListener implements View.OnClickListener {
    public final int kind;

    public EventClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EventHub.getDefault().post(new CooperationEvent());
                return;
            default:
                EventHub.getDefault().post(new CooperationEvent());
                return;
        }
    }
}
