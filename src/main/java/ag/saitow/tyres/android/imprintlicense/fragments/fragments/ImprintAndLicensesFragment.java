/*
 * Shows the pages of a pager adapter in a ViewPager linked to a tab layout. onCreate caches the
 * hosting activity and application and builds the adapter on the child fragment manager.
 * onCreateView binds the views and connects the tabs to the pager, borrowing the activity's
 * toolbar tab layout when this layout has none; onDestroyView undoes that link and collapses the
 * toolbar tabs. onStart resets the breadcrumb trail to one entry, and onResume posts a screen
 * event.
 */
package ag.saitow.tyres.android.imprintlicense.fragments.fragments;

import imprintpager.ImprintAndLicensesPagerAdapter;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.models.BreadcrumbItem;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import events.ScreenEvent;
import breadcrumb.BreadcrumbController;
import org.greenrobot.eventbus.EventBus;

public class ImprintAndLicensesFragment extends Fragment {

    @BindView(R.id.vp_imprint_and_licenses) ViewPager vpImprintAndLicenses;
    @BindView(R.id.topTabLayout) TabLayout mTabLayout;

    public ImprintAndLicensesPagerAdapter pagerAdapter;

    public Unbinder unbinder;

    public TyresActivity activity;
    public TyresApplication app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the fragment to be hosted in a TyresActivity; any other host throws
        // here.
        this.activity = (TyresActivity) this.getActivity();

        this.app = (TyresApplication) this.activity.getApplication();

        FragmentManager fragmentManager = this.getChildFragmentManager();
        Context context = this.getContext();

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        this.pagerAdapter = new ImprintAndLicensesPagerAdapter(fragmentManager, 0);
        // The context is set right after construction so the adapter has it before any page is
        // requested.
        this.pagerAdapter.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_imprint_and_licenses, container, false);
        this.unbinder = ButterKnife.bind(this, view);

        // The tab layout binding is optional, so it is null when this layout has no such view; the
        // activity's toolbar tab layout is used instead.
        if (this.mTabLayout == null) {
            this.mTabLayout = this.activity.expandToolbarTabLayout(1);
        }

        // If neither source gives a tab layout, the pager is left without an adapter and shows no
        // pages.
        if (this.mTabLayout != null) {
            this.vpImprintAndLicenses.setAdapter(this.pagerAdapter);
            this.mTabLayout.setupWithViewPager(this.vpImprintAndLicenses);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching the pager and removing the tabs keeps a borrowed toolbar tab layout from
        // holding stale tabs for this fragment's pager.
        if (this.mTabLayout != null) {
            this.mTabLayout.setupWithViewPager(null);
            this.mTabLayout.removeAllTabs();
        }

        // Called even when the tab layout came from this fragment's own layout.
        this.activity.collapseToolbarTabLayout();

        // Unbind runs last, because it nulls mTabLayout and the pager, which the steps above still
        // use.
        this.unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted on every resume, so each return to this screen produces another event.
        ScreenEvent event = new ScreenEvent(this.app.preferences.getTrackingId(), "ImprintAndLicensesFragment");
        EventBus.getDefault().post(event);
    }

    @Override
    public void onStart() {
        super.onStart();

        BreadcrumbController breadcrumbNavigator = this.activity.breadcrumbNavigator;

        // Clearing first leaves the trail with only this screen's entry; refresh then shows it.
        breadcrumbNavigator.clear();
        breadcrumbNavigator.add(new BreadcrumbItem(this.getString(R.string.imprintSettingsBreadcrumb)));
        breadcrumbNavigator.refresh();
    }
}
