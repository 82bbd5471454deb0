/*
 * Tests the result list in the running app: each test starts the API server replacement, and
 * SearchTestSupport starts the activity and searches for a match code, returning the
 * ResultFragment. Results are checked through the presenter's items and through the views, with
 * await waiting for asynchronous loads and view updates. The helpers pull the manufacturer names
 * out of the presenter's rows, wait until no load is running, find a text view by class and exact
 * text anywhere in a view tree, and read the latest custom toast. The tests cover opening a row,
 * filters with delete all, sorting and filter chips on large screens, the quantity, paging, no
 * hits, a failed load with retry and a preset cooperation filter.
 */
package ag.saitow.tyres.android.search.fragments;

import static ag.saitow.tyres.android.AccountTestSupport.app;
import static ag.saitow.tyres.android.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ag.saitow.tyres.android.AccountTestSupport;
import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.views.AmountSelector;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import apiserver.ApiServer;

import app.search.TyreDetailState;
import app.search.TyreListItem;
import app.search.TyreListPresenter;
import app.storage.SessionPreferences;

import items.ListItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The result list with its filters, sorting, quantity and paging, in the running app against
 * the API server replacement. Size 205/55 R16 has five tyres; four have four or more in stock
 * (the default quantity): VEXTRA (12, 93.50), MARLOW (20, 102.00), TOKAI (40, 103.00), NORDWIND
 * (4, 115.00).
 */
@RunWith(RobolectricTestRunner.class)
public class ResultFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Names are kept in list order and only tyre rows count; other ListItem kinds in the
     * presenter's list are skipped.
     */
    private static List<String> manufacturers(TyreListPresenter presenter) {
        List<String> names = new ArrayList<>();
        for (ListItem item : presenter.items) {
            if (item instanceof TyreListItem) {
                names.add(((TyreListItem) item).details.manufacturerName);
            }
        }
        return names;
    }

    private static void awaitLoaded(ResultFragment results) {
        // Both the presenter's loading state and the fragment's own flag must be false, so
        // assertions after this never read a list in the middle of a reload.
        await(() -> !results.searchPresenter.loadingState.value && !results.loadingInProgress);
    }

    private static View child(View view, Class<?> type, String text) {
        // Depth-first search that returns the first match in child order, or null when the tree
        // has none; the cast assumes type is a TextView subclass such as CheckBox.
        if (type.isInstance(view) && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = child(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast; the app's toasts show their message in a view of their own. */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_message)).getText().toString();
    }

    @Test
    public void theResultsOfASearchAreListedAndARowOpensItsDetails() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        ResultFragment results = SearchTestSupport.searchFor(activity, "2055516");

        // With the default quantity of four, the fifth tyre drops out, and the four left come in
        // ascending price order: 93.50, 102.00, 103.00, 115.00.
        assertEquals(List.of("VEXTRA", "MARLOW", "TOKAI", "NORDWIND"), manufacturers(results.searchPresenter));
        // The presenter holds the items before the RecyclerView has bound any row, so the test
        // waits for the text to appear in the list view.
        await(() -> AccountTestSupport.showsText(results.binding.emptyList, "VEXTRA"));
        assertEquals(View.GONE, results.llEmptyView.getVisibility());

        results.binding.emptyList.getChildAt(0).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("DetailFragment") != null);
        // The detail fragment gets the tapped tyre as the serializable argument "result", which
        // must be the cheapest row tapped above.
        TyreDetailState shown = (TyreDetailState) activity.getSupportFragmentManager().findFragmentByTag("DetailFragment")
                .getArguments().getSerializable("result");
        assertEquals("VEXTRA", shown.manufacturerName);
    }

    /** On phones the filters, "delete all" and the quantity are in the end drawer of the activity. */
    @Test
    public void aFilterNarrowsTheResultsAndDeleteAllRemovesIt() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        ResultFragment results = SearchTestSupport.searchFor(activity, "2055516");
        View panel = activity.findViewById(R.id.filter_panel);
        // The filter checkboxes exist only once the results, and with them the filter values, have
        // arrived.
        await(() -> child(panel, CheckBox.class, "VEXTRA") != null);

        child(panel, CheckBox.class, "VEXTRA").performClick();
        await(() -> manufacturers(results.searchPresenter).equals(List.of("VEXTRA")));
        assertEquals(1, results.selectedFilters.selectedFilters.size());

        activity.findViewById(R.id.all_delete).performClick();
        await(() -> manufacturers(results.searchPresenter).size() == 4);
        // Delete all must both empty the filter map and uncheck the box in the panel.
        assertTrue(results.selectedFilters.filterMap.isEmpty());
        assertFalse(((CheckBox) child(panel, CheckBox.class, "VEXTRA")).isChecked());
    }

    /** Large screens show the sorter and a chip for each selected filter above the list; a chip's tap removes its filter. */
    @Test
    @Config(qualifiers = "large")
    public void anotherSorterChangesTheOrderAndAFilterChipRemovesItsFilter() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        ResultFragment results = SearchTestSupport.searchFor(activity, "2055516");
        // The sorter's adapter is filled asynchronously; five entries are expected before a
        // position can be selected.
        await(() -> results.binding.sortSpinner.getAdapter() != null && results.binding.sortSpinner.getAdapter().getCount() == 5);

        results.binding.sortSpinner.setSelection(2); // "Price descending"
        // Price descending reverses the default order: 115.00, 103.00, 102.00, 93.50.
        await(() -> manufacturers(results.searchPresenter).equals(List.of("NORDWIND", "TOKAI", "MARLOW", "VEXTRA")));
        assertEquals("price_desc", results.searchPresenter.sorterId);

        View panel = activity.findViewById(R.id.filter_panel);
        await(() -> child(panel, CheckBox.class, "VEXTRA") != null);
        child(panel, CheckBox.class, "VEXTRA").performClick();
        // On large screens itemList holds the selected-filter chips, so the test also waits for
        // the chip to be shown before tapping it.
        await(() -> manufacturers(results.searchPresenter).equals(List.of("VEXTRA")) && AccountTestSupport.showsText(results.binding.itemList, "VEXTRA"));
        results.binding.itemList.getChildAt(0).performClick();
        // Tapping the only chip removes its filter, the list reloads with all four tyres, and both
        // the chip list and the filter map are empty.
        await(() -> manufacturers(results.searchPresenter).size() == 4);
        assertTrue(results.selectedFilters.selectedFilters.isEmpty() && results.selectedFilters.filterMap.isEmpty());
    }

    @Test
    public void aChangedQuantityReloadsTheResults() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        ResultFragment results = SearchTestSupport.searchFor(activity, "2055516");
        AmountSelector amount = activity.findViewById(R.id.select_amount_element);
        assertEquals(4, amount.getValue());

        amount.findViewById(R.id.amount_selector_increment).performClick();
        // One step up takes the quantity from 4 to 5; the tyre with only four in stock no longer
        // qualifies, leaving those with 12, 20 and 40.
        await(() -> results.amountValue.value == 5);
        awaitLoaded(results);
        assertEquals(List.of("VEXTRA", "MARLOW", "TOKAI"), manufacturers(results.searchPresenter));
    }

    @Test
    public void aQuantityNoTyreHasKeepsTheResultsAndTheLastQuantity() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        ResultFragment results = SearchTestSupport.searchFor(activity, "2055516");
        AmountSelector amount = activity.findViewById(R.id.select_amount_element);

        // Fifty is more than any tyre has in stock (the most is 40), so a toast is shown and the
        // quantity returns to 4 in both the fragment and the selector.
        amount.setValue(50);
        await(() -> ShadowToast.shownToastCount() > 0);
        await(() -> results.amountValue.value == 4 && amount.getValue() == 4);
        awaitLoaded(results);
        assertEquals(4, manufacturers(results.searchPresenter).size());
        // The expected message is looked up by its resource id and compared with the text of the
        // custom toast.
        assertEquals(app().getString(2131886209), toastText());
    }

    @Test
    public void theNextPageIsLoadedAtTheEndOfTheList() throws Exception {
        server.stop();
        // The default server is replaced by one with more tyres, so the results no longer fit on
        // one page.
        server = SearchTestSupport.startServerWithMoreTyres(25);
        TyresActivity activity = SearchTestSupport.start(server).get();
        ResultFragment results = SearchTestSupport.searchFor(activity, "2055516");
        // The first page holds 20 of the 29 results the server reports.
        assertEquals(20, results.searchPresenter.items.size());
        assertEquals(29, results.searchPresenter.maxResults);

        // Scrolling to position 19, the last row of the first page, makes the list load the next
        // page; pageIndex counts from zero, so it becomes 1.
        results.binding.emptyList.scrollToPosition(19);
        await(() -> results.searchPresenter.items.size() == 29);
        assertEquals(1, results.searchPresenter.pageIndex);
        awaitLoaded(results);
        assertEquals(29, results.searchPresenter.tyres.size());
    }

    @Test
    public void aSearchWithoutHitsShowsTheEmptyView() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        ResultFragment results = SearchTestSupport.searchFor(activity, "9999999");

        // This match code has no hits, so the list stays empty and the empty view with its retry
        // text replaces the result view.
        assertEquals(0, results.searchPresenter.items.size());
        await(() -> results.llEmptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.clResultView.getVisibility());
        assertEquals(View.VISIBLE, results.tvRetry.getVisibility());
    }

    @Test
    public void aFailedLoadIsShownAndRetried() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        // The port is kept so that a server started later listens at the address the app already
        // uses.
        int port = SearchTestSupport.port(server);
        server.stop();

        SearchTestSupport.search(activity).mEnteredNumber.setText("2055516");
        SearchTestSupport.search(activity).mSearchButton.performClick();
        // The fragment is created even though the load fails; the test waits for it to exist and
        // for the presenter's retryState to reach 1 before checking the empty view.
        await(() -> SearchTestSupport.results(activity) != null && SearchTestSupport.results(activity).searchPresenter.retryState.value == 1);
        ResultFragment results = SearchTestSupport.results(activity);
        await(() -> results.llEmptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, results.tvRetry.getVisibility());
        // The message of the failed load is looked up by its resource id and compared with the
        // toast's text.
        assertEquals(app().getString(2131886299), toastText());

        server = new ApiServer().start(port);
        results.tvRetry.performClick();
        await(() -> manufacturers(results.searchPresenter).size() == 4);
        awaitLoaded(results);
        assertEquals(View.GONE, results.llEmptyView.getVisibility());
    }

    /** A cooperation member's partner filter is set from the settings, and "delete all" keeps it. */
    @Test
    public void theCooperationFilterIsPresetAndDeleteAllKeepsIt() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        // The cooperation settings are written after the activity starts but before the search,
        // with the partner filter active and not removable, so this search is narrowed to the one
        // partner tyre.
        new SessionPreferences(app()).prefs.edit().putInt("cooperationId", 5).putString("cooperationName", "Nord")
                .putBoolean("cooperationPartnerFlagActive", true).putBoolean("cooperationPartnerFlagRemovable", false).commit();
        ResultFragment results = SearchTestSupport.searchFor(activity, "2055516");
        assertEquals(List.of("VEXTRA"), manufacturers(results.searchPresenter));

        activity.findViewById(R.id.all_delete).performClick();
        awaitLoaded(results);
        // Delete all leaves the cooperation partner entry in the filter map, and the list stays at
        // that one tyre.
        assertNotNull(results.selectedFilters.filterMap.get("cooperationPartner"));
        assertEquals(List.of("VEXTRA"), manufacturers(results.searchPresenter));
    }
}
