/*
 * Holds the onboarding layout's next button, page indicator, illustration, description text and
 * view pager, plus a view-state slot. A concrete subclass passes in the found views and implements
 * setViewState to bind a PremiumSavingsViewModel into them.
 */
package app.databinding;

import ag.saitow.tyres.android.base.views.LoadingButton;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pixelcan.inkpageindicator.InkPageIndicator;

import binding.BindingUtil;
import app.premium.PremiumSavingsViewModel;

public abstract class OnboardingPagerBinding extends BindingUtil {
    /**
     * Not set by the constructor; null until setViewState is called, and subclasses must handle
     * that.
     */
    public PremiumSavingsViewModel viewState;
    public final LoadingButton nextButton;
    public final InkPageIndicator pageIndicator;
    public final ImageView illustration;
    public final TextView descriptionView;
    public final ViewPager pager;

    public OnboardingPagerBinding(View root
        , LoadingButton nextButton
        , InkPageIndicator pageIndicator
        , ImageView illustration
        , TextView descriptionView
        , ViewPager pager
        ) {
        super(null, root, 1);
        this.nextButton = nextButton;
        this.pageIndicator = pageIndicator;
        this.illustration = illustration;
        this.descriptionView = descriptionView;
        this.pager = pager;
    }

    public abstract void setViewState(PremiumSavingsViewModel viewState);

}
