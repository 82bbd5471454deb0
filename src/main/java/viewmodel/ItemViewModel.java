package viewmodel;

import app.network.TyresService;

import binding.Bindable;
import binding.ObservableBoolean;

import com.lanvovan.tyre24.network.models.generic.ApplyForFullAccessBody;

import config.AppConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * State of the full access screens: whether an application is pending, the layout sizes of the
 * tablet list, and the answer to an application in {@link #orderResult}.
 */
public class ItemViewModel extends Bindable {
    public boolean fullAccessOrdered;
    public boolean loading;
    public int layoutWidth;
    public int maxWidth;
    public int itemWidth;
    public int itemOffset;
    public final ObservableBoolean orderResult = new ObservableBoolean();

    public ItemViewModel(boolean fullAccessOrdered) {
        this.fullAccessOrdered = fullAccessOrdered;
    }

    /**
     * Applies for full access for this device and app; the server records the application. Every
     * answer reaches the listeners of {@link #orderResult}, a failed request as false.
     */
    public void applyFullAccess(TyresService service, String applicationName, String deviceId) {
        ApplyForFullAccessBody body = new ApplyForFullAccessBody();
        body.applicationName = applicationName;
        body.uniqueDeviceId = deviceId;
        // The request runs on the io scheduler and the answer is handled on the main thread, so
        // listeners of orderResult may touch views.
        service.applyForFullAccess(AppConstants.platform, AppConstants.language, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> publish(response.status), error -> publish(false));
    }

    private void publish(boolean success) {
        // The value is written directly. Listeners learn of it only through this explicit
        // notifyChange, which runs for every answer, repeated ones included.
        orderResult.value = success;
        orderResult.notifyChange();
    }
}
