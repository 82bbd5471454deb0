/*
 * Watches text in the search fragment's input fields, with mode choosing which field's rules
 * apply. In mode 0 (the number field), each non-empty change sends the input, with its whitespace
 * removed, to the tyres search service on the IO scheduler. The result reaches FilterCallback on
 * the main thread, and the field's error is updated from the raw text. Any other mode only clears
 * the manufacturers field's error. beforeTextChanged keeps barcodeFound, set elsewhere in the
 * fragment, true only while large replacements arrive.
 */
package ag.saitow.tyres.android.search.fragments;

import config.AppConstants;
import app.functions.StringHelper;
import app.network.TyresService;
import app.search.FilterCallback;
import app.search.FilterStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

public final class SearchTextWatcher implements TextWatcher {
    public final int mode;
    public final SearchFragment fragment;

    public SearchTextWatcher(SearchFragment searchFragment, int mode) {
        this.mode = mode;
        this.fragment = searchFragment;
    }

    private final void clearEditable(Editable editable) {
    }

    private final void resetEditable(Editable editable) {
    }

    private final void handleTextChange(int start, int count, int after, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0:
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (mode) {
            case 0:
                SearchFragment searchFragment = this.fragment;
                Boolean bool = searchFragment.barcodeFound;
                if (!bool) {
                    return;
                }
                // after is how many characters replace the changed range; a single typed or
                // deleted character clears the flag, while a larger replacement, such as a
                // 13-character value set at once, keeps it true.
                if (after <= 1) {
                    searchFragment.barcodeFound = Boolean.FALSE;
                    return;
                } else {
                    searchFragment.barcodeFound = Boolean.TRUE;
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (mode) {
            case 0:
                if (charSequence.length() > 0) {
                    FilterStore filterStore = this.fragment.viewModel;
                    TyresService apiService = this.fragment.app.getTyresService();
                    // Uses RxJava's subscribe(onNext, onError): results go to the filter store
                    // through FilterCallback, and errors go to StringHelper.
                    apiService.search(AppConstants.platform, AppConstants.language, charSequence.toString().replaceAll("\\s", "")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new FilterCallback(filterStore, 1), new StringHelper(10));
                    // Pattern.matches must match the whole text, so "id42" or "EAN4006" skip
                    // validation, but "ID 42" does not, because the check uses the raw text and
                    // not the stripped query.
                    if (!Pattern.matches("^(?i)ID(\\d+)$", charSequence) && !Pattern.matches("^(?i)EAN(\\d+)$", charSequence)) {
                        // Text must be four or more word characters with nothing else; "205/55"
                        // fails on the slash and "ab1" fails on length, so both show the error.
                        if (!Pattern.matches("^\\w{4,}", charSequence)) {
                            this.fragment.mEnteredNumberErrors.setError(this.fragment.getString(2131886972));
                            return;
                        } else {
                            this.fragment.mEnteredNumberErrors.setErrorEnabled(false);
                            return;
                        }
                    }
                    return;
                }
                // Emptying the field removes any error and sends no request.
                this.fragment.mEnteredNumberErrors.setErrorEnabled(false);
                return;
            default:
                TextInputLayout textInputLayout = this.fragment.mEnteredManufacturersErrors;
                // The manufacturers layout may be absent, so it is checked for null first.
                if (textInputLayout != null) {
                    textInputLayout.setErrorEnabled(false);
                    return;
                }
                return;
        }
    }
}
