package rxbinding;

import binding.ListenerEvent;
import binding.ObservableInt;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Emits the new value of an ObservableInt each time it changes (not the value it holds when
 * subscribed); disposing removes the property callback.
 */
public final class ObservableIntObservable extends Observable<Integer> {
    public final ObservableInt observableInt;

    public ObservableIntObservable(ObservableInt observableInt) {
        this.observableInt = observableInt;
    }

    @Override
    protected void subscribeActual(Observer<? super Integer> observer) {
        Listener listener = new Listener(observableInt, observer);
        // onSubscribe comes first, so the observer holds the disposable before any change is sent.
        observer.onSubscribe(listener);
        observableInt.addListener(listener.callback);
    }

    /**
     * MainThreadDisposable runs onDispose on the main thread and posts it there when disposal
     * happens elsewhere.
     */
    static final class Listener extends MainThreadDisposable {
        final ObservableInt observableInt;
        final ListenerEvent.OnPropertyChangedCallback callback;

        Listener(ObservableInt observableInt, Observer<? super Integer> observer) {
            this.observableInt = observableInt;
            this.callback = new ListenerEvent.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(int propertyId, ListenerEvent sender) {
                    // A change that arrives while disposal is still pending on the main thread is
                    // dropped.
                    if (!isDisposed()) {
                        observer.onNext(((ObservableInt) sender).value);
                    }
                }
            };
        }

        @Override
        protected void onDispose() {
            observableInt.removeListener(callback);
        }
    }
}
