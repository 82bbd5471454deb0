/*
 * Shows one cart item on the checkout screen and forwards the customer's reference-number edits
 * back to the order. The fragment is created through newInstance, which stores the item and its
 * position in the arguments. onViewCreated reads them, feeds the item into a fragment-scoped view
 * model, and binds that model's outputs to the views. Two activity-scoped view models are shared
 * with the rest of the checkout: one drives company-name validation and icons, the other receives
 * the reference per position. Every subscription goes into a disposable that onViewCreated creates
 * and onDestroyView clears.
 */
package app.checkout.shipping

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding3.widget.textChanges
import dagger.android.support.AndroidSupportInjection
import databinding.FragmentCheckoutProductBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import app.product.CartItem
import checkout2.CheckoutViewModel
import checkout2.CheckoutViewModelHolder
import checkout2.OfferListViewModel
import checkout2.TyreOrderHost
import checkout2.TyreOrderViewModel
import checkout2.ViewModelPair
import util.autoCleared

class CheckoutProductFragment : Fragment() {
    private var viewBinding: FragmentCheckoutProductBinding by autoCleared()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var checkoutProductViewModel: TyreOrderHost
    private lateinit var checkoutProductsViewModel: ViewModelPair
    private lateinit var checkoutViewModel: CheckoutViewModelHolder
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Stays null until arguments are read in onViewCreated; while null, reference-number edits are
     * not forwarded anywhere.
     */
    private var checkoutProductPosition: Int? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set before onViewCreated
        // builds view models with it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentCheckoutProductBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dispose all subscriptions made in onViewCreated
        compositeDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        compositeDisposable = CompositeDisposable()

        // Scoped to this fragment, so each product fragment gets its own model.
        checkoutProductViewModel = ViewModelProvider(
            this, viewModelFactory
        )[TyreOrderViewModel::class.java]

        // Scoped to the activity, so every fragment in the same activity receives the same two
        // instances and shares their state.
        activity?.let { fragmentActivity ->
            checkoutProductsViewModel = ViewModelProvider(
                fragmentActivity,
                viewModelFactory
            )[OfferListViewModel::class.java]

            checkoutViewModel = ViewModelProvider(
                fragmentActivity,
                viewModelFactory
            )[CheckoutViewModel::class.java]
        }

        val args = arguments
        if (args != null) {
            val checkoutProduct = args.getParcelable<CartItem>(CHECKOUT_PRODUCT_KEY)
            // The item is pushed only when the parcelable is present; without it the
            // fragment-scoped outputs get no item from here.
            checkoutProduct?.let { checkoutProductViewModel.getInputs().selectedItem.onNext(it) }

            // Bundle.getInt yields 0 when the key is absent, so the position is non-null whenever
            // arguments exist.
            checkoutProductPosition = args.getInt(CHECKOUT_PRODUCT_POSITION_KEY)
        }

        // Captured by every lambda below so they all write into this view's binding.
        val binding = viewBinding

        // hide() exposes the output only as an Observable, so subscribers cannot cast it back to
        // push values.
        checkoutProductViewModel.getOutputs().imageUrl.hide()
            .subscribe {
                val url = it.toNullable()
                // The image URL is a format template that takes the requested width and height
                val imageUrl = if (url != null) {
                    // For example, a template with two %s placeholders receives "w200" then "h200"
                    // in that order.
                    String.format(url, "w200", "h200")
                } else {
                    // With no URL, a string resource is formatted with the same two size
                    // arguments.
                    getString(2131886728, "w200", "h200")
                }
                Glide.with(this).load(imageUrl).into(binding.checkoutProductImage)
            }.addTo(compositeDisposable)

        checkoutProductViewModel.getOutputs().modelName.hide()
            .subscribe(binding.checkoutProductName::setText)
            .addTo(compositeDisposable)

        checkoutProductViewModel.getOutputs().sizeText.hide()
            .subscribe(binding.checkoutProductDescription::setText)
            .addTo(compositeDisposable)

        checkoutProductViewModel.getOutputs().manufacturer.hide()
            .subscribe(binding.checkoutProductCaption::setText)
            .addTo(compositeDisposable)

        checkoutProductViewModel.getOutputs().tyreCategory.hide()
            .subscribe {
                // Each of the three codes shows the icon with its own drawable; any other value
                // hides it.
                when (it) {
                    "G" -> {
                        binding.ivMountingIcon.visibility = View.VISIBLE
                        binding.ivMountingIcon.setImageResource(2131231007)
                    }
                    "S" -> {
                        binding.ivMountingIcon.visibility = View.VISIBLE
                        binding.ivMountingIcon.setImageResource(2131231128)
                    }
                    "W" -> {
                        binding.ivMountingIcon.visibility = View.VISIBLE
                        binding.ivMountingIcon.setImageResource(2131231134)
                    }
                    else -> binding.ivMountingIcon.visibility = View.GONE
                }
            }.addTo(compositeDisposable)

        checkoutProductViewModel.getOutputs().quantity
            .subscribe {
                // The view is shown only when the quantity is exactly 1; zero and every larger
                // value hide it.
                when (it) {
                    0 -> binding.tvRooPercentH.visibility = View.GONE
                    1 -> binding.tvRooPercentH.visibility = View.VISIBLE
                    else -> binding.tvRooPercentH.visibility = View.GONE
                }
            }.addTo(compositeDisposable)

        checkoutProductViewModel.getOutputs().priceBase
            .subscribe(binding.energyIndexValue::setText)
            .addTo(compositeDisposable)

        checkoutProductViewModel.getOutputs().loadIndexText
            .subscribe(binding.wetGripIndexValue::setText)
            .addTo(compositeDisposable)

        checkoutProductViewModel.getOutputs().articleCode
            .subscribe(binding.rollingNoiseValue::setText)
            .addTo(compositeDisposable)

        checkoutViewModel.viewModelAlias.wheelTypeIcon
            .subscribe { drawable ->
                binding.ivWheelTyreSmall.setImageResource(drawable!!)
            }.addTo(compositeDisposable)

        // This subscription and the canOrder one both set the company-name field's error state, so
        // whichever emits last decides what is shown.
        checkoutViewModel.viewModelAlias.companyNameReturnEnabled
            .subscribe { showCompanyName ->
                checkoutProductViewModel.getInputs().canSubmit.onNext(showCompanyName!!)
                // When true, the field shows a mandatory-field error and the reference hint
                // switches to a second text; when false, the error is turned off and the alternate
                // hint is used.
                binding.tilCompanyName.isErrorEnabled = showCompanyName

                val hintTextView = binding.checkoutProductReferenceNumber
                if (showCompanyName) {
                    val mandatoryErrorText = getString(2131886787)
                    binding.tilCompanyName.error = mandatoryErrorText
                    hintTextView.hint = getString(2131886844)
                } else {
                    hintTextView.hint = getString(2131886843)
                }
            }.addTo(compositeDisposable)

        // A false value sets the mandatory-field error text and enables it; true only disables the
        // error and leaves the old text in place.
        checkoutProductViewModel.getOutputs().canOrder
            .subscribe { enableErrorMessage ->
                if (!enableErrorMessage) {
                    val mandatoryErrorText = getString(2131886787)
                    binding.tilCompanyName.error = mandatoryErrorText
                }
                binding.tilCompanyName.isErrorEnabled = !enableErrorMessage
            }.addTo(compositeDisposable)

        // The customer state from the shared checkout model is handed to the fragment model's
        // setRegEx each time it emits.
        checkoutViewModel.viewModelAlias.checkoutCustomer2StateObservable
            .subscribe { customer2State ->
                checkoutProductViewModel.getInputs().setRegEx(customer2State!!)
            }.addTo(compositeDisposable)

        // Each value is passed as the format argument of a string resource before being shown; the
        // two bindings below work the same way.
        checkoutProductViewModel.getOutputs().totalPrice.hide()
            .map {
                getString(2131886784, it)
            }
            .subscribe(binding.checkoutProductPiecePrice::setText)
            .addTo(compositeDisposable)

        checkoutProductViewModel.getOutputs().lineTotal.hide()
            .map {
                getString(2131886931, it)
            }
            .subscribe(binding.checkoutProductSumPrice::setText)
            .addTo(compositeDisposable)

        checkoutProductViewModel.getOutputs().quantityValue.hide()
            .map {
                getString(2131886832, it)
            }
            .subscribe(binding.checkoutProductSelectedAmount::setText)
            .addTo(compositeDisposable)

        // skipInitialValue drops the text already present when subscribing, so only later edits
        // are forwarded.
        binding.checkoutProductReferenceNumber.textChanges().skipInitialValue()
            .subscribe {
                checkoutProductPosition?.let { position ->
                    checkoutProductsViewModel.primary.postReference(
                        position,
                        it!!
                    )
                    checkoutProductViewModel.getInputs().setReferenceNumber(it)
                }
            }.addTo(compositeDisposable)
    }

    companion object {
        /**
         * These keys are shared by newInstance, which writes them, and onViewCreated, which reads
         * them.
         */
        private const val CHECKOUT_PRODUCT_KEY = "checkoutProduct"
        private const val CHECKOUT_PRODUCT_POSITION_KEY = "checkoutProductPosition"

        /**
         * The product and its position in the order, under the keys read in onViewCreated.
         */
        fun newInstance(checkoutProduct: CartItem, position: Int): CheckoutProductFragment =
            CheckoutProductFragment().apply {
                // Arguments set here are kept by the fragment framework, so the item and position
                // are available again when the fragment is recreated.
                arguments = Bundle().apply {
                    putParcelable(CHECKOUT_PRODUCT_KEY, checkoutProduct)
                    putInt(CHECKOUT_PRODUCT_POSITION_KEY, position)
                }
            }
    }
}
