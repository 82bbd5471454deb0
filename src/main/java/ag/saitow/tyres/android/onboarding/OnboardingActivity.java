package ag.saitow.tyres.android.onboarding;

import androidx.appcompat.app.AppCompatActivity;

import adapters.OnboardingPagerAdapter;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.application.TyresApplication;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import app.core.ActivityUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pixelcan.inkpageindicator.InkPageIndicator;

/**
 * Shows the onboarding pager to the user. On creation, the seen onboarding version is stored in the {@link SharedPreferences}.
 */
public class OnboardingActivity extends AppCompatActivity
{

	@BindView(R.id.onboarding_view_pager)
	ViewPager mViewPager;
	@BindView(R.id.ink_indicator)
	InkPageIndicator mInkPageIndicator;
	@BindView(R.id.onboarding_button)
	Button mButton;

	/**
	 * These step numbers go to the pager adapter. The array length also decides the last position:
	 * length - 1, so 2 for three pages.
	 */
	public final int[] pageNumbers;
	public static final int FIRST_PAGE;

	static
	{
		FIRST_PAGE = 0;
	}

	public OnboardingActivity()
	{
		super();
		this.pageNumbers = new int[] { 1, 2, 3 };
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Runs before setContentView so the orientation is set before the layout is inflated.
		ActivityUtils.configureOrientation(this);

		setContentView(R.layout.activity_onboarding);
		ButterKnife.bind(this);

		//update SharedPreferences to activity was seen with new version
		SharedPreferences sharedPreferences = ((TyresApplication) getApplication()).preferences.prefs;
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Version 1 is recorded as soon as the screen is created, before the user pages through or
		// taps the button.
		editor.putInt("onboardingVersion", 1);
		editor.apply();

		//a click on the button, finishes the activity
		mButton.setOnClickListener(view -> finish());

		//add number of pages to the adapter
		OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(this.getSupportFragmentManager(), 1);
		adapter.pageNumbers = this.pageNumbers;
		mViewPager.setAdapter(adapter);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			/**
			 * If the last page gets selected, the page indicator is hidden and the button becomes visible.
			 *
			 * @param position position of the current page
			 */
			@Override
			public void onPageSelected(int position) {
				// Only reaching the last page reveals the button. Paging back later never hides it
				// again.
				if (position == pageNumbers.length - 1) {
					mButton.setVisibility(View.VISIBLE);
					// The indicator binding is optional and may be null when the layout has no
					// ink_indicator.
					if (mInkPageIndicator != null) {
						mInkPageIndicator.setVisibility(View.INVISIBLE);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
		});

		// Same optional indicator: skip wiring it to the pager when the view is absent.
		if (mInkPageIndicator != null) {
			mInkPageIndicator.setViewPager(mViewPager);
		}
	}
}
