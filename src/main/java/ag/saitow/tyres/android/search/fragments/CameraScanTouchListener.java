/*
 * Handles touches on the search field and its drawable, using state held by the SearchFragment. A
 * touch on the drawable clears barcodeFound, then either starts ScannerActivity through
 * barcodeLauncher when camera permission is held, or handles the missing permission. Without
 * permission, it asks the system once, records that it asked in shared preferences, and shows an
 * alert dialog on later tries. Any touch on the field first hides a visible search help view and
 * collapses the most-wanted card, then passes the event to the base listener.
 */
package ag.saitow.tyres.android.search.fragments;


import touch.DrawableTouchListener;

import ag.saitow.tyres.android.search.ScannerActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

public final class CameraScanTouchListener extends DrawableTouchListener {
    public final SearchFragment fragment;

    public CameraScanTouchListener(SearchFragment fragment, AppCompatAutoCompleteTextView appCompatAutoCompleteTextView) {
        this.fragment = fragment;
        this.editText = appCompatAutoCompleteTextView;
    }

    @Override // DrawableTouchListener
    public final void onDrawableTouch(MotionEvent motionEvent) {
        Boolean bool = Boolean.FALSE;
        SearchFragment searchFragment = this.fragment;
        // Cleared before any scan so that SearchTextWatcher ignores text changes until the flag is
        // set again.
        searchFragment.barcodeFound = bool;
        // A result other than 0 (PackageManager.PERMISSION_GRANTED) means the camera permission is
        // not held yet.
        if (ContextCompat.checkSelfPermission(searchFragment.activity, "android.permission.CAMERA") != 0) {
            // When the host asks for a rationale, the dialog is shown with false; with no host
            // this branch is skipped.
            if (searchFragment.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                searchFragment.showAlertDialog(bool);
            } else if (!searchFragment.app.preferences.prefs.getBoolean("requestedCameraPermission", false)) {
                SharedPreferences sharedPreferences = searchFragment.app.preferences.prefs;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("requestedCameraPermission", true);
                edit.apply();
                searchFragment.permissionLauncher.launch("android.permission.CAMERA");
            } else {
                searchFragment.showAlertDialog(Boolean.TRUE);
            }
        } else {
            searchFragment.barcodeLauncher.launch(new Intent(searchFragment.getActivity(), ScannerActivity.class));
        }
        // Turns the event into ACTION_CANCEL (value 3), so any later handling of this same event
        // object treats the gesture as cancelled.
        motionEvent.setAction(3);
    }

    @Override // DrawableTouchListener, android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        SearchFragment searchFragment = this.fragment;
        View view2 = searchFragment.mSearchHelp;
        // Visibility 0 is View.VISIBLE and 8 is View.GONE; the help view is hidden only if it
        // exists and is showing.
        if (view2 != null && view2.getVisibility() == 0) {
            searchFragment.mSearchHelp.setVisibility(8);
            if (searchFragment.mCardViewMostWanted != null) {
                searchFragment.animateMostWantedCard(false);
            }
        }
        super.onTouch(view, motionEvent);
        // The result of super.onTouch is ignored, and false is always returned, so the text field
        // still gets the touch and can take focus and place the cursor.
        return false;
    }
}
