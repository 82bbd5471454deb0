/*
 * Receives the barcode scanner's result, records in the fragment whether a code came back, and
 * writes the code into the number field, where SearchClickListener later validates it.
 */
package ag.saitow.tyres.android.search.fragments;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class BarcodeResultCallback implements ActivityResultCallback<ActivityResult> {
    public final SearchFragment fragment;

    public BarcodeResultCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        SearchFragment searchFragment = this.fragment;
        Intent data = result.getData();
        // -1 is Activity.RESULT_OK; a cancelled or empty result marks the barcode as not found and
        // leaves the field as it was.
        if (data == null || result.getResultCode() != -1) {
            searchFragment.barcodeFound = Boolean.FALSE;
            return;
        }
        searchFragment.barcodeFound = Boolean.TRUE;
        String code = data.getStringExtra("1");
        String format = result.getData().getStringExtra("2");
        // EAN formats get a prefix so the text matches the EAN pattern checked on search, e.g.
        // "12345670" as EAN_8 becomes "EAN12345670".
        String prefix = format.equals("EAN_8") || format.equals("EAN_13") ? "EAN" : "";
        searchFragment.mEnteredNumber.setText(prefix + code);
    }

}
