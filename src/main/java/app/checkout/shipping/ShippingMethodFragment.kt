package app.checkout.shipping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ag.saitow.tyres.android.R
import app.checkout.adapter.ShippingMethodSpinnerAdapter
import app.checkout.databinding.FragmentShippingMethodSelectionBinding
import checkout2.CheckoutViewModel2
import checkout2.OfferViewModelHolder
import checkout2.ShippingHost
import checkout2.ShippingViewModel
import com.jakewharton.rxbinding3.widget.itemSelections
import io.reactivex.disposables.CompositeDisposable
import util.autoCleared

class ShippingMethodFragment : Fragment() {

    /**
     * Must be assigned before onViewCreated; both ViewModel lookups use it. The hosting
     * ShippingOptionsFragment assigns it when the fragment is attached.
     */
    lateinit var viewModelFactory : ViewModelProvider.Factory
    private lateinit var shippingMethodViewModel : ShippingHost
    private lateinit var checkoutViewModel : OfferViewModelHolder
    private lateinit var compositeDisposable : CompositeDisposable
    private lateinit var spinnerAdapter : ShippingMethodSpinnerAdapter
    private var currencyCode : String = ""

    private var viewBinding : FragmentShippingMethodSelectionBinding by autoCleared()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentShippingMethodSelectionBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Created per view because every subscription below touches the view binding.
        // onDestroyView clears it, so nothing outlives the view.
        compositeDisposable = CompositeDisposable()

        // Activity-scoped, so this fragment shares checkout state with the host activity. If
        // activity is null, the property stays unset and the first subscription below throws.
        activity?.let { activity ->
            checkoutViewModel = ViewModelProvider(
                activity,
                viewModelFactory
            )[CheckoutViewModel2::class.java]
        }

        // Empty string when no currency argument was passed.
        currencyCode = arguments?.getString("currencyCode") ?: ""

        shippingMethodViewModel =
            ViewModelProvider(this, viewModelFactory)[ShippingViewModel::class.java]


        checkoutViewModel.secondary.distributor.subscribe {
            shippingMethodViewModel.getInputs().setDistributor(it)
        }.let(compositeDisposable::add)

        // Own stock offers standard shipping only.
        checkoutViewModel.secondary.submitEnabledState.subscribe(
            shippingMethodViewModel.getInputs()::setLoading
        ).let(compositeDisposable::add)

        val binding = viewBinding

        shippingMethodViewModel.getOutputs().shippingOptions.subscribe {
            spinnerAdapter = ShippingMethodSpinnerAdapter(
                requireContext(),
                it,
                currencyCode
            )

            binding.shippingMethodSpinner.adapter = spinnerAdapter

            // Restores the stored method's position after the adapter is replaced, falling back to
            // the first option when nothing is selected yet.
            val selectedId = shippingMethodViewModel.getOutputs().selectedShipping.value?.first
            val selectedPosition = it.indexOfFirst { option -> option.id == selectedId }.coerceAtLeast(0)
            binding.shippingMethodSpinner.setSelection(selectedPosition)
            // The method at that position counts as chosen until the user picks another one.
            if (it.isNotEmpty()) shippingMethodViewModel.getInputs().setSelectedType(it[selectedPosition].id)
        }.let(compositeDisposable::add)

        // A reload always returns the spinner to the first option.
        checkoutViewModel.secondary.reloadTrigger.subscribe {
            binding.shippingMethodSpinner.setSelection(0)
        }.let(compositeDisposable::add)

        // Only the id and the cost of each selection reach the checkout view model.
        shippingMethodViewModel.getOutputs().selectedShipping
            .doOnEach {
                // Hide the placeholder views of the item shown in the spinner
                with(binding.shippingMethodSpinner) {
                    // No child means no displayed item yet, so there is nothing to hide.
                    if(childCount == 0) return@with
                    selectedView?.findViewById<TextView>(
                        R.id.text_spinner_cancel_offset
                    )?.visibility = View.GONE

                    selectedView?.findViewById<ImageView>(
                        R.id.image_placeholder
                    )?.visibility = View.GONE
                }
            }
            .map { Pair(it.first, it.second) }
            .subscribe(checkoutViewModel.primary::showPrice)
            .let(compositeDisposable::add)

        // skipInitialValue drops the position emitted at subscription. The adapter is told the
        // position before the view model is told the method at it.
        binding.shippingMethodSpinner.itemSelections()
            .skipInitialValue()
            .filter { it >= 0 }
            .map { spinnerAdapter.selectedPosition = it; spinnerAdapter.getItem(it).id }
            .subscribe(shippingMethodViewModel.getInputs()::setSelectedType)
            .let(compositeDisposable::add)

    }

    companion object {
        /**
         * The key must match the one read in onViewCreated.
         */
        fun newInstance(currencyCode : String) : ShippingMethodFragment {
            val fragment = ShippingMethodFragment()
            val bundle = Bundle()
            bundle.putString("currencyCode", currencyCode)
            fragment.arguments = bundle
            return fragment
        }
    }

}
