/*
 * Shows legal documents in a tabbed ViewPager. Three intent extras steer it: a document type under
 * "showPdf", a platform string, and a start tab under "legal". With a document type, the pager
 * gets one page and the tabs are hidden. Without one, it gets two pages and opens on the start
 * tab. The home button goes up to the parent screen.
 */
package ag.saitow.tyres.android.login.terms_and_privacy;

import legal.LegalDocumentType;

import ag.saitow.tyres.android.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import termspager.TermsPagerAdapter;

public class TermsAndPrivacyActivity extends AppCompatActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tabLayout) TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_terms_and_privacy);

        Intent intent = this.getIntent();
        // Null when the extra is absent, which selects the two-document mode below.
        LegalDocumentType documentType = (LegalDocumentType) intent.getSerializableExtra("showPdf");
        String platform = intent.getStringExtra("platform");
        // Defaults to 0, the first tab, when the extra is missing.
        int selectedTab = intent.getIntExtra("legal", 0);

        // Bind must follow setContentView, since it looks up the views in the activity's content.
        ButterKnife.bind(this);
        this.setSupportActionBar(this.toolbar);
        ActionBar ab = this.getSupportActionBar();
        // Null when the activity has no action bar, in which case no up arrow is shown.
        if (ab != null)
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        int numberOfDocuments;
        // For example, with a document type set the pager gets 1 page and no tabs; with null it
        // gets 2 pages and visible tabs.
        if (documentType != null) {
            numberOfDocuments = 1;
            this.tabLayout.setVisibility(View.GONE);
        } else
            numberOfDocuments = 2;

        TermsPagerAdapter adapter = new TermsPagerAdapter(this.getSupportFragmentManager());
        adapter.pageCount = numberOfDocuments;
        adapter.documentType = documentType;
        adapter.platform = platform;

        ViewPager viewPager = this.findViewById(R.id.frame_container);
        viewPager.setAdapter(adapter);
        // The two listeners link both ways: swiping updates the selected tab, and tapping a tab
        // moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // The start tab is applied only in two-document mode; in single-document mode it is
        // ignored.
        if (documentType == null)
            viewPager.setCurrentItem(selectedTab);
    }

    /**
     * The home button goes up to the parent screen rather than the default back behaviour.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
