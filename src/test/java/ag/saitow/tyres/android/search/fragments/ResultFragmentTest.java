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

}
