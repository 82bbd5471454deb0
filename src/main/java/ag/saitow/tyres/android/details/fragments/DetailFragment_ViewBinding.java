/*
 * Connects three views of DetailFragment from an inflated root and later clears them. The view
 * pager is required, so findRequiredView throws if it is absent, while tab_layout and
 * iv_back_arrow are looked up with plain findViewById and stay null when the layout lacks them.
 */
package ag.saitow.tyres.android.details.fragments;

import ag.saitow.tyres.android.R;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

public class DetailFragment_ViewBinding implements Unbinder {
  public DetailFragment target;

  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.castView(source.findViewById(R.id.tab_layout), R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mTabDetailViewPager = Utils.castView(Utils.findRequiredView(source, R.id.detail_page_view_pager, "field 'mTabDetailViewPager'"), R.id.detail_page_view_pager, "field 'mTabDetailViewPager'", ViewPager.class);
    target.mIvBackArrow = Utils.castView(source.findViewById(R.id.iv_back_arrow), R.id.iv_back_arrow, "field 'mIvBackArrow'", ImageView.class);
  }

  @Override
  public final void unbind() {
    DetailFragment target = this.target;
    // Unbinding works once; target is nulled before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mTabDetailViewPager = null;
    target.mIvBackArrow = null;
  }
}
