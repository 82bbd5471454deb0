/*
 * Builds the tyre search screen. It has a number field with matchcode suggestions and barcode
 * scanning, a manufacturer field fed by loaded filters, a search button, a tabbed help card and a
 * most-wanted pager. onCreate registers the result launchers, and onCreateView binds the views and
 * wires the input listeners. onViewCreated sets up the help tabs, attaches observers to the
 * FilterStore and loads filters if none are held; onDestroyView detaches those observers and
 * unbinds the views. The helper classes in this package read and write the fragment's public
 * fields, which are their shared state.
 */
package ag.saitow.tyres.android.search.fragments;

import app.handlers.ClickHandler;
import app.handlers.DialogClickListener;
import app.handlers.SearchItemClickListener;
import app.handlers.SearchListCallback;
import app.handlers.SearchRequestCallback;

import app.search.FilterCallback;
import app.search.FilterStore;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.core.ActivityUtils;
import app.adapter.MatchcodeAdapter;
import app.analytics.CompositeTracker;
import app.analytics2.TrackingEvent;
import app.fragment.FragmentInfo;
import app.network.TyresService;
import analytics.AnalyticsScreen;
import pager.SearchPagerAdapter;
import config.AppConstants;
import events.ScreenEvent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvovan.tyre24.network.models.tyres.Matchcode;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class SearchFragment extends Fragment implements FragmentInfo {
    @BindView(2131296626)
    AppCompatAutoCompleteTextView mEnteredNumber;

    @BindView(2131297196)
    TextInputLayout mEnteredNumberErrors;

    @BindView(2131297195)
    TextInputLayout mEnteredManufacturersErrors;

    @BindView(2131296625)
    AppCompatAutoCompleteTextView mEnteredManufacturer;

    @BindView(2131297059)
    Button mSearchButton;

    @BindView(2131297176)
    TabLayout mTabLayout;

    @BindView(2131297175)
    ViewPager mTabHelpViewPager;

    @BindView(2131297222)
    TabLayout mMostWantedTabLayout;

    @BindView(2131297421)
    ViewPager mMostWantedViewPager;

    @BindView(2131296406)
    CardView mCardView;

    @BindView(2131297364)
    TextView mSearchHelpButton;

    @BindView(2131296549)
    CardView mSearchHelp;

    @BindView(2131296550)
    CardView mCardViewMostWanted;

    public TyresActivity activity;

    public TyresApplication app;

    public CompositeTracker tracker;

    public MatchcodeAdapter numberAdapter;
    /**
     * Backing list of the number field's suggestion adapter; because it is final, the adapter
     * keeps pointing at the same instance.
     */
    public final ArrayList<Matchcode> matchcodes = new ArrayList();
    /**
     * Replaced as a whole by ManufacturerFilterCallback and read by SearchClickListener to
     * validate the manufacturer field.
     */
    public ArrayList<String> manufacturerNames = new ArrayList();
    /**
     * Kept so that onDestroyView can dismiss a dialog that is still showing.
     */
    public AlertDialog errorDialog;

    public DrawerLayout drawerLayout;
    public SearchListCallback tyreObserver;
    public ManufacturerFilterCallback filterObserver;
    public SearchRequestCallback manufacturersObserver;

    public SearchPagerAdapter mostWantedAdapter;
    public SearchPagerAdapter tabHelpAdapter;

    public FilterStore viewModel;
    public ActivityResultLauncher<Intent> barcodeLauncher;
    public ActivityResultLauncher<String> permissionLauncher;

    /**
     * Read each time the view is created to pick the default most-wanted tab by month.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Set by BarcodeResultCallback and passed to ResultFragment with each search.
     */
    public Boolean barcodeFound = Boolean.FALSE;

    /**
     * Visibility of the search help card, View.VISIBLE or View.GONE, saved across recreation under
     * the key "searchHelp".
     */
    public int searchHelpState;

    public Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        // Dependencies are injected before super.onAttach, so they are in place before any later
        // lifecycle step runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (TyresActivity) getActivity();
        this.app = (TyresApplication) this.activity.getApplication();
        this.viewModel = new FilterStore();
        // The help card starts hidden unless a saved state says otherwise.
        this.searchHelpState = View.GONE;
        if (savedInstanceState != null) {
            this.searchHelpState = savedInstanceState.getInt("searchHelp");
        }
        // Activity result launchers must be registered before the fragment is started, which is
        // why this happens in onCreate and not on click.
        this.barcodeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BarcodeResultCallback(this));
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ClickHandler(2, this));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_main, viewGroup, false);
        // Binding must come first; every view field used below is null until then.
        this.unbinder = ButterKnife.bind(this, view);
        // mCardView and mSearchHelp are optional in the binding and may be absent from the layout,
        // hence the null checks; each card is lifted by a fixed dp offset.
        if (this.mCardView != null) {
            this.mCardView.setY(this.mCardView.getY() - ActivityUtils.dpToPx(this.app, 3));
        }
        if (this.mSearchHelp != null) {
            this.mSearchHelp.setY(this.mSearchHelp.getY() - ActivityUtils.dpToPx(this.app, 7));
        }
        AppCompatAutoCompleteTextView numberField = this.mEnteredNumber;
        numberField.setOnTouchListener(new CameraScanTouchListener(this, numberField));

        // The suggestion adapter uses matchcodes as its live items and keeps a separate copy in
        // allItems, taken from whatever the list holds at this moment.
        this.numberAdapter = new MatchcodeAdapter(getActivity(), android.R.layout.simple_list_item_1, this.matchcodes);
        this.numberAdapter.items = this.matchcodes;
        this.numberAdapter.allItems = new ArrayList<>(this.matchcodes);
        this.mEnteredNumber.setAdapter(this.numberAdapter);
        // A threshold of 1 shows suggestions after the first typed character.
        this.mEnteredNumber.setThreshold(1);
        this.mEnteredNumber.setOnItemClickListener(new SearchItemClickListener(this));
        this.mEnteredNumber.addTextChangedListener(new SearchTextWatcher(this, 0));
        this.mEnteredManufacturer.addTextChangedListener(new SearchTextWatcher(this, 1));
        // Touching the manufacturer field hides an open help card and moves the most-wanted card
        // back down; returning false lets the field still take focus and handle the touch.
        this.mEnteredManufacturer.setOnTouchListener((touchedView, motionEvent) -> {
            if (SearchFragment.this.mSearchHelp != null && SearchFragment.this.mSearchHelp.getVisibility() == View.VISIBLE) {
                SearchFragment.this.mSearchHelp.setVisibility(View.GONE);
                if (SearchFragment.this.mCardViewMostWanted != null) {
                    SearchFragment.this.animateMostWantedCard(false);
                }
            }
            return false;
        });

        // This adapter wraps the initial manufacturerNames list; ManufacturerFilterCallback swaps
        // in a new adapter when a new list arrives.
        ArrayAdapter manufacturerAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, this.manufacturerNames);
        this.mEnteredManufacturer.setAdapter(manufacturerAdapter);
        this.mEnteredManufacturer.setThreshold(1);

        this.mSearchButton.setOnClickListener(new SearchClickListener(this, 0));

        this.mostWantedAdapter = new SearchPagerAdapter(getChildFragmentManager(), 1);
        this.mMostWantedViewPager.setOffscreenPageLimit(3);
        this.mMostWantedViewPager.setAdapter(this.mostWantedAdapter);
        // April bis Oktober: erster Tab, sonst dritter Tab
        int monthOfTheYear = this.calendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so MARCH is 2 and NOVEMBER is 10; January (0) selects tab
        // 2 and June (5) selects tab 0.
        if (monthOfTheYear <= Calendar.MARCH || monthOfTheYear >= Calendar.NOVEMBER) {
            this.mMostWantedViewPager.setCurrentItem(2);
            this.mMostWantedTabLayout.getTabAt(2).select();
        } else {
            this.mMostWantedViewPager.setCurrentItem(0);
            this.mMostWantedTabLayout.getTabAt(0).select();
        }
        // Keeps the tab strip in step with swipes and records one analytics event for each of the
        // three pages.
        this.mMostWantedViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.mMostWantedTabLayout) {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                if (i == 0) {
                    SearchFragment.this.tracker.trackEvent(new TrackingEvent("S", 12));
                } else if (i == 1) {
                    SearchFragment.this.tracker.trackEvent(new TrackingEvent("G", 12));
                } else if (i == 2) {
                    SearchFragment.this.tracker.trackEvent(new TrackingEvent("W", 12));
                }
            }
        });
        this.mMostWantedTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(this.mMostWantedViewPager));
        // The stored help state is applied only when both the help button and the card exist in
        // this layout.
        if (!(this.mSearchHelpButton == null || this.mSearchHelp == null)) {
            this.mSearchHelp.setVisibility(this.searchHelpState);
            this.mSearchHelpButton.setOnClickListener(new SearchClickListener(this, 1));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Dialog dialog = this.errorDialog;
        // Dismissing here keeps a shown dialog from outliving the view it belongs to.
        if (dialog != null && dialog.isShowing()) {
            this.errorDialog.dismiss();
        }
        // Each onViewCreated attaches fresh observers, so they are removed here to stop callbacks
        // from reaching unbound views; unbinding comes last because it nulls the view fields.
        this.viewModel.loadingState.removeListener(this.manufacturersObserver);
        this.viewModel.matchcodes.removeOnListChangedListener(this.tyreObserver);
        this.viewModel.filters.removeOnListChangedListener(this.filterObserver);
        this.unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A visible help card is closed on leaving, and the most-wanted card is moved back down to
        // match.
        if (this.mSearchHelp != null && this.mSearchHelp.getVisibility() == View.VISIBLE) {
            this.mSearchHelp.setVisibility(View.GONE);
            animateMostWantedCard(false);
        }
        // Undoes the lock set in onResume, which is also where drawerLayout is assigned, so this
        // relies on onResume having run first.
        this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            this.tracker.trackScreen(this.activity, this);
        }
        // The end drawer stays closed and cannot be opened while this screen is in front.
        this.drawerLayout = this.activity.getDrawerLayout();
        this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
        ScreenEvent tracking = new ScreenEvent(this.app.preferences.getUserId(), "SearchFragment");
        tracking.trackingEnabled = true;
        EventBus.getDefault().post(tracking);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the help card state is saved; onCreate reads it back under the same key.
        outState.putInt("searchHelp", this.searchHelpState);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The tabs are rebuilt from scratch each time the view is created, so they never pile up;
        // the seven labels are added at positions 0 to 6.
        this.mTabLayout.removeAllTabs();
        TabLayout.Tab newTab = this.mTabLayout.newTab();
        TabLayout.Tab newTab2 = this.mTabLayout.newTab();
        TabLayout.Tab newTab3 = this.mTabLayout.newTab();
        TabLayout.Tab newTab4 = this.mTabLayout.newTab();
        TabLayout.Tab newTab5 = this.mTabLayout.newTab();
        TabLayout.Tab newTab6 = this.mTabLayout.newTab();
        TabLayout.Tab newTab7 = this.mTabLayout.newTab();
        newTab.setText(R.string.tab_help_3_comb_0);
        newTab2.setText(R.string.tab_help_3_comb_2);
        newTab3.setText(R.string.tab_help_3_comb_1);
        newTab4.setText(R.string.tab_help_3_comb_3);
        newTab5.setText(R.string.tab_help_3_comb_4);
        newTab6.setText(R.string.tab_help_3_comb_5);
        newTab7.setText(R.string.tab_help_3_comb_6);
        this.mTabLayout.addTab(newTab, 0);
        this.mTabLayout.addTab(newTab2, 1);
        this.mTabLayout.addTab(newTab3, 2);
        this.mTabLayout.addTab(newTab4, 3);
        this.mTabLayout.addTab(newTab5, 4);
        this.mTabLayout.addTab(newTab6, 5);
        this.mTabLayout.addTab(newTab7, 6);

        this.tabHelpAdapter = new SearchPagerAdapter(getChildFragmentManager(), 2);
        // An offscreen limit of 7 keeps every help page alive once it has been created.
        this.mTabHelpViewPager.setOffscreenPageLimit(7);
        this.mTabHelpViewPager.setAdapter(this.tabHelpAdapter);
        this.mTabLayout.setTabTextColors(ContextCompat.getColorStateList(this.activity, R.color.tab_text_color));
        // The custom indicator colour is applied only outside dark mode.
        if (!ActivityUtils.isDarkMode(getContext())) {
            this.mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this.activity, R.color.tab_indicator));
        }
        this.mTabHelpViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.mTabLayout));
        this.mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(this.mTabHelpViewPager));
        // Observers are attached here and removed in onDestroyView, one set for each view.
        this.manufacturersObserver = new SearchRequestCallback(this);
        this.viewModel.loadingState.addListener(this.manufacturersObserver);
        this.tyreObserver = new SearchListCallback(this);
        this.viewModel.matchcodes.addOnListChangedListener(this.tyreObserver);
        this.filterObserver = new ManufacturerFilterCallback(this);
        this.viewModel.filters.addOnListChangedListener(this.filterObserver);
        // Filters are requested only when the store holds none; the result is delivered on the
        // main thread to the two subscriber objects.
        if (this.viewModel.filters == null || this.viewModel.filters.size() == 0) {
            FilterStore filterStore = this.viewModel;
            TyresService tyresService = this.app.getTyresService();
            tyresService.loadFilters(AppConstants.platform, AppConstants.language).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ClickHandler(4, filterStore.filters), new FilterCallback(filterStore, 0));
        }
        int cameraCount = Camera.getNumberOfCameras();
        // Without a camera feature, or with no cameras found, the number field's compound
        // drawables are removed.
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) || cameraCount == 0) {
            this.mEnteredNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public String getScreenName() {
        AnalyticsScreen attr = AnalyticsScreen.fromClass(getClass());
        // Falls back to a fixed name when the class has no AnalyticsScreen.
        return attr != null ? attr.fragmentClass.getSimpleName() : "SearchFragment";
    }

    /**
     * Shifts the most-wanted card 7 dp up when the help card opens and 7 dp down when it closes.
     * Each call moves the card from its current position, so opening and closing calls must be
     * paired.
     */
    public final void animateMostWantedCard(boolean showAnimate) {
        try {
            if (this.mCardViewMostWanted != null) {
                if (showAnimate) {
                    this.mCardViewMostWanted.setY(this.mCardViewMostWanted.getY() - ActivityUtils.dpToPx(this.app, 7));
                } else {
                    this.mCardViewMostWanted.setY(this.mCardViewMostWanted.getY() + ActivityUtils.dpToPx(this.app, 7));
                }
            }
        } catch (Exception ex) {
        //  Fehler beim Verschieben werden ignoriert
        }
    }

    /**
     * Shows the barcode-not-found dialog; when searchBarcode is true the button reads cancel
     * instead of OK, and the flag is also handed to the button's listener.
     */
    public final void showAlertDialog(Boolean searchBarcode) {
        int butText = android.R.string.ok;
        if (searchBarcode) {
            butText = R.string.cancel;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.barcode_not_found_title);
        builder.setMessage(R.string.barcode_not_found);
        builder.setPositiveButton(butText, new DialogClickListener(this, 0, searchBarcode));
        // Stores the dialog so onDestroyView can dismiss it.
        this.errorDialog = builder.show();
    }

    @Override
    public String getClassName() {
        AnalyticsScreen attr = AnalyticsScreen.fromClass(getClass());
        // Falls back to "Search" when the class has no AnalyticsScreen.
        return attr != null ? attr.getName() : "Search";
    }
}
