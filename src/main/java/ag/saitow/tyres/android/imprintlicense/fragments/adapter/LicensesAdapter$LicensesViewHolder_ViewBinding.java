/*
 * Wires the four text views of a licenses row holder to views looked up by id in the row's view,
 * and clears them again on unbind. The constructor does all lookups at once, so the holder's
 * fields are ready as soon as it returns. A binding can be unbound only once.
 */
package ag.saitow.tyres.android.imprintlicense.fragments.adapter;

import ag.saitow.tyres.android.R;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

public class LicensesAdapter$LicensesViewHolder_ViewBinding implements Unbinder {
    public LicensesAdapter.LicensesViewHolder target;

    public LicensesAdapter$LicensesViewHolder_ViewBinding(LicensesAdapter.LicensesViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type fails here with an
        // exception naming the field, so the row layout and the holder must stay in step.
        target.mLicensesTitle = Utils.findRequiredViewAsType(source, R.id.licenses_title, "field 'mLicensesTitle'", TextView.class);
        target.mLicensesUrl = Utils.castView(Utils.findRequiredView(source, R.id.licenses_url, "field 'mLicensesUrl'"), R.id.licenses_url, "field 'mLicensesUrl'", TextView.class);
        target.mLicensesCopyright = Utils.castView(Utils.findRequiredView(source, R.id.licenses_copyright, "field 'mLicensesCopyright'"), R.id.licenses_copyright, "field 'mLicensesCopyright'", TextView.class);
        target.mLicenses = Utils.castView(Utils.findRequiredView(source, R.id.licenses, "field 'mLicenses'"), R.id.licenses, "field 'mLicenses'", TextView.class);
    }

    @Override
    public void unbind() {
        LicensesAdapter.LicensesViewHolder target = this.target;
        // A second unbind call finds the target already cleared and throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields so that any later unbind hits the check above.
        this.target = null;

        target.mLicensesTitle = null;
        target.mLicensesUrl = null;
        target.mLicensesCopyright = null;
        target.mLicenses = null;
    }
}
