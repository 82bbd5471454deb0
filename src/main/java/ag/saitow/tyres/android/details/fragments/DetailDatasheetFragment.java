/*
 * Shows one tyre's datasheet page: a label image, the reviews list, optional PDF links and a
 * manufacturer description. onCreate takes the shared TyreDetailState from the fragment tagged
 * "DetailFragment" and builds a listener that re-runs showReviews when the loading property
 * changes. onCreateView registers that listener and onDestroyView removes it before unbinding the
 * views. The end drawer is locked closed while the fragment is resumed and unlocked on pause.
 * openPdf either hands the URL to an external PDF app or opens it in WebviewActivity, falling back
 * to an embedded Google Docs viewer when starting the external app throws.
 */
package ag.saitow.tyres.android.details.fragments;

import app.search.TyreDetailState;

import app.tyres.ui.DrawableDividerDecoration;
import app.tyres.ui.ResourceDividerDecoration;

import app.details.adapters.ExpandableReviewAdapter;
import app.details.adapters.ReviewAdapter;

import app.core.ActivityUtils;

import binding.ListenerEvent;


import loading.ProgressBarListener;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.login.customtabs.WebviewActivity;
import ag.saitow.tyres.android.views.EmptyRecyclerView;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanvovan.tyre24.network.models.tyres.Tyre;
import com.lanvovan.tyre24.network.models.tyres.TyreLabel;



public class DetailDatasheetFragment extends Fragment {

    public TyreDetailState viewModel;
    public DrawerLayout drawerLayout;
    public TyresActivity activity;
    public Unbinder unbinder;
    public View rootView;
    public View pdfLinksView;
    public ListenerEvent.OnPropertyChangedCallback reviewsListener;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.rv_reviews)
    EmptyRecyclerView mRvReviews;
    @BindView(R.id.tv_empty_reviews)
    TextView mTvEmptyReviews;
    @BindView(R.id.pb_review) ProgressBar mPbReview;
    @BindView(R.id.iv_data_sheet_label) ImageView mIvDataSheetLabel;
    @BindView(R.id.pricat_holder) LinearLayout pricatHolder;
    @BindView(R.id.pricat_pdf_link) TextView pricatPdfLink;
    @BindView(R.id.eprel_holder) LinearLayout eprelHolder;
    @BindView(R.id.eprel_pdf_link) TextView eprelPdfLink;
    @BindView(R.id.tv_pricat_eprel) View divider;
    @BindView(R.id.tv_manufacturer_description) TextView tvManufacturerDescription;
    @BindView(R.id.v_manufacturer_details) View vManufacturerDetails;
    @BindView(R.id.llDataSheet) LinearLayout llDataSheet;
    @BindView(R.id.llOenNumbers) LinearLayout llOenNumbers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (TyresActivity) getActivity();
        // Requires a parent fragment whose parent manager holds a fragment tagged "DetailFragment"
        // with detailResult already set; otherwise this line or the later tyre access throws
        // NullPointerException.
        viewModel = ((DetailFragment) getParentFragment().getParentFragmentManager().findFragmentByTag("DetailFragment")).detailResult;
        reviewsListener = new ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(int source, ListenerEvent event) {
                // Passes the current loading value on every change, so the reviews area follows
                // the state.
                showReviews(viewModel.loading.value);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2131492943, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        pdfLinksView = rootView.findViewById(R.id.pdfLinksView);

        final Tyre tyre = this.viewModel.tyre;

        if (tyre.tyreLabel != null && tyre.tyreLabel.imageUrl != null && !tyre.tyreLabel.imageUrl.isEmpty()) {
            // Asks for a larger label image: a URL containing w300 and h300 is loaded with w750
            // and h750, and a URL without those tokens loads unchanged.
            String url = tyre.tyreLabel.imageUrl.replace("h300", "h750").replace("w300", "w750");
            Glide.with(this)
                    .load(url)
                    .listener(new ProgressBarListener(mProgressBar))
                    .into(mIvDataSheetLabel);
        } else {
            // Without a label URL, a string resource formatted with the two size tokens is loaded
            // into the same view.
            String url = getResources().getString(2131886728, "w341", "h200");
            Glide.with(this)
                    .load(url)
                    .listener(new ProgressBarListener(mProgressBar))
                    .into(mIvDataSheetLabel);
        }

        viewModel.loading.addListener(reviewsListener);
        // The listener fires only on later changes, so the current value is applied once here.
        showReviews(viewModel.loading.value);

        final TyreLabel tyreLabel = viewModel.tyre.tyreLabel;
        // Without a tyre label, the PDF links area is left as the layout defines it.
        if (tyreLabel == null) {
            return rootView;
        }

        // A null or empty URL counts as absent.
        boolean hasPricat = tyreLabel.pricatUrl != null && !tyreLabel.pricatUrl.isEmpty();
        boolean hasEprel = tyreLabel.eprelUrl != null && !tyreLabel.eprelUrl.isEmpty();
        boolean showDataSheets = hasPricat || hasEprel;

        if (!showDataSheets) {
            return rootView;
        }

        // Both links get listeners even if one holder is hidden below; they differ only in the
        // last argument, 0 for pricat and 1 for eprel.
        pricatPdfLink.setOnClickListener(new PdfLinkListener(this, tyreLabel, 0));
        eprelPdfLink.setOnClickListener(new PdfLinkListener(this, tyreLabel, 1));

        pdfLinksView.setVisibility(View.VISIBLE);
        // For example, with pricat only, the divider and the eprel holder are gone and the pricat
        // holder is shown; with both URLs, all three are shown.
        divider.setVisibility(hasPricat && hasEprel ? View.VISIBLE : View.GONE);
        pricatHolder.setVisibility(hasPricat ? View.VISIBLE : View.GONE);
        eprelHolder.setVisibility(hasEprel ? View.VISIBLE : View.GONE);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed before unbind, so a later loading change cannot reach showReviews after its
        // views are nulled.
        viewModel.loading.removeListener(reviewsListener);
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        drawerLayout = activity.getDrawerLayout();
        // The end drawer stays locked closed while this page shows; onPause and onResume toggle
        // the same lock.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);

        final Tyre tyreData = viewModel.tyre;
        String extraText = tyreData.manufacturerDescription;
        if (extraText != null) {
            int length = extraText.length();
            int codePoint;
            // Steps by code point, so a surrogate pair is skipped as a whole; the first
            // non-whitespace one shows the HTML description and ends the method. A null, empty or
            // all-whitespace text such as "  \n" falls through to the column change below.
            for (int i = 0; i < length; i += Character.charCount(codePoint)) {
                codePoint = extraText.codePointAt(i);
                if (!Character.isWhitespace(codePoint)) {
                    vManufacturerDetails.setVisibility(View.VISIBLE);
                    tvManufacturerDescription.setText(Html.fromHtml(tyreData.manufacturerDescription));
                    return;
                }
            }
        }
        // no manufacturer description: widen the data sheet and OE number columns
        if(llDataSheet != null && llOenNumbers != null){
            LinearLayout.LayoutParams paramDataSheet = (LinearLayout.LayoutParams) llDataSheet.getLayoutParams();
            paramDataSheet.weight = 6.0f;
            llDataSheet.setLayoutParams(paramDataSheet);
            LinearLayout.LayoutParams paramOEM = (LinearLayout.LayoutParams) llOenNumbers.getLayoutParams();
            paramOEM.weight = 6.0f;
            llOenNumbers.setLayoutParams(paramOEM);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null until onViewCreated has run.
        if (null != drawerLayout) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != drawerLayout) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
        }

        if (activity != null) {
            // Runs on every resume, so returning to this page hides the bar again.
            activity.hideDetailPageBottomBar();
        }
    }

    public final void showReviews(boolean showing) {
        // true shows the reviews list with a new adapter; false hides the list and the empty text
        // and shows the review progress bar.
        if (showing) {
            mPbReview.setVisibility(View.GONE);
            mRvReviews.setVisibility(View.VISIBLE);
            mRvReviews.setEmptyViewEnabled(true);
            // Phones get a plain list with resource dividers; tablets get expandable reviews, a
            // drawable divider and nested scrolling turned off, so the list scrolls with its
            // parent.
            if (!ActivityUtils.isTablet(getContext())) {
                mRvReviews.addItemDecoration(new ResourceDividerDecoration(getContext()));
                ReviewAdapter reviewAdapter = new ReviewAdapter();
                reviewAdapter.reviews = viewModel.reviews;
                mRvReviews.setAdapter(reviewAdapter);
            } else {
                DrawableDividerDecoration dividerDecoration = new DrawableDividerDecoration();
                dividerDecoration.divider = ContextCompat.getDrawable(getContext(), 2131231162);
                mRvReviews.addItemDecoration(dividerDecoration);
                ExpandableReviewAdapter expandableReviewAdapter = new ExpandableReviewAdapter();
                expandableReviewAdapter.reviews = viewModel.reviews;
                mRvReviews.setAdapter(expandableReviewAdapter);
                mRvReviews.setNestedScrollingEnabled(false);
            }
            mRvReviews.setEmptyView(mTvEmptyReviews, mRvReviews);
        } else {
            mRvReviews.setEmptyViewEnabled(false);
            mRvReviews.setVisibility(View.GONE);
            mTvEmptyReviews.setVisibility(View.GONE);
            mPbReview.setVisibility(View.VISIBLE);
        }
    }

    public final void openPdf(String url, boolean useKnownReader) {

        // true tries an external app for the PDF MIME type first; false goes straight to
        // WebviewActivity with the raw URL.
        if (useKnownReader) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // startActivity throws ActivityNotFoundException when no installed app can handle
                // the intent.
                startActivity(intent);
            } catch (Exception e) {
                // on exception, open an embedded viewer
                FirebaseCrashlytics.getInstance().setCustomKey("ID", String.valueOf(viewModel.tyre.idT24));
                FirebaseCrashlytics.getInstance().setCustomKey("PDF_URL", url);
                FirebaseCrashlytics.getInstance().recordException(e);

                // The PDF URL is appended to the viewer address as its url parameter.
                startActivity(new Intent(getActivity(), WebviewActivity.class).putExtra(
                        "extra.url", "https://docs.google.com/gview?embedded=true&url=".concat(url)));
            }
        } else {
            startActivity(new Intent(getActivity(), WebviewActivity.class).putExtra("extra.url", url));
        }
    }

}
