/*
 * Binds the activity's toolbar and tab layout from the given view and nulls them on unbind. Unbind
 * can run only once.
 */
package ag.saitow.tyres.android.login.terms_and_privacy;

import ag.saitow.tyres.android.R;

import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

public class TermsAndPrivacyActivity_ViewBinding implements Unbinder {
    public TermsAndPrivacyActivity target;

    public TermsAndPrivacyActivity_ViewBinding(TermsAndPrivacyActivity target, View source) {
        this.target = target;

        // Both lookups are required: a missing id or a view of the wrong type throws with the
        // field's name.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        TermsAndPrivacyActivity target = this.target;
        // A repeated unbind throws, because the first call cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
    }
}
