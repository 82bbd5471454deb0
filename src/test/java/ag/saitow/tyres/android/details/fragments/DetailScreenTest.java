package ag.saitow.tyres.android.details.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.saitow.tyres.android.AccountTestSupport;
import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.checkout.CheckoutActivity;
import ag.saitow.tyres.android.details.activities.FullScreenDetailsImagesPhoneActivity;
import ag.saitow.tyres.android.views.PinchZoomNetworkImageView;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;

import app.search.TyreDetailState;
import app.session.AccountAuthStore;
import app.search.TyreListItem;
import app.search.TyreListPresenter;

import binding.ObservableInt;

import com.lanvovan.tyre24.network.models.tyres.Distributor;
import com.lanvovan.tyre24.network.models.tyres.SearchBody;
import com.lanvovan.tyre24.network.models.tyres.Tyre;

import config.AppConstants;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.openid.appauth.AuthState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zensalor.TyreOffer;

/**
 * The tyre detail screen as a result row opens it in the main activity, against the API server
 * replacement: overview, data sheet, distributor offers with their filter, the images full screen
 * and a tyre the server does not know.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {
    private ApiServer server;
    private TyresActivity activity;
    private TyresApplication app;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.startServer();
        // Paid (extended, not full) access on an active device: the offers show their
        // distributors' names, and the overview its ek price.
        server.setAccountStatus(8);
        AccountTestSupport.signIn(server);
        AccountTestSupport.registerDevice(server, "Test device", true);
        app = AccountTestSupport.app();
        activity = Robolectric.buildActivity(TyresActivity.class).setup().get();
        // The distributor lookup needs the user's addresses, which the settings call brings.
        AccountTestSupport.await(() -> app.preferences.getAddresses() != null && app.preferences.hasAnyPaidAccess());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Builds the row of the tyre as the result list does and taps it: the detail screen opens. */
    private DetailFragment open(String itemId, Integer unknownId) {
        // Fetches the tyre through the details call, so the row is built from the detail answer
        // and not from the search answer.
        return open(app.getTyresService().getTyreDetails(AppConstants.platform, AppConstants.language, itemId).blockingFirst().tyre, unknownId);
    }

    /** The tyre as the search answer gives it to the result list. */
    private Tyre found(int idT24) {
        // Searches for "ID" plus the number and takes the first hit; an empty result list fails
        // the test here with an IndexOutOfBoundsException.
        return app.getTyresService().searchTyres(AppConstants.platform, AppConstants.language, "ID" + idT24, "ec", 20, null,
                "ts", 0, 4, null, new SearchBody()).blockingFirst().tyreList.get(0);
    }

    private DetailFragment open(Tyre tyre, Integer unknownId) {
        // The unknown id replaces the fetched tyre's own idT24, so the row points at a tyre the
        // server has no record of.
        if (unknownId != null) {
            tyre.idT24 = unknownId;
        }
        // The presenter gets the id of the tyre's first price, so a tyre without prices fails
        // here; the 4 is the row's piece count, which the overview later preselects.
        TyreListPresenter presenter = new TyreListPresenter(app.getTyresService(), null, "", "", false,
                tyre.priceList.get(0).id, null, 0, false, new ObservableInt(4), null, false);
        presenter.appendTyres(Collections.singletonList(tyre));
        // Only TyreListItem entries are read, and the last one wins; if there is none, the screen
        // gets a null row.
        TyreDetailState row = null;
        for (Object item : presenter.items) {
            if (item instanceof TyreListItem) {
                row = ((TyreListItem) item).details;
            }
        }
        DetailFragment fragment = new DetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("result", row);
        fragment.setArguments(args);
        if (unknownId != null) { // the screen may be left before it is resumed
            // The screen is only replaced and not waited for, because the lookup error may close
            // it before show could see it resumed.
            TyresApplication.replaceFragment(activity, fragment, "DetailFragment");
            return fragment;
        }
        return AccountTestSupport.show(activity, fragment, "DetailFragment");
    }

    /**
     * Waits until the child page exists and has inflated its view, since reading its fields
     * earlier would meet null views.
     */
    private static <T extends Fragment> T page(DetailFragment detail, Class<T> type) {
        AccountTestSupport.await(() -> find(detail, type) != null && find(detail, type).getView() != null);
        return find(detail, type);
    }

    /**
     * Returns the first child page of the given type, or null while none is attached.
     */
    private static <T extends Fragment> T find(DetailFragment detail, Class<T> type) {
        for (Fragment f : detail.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The overview of W1002 once its offer is chosen. */
    private DetailProductOverviewFragment overview() {
        DetailFragment detail = open("W1002", null);
        DetailProductOverviewFragment overview = page(detail, DetailProductOverviewFragment.class);
        AccountTestSupport.await(() -> detail.distributorManager.selected != null && !overview.mSwipeContainer.isRefreshing());
        return overview;
    }

    /**
     * The offers in the server's order for the invoice post code; the tests compare the screen
     * against this order.
     */
    private List<Distributor> offers(String itemId) {
        return app.getTyresService().fetchDistributors(AppConstants.platform, AppConstants.language, itemId,
                app.preferences.getAddresses().invoice.postCode).blockingFirst();
    }

    @Test
    public void overviewShowsThePreferredOfferWithPriceAndStock() {
        DetailProductOverviewFragment overview = overview();

        // All offers have stock for the row's 4 pieces, so the cheapest one (the server sends it
        // first) is shown.
        Distributor cheapest = offers("W1002").get(0);
        TyreOffer shown = overview.productState;
        assertEquals(cheapest.distributorId, shown.distributor.distributorId);
        assertEquals(formatting.PriceFormatter.format(cheapest.priceList.get(0).value, "EUR"), overview.mTvEkPrice.getText().toString());
        assertEquals(View.VISIBLE, overview.mTvEkPrice.getVisibility());
        // The amount picker allows the offer's stock, capped at 500.
        assertEquals(Math.min(cheapest.stock, 500), overview.amountSelector.getMaxValue());
        assertEquals(4, overview.amountSelector.getValue());
        assertTrue(AccountTestSupport.showsText(overview.getView(), "Neve W2"));
    }

    @Test
    public void theBuyButtonOrdersWithPaidAccessOnly() {
        DetailProductOverviewFragment overview = overview();
        overview.mBtnAddToCart.performClick();
        // Checkout is started for a result, so it is read from the for-result queue; reading it
        // also removes it.
        assertEquals(CheckoutActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Without paid access the full access dialog answers, and no checkout starts.
        server.setAccountStatus(0);
        // A new activity after the status change, which the wait below needs to see paid access
        // gone.
        activity = Robolectric.buildActivity(TyresActivity.class).setup().get();
        AccountTestSupport.await(() -> !app.preferences.hasAnyPaidAccess());
        DetailProductOverviewFragment unpaid = overview();
        unpaid.mBtnAddToCart.performClick();
        assertTrue(unpaid.fullAccessDialog.isShowing());
        // The first checkout was already taken from the queue, so null means the unpaid tap
        // started none.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void dataSheetShowsReviewsAndOpensTheLabelPdf() throws Exception {
        DetailFragment detail = open(found(1005), null);
        DetailDatasheetFragment sheet = page(detail, DetailDatasheetFragment.class);
        // The row holds the tyre as the search answer gives it; the reviews come with the details call.
        AccountTestSupport.await(() -> sheet.mRvReviews.getAdapter() != null && sheet.mRvReviews.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, sheet.mPbReview.getVisibility());
        AccountTestSupport.await(() -> sheet.mRvReviews.getChildCount() == 2);

        assertEquals(View.VISIBLE, sheet.eprelHolder.getVisibility());
        sheet.eprelPdfLink.performClick();
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        assertEquals(sheet.viewModel.tyre.tyreLabel.eprelUrl, pdf.getData().toString());
        // the server replacement serves the label there
        HttpURLConnection label = (HttpURLConnection) new URL(pdf.getData().toString()).openConnection();
        // Fetching the label needs the stored access token as a Bearer header; the token is read
        // back from the account's saved auth state.
        label.setRequestProperty("Authorization", "Bearer " + AuthState.jsonDeserialize(new AccountAuthStore(
                AccountManager.get(app), AccountTestSupport.ACCOUNT_TYPE).loadAuthState()).getAccessToken());
        assertEquals(200, label.getResponseCode());
        assertEquals("application/pdf", label.getContentType());

        // W1005 has a manufacturer description, W1002 none: its block stays hidden.
        assertEquals(View.VISIBLE, sheet.vManufacturerDetails.getVisibility());
        assertEquals("TOKAI has made winter tyres since 1962.", sheet.tvManufacturerDescription.getText().toString());
        DetailDatasheetFragment without = page(open("W1002", null), DetailDatasheetFragment.class);
        assertEquals(View.GONE, without.vManufacturerDetails.getVisibility());
    }

    @Test
    public void distributorListShowsTheOffersAndAFilterNarrowsIt() {
        DetailFragment detail = open("W1002", null);
        DetailDistributorListFragment list = page(detail, DetailDistributorListFragment.class);
        int all = offers("W1002").size();
        AccountTestSupport.await(() -> list.rvDistributors.getAdapter().getItemCount() == all);
        // The offers don't all fit the test screen: the last one, the dearest, is scrolled to.
        list.rvDistributors.scrollToPosition(all - 1);
        AccountTestSupport.await(() -> true);
        assertTrue(AccountTestSupport.showsText(list.rvDistributors, "Tyre Depot West"));

        // Only one of the distributors is a premium supplier.
        // The filter sheet works on the list of the page shown.
        detail.mTabDetailViewPager.setCurrentItem(list.isExpress ? 2 : 1);
        AccountTestSupport.await(() -> true);
        list.btnFilter.performClick();
        // The sheet is shown by a fragment transaction, which runs on the main looper.
        AccountTestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("DetailDistributorFilterBottomSheetFragment") != null);
        DetailDistributorFilterBottomSheetFragment sheet = (DetailDistributorFilterBottomSheetFragment)
                activity.getSupportFragmentManager().findFragmentByTag("DetailDistributorFilterBottomSheetFragment");
        assertNotNull(sheet);
        AccountTestSupport.await(() -> sheet.getView() != null && sheet.mRvDistributorFilters.findViewWithTag("is_premium_supplier") != null);
        sheet.mRvDistributorFilters.findViewWithTag("is_premium_supplier").performClick();
        AccountTestSupport.await(() -> list.rvDistributors.getAdapter().getItemCount() == 1);
        // Distributor 21 is the single premium supplier among the W1002 offers.
        assertEquals(21, ((TyreOffer) list.distributorStore.primaryList.get(0)).distributor.distributorId);

        // Reset brings every offer back.
        sheet.mResetFilter.performClick();
        AccountTestSupport.await(() -> list.rvDistributors.getAdapter().getItemCount() == all);
    }

    @Test
    public void previewOpensTheImagesFullScreenWithTheLargeSizes() {
        DetailFragment detail = open("W1002", null);
        DetailProductOverviewFragment overview = page(detail, DetailProductOverviewFragment.class);
        overview.mIvPreview.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenDetailsImagesPhoneActivity.class.getName(), intent.getComponent().getClassName());
        // The preview opens the full screen with the first image selected; -1 would mean the extra
        // is missing.
        assertEquals(0, intent.getIntExtra("selectedImage", -1));

        FullScreenDetailsImagesPhoneActivity images = Robolectric.buildActivity(FullScreenDetailsImagesPhoneActivity.class, intent).setup().get();
        ArrayList<String> urls = images.imageUrls;
        assertEquals(2, urls.size());
        // The URL is the failure message, so a wrong size shows in the report.
        assertTrue(urls.get(0), urls.get(0).contains("w750/h750/tyre-1002"));
        assertTrue(urls.get(1), urls.get(1).contains("w750/h750/label-1002"));
        RecyclerView previews = images.findViewById(R.id.previews);
        PinchZoomNetworkImageView zoomable = images.findViewById(R.id.zoomableImageView);
        assertEquals(2, previews.getAdapter().getItemCount());
        assertEquals(4f, zoomable.maxZoom, 0f);

        // Tapping the label's preview selects it and shows it at the fitted size.
        AccountTestSupport.await(() -> previews.getChildCount() == 2);
        previews.getChildAt(1).performClick();
        // Selecting another image also resets its zoom to 1, the fitted size.
        assertEquals(1, images.selection.value);
        assertEquals(1f, zoomable.currentScale, 0f);
    }

    @Test
    public void unknownTyreShowsTheLookupErrorAndLeavesTheScreen() {
        // 9999 replaces the tyre's id, so the details lookup runs for a tyre the server does not
        // know.
        DetailFragment detail = open("W1002", 9999);
        AccountTestSupport.await(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        TextView message = toast.getView().findViewById(R.id.custom_toast_message);
        assertEquals(activity.getString(R.string.tyre_detail_distributor_improper_error_message), message.getText().toString());
        // The fragment being gone from the manager or no longer added both count as the screen
        // having been left.
        AccountTestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("DetailFragment") == null || !detail.isAdded());
    }
}
