/*
 * Checks the legal-document screen, TermsAndPrivacyActivity, whose pager pages are
 * NoticeFragments, against a local ApiServer started with a signed-in user. openForced builds the
 * activity with platform de and the document type to show, and page takes a NoticeFragment out of
 * the pager by index. The tests cover three cases. One loads a document into the cache and accepts
 * it, after which the server's settings record the acceptance. One shows the error view while the
 * server is down and reloads through retry. One reads both documents from the login screen's
 * links, where no accept button appears.
 */
package ag.saitow.tyres.android.login.terms_and_privacy.fragments;

import static ag.saitow.tyres.android.AccountTestSupport.app;
import static ag.saitow.tyres.android.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.saitow.tyres.android.AccountTestSupport;
import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.login.LoginActivity;
import ag.saitow.tyres.android.login.terms_and_privacy.TermsAndPrivacyActivity;

import app.login.TermsLinkSpan;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;

import java.io.File;

import legal.LegalDocumentType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The legal documents, to accept when the settings ask for it and to read from the login
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Signed in so that the accept call can update the account's settings.
        server = AccountTestSupport.startServer();
        AccountTestSupport.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The screen as the main activity's terms dialog opens it. */
    private TermsAndPrivacyActivity openForced(LegalDocumentType type) {
        Intent intent = new Intent(app(), TermsAndPrivacyActivity.class);
        intent.putExtra("platform", "de");
        // The document type travels under showPdf as a serializable extra, since Java enums are
        // serializable.
        intent.putExtra("showPdf", type);
        return Robolectric.buildActivity(TermsAndPrivacyActivity.class, intent).setup().get();
    }

    private static NoticeFragment page(TermsAndPrivacyActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.frame_container);
        // Asks the adapter for the page at that index, so the cast fails the test if that page is
        // not a NoticeFragment.
        return (NoticeFragment) pager.getAdapter().instantiateItem(pager, index);
    }

    @Test
    public void theForcedTermsAreLoadedAndAccepted() throws Exception {
        NoticeFragment notice = page(openForced(LegalDocumentType.TERMS), 0);
        await(() -> notice.pdfContainer.getVisibility() == View.VISIBLE);
        // The download is cached as terms_de.pdf, a name made of the document and the platform.
        assertTrue(new File(app().getCacheDir(), "terms_de.pdf").length() > 0);
        // the stand-in's text where PdfRenderer can't open the file under the host
        assertTrue(AccountTestSupport.showsText(notice.pdfView, "terms_de.pdf\n1 page"));
        assertEquals(View.VISIBLE, notice.btnAccept.getVisibility());

        notice.btnAccept.performClick();

        // Waiting for the button to hide gives the accept call time to finish before the dialog
        // and the settings are checked.
        await(() -> notice.btnAccept.getVisibility() == View.GONE);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("You accepted the terms and conditions.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Reads the user's settings straight from the server, which confirms the acceptance was
        // stored there and not only shown on screen.
        assertTrue(AccountTestSupport.get(server, "user/settings?platform=de&language=de&mode=0").contains("\"termsOfService\":true"));
    }

    @Test
    public void aFailedLoadShowsTheRetryAndTheRetryLoads() throws Exception {
        // The port is kept so that the restarted server answers at the same address the app
        // already uses.
        int port = java.net.URI.create(server.url()).getPort();
        // The server is stopped before the activity opens, so the first download fails and the
        // error view shows.
        server.stop();
        NoticeFragment notice = page(openForced(LegalDocumentType.PRIVACY), 0);
        await(() -> notice.errorContainer.getVisibility() == View.VISIBLE);

        // The server comes back on the same port before retry is tapped.
        server = new ApiServer().start(port);
        notice.btnRetry.performClick();

        await(() -> notice.pdfContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, notice.errorContainer.getVisibility());
        // privacy_de.pdf follows the same naming as the terms file: document, then platform.
        assertTrue(new File(app().getCacheDir(), "privacy_de.pdf").length() > 0);
    }

    @Test
    public void theLoginLinksShowBothDocumentsToRead() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView links = login.findViewById(R.id.link_text);
        Spanned text = (Spanned) links.getText();
        // the privacy link (type 0) opens the second tab; the link ignores taps in the device's
        // first second
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        for (TermsLinkSpan span : text.getSpans(0, text.length(), TermsLinkSpan.class)) {
            // Only the span of type 0 is clicked. Any other link span in the text is skipped.
            if (span.getType() == 0) span.onClick(links);
        }
        Intent started = shadowOf(login).getNextStartedActivity();
        // The started intent asks for tab 1 under the legal extra, and the activity built from it
        // must select that tab.
        assertEquals(1, started.getIntExtra("legal", -1));

        TermsAndPrivacyActivity activity = Robolectric.buildActivity(TermsAndPrivacyActivity.class, started).setup().get();
        ViewPager pager = activity.findViewById(R.id.frame_container);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The selected tab's title must name the privacy document.
        assertEquals("Privacy policy", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // Both pages must load their PDF, and neither shows an accept button when opened from the
        // login links.
        for (int i = 0; i < 2; i++) {
            NoticeFragment notice = page(activity, i);
            // pdfContainer is null until the page's view exists, so it is checked before its
            // visibility.
            await(() -> notice.pdfContainer != null && notice.pdfContainer.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, notice.btnAccept.getVisibility());
        }
    }
}
