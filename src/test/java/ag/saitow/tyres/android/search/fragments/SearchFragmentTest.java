/*
 * Tests the search screen in the running app against the API server replacement: suggestions while
 * typing, the checks on the number and manufacturer, a trailing space, scanning a barcode, a
 * device without camera or without the camera permission, and the three most-wanted pages with
 * their retry. Each test starts the server, and SearchTestSupport starts the activity and finds
 * the search or result fragment. The helpers render a suggestion row to read its text, fake a
 * camera and its permission, tap the scan icon at the end of the number field, and collect the
 * most-wanted pages and their sizes. Asynchronous loads are awaited before any assertion.
 */
package ag.saitow.tyres.android.search.fragments;

import static ag.saitow.tyres.android.AccountTestSupport.app;
import static ag.saitow.tyres.android.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.saitow.tyres.android.AccountTestSupport;
import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.search.ScannerActivity;
import ag.saitow.tyres.android.search.adapters.TopTyreRecyclerAdapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import apiserver.ApiServer;

import com.lanvovan.tyre24.network.models.tyres.Tyre;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Search by size or text, search by barcode and the most-wanted lists, in the running app
 * against the API server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String suggestion(SearchFragment search, int position) {
        // getView is given no view to reuse, so it builds a fresh row; the FrameLayout serves only
        // as its parent, and the text is read from the standard text1 view.
        return ((TextView) search.numberAdapter.getView(position, null, new FrameLayout(search.getContext()))
                .findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void typedTextIsSuggestedAndAValidSearchOpensTheResults() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        SearchFragment search = SearchTestSupport.search(activity);

        search.mEnteredNumber.setText("205 55");
        await(() -> search.numberAdapter.getCount() > 0);
        // Typing "205 55" offers the full size "205/55 R16" as the first suggestion.
        assertEquals("205/55 R16", suggestion(search, 0));

        // The manufacturer field's suggestions come from an asynchronous load and must be there
        // before a name is entered.
        await(() -> search.mEnteredManufacturer.getAdapter().getCount() > 0);
        search.mEnteredManufacturer.setText("tokai");
        ResultFragment results = SearchTestSupport.searchFor(activity, "2055516");

        assertEquals("2055516", results.matchCode);
        assertEquals("TOKAI", results.manufacturerTag.value.description);
        // With the manufacturer set, the same size yields a single tyre, and the server reports
        // one as the maximum result.
        assertEquals(1, results.searchPresenter.items.size());
        assertEquals(1, results.searchPresenter.lastResponse.tyreListMaxResult);
    }

    @Test
    public void searchChecksTheNumberAndTheManufacturer() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        SearchFragment search = SearchTestSupport.search(activity);
        // The manufacturer check needs the known names, which are loaded asynchronously.
        await(() -> search.manufacturerNames.size() > 0);

        // fewer than four characters
        search.mEnteredNumber.setText("205");
        search.mSearchButton.performClick();
        assertNotNull(search.mEnteredNumberErrors.getError());
        // a manufacturer the filters don't know
        search.mEnteredNumber.setText("2055516");
        search.mEnteredManufacturer.setText("NOBRAND");
        search.mSearchButton.performClick();
        // The number is now valid, so its error is cleared, while the unknown manufacturer puts an
        // error on its own field and no result fragment opens.
        assertFalse(search.mEnteredNumberErrors.isErrorEnabled());
        assertNotNull(search.mEnteredManufacturersErrors.getError());
        await(() -> true);
        assertNull(SearchTestSupport.results(activity));

        // an ID or EAN entry passes even though it is not a size
        search.mEnteredManufacturer.setText("");
        // The manufacturer is cleared first; otherwise its error would block this search too.
        ResultFragment results = SearchTestSupport.searchFor(activity, "ean4006000001013");
        assertEquals(1, results.searchPresenter.items.size());
    }

    @Test
    public void aNumberWithATrailingSpaceIsSearchedWithoutIt() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        // four word characters at the start are enough; the keyboard's space after them is removed
        ResultFragment results = SearchTestSupport.searchFor(activity, "2055516 ");
        // The trailing space is dropped from the match code, and the search finds the same four
        // tyres as without it.
        assertEquals("2055516", results.matchCode);
        assertEquals(4, results.searchPresenter.items.size());
    }

    /** A device with a camera, the permission given. */
    private static void camera(boolean granted) {
        // A camera entry plus the camera system feature make the device appear to have a camera;
        // the flag then grants or denies the permission.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        if (granted) {
            shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        } else {
            shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        }
    }

    private static void touchScanIcon(SearchFragment search) {
        View field = search.mEnteredNumber;
        long now = SystemClock.uptimeMillis();
        // The press lands at the field's right edge, where the scan icon sits as the end compound
        // drawable, and the release follows 10 ms later at the same spot.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, field.getWidth() - 1, 5, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, field.getWidth() - 1, 5, 0));
    }

    @Test
    public void aScannedBarcodeFillsTheFieldAndIsSearched() throws Exception {
        camera(true);
        TyresActivity activity = SearchTestSupport.start(server).get();
        SearchFragment search = SearchTestSupport.search(activity);
        // The touch position is derived from the field's width, so the field must be laid out
        // first.
        await(() -> search.mEnteredNumber.getWidth() > 0);

        touchScanIcon(search);
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner's result carries the code under extra "1" and its format under extra "2".
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("1", "4006000001013").putExtra("2", "EAN_13"));

        // An EAN_13 code is entered with the "EAN" prefix, the form the search accepts as an EAN
        // entry.
        assertEquals("EAN4006000001013", search.mEnteredNumber.getText().toString());
        await(() -> search.numberAdapter.getCount() > 0);
        search.mSearchButton.performClick();
        await(() -> SearchTestSupport.results(activity) != null
                && SearchTestSupport.results(activity).searchPresenter.items.size() == 1);
        // The result fragment is told that the search came from a scan.
        assertTrue(SearchTestSupport.results(activity).scanned);
    }

    @Test
    public void scanResultsWithoutEanOrCancelledLeaveThePrefixOutAndTheScanFlagOff() throws Exception {
        camera(true);
        TyresActivity activity = SearchTestSupport.start(server).get();
        SearchFragment search = SearchTestSupport.search(activity);
        await(() -> search.mEnteredNumber.getWidth() > 0);

        touchScanIcon(search);
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("1", "ID1013").putExtra("2", "CODE_128"));
        // A CODE_128 code is entered as scanned, without a prefix, yet still marks a barcode as
        // found.
        assertEquals("ID1013", search.mEnteredNumber.getText().toString());
        assertTrue(search.barcodeFound);

        touchScanIcon(search);
        scan = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled scan clears the found flag but leaves the previous text in the field.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertFalse(search.barcodeFound);
        assertEquals("ID1013", search.mEnteredNumber.getText().toString());
    }

    @Test
    public void withoutCameraThereIsNoScanIconAndARefusedPermissionShowsTheDialog() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        // Without a faked camera the field has no end drawable, so there is no scan icon to tap.
        assertNull(SearchTestSupport.search(activity).mEnteredNumber.getCompoundDrawables()[2]);

        // the permission was asked for before and no reason is to be shown: the dialog explains it
        camera(false);
        // The permission is denied and marked as asked for before, so tapping the icon shows the
        // explaining dialog instead of starting the scanner.
        new app.storage.SessionPreferences(app()).prefs.edit().putBoolean("requestedCameraPermission", true).commit();
        // The search fragment is shown again so it checks for the camera that is now present,
        // which brings back the scan icon.
        activity.showSearchFragment();
        await(() -> SearchTestSupport.search(activity) != null && SearchTestSupport.search(activity).isResumed()
                && SearchTestSupport.search(activity).mEnteredNumber.getWidth() > 0);
        SearchFragment search = SearchTestSupport.search(activity);
        assertNotNull(search.mEnteredNumber.getCompoundDrawables()[2]);
        touchScanIcon(search);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(search.errorDialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    private static List<MostWantedFragment> mostWanted(SearchFragment search) {
        List<MostWantedFragment> pages = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // FragmentPagerAdapter tags its pages "android:switcher:" plus the pager's view id and
            // the page position, which is how the three pages are found.
            pages.add((MostWantedFragment) search.getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + search.mMostWantedViewPager.getId() + ":" + i));
        }
        return pages;
    }

    private static List<String> sizes(MostWantedFragment page) {
        List<String> sizes = new ArrayList<>();
        for (int i = 0; i < page.mRecyclerView.getAdapter().getItemCount(); i++) {
            sizes.add(((TopTyreRecyclerAdapter) page.mRecyclerView.getAdapter()).tyres.get(i).readableSize);
        }
        return sizes;
    }

    @Test
    public void theMostWantedSizesOfEachSeasonAreListedAndATapSearchesThem() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        SearchFragment search = SearchTestSupport.search(activity);
        // The pages are created by the pager after the fragment starts, so the test waits until
        // none of the three lookups returns null.
        await(() -> !mostWanted(search).contains(null));
        List<MostWantedFragment> pages = mostWanted(search);
        for (MostWantedFragment page : pages) {
            await(() -> page.mRecyclerView != null && page.mRecyclerView.getAdapter() != null
                    && page.mRecyclerView.getAdapter().getItemCount() > 0);
        }
        // summer, all season, winter: the sizes with the most tyres in stock come first
        assertEquals(6, sizes(pages.get(0)).size());
        assertEquals(3, pages.get(1).searchType);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // The current page follows the month: January to March and November to December open the
        // winter page (2), any other month opens the summer page (0); in December, month 11 is at
        // least NOVEMBER (10), so 2 is expected.
        assertEquals(month <= Calendar.MARCH || month >= Calendar.NOVEMBER ? 2 : 0, search.mMostWantedViewPager.getCurrentItem());

        // a winter size is searched for winter tyres only, with the season's chip
        MostWantedFragment winter = pages.get(2);
        // The match code of the first winter size is taken before the tap, so the search it opens
        // can be compared with it.
        String matchcode = ((TopTyreRecyclerAdapter) winter.mRecyclerView.getAdapter()).tyres.get(0).matchcode;
        await(() -> winter.mRecyclerView.getLayoutManager().findViewByPosition(0) != null);
        winter.mRecyclerView.getLayoutManager().findViewByPosition(0).performClick();
        await(() -> SearchTestSupport.results(activity) != null && SearchTestSupport.results(activity).searchPresenter.lastResponse != null);
        ResultFragment results = SearchTestSupport.results(activity);
        assertEquals(matchcode, results.matchCode);
        // The search from a winter page carries one filter, the winter tyre chip, and every tyre
        // returned has type "W".
        assertEquals(1, results.selectedFilterAdapter.getItemCount());
        assertEquals(app().getString(R.string.winter_tyre), results.selectedFilters.selectedFilters.get(0).value.description);
        assertFalse(results.searchPresenter.tyres.isEmpty());
        for (Tyre tyre : results.searchPresenter.tyres) {
            assertEquals("W", tyre.type);
        }
    }

    @Test
    public void aFailedMostWantedListCanBeLoadedAgain() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        int port = SearchTestSupport.port(server);
        server.stop();

        activity.showSearchFragment();
        await(() -> SearchTestSupport.search(activity) != null && SearchTestSupport.search(activity).isResumed());
        await(() -> !mostWanted(SearchTestSupport.search(activity)).contains(null));
        MostWantedFragment summer = mostWanted(SearchTestSupport.search(activity)).get(0);
        // Boolean.FALSE.equals also copes with the LiveData holding no value yet, as before the
        // first load ends.
        await(() -> summer.mRecyclerView != null && Boolean.FALSE.equals(summer.viewModel.loading.getValue()));
        assertEquals(0, summer.mRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, summer.mEmptyView.getVisibility());

        server = new ApiServer().start(port);
        summer.mRetry.performClick();
        // After the retry against the restarted server, the summer page lists six sizes and hides
        // its empty view.
        await(() -> summer.mRecyclerView.getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, summer.mEmptyView.getVisibility());

        // a retry that fails again says so
        ShadowToast.reset();
        // The server is stopped again, so this retry fails and its toast is awaited; the server is
        // then restarted so that tearDown has a running server to stop.
        server.stop();
        summer.mRetry.performClick();
        await(() -> ShadowToast.shownToastCount() > 0);
        server = new ApiServer().start(port);
    }
}
