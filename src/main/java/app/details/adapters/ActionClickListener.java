/*
 * Handles clicks for two unrelated uses, and the action code given at construction picks which one
 * runs. TyreDetailsAdapter wires action 0 to an offer row's price area. That action checks access
 * and payment, packs the chosen offer into a one-item product list together with a list of
 * checkout steps, and starts CheckoutActivity for a result. Any other action treats the owner as a
 * SubscriptionFragment and opens a subscription page built from a URL template. The three Object
 * fields are cast differently for each action, so the constructor arguments must match the chosen
 * action.
 */
package app.details.adapters;

import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.checkout.CheckoutActivity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;


import app.product.TyresProduct;

import app.checkout.TyresCheckoutType;
import app.checkout2.CountryShippingRule;

import checkoutflow.CheckoutStep;

import dialogs.FullAccessDialog;
import dialogs.NoMatchingPaymentDialog;
import dialogs.RegisteredDeviceDialog;



import zensalor.ListState;
import zensalor.TyreOffer;

import subscription.SubscriptionFragment;

import com.lanvovan.tyre24.network.models.tyres.Tyre;

import java.io.Serializable;
import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    public final Serializable payload;
    public final Object owner;
    public final Object extra;
    public final int action;

    /**
     * Arguments map in order to owner, payload, extra and action. For action 0 they are the
     * adapter, the row's TyreOffer and its TyreViewHolder. For any other action they are the
     * fragment, a country string and a language string.
     */
    public ActionClickListener(Object obj, Serializable serializable, Object obj2, int i) {
        this.action = i;
        this.owner = obj;
        this.payload = serializable;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        Tyre tyre;

        switch (this.action) {
            case 0:
                TyreDetailsAdapter tyreDetailsAdapter = (TyreDetailsAdapter) this.owner;
                TyresApplication tyresApplication = tyreDetailsAdapter.app;
                AppCompatActivity activity = tyreDetailsAdapter.context;
                // Checkout needs both full access and an active device. When either check fails,
                // the branches below pick the dialog, and an inactive device takes precedence: a
                // device that is inactive and also lacks full access gets the registered-device
                // dialog, not the full-access one.
                if (tyresApplication.preferences.hasFullAccess() && tyresApplication.preferences.isDeviceActive()) {
                    TyreOffer tyreOffer = (TyreOffer) this.payload;
                    // An offer whose payment doesn't match is blocked unless preferences say to
                    // skip the payment check.
                    if (tyreOffer.paymentMatch.value || tyresApplication.preferences.skipsPaymentCheck()) {
                        TyreDetailsAdapter.TyreViewHolder tyreViewHolder = (TyreDetailsAdapter.TyreViewHolder) this.extra;
                        // The quantity currently shown in the row's selector becomes the product
                        // count and also decides which price is used below.
                        int value = tyreViewHolder.content.amountSelector.getValue();
                        ListState listState = tyreDetailsAdapter.details;
                        ArrayList checkoutItems = new ArrayList();
                        tyre = tyreDetailsAdapter.state.tyre;
                        String additionalDescription = tyre.additionalDescription;
                        // A missing additional description is passed as an empty string rather
                        // than null.
                        if (additionalDescription == null) {
                            additionalDescription = "";
                        }
                        // A quantity of exactly 20 uses the discounted price of the row's offer when
                        // one exists; any other quantity uses the normal price. The currency is
                        // taken from the first price-list entry, so that list must not be empty.
                        checkoutItems.add(new TyresProduct(String.valueOf(tyre.idT24), tyre.profileName, tyre.imageUrl, value, ((value != 20 || tyreOffer.discountEkPrice == null) ? tyreOffer.ekPrice : tyreOffer.discountEkPrice).doubleValue(), tyre.priceList.get(0).currency, tyre.description, additionalDescription, null, tyreDetailsAdapter.state.getTyreCategory(), tyre.is3PMSF, tyreDetailsAdapter.state.energyLabel, tyreDetailsAdapter.state.wetGripLabel, tyreDetailsAdapter.state.noiseLabel, tyre.requirePalletDelivery));
                        ArrayList views = new ArrayList();
                        views.add(CheckoutStep.ShippingAddressSelection);
                        views.add(CheckoutStep.ShippingMethodSelection);
                        views.add(CheckoutStep.PaymentMethodSelection);
                        views.add(CheckoutStep.Remark);
                        // The coupon step is added last, and never for Polish, as on the overview's
                        // buy button.
                        if (!tyresApplication.preferences.getLanguage().equals("pl") && tyresApplication.preferences.canUseCoupon()) {
                            views.add(CheckoutStep.CouponCode);
                        }

                        // The shipping rule is looked up from the language, the auto-shipping
                        // flag, whether the stored payment id equals 22, and whether the tyre
                        // needs pallet delivery.
                        CountryShippingRule checkoutConfig = CountryShippingRule.Companion.find(tyresApplication.preferences.getLanguage(), tyresApplication.preferences.isAutoShipping(), (tyresApplication.preferences.getPaymentId() == 22), tyre.requirePalletDelivery);
                        Intent intent = new Intent(activity, CheckoutActivity.class);
                        intent.putExtra("checkoutType", new TyresCheckoutType(checkoutConfig));
                        intent.putExtra("distributorId", tyreOffer.distributor.distributorId);
                        intent.putExtra("isAnonymousDistributor", tyreOffer.hasAnonymousTag());
                        // The marketplace flag is true only when the offer's supportedKeys contain
                        // the marketplace distributor key.
                        intent.putExtra("isMarketplaceDistributor", tyreOffer.supportedKeys.contains("marketplace_distributor"));
                        intent.putExtra("isOwnStock", tyreOffer.ownStock);
                        intent.putParcelableArrayListExtra("checkoutProducts", checkoutItems);
                        intent.putParcelableArrayListExtra("checkoutViews", views);

                        // Checkout is launched for a result under request code 2 on the details
                        // activity held by the adapter.
                        activity.startActivityForResult(intent, 2, ActivityOptionsCompat.makeBasic().toBundle());
                        // Once checkout has started, the chosen quantity is stored on the offer as
                        // its displayMode and then set back on the selector.
                        tyreOffer.displayMode = value;
                        tyreViewHolder.content.amountSelector.setValue(value);
                    } else {
                        // Each dialog is kept on an adapter field and replaces whatever dialog
                        // that field held before.
                        tyreDetailsAdapter.confirmDialog = new NoMatchingPaymentDialog(activity).show();
                    }
                } else if (!tyresApplication.preferences.isDeviceActive()) {
                    tyreDetailsAdapter.unlockDialog = new RegisteredDeviceDialog(activity).show();
                } else {
                    tyreDetailsAdapter.errorDialog = new FullAccessDialog(activity, 0).show();
                }
                return;
            default:
                Fragment fragment = (SubscriptionFragment) this.owner;
                // The "country" placeholder in the template is replaced by payload and then
                // "language" by extra. Both must be Strings, or the casts throw.
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://portal.example/country/language/subscription".replace("country", (String) this.payload).replace("language", (String) this.extra))));
                return;
        }
    }
}
