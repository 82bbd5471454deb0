/*
 * Binds the licenses fragment's RecyclerView from its view and nulls it on unbind, which can
 * happen only once.
 */
package ag.saitow.tyres.android.imprintlicense.fragments.fragments;

import ag.saitow.tyres.android.R;

import butterknife.internal.Utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class LicensesFragment_ViewBinding implements Unbinder {
    public LicensesFragment target;

    public LicensesFragment_ViewBinding(LicensesFragment target, View source) {
        this.target = target;

        // Required lookup: a missing id or a view of the wrong type throws, naming the field.
        target.mRecylerViewLicenses = Utils.findRequiredViewAsType(source, R.id.recyler_view_licenses, "field 'mRecylerViewLicenses'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LicensesFragment target = this.target;
        // A second unbind throws, since the target was cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecylerViewLicenses = null;
    }
}
