/*
 * Runs the tyre detail screen: a tab strip and a view pager whose pages setupTabs builds from the
 * consult mode and from whether the tyre has express data, plus a DistributorStore that loads
 * distributors for the shown tyre. onAttach must run first because it casts the host activity and
 * builds the store that onCreate uses. Across recreation, the distributors, the selected tab and
 * the consult mode are kept in a RetainedFragment bundle instead of the system bundle, and
 * onCreate reads them back once. Consult mode changes arrive as ConsultModeEvent over EventBus and
 * rebuild the tabs, and distributor loading results reach lookupListener only between onStart and
 * onStop.
 */
package ag.saitow.tyres.android.details.fragments;

import app.search.TyreDetailState;

import app.details.adapters.DetailPagerAdapter;

import binding.ListenerEvent;
import binding.ObservableInt;

import app.core.RetainedFragment;


import app.core.ToastHelper;
import app.core.ActivityUtils;

import zensalor.DistributorStore;

import app.fragment.FragmentInfo;
import analytics.AnalyticsScreen;

import app.analytics.CompositeTracker;
import app.analytics2.TrackingEvent;

import events.ConsultModeEvent;
import app.events.ResultEvent;


import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.models.BreadcrumbItem;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements FragmentInfo through getScreenName and getClassName, which both answer from
 * AnalyticsScreen and fall back to fixed names.
 */
public class DetailFragment extends Fragment implements FragmentInfo {
    public DetailPagerAdapter detailPagerAdapter;

    /**
     * Bound as optional, so it is null when the inflated layout has no tab_layout; onCreateView
     * then borrows the activity's toolbar tab layout.
     */
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.detail_page_view_pager)
    ViewPager mTabDetailViewPager;

    @BindView(R.id.iv_back_arrow)
    ImageView mIvBackArrow;

    public Unbinder unbinder;
    public TyreDetailState detailResult;

    public TyresApplication application;
    public TyresActivity activity;

    /**
     * Kept as fields so onDestroyView can remove the exact listener instances that onCreateView
     * added.
     */
    public TabLayout.TabLayoutOnPageChangeListener pageChangeListener;
    public TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener;

    public CompositeTracker tracker;
    public DistributorStore distributorManager;
    public ListenerEvent.OnPropertyChangedCallback lookupListener;
    /**
     * Page index that setupTabs reselects when it rebuilds the tabs; onPause and restored state
     * write it, and a consult mode change resets it to 0.
     */
    public int selectedTab = 0;
    /**
     * Consult mode the tabs were last built for; onConsultModeChange compares each incoming mode
     * against it.
     */
    public int consultingModeNumber;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, ahead of every other lifecycle step.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        // These casts assume the host is a TyresActivity inside a TyresApplication; any other host
        // throws ClassCastException.
        activity = (TyresActivity) getActivity();
        application = (TyresApplication) activity.getApplication();

        if (getArguments() != null) {
            // The tyre to show is passed in as a Serializable under "result".
            detailResult = (TyreDetailState) getArguments().getSerializable("result");
        }

        // The first flag is true only when the user has some paid access and the device is active;
        // every value is read from preferences once, here, at attach time.
        distributorManager = new DistributorStore(
                application.preferences.hasAnyPaidAccess() && application.preferences.isDeviceActive(),
                application.preferences.getUserId(),
                application.preferences.getAddresses(),
                application.preferences.getCooperationId(),
                application.preferences.isCooperationDistributorFilterActive(),
                application.preferences.isCooperationDistributorFilterRemovable(),
                application.preferences.isCooperationPartnerFlagActive(),
                application.preferences.isCooperationHideBranding()
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same tag as onSaveInstanceState; savedState is nulled right after reading, so
        // it is used once and a later fresh creation cannot pick up old distributors.
        RetainedFragment retained = RetainedFragment.getOrCreate(getFragmentManager(), "DetailFragment");
        Bundle retainedState = retained.savedState;

        retained.savedState = null;

        // A breadcrumb is pushed only on first creation, so recreation does not add a duplicate.
        if (savedInstanceState == null) {
            activity.breadcrumbNavigator.add(new BreadcrumbItem(detailResult.description));
        }

        lookupListener = new ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(int resultType, ListenerEvent lookupError) {
                ToastHelper toast = new ToastHelper(getActivity());
                toast.duration = 3;

                // Only values 1 and 2 act; any other value is ignored.
                switch (((ObservableInt) lookupError).value) {
                    case 1:
                        toast.message = getString(R.string.tyre_detail_distributor_national_filter_hint);
                        toast.show();
                        break;

                    case 2:
                        // Besides the toast, value 2 sends a tracking event, records a non-fatal
                        // Crashlytics report with both tyre ids, and leaves the screen through
                        // back navigation.
                        tracker.trackEvent(new TrackingEvent(detailResult.tyre.idT24, detailResult.manufacturerName, detailResult.articleNumber));
                        toast.message = getString(R.string.tyre_detail_distributor_improper_error_message);
                        toast.show();

                        FirebaseCrashlytics.getInstance().recordException(new Throwable("No Distributor found for: idSolar " + detailResult.tyre.idSolr + " idT24" + detailResult.tyre.idT24));

                        activity.onBackPressed();
                        break;
                }
            }
        };

        // All three conditions must hold to restore. onSaveInstanceState writes "distributors"
        // only for a non-empty list, so a recreation with zero distributors takes the else branch
        // and requests them again.
        if (savedInstanceState != null && retainedState != null && retainedState.containsKey("distributors")) {
            distributorManager.loadDistributors(detailResult.priceMode, (ArrayList) retainedState.getSerializable("distributors"));
            selectedTab = retainedState.getInt("detailPageTab", 0);
            // If the key is missing, the current preference value is used.
            consultingModeNumber = retainedState.getInt("consultingModeNumber", application.preferences.getConsultingModeNumber());
        } else {
            consultingModeNumber = application.preferences.getConsultingModeNumber();
            // A fresh start loads the tyre details and requests distributors from the same
            // service.
            detailResult.loadDetails(application.getTyresService());
            distributorManager.requestDistributors(application.getTyresService(), detailResult);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detail_page, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // onCreateView can run again for each new view while the fragment lives, and EventBus
        // throws if a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (mTabLayout == null) {
            // If this also returns null, the tab and pager listeners below are never set up.
            mTabLayout = activity.expandToolbarTabLayout(0);
        }

        // Portrait leaves the scroll flags unchanged; in landscape both flags become 0 on phones
        // and 9 on tablets.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // disable scrolling on phone
            if (!ActivityUtils.isTablet(getContext())) {
                activity.setToolbarScrollFlags(0);
                activity.setTabLayoutScrollFlags(0);
            } else {
                activity.setToolbarScrollFlags(9);
                activity.setTabLayoutScrollFlags(9);
            }
        }

        if (mTabLayout != null) {
            setupTabs();
            // The two listeners work in opposite directions: pager swipes move the tab indicator,
            // and tab taps move the pager.
            pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(mTabLayout);
            mTabDetailViewPager.addOnPageChangeListener(pageChangeListener);
            tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(mTabDetailViewPager);
            mTabLayout.addOnTabSelectedListener(tabSelectedListener);
        }

        if (mIvBackArrow != null) {
            mIvBackArrow.setOnClickListener(v -> activity.onBackPressed());
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in onCreateView, so a new view can register again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (pageChangeListener != null && mTabDetailViewPager != null) {
            mTabDetailViewPager.removeOnPageChangeListener(pageChangeListener);
        }

        if (tabSelectedListener != null && mTabLayout != null) {
            mTabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }

        if (mTabLayout != null) {
            // The tab layout may be the activity's toolbar layout, which outlives this view, so
            // its tabs are removed here.
            mTabLayout.removeAllTabs();
        }
        // Returns the shared activity chrome to its state without this screen, with scroll flags
        // back at 0.
        activity.collapseToolbarTabLayout();
        activity.hideDetailPageBottomBar();
        activity.setTabLayoutScrollFlags(0);
        // Unbinding comes last, after the steps above have used the bound views.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mTabDetailViewPager != null) {
            // Remembers the current page so that setupTabs reselects it when the view is built
            // again.
            selectedTab = mTabDetailViewPager.getCurrentItem();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            tracker.trackScreen(getActivity(), this);
        }

        // reload if consult mode has been changed in settings
        EventBus.getDefault().post(new ConsultModeEvent(application.preferences.getConsultingModeNumber(), "DetailFragment"));
        // The breadcrumb trail is cleared on every resume.
        activity.breadcrumbNavigator.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (distributorManager.distributors.size() > 0) {
            outState.putSerializable("distributors", distributorManager.distributors);
        }
        if (mTabDetailViewPager != null) {
            outState.putInt("detailPageTab", mTabDetailViewPager.getCurrentItem());
        }
        // Saves the current preference value, not the consultingModeNumber field.
        outState.putInt("consultingModeNumber", application.preferences.getConsultingModeNumber());

        RetainedFragment retained = RetainedFragment.getOrCreate(getFragmentManager(), "DetailFragment");
        // A clone goes into the retained bundle and is merged with putAll, so keys from an earlier
        // save are overwritten and other keys kept. outState is then cleared, so the system bundle
        // carries none of these keys and onCreate restores from the retained bundle alone.
        Bundle copy = (Bundle) outState.clone();
        if (retained.savedState == null) {
            retained.savedState = copy;
        } else {
            retained.savedState.putAll(copy);
        }
        outState.clear();

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // lookupListener is registered only while the fragment is started, so loading results that
        // arrive while it is stopped show no toast and trigger no back navigation.
        distributorManager.loadingState.addListener(lookupListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        distributorManager.loadingState.removeListener(lookupListener);
    }

    @Override
    public String getScreenName() {
        AnalyticsScreen m = AnalyticsScreen.fromClass(this.getClass());
        // Uses the simple name of the class registered in AnalyticsScreen, or "DetailFragment"
        // when none is registered.
        return m != null ? m.fragmentClass.getSimpleName() : "DetailFragment";
    }

    public void setupTabs() {
        if (mTabLayout != null) {
            mTabLayout.removeAllTabs();

            // Here a tyre counts as a truck tyre when tyre.expressData is non-null.
            boolean isTruck = detailResult.tyre.expressData != null;
            int consultMode = application.preferences.getConsultingModeNumber();
            int offscreenPageLimit = 1;

            // The offscreen limit reads the preference, not consultingModeNumber. Mode 0 keeps 4
            // pages alive for a truck tyre and 3 otherwise; any consult mode keeps 1.
            if (consultMode == 0) {
                offscreenPageLimit = isTruck ? 4 : 3;
            }
            mTabDetailViewPager.setOffscreenPageLimit(offscreenPageLimit);

            TabLayout.Tab producttab, manufacturerTab, previewTab, attributesTab;

            producttab = mTabLayout.newTab();
            manufacturerTab = mTabLayout.newTab();
            previewTab = mTabLayout.newTab();
            attributesTab = mTabLayout.newTab();

            producttab.setText(R.string.tab_detail_product);
            manufacturerTab.setText(R.string.tab_detail_financial_background);
            previewTab.setText(R.string.tyre_detail_view_tabs_favailable_options_tire);
            attributesTab.setText(R.string.tyre_detail_view_tabs_attributes);

            // All four tabs are added first and then pruned: in consult mode the product and
            // attributes tabs remain (2 pages); in mode 0 without express data, product, financial
            // background and attributes remain (3 pages); in mode 0 with express data all 4
            // remain.
            mTabLayout.addTab(producttab, 0);
            mTabLayout.addTab(manufacturerTab, 1);
            mTabLayout.addTab(previewTab, 2);
            mTabLayout.addTab(attributesTab, 3);

            // in a consult mode only the first and the last tab remain
            if (consultMode > 0) {
                mTabLayout.removeTab(manufacturerTab);
                mTabLayout.removeTab(previewTab);
            } else if (!isTruck) {
                // the third tab needs express data
                mTabLayout.removeTab(previewTab);
            }

            // The adapter's page count equals the tab count left after pruning.
            detailPagerAdapter = new DetailPagerAdapter(getChildFragmentManager(), mTabLayout.getTabCount());
            mTabDetailViewPager.setAdapter(detailPagerAdapter);

            if (!ActivityUtils.isTablet(getContext())) {
                // White tab colours are applied on phones only.
                mTabLayout.setTabTextColors(ContextCompat.getColorStateList(activity, R.color.tab_white_text));
                mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(activity, R.color.tab_border_white));
            }

            // Index 0 is skipped because a freshly set adapter already starts there; an index
            // beyond the new page count, for example 3 when only 2 tabs remain, is ignored.
            if (mTabDetailViewPager != null && selectedTab > 0 && selectedTab < detailPagerAdapter.getCount()) {
                mTabDetailViewPager.setCurrentItem(selectedTab);
                mTabLayout.getTabAt(selectedTab).select();
            }
        }
    }

    @Override
    public String getClassName() {
        AnalyticsScreen m = AnalyticsScreen.fromClass(this.getClass());
        return m != null ? m.getName() : "Details";
    }

    /**
     * Opens the help on the distributor filters over the detail screen.
     */
    public void showFilterHelp() {
        new DistributorFilterHelpBottomSheetFragment().show(getParentFragmentManager(), "DistributorFilterHelpBottomSheetFragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResultEvent result) {
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConsultModeChange(ConsultModeEvent consultModeEvent) {
        // Rebuilds only on a real change. The tab is reset to 0 because indexes point at different
        // pages once the tab set changes.
        if (consultingModeNumber != consultModeEvent.mode) {
            consultingModeNumber = consultModeEvent.mode;
            selectedTab = 0;
            setupTabs();
        }
    }
}
