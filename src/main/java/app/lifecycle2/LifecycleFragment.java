package app.lifecycle2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.lifecycle.FragmentLifecycleEvent;
import app.rx.EventSubject;

/**
 * Republishes each overridden callback as a FragmentLifecycleEvent on lifecycleEvents, in callback
 * order.
 */
public abstract class LifecycleFragment extends Fragment {
    public final EventSubject<FragmentLifecycleEvent> lifecycleEvents = new EventSubject<>();

    @Override
    public void I(Bundle bundle) {
        // The superclass call finishes before CREATE is emitted.
        super.I(bundle);
        this.lifecycleEvents.onNext(FragmentLifecycleEvent.CREATE);
    }

    @Override
    public void R() {
        T_3 = true;
        this.lifecycleEvents.onNext(FragmentLifecycleEvent.START);
    }

    @Override
    public void P() {
        T_3 = true;
        this.lifecycleEvents.onNext(FragmentLifecycleEvent.RESUME);
    }

    /**
     * Teardown events go out before T_3 is set, while ATTACH, START and RESUME go out after it.
     */
    @Override
    public final void O() {
        this.lifecycleEvents.onNext(FragmentLifecycleEvent.PAUSE);
        T_3 = true;
    }

    @Override
    public void S() {
        this.lifecycleEvents.onNext(FragmentLifecycleEvent.STOP);
        T_3 = true;
    }

    @Override
    public final void M() {
        this.lifecycleEvents.onNext(FragmentLifecycleEvent.DETACH);
        T_3 = true;
    }

    @Override
    public void L() {
        this.lifecycleEvents.onNext(FragmentLifecycleEvent.DESTROY_VIEW);
        T_3 = true;
    }

    @Override
    public void K() {
        this.lifecycleEvents.onNext(FragmentLifecycleEvent.DESTROY);
        T_3 = true;
    }

    @Override
    public void T(View view, Bundle bundle) {
        this.lifecycleEvents.onNext(FragmentLifecycleEvent.CREATE_VIEW);
    }

    @Override
    public final void G() {
        T_3 = true;
        this.lifecycleEvents.onNext(FragmentLifecycleEvent.ATTACH);
    }
}
