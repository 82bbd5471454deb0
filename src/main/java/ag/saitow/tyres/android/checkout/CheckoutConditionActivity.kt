/*
 * Displays one checkout condition text passed in the launching intent. onCreate injects
 * dependencies, sets orientation by screen size and titles the toolbar from the "conditionType"
 * extra. It then pushes the "conditionText" extra into the view model's rawText input, whose
 * formattedText output is written into the binding's text view. That subscription is held in
 * compositeDisposable and cleared in onDestroy.
 */
package ag.saitow.tyres.android.checkout

import ag.saitow.tyres.android.R
import config.AppConstants
import dagger.android.AndroidInjection
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils
import androidx.lifecycle.ViewModelProvider
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import checkout2.TextFormatHost
import checkout2.TextFormatViewModel
import databinding.CheckoutConditionBinding
import io.reactivex.disposables.CompositeDisposable

class CheckoutConditionActivity : AppCompatActivity() {
	lateinit var viewModelFactory: ViewModelProvider.Factory;
	lateinit var viewBinding: CheckoutConditionBinding
	lateinit var checkoutConditionViewModel: TextFormatHost
	lateinit var compositeDisposable: CompositeDisposable
	
	companion object {
		const val DEFAULT_VALUE = 0
	}
	
	@SuppressLint("SourceLockedOrientationActivity")
	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection runs before super.onCreate and well before the view model lookup, so the
		// lateinit viewModelFactory is set; reading it unset throws.
		AndroidInjection.inject(this)
		AppConstants.applyLocale(this)
		super.onCreate(savedInstanceState)
		// Example: a normal phone screen matches neither LARGE nor XLARGE, so it gets sensor
		// portrait; large and xlarge screens get sensor landscape.
		requestedOrientation = if (
			(resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
				!= Configuration.SCREENLAYOUT_SIZE_XLARGE
			&& (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
			!= Configuration.SCREENLAYOUT_SIZE_LARGE
		) ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
		
		viewBinding = CheckoutConditionBinding.inflate(layoutInflater)
		setContentView(viewBinding.root)
		setSupportActionBar(viewBinding.toolbar)
		val conditionText = intent.getStringExtra("conditionType")
		
		supportActionBar?.let {
			it.setDisplayHomeAsUpEnabled(true)
			// Any other or missing conditionType leaves the title unchanged.
			when {
				conditionText == "termsOfDelivery" -> it.setTitle(R.string.termsOfDelivery)
				conditionText == "termsAndConditions" -> it.setTitle(R.string.termsAndConditions)
			}
		}
		
		checkoutConditionViewModel = ViewModelProvider(
			viewModelStore,
			viewModelFactory,
			defaultViewModelCreationExtras
		)[TextFormatViewModel::class.java] as TextFormatHost
		compositeDisposable = CompositeDisposable()
		compositeDisposable.add(checkoutConditionViewModel.getOutputs().formattedText.subscribe(viewBinding.conditionText::setText))
		// onNext returns Unit, so finish runs only when the "conditionText" extra is missing; then
		// nothing reaches the view model and the activity closes.
		intent.getStringExtra("conditionText")?.let(
			checkoutConditionViewModel.getInputs().rawText::onNext
		) ?: finish()
		
	}
	
	override fun onDestroy() {
		super.onDestroy()
		// Disposing stops the formatted-text stream from writing into the destroyed view.
		compositeDisposable.clear()
	}
	
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				// Returns to the parent declared for this activity; true marks the event handled.
				NavUtils.navigateUpFromSameTask(this)
				true;
			}
			else -> super.onOptionsItemSelected(item)
		}
	}
}
