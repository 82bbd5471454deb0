/*
 * Binds all six views of an onboarding page into the fragment's fields and clears them on unbind.
 * Unlike the activity binding, every view here goes through findRequiredView, so a layout lacking
 * any of the six ids fails when binding instead of leaving a field null. Unbinding nulls target
 * before the fields, so calling it again finds target null and throws IllegalStateException.
 */
package ag.saitow.tyres.android.onboarding.fragments;

import butterknife.internal.Utils;

import ag.saitow.tyres.android.R;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

/**
 * View binding for {@link OnboardingItemFragment}
 */
public class OnboardingItemFragment_ViewBinding implements Unbinder
{
	public OnboardingItemFragment target;

	public OnboardingItemFragment_ViewBinding(OnboardingItemFragment target, View source)
	{
		this.target = target;

		// findRequiredViewAsType combines the lookup and the cast that the next five lines spell
		// out as findRequiredView followed by castView. Each of these throws, with the quoted
		// field description in its message, when the id is missing or the view has another type.
		target.mTextContainer = Utils.findRequiredViewAsType(source, R.id.onboarding_container, "field 'mTextContainer'", ConstraintLayout.class);
		target.mTextContainerTwo = Utils.castView(Utils.findRequiredView(source, R.id.onboarding_container_two, "field 'mTextContainerTwo'"), R.id.onboarding_container_two, "field 'mTextContainerTwo'", ConstraintLayout.class);
		target.mTextContainerThree = Utils.castView(Utils.findRequiredView(source, R.id.onboarding_container_three, "field 'mTextContainerThree'"), R.id.onboarding_container_three, "field 'mTextContainerThree'", ConstraintLayout.class);
		target.mImageView = Utils.castView(Utils.findRequiredView(source, R.id.imageView_onboarding, "field 'mImageView'"), R.id.imageView_onboarding, "field 'mImageView'", ImageView.class);
		target.mImageViewTwo = Utils.castView(Utils.findRequiredView(source, R.id.imageView_onboarding_two, "field 'mImageViewTwo'"), R.id.imageView_onboarding_two, "field 'mImageViewTwo'", ImageView.class);
		target.mImageViewThree = Utils.castView(Utils.findRequiredView(source, R.id.imageView_onboarding_three, "field 'mImageViewThree'"), R.id.imageView_onboarding_three, "field 'mImageViewThree'", ImageView.class);
	}

	@Override
	public final void unbind()
	{
		OnboardingItemFragment target = this.target;
		if (target == null)
		{
			throw new java.lang.IllegalStateException("Bindings already cleared.");
		}
		// Nulling target first is what makes the null check above reject any later call.
		this.target = null;

		target.mTextContainer = null;
		target.mTextContainerTwo = null;
		target.mTextContainerThree = null;
		target.mImageView = null;
		target.mImageViewTwo = null;
		target.mImageViewThree = null;
	}
}
