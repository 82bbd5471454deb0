package devices;

import app.analytics.CompositeTracker;
import app.analytics2.TrackingEvent;
import app.core.ActivityUtils;
import app.databinding.AbstractCartItemBinding;
import app.handlers.ClickHandler;
import app.handlers.ClickHandler2;
import app.presenter.ItemPresenter;
import app.storage.SessionPreferences;
import app.text.SearchInputFilter;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A dialog editing the device entry of the presenter passed in its arguments.
 */
public class SearchBarFragment extends a2.b_2 {
    public TyresActivity activity;
    public String lastText = "";
    public final SearchInputFilter inputFilter = new SearchInputFilter();
    public ItemPresenter viewModel;
    public CompositeTracker dialogCallback;
    public SearchBarListener viewModelListener;
    public Y5.f_2 repository;
    public SessionPreferences preferences;
    public AbstractCartItemBinding binding;
    public Boolean busy = Boolean.FALSE;
    public TextWatcher textWatcher;
    public androidx.appcompat.app.b_2 dialog;
    public androidx.appcompat.app.b_2 secondaryDialog;

    @Override
    public final void H(Context context) {
        Z4.b_2.z(this);
        super.H(context);
    }

    @Override
    public final void I(Bundle savedInstanceState) {
        super.I(savedInstanceState);
        this.activity = (TyresActivity) m();
        this.preferences = new SessionPreferences(m().getApplicationContext());
        this.repository = Y5.f_2.e();
        this.textWatcher = new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshots the text before each edit so that an over-long edit can be reverted.
                SearchBarFragment.this.lastText = s.toString();
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                // Rejects only growth past 50 characters. Pasting 60 characters over 10 restores
                // the 10. Shortening text that is already over 50 is still allowed.
                if (s.toString().length() > 50 && s.toString().length() > SearchBarFragment.this.lastText.length()) {
                    SearchBarFragment.this.binding.inputView.setText(SearchBarFragment.this.lastText);
                }
                // Submit is enabled only for input that is not blank.
                SearchBarFragment.this.binding.submitButton.setEnabled(s.toString().trim().length() > 0);
            }
        };
        Bundle bundle = this.u;
        if (bundle != null) {
            this.viewModel = (ItemPresenter) bundle.getSerializable("tyresActivityViewModel");
            ItemPresenter itemPresenter = this.viewModel;
            // The null check registers the status listener only once per fragment.
            if (itemPresenter != null && this.viewModelListener == null) {
                this.viewModelListener = new SearchBarListener(this);
                this.viewModel.status.a(this.viewModelListener);
            }
        }
    }

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int visibility;
        this.x0.getWindow().requestFeature(1);
        // The dialog cannot be cancelled by touch or back. It closes only through e0, which
        // SearchBarListener calls.
        this.x0.setCanceledOnTouchOutside(false);
        this.x0.setCancelable(false);
        this.x0.getWindow().setSoftInputMode(2);
        this.binding = (AbstractCartItemBinding) N1.f_2.b(inflater, 2131492933, container, false);
        this.binding.setPresenter(this.viewModel);
        View rootView = this.binding.s;
        // The label is two strings and the stored user name, separated by spaces. An empty name
        // leaves a trailing space.
        String userName = this.preferences.prefs.getString("userName1", "");
        StringBuilder sb = new StringBuilder();
        sb.append(v(2131886318));
        sb.append(" ");
        sb.append(v(2131886742));
        sb.append(" ");
        String tmp = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(tmp);
        sb2.append(userName);
        this.viewModel.deviceName = sb2.toString();
        this.viewModel.d(22);
        DisplayMetrics dm = u().getDisplayMetrics();
        // On a phone the width is the screen width minus 100 px; for example, 1080 gives 980. The
        // detail views are gone (8) and take no space. In landscape the icon is hidden too.
        if (ActivityUtils.isPhone(this.activity)) {
            ConstraintLayout mainLayout = (ConstraintLayout) rootView.findViewById(R.id.container);
            ViewGroup.LayoutParams mainLayoutParam = mainLayout.getLayoutParams();
            mainLayoutParam.width = dm.widthPixels - 100;
            mainLayout.setLayoutParams(mainLayoutParam);
            if (this.activity.getResources().getConfiguration().orientation == 2) {
                this.binding.iconView.setVisibility(8);
            }
            visibility = 8;
        } else {
            RelativeLayout mainLayout2 = (RelativeLayout) rootView.findViewById(R.id.container);
            ViewGroup.LayoutParams mainLayoutParam2 = mainLayout2.getLayoutParams();
            // On a tablet the width is 550 dp, which is 1100 px at density 2.0. The detail views
            // are invisible (4) and keep their space.
            mainLayoutParam2.width = (int) (550.0f * dm.density);
            mainLayout2.setLayoutParams(mainLayoutParam2);
            visibility = 4;
        }
        this.binding.sizeView.setVisibility(visibility);
        this.binding.imageView.setVisibility(visibility);
        this.binding.switchView.setVisibility(visibility);
        this.binding.brandView.setVisibility(visibility);
        this.binding.nameView.setVisibility(visibility);
        this.binding.priceView.setVisibility(visibility);
        this.binding.countView.setVisibility(visibility);
        // The filter is set before the watcher is attached, so the watcher only sees filtered
        // text.
        this.binding.inputView.setFilters(new InputFilter[]{this.inputFilter});
        this.binding.inputView.addTextChangedListener(this.textWatcher);
        this.binding.submitButton.setOnClickListener(new ClickHandler2(11, this));
        this.binding.switchView.setOnCheckedChangeListener(new ToggleChangeListener(0, this));
        this.x0.setOnKeyListener(new SoftInputKeyListener(this));
        return rootView;
    }

    @Override
    public final void L() {
        // Unregisters the watcher and the status listener so that no callback reaches the binding
        // after this point.
        this.binding.inputView.removeTextChangedListener(this.textWatcher);
        if (this.viewModelListener != null && this.viewModel != null) {
            this.viewModel.status.b(this.viewModelListener);
        }
        Dialog dialog = this.dialog;
        // Dismisses the dialog only while it is showing.
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
        super.L();
    }

    @Override
    public final void O() {
        this.T_3 = true;
        // The tracking event is sent on pause only while busy is false.
        if (!this.busy.booleanValue()) {
            this.dialogCallback.trackEvent(new TrackingEvent('\0', 2));
        }
    }

    @Override
    public final void P() {
        this.T_3 = true;
        // Resume always clears busy.
        this.busy = Boolean.FALSE;
        this.repository.b().b(m(), new ClickHandler(26, this));
    }
}
