/*
 * Shows the account's registered devices and lets the user rename this device and switch it on or
 * off. onCreate builds a private ItemPresenter from the app's TyresService and preferences.
 * onCreateView binds it and registers ManageDeviceCallback on its status. It then either loads the
 * devices for this device id or restores the list, name, switch and edit state from a
 * RetainedFragment copy. onSaveInstanceState writes that copy under the same tag and keys, and
 * showDevices turns the device map into one line per device. onResume locks the drawer, resets the
 * breadcrumb and posts a screen event.
 */
package devices;

import app.network.TyresService;
import app.core.ActivityUtils;
import app.core.RetainedFragment;
import app.databinding.AbstractCartItemBinding;
import app.handlers.ClickHandler2;
import app.presenter.ItemPresenter;
import app.storage.SessionPreferences;
import app.text.SearchInputFilter;
import binding.BindingInflater;
import breadcrumb.BreadcrumbController;
import events.ScreenEvent;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.models.BreadcrumbItem;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyCharacterMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.lanvovan.tyre24.network.models.generic.RegisteredDevice;

import java.util.HashMap;
import java.util.NoSuchElementException;

import org.greenrobot.eventbus.EventBus;

public class SearchQueryFragment extends Fragment {
    public TyresApplication application;
    public AbstractCartItemBinding binding;
    /**
     * Text before the latest edit; the watcher puts it back when an edit grows the text past 50
     * characters.
     */
    public String lastText = "";
    public final SearchInputFilter inputFilter = new SearchInputFilter();
    public ItemPresenter deviceViewModel;
    public TyresActivity activity;
    public ManageDeviceCallback viewModelListener;
    public SessionPreferences preferences;
    public TextWatcher textWatcher;

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (TyresActivity) getActivity();
        this.application = (TyresApplication) this.activity.getApplication();
        this.preferences = new SessionPreferences(getActivity().getApplicationContext());
        this.textWatcher = new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                SearchQueryFragment.this.lastText = s.toString();
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 50 && s.toString().length() > SearchQueryFragment.this.lastText.length()) {
                    SearchQueryFragment.this.binding.inputView.setText(SearchQueryFragment.this.lastText);
                }
                // Same rules as the dialog's watcher: submit works only with non-blank text.
                SearchQueryFragment.this.binding.submitButton.setEnabled(s.toString().trim().length() > 0);
            }
        };
        TyresService tyresService = this.application.getTyresService();
        // Own presenter, separate from the one the activity shares with SearchBarFragment.
        this.deviceViewModel = new ItemPresenter(tyresService, this.preferences, SearchQueryFragment.class);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int visibility;
        this.binding = BindingInflater.inflate(inflater, 2131492933, container, false);
        // Must use the tag that onSaveInstanceState writes to.
        RetainedFragment retainedFragment = RetainedFragment.getOrCreate(getParentFragmentManager(), "ManageDeviceFragment");
        Bundle oldState = retainedFragment.savedState;
        // Cleared at once so a saved copy is restored at most once.
        retainedFragment.savedState = null;
        this.binding.setPresenter(this.deviceViewModel);
        if (ActivityUtils.isPhone(getContext())) {
            if (getResources().getConfiguration().orientation == 2) {
                this.binding.iconView.setVisibility(8);
            }
            // 4 is KEYCODE_BACK and 3 is KEYCODE_HOME. With both hardware keys and a screen at
            // most 480 dp high, the icon is shrunk to fit a 50 dp square.
            boolean bHasKeyback = KeyCharacterMap.deviceHasKey(4);
            boolean bHasKeyhome = KeyCharacterMap.deviceHasKey(3);
            Configuration config = getContext().getResources().getConfiguration();
            if (bHasKeyback && bHasKeyhome && config.screenHeightDp <= 480) {
                ImageView iv = this.binding.iconView;
                Bitmap bmpOriginal = null;
                try {
                    // The cast fails with ClassCastException on a non-bitmap drawable; a missing
                    // drawable or bitmap surfaces as NoSuchElementException.
                    BitmapDrawable drawable = (BitmapDrawable) iv.getDrawable();
                    bmpOriginal = drawable.getBitmap();
                } catch (NullPointerException e) {
                    throw new NoSuchElementException("No drawable on given view");
                }
                int width = 0;
                try {
                    width = bmpOriginal.getWidth();
                } catch (NullPointerException e2) {
                    throw new NoSuchElementException("Can't find bitmap on given view/drawable");
                }
                int height = bmpOriginal.getHeight();
                // Target side in px, e.g. density 1.5 gives 75.
                float newLength = Math.round(50 * iv.getResources().getDisplayMetrics().density);
                float factorWidth = newLength / width;
                float factorHeight = newLength / height;
                // The smaller factor keeps both sides within the target. Example: a 200x100 bitmap
                // with target 75 gives 0.375 and 0.75, so 0.375 scales it to 75x37.5, rounded by
                // createBitmap.
                float temp = factorWidth <= factorHeight ? factorWidth : factorHeight;
                Matrix matrix = new Matrix();
                matrix.postScale(temp, temp);
                Bitmap scaledBitmap = Bitmap.createBitmap(bmpOriginal, 0, 0, width, height, matrix, true);
                int width2 = scaledBitmap.getWidth();
                int height2 = scaledBitmap.getHeight();
                Drawable background = new BitmapDrawable(iv.getResources(), scaledBitmap);
                iv.setImageDrawable(background);
                ViewGroup.LayoutParams params = iv.getLayoutParams();
                // The view takes the scaled bitmap's exact size.
                params.width = width2;
                params.height = height2;
                iv.setLayoutParams(params);
            }
        }
        // Progress shows until ManageDeviceCallback swaps the separator back; layouts without
        // separatorView skip both.
        if (this.binding.separatorView != null) {
            this.binding.progressView.setVisibility(0);
            this.binding.separatorView.setVisibility(4);
        }
        this.binding.inputView.setFilters(new InputFilter[]{this.inputFilter});
        this.binding.inputView.addTextChangedListener(this.textWatcher);
        this.binding.submitButton.setOnClickListener(new ClickHandler2(12, this));
        // onDestroyView nulls the listener, so a recreated view registers it again, once.
        if (this.deviceViewModel != null && this.viewModelListener == null) {
            this.viewModelListener = new ManageDeviceCallback(this);
            this.deviceViewModel.status.addListener(this.viewModelListener);
        }
        ItemPresenter viewModelSearch = this.deviceViewModel;
        // 4 (INVISIBLE) hides the switch on the TAB1 network and keeps its space; any other
        // network shows it.
        if (ActivityUtils.getDeviceNetwork(getActivity()) != ActivityUtils.DeviceNetwork.TAB1) {
            visibility = 0;
        } else {
            visibility = 4;
        }
        viewModelSearch.switchVisibility = visibility;
        this.deviceViewModel.notifyPropertyChanged(80);
        // Restores only when both the framework's bundle and the retained copy exist; otherwise
        // the devices are fetched for this device's id.
        if (savedInstanceState == null || oldState == null) {
            this.deviceViewModel.loadDevices(ActivityUtils.getDeviceId(getContext()));
        } else {
            this.deviceViewModel.setRegisteredDevices((HashMap) oldState.getSerializable("registeredDevicesMap"));
            ItemPresenter viewModelSearch2 = this.deviceViewModel;
            // The restored name is the text that was in the field, submitted or not.
            viewModelSearch2.inputText = oldState.getString("registeredDevicesDeviceName");
            viewModelSearch2.notifyPropertyChanged(22);
            this.deviceViewModel.setChecked(oldState.getBoolean("registeredDevicesSwitchChecked"));
            // Property 29 refreshes the field's enabled state after inputEnabled is set.
            this.deviceViewModel.inputEnabled = oldState.getBoolean("registeredDevicesEditEnabled");
            this.deviceViewModel.notifyPropertyChanged(29);
            oldState.getBoolean("registeredDevicesEditEnabled");
            // Rebuilds the list text from the restored map without a new load.
            showDevices();
        }
        return this.binding.getRoot();
    }

    /** Lists every device of the account with its state. */
    public final void showDevices() {
        // Lines are joined by newlines with none before the first, e.g. two devices give "A:
        // <active text>\nB: <inactive text>"; an empty map gives an empty string. Order follows
        // the map's iteration. ManageDeviceCallback calls this after each status change.
        StringBuilder list = new StringBuilder();
        for (RegisteredDevice device : this.deviceViewModel.registeredDevices.values()) {
            list.append(list.length() > 0 ? "\n" : "").append(device.deviceName).append(": ")
                    .append(getString(device.isActive ? R.string.device_active : R.string.device_inactive));
        }
        this.deviceViewModel.nameText = list.toString();
        // Property 2 makes the binding show the new nameText.
        this.deviceViewModel.notifyPropertyChanged(2);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.viewModelListener != null && this.deviceViewModel != null) {
            this.deviceViewModel.status.removeListener(this.viewModelListener);
            // Nulled so the guard in onCreateView adds a fresh listener for the next view.
            this.viewModelListener = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // 1 is LOCK_MODE_LOCKED_CLOSED and 8388613 is Gravity.END, so the end drawer stays shut on
        // this screen.
        this.activity.getDrawerLayout().setDrawerLockMode(1, 8388613);
        BreadcrumbController breadcrumbController = this.activity.breadcrumbNavigator;
        // The trail is rebuilt with a single item for this screen.
        breadcrumbController.clear();
        breadcrumbController.add(new BreadcrumbItem(getString(2131886110)));
        breadcrumbController.refresh();
        // The consulting-mode number goes out as text, together with the screen's tag.
        EventBus.getDefault().post(new ScreenEvent(String.valueOf(this.preferences.getConsultingModeNumber()), "ManageDeviceFragment"));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle outState) {
        // These keys must match those read in onCreateView.
        outState.putSerializable("registeredDevicesMap", this.deviceViewModel.registeredDevices);
        outState.putBoolean("registeredDevicesSwitchChecked", this.deviceViewModel.checked);
        outState.putBoolean("registeredDevicesEditEnabled", this.deviceViewModel.inputEnabled);
        // Taken from the field, not the presenter, so an unsubmitted name survives.
        outState.putString("registeredDevicesDeviceName", this.binding.inputView.getText().toString());
        RetainedFragment retainedFragment = RetainedFragment.getOrCreate(getParentFragmentManager(), "ManageDeviceFragment");
        // The copy is merged into the retained fragment, then outState is cleared. onCreateView therefore
        // sees an empty saved bundle, and restoring relies on the retained copy.
        Bundle newState = (Bundle) outState.clone();
        // With an earlier copy, putAll overwrites the same keys and keeps any others.
        if (retainedFragment.savedState == null) {
            retainedFragment.savedState = newState;
        } else {
            retainedFragment.savedState.putAll(newState);
        }
        outState.clear();
    }
}
