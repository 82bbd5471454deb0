/*
 * Fills the datasheet fragment's view fields from its inflated root and nulls them again in
 * unbind. Twelve fields go through required lookups, which fail at bind time if the layout lacks
 * the view. llDataSheet and llOenNumbers use plain findViewById and may be null, which is why
 * onViewCreated checks them before changing their weights.
 */
package ag.saitow.tyres.android.details.fragments;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.views.EmptyRecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class DetailDatasheetFragment_ViewBinding implements Unbinder {
  public DetailDatasheetFragment target;

  /**
   * Runs from ButterKnife.bind in onCreateView, so every field is set before onViewCreated and
   * showReviews use it.
   */
  public DetailDatasheetFragment_ViewBinding(DetailDatasheetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType is the one-call form of the castView-over-findRequiredView pattern
    // used on the next lines.
    target.mIvDataSheetLabel = Utils.findRequiredViewAsType(source, R.id.iv_data_sheet_label, "field 'mIvDataSheetLabel'", ImageView.class);
    target.mProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mRvReviews = Utils.castView(Utils.findRequiredView(source, R.id.rv_reviews, "field 'mRvReviews'"), R.id.rv_reviews, "field 'mRvReviews'", EmptyRecyclerView.class);
    target.mTvEmptyReviews = Utils.castView(Utils.findRequiredView(source, R.id.tv_empty_reviews, "field 'mTvEmptyReviews'"), R.id.tv_empty_reviews, "field 'mTvEmptyReviews'", TextView.class);
    target.mPbReview = Utils.castView(Utils.findRequiredView(source, R.id.pb_review, "field 'mPbReview'"), R.id.pb_review, "field 'mPbReview'", ProgressBar.class);
    target.pricatHolder = Utils.castView(Utils.findRequiredView(source, R.id.pricat_holder, "field 'pricatHolder'"), R.id.pricat_holder, "field 'pricatHolder'", LinearLayout.class);
    target.pricatPdfLink = Utils.castView(Utils.findRequiredView(source, R.id.pricat_pdf_link, "field 'pricatPdfLink'"), R.id.pricat_pdf_link, "field 'pricatPdfLink'", TextView.class);
    target.eprelHolder = Utils.castView(Utils.findRequiredView(source, R.id.eprel_holder, "field 'eprelHolder'"), R.id.eprel_holder, "field 'eprelHolder'", LinearLayout.class);
    target.eprelPdfLink = Utils.castView(Utils.findRequiredView(source, R.id.eprel_pdf_link, "field 'eprelPdfLink'"), R.id.eprel_pdf_link, "field 'eprelPdfLink'", TextView.class);
    // divider and vManufacturerDetails are typed as plain View, so no cast is needed.
    target.divider = Utils.findRequiredView(source, R.id.tv_pricat_eprel, "field 'divider'");
    target.tvManufacturerDescription = Utils.castView(Utils.findRequiredView(source, R.id.tv_manufacturer_description, "field 'tvManufacturerDescription'"), R.id.tv_manufacturer_description, "field 'tvManufacturerDescription'", TextView.class);
    target.vManufacturerDetails = Utils.findRequiredView(source, R.id.v_manufacturer_details, "field 'vManufacturerDetails'");
    // An absent view leaves this field null instead of failing the bind.
    target.llDataSheet = Utils.castView(source.findViewById(R.id.llDataSheet), R.id.llDataSheet, "field 'llDataSheet'", LinearLayout.class);
    target.llOenNumbers = Utils.castView(source.findViewById(R.id.llOenNumbers), R.id.llOenNumbers, "field 'llOenNumbers'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailDatasheetFragment target = this.target;
    // A second call throws; the fragment calls unbind once per destroyed view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the check above catches any repeat call.
    this.target = null;

    // Nulling every field lets the destroyed view hierarchy be collected while the fragment lives
    // on, and makes any later use of a field fail at once.
    target.mIvDataSheetLabel = null;
    target.mProgressBar = null;
    target.mRvReviews = null;
    target.mTvEmptyReviews = null;
    target.mPbReview = null;
    target.pricatHolder = null;
    target.pricatPdfLink = null;
    target.eprelHolder = null;
    target.eprelPdfLink = null;
    target.divider = null;
    target.tvManufacturerDescription = null;
    target.vManufacturerDetails = null;
    target.llDataSheet = null;
    target.llOenNumbers = null;
  }
}
