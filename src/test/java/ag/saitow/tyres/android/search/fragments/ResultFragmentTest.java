package ag.saitow.tyres.android.search.fragments;

import static ag.saitow.tyres.android.AccountTestSupport.app;
import static ag.saitow.tyres.android.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

/**
 * J11 the result list with its filters, sorting, quantity and paging, in the running app against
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
        await(() -> !results.searchPresenter.loadingState.value && !results.loadingInProgress);
    }

    private static View child(View view, Class<?> type, String text) {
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

    @Test
    public void theResultsOfASearchAreListed() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        ResultFragment results = SearchTestSupport.searchFor(activity, "2055516");

        assertEquals(List.of("VEXTRA", "MARLOW", "TOKAI", "NORDWIND"), manufacturers(results.searchPresenter));
        await(() -> results.binding.emptyList.getChildCount() == 4);
        assertTrue(AccountTestSupport.showsText(results.binding.emptyList, "TOKAI"));
        assertEquals(View.GONE, results.llEmptyView.getVisibility());
    }

    @Test
    public void aFilterNarrowsTheResultsAndItsChipRemovesIt() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        ResultFragment results = SearchTestSupport.searchFor(activity, "2055516");
        View panel = activity.findViewById(R.id.filter_panel);
        await(() -> child(panel, CheckBox.class, "VEXTRA") != null);

        child(panel, CheckBox.class, "VEXTRA").performClick();
        await(() -> manufacturers(results.searchPresenter).equals(List.of("VEXTRA")));
        assertEquals(1, results.binding.itemList.getAdapter().getItemCount());
        await(() -> results.binding.itemList.getChildCount() == 1);
        assertTrue(AccountTestSupport.showsText(results.binding.itemList, "VEXTRA"));

        results.binding.itemList.getChildAt(0).performClick();
        await(() -> manufacturers(results.searchPresenter).size() == 4);
        assertEquals(0, results.binding.itemList.getAdapter().getItemCount());
        assertTrue(results.selectedFilters.filterMap.isEmpty());
    }

    @Test
    public void anotherSorterChangesTheOrder() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        ResultFragment results = SearchTestSupport.searchFor(activity, "2055516");
        await(() -> results.searchPresenter.sorterCount > 0 && results.binding.sortSpinner.getAdapter() != null);

        results.binding.sortSpinner.setSelection(results.searchPresenter.sorters.indexOf(
                results.searchPresenter.sorters.stream().filter(s -> s.sorterId.equals("price_desc")).findFirst().get()));
        await(() -> manufacturers(results.searchPresenter).equals(List.of("NORDWIND", "TOKAI", "MARLOW", "VEXTRA")));
        assertEquals("price_desc", results.searchPresenter.sorterId);
    }

    @Test
    public void aChangedQuantityReloadsTheResults() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        ResultFragment results = SearchTestSupport.searchFor(activity, "2055516");
        AmountSelector amount = activity.findViewById(R.id.select_amount_element);
        assertEquals(4, amount.getValue());

        amount.findViewById(R.id.amount_selector_increment).performClick();
        await(() -> results.amountValue.value == 5);
        awaitLoaded(results);
        assertEquals(List.of("VEXTRA", "MARLOW", "TOKAI"), manufacturers(results.searchPresenter));
    }

    @Test
    public void aQuantityNoTyreHasKeepsTheResultsAndTheLastQuantity() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        ResultFragment results = SearchTestSupport.searchFor(activity, "2055516");
        AmountSelector amount = activity.findViewById(R.id.select_amount_element);

        amount.setValue(50);
        await(() -> ShadowToast.shownToastCount() > 0);
        await(() -> results.amountValue.value == 4 && amount.getValue() == 4);
        awaitLoaded(results);
        assertEquals(4, manufacturers(results.searchPresenter).size());
        assertEquals(app().getString(2131886209), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNextPageIsLoadedAtTheEndOfTheList() throws Exception {
        server.stop();
        server = SearchTestSupport.startServerWithMoreTyres(25);
        TyresActivity activity = SearchTestSupport.start(server).get();
        ResultFragment results = SearchTestSupport.searchFor(activity, "2055516");
        assertEquals(20, results.searchPresenter.items.size());
        assertEquals(29, results.searchPresenter.maxResults);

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

        assertEquals(0, results.searchPresenter.items.size());
        await(() -> results.llEmptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.clResultView.getVisibility());
        assertEquals(View.VISIBLE, results.tvRetry.getVisibility());
    }

    @Test
    public void aFailedLoadIsShownAndRetried() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        ResultFragment results = SearchTestSupport.searchFor(activity, "2055516");
        int port = SearchTestSupport.port(server);
        ShadowToast.reset();
        server.stop();

        AmountSelector amount = activity.findViewById(R.id.select_amount_element);
        amount.findViewById(R.id.amount_selector_increment).performClick();
        await(() -> results.searchPresenter.retryState.value == 1);
        await(() -> results.llEmptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, results.tvRetry.getVisibility());
        assertEquals(app().getString(2131886299), ShadowToast.getTextOfLatestToast());

        server = new ApiServer().start(port);
        results.tvRetry.performClick();
        await(() -> manufacturers(results.searchPresenter).equals(List.of("VEXTRA", "MARLOW", "TOKAI")));
        awaitLoaded(results);
        assertEquals(View.GONE, results.llEmptyView.getVisibility());
    }

    @Test
    public void theCooperationFilterIsPresetAndOnlyRemovableWhereAllowed() throws Exception {
        TyresActivity activity = SearchTestSupport.start(server).get();
        new SessionPreferences(app()).prefs.edit().putInt("cooperationId", 5).putString("cooperationName", "Nord")
                .putBoolean("cooperationPartnerFlagActive", true).putBoolean("cooperationPartnerFlagRemovable", false).commit();
        ResultFragment results = SearchTestSupport.searchFor(activity, "2055516");

        assertNotNull(results.selectedFilters.filterMap.get("cooperationPartner"));
        await(() -> results.binding.itemList.getChildCount() == 1);
        assertEquals(View.GONE, results.binding.itemList.getChildAt(0).findViewById(2131296772).getVisibility());
    }
}
