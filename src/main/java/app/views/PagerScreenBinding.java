/*
 * Bundles a pager screen's toolbar, scroll container, view pager and page indicator with two
 * nested bindings, each stored as given by the constructor.
 */
package app.views;

import ag.saitow.tyres.android.base.views.WrapContentViewPager;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.bindings.IncludedBarBinding;

import com.pixelcan.inkpageindicator.InkPageIndicator;

public final class PagerScreenBinding {
    /**
     * content and includedBar are binding objects for sub-layouts, not views, so their own views
     * are reached through them.
     */
    public final PagerContentBinding content;
    public final NestedScrollView scrollView;
    public final IncludedBarBinding includedBar;
    public final WrapContentViewPager viewPager;
    public final InkPageIndicator pageIndicator;
    public final Toolbar toolbar;

    /**
     * Every reference is assigned without checks, so a null view fails only where it is used.
     */
    public PagerScreenBinding(
            CoordinatorLayout root,
            PagerContentBinding content,
            NestedScrollView scrollView,
            IncludedBarBinding includedBar,
            WrapContentViewPager viewPager,
            InkPageIndicator pageIndicator,
            Toolbar toolbar) {
        this.content = content;
        this.scrollView = scrollView;
        this.includedBar = includedBar;
        this.viewPager = viewPager;
        this.pageIndicator = pageIndicator;
        this.toolbar = toolbar;
    }
}
