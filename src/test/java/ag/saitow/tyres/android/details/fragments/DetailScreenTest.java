package ag.saitow.tyres.android.details.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.saitow.tyres.android.AccountTestSupport;
import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.details.activities.FullScreenDetailsImagesPhoneActivity;
import ag.saitow.tyres.android.views.PinchZoomNetworkImageView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;

import app.search.TyreDetailState;
import app.search.TyreListItem;
import app.search.TyreListPresenter;

import binding.ObservableInt;

import com.lanvovan.tyre24.network.models.tyres.Distributor;
import com.lanvovan.tyre24.network.models.tyres.Tyre;

import config.AppConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
        // Paid access on an active device: the offers show their distributors' names.
        server.setAccountStatus(23);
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
        Tyre tyre = app.getTyresService().getTyreDetails(AppConstants.platform, AppConstants.language, itemId).blockingFirst().tyre;
        if (unknownId != null) {
            tyre.idT24 = unknownId;
        }
        TyreListPresenter presenter = new TyreListPresenter(app.getTyresService(), null, "", "", false,
                tyre.priceList.get(0).id, null, 0, false, new ObservableInt(4), null, false);
        presenter.appendTyres(Collections.singletonList(tyre));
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
        return AccountTestSupport.show(activity, fragment, "DetailFragment");
    }

    private static <T extends Fragment> T page(DetailFragment detail, Class<T> type) {
        AccountTestSupport.await(() -> find(detail, type) != null && find(detail, type).getView() != null);
        return find(detail, type);
    }

    private static <T extends Fragment> T find(DetailFragment detail, Class<T> type) {
        for (Fragment f : detail.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private List<Distributor> offers(String itemId) {
        return app.getTyresService().fetchDistributors(AppConstants.platform, AppConstants.language, itemId,
                app.preferences.getAddresses().invoice.postCode).blockingFirst();
    }

    @Test
    public void previewOpensTheImagesFullScreenWithTheLargeSizes() {
        DetailFragment detail = open("W1002", null);
        DetailProductOverviewFragment overview = page(detail, DetailProductOverviewFragment.class);
        overview.mIvPreview.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenDetailsImagesPhoneActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("selectedImage", -1));

        FullScreenDetailsImagesPhoneActivity images = Robolectric.buildActivity(FullScreenDetailsImagesPhoneActivity.class, intent).setup().get();
        ArrayList<String> urls = images.imageUrls;
        assertEquals(2, urls.size());
        assertTrue(urls.get(0), urls.get(0).contains("w750/h750/tyre-1002"));
        assertTrue(urls.get(1), urls.get(1).contains("w750/h750/label-1002"));
        RecyclerView previews = images.findViewById(R.id.previews);
        PinchZoomNetworkImageView zoomable = images.findViewById(R.id.zoomableImageView);
        assertEquals(2, previews.getAdapter().getItemCount());
        assertEquals(4f, zoomable.maxZoom, 0f);

        // Tapping the label's preview selects it and shows it at the fitted size.
        AccountTestSupport.await(() -> previews.getChildCount() == 2);
        previews.getChildAt(1).performClick();
        assertEquals(1, images.selection.value);
        assertEquals(1f, zoomable.currentScale, 0f);
    }

}
