/*
 * Shows a dialog, closable only from code, in which the user names this device and switches it on.
 * It reads the activity's shared ItemPresenter from its arguments and hangs SearchBarListener on
 * the presenter's status ahead of the activity's own device listener. onCreateView pre-fills the
 * name field with two strings and the stored user name, sizes the container for phone or tablet
 * and hides the item views. It also wires a length limit, the submit click, the switch listener
 * and a back-key handler. The busy flag decides whether pausing sends a tracking event; onResume
 * clears it and asks Firebase Installations for the id.
 */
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
import binding.BindingInflater;

import com.google.firebase.installations.FirebaseInstallations;

import dagger.android.support.AndroidSupportInjection;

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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SearchBarFragment extends DialogFragment {
    public TyresActivity activity;
    /**
     * Text before the latest edit, kept by the watcher so an over-long edit can be undone.
     */
    public String lastText = "";
    public final SearchInputFilter inputFilter = new SearchInputFilter();
    public ItemPresenter viewModel;
    public CompositeTracker dialogCallback;
    public SearchBarListener viewModelListener;
    public FirebaseInstallations repository;
    public SessionPreferences preferences;
    public AbstractCartItemBinding binding;
    /**
     * While FALSE, onPause sends a tracking event; onResume and SearchBarListener's codes 7 and 8
     * set it back to FALSE.
     */
    public Boolean busy = Boolean.FALSE;
    public TextWatcher textWatcher;
    /**
     * Dismissed in onDestroyView if still showing.
     */
    public AlertDialog dialog;
    public AlertDialog secondaryDialog;

    @Override
    public final void onAttach(Context context) {
        // Injection runs before super.onAttach so injected members are set before the fragment's
        // own creation steps use them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast ties this dialog to a TyresActivity host; another host throws
        // ClassCastException.
        this.activity = (TyresActivity) getActivity();
        this.preferences = new SessionPreferences(getActivity().getApplicationContext());
        this.repository = FirebaseInstallations.getInstance();
        this.textWatcher = new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                SearchBarFragment.this.lastText = s.toString();
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                // Rejects only edits that both exceed 50 characters and lengthen the text.
                // Example: 50 characters plus one typed gives 51 > 50 and 51 > 50, so the
                // 50-character text is put back. setText re-enters the watcher with 50 characters,
                // which passes. Replacing 60 characters with 55 is kept, since 55 is not longer
                // than 60.
                if (s.toString().length() > 50 && s.toString().length() > SearchBarFragment.this.lastText.length()) {
                    SearchBarFragment.this.binding.inputView.setText(SearchBarFragment.this.lastText);
                }
                // Submit is usable only when the text has a non-blank character.
                SearchBarFragment.this.binding.submitButton.setEnabled(s.toString().trim().length() > 0);
            }
        };
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.viewModel = (ItemPresenter) bundle.getSerializable("tyresActivityViewModel");
            ItemPresenter itemPresenter = this.viewModel;
            // The null check keeps the listener from being added twice to the same status.
            if (itemPresenter != null && this.viewModelListener == null) {
                this.viewModelListener = new SearchBarListener(this);
                this.viewModel.status.addListener(this.viewModelListener);
                // The activity's device listener resets the codes it takes to 0, so it goes behind
                // this one: the answers to the dialog's own requests reach the dialog first.
                this.viewModel.status.removeListener(this.activity.deviceListener);
                this.viewModel.status.addListener(this.activity.deviceListener);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int visibility;
        // 1 is FEATURE_NO_TITLE, which must be requested before the content is inflated.
        requireDialog().getWindow().requestFeature(1);
        // The dialog cannot be cancelled by touch or back. It closes only through dismiss, which
        // SearchBarListener calls.
        requireDialog().setCanceledOnTouchOutside(false);
        requireDialog().setCancelable(false);
        // 2 is SOFT_INPUT_STATE_HIDDEN, so the keyboard does not open with the dialog.
        requireDialog().getWindow().setSoftInputMode(2);
        this.binding = BindingInflater.inflate(inflater, 2131492933, container, false);
        // The name field is editable. The first bind runs now, so the settings below stand over it.
        this.viewModel.inputEnabled = true;
        this.binding.setPresenter(this.viewModel);
        this.binding.executePendingBindings();
        View rootView = this.binding.getRoot();
        // With no stored name, the text ends with the trailing space added below.
        String userName = this.preferences.prefs.getString("userName1", "");
        StringBuilder sb = new StringBuilder();
        sb.append(getString(2131886318));
        sb.append(" ");
        sb.append(getString(2131886742));
        sb.append(" ");
        String tmp = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(tmp);
        sb2.append(userName);
        this.viewModel.inputText = sb2.toString();
        // Tells the binding the input text changed so the field shows the greeting.
        this.viewModel.notifyPropertyChanged(22);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Phone: the container is the screen width less 100 px, e.g. 1080 px gives 980. In
        // landscape (orientation 2) the icon is GONE too. The item views become GONE (8) and free
        // their space.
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
            // Tablet: the container is a RelativeLayout 550 dp wide, e.g. density 2.0 gives 1100
            // px. The item views become INVISIBLE (4) and keep their space. Each branch's cast
            // must match the container type in that layout variant.
            RelativeLayout mainLayout2 = (RelativeLayout) rootView.findViewById(R.id.container);
            ViewGroup.LayoutParams mainLayoutParam2 = mainLayout2.getLayoutParams();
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
        // The same SearchInputFilter instance serves every keystroke of this field.
        this.binding.inputView.setFilters(new InputFilter[]{this.inputFilter});
        this.binding.inputView.addTextChangedListener(this.textWatcher);
        this.binding.submitButton.setOnClickListener(new ClickHandler2(11, this));
        this.binding.switchView.setOnCheckedChangeListener(new ToggleChangeListener(0, this));
        // Back key presses are taken by SoftInputKeyListener.
        requireDialog().setOnKeyListener(new SoftInputKeyListener(this));
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // The watcher is removed so it cannot act on a binding being torn down.
        this.binding.inputView.removeTextChangedListener(this.textWatcher);
        if (this.viewModelListener != null && this.viewModel != null) {
            this.viewModel.status.removeListener(this.viewModelListener);
        }
        // Dismissing a still-showing dialog here keeps its window from outliving the view.
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!this.busy.booleanValue()) {
            this.dialogCallback.trackEvent(new TrackingEvent('\0', 2));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.busy = Boolean.FALSE;
        // The Activity overload drops the listener when the activity stops, so ClickHandler gets
        // the id only while the activity is running.
        this.repository.getId().addOnCompleteListener(getActivity(), new ClickHandler(26, this));
    }
}
