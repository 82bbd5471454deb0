/*
 * Handles dialog button clicks for two screens, chosen by mode. Mode 0 answers a camera permission
 * prompt on SearchFragment, and every other mode opens the terms and privacy screen from
 * TyresActivity. The value argument carries each branch's input: a Boolean for mode 0 and a
 * LegalDocumentType otherwise. The constructor takes the target first and the mode second.
 */
package app.handlers;

import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.login.terms_and_privacy.TermsAndPrivacyActivity;
import ag.saitow.tyres.android.search.fragments.SearchFragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityOptionsCompat;

import config.AppConstants;
import legal.LegalDocumentType;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
    public final int mode;
    public final Object target;
    public final Object value;
    
    public DialogClickListener(final Object target, final int mode, final Object value)
    {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i)
    {
        switch (mode)
        {
            case 0:
                SearchFragment searchFragment = (SearchFragment) target;
                searchFragment.getClass();
                // True opens the system app-details settings screen for this package; false
                // launches the camera permission request again. A null value throws when it is
                // unboxed.
                if ((Boolean) value)
                {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // Falls back to the literal package name when the fragment has no activity or
                    // the activity reports no package name.
                    String packageName = searchFragment.getActivity() != null && searchFragment.getActivity().getPackageName() != null ? searchFragment.getActivity().getPackageName() : "ag.saitow.tyres.android";
                    intent.setData(Uri.fromParts("package", packageName, null));
                    searchFragment.startActivity(intent);
                }
                else
                {
                    searchFragment.permissionLauncher.launch("android.permission.CAMERA");
                }
                return;
                
            default:
                int defaultValue = TyresActivity.DEFAULT_VALUE;
                TyresActivity tyresActivity = (TyresActivity) target;
                tyresActivity.getClass();
                Intent intent2 = new Intent(tyresActivity, TermsAndPrivacyActivity.class);
                intent2.putExtra("platform", AppConstants.platform);
                // The document type is passed under "showPdf" next to the platform constant, and
                // the activity is started with basic options.
                intent2.putExtra("showPdf", (LegalDocumentType) value);
                tyresActivity.startActivity(intent2, ActivityOptionsCompat.makeBasic().toBundle());
        }
    }
}
