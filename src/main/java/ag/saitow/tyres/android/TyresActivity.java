/*
 * Hosts the main screen: a toolbar with a navigation drawer, a fragment container and animated
 * bars (tabs, result sorter/filter, detail bottom bar) that other code expands and collapses
 * through public methods. onCreate injects dependencies, binds views, restores breadcrumbs and the
 * drawer selection from saved state, and wires the view models and the device-status listener.
 * onResume refreshes the drawer items and then starts onboarding, logs out or reloads the user
 * settings. Drawer items, menu actions and EventBus events (full access, device management,
 * consult mode, settings change) lead to fragment swaps, dialogs or an app restart. The breadcrumb
 * trail follows the fragment back stack on Back, and EventBus registration lasts from onStart to
 * onStop.
 */
package ag.saitow.tyres.android;


import analytics.AnalyticsScreen;


import app.network.TyresService;

import breadcrumb.BreadcrumbController;



import config.AppConstants;


import app.core.AccountInfo;
import app.core.ActivityUtils;
import app.core.ConfirmDialogBuilder;
import app.core.SettingsUpdater;
import app.core.ToastHelper;

import devices.SearchBarFragment;
import devices.SearchQueryFragment;


import events.ConsultModeEvent;

import events.FullAccessEvent;
import events.ManageDeviceEvent;
import events.SettingsChangedEvent;

import fullaccess.FullAccessPhoneFragment;
import fullaccess.FullAccessTabletFragment;



import app.handlers.ClickHandler2;
import app.handlers.DialogClickListener;

import holiday.HolidayMessagesViewModel;


import legal.LegalDocumentType;

import app.presenter.ItemPresenter;
import app.ui.ActionClickListener;
import app.ui.StartupStateObserver;
import app.ui.StoreDialogClickListener;
import app.ui.VersionCheckCallback;

import binding.ListenerEvent;
import binding.ObservableInt;

import navigation.FragmentHelper;



import premium.fragments.PremiumAccessFragment;





import premium.fragments.PremiumSavingsFragment;



import snackbar.SnackbarWrapper;

import app.storage.SessionPreferences;



import viewmodel.LoginResultHandler;
import viewmodel.LogoutErrorHandler;
import viewmodel.TyresViewModel;

import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.consult_mode.ConsultModeActivity;
import ag.saitow.tyres.android.imprintlicense.fragments.fragments.ImprintAndLicensesFragment;
import ag.saitow.tyres.android.login.LoginActivity;
import ag.saitow.tyres.android.messages.fragments.HolidayMessagesFragment;
import ag.saitow.tyres.android.models.BreadcrumbItem;
import ag.saitow.tyres.android.onboarding.OnboardingActivity;
import ag.saitow.tyres.android.search.fragments.SearchFragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovan.tyre24.network.models.generic.Addresses;
import com.lanvovan.tyre24.network.models.generic.HolidayMessage;
import com.lanvovan.tyre24.network.models.generic.RegisteredDevice;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.android.AndroidInjection;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TyresActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, HasAndroidInjector {

    public static final int DEFAULT_VALUE = 0;

    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Injected HTTP client; logout reads its response cache so that entries stored for the
     * previous account are evicted.
     */
    @Inject
    public OkHttpClient sessionManager;
    @BindView(R.id.activity_main_drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.activity_tabs)
    TabLayout toolbarTabLayout;
    @BindView(R.id.result_sorter_filter)
    ConstraintLayout resultSorterFilter;
    @BindView(R.id.action_container)
    ConstraintLayout detailPageBottomBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.consultmode)
    FrameLayout consultmodeIndicator;
    @BindView(R.id.fab_search)
    FloatingActionButton fabSearch;
    /**
     * Menu id of the drawer item opened last. It starts at the search item, is saved and restored
     * across recreation, and goes back to search when Back leaves one back-stack entry.
     */
    public int selectedNavigationDrawerId;
    public Menu optionsMenu;
    public ProgressDialog progressDialog;
    /**
     * Set true in onResume and false once ConsultModeActivity is started, so repeated taps before
     * this activity resumes again start that activity only once.
     */
    public boolean canOpenConsultMode;
    /**
     * Set by the device-status listener, cleared on logout and when the device-name dialog is
     * attached at pause, and kept across recreation through the saved state.
     */
    public boolean isRegisteredDevice;
    public TyresViewModel consultModeViewModel;

    public ActionBarDrawerToggle drawerToggle;
    public TyresService sessionStore;
    /**
     * Holds the breadcrumb trail in its crumbs list; reset and refresh are called together
     * wherever the trail is cleared, and the list is saved in onSaveInstanceState.
     */
    public BreadcrumbController breadcrumbNavigator;
    public TyresApplication application;
    /**
     * Kept across recreation through the saved state; it is true on a fresh start and also when
     * the saved key is absent.
     */
    public boolean shouldStartSearchFragment;
    public FirebaseRemoteConfig networkState;
    public SearchBarFragment deviceNameDialog;
    public ListenerEvent.OnPropertyChangedCallback deviceListener;
    /**
     * Holds the registered devices and a status observable; deviceListener reacts to changes of
     * that status.
     */
    public ItemPresenter tyresActivityViewModel;
    public AlertDialog pendingDialog;
    /**
     * Confirm dialog shown when premium or full access is already held and after recreation. Its
     * showing state is saved so onCreate can show it again.
     */
    public AlertDialog consultModeDialog;
    public AlertDialog infoDialog;
    public AlertDialog alternateDialog;
    public AlertDialog playServicesDialog;
    /**
     * Supplies holiday messages. Logout resets its showing flag and dismissCount, and each swipe
     * or timeout of a message snackbar raises dismissCount.
     */
    public HolidayMessagesViewModel searchResultsViewModel;
    public SessionPreferences preferences;
    public Disposable subscription;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate so the language is applied before any resources are
        // inflated, and the injected fields are set before the view models are built.
        AppConstants.applyLocale(this);
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tyres);

        // Binds the @BindView fields. It must follow setContentView because the views are looked
        // up in the inflated layout, and every later use of drawerLayout, navigationView or
        // toolbar depends on it.
        ButterKnife.bind(this);

        application = (TyresApplication) getApplication();
        preferences = application.preferences;


        networkState = FirebaseRemoteConfig.getInstance();
        breadcrumbNavigator = new BreadcrumbController(this);
        // Scoped to this activity through the factory, so the same instance, with its dismiss
        // count, survives configuration changes.
        searchResultsViewModel = new ViewModelProvider(this, viewModelFactory).get(HolidayMessagesViewModel.class);

        if (savedInstanceState != null) {
            isRegisteredDevice = savedInstanceState.getBoolean("isRegisteredDevice", false);
            shouldStartSearchFragment = savedInstanceState.getBoolean("shouldStartSearchFragment", true);
            // Restores the trail written by onSaveInstanceState; the cast matches the ArrayList
            // stored there, and refresh redraws the trail from the restored items.
            breadcrumbNavigator.crumbs.addAll((ArrayList<BreadcrumbItem>) savedInstanceState.getSerializable("breadcrumb"));
            breadcrumbNavigator.refresh();
            // The confirm dialog is built again rather than restored, because only its showing
            // flag was saved.
            if (savedInstanceState.getBoolean("dialogConsultModeShowing"))
                consultModeDialog = new ConfirmDialogBuilder(this).show();

            selectedNavigationDrawerId = savedInstanceState.getInt("selectedNavigationDrawerId", R.id.menuSearch);
        } else {
            selectedNavigationDrawerId = R.id.menuSearch;
            // The search item is marked checked here only on a fresh start.
            navigationView.getMenu().findItem(selectedNavigationDrawerId).setChecked(true);
            shouldStartSearchFragment = true;
        }


        try {
            // Updates the security provider through Google Play services. A repairable failure
            // posts a system notification with the status code; an unavailable Play services shows
            // a cancelable dialog whose neutral button is handled by StoreDialogClickListener.
            ProviderInstaller.installIfNeeded(this);

        } catch (GooglePlayServicesRepairableException e) {

            GoogleApiAvailability.getInstance().showErrorNotification(this, e.getConnectionStatusCode());


        } catch (GooglePlayServicesNotAvailableException e) {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
            dialogBuilder.setTitle(R.string.oops);
            dialogBuilder.setMessage(R.string.play_services_not_available);
            dialogBuilder.setNeutralButton(R.string.update, new StoreDialogClickListener(this, 1));
            dialogBuilder.setCancelable(true);
            // Kept in a field so that onDestroy can dismiss it if it is still showing.
            playServicesDialog = dialogBuilder.show();
        }


        ActivityUtils.configureOrientation(this);
        setSupportActionBar(this.toolbar);

        //Setting the three line hamburger button to redirect to navigation drawer
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, this.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public final void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Hide the keyboard while the drawer moves
                InputMethodManager inputMethodManager = (InputMethodManager) TyresActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The check is needed because with nothing focused there is no window token to
                // hide the keyboard from.
                if (TyresActivity.this.getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(TyresActivity.this.getCurrentFocus().getWindowToken(), 0);
                }
            }
        };
        // Registered so that slides and open/close changes drive the hamburger icon; onDestroy
        // removes it again.
        drawerLayout.addDrawerListener(drawerToggle);

        // Sync the toggle with the current state of the start drawer, so the toggle icon matches a
        // drawer that was left open before recreation.
        drawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        if (detailPageBottomBar != null) {
            // Measured with UNSPECIFIED specs to get the bar's natural height, then shifted down
            // by that height so it starts below its laid-out place. showDetailPageBottomBar
            // animates translationY back to 0 and hideDetailPageBottomBar back to the measured
            // height. Example: a measured height of 120 px gives translationY 120.
            detailPageBottomBar.measure(View.MeasureSpec.makeMeasureSpec(detailPageBottomBar.getWidth(), View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(detailPageBottomBar.getHeight(), View.MeasureSpec.UNSPECIFIED));
            detailPageBottomBar.setTranslationY(detailPageBottomBar.getMeasuredHeight());
        }

        sessionStore = application.getTyresService();


        consultModeViewModel = new ViewModelProvider(this, viewModelFactory).get(TyresViewModel.class);

        // The same observer class is also created with 0 for the startup state in onResume and
        // with 2 for the legal terms below.
        consultModeViewModel.getLoginStatus().observe(this, new StartupStateObserver(this, 1));

        this.tyresActivityViewModel = new ItemPresenter(sessionStore, preferences, TyresActivity.class);

        // Reacts to the presenter's status value. Each handled case sets the value back to 0, so
        // the same value can arrive again later; values not listed change nothing.
        deviceListener = new ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(int eventId, ListenerEvent sender) {
                ObservableInt observable = (ObservableInt) sender;
                switch (observable.value) {
                    // Values 2 and 7 mark the device as registered but inactive in the preferences
                    // and show a toast asking for full access.
                    case 2:
                    case 7:
                        isRegisteredDevice = true;
                        preferences.setDeviceActive(false);
                        ToastHelper toastHelper = new ToastHelper(TyresActivity.this);
                        toastHelper.message = getString(R.string.toast_request_full_access);
                        toastHelper.show();
                        observable.set(0);
                        break;
                    case 1:
                        // With no registered devices, the device-name dialog opens with the
                        // presenter in its arguments and is kept in deviceNameDialog so onPause
                        // can dismiss it. Otherwise the first value from the registered devices'
                        // iterator is taken, and its name and active flag are stored.
                        if (tyresActivityViewModel.registeredDevices.size() <= 0) {

                            FragmentManager fragmentManager = TyresActivity.this.getSupportFragmentManager();
                            ItemPresenter tyresActivityViewModel = TyresActivity.this.tyresActivityViewModel;
                            SearchBarFragment dialogFragment = new SearchBarFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("tyresActivityViewModel", tyresActivityViewModel);
                            dialogFragment.setArguments(bundle);
                            deviceNameDialog = dialogFragment;
                            dialogFragment.show(fragmentManager, "DeviceNameDialogFragment");
                        } else {
                            isRegisteredDevice = true;
                            RegisteredDevice deviceData = tyresActivityViewModel.registeredDevices.values().iterator().next();
                            preferences.setDeviceName(deviceData.deviceName);
                            preferences.setDeviceActive(deviceData.isActive);
                        }

                        observable.set(0);
                        break;
                    case 9:
                        // Value 9 only marks the device as registered and leaves the preferences
                        // untouched.
                        isRegisteredDevice = true;
                        observable.set(0);
                        break;
                }
            }
        };

        if (fabSearch != null)
            fabSearch.setOnClickListener(new ClickHandler2(9, this));

        // The subscription is disposed in onDestroy.
        subscription = searchResultsViewModel.messages.subscribe(new VersionCheckCallback(this), Functions.ON_ERROR_MISSING);

        consultModeViewModel.getLegalTerms().observe(this, new StartupStateObserver(this, 2));

    }


    @Override
    public final void onPause() {
        // An open device-name dialog is dismissed before pausing; if it was attached,
        // isRegisteredDevice is cleared first. Any exception from the dismiss is swallowed so
        // pausing goes on.
        if (deviceNameDialog != null)
            try {
                if (deviceNameDialog.isAdded()) {
                    isRegisteredDevice = false;
                }

                deviceNameDialog.dismiss();
            } catch (Exception ignored) {

            }


        tyresActivityViewModel.status.addListener(deviceListener);


        // The progress dialog is dismissed on pause. It is built only while the field is null, not
        // cancelable and with the loading text, and the same instance is reused after that.
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {

            }
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.ProgressDialog);
            progressDialog.setMessage(this.getString(R.string.loading));
            progressDialog.setCancelable(false);

        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Disposes the holiday message subscription so no more messages reach this activity, then
        // removes the drawer listener and dismisses each dialog still showing, which avoids
        // leaking their windows.
        if (subscription != null) {
            subscription.dispose();
        }

        if (drawerToggle != null) {
            drawerLayout.removeDrawerListener(drawerToggle);
        }
        if (pendingDialog != null && pendingDialog.isShowing()) {

            pendingDialog.dismiss();
        }

        if (consultModeDialog != null && consultModeDialog.isShowing()) {

            consultModeDialog.dismiss();
        }

        if(infoDialog!= null && infoDialog.isShowing())
            infoDialog.dismiss();

        if(playServicesDialog != null && playServicesDialog.isShowing())
            playServicesDialog.dismiss();

        super.onDestroy();
    }

    @Override
    public final void onResume() {

        super.onResume();
        // Re-enables the consult-mode action that onOptionsItemSelected disabled.
        canOpenConsultMode = true;

        Menu nav_Menu = navigationView.getMenu();
        // The full-access and extended-access items never show together. Full access shows with no
        // paid access or with full access held; extended access shows only with paid access but
        // not full access. Example: paid access without full access hides full access and shows
        // extended access.
        nav_Menu.findItem(R.id.menuFullAccess).setVisible(!preferences.hasAnyPaidAccess() || preferences.hasFullAccess());
        nav_Menu.findItem(R.id.menuFullAccess).setEnabled(!preferences.hasAnyPaidAccess() || preferences.hasFullAccess());

        updateMenuTitle();
        nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.menuExtendedAccess).setVisible(preferences.hasAnyPaidAccess() && !preferences.hasFullAccess());
        nav_Menu.findItem(R.id.menuExtendedAccess).setEnabled(preferences.hasAnyPaidAccess() && !preferences.hasFullAccess());


        updateNavigationHeader();

        nav_Menu = navigationView.getMenu();
        // The shopping cart item is hidden and disabled on every resume.
        nav_Menu.findItem(R.id.menuShoppingCart).setVisible(false);
        nav_Menu.findItem(R.id.menuShoppingCart).setEnabled(false);

        // The order of checks matters: an onboarding version below 1 opens OnboardingActivity
        // first, an unauthorized session logs out, and only an authorized one observes the startup
        // state and reloads the settings.
        if (preferences.prefs.getInt("onboardingVersion", 0) < 1) {
            startActivity(new Intent(this, OnboardingActivity.class), null);
        } else if (!application.oauthManager.getAuthStateManager().isAuthorized()) {

            this.logout();
        } else {
            consultModeViewModel.getStartupState().observe(this, new StartupStateObserver(this, 0));

            if (application.oauthManager.getAuthStateManager().isAuthorized()) {
                // Reload the user settings from the server
                TyresViewModel viewModel = consultModeViewModel;
                TyresApplication app = application;
                TyresService service = app.getTyresService();
                SettingsUpdater settingsUpdater = new SettingsUpdater(app);
                LoginResultHandler resultHandler = new LoginResultHandler(viewModel, 0, settingsUpdater);
                LogoutErrorHandler errorHandler = new LogoutErrorHandler(viewModel);
                // The request runs on the io scheduler and delivers on the main thread.
                // LoginResultHandler with a SettingsUpdater handles the result, LogoutErrorHandler
                // any error, and the disposable goes to the view model rather than to this
                // activity.
                Disposable settingsObserver = service.fetchUserSettings(AppConstants.platform, AppConstants.language, 0)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resultHandler::invoke, errorHandler::invoke);
                viewModel.setLoginSubscription(settingsObserver);
            }
        }

        // Remote config is fetched on every resume. Passing the activity scopes the completion
        // listener, so it is removed when the activity stops.
        networkState.fetch().addOnCompleteListener(this, new VersionCheckCallback(this));
    }

    /**
     * Tints the consult-mode action icon: mode 0 uses the toolbar color, and any other mode looks
     * up a color resource named consultmode plus the number, so mode 3 resolves consultmode3.
     * Nothing happens until onPrepareOptionsMenu has stored the menu.
     */
    public final void updateConsultModeIcon() {
        if (optionsMenu != null) { // If associated menu is not null
            MenuItem consult = optionsMenu.findItem(R.id.menuConsultMode);
            if (consult != null) {
                int color;
                int cons = application.preferences.getConsultingModeNumber();
                if (cons == 0) {
                    color = R.color.toolbar;
                } else {
                    String colorName = "consultmode" + cons;
                    color = getResources()
                            .getIdentifier(colorName, "color", getPackageName());
                }
                Drawable dr = consult.getIcon();
                if (dr != null) {
                    // mutate gives this item its own drawable state, so the filter does not tint
                    // other users of the same icon resource.
                    dr.mutate();
                    dr.setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    public final void showDetailPageBottomBar() {

        if (detailPageBottomBar != null) {
            // Animates from the current translation, so a show started during a hide continues
            // from where the bar is, reaching 0 after 300 ms.
            ObjectAnimator animation = ObjectAnimator.ofFloat(detailPageBottomBar, "translationY",
                    detailPageBottomBar.getTranslationY(), 0);
            animation.setDuration(300);
            animation.start();
        }

    }

    public final void hideDetailPageBottomBar() {
        if (detailPageBottomBar != null) {
            ObjectAnimator animation = ObjectAnimator.ofFloat(detailPageBottomBar, "translationY",
                    detailPageBottomBar.getTranslationY(), detailPageBottomBar.getMeasuredHeight());
            animation.setDuration(300);
            animation.start();
        }
    }

    /**
     * Turns on scroll and enter-always flags on the toolbar, measures the filter bar's natural
     * height and animates its height from the current value to that height through
     * HeightAnimatorListener with 1. Returns the field even when it is null.
     */
    public final ConstraintLayout expandResultSorterFilter() {

        if (resultSorterFilter != null) {
            setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            resultSorterFilter.measure(View.MeasureSpec.makeMeasureSpec(resultSorterFilter.getWidth(), View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(resultSorterFilter.getHeight(), View.MeasureSpec.UNSPECIFIED));
            ValueAnimator resultSorterFilterAnimator = ValueAnimator.ofInt(resultSorterFilter.getHeight(), resultSorterFilter.getMeasuredHeight());
            resultSorterFilterAnimator.addUpdateListener(new HeightAnimatorListener(this, 1));
            resultSorterFilterAnimator.start();
        }

        return resultSorterFilter;

    }

    public final TabLayout expandToolbarTabLayout(int tabMode) {


        if (toolbarTabLayout != null) {
            setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            // The tab mode is set before measuring so that the measured target height reflects it;
            // the height is applied by HeightAnimatorListener with 0.
            toolbarTabLayout.setTabMode(tabMode);
            toolbarTabLayout.measure(View.MeasureSpec.makeMeasureSpec(toolbarTabLayout.getWidth(), View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(toolbarTabLayout.getHeight(), View.MeasureSpec.UNSPECIFIED));
            ValueAnimator toolbarTabLayoutAnimator = ValueAnimator.ofInt(toolbarTabLayout.getHeight(), toolbarTabLayout.getMeasuredHeight());
            toolbarTabLayoutAnimator.addUpdateListener(new HeightAnimatorListener(this, 0));
            toolbarTabLayoutAnimator.start();

        }

        return toolbarTabLayout;

    }


    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Stored so that updateConsultModeIcon can reach the consult item; this runs after
        // onCreateOptionsMenu has inflated and tinted the items.
        optionsMenu = menu;
        updateConsultModeIcon();

        optionsMenu.findItem(R.id.menuNotification).setVisible(false);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.actionbar, menu);

        // Each icon is tinted white, and mutate keeps the tint from spreading to shared drawables;
        // the consult-mode icon is then tinted again in onPrepareOptionsMenu.
        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                drawable.mutate();
                drawable.setColorFilter(ContextCompat.getColor(this, android.R.color.white), PorterDuff.Mode.SRC_ATOP);
            }
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Only the consult-mode item is handled here, and only while canOpenConsultMode is true;
        // each selection still passes to the superclass.
        if (id == R.id.menuConsultMode && canOpenConsultMode) {

            // The analytics screen is taken from the fragment now in the container. It stays null
            // when the container is empty.
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            AnalyticsScreen enumFragment = null;
            if (currentFragment != null) {
                enumFragment = AnalyticsScreen.fromClass(currentFragment.getClass());
            }

            Intent intent = new Intent(TyresActivity.this, ConsultModeActivity.class);
            intent.putExtra("analyticsScreenFragmentsEnum", enumFragment);
            startActivity(intent, null);
            canOpenConsultMode = false;

        }
        return super.onOptionsItemSelected(item);
    }


    public final void updateMenuTitle() {
        Menu nav_Menu = navigationView.getMenu();
        // The extended-access title follows whether premium access is already ordered: the cancel
        // text when it is, the order text when it is not.
        if (preferences.isPremiumAccessOrdered())
            nav_Menu.findItem(R.id.menuExtendedAccess).setTitle(getString(R.string.menu_cancel_extended_access));
        else
            nav_Menu.findItem(R.id.menuExtendedAccess).setTitle(getString(R.string.action_order_premium_access));

    }

    /**
     * Joins the two stored name parts with a space, so with neither stored the header shows a
     * single space. With a logo URL Glide loads it into the header image; otherwise
     * ImageResetRunnable restores the car icon from the header view's message queue.
     */
    public final void updateNavigationHeader() {
        String firstName = application.preferences.prefs.getString("userName1", "");
        String lastName = application.preferences.prefs.getString("userName2", "");
        String imgUrl = application.preferences.getCompanyLogoUrl();
        View headerView = navigationView.getHeaderView(0);
        TextView textView = headerView.findViewById(R.id.textViewNavigationCurrentUser);
        textView.setText(firstName + ' ' + lastName);
        if (imgUrl != null && !imgUrl.isEmpty()) {
            Glide.with(this).load(imgUrl).into((ImageView) headerView.findViewById(R.id.imageViewNavigationLogo));
        } else {
            headerView.post(new ImageResetRunnable(headerView));
        }
    }

    public final void setNavigationItemIcon(boolean inPremium) {
        if (inPremium)
            navigationView.getMenu().findItem(R.id.menuPremiumArea).setIcon(R.drawable.ic_navigation_premium_area);
        else
            navigationView.getMenu().findItem(R.id.menuPremiumArea).setIcon(R.drawable.ic_navigation_not_premium_area);
    }

    public final void setToolbarScrollFlags(int flags) {
        // The params are cast to AppBarLayout.LayoutParams, so the toolbar must sit directly in an
        // AppBarLayout.
        AppBarLayout.LayoutParams mParam = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // Sets the scroll flags; calling setLayoutParams then makes the app bar apply them.
        mParam.setScrollFlags(flags);
        toolbar.setLayoutParams(mParam);
    }

    public final void setTabLayoutScrollFlags(int flags) {
        if (toolbarTabLayout != null) {

            AppBarLayout.LayoutParams mParam = (AppBarLayout.LayoutParams) toolbarTabLayout.getLayoutParams();
            mParam.setScrollFlags(flags);
            toolbarTabLayout.setLayoutParams(mParam);
        }
    }

    /**
     * Clears the toolbar scroll flags so it stays in place, then animates the filter height from
     * its current value to 0 through HeightAnimatorListener with 2.
     */
    public final void collapseResultSorterFilter() {
        if (resultSorterFilter != null) {

            setToolbarScrollFlags(0);
            ValueAnimator resultSorterFilterAnimator = ValueAnimator.ofInt(resultSorterFilter.getHeight(), 0);
            resultSorterFilterAnimator.addUpdateListener(new HeightAnimatorListener(this, 2));
            resultSorterFilterAnimator.start();
        }
    }

    public final void collapseToolbarTabLayout() {
        if (toolbarTabLayout != null) {
            // Same as collapseResultSorterFilter but for the tab row, applied through
            // HeightAnimatorListener with 3.
            setToolbarScrollFlags(0);
            ValueAnimator toolbarTabLayoutAnimator = ValueAnimator.ofInt(toolbarTabLayout.getHeight(), 0);
            toolbarTabLayoutAnimator.addUpdateListener(new HeightAnimatorListener(this, 3));
            toolbarTabLayoutAnimator.start();
        }
    }



    /**
     * Signs the user out: it resets the header logo and breadcrumbs, wipes preferences except a
     * few kept values, pushes an empty account, clears the HTTP cache and stored tokens, and opens
     * LoginActivity for result with request code 1.
     */
    public final void logout() {
        Integer zero = 0;
        ImageView imageView = navigationView.getHeaderView(0).findViewById(R.id.imageViewNavigationLogo);
        imageView.setImageResource(R.drawable.ic_car);
        breadcrumbNavigator.reset();
        breadcrumbNavigator.refresh();

        // Clear the stored preferences but keep the onboarding version, the device id and the
        // server setting
        SessionPreferences sessionPreferences = application.preferences;
        // The kept values are read before clear, since clear removes every key in the preferences
        // file.
        int onboardingVersion = sessionPreferences.prefs.getInt("onboardingVersion", 0);
        String deviceId = sessionPreferences.getDeviceId();
        String baseUrl = sessionPreferences.getBaseUrl();
        SharedPreferences sharedPreferences = sessionPreferences.prefs;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        sessionPreferences.setDeviceId(deviceId);
        sessionPreferences.setBaseUrl(baseUrl);
        SharedPreferences.Editor onboardingEditor = sharedPreferences.edit();
        onboardingEditor.putInt("onboardingVersion", onboardingVersion);
        onboardingEditor.apply();

        // An account of empty strings, zeros, false flags and empty addresses is pushed through
        // SettingsUpdater in place of the previous user's details.
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.userId = "";
        accountInfo.consultingModeNumber = 0;
        accountInfo.status = zero;
        accountInfo.language = "";
        Boolean no = Boolean.FALSE;
        accountInfo.premiumAccessOrdered = no;
        accountInfo.cooperationPartnerFlagRemovable = no;
        accountInfo.cooperationPartnerFlagActive = no;
        accountInfo.cooperationDistributorFilterRemovable = no;
        accountInfo.cooperationDistributorFilterActive = no;
        accountInfo.cooperationReferenceNumberRequired = no;
        accountInfo.cooperationReferenceNumberFormat = "";
        accountInfo.cooperationId = zero;
        accountInfo.cooperationName = "";
        accountInfo.platform = "";
        accountInfo.userName1 = "";
        accountInfo.userName2 = "";
        accountInfo.companyLogoUrl = "";
        accountInfo.addresses = new Addresses();
        new SettingsUpdater(this).pushAccountInfo(accountInfo);

        // Resets the holiday message state so the next account starts from its first message.
        searchResultsViewModel.showing = false;
        searchResultsViewModel.dismissCount = 0;
        isRegisteredDevice = false;

        // The responses cached for the previous account are dropped.
        Cache cache = sessionManager.cache();
        if (cache != null)
            try {
                cache.evictAll();
            } catch (IOException ignored) {
                // Ignore exception on clearing
            }

        application.oauthManager.getAuthStateManager().getTokenStorage().clear();

        startActivityForResult(new Intent(this, LoginActivity.class), 1, null);

    }

    public final DrawerLayout getDrawerLayout() {
        return this.drawerLayout;
    }

    public final ConstraintLayout getDetailPageBottomBar() {
        return this.detailPageBottomBar;
    }

    /**
     * TERMS shows the terms text; any other type, null included, shows the privacy text. The
     * dialog cannot be cancelled, so it closes through the Close button, whose listener receives
     * the document type.
     */
    public final void showTermsDialog(LegalDocumentType pdfType) {
        String msgTerms;
        String titleTerms;

        if (pdfType == LegalDocumentType.TERMS) {
            titleTerms = getString(R.string.terms_popup_title);
            msgTerms = getString(R.string.terms_message);
        } else {
            titleTerms = getString(R.string.privacy_protection_popup_title);
            msgTerms = getString(R.string.privacy_protection_text);
        }
        DialogClickListener positiveClick = new DialogClickListener(this, 1, pdfType);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);

        dialogBuilder.setTitle(titleTerms);
        dialogBuilder.setMessage(msgTerms);
        dialogBuilder.setPositiveButton(R.string.close, positiveClick);
        dialogBuilder.setCancelable(false);
        infoDialog = dialogBuilder.show();

    }

    public final void showPremiumAccess() {

        // Pops the whole back stack first, then opens PremiumAccessFragment when premium access is
        // not held, or shows the confirm dialog when it is.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        PremiumAccessFragment newFragment = new PremiumAccessFragment();
        if (!preferences.hasPremiumAccess())
            TyresApplication.replaceFragment(this, newFragment, "PremiumAccessPhoneFragment");
        else {
            consultModeDialog = new ConfirmDialogBuilder(this).show();
        }


    }

    public final void showSearchFragment() {
        try
        {
            // Clears the back stack and breadcrumbs and shows SearchFragment with FALSE as the
            // last argument, where drawer screens pass TRUE. Any exception from these steps is
            // swallowed.
            FragmentHelper.clearBackStack(this);
            breadcrumbNavigator.reset();
            breadcrumbNavigator.refresh();
            FragmentHelper.show(this, new SearchFragment(), "SearchFragment", Boolean.FALSE);
        }
        catch (Exception ignored)
        {

        }
    }

    /**
     * Opens the screen the drawer item names and closes the drawer. The cart is never shown.
     */
    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuSearch) {
            showSearchFragment();
        } else if (id == R.id.menuFullAccess) {
            // Full access and device management go through sticky events, which
            // onShowFullAccessInfo and onShowManageDeviceScreenEvent receive while the activity is
            // registered.
            EventBus.getDefault().postSticky(new FullAccessEvent());
        } else if (id == R.id.menuExtendedAccess) {
            showPremiumAccess();
        } else if (id == R.id.menuPremiumArea) {
            showDrawerScreen(new PremiumSavingsFragment(), "PremiumSavingsFragment");
        } else if (id == R.id.menuHolidayMessages) {
            showDrawerScreen(new HolidayMessagesFragment(), "HolidayMessagesFragment");
        } else if (id == R.id.menuDevices) {
            EventBus.getDefault().postSticky(new ManageDeviceEvent());
        } else if (id == R.id.menuImprint) {
            showDrawerScreen(new ImprintAndLicensesFragment(), "ImprintAndLicensesFragment");
        } else if (id == R.id.menuLogout) {
            drawerLayout.closeDrawer(GravityCompat.START);
            // Returns false so the logout item is not shown as selected, and
            // selectedNavigationDrawerId keeps its old value.
            logout();
            return false;
        } else {
            return false;
        }
        selectedNavigationDrawerId = id;
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /** A drawer screen starts from the search screen, so Back leads there. */
    private void showDrawerScreen(Fragment fragment, String tag) {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        breadcrumbNavigator.reset();
        breadcrumbNavigator.refresh();
        FragmentHelper.show(this, fragment, tag, Boolean.TRUE);
    }

    /**
     * Dagger uses this injector for fragments hosted by this activity.
     */
    @Override
    public final DispatchingAndroidInjector androidInjector() {
        return this.androidInjector;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // Hides the keyboard when a touch moves or lifts outside the focused EditText, skipping
        // editors whose class is in android.webkit. The raw point is moved into parent coordinates
        // as raw plus left minus screen position. Example: left 20, screen x 40 and raw x 30 give
        // 30 + 20 − 40 = 10, below 20, so the keyboard hides. The event is passed on in every
        // case.
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            float x = ev.getRawX() + (float) v.getLeft() - (float) scrcoords[0];
            float y = ev.getRawY() + (float) v.getTop() - (float) scrcoords[1];
            if (x < (float) v.getLeft() || x > (float) v.getRight() || y < (float) v.getTop() || y > (float) v.getBottom()) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }

        return super.dispatchTouchEvent(ev);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 2 is handled: result 3 returns to the search screen and result 4 opens
        // premium access.
        if (requestCode == 2) {
            if (resultCode == 3) {
                this.showSearchFragment();
            } else if (resultCode == 4) {
                this.showPremiumAccess();
            }
        }

    }

    @Override
    public final void onBackPressed() {

        // Back closes any open drawer first. On tablets the end drawer is left as it is.
        boolean drawerOpen = drawerLayout != null
                && (drawerLayout.isDrawerOpen(GravityCompat.START) || drawerLayout.isDrawerOpen(GravityCompat.END));
        if (drawerOpen) {
            drawerLayout.closeDrawer(GravityCompat.START);
            if (!ActivityUtils.isTablet(this)) {
                drawerLayout.closeDrawer(GravityCompat.END);
            }
        } else {

            ArrayList<BreadcrumbItem> breadcrumbList = breadcrumbNavigator.crumbs;

            // Each Back removes one breadcrumb, matching the fragment that the pop removes.
            if (breadcrumbList.size() > 0) breadcrumbList.remove(breadcrumbList.size() - 1);

            breadcrumbNavigator.refresh();

            FragmentManager manager = getSupportFragmentManager();

            int mybackStackCount = manager.getBackStackEntryCount();


            // With one entry left, the pop empties the stack, so the trail is reset and search is
            // marked selected beforehand.
            if (mybackStackCount == 1) {
                breadcrumbNavigator.reset();
                breadcrumbNavigator.refresh();
                navigationView.getMenu().findItem(R.id.menuSearch).setChecked(true);
                selectedNavigationDrawerId = R.id.menuSearch;
            }

            // With no entries the superclass handles Back itself. Otherwise it pops, and if the
            // stack is then empty with no SearchFragment found by tag, the search screen is shown.
            if (mybackStackCount == 0) {

                super.onBackPressed();
            } else if (mybackStackCount > 0) {
                super.onBackPressed();

                // reupdate the counts after popping a fragment
                int newBackStackCount = getSupportFragmentManager().getBackStackEntryCount();

                if (newBackStackCount == 0 && getSupportFragmentManager().findFragmentByTag("SearchFragment") == null) {
                    // load the main search page
                    this.showSearchFragment();
                }
            }
        }
    }

    /**
     * The settings were changed from outside (the settings provider): the app restarts, so the new
     * platform and language are used everywhere.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void restartApp(SettingsChangedEvent event){
        // All sticky events are cleared, so a restart event is not delivered again after the
        // relaunch.
        EventBus.getDefault().removeAllStickyEvents();

        SessionPreferences prefs = preferences;
        // Stores the restart time as lastLoginTimeStamp and copies the stored language and
        // platform into AppConstants before the relaunch.
        long now = Calendar.getInstance().getTimeInMillis();
        SharedPreferences sharedPreferences = prefs.prefs;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("lastLoginTimeStamp", now);
        editor.apply();
        AppConstants.language = preferences.getLanguage();
        AppConstants.platform = preferences.getPlatform();

        Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // CLEAR_TOP clears any activities above an existing instance of the launch activity in the
        // task.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // onConsultModeChange reads it: the restarted app doesn't push the stored mode back.
        mStartActivity.putExtra("restartedApp", true);
        startActivity(mStartActivity, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConsultModeChange(ConsultModeEvent event) {

        ValueAnimator newAnimator;

        int viewHeight;

        // On tablets the indicator gets the mode's background and animates to the default tablet
        // height, or to 0 for mode 0, through HeightAnimatorListener with 4. Mode 2 uses
        // container_background_mode2.
        if(ActivityUtils.isTablet(this)) {

            int tabletDefaultHeight = getResources().getDimensionPixelSize(R.dimen.consultModeTabletDefaultHeight);

            if (event.mode > 0) {
                int drawableRes = getResources().getIdentifier("container_background_mode" + event.mode, "drawable", getPackageName());
                consultmodeIndicator.setBackground(ContextCompat.getDrawable(this, drawableRes));
                viewHeight = consultmodeIndicator.getHeight();
                newAnimator = ValueAnimator.ofInt(viewHeight, tabletDefaultHeight);
            } else {

                viewHeight = consultmodeIndicator.getHeight();

                newAnimator = ValueAnimator.ofInt(viewHeight, 0);
            }
            newAnimator.addUpdateListener(new HeightAnimatorListener(this, 4));
            newAnimator.start();
        }
        else
        {
            // On phones only the background changes: mode 0 on the screen named ResultFragment
            // uses container_background_mode_white, and other cases use the mode number.
            int drawableOne = getResources().getIdentifier("container_background_mode"+(event.screen.equals("ResultFragment") && event.mode==0 ? "_white" : event.mode), "drawable", getPackageName());
            consultmodeIndicator.setBackground(ContextCompat.getDrawable(this, drawableOne));

        }

        updateConsultModeIcon();
        // The new mode is pushed to the account settings unless the event flag is set or
        // restartApp relaunched the activity. The relaunch marker is removed on first use, so
        // later changes are pushed again.
        if(this.getIntent().getBooleanExtra("restartedApp", false) || event.flag)
            this.getIntent().removeExtra("restartedApp");
        else
        {
            AccountInfo info = new AccountInfo();
            info.consultingModeNumber = event.mode;
            SettingsUpdater updater = new SettingsUpdater(this);
            updater.pushAccountInfo(info);
        }

        // Every sticky event is removed here, not only this one.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Builds a custom snackbar from the snack_bar layout inside mainView showing cleanMessage; a
     * null message ends the chain that the dismiss callback starts.
     */
    public final void showHolidayMessage(HolidayMessage message) {
        if (message == null) return;

        String displayMessage = message.cleanMessage;

        ViewGroup container = (ViewGroup) findViewById(R.id.mainView);

        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.snack_bar, container, false);

        TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
        textView.setText(displayMessage);

        SnackbarWrapper.ContentHolder holder = new SnackbarWrapper.ContentHolder();
        holder.contentView = view;
        SnackbarWrapper snackbar = new SnackbarWrapper(container, view, holder);

        snackbar.setDuration(SnackbarWrapper.DEFAULT_DURATION);
        snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<SnackbarWrapper>() {
            @Override
            public final void onDismissed(SnackbarWrapper transientBar, int event) {
                // A swipe or a timeout moves to the next message, so messages show one after
                // another until nextHolidayMessage returns null.
                if (event == DISMISS_EVENT_SWIPE || event == DISMISS_EVENT_TIMEOUT) {
                    //set displayed holiday messages to next
                    searchResultsViewModel.dismissCount++;
                    showHolidayMessage(searchResultsViewModel.nextHolidayMessage());
                }
            }
        });

        ActionClickListener clickListener = new ActionClickListener(this, 0, message);

        // The action button shows the call_now text, or is hidden if that text is empty. Its click
        // goes through an ActionClickListener that wraps the one built for this message.
        CharSequence messageText = snackbar.getContext().getText(R.string.call_now);
        final Button actionView = (Button) snackbar.getView().findViewById(R.id.snackbar_action);
        if (TextUtils.isEmpty(messageText)) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
        } else {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(messageText);
            actionView.setOnClickListener(new ActionClickListener(snackbar, 1, clickListener));
        }


        snackbar.show();

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowFullAccessInfo(FullAccessEvent event){

        // Without premium access the sticky event is removed and the tablet or phone full-access
        // fragment is shown. With premium access the confirm dialog appears, and the event stays
        // sticky, so a later registration while it is still sticky delivers it again.
        if(!application.preferences.hasPremiumAccess())
        {
            EventBus.getDefault().removeStickyEvent(event);
            if(ActivityUtils.isTablet(this))
            {
                FullAccessTabletFragment fragment = new FullAccessTabletFragment();
                FragmentHelper.show(this, fragment, "FullAccessTabletFragment", Boolean.TRUE);
            }

            else
            {
                FullAccessPhoneFragment fragment = new FullAccessPhoneFragment();
                FragmentHelper.show(this, fragment, "FullAccessPhoneFragment", Boolean.TRUE);
            }
        }

        else
        {

            consultModeDialog = new ConfirmDialogBuilder(this).show();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowManageDeviceScreenEvent(ManageDeviceEvent event){
        // The sticky event is removed first, so registering again in onStart does not reopen the
        // device screen.
        EventBus.getDefault().removeStickyEvent(event);
        FragmentHelper.show(this, new SearchQueryFragment(), "ManageDeviceFragment", Boolean.TRUE);
    }
    @Override
    public final void onStart()
    {
        super.onStart();
        // The isRegistered check is needed because EventBus throws when an already registered
        // subscriber registers again; sticky events posted while stopped are delivered at this
        // point.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The dialog key is written only while the dialog shows, so onCreate reads false when it
        // is absent.
        if (consultModeDialog != null && consultModeDialog.isShowing())
            outState.putBoolean("dialogConsultModeShowing", true);

        outState.putBoolean("shouldStartSearchFragment", shouldStartSearchFragment);
        outState.putBoolean("isRegisteredDevice", isRegisteredDevice);
        outState.putSerializable("breadcrumb", breadcrumbNavigator.crumbs);
        outState.putInt("selectedNavigationDrawerId", selectedNavigationDrawerId);
    }

}
