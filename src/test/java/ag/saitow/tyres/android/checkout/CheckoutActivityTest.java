/*
 * Drives CheckoutActivity under Robolectric against a local ApiServer whose state (legal
 * acceptance, account status, sign-in, registered device) setUp prepares before each test. There
 * are two ways in: orderFirstOffer goes through the detail screen and the price tap as the app
 * does, while checkoutIntent assembles the same extras by hand for a chosen distributor and step
 * list. open then builds the activity and holds until its shipping methods are loaded. The
 * remaining helpers drive the screen in the order it needs: the address dialog, the four coupon
 * boxes, and order, which ticks the terms, waits for the button to enable and returns the next
 * alert dialog. Every asynchronous server answer is awaited through AccountTestSupport.await
 * before it is asserted.
 */
package ag.saitow.tyres.android.checkout;

import static ag.saitow.tyres.android.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.saitow.tyres.android.AccountTestSupport;
import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.details.fragments.DetailDistributorListFragment;
import ag.saitow.tyres.android.details.fragments.DetailFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;

import app.checkout.TyresCheckoutType;
import app.checkout.shipping.ShippingAddressDialogFragment;
import app.checkout2.CountryShippingRule;
import app.details.adapters.TyreDetailsAdapter;
import app.product.TyresProduct;
import app.search.TyreDetailState;
import app.search.TyreListItem;
import app.search.TyreListPresenter;

import binding.ObservableInt;

import checkoutflow.CheckoutStep;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvovan.tyre24.network.models.tyres.Distributor;
import com.lanvovan.tyre24.network.models.tyres.Tyre;

import config.AppConstants;

import formatting.PriceFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The checkout of a distributor offer against the API server replacement: an order with a manual
 * address and a coupon, the coupon's format check and the server's refusals, the mandatory
 * fields of a manual address, the distributor's conditions, the shipping rules of the platform
 * and a distributor that can't deliver.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {
    private ApiServer server;
    private TyresApplication app;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.startServer();
        server.setLegalAccepted(true);
        // Full access: offers can be ordered.
        server.setAccountStatus(23);
        AccountTestSupport.signIn(server);
        AccountTestSupport.registerDevice(server, "Werkstatt PC", true);
        app = AccountTestSupport.app();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The running app with the user's settings (addresses, access) loaded. */
    private TyresActivity startApp() {
        // setup runs the activity through create, start, resume and visible, so its fragments and
        // views exist before the wait.
        TyresActivity activity = Robolectric.buildActivity(TyresActivity.class).setup().get();
        // Both conditions are awaited because setup returns before the user's addresses and access
        // flag have reached the preferences.
        await(() -> app.preferences.getAddresses() != null && app.preferences.hasFullAccess());
        return activity;
    }

    /**
     * Opens the tyre's detail screen as a result row does and taps the price of its first offer:
     * the checkout the app starts.
     */
    private Intent orderFirstOffer(TyresActivity activity, String itemId) {
        // blockingFirst takes the first emission of the service call, so the tyre is fetched
        // synchronously on the test thread.
        Tyre tyre = app.getTyresService().getTyreDetails(AppConstants.platform, AppConstants.language, itemId).blockingFirst().tyre;
        // The presenter receives the id of the tyre's first price entry; appendTyres then turns
        // the tyre into list items the way a result list is filled.
        TyreListPresenter presenter = new TyreListPresenter(app.getTyresService(), null, "", "", false,
                tyre.priceList.get(0).id, null, 0, false, new ObservableInt(4), null, false);
        presenter.appendTyres(Collections.singletonList(tyre));
        // Only TyreListItem entries carry details; if several exist the last one is kept, and the
        // row stays null when none does.
        TyreDetailState row = null;
        for (Object item : presenter.items) {
            if (item instanceof TyreListItem) {
                row = ((TyreListItem) item).details;
            }
        }
        DetailFragment detail = new DetailFragment();
        Bundle args = new Bundle();
        // The detail fragment gets its tyre from the serializable "result" argument, as it would
        // from a tapped row.
        args.putSerializable("result", row);
        detail.setArguments(args);
        AccountTestSupport.show(activity, detail, "DetailFragment");
        // Each stage is checked in turn: the child list fragment and its view, its adapter, at
        // least one offer, and at least one laid-out child, because
        // findViewHolderForAdapterPosition returns null for a position not yet bound to a view.
        await(() -> offers(detail) != null && offers(detail).getAdapter() != null
                && offers(detail).getAdapter().getItemCount() > 0 && offers(detail).getChildCount() > 0);
        // Position 0 is the first offer, whose price layout starts the checkout when clicked.
        RecyclerView.ViewHolder first = offers(detail).findViewHolderForAdapterPosition(0);
        ((TyreDetailsAdapter.TyreViewHolder) first).content.priceLayout.performClick();
        // The price tap starts the checkout for a result, so the intent comes from the for-result
        // queue; the test later feeds a result code back to the main activity for it.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(intent);
        return intent;
    }

    /** The offer list of the detail screen, once it has its view. */
    private static RecyclerView offers(DetailFragment detail) {
        // The offer list lives among the detail fragment's child fragments, so the recursive find
        // is needed.
        DetailDistributorListFragment list = find(detail.getChildFragmentManager(), DetailDistributorListFragment.class);
        // Returns null until both the fragment and its view exist, which lets callers use it
        // inside a wait condition.
        return list == null || list.getView() == null ? null : list.getView().findViewById(R.id.rv_distributors);
    }

    /** The checkout of 4 pieces of the tyre at the distributor, with the extras the app puts. */
    private Intent checkoutIntent(String itemId, int distributorId, boolean marketplace, boolean coupon) {
        Tyre tyre = app.getTyresService().getTyreDetails(AppConstants.platform, AppConstants.language, itemId).blockingFirst().tyre;
        Distributor distributor = null;
        // The fixed postcode argument is passed to fetchDistributors; the loop keeps the last
        // distributor whose id matches and leaves null if none does.
        for (Distributor d : app.getTyresService().fetchDistributors(AppConstants.platform, AppConstants.language, itemId, "10115").blockingFirst()) {
            if (d.distributorId == distributorId) {
                distributor = d;
            }
        }
        // Tyre type "C" maps to kind "S"; any other type maps to "T".
        String kind = tyre.type.equals("C") ? "S" : "T";
        ArrayList<TyresProduct> products = new ArrayList<>();
        // Quantity is 4; without a matching distributor the piece price is 100.0, otherwise it is
        // parsed from the distributor's "ek" price string.
        products.add(new TyresProduct(String.valueOf(tyre.idT24), tyre.profileName, tyre.imageUrl, 4,
                distributor == null ? 100.0 : Double.parseDouble(distributor.getPriceByType("ek")), tyre.priceList.get(0).currency,
                tyre.description, "", null, kind, tyre.is3PMSF, "B", "A", "70", tyre.requirePalletDelivery));
        // The steps are copied into an ArrayList because Arrays.asList is fixed-size and the
        // coupon step may still be appended.
        ArrayList<CheckoutStep> steps = new ArrayList<>(Arrays.asList(CheckoutStep.ShippingAddressSelection,
                CheckoutStep.ShippingMethodSelection, CheckoutStep.PaymentMethodSelection, CheckoutStep.Remark));
        // Only with the coupon step in the list does the screen offer the four coupon boxes.
        if (coupon) {
            steps.add(CheckoutStep.CouponCode);
        }
        // The shipping rule is looked up for "de" with all three flags false; it is the rule whose
        // limit and fee the shipping test checks.
        return new Intent(app, CheckoutActivity.class)
                .putExtra("checkoutType", new TyresCheckoutType(CountryShippingRule.Companion.find("de", false, false, false)))
                .putExtra("distributorId", distributorId)
                .putExtra("isAnonymousDistributor", false)
                .putExtra("isMarketplaceDistributor", marketplace)
                .putExtra("isOwnStock", false)
                .putParcelableArrayListExtra("checkoutProducts", products)
                .putParcelableArrayListExtra("checkoutViews", steps);
    }

    private static CheckoutActivity open(Intent intent) {
        // The wait below treats a non-empty shipping method spinner as the sign that the
        // distributor's data has arrived.
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        // The distributor is in once its shipping methods are offered.
        await(() -> {
            android.widget.Spinner methods = checkout.findViewById(R.id.shipping_method_spinner);
            return methods != null && methods.getAdapter() != null && methods.getAdapter().getCount() > 0;
        });
        return checkout;
    }

    /**
     * Depth-first search through the fragment tree: each fragment is tested before its children,
     * and children are only searched for added fragments, since getChildFragmentManager throws for
     * a fragment that is not attached.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        // Null when no fragment of the requested type is present anywhere in the tree.
        return null;
    }

    private static ShippingAddressDialogFragment openAddressDialog(CheckoutActivity checkout) {
        // The change button shows the address dialog as a fragment of the checkout's own fragment
        // manager.
        checkout.findViewById(R.id.shipping_address_change_button).performClick();
        // The view is awaited too, because the dialog's form fields can only be found once it has
        // been created.
        await(() -> find(checkout.getSupportFragmentManager(), ShippingAddressDialogFragment.class) != null
                && find(checkout.getSupportFragmentManager(), ShippingAddressDialogFragment.class).getView() != null);
        return find(checkout.getSupportFragmentManager(), ShippingAddressDialogFragment.class);
    }

    /** Chooses the manual address in the dialog, types the fields, ticks neutral shipping if asked and saves. */
    private static ShippingAddressDialogFragment saveManualAddress(CheckoutActivity checkout, String name, String street, String zip, String city, boolean neutral) {
        ShippingAddressDialogFragment dialog = openAddressDialog(checkout);
        View form = dialog.getView();
        form.findViewById(R.id.shipping_address_dialog_manual_radio_button).performClick();
        ((EditText) form.findViewById(R.id.shipping_address_dialog_manual_name_edit_text)).setText(name);
        ((EditText) form.findViewById(R.id.shipping_address_dialog_manual_street_edit_text)).setText(street);
        ((EditText) form.findViewById(R.id.shipping_address_dialog_manual_zip_edit_text)).setText(zip);
        ((EditText) form.findViewById(R.id.shipping_address_dialog_manual_city_edit_text)).setText(city);
        if (neutral) {
            // A click toggles the box, so it is clicked once and only when neutral shipping is
            // asked for.
            form.findViewById(R.id.shipping_address_dialog_manual_neutral_check_box).performClick();
        }
        // The dialog is returned even when the save is refused, so callers can check that it is
        // still added and which fields carry errors.
        form.findViewById(R.id.shipping_address_dialog_save_button).performClick();
        await(() -> true);
        return dialog;
    }

    private static void typeCoupon(Activity checkout, String... parts) {
        // The four boxes are filled in order; parts must hold at least four entries or the loop
        // throws ArrayIndexOutOfBoundsException.
        int[] boxes = {R.id.coupon_code_1_edit_text, R.id.coupon_code_2_edit_text, R.id.coupon_code_3_edit_text, R.id.coupon_code_4_edit_text};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) checkout.findViewById(boxes[i])).setText(parts[i]);
        }
    }

    private static String couponMessage(Activity checkout) {
        return ((TextView) checkout.findViewById(R.id.coupon_code_message)).getText().toString();
    }

    /** Accepts the terms and orders; the answer is the dialog that follows. */
    private static AlertDialog order(CheckoutActivity checkout) {
        // The dialog shown before ordering is remembered so the wait can tell a new dialog apart
        // from an older one still reported as latest.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        checkout.findViewById(R.id.order_terms_checkbox).performClick();
        View orderButton = checkout.findViewById(R.id.order_terms_button);
        // The order button is only clicked once it is enabled after the terms are ticked.
        await(orderButton::isEnabled);
        orderButton.performClick();
        // Both a success and a refusal end in a new alert dialog, so the same helper serves both
        // outcomes.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void anOfferIsOrderedWithAManualAddressAndACouponAndTheSearchFollows() {
        TyresActivity main = startApp();
        // The intent comes from the real price tap, so the assertion below also checks which
        // activity the detail screen starts.
        Intent intent = orderFirstOffer(main, "W1002");
        assertEquals(CheckoutActivity.class.getName(), intent.getComponent().getClassName());
        CheckoutActivity checkout = open(intent);

        saveManualAddress(checkout, "Reifen Schmidt", "Gartenweg 5", "20095", "Hamburg", false);
        // The shipping section shows the new street once the saved manual address has been
        // applied.
        await(() -> AccountTestSupport.showsText(checkout.findViewById(R.id.checkout_shipping), "Gartenweg 5"));

        // Four boxes of three characters pass the local format check, so the code is sent to the
        // server, which accepts it.
        typeCoupon(checkout, "AAA", "BBB", "CCC", "DDD");
        await(() -> checkout.findViewById(R.id.coupon_code_valid).isShown());
        // The expected value is formatted with the app's own PriceFormatter, so the check follows
        // whatever format the app uses for 10.0 EUR.
        String value = PriceFormatter.format(10.0, "EUR");
        assertTrue(couponMessage(checkout), couponMessage(checkout).contains(value));

        AlertDialog success = order(checkout);
        // The success message must contain the order number from the server and repeat the coupon
        // value.
        assertTrue(message(success), message(success).contains("O-1"));
        assertTrue(message(success), message(success).contains(value));

        // The coupon is used up now.
        assertEquals(Collections.singletonList("coupon_already_used"), app.getTyresService()
                .validateCoupon(AppConstants.platform, AppConstants.language, "AAA-BBB-CCC-DDD", "R").blockingFirst().data.errors);

        // Closing goes back to the app's search.
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button finishes the checkout, and its result code must be RESULT_SEARCH.
        await(checkout::isFinishing);
        assertEquals(CheckoutActivity.RESULT_SEARCH, shadowOf(checkout).getResultCode());
        // Robolectric does not hand the result to the calling activity by itself, so it is
        // delivered to the main activity here, which must then resume its search fragment.
        shadowOf(main).receiveResult(intent, CheckoutActivity.RESULT_SEARCH, null);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("SearchFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("SearchFragment").isResumed());
    }

    @Test
    public void theOrderOfAnAccountWithoutPaidAccessIsRefused() {
        startApp();
        // Distributor 7, marketplace flag set, no coupon step.
        CheckoutActivity checkout = open(checkoutIntent("W1002", 7, true, false));
        // The status drops to 0 only after the screen has opened, so loading succeeds and the
        // refusal can only come from the order request.
        server.setAccountStatus(0);
        AlertDialog refused = order(checkout);
        // startsWith leaves room for text that follows the generic order error in the message.
        assertTrue(message(refused), message(refused).startsWith(checkout.getString(R.string.checkout_order_error)));
    }

    @Test
    public void aCouponNeedsFourBoxesOfThreeAndTheServersConsent() {
        startApp();
        // The last argument set to true appends the coupon step, so the coupon boxes are present.
        CheckoutActivity checkout = open(checkoutIntent("W1002", 7, true, true));
        // Nothing is checked yet, so there is no message.
        assertFalse(checkout.findViewById(R.id.coupon_code_message).isShown());

        // A box of two characters fails the format check without asking the server.
        typeCoupon(checkout, "AAA", "BB", "CCC", "DDD");
        await(() -> checkout.findViewById(R.id.coupon_code_invalid).isShown());
        // The invalid marker and the generic invalid-coupon text both come from the local check
        // alone.
        assertEquals(checkout.getString(R.string.code_coupon_message_invalid_coupon), couponMessage(checkout));

        // The server's error key decides the message: expired, used up, unknown.
        typeCoupon(checkout, "OLD", "CDE", "FGH", "IJK");
        // Each code below yields a different server answer; the wait is on the matching string
        // resource appearing as the message.
        await(() -> couponMessage(checkout).equals(checkout.getString(R.string.code_expired)));
        // A refused code shows the invalid marker and hides the valid one.
        assertTrue(checkout.findViewById(R.id.coupon_code_invalid).isShown());
        assertFalse(checkout.findViewById(R.id.coupon_code_valid).isShown());

        typeCoupon(checkout, "USD", "ONC", "EAL", "RDY");
        await(() -> couponMessage(checkout).equals(checkout.getString(R.string.coupon_already_used)));

        typeCoupon(checkout, "XYZ", "XYZ", "XYZ", "XYZ");
        await(() -> couponMessage(checkout).equals(checkout.getString(R.string.no_valid_coupon_available)));
    }

    @Test
    public void aManualAddressWithAnEmptyFieldIsRefused() {
        startApp();
        CheckoutActivity checkout = open(checkoutIntent("W1002", 7, true, false));
        // Before the dialog is used, the shipping section shows the address the screen
        // preselected.
        assertTrue(AccountTestSupport.showsText(checkout.findViewById(R.id.checkout_shipping), "Hauptstrasse 1"));

        // Only the city is left empty; the other three fields are filled.
        ShippingAddressDialogFragment dialog = saveManualAddress(checkout, "Reifen Schmidt", "Gartenweg 5", "20095", "", false);
        // The dialog stays, the city shows the mandatory field error and the address is kept.
        assertTrue(dialog.isAdded());
        TextInputLayout city = dialog.getView().findViewById(R.id.shipping_address_dialog_manual_city_layout);
        // String.valueOf turns the CharSequence error into a String, and a missing error into
        // "null", so the comparison fails plainly if no error is set.
        assertEquals(checkout.getString(R.string.common_mandatory_field), String.valueOf(city.getError()));
        TextInputLayout name = dialog.getView().findViewById(R.id.shipping_address_dialog_manual_name_layout);
        // Filled fields carry no error; only the empty one is marked.
        assertEquals(null, name.getError());
        assertTrue(AccountTestSupport.showsText(checkout.findViewById(R.id.checkout_shipping), "Hauptstrasse 1"));
        // The refused address does not replace the preselected one in the shipping section.
        assertFalse(AccountTestSupport.showsText(checkout.findViewById(R.id.checkout_shipping), "Gartenweg 5"));
    }

    @Test
    public void aManualAddressWithNeutralShippingShowsTheDistributorsNeutralFee() {
        startApp();
        CheckoutActivity checkout = open(checkoutIntent("W1002", 7, true, false));
        TextView surcharge = checkout.findViewById(R.id.shipping_address_surcharge);
        // Before any manual address the fee disclaimer shows a fee of 0.0 EUR.
        assertEquals(checkout.getString(R.string.fee_disclaimer, PriceFormatter.format(0.0, "EUR")), surcharge.getText().toString());

        saveManualAddress(checkout, "Reifen Schmidt", "Gartenweg 5", "20095", "Hamburg", true);
        // With neutral shipping ticked on the manual address, the disclaimer's fee rises to the
        // distributor's 2.5 EUR.
        await(() -> surcharge.getText().toString().equals(checkout.getString(R.string.fee_disclaimer, PriceFormatter.format(2.5, "EUR"))));
    }

    @Test
    public void theDistributorsConditionsOpenInTheirScreen() {
        startApp();
        CheckoutActivity checkout = open(checkoutIntent("W1002", 7, true, false));

        checkout.findViewById(R.id.order_terms_delivery_link).performClick();
        // The link click starts the condition screen, and the conditions travel to it as intent
        // extras.
        Intent terms = shadowOf(checkout).getNextStartedActivity();
        assertEquals(CheckoutConditionActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("termsOfDelivery", terms.getStringExtra("conditionType"));
        assertEquals("Delivery to the invoice or delivery address.", terms.getStringExtra("conditionText"));

        // The condition screen takes its title from the condition type and its body from the text
        // extra.
        CheckoutConditionActivity condition = Robolectric.buildActivity(CheckoutConditionActivity.class, terms).setup().get();
        assertEquals(checkout.getString(R.string.termsOfDelivery), condition.getSupportActionBar().getTitle().toString());
        assertEquals("Delivery to the invoice or delivery address.", condition.viewBinding.conditionText.getText().toString());

        checkout.findViewById(R.id.order_terms_conditions_link).performClick();
        Intent conditions = shadowOf(checkout).getNextStartedActivity();
        assertEquals("termsAndConditions", conditions.getStringExtra("conditionType"));
        assertEquals("Payment within 14 days.", conditions.getStringExtra("conditionText"));

        // Without a text there is nothing to show.
        CheckoutConditionActivity empty = Robolectric.buildActivity(CheckoutConditionActivity.class,
                new Intent(app, CheckoutConditionActivity.class).putExtra("conditionType", "termsOfDelivery")).setup().get();
        // With no conditionText extra, the screen is already finishing once setup returns.
        assertTrue(empty.isFinishing());
    }

    @Test
    public void thePlatformChargesShippingBelowItsLimitButNotForMarketplaceOrders() {
        startApp();
        // 4 tyres cost more than the German limit of 59: no shipping.
        CheckoutActivity above = open(checkoutIntent("W1002", 7, false, false));
        String free = PriceFormatter.format(0.0, "EUR");
        await(() -> ((TextView) above.findViewById(R.id.summary_fee)).getText().toString().equals(free));

        // Below the limit (a 1 EUR product) the basic rule's 3.90 is charged, unless the
        // distributor is a marketplace one.
        Intent cheap = checkoutIntent("W1002", 7, false, false);
        // The product is replaced by one of quantity 1 at a piece price of 1.0, and the list is
        // put back under the same key.
        ArrayList<TyresProduct> products = cheap.getParcelableArrayListExtra("checkoutProducts");
        TyresProduct product = products.get(0);
        // 1 piece at 1.0 gives an order total of 1.0 EUR, below the limit, so the 3.9 EUR fee
        // applies.
        products.set(0, new TyresProduct(product.getId(), product.getName(), product.getImageUrl(), 1, 1.0, product.getCurrencyCode(),
                product.getDescription(), product.getCaption(), null, product.getTyreType(), product.is3PMSF(), "B", "A", "70", false));
        cheap.putParcelableArrayListExtra("checkoutProducts", products);
        CheckoutActivity below = open(cheap);
        String charged = PriceFormatter.format(3.9, "EUR");
        await(() -> ((TextView) below.findViewById(R.id.summary_fee)).getText().toString().equals(charged));

        // putExtra changes the same intent in place, so this checkout differs from the previous
        // one only in the marketplace flag.
        CheckoutActivity marketplace = open(cheap.putExtra("isMarketplaceDistributor", true));
        await(() -> ((TextView) marketplace.findViewById(R.id.summary_fee)).getText().toString().equals(free));
    }

    @Test
    public void aDistributorWithoutStockForTheQuantityIsReported() {
        startApp();
        Intent intent = checkoutIntent("W1002", 7, true, false);
        ArrayList<TyresProduct> products = intent.getParcelableArrayListExtra("checkoutProducts");
        TyresProduct product = products.get(0);
        // The quantity becomes 400, with the piece price and other fields carried over from the
        // original product.
        products.set(0, new TyresProduct(product.getId(), product.getName(), product.getImageUrl(), 400, product.getPiecePrice(),
                product.getCurrencyCode(), product.getDescription(), product.getCaption(), null, product.getTyreType(), product.is3PMSF(),
                "B", "A", "70", false));
        intent.putParcelableArrayListExtra("checkoutProducts", products);
        // open is not used, since its wait for loaded shipping methods would not end here; the
        // wait is for the error dialog instead.
        Robolectric.buildActivity(CheckoutActivity.class, intent).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(app.getString(R.string.checkout_error_no_distributor), message(ShadowAlertDialog.getLatestAlertDialog()));
    }
}
