/*
 * Fragment base class that publishes each lifecycle callback as a FragmentLifecycleEvent on a
 * PublishSubject. Subscribers see the events in callback order, from ATTACH through DESTROY and
 * DETACH. onPause, onDetach and onAttach are final, so subclasses cannot drop those events.
 */
package app.lifecycle2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.lifecycle.FragmentLifecycleEvent;

import io.reactivex.subjects.PublishSubject;

public abstract class LifecycleFragment extends Fragment {
    /**
     * A PublishSubject only delivers to current subscribers, so events emitted before an observer
     * subscribes are not replayed.
     */
    public final PublishSubject<FragmentLifecycleEvent> lifecycleEvents = PublishSubject.create();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.lifecycleEvents.onNext(FragmentLifecycleEvent.CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.lifecycleEvents.onNext(FragmentLifecycleEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleEvents.onNext(FragmentLifecycleEvent.RESUME);
    }

    /**
     * Teardown events go out before the superclass call, while ATTACH, START and RESUME go out
     * after it.
     */
    @Override
    public final void onPause() {
        this.lifecycleEvents.onNext(FragmentLifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        this.lifecycleEvents.onNext(FragmentLifecycleEvent.STOP);
        super.onStop();
    }

    @Override
    public final void onDetach() {
        this.lifecycleEvents.onNext(FragmentLifecycleEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        this.lifecycleEvents.onNext(FragmentLifecycleEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        this.lifecycleEvents.onNext(FragmentLifecycleEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // CREATE_VIEW is sent from onViewCreated, so observers get it once the view already
        // exists.
        this.lifecycleEvents.onNext(FragmentLifecycleEvent.CREATE_VIEW);
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.lifecycleEvents.onNext(FragmentLifecycleEvent.ATTACH);
    }
}
