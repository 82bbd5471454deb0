/*
 * Binds the views of DetailProductOverviewFragment from an inflated root and clears them again in
 * unbind. Preview, text and price views, the consult mode info and the swipe container are
 * required, and a missing one throws IllegalStateException naming the field. Every view from
 * amountSelector onward is optional and stays null when the layout lacks it, so the fragment must
 * check those for null. unbind may run only once, and after it the fragment holds none of these
 * views.
 */
package ag.saitow.tyres.android.details.fragments;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.views.AmountSelector;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class DetailProductOverviewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; non-null from construction until unbind.
   */
  public DetailProductOverviewFragment target;

  /**
   * Every field is assigned here, in one pass over the given root, so the constructor must run
   * after the layout is inflated.
   */
  public DetailProductOverviewFragment_ViewBinding(DetailProductOverviewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the required lookup with the type check that the lines below
    // spell out as findRequiredView plus castView.
    target.mLlIncludedDetails = Utils.findRequiredViewAsType(source, R.id.ll_included_details, "field 'mLlIncludedDetails'", LinearLayout.class);
    // castView checks the found view against the expected class and throws IllegalStateException
    // naming the field and id when the type in the layout differs.
    target.mIvPreview = Utils.castView(Utils.findRequiredView(source, R.id.iv_preview, "field 'mIvPreview'"), R.id.iv_preview, "field 'mIvPreview'", ImageView.class);
    target.mIvManufacturerImage = Utils.castView(Utils.findRequiredView(source, R.id.iv_manufacturer_image, "field 'mIvManufacturerImage'"), R.id.iv_manufacturer_image, "field 'mIvManufacturerImage'", ImageView.class);
    target.mGlPreviews = Utils.castView(Utils.findRequiredView(source, R.id.gl_previews, "field 'mGlPreviews'"), R.id.gl_previews, "field 'mGlPreviews'", GridLayout.class);
    target.mTvProfileName = Utils.castView(Utils.findRequiredView(source, R.id.tv_profile_name, "field 'mTvProfileName'"), R.id.tv_profile_name, "field 'mTvProfileName'", TextView.class);
    target.mTvDescription = Utils.castView(Utils.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'"), R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mTvDescription2 = Utils.castView(Utils.findRequiredView(source, R.id.tv_description2, "field 'mTvDescription2'"), R.id.tv_description2, "field 'mTvDescription2'", TextView.class);
    target.mTvByManufacturer = Utils.castView(Utils.findRequiredView(source, R.id.tv_by_manufacturer, "field 'mTvByManufacturer'"), R.id.tv_by_manufacturer, "field 'mTvByManufacturer'", TextView.class);
    target.mTvEkPriceDescription = Utils.castView(Utils.findRequiredView(source, R.id.tv_ek_price_description, "field 'mTvEkPriceDescription'"), R.id.tv_ek_price_description, "field 'mTvEkPriceDescription'", TextView.class);
    target.mTvEkPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_ek_price, "field 'mTvEkPrice'"), R.id.tv_ek_price, "field 'mTvEkPrice'", TextView.class);
    target.mTvExpPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_exp_price, "field 'mTvExpPrice'"), R.id.tv_exp_price, "field 'mTvExpPrice'", TextView.class);
    target.mTvExpPriceDescription = Utils.castView(Utils.findRequiredView(source, R.id.tv_exp_price_description, "field 'mTvExpPriceDescription'"), R.id.tv_exp_price_description, "field 'mTvExpPriceDescription'", TextView.class);
    target.mTvEvpPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_evp_price, "field 'mTvEvpPrice'"), R.id.tv_evp_price, "field 'mTvEvpPrice'", TextView.class);
    target.mTvEvpPriceDescription = Utils.castView(Utils.findRequiredView(source, R.id.tv_evp_price_description, "field 'mTvEvpPriceDescription'"), R.id.tv_evp_price_description, "field 'mTvEvpPriceDescription'", TextView.class);
    // Kept as a plain View with no cast, so any view type in the layout under consult_mode_info is
    // accepted.
    target.mConsultModeInfo = Utils.findRequiredView(source, R.id.consult_mode_info, "field 'mConsultModeInfo'");
    // The swipe container is the last required view; the lookups after it no longer throw when an
    // id is absent.
    target.mSwipeContainer = Utils.castView(Utils.findRequiredView(source, R.id.swipe_container, "field 'mSwipeContainer'"), R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    // From here on, lookups use findViewById; castView on a null result returns null, so these
    // fields are null in layouts without the id.
    target.amountSelector = Utils.castView(source.findViewById(R.id.amount_selector), R.id.amount_selector, "field 'amountSelector'", AmountSelector.class);
    // Assigned straight from findViewById without castView, so the field's own type decides the
    // cast, and no error names the field or id on a mismatch.
    target.mBtnAddToCart = source.findViewById(R.id.btn_add_to_cart);
    // The three discount views are independent lookups; one may be present while another is null.
    target.mTvDiscountPriceDescription = Utils.castView(source.findViewById(R.id.tv_discount_price_description), R.id.tv_discount_price_description, "field 'mTvDiscountPriceDescription'", TextView.class);
    target.mIvDiscountIcon = Utils.castView(source.findViewById(R.id.iv_discount_icon), R.id.iv_discount_icon, "field 'mIvDiscountIcon'", ImageView.class);
    target.mTvDiscountPrice = Utils.castView(source.findViewById(R.id.tv_discount_price), R.id.tv_discount_price, "field 'mTvDiscountPrice'", TextView.class);
    target.mRlIncludedShippings = Utils.castView(source.findViewById(R.id.rl_included_shippings), R.id.rl_included_shippings, "field 'mRlIncludedShippings'", LinearLayout.class);
    // The distributor header, shipping scroll view, overview card, attribute list and info block
    // are also optional, so layouts for different screens can include any subset.
    target.mDistributorHeader = Utils.castView(source.findViewById(R.id.distributor_header), R.id.distributor_header, "field 'mDistributorHeader'", ConstraintLayout.class);
    target.mShippingsScrollView = Utils.castView(source.findViewById(R.id.shippings_scroll_view), R.id.shippings_scroll_view, "field 'mShippingsScrollView'", NestedScrollView.class);
    target.mProductOverviewCard = Utils.castView(source.findViewById(R.id.product_overview_card), R.id.product_overview_card, "field 'mProductOverviewCard'", CardView.class);
    target.mDistributorAttributes = Utils.castView(source.findViewById(R.id.distributor_attributes), R.id.distributor_attributes, "field 'mDistributorAttributes'", RecyclerView.class);
    target.mProductOverviewNestedScrollView = Utils.castView(source.findViewById(R.id.product_overview_nested_scroll_view), R.id.product_overview_nested_scroll_view, "field 'mProductOverviewNestedScrollView'", NestedScrollView.class);
    target.mDistributorInfo = Utils.castView(source.findViewById(R.id.distributor_info), R.id.distributor_info, "field 'mDistributorInfo'", ConstraintLayout.class);
    // The slide-in group: a container plus image, name, manufacturer, price description and price
    // views, each looked up on its own, so any of them can be null separately.
    target.mSlideInInfos = Utils.castView(source.findViewById(R.id.slide_in_infos), R.id.slide_in_infos, "field 'mSlideInInfos'", ConstraintLayout.class);
    target.mSlideInInfosImage = Utils.castView(source.findViewById(R.id.slide_in_infos_image), R.id.slide_in_infos_image, "field 'mSlideInInfosImage'", ImageView.class);
    target.mSlideInInfosName = Utils.castView(source.findViewById(R.id.slide_in_infos_name), R.id.slide_in_infos_name, "field 'mSlideInInfosName'", TextView.class);
    target.mSlideInInfosManufacturer = Utils.castView(source.findViewById(R.id.slide_in_infos_manufacturer), R.id.slide_in_infos_manufacturer, "field 'mSlideInInfosManufacturer'", TextView.class);
    target.mSlideInInfosPriceDescription = Utils.castView(source.findViewById(R.id.slide_in_infos_price_description), R.id.slide_in_infos_price_description, "field 'mSlideInInfosPriceDescription'", TextView.class);
    target.mSlideInInfosPrice = Utils.castView(source.findViewById(R.id.slide_in_infos_price), R.id.slide_in_infos_price, "field 'mSlideInInfosPrice'", TextView.class);
  }

  @Override
  public final void unbind() {
    DetailProductOverviewFragment target = this.target;
    // Guards against a second call: the first call nulls target, so a repeat throws instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer refers to the fragment once
    // unbind begins.
    this.target = null;

    // Every bound field is reset to null, required and optional alike, so no view reference
    // survives after the view is torn down.
    target.mLlIncludedDetails = null;
    target.mIvPreview = null;
    target.mIvManufacturerImage = null;
    target.mGlPreviews = null;
    target.mTvProfileName = null;
    target.mTvDescription = null;
    target.mTvDescription2 = null;
    target.mTvByManufacturer = null;
    target.mTvEkPriceDescription = null;
    target.mTvEkPrice = null;
    target.mTvExpPrice = null;
    target.mTvExpPriceDescription = null;
    target.mTvEvpPrice = null;
    target.mTvEvpPriceDescription = null;
    target.mConsultModeInfo = null;
    target.mSwipeContainer = null;
    target.amountSelector = null;
    target.mBtnAddToCart = null;
    target.mTvDiscountPriceDescription = null;
    target.mIvDiscountIcon = null;
    target.mTvDiscountPrice = null;
    target.mRlIncludedShippings = null;
    target.mDistributorHeader = null;
    target.mShippingsScrollView = null;
    target.mProductOverviewCard = null;
    target.mDistributorAttributes = null;
    target.mProductOverviewNestedScrollView = null;
    target.mDistributorInfo = null;
    target.mSlideInInfos = null;
    target.mSlideInInfosImage = null;
    target.mSlideInInfosName = null;
    target.mSlideInInfosManufacturer = null;
    target.mSlideInInfosPriceDescription = null;
    target.mSlideInInfosPrice = null;
  }
}
