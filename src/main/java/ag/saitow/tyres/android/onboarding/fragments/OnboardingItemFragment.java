/*
 * Inflates one onboarding page whose layout holds three image and text-container pairs, and shows
 * exactly one pair, chosen by the integer argument "onboardingStep" (1, 2 or 3). ButterKnife binds
 * the six views in onCreateView, and the returned Unbinder is kept in a field so onDestroy can
 * clear those bindings. Any other step value leaves all six views at the visibility set in the
 * layout.
 */
package ag.saitow.tyres.android.onboarding.fragments;

import ag.saitow.tyres.android.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The fragment for displaying a single onboarding screen
 *
 * @see ag.saitow.tyres.android.onboarding.OnboardingActivity
 */

public class OnboardingItemFragment extends Fragment
{

	@BindView(R.id.imageView_onboarding)
	ImageView mImageView;
	@BindView(R.id.imageView_onboarding_two)
	ImageView mImageViewTwo;
	@BindView(R.id.imageView_onboarding_three)
	ImageView mImageViewThree;
	@BindView(R.id.onboarding_container)
	ConstraintLayout mTextContainer;
	@BindView(R.id.onboarding_container_two)
	ConstraintLayout mTextContainerTwo;
	@BindView(R.id.onboarding_container_three)
	ConstraintLayout mTextContainerThree;

	public Unbinder unbinder;

	public OnboardingItemFragment()
	{
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		boolean attachToRoot = false;
		// With attachToRoot false the view is only returned; the fragment manager adds it to
		// container itself, and attaching here as well would add it twice.
		View rootView = inflater.inflate(R.layout.fragment_onboarding_item, container, attachToRoot);
		this.unbinder = ButterKnife.bind(this, rootView);

		Bundle arguments = this.getArguments();
		// Arguments must be supplied before the view is created, since getInt is called on them
		// directly; a missing key reads as 0, which matches no branch below.
		int onboardingStep = arguments.getInt("onboardingStep");
		// For example, step 2 shows mTextContainerTwo and mImageViewTwo and sets the other four to
		// INVISIBLE, which keeps their space in the layout, unlike GONE.
		if (onboardingStep == 1)
		{
			mTextContainer.setVisibility(View.VISIBLE);
			mTextContainerTwo.setVisibility(View.INVISIBLE);
			mTextContainerThree.setVisibility(View.INVISIBLE);
			mImageView.setVisibility(View.VISIBLE);
			mImageViewTwo.setVisibility(View.INVISIBLE);
			mImageViewThree.setVisibility(View.INVISIBLE);
		}
		else if (onboardingStep == 2)
		{
			mTextContainer.setVisibility(View.INVISIBLE);
			mTextContainerTwo.setVisibility(View.VISIBLE);
			mTextContainerThree.setVisibility(View.INVISIBLE);
			mImageView.setVisibility(View.INVISIBLE);
			mImageViewTwo.setVisibility(View.VISIBLE);
			mImageViewThree.setVisibility(View.INVISIBLE);
		}
		else if (onboardingStep == 3)
		{
			mTextContainer.setVisibility(View.INVISIBLE);
			mTextContainerTwo.setVisibility(View.INVISIBLE);
			mTextContainerThree.setVisibility(View.VISIBLE);
			mImageView.setVisibility(View.INVISIBLE);
			mImageViewTwo.setVisibility(View.INVISIBLE);
			mImageViewThree.setVisibility(View.VISIBLE);
		}

		return rootView;
	}

	@Override
	public final void onDestroy()
	{
		// Clears the bindings made in onCreateView, which is the only place unbinder is assigned,
		// so onCreateView must have run first; a second unbind throws IllegalStateException.
		this.unbinder.unbind();
		super.onDestroy();
	}
}
