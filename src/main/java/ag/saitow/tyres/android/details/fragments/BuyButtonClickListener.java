/*
 * Turns a buy tap into a dialog, a consult-mode screen or a checkout launch, using only state held
 * by the owning DetailProductOverviewFragment: its preferences, product state, tyre details and
 * amount selector. Each dialog it opens is stored in a fragment field rather than kept here. The
 * checkout branch first requires a matching payment. It then packs the selected offer and an
 * ordered list of checkout steps into the intent, and after starting the activity it resets the
 * amount selector to its default quantity.
 */
package ag.saitow.tyres.android.details.fragments;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.checkout.CheckoutActivity;
import ag.saitow.tyres.android.consult_mode.ConsultModeActivity;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import analytics.AnalyticsScreen;
import checkoutflow.CheckoutStep;
import app.checkout2.CountryShippingRule;
import app.core.ConfirmDialogBuilder;
import dialogs.FullAccessDialog;
import dialogs.NoMatchingPaymentDialog;
import dialogs.RegisteredDeviceDialog;
import app.checkout.TyresCheckoutType;
import app.product.TyresProduct;

import com.lanvovan.tyre24.network.models.tyres.Tyre;

import java.util.ArrayList;

/**
 * Handles the buy button: blocks unregistered devices or unpaid accounts with a dialog, sends full-access
 * users to consult mode, and otherwise builds a one-item checkout.
 */
public final class BuyButtonClickListener implements View.OnClickListener {

	/**
	 * The fragment that supplies all input and receives the dialogs; the listener holds no state
	 * of its own.
	 */
	public final DetailProductOverviewFragment fragment;

	public BuyButtonClickListener(DetailProductOverviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Without an amount selector there is no quantity to buy, so the tap is ignored in every
		// branch, including the dialog ones.
		if (fragment.amountSelector == null) {
			return;
		}

		if (!fragment.app.preferences.hasAnyPaidAccess() || !fragment.app.preferences.isDeviceActive()) {
			// An unregistered device is reported first; the full-access and confirm dialogs only
			// apply to a registered device of an account without paid access.
			if (!fragment.app.preferences.isDeviceActive()) {
				fragment.registeredDeviceDialog =
						new RegisteredDeviceDialog(fragment.getContext()).show();
			}
			else if (!fragment.app.preferences.hasFullAccess()) {
				fragment.fullAccessDialog = new FullAccessDialog(fragment.activity, R.style.Theme_ConfirmAlert)
						.create();
				fragment.fullAccessDialog.show();
			}
			else {
				// Reached with an active device whose account has full access but no paid access,
				// so only the confirm dialog is shown.
				fragment.pendingDialog = new ConfirmDialogBuilder(fragment.activity).show();
			}

			return;
		}

		// From here on the device is active and paid access exists; full access takes precedence,
		// so such users never reach the payment check below.
		if (fragment.app.preferences.hasFullAccess()) {
			Fragment currentFragment = fragment.getActivity().getSupportFragmentManager()
					.findFragmentById(R.id.detail_layout);

			AnalyticsScreen fragmentScreen = null;

			// The detail layout may hold no fragment, in which case a null screen is passed as the
			// extra.
			if (currentFragment != null) {
				fragmentScreen = AnalyticsScreen.fromClass(
						currentFragment.getClass()
				);
			}

			Intent intent = new Intent(fragment.activity, ConsultModeActivity.class);
			intent.putExtra("analyticsScreenFragmentsEnum", fragmentScreen);

			fragment.startActivity(intent);
		} else {

			// A missing payment match stops checkout with a dialog before any product data is
			// read.
			if (!fragment.productState.paymentMatch.value) {
				fragment.noMatchingPaymentDialog = new NoMatchingPaymentDialog(fragment.getContext())
						.show();
				return;
			}

			final int quantity = fragment.amountSelector.getValue();

			// prepare data for checkout
			ArrayList<TyresProduct> checkoutProducts =
					new ArrayList<>();

			Tyre tyre = fragment.tyreDetails.tyre;

			// A null additional description becomes an empty string, so the product always carries
			// a non-null offer specification.
			String offerSpecification = tyre.additionalDescription != null ?
					tyre.additionalDescription :
					"";

			Double ekPrice;

			// The discount price applies only at exactly 20 pieces and only when one exists:
			// quantity 20 with a discountEkPrice of 95.0 sends 95.0, while quantity 19 or 21, or a
			// null discount, sends ekPrice.
			if (quantity == 20 && fragment.productState.discountEkPrice != null) {
				ekPrice = fragment.productState.discountEkPrice;
			}
			else {
				ekPrice = fragment.productState.ekPrice;
			}

			// The currency is taken from the first entry of the tyre's price list, so that list
			// must not be empty.
			checkoutProducts.add(
					new TyresProduct(
							String.valueOf(tyre.idT24),
							fragment.tyreDetails.tyre.profileName,
							fragment.tyreDetails.tyre.imageUrl,
							quantity,
							ekPrice,
							fragment.tyreDetails.tyre.priceList.get(0).currency,
							fragment.tyreDetails.tyre.description,
							offerSpecification,
							null,
							fragment.tyreDetails.getTyreCategory(),
							fragment.tyreDetails.tyre.is3PMSF,
							fragment.tyreDetails.energyLabel,
							fragment.tyreDetails.wetGripLabel,
							fragment.tyreDetails.noiseLabel,
							fragment.tyreDetails.tyre.requirePalletDelivery
					)
			);

			// Steps appear in the order they are added; the coupon step, when present, is always
			// last.
			ArrayList<CheckoutStep> checkoutViews = new ArrayList<>();
			checkoutViews.add(CheckoutStep.ShippingAddressSelection);
			checkoutViews.add(CheckoutStep.ShippingMethodSelection);
			checkoutViews.add(CheckoutStep.PaymentMethodSelection);
			checkoutViews.add(CheckoutStep.Remark);

			// The coupon step is offered only when the language is not "pl" and the preferences
			// allow coupons; a null language would throw here.
			if (!fragment.app.preferences.getLanguage().equals("pl") && fragment.app.preferences.canUseCoupon()) {
				checkoutViews.add(CheckoutStep.CouponCode);
			}

			// The shipping rule is chosen from the language, the auto-shipping flag, whether the
			// stored payment id equals 22 and whether the tyre needs pallet delivery, and it
			// travels to checkout inside the TyresCheckoutType.
			CountryShippingRule type = CountryShippingRule.Companion.find(
				fragment.app.preferences.getLanguage(),
				fragment.app.preferences.isAutoShipping(),
				fragment.app.preferences.getPaymentId() == 22,
				fragment.tyreDetails.tyre.requirePalletDelivery
			);

			Intent intent = new Intent(fragment.getActivity(), CheckoutActivity.class);
			intent.putExtra("checkoutType", new TyresCheckoutType(type));
			intent.putExtra("distributorId", fragment.productState.distributor.distributorId);
			intent.putExtra("isAnonymousDistributor",
				fragment.productState.hasAnonymousTag());
			intent.putExtra("isMarketplaceDistributor",
				fragment.productState.supportedKeys.contains("marketplace_distributor"));
			intent.putExtra("isOwnStock",
				fragment.productState.ownStock);
			intent.putParcelableArrayListExtra("checkoutProducts",
				checkoutProducts);
			intent.putParcelableArrayListExtra("checkoutViews", checkoutViews);

			// Started from the activity with request code 2, so the result is delivered to the
			// activity's onActivityResult rather than to this fragment.
			fragment.getActivity().startActivityForResult(
					intent,
					2,
					ActivityOptionsCompat.makeBasic().toBundle()
			);

			// After checkout is launched, the selector is reset to productState's default quantity
			// for the fragment's stock quantity and price mode, and for whether the tyre type is
			// "M".
			if (fragment.amountSelector != null) {
				fragment.amountSelector.setValue(fragment.productState.getQuantity(fragment.stockQuantity,
					fragment.tyreDetails.priceMode, fragment.tyreDetails.tyreType.equals("M")));
			}
		}
	}
}
