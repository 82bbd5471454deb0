/*
 * Fragment for the imprint screen, switching between a domestic layout and a foreign layout filled
 * from per-country string resources. onCreate caches the hosting TyresActivity and the
 * application, and onCreateView, onStart and onResume all rely on them. onCreateView binds every
 * view before calling setCountry, which needs those views. The country comes from the session's
 * platform when logged in, and otherwise from the first configured locale.
 */
package app.ui.fragments;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.models.BreadcrumbItem;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.ActivityUtils;

import app.storage.SessionPreferences;

import breadcrumb.BreadcrumbController;

import config.AppConstants;

import imprint.ImprintClickListener;

import java.util.Locale;

import subscription.SubscriptionFragment;


public class ImprintFragment extends Fragment {
    public TyresApplication application;
    public TextView bic;
    public LinearLayout bankLayout;
    public Button contactButton;
    public LinearLayout domesticLayout;
    public Button foreignContactButton;
    public ViewGroup foreignLayout;
    public TextView iban;
    public TextView taxNumberText;
    public TextView companyName;
    public TextView boardMembers;
    public TextView address;
    public TextView phone;
    public TextView fax;
    public TextView email;
    public TextView registerNumber;
    public TextView registerTaxNumber;
    /**
     * The codes must stay lowercase because setCountry lowercases its input before comparing. A
     * country matching any of the seven gets the foreign layout.
     */
    public final String[] foreignCountryCodes = {"at", "nl", "be", "fr", "lu", "it", "pl"};
    public TyresActivity activity;

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        TyresActivity tyresActivity = (TyresActivity) getActivity();
        this.activity = tyresActivity;
        this.application = (TyresApplication) tyresActivity.getApplication();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.imprint, viewGroup, false);
        this.domesticLayout = (LinearLayout) inflate.findViewById(R.id.domesticLayout);
        this.foreignLayout = (ViewGroup) inflate.findViewById(R.id.foreignLayout);
        this.bankLayout = (LinearLayout) inflate.findViewById(R.id.bankLayout);
        this.companyName = (TextView) inflate.findViewById(R.id.companyName);
        this.boardMembers = (TextView) inflate.findViewById(R.id.boardMembers);
        this.address = (TextView) inflate.findViewById(R.id.address);
        this.phone = (TextView) inflate.findViewById(R.id.phone);
        this.fax = (TextView) inflate.findViewById(R.id.fax);
        this.email = (TextView) inflate.findViewById(R.id.email);
        this.registerNumber = (TextView) inflate.findViewById(R.id.registerNumber);
        this.registerTaxNumber = (TextView) inflate.findViewById(R.id.registerTaxNumber);
        this.iban = (TextView) inflate.findViewById(R.id.iban);
        this.bic = (TextView) inflate.findViewById(R.id.bic);
        this.taxNumberText = (TextView) inflate.findViewById(R.id.taxNumberText);
        this.contactButton = (Button) inflate.findViewById(R.id.contactButton);
        this.foreignContactButton = (Button) inflate.findViewById(R.id.foreignContactButton);
        // The portal's subscription page is reached from here, next to the portal's contact link.
        inflate.findViewById(R.id.subscriptionLink).setOnClickListener(v -> TyresApplication.replaceFragment(this.activity, new SubscriptionFragment(), "SubscriptionFragment"));
        TyresApplication tyresApplication = this.application;
        SessionPreferences sessionPreferences = tyresApplication.preferences;
        // The platform string is lowercased later, so a value such as "PL" still matches "pl".
        if (sessionPreferences.isLoggedIn()) {
            setCountry(sessionPreferences.getPlatform());
        } else {
            Locale selectedLocale;
            // From API 24 the first entry of the locale list is used; older versions read the
            // single locale field.
            if (Build.VERSION.SDK_INT >= 24) {
                selectedLocale = getResources().getConfiguration().getLocales().get(0);
            } else {
                selectedLocale = getResources().getConfiguration().locale;
            }
            // A language-only locale has an empty country, which matches no code and so falls
            // through to the domestic layout.
            setCountry(selectedLocale.getCountry());
        }
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // The drawer is locked each time the fragment resumes, and nothing in this fragment
        // unlocks it.
        this.activity.getDrawerLayout().setDrawerLockMode(1, 8388613);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        BreadcrumbController breadcrumbController = this.activity.breadcrumbNavigator;
        // The trail is cleared first so it holds only the imprint entry, and refresh redraws it.
        breadcrumbController.clear();
        breadcrumbController.add(new BreadcrumbItem(getString(R.string.imprint)));
        breadcrumbController.refresh();
    }

    public final void setCountry(String str) {
        String lowerCase = str.toLowerCase();
        int i = 0;
        // Linear search over the codes. The first match fills the foreign layout and returns, so
        // the loop only ends normally when nothing matched.
        while (true) {
            String[] strArr = this.foreignCountryCodes;
            if (i >= strArr.length) {
                break;
            }
            if (strArr[i].equals(lowerCase)) {
                this.domesticLayout.setVisibility(8);
                this.foreignLayout.setVisibility(0);
                String packageName = getActivity().getPackageName();
                // Resource names are built from a prefix plus the code, for example
                // imprint_foreign_company_name_nl. getIdentifier returns 0 for a missing name and
                // setText(0) throws, so every listed code needs all of these strings.
                this.companyName.setText(getResources().getIdentifier("imprint_foreign_company_name_" + lowerCase, "string", packageName));
                this.boardMembers.setText(getResources().getIdentifier("imprint_foreign_boards_members_" + lowerCase, "string", packageName));
                this.address.setText(getResources().getIdentifier("imprint_foreign_adress_" + lowerCase, "string", packageName));
                this.phone.setText(getResources().getIdentifier("imprint_foreign_phone_" + lowerCase, "string", packageName));
                this.fax.setText(getResources().getIdentifier("imprint_foreign_fax_" + lowerCase, "string", packageName));
                this.email.setText(getResources().getIdentifier("imprint_foreign_email_" + lowerCase, "string", packageName));
                this.registerNumber.setText(getResources().getIdentifier("imprint_foreign_register_" + lowerCase, "string", packageName));
                this.registerTaxNumber.setText(getResources().getIdentifier("imprint_foreign_register_tax_number_" + lowerCase, "string", packageName));
                // The foreign and domestic branches attach the same CONTACT listener, but to
                // different buttons.
                this.foreignContactButton.setOnClickListener(new ImprintClickListener(AppConstants.CONTACT));
                lowerCase.getClass();
                // Belgium, Luxembourg and the Netherlands get their own tax text. Poland gets bank
                // details instead and leaves taxNumberText unchanged. at, fr and it fall to the
                // default, so "fr" shows the Austrian tax text.
                switch (lowerCase) {
                    case "be":
                        this.taxNumberText.setText(R.string.imprint_tax_number_be);
                        return;
                    case "lu":
                        this.taxNumberText.setText(R.string.imprint_tax_number_lu);
                        return;
                    case "nl":
                        this.taxNumberText.setText(R.string.imprint_tax_number_nl);
                        return;
                    case "pl":
                        // The bank section is made visible only when the application allows it,
                        // but the IBAN and BIC are filled either way.
                        if (ActivityUtils.isBankDetailsVisible(this.application)) {
                            this.bankLayout.setVisibility(0);
                        }
                        this.iban.setText(getResources().getIdentifier("imprint_foreign_iban_".concat(lowerCase), "string", packageName));
                        this.bic.setText(getResources().getIdentifier("imprint_foreign_bic_".concat(lowerCase), "string", packageName));
                        return;
                    default:
                        this.taxNumberText.setText(R.string.imprint_tax_number_at);
                        return;
                }
            }
            i++;
        }
        // Reached only when no code matched. The visibilities are the reverse of the foreign
        // branch, and the listener goes on the domestic contact button.
        this.domesticLayout.setVisibility(0);
        this.foreignLayout.setVisibility(8);
        this.contactButton.setOnClickListener(new ImprintClickListener(AppConstants.CONTACT));
    }
}
