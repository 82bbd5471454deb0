/*
 * Posts a new CooperationEvent on the default EventBus whenever the view is clicked. Kind 0 and
 * every other kind post the same event.
 */
package app.details.adapters;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import events.CooperationEvent;

public final class EventClickListener implements View.OnClickListener {
    public final int kind;

    public EventClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EventBus.getDefault().post(new CooperationEvent());
                return;
            default:
                EventBus.getDefault().post(new CooperationEvent());
                return;
        }
    }
}
