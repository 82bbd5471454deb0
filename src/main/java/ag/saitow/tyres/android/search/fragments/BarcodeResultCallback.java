package ag.saitow.tyres.android.search.fragments;

import android.content.Intent;

import result.ActivityResult;
import result.ActivityResultCallback;

public final class BarcodeResultCallback implements ActivityResultCallback {
    public final SearchFragment fragment;

    public BarcodeResultCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object receiver) {
        ActivityResult result = (ActivityResult) receiver;
        SearchFragment searchFragment = this.fragment;
        Intent data = result.data;
        // -1 is Activity.RESULT_OK; a missing intent or any other result clears barcodeFound.
        if (data == null || result.resultCode != -1) {
            searchFragment.barcodeFound = Boolean.FALSE;
            return;
        }
        searchFragment.barcodeFound = Boolean.TRUE;
        String code = data.getStringExtra("1");
        String format = result.data.getStringExtra("2");
        // EAN_8 and EAN_13 codes get an "EAN" prefix so the number passes the EAN pattern in
        // SearchClickListener.
        String prefix = format.equals("EAN_8") || format.equals("EAN_13") ? "EAN" : "";
        searchFragment.mEnteredNumber.setText(prefix + code);
    }

}
