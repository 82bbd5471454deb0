/*
 * Copies the three views of the onboarding activity's layout from source into the activity's
 * fields and clears them again on unbind. The pager and button go through findRequiredView, which
 * throws when the id is missing. The indicator uses plain findViewById instead, so its field may
 * stay null, and the activity checks it for null before use.
 */
package ag.saitow.tyres.android.onboarding;

import butterknife.internal.Utils;

import ag.saitow.tyres.android.R;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.pixelcan.inkpageindicator.InkPageIndicator;

/**
 * View Binding Implementation for {@link OnboardingActivity}
 */
public class OnboardingActivity_ViewBinding implements Unbinder
{
	public OnboardingActivity target;

	public OnboardingActivity_ViewBinding(OnboardingActivity target, View source)
	{
		this.target = target;

		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.onboarding_view_pager, "field 'mViewPager'", ViewPager.class);
		target.mInkPageIndicator = Utils.castView(source.findViewById(R.id.ink_indicator), R.id.ink_indicator, "field 'mInkPageIndicator'", InkPageIndicator.class);
		target.mButton = Utils.castView(Utils.findRequiredView(source, R.id.onboarding_button, "field 'mButton'"), R.id.onboarding_button, "field 'mButton'", Button.class);
	}

	@Override
	public final void unbind()
	{
		// Unbinding works once: target is nulled before the fields, so a second call finds null
		// and throws IllegalStateException.
		OnboardingActivity target = this.target;
		if (target == null)
		{
			throw new java.lang.IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mViewPager = null;
		target.mInkPageIndicator = null;
		target.mButton = null;
	}
}
