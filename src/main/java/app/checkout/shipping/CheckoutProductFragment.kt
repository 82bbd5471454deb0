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
import model.CheckoutProduct
import util.autoCleared
import viewmodel.CheckoutProductViewModel
import viewmodel.CheckoutProductViewModelType
import viewmodel.CheckoutProductsViewModel
import viewmodel.CheckoutProductsViewModelType
import viewmodel.CheckoutViewModel
import viewmodel.CheckoutViewModelType

class CheckoutProductFragment : Fragment() {
    /**
     * Cleared automatically when the view is destroyed, so it must only be read between
     * onCreateView and onDestroyView.
     */
    private var viewBinding: FragmentCheckoutProductBinding by autoCleared()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var checkoutProductViewModel: CheckoutProductViewModelType
    private lateinit var checkoutProductsViewModel: CheckoutProductsViewModelType
    private lateinit var checkoutViewModel: CheckoutViewModelType
    private lateinit var compositeDisposable: CompositeDisposable
    private var checkoutProductPosition: Int? = null

    override fun onAttach(context: Context) {
        // Injection must happen before super.onAttach so the factory is set before any restored
        // child fragments or view setup can use it.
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
        // A fresh container per view creation, because onDestroyView clears the previous one when
        // the view is torn down.
        compositeDisposable = CompositeDisposable()

        checkoutProductViewModel = ViewModelProvider(
            this, viewModelFactory
        )[CheckoutProductViewModel::class.java]

        // The list and checkout view models are scoped to the activity so every product fragment
        // shares one instance; if the activity is null these lateinit fields stay unset and the
        // later subscriptions would throw.
        activity?.let { fragmentActivity ->
            checkoutProductsViewModel = ViewModelProvider(
                fragmentActivity,
                viewModelFactory
            )[CheckoutProductsViewModel::class.java]

            checkoutViewModel = ViewModelProvider(
                fragmentActivity,
                viewModelFactory
            )[CheckoutViewModel::class.java]
        }

        val args = arguments
        if (args != null) {
            val checkoutProduct = args.getParcelable<CheckoutProduct>(CHECKOUT_PRODUCT_KEY)
            checkoutProduct?.let { checkoutProductViewModel.viewModel.checkoutProduct.onNext(it) }

            // getInt returns 0 when the key is absent, so a missing position becomes 0 rather than
            // null once arguments exist; position stays null only when there are no arguments at
            // all.
            checkoutProductPosition = args.getInt(CHECKOUT_PRODUCT_POSITION_KEY)
        }

        // Captured once so every subscription writes to the binding of this view instance.
        val binding = viewBinding

        checkoutProductViewModel.outputs.imageUrl.hide()
            .subscribe {
                // An empty optional falls back to a template resource that takes the same two size
                // arguments.
                val url = it.toNullable()
                // The image URL is a format template that takes the requested width and height
                val imageUrl = if (url != null) {
                    // Fills the template's two slots with the fixed size tokens, e.g. "w200" and
                    // "h200", so the request is for a 200 by 200 image.
                    String.format(url, "w200", "h200")
                } else {
                    getString(2131886728, "w200", "h200")
                }
                Glide.with(this).load(imageUrl).into(binding.checkoutProductImage)
            }.addTo(compositeDisposable)

        checkoutProductViewModel.outputs.name.hide()
            .subscribe(binding.checkoutProductName::setText)
            .addTo(compositeDisposable)

        checkoutProductViewModel.outputs.description.hide()
            .subscribe(binding.checkoutProductDescription::setText)
            .addTo(compositeDisposable)

        checkoutProductViewModel.outputs.caption.hide()
            .subscribe(binding.checkoutProductCaption::setText)
            .addTo(compositeDisposable)

        checkoutProductViewModel.outputs.mountingIcon.hide()
            .subscribe {
                // Only the three known codes show an icon; any other value, including an empty
                // one, hides it so a stale icon is not left visible.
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

        checkoutProductViewModel.outputs.priceRooPerCentH
            .subscribe {
                // Only 1 shows the label; 0 and every other value hide it.
                when (it) {
                    0 -> binding.tvRooPercentH.visibility = View.GONE
                    1 -> binding.tvRooPercentH.visibility = View.VISIBLE
                    else -> binding.tvRooPercentH.visibility = View.GONE
                }
            }.addTo(compositeDisposable)

        checkoutProductViewModel.outputs.energyIndex
            .subscribe(binding.energyIndexValue::setText)
            .addTo(compositeDisposable)

        checkoutProductViewModel.outputs.wetGripIndex
            .subscribe(binding.wetGripIndexValue::setText)
            .addTo(compositeDisposable)

        checkoutProductViewModel.outputs.rollingNoise
            .subscribe(binding.rollingNoiseValue::setText)
            .addTo(compositeDisposable)

        checkoutViewModel.outputs.wheelTypeIcon
            .subscribe { drawable ->
                binding.ivWheelTyreSmall.setImageResource(drawable!!)
            }.addTo(compositeDisposable)

        // This input flag is pushed into the product view model before the error state is set, so
        // its validation uses the same mandatory rule the hint shows.
        checkoutViewModel.outputs.companyNameReturnEnabled
            .subscribe { showCompanyName ->
                checkoutProductViewModel.viewModel.isCompanyNameMandatory.onNext(showCompanyName!!)
                // Enabling the error area here follows the mandatory flag; the message itself is
                // only set on the mandatory branch.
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

        // The error is shown when the flag is false and hidden when true; the text is set before
        // enabling so the layout never shows an empty error.
        checkoutProductViewModel.outputs.enableCompanyNameError
            .subscribe { enableErrorMessage ->
                if (!enableErrorMessage) {
                    val mandatoryErrorText = getString(2131886787)
                    binding.tilCompanyName.error = mandatoryErrorText
                }
                binding.tilCompanyName.isErrorEnabled = !enableErrorMessage
            }.addTo(compositeDisposable)

        // The validation pattern follows the checkout customer state, so it is re-applied on every
        // emission of that state.
        checkoutViewModel.outputs.checkoutCustomer2StateObservable
            .subscribe { customer2State ->
                checkoutProductViewModel.viewModel.setRegEx(customer2State!!)
            }.addTo(compositeDisposable)

        checkoutProductViewModel.outputs.pattern.hide()
            .map {
                getString(2131886784, it)
            }
            .subscribe(binding.checkoutProductPiecePrice::setText)
            .addTo(compositeDisposable)

        checkoutProductViewModel.outputs.expectedPattern.hide()
            .map {
                getString(2131886931, it)
            }
            .subscribe(binding.checkoutProductSumPrice::setText)
            .addTo(compositeDisposable)

        checkoutProductViewModel.outputs.digitsCount.hide()
            .map {
                getString(2131886832, it)
            }
            .subscribe(binding.checkoutProductSelectedAmount::setText)
            .addTo(compositeDisposable)

        // skipInitialValue drops the text emitted on subscription, so restoring or binding the
        // view does not report an unchanged reference number as an edit.
        binding.checkoutProductReferenceNumber.textChanges().skipInitialValue()
            .subscribe {
                // Edits are forwarded only when a position was read from the arguments, because
                // the list view model needs the index to update the matching product.
                checkoutProductPosition?.let { position ->
                    checkoutProductsViewModel.viewModel.onFirekeeperNumberChanged(
                        position,
                        it!!
                    )
                    checkoutProductViewModel.viewModel.onFirekeeperNumberChanged(it)
                }
            }.addTo(compositeDisposable)
    }

    companion object {
        private const val CHECKOUT_PRODUCT_KEY = "checkoutProduct"
        private const val CHECKOUT_PRODUCT_POSITION_KEY = "checkoutProductPosition"
    }
}
