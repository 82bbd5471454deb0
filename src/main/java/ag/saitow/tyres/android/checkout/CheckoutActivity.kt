/*
 * Wires three activity-scoped view models to the checkout screen. onCreate subscribes to the
 * title, the flag, the offer items and the error and order-result streams. On first creation it
 * also adds one CheckoutProductFragment per product, plus the shipping, summary and terms
 * fragments. On first creation only, onPostCreate then pushes the intent's checkout type,
 * products, distributor id, quantity and flags into the view models. Dialogs end the flow: error
 * dialogs just inform, while the success dialog closes only through its buttons, which set the
 * result and finish. All subscriptions share compositeDisposable, cleared in onDestroy.
 */
package ag.saitow.tyres.android.checkout

import ag.saitow.tyres.android.R
import ag.saitow.tyres.android.checkout.exceptions.NoDistributorFoundException
import android.app.AlertDialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.checkout.TyresCheckoutType
import app.checkout.model.OrderErrorMessageData
import app.checkout.model.OrderSuccessMessageData
import app.checkout.shipping.CheckoutProductFragment
import app.checkout.ui.CheckoutMessageFormatter
import app.product.CartItem
import checkout2.CheckoutViewModel
import checkout2.CheckoutViewModel2
import checkout2.OfferListViewModel
import checkoutflow.CheckoutStep
import com.gojuno.koptional.Some
import config.AppConstants
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import shipping.CheckoutShippingFragment
import shipping.ShippingSummaryFragment
import terms.OrderTermsFragment

/**
 * The one-item checkout a distributor offer starts: the products, the steps the caller lists in
 * "checkoutViews" (address, shipping and payment method, remark, coupon), the sums, the terms and
 * the order. After the order it returns RESULT_SEARCH, or RESULT_PREMIUM_ACCESS when the user
 * follows the premium offer of the success message.
 */
class CheckoutActivity : AppCompatActivity(), HasAndroidInjector {

    /**
     * Must be set before onCreate requests the view models; reading a lateinit before then throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Returned by androidInjector, so components that take their injector from this activity get
     * this one.
     */
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    private lateinit var checkoutViewModel: CheckoutViewModel2
    private lateinit var addressViewModel: CheckoutViewModel
    private lateinit var offerListViewModel: OfferListViewModel
    /**
     * Filled from the "checkoutProducts" extra in onCreate and read again in onPostCreate, which
     * runs later.
     */
    private lateinit var products: ArrayList<CartItem>
    private val compositeDisposable = CompositeDisposable()

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so the lateinit fields are set before super.onCreate re-creates
        // any saved fragments.
        AndroidInjection.inject(this)
        AppConstants.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar)!!)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // All three use this activity as owner, so they outlive a configuration change.
        checkoutViewModel = ViewModelProvider(this, viewModelFactory)[CheckoutViewModel2::class.java]
        addressViewModel = ViewModelProvider(this, viewModelFactory)[CheckoutViewModel::class.java]
        offerListViewModel = ViewModelProvider(this, viewModelFactory)[OfferListViewModel::class.java]
        // A missing extra gives an empty list: no product fragments are added, and shipping
        // receives an empty currency.
        products = intent.getParcelableArrayListExtra<CartItem>("checkoutProducts") ?: arrayListOf()
        val steps = intent.getParcelableArrayListExtra<CheckoutStep>("checkoutViews") ?: arrayListOf()

        val flag = findViewById<ImageView>(R.id.checkout_flag)!!
        val flagSetter = ImageResourceSetter(1, flag, ImageView::class.java, "setImageResource", "setImageResource(I)V", 0)
        // Each subscription lives until onDestroy clears compositeDisposable.
        checkoutViewModel.title.subscribe { supportActionBar?.title = it }.addTo(compositeDisposable)
        // The subtitle names the flag drawable of the distributor's country; without one the flag
        // is hidden.
        checkoutViewModel.subtitle
            .map { resources.getIdentifier(it, "drawable", packageName) }
            .subscribe {
                flag.visibility = if (it != 0) View.VISIBLE else View.GONE
                // 0 is getIdentifier's not-found value, so only a resolved drawable id is set.
                if (it != 0) flagSetter(it)
            }
            .addTo(compositeDisposable)
        val itemsSetter = OfferItemsSetter(1, checkoutViewModel, CheckoutViewModel2::class.java, "showItems", "showItems(Ljava/util/List;)V", 0)
        // The items change when onPostCreate feeds the products to
        // offerListViewModel.itemsChanges; each new list goes on to itemsSetter.
        offerListViewModel.items.subscribe { itemsSetter(it) }.addTo(compositeDisposable)
        // The two error streams open information dialogs, and the success stream opens the closing
        // dialog.
        checkoutViewModel.lastError.subscribe(::showError).addTo(compositeDisposable)
        checkoutViewModel.orderError.subscribe(::showOrderError).addTo(compositeDisposable)
        checkoutViewModel.orderSuccess.subscribe(::showOrderSuccess).addTo(compositeDisposable)

        // After re-creation the fragment manager restores these fragments itself; adding them
        // again would duplicate every section.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            products.forEachIndexed { position, product ->
                transaction.add(R.id.checkout_products, CheckoutProductFragment.newInstance(product, position))
            }
            // Shipping gets the first product's currencyCode, or an empty string when there are no
            // products.
            transaction
                .add(R.id.checkout_shipping, CheckoutShippingFragment.newInstance(steps, products.firstOrNull()?.currencyCode ?: ""))
                .add(R.id.checkout_summary, ShippingSummaryFragment())
                .add(R.id.checkout_terms, OrderTermsFragment())
                .commit()
        }
    }

    /**
     * The order's data reach the view models once the sections listen, that is after onStart.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs only on first creation, so a re-created screen does not get the intent's data
        // pushed again.
        if (savedInstanceState != null) return
        val checkoutType = intent.getParcelableExtra<TyresCheckoutType>("checkoutType")
        val ownStock = intent.getBooleanExtra("isOwnStock", false)
        // Without a checkoutType extra, neither view model receives a type.
        checkoutType?.let(checkoutViewModel.shippingParcelable::onNext)
        checkoutViewModel.setFormValid(intent.getBooleanExtra("isMarketplaceDistributor", false))
        checkoutViewModel.setSubmitEnabled(ownStock)
        // Both streams get the same list: the offer list's items and the initial selection.
        offerListViewModel.itemsChanges.onNext(products)
        checkoutViewModel.initialSelection.onNext(products)
        // The distributor is looked up by its id among those with stock for the quantity, among
        // the anonymous ones if it is anonymous.
        checkoutViewModel.distributorId = intent.getIntExtra("distributorId", 0).toString()
        // Quantity comes from the first product, or 0 with no products. A missing distributorId
        // extra above becomes the string "0".
        checkoutViewModel.setQuantity(products.firstOrNull()?.quantity ?: 0)
        checkoutViewModel.setTermsAccepted(intent.getBooleanExtra("isAnonymousDistributor", false))
        addressViewModel.setProducts(products)
        checkoutType?.let(addressViewModel::setCheckoutType)
        addressViewModel.setPrivacyAccepted(ownStock)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes every subscription, so the streams stop reaching the destroyed
        // activity.
        compositeDisposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up closes the checkout without setResult, so the caller gets the default cancelled
            // result.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showError(error: Exception) {
        // NoDistributorFoundException gets its own text; any other error gets the generic one.
        val message = if (error is NoDistributorFoundException) R.string.checkout_error_no_distributor else R.string.checkout_error_generic
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.close, null)
            .show()
    }

    /**
     * The server's message for a refused order, else the error codes of its lines.
     */
    private fun showOrderError(data: OrderErrorMessageData) {
        // A blank server message counts as missing.
        val serverMessage = data.order?.message?.takeIf { it.isNotBlank() }
        // Per-offer meta takes precedence over the order's meta, and entries without an errorCode
        // are dropped. With no meta at all, codes is empty.
        val codes = (data.offerMeta ?: data.order?.meta)?.mapNotNull { it.errorCode }.orEmpty()
        val message = StringBuilder(getString(R.string.checkout_order_error))
        // Example: with no server message and codes A1 and B2, the generic text is followed by A1
        // and B2, each on its own line. With neither, only the generic text shows.
        if (serverMessage != null) message.append("\n").append(serverMessage)
        else if (codes.isNotEmpty()) message.append("\n").append(codes.joinToString("\n"))
        AlertDialog.Builder(this)
            .setTitle(R.string.checkout_order_error_title)
            .setMessage(message)
            .setPositiveButton(R.string.close, null)
            .show()
    }

    /**
     * The order number, the coupon used and, for users without premium access whose order would
     * have earned it, what premium access would have saved. Closing goes back to the search; the
     * premium offer goes to premium access.
     */
    private fun showOrderSuccess(data: OrderSuccessMessageData) {
        val formatter = CheckoutMessageFormatter(this).apply { successData = data }
        // A missing order id shows as empty in the formatted text.
        val message = SpannableStringBuilder(getString(R.string.checkout_order_success, data.order?.orderId ?: ""))
        val (coupon, couponLabel) = data.couponCodeData
        // The coupon label is added only when a coupon was used, that is when the first component
        // is Some.
        if (coupon is Some) message.append("\n").append(couponLabel)
        val savings = data.premiumSavings
        // The offer needs all three conditions: no premium access, known savings, and savings the
        // formatter accepts.
        val premiumOffer = !data.isPremium && savings != null && formatter.qualifiesForFreeShipping(savings)
        if (premiumOffer) {
            val premiumMessage = formatter.formatMessage(savings,
                if (data.shippingCost == 0.0) R.string.premium_message_zero_shipping else R.string.premium_message_paid_shipping)
            message.append("\n\n").append(CheckoutMessageFormatter.boldSegment("", premiumMessage))
        }
        // The dialog is not cancelable, so back cannot dismiss it; only the buttons end it, and
        // each sets a result.
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.checkout_order_success_title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.checkout_back_to_search) { _, _ -> finishWith(RESULT_SEARCH) }
        // The premium button is added only when the premium message was appended.
        if (premiumOffer) dialog.setNeutralButton(R.string.action_order_premium_access) { _, _ -> finishWith(RESULT_PREMIUM_ACCESS) }
        dialog.show()
    }

    private fun finishWith(resultCode: Int) {
        // The result is set before finish so the caller receives it.
        setResult(resultCode)
        finish()
    }

    companion object {
        /** TyresActivity shows the search for this result of request 2. */
        const val RESULT_SEARCH = 3

        /** TyresActivity shows premium access for this result of request 2. */
        const val RESULT_PREMIUM_ACCESS = 4
    }
}
