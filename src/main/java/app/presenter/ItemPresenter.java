package app.presenter;

import android.content.Context;
import android.widget.CompoundButton;

import ag.saitow.tyres.android.TyresActivity;

import app.core.ActivityUtils;
import app.network.TyresService;
import app.storage.SessionPreferences;

import binding.Bindable;
import binding.ObservableInt;

import com.lanvovan.tyre24.network.models.generic.RegisterDeviceBody;
import com.lanvovan.tyre24.network.models.generic.RegisterDeviceResponse;
import com.lanvovan.tyre24.network.models.generic.RegisteredDevice;

import config.AppConstants;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The device registration of the user: loads the registered devices, registers or renames this
 * device and switches it on or off. Each outcome is a state code in {@link #status}: 1 devices
 * loaded, 2 this device is inactive, 6 registered or renamed, 7 registration refused, 8 request
 * failed, 10 switched, 11 switch refused (9 and 0 are set by the listeners once handled).
 * The start (owner TyresActivity) loads only this device; the manage screen loads all devices of
 * the account, and again after each answer to a change, so it shows what the server holds.
 */
public class ItemPresenter extends Bindable implements Serializable {
    /**
     * This is fixed, so stored presenters stay readable while the serialized fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * These are transient, so Java deserialization restores service and preferences as null. Only
     * the status and device data come back.
     */
    public final transient TyresService service;
    public final transient SessionPreferences preferences;
    public final Class<?> owner;

    public final ObservableInt status = new ObservableInt();
    public HashMap<String, RegisteredDevice> registeredDevices = new HashMap<>();
    public String deviceId;
    public boolean ignoreCheckedChange;

    // bound by the device layouts
    public String nameText;
    public String countText;
    public String stockText;
    public String inputHint;
    public String inputText;
    public boolean inputEnabled;
    public boolean checked;
    public int submitVisibility;
    public int switchVisibility;

    public ItemPresenter(TyresService service, SessionPreferences preferences, Class<?> owner) {
        this.service = service;
        this.preferences = preferences;
        this.owner = owner;
    }

    /**
     * Looks this device up among the user's registered devices.
     */
    public void registerDevice(String androidId) {
        loadDevices(androidId);
    }

    /**
     * The id is stored before the fetch because the answer is matched against it.
     */
    public void loadDevices(String deviceId) {
        this.deviceId = deviceId;
        fetchDevices(0);
    }

    /** Loads the devices, then sets the code, or for 0 the code of this device's state (1 or 2). */
    private void fetchDevices(int code) {
        // Only the start screen asks for this device alone; null asks for all devices of the
        // account. Results arrive on the main thread, where the bound fields are changed.
        service.getRegisteredDevices(AppConstants.platform, AppConstants.language, owner == TyresActivity.class ? deviceId : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(devices -> {
                    setRegisteredDevices(devices);
                    RegisteredDevice own = registeredDevices.get(deviceId);
                    // A nonzero code from a change wins. Otherwise the code is 2 if this device is
                    // listed and inactive, and 1 if it is active or not listed at all.
                    status.set(code != 0 ? code : own != null && !own.isActive ? 2 : 1);
                }, error -> status.set(8));
    }

    /**
     * Shows this device (or, with no id known, the first of the map): its name in the input and
     * its state on the switch.
     */
    public void setRegisteredDevices(HashMap<String, RegisteredDevice> devices) {
        // A null answer counts as no devices, so later lookups never see a null map.
        registeredDevices = devices == null ? new HashMap<>() : devices;
        // With no id, the first entry is taken. HashMap order is not defined, so which device that
        // is can vary.
        RegisteredDevice own = deviceId != null ? registeredDevices.get(deviceId)
                : registeredDevices.isEmpty() ? null : registeredDevices.values().iterator().next();
        if (own != null) {
            inputText = own.deviceName;
            notifyPropertyChanged(22);
            // The switch is set only when a device was found; otherwise the input and switch keep
            // their old values.
            setChecked(own.isActive);
        }
    }

    /**
     * Registers this device under the given name, or renames it when it is registered already.
     */
    public void search(String deviceId, String name, Enum<?> network, String appVersion, String versionName, int state) {
        RegisterDeviceBody body = new RegisterDeviceBody();
        // A null network sends 0; otherwise the enum ordinal is sent, so reordering the enum
        // changes what the server receives.
        body.deviceType = network == null ? 0 : network.ordinal();
        body.deviceName = name;
        body.uniqueDeviceNumber = deviceId;
        body.imei = appVersion;
        body.device = versionName;
        body.state = state;
        // The id is kept so that the reload after the answer finds this device.
        this.deviceId = deviceId;
        // The code is 6 when the server accepts and 7 when it refuses; a failed request gives 8.
        send(service.registerDevice(AppConstants.platform, AppConstants.language, body), 6, 7);
    }

    /**
     * Switches this device on (1) or off (0).
     */
    public void updateDevice(String os, String name, ActivityUtils.DeviceNetwork network, String fullName, String deviceId, int state) {
        RegisterDeviceBody body = new RegisterDeviceBody();
        // This uses the same ordinal rule as search; reordering DeviceNetwork changes the type
        // sent.
        body.deviceType = network == null ? 0 : network.ordinal();
        body.deviceName = name;
        body.uniqueDeviceNumber = deviceId;
        body.imei = os;
        body.device = fullName;
        body.state = state;
        this.deviceId = deviceId;
        // The code is 10 when the server accepts and 11 when it refuses.
        send(service.updateDevice(AppConstants.platform, AppConstants.language, deviceId, body), 10, 11);
    }

    private void send(Observable<RegisterDeviceResponse> request, int done, int refused) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The start screen gets the code at once. Other owners reload the list first,
                    // so the code is set only after the new list is shown.
                    if (owner == TyresActivity.class) {
                        status.set(response.status ? done : refused);
                    } else {
                        fetchDevices(response.status ? done : refused);
                    }
                }, error -> status.set(8));
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(49);
    }

    /**
     * The manage screen's switch: a change by the user (the binding only sets what the presenter
     * holds already) goes to the server as the name dialog's switch sends it. The switch waits
     * for the answer.
     */
    public void onSwitchChanged(CompoundButton button, boolean isChecked) {
        // Only a state that differs from the held one is sent. When the binding sets the held
        // value, it equals checked and nothing is sent.
        if (isChecked != checked) {
            Context context = button.getContext();
            String id = ActivityUtils.getDeviceId(context);
            RegisteredDevice own = registeredDevices.get(id);
            button.setEnabled(false);
            // If this device has no registered entry, the name saved in preferences is sent, or an
            // empty name when none is saved.
            updateDevice(ActivityUtils.getOsName(), own != null ? own.deviceName : preferences.prefs.getString("deviceName", ""),
                    ActivityUtils.getDeviceNetwork(context), ActivityUtils.getDeviceFullName(), id, isChecked ? 1 : 0);
        }
        // This runs in both cases, so the held state follows the switch before the server answers.
        setChecked(isChecked);
    }
}
