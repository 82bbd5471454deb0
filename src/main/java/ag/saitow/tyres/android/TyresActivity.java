package ag.saitow.tyres.android;

import checkout2.CheckoutCoroutineAdapter;

import analytics.AnalyticsScreen;

import api.TyresService;

import base.DrawerToggle;
import base.ToolbarActivity;

import breadcrumb.BreadcrumbController;

import cache.CacheStore;

import compat.ColorResolver;
import app.compat2.PendingIntentFlags;

import config.AppConstants;

import consult.ConsultModeEvent;
import consult.RestartAppEvent;

import app.core.AccountInfo;
import app.core.ActivityUtils;
import app.core.ConfirmDialogBuilder;
import app.core.SettingsUpdater;
import app.core.ToastHelper;

import dialogs.LogoutErrorHandlerFragment;
import dialogs.SearchBarFragment;

import disposal.DisposableUtils;

import eventbus.EventBus;
import eventbus.Subscribe;

import events.FullAccessEvent;
import events.ManageDeviceEvent;

import fullaccess.FullAccessPhoneFragment;
import fullaccess.FullAccessTabletFragment;

import functions.Functions;

import glide.GlideRequests;

import app.handlers.ClickHandler2;
import app.handlers.DialogClickListener;

import holiday.HolidayMessagesViewModel;

import injection.InjectorHolder;

import legal.LegalDocumentType;

import app.ui.ActionClickListener;
import app.ui.StartupStateObserver;
import app.ui.StoreDialogClickListener;
import app.ui.VersionCheckCallback;

import mainthread.AndroidSchedulers;

import navigation.FragmentHelper;

import observable.ListenerEvent;
import observable.ObservableInt;

import observers.LambdaObserver;

import page.PageViewModel;

import playservices.PlayServicesAvailability;

import premium.PremiumAccessPhoneFragment;

import presenter.ItemPresenter;

import reactive.Observable;

import schedulers.Schedulers;

import security.ProviderInstaller;

import session.SessionConnection;
import session.SessionManager;

import snackbar.SnackbarWrapper;

import app.storage.SessionPreferences;

import util.StringUtils;

import version.VersionChecker;

import viewmodel.LoginResultHandler;
import viewmodel.LogoutErrorHandler;
import viewmodel.TyresViewModel;

import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.consult_mode.ConsultModeActivity;
import ag.saitow.tyres.android.login.LoginActivity;
import ag.saitow.tyres.android.models.BreadcrumbItem;
import ag.saitow.tyres.android.onboarding.OnboardingActivity;
import ag.saitow.tyres.android.search.fragments.SearchFragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarManager;
import com.google.android.material.tabs.TabLayout;

import dagger.android.DispatchingAndroidInjector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen hosting the navigation drawer, toolbar and fragment area. Its bus subscriptions are
 * live only between onStart and onStop, so sticky events posted while it is stopped are delivered
 * when it starts again.
 */
public class TyresActivity extends ToolbarActivity implements NavigationView.OnNavigationItemSelectedListener, InjectorHolder {

    public static final int DEFAULT_VALUE = 0;

    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public SessionManager sessionManager;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigationView)
    NavigationView navigationView;
    @BindView(R.id.toolbarTabLayout)
    TabLayout toolbarTabLayout;
    @BindView(R.id.resultSorterFilterContentContainer)
    ConstraintLayout resultSorterFilter;
    @BindView(R.id.detailPageBottomBar)
    ConstraintLayout detailPageBottomBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.consultmode_indicator)
    FrameLayout consultmodeIndicator;
    @BindView(R.id.fab_search)
    FloatingActionButton fabSearch;
    public int selectedNavigationDrawerId;
    public Menu optionsMenu;
    public ProgressDialog progressDialog;
    public boolean canOpenConsultMode;
    public boolean isRegisteredDevice;
    public TyresViewModel consultModeViewModel;

    public DrawerToggle drawerToggle;
    public TyresService sessionStore;
    public BreadcrumbController breadcrumbNavigator;
    public TyresApplication application;
    public boolean shouldStartSearchFragment;
    public VersionChecker networkState;
    public SearchBarFragment deviceNameDialog;
    public ListenerEvent.Listener deviceListener;
    public ItemPresenter tyresActivityViewModel;
    public AlertDialog pendingDialog;
    public AlertDialog consultModeDialog;
    public AlertDialog infoDialog;
    public AlertDialog alternateDialog;
    public AlertDialog playServicesDialog;
    public PageViewModel pageViewModel;
    public HolidayMessagesViewModel searchResultsViewModel;
    public SessionPreferences preferences;
    public LambdaObserver subscription;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate so the constants are already set when the base class and
        // injected view models read them.
        AppConstants.init(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tyres);

        ButterKnife.bind(this);

        application = (TyresApplication) getApplication();
        preferences = application.preferences;


        networkState = VersionChecker.getInstance();
        breadcrumbNavigator = new BreadcrumbController(this);
        searchResultsViewModel = new ViewModelProvider(this, viewModelFactory).get(HolidayMessagesViewModel.class);

        if (savedInstanceState != null) {
            isRegisteredDevice = savedInstanceState.getBoolean("isRegisteredDevice", false);
            shouldStartSearchFragment = savedInstanceState.getBoolean("shouldStartSearchFragment", true);
            // A saved state always holds "breadcrumb", because onSaveInstanceState writes it every
            // time; the cast relies on that key holding an ArrayList of BreadcrumbItem.
            breadcrumbNavigator.crumbs.addAll((ArrayList<BreadcrumbItem>) savedInstanceState.getSerializable("breadcrumb"));
            breadcrumbNavigator.refresh();
            // A dialog that was showing when the state was saved is not restored by the framework,
            // so a new one is built and shown here.
            if (savedInstanceState.getBoolean("dialogConsultModeShowing"))
                consultModeDialog = new ConfirmDialogBuilder(this).show();

            selectedNavigationDrawerId = savedInstanceState.getInt("selectedNavigationDrawerId", R.id.menuSearch);
        } else {
            selectedNavigationDrawerId = R.id.menuSearch;
            // Only a fresh start checks the search item; after recreation the saved id is
            // restored, but the menu check state is left to the view hierarchy.
            navigationView.getMenu().findItem(selectedNavigationDrawerId).setChecked(true);
            shouldStartSearchFragment = true;
        }


        // Updating the security provider can fail in two ways. A repairable failure posts a system
        // notification that leads to the fix. A missing Play Services gets a dialog with an update
        // button instead.
        try {
            ProviderInstaller.installIfNeeded(this);

        } catch (GooglePlayServicesRepairableException e) {
            Object lock = PlayServicesAvailability.LOCK;
            PlayServicesAvailability gApi = PlayServicesAvailability.INSTANCE;
            int errorCode = e.o;
            Intent errorIntent = gApi.getErrorResolutionIntent(errorCode, this, "n");

            // The pending intent is immutable and replaces any earlier one with request code 0, so
            // repeated failures reuse a single notification target.
            PendingIntent intent = errorIntent == null ? null :
                    PendingIntent.getActivity(this, /*request code*/0, errorIntent,
                            PendingIntentFlags.immutableFlag | PendingIntent.FLAG_UPDATE_CURRENT);

            gApi.showErrorNotification(this, errorCode, intent);

        } catch (GooglePlayServicesNotAvailableException e) {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
            dialogBuilder.e(R.string.oops);
            dialogBuilder.b(R.string.play_services_not_available);
            StoreDialogClickListener storeClick = new StoreDialogClickListener(this, 1);
            AlertController.AlertParams alertParams = dialogBuilder.a;
            alertParams.l = alertParams.a.getText(R.string.update);
            alertParams.m = storeClick;
            // The play services dialog can be cancelled by the user.
            alertParams.n = true;
            playServicesDialog = dialogBuilder.f();
        }


        ActivityUtils.configureOrientation(this);
        A().x(this.toolbar);

        //Setting the three line hamburger button to redirect to navigation drawer
        drawerToggle = new DrawerToggle(this, drawerLayout, this.toolbar) {
            @Override
            public final void onDrawerSlide(float slideOffset) {
                // Clamps the offset to the range 0 to 1, because the toggle icon is only defined
                // between closed (0) and open (1).
                if (slideAnimationEnabled) {
                    setPosition(Math.min(1.0F, Math.max(0.0F, slideOffset)));
                } else {
                    setPosition(0.0F);
                }
                // Hide the keyboard while the drawer moves
                InputMethodManager inputMethodManager = (InputMethodManager) TyresActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (TyresActivity.this.getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(TyresActivity.this.getCurrentFocus().getWindowToken(), 0);
                }
            }
        };
        drawerLayout.a(drawerToggle);

        // Sync the toggle with the current state of the start drawer
        DrawerLayout toggleDrawerLayout = drawerToggle.drawerLayout;
        // 8388611 is Gravity.START. Drawer state is read here once, so the toggle icon matches a
        // drawer that was left open before recreation.
        View startDrawer = toggleDrawerLayout.f(8388611);
        if (startDrawer != null && DrawerLayout.o(startDrawer)) {
            drawerToggle.setPosition(1.0F);
        } else {
            drawerToggle.setPosition(0.0F);
        }
        if (drawerToggle.indicatorEnabled) {
            View drawer = toggleDrawerLayout.f(8388611);
            int description = (drawer != null && DrawerLayout.o(drawer)) ? drawerToggle.openedDescription : drawerToggle.closedDescription;
            boolean warned = drawerToggle.navigationIconWarned;
            DrawerToggle.Delegate delegate = drawerToggle.delegate;
            if (!warned && !delegate.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                // The flag ensures the warning is logged only once per toggle.
                drawerToggle.navigationIconWarned = true;
            }
            delegate.setNavigationIcon(drawerToggle.slider, description);
        }

        navigationView.setNavigationItemSelectedListener(this);

        // The bottom bar starts pushed down by its own measured height, so it is off screen until
        // showDetailPageBottomBar slides it to 0.
        if (detailPageBottomBar != null) {
            detailPageBottomBar.measure(View.MeasureSpec.makeMeasureSpec(detailPageBottomBar.getWidth(), View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(detailPageBottomBar.getHeight(), View.MeasureSpec.UNSPECIFIED));
            detailPageBottomBar.setTranslationY(detailPageBottomBar.getMeasuredHeight());
        }

        sessionStore = application.getTyresService();

        pageViewModel = new ViewModelProvider(this, viewModelFactory).get(PageViewModel.class);

        consultModeViewModel = new ViewModelProvider(this, viewModelFactory).get(TyresViewModel.class);

        // The login status observer is tied to this activity's lifecycle, so it stops delivering
        // once the activity is destroyed.
        consultModeViewModel.loginStatus.e(this, new StartupStateObserver(this, 1));

        this.tyresActivityViewModel = new ItemPresenter(sessionStore, preferences, TyresActivity.class);

        deviceListener = new ListenerEvent.Listener() {
            @Override
            public final void onChanged(int eventId, ListenerEvent sender) {
                ObservableInt observable = (ObservableInt) sender;
                // The observable value is a device-state code. Each handled case resets it to 0,
                // so the same code fires again only after a new change.
                switch (observable.value) {
                    case 2:
                    case 7:
                        // Codes 2 and 7 mark the device as known but inactive, and ask the user
                        // for full access.
                        isRegisteredDevice = true;
                        preferences.setDeviceActive(false);
                        ToastHelper toastHelper = new ToastHelper(TyresActivity.this);
                        toastHelper.message = getString(R.string.toast_request_full_access);
                        toastHelper.show();
                        observable.setValue(0);
                        observable.setValue(0);
                        break;
                    case 1:
                        // With no registered devices, the user is asked to name this one.
                        // Otherwise the first entry in the map is taken as this device, and its
                        // name and active state are stored.
                        if (tyresActivityViewModel.devices.size() <= 0) {

                            FragmentManager fragmentManager = TyresActivity.this.y();
                            ItemPresenter tyresActivityViewModel = TyresActivity.this.tyresActivityViewModel;
                            SearchBarFragment dialogFragment = new SearchBarFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("tyresActivityViewModel", tyresActivityViewModel);
                            dialogFragment.b0(bundle);
                            deviceNameDialog = dialogFragment;
                            dialogFragment.h0(fragmentManager, "DeviceNameDialogFragment");
                        } else {
                            isRegisteredDevice = true;
                            RegisteredDevice deviceData = (RegisteredDevice) ((Map.Entry) tyresActivityViewModel.devices.entrySet().iterator().next()).getValue();
                            preferences.setDeviceName(deviceData.deviceName);
                            preferences.setDeviceActive(deviceData.isActive);
                        }

                        observable.setValue(0);
                        break;
                    case 9:
                        isRegisteredDevice = true;
                        observable.setValue(0);
                        break;
                }
            }
        };

        if (fabSearch != null)
            fabSearch.setOnClickListener(new ClickHandler2(9, this));

        Observable messages = searchResultsViewModel.messages;
        VersionCheckCallback onMessage = new VersionCheckCallback(this);
        Functions.DefaultErrorConsumer onError = Functions.DEFAULT_ERROR_CONSUMER;
        // Errors go to the default consumer, so a failing message stream does not crash the
        // activity. The subscription is disposed in onDestroy.
        LambdaObserver messageObserver = new LambdaObserver<>(onMessage, onError);
        messages.subscribe(messageObserver);
        subscription = messageObserver;

        consultModeViewModel.logoutEvent.e(this, new StartupStateObserver(this, 2));

    }


    @Override
    public final void onPause() {
        // The name dialog is closed on pause. If it was still open, the device counts as
        // unregistered again, so it is asked for again later. Dismissal errors, for example after
        // the state is saved, are ignored.
        if (deviceNameDialog != null)
            try {
                if (deviceNameDialog.D()) {
                    isRegisteredDevice = false;
                }

                deviceNameDialog.e0(false, false);
            } catch (Exception ignored) {

            }


        // The device listener is attached here on pause, not in onCreate, so the state codes
        // handled above are received only after this point.
        tyresActivityViewModel.listeners.addListener(deviceListener);


        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {

            }
        }

        // A dialog is created only when none exists, so the same non-cancellable progress dialog
        // is reused across pauses.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.ProgressDialog);
            progressDialog.setMessage(this.getString(R.string.loading));
            progressDialog.setCancelable(false);

        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Drops the holiday message subscription so the view model stream no longer holds this
        // activity.
        DisposableUtils.dispose(subscription);

        if (drawerToggle != null) {
            // The toggle is removed from the drawer's listener list so the drawer does not keep a
            // reference to the destroyed activity.
            ArrayList drawerListeners = drawerLayout.H_2;
            if (drawerListeners != null)
                drawerListeners.remove(drawerToggle);
        }
        // Dialogs still showing are dismissed first, so their windows do not outlive the activity.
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
        // Set back on every resume, so consult mode can be opened again after returning from
        // ConsultModeActivity. This blocks double taps while it starts.
        canOpenConsultMode = true;

        Menu nav_Menu = navigationView.getMenu();
        // Full access is offered to users without any paid access, and kept for those who already
        // have full access.
        nav_Menu.findItem(R.id.menuFullAccess).setVisible(!preferences.hasAnyPaidAccess() || preferences.hasFullAccess());
        nav_Menu.findItem(R.id.menuFullAccess).setEnabled(!preferences.hasAnyPaidAccess() || preferences.hasFullAccess());

        updateMenuTitle();
        nav_Menu = navigationView.getMenu();
        // Extended access appears only for extended users who do not also have full access.
        nav_Menu.findItem(R.id.menuExtendedAccess).setVisible(preferences.hasExtendedAccess() && !preferences.hasFullAccess());
        nav_Menu.findItem(R.id.menuExtendedAccess).setEnabled(preferences.hasExtendedAccess() && !preferences.hasFullAccess());


        updateNavigationHeader();

        nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.menuShoppingCart).setVisible(false);
        nav_Menu.findItem(R.id.menuShoppingCart).setEnabled(false);

        // An onboarding version below 1 means onboarding has not been completed, and it takes
        // priority over the login check.
        if (preferences.prefs.getInt("onboardingVersion", 0) < 1) {
            startActivity(new Intent(this, OnboardingActivity.class), null);
        } else if (!pageViewModel.repository.session.isLoggedIn()) {

            this.logout();
        } else {
            // The settings are fetched from the server on every resume while logged in. The work
            // runs on the IO scheduler and the result is delivered on the main thread.
            consultModeViewModel.startupState.e(this, new StartupStateObserver(this, 0));

            if (pageViewModel.repository.session.isLoggedIn()) {
                // Reload the user settings from the server
                TyresViewModel viewModel = consultModeViewModel;
                TyresApplication app = application;
                TyresService service = app.getTyresService();
                SettingsUpdater settingsUpdater = new SettingsUpdater(app);
                Observable settingsRequest = service.fetchUserSettings(AppConstants.platform, AppConstants.language, 0)
                        .subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread());
                LoginResultHandler resultHandler = new LoginResultHandler(viewModel, 0, settingsUpdater);
                CheckoutCoroutineAdapter onResult = new CheckoutCoroutineAdapter(11, resultHandler);
                LogoutErrorHandler errorHandler = new LogoutErrorHandler(viewModel);
                CheckoutCoroutineAdapter onError = new CheckoutCoroutineAdapter(12, errorHandler);
                LambdaObserver settingsObserver = new LambdaObserver<>(onResult, onError);
                settingsRequest.subscribe(settingsObserver);
                // The subscription is stored on the view model so that it owns the lifetime of the
                // request.
                viewModel.loginSubscription = settingsObserver;
            }
        }

        // The version check is tied to this activity's lifecycle through the listener owner
        // argument.
        networkState.fetch().addListener(this, new VersionCheckCallback(this));
    }

    public final void updateConsultModeIcon() {
        if (optionsMenu != null) { // If associated menu is not null
            MenuItem consult = optionsMenu.findItem(R.id.menuConsultMode);
            if (consult != null) {
                int color;
                int cons = application.preferences.getConsultingModeNumber();
                // Mode 0 uses the normal toolbar color. Any other mode looks up a color resource
                // by a prefixed name built from the mode number.
                if (cons == 0) {
                    color = R.color.toolbar;
                } else {
                    String colorName = StringUtils.prefixedName(cons, "consultmode");
                    color = getResources()
                            .getIdentifier(colorName, "color", getPackageName());
                }
                Drawable dr = consult.getIcon();
                if (dr != null) {
                    // mutate is called before tinting, so the color filter does not change the
                    // shared drawable used elsewhere.
                    dr.mutate();
                    dr.setColorFilter(ColorResolver.getColor(this, color), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    public final void showDetailPageBottomBar() {

        if (detailPageBottomBar != null) {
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

    public final ConstraintLayout expandResultSorterFilter() {

        if (resultSorterFilter != null) {
            setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            resultSorterFilter.measure(View.MeasureSpec.makeMeasureSpec(resultSorterFilter.getWidth(), View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(resultSorterFilter.getHeight(), View.MeasureSpec.UNSPECIFIED));
            // Animates from the current height to the measured content height. With an UNSPECIFIED
            // spec the content sets its own height.
            ValueAnimator resultSorterFilterAnimator = ValueAnimator.ofInt(resultSorterFilter.getHeight(), resultSorterFilter.getMeasuredHeight());
            resultSorterFilterAnimator.addUpdateListener(new HeightAnimatorListener(this, 1));
            resultSorterFilterAnimator.start();
        }

        return resultSorterFilter;

    }

    public final TabLayout expandToolbarTabLayout(int tabMode) {


        if (toolbarTabLayout != null) {
            setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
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
        optionsMenu = menu;
        updateConsultModeIcon();

        // The notification entry is always hidden, whatever the inflated menu contains.
        optionsMenu.findItem(R.id.menuNotification).setVisible(false);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.actionbar, menu);

        // Each icon is mutated before tinting white, so other users of the same drawable keep
        // their colors.
        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                drawable.mutate();
                drawable.setColorFilter(ColorResolver.getColor(this, android.R.color.white), PorterDuff.Mode.SRC_ATOP);
            }
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.menuConsultMode && canOpenConsultMode) {

            // The analytics screen is taken from the fragment now in the holder. It stays null
            // when the holder is empty.
            Fragment currentFragment = y().C(R.id.fragmentHolder);
            AnalyticsScreen enumFragment = null;
            if (currentFragment != null) {
                enumFragment = AnalyticsScreen.fromClass(currentFragment.getClass());
            }

            Intent intent = new Intent(TyresActivity.this, ConsultModeActivity.class);
            intent.putExtra("analyticsScreenFragmentsEnum", enumFragment);
            startActivity(intent, null);
            // Blocks further opens until onResume sets the flag again.
            canOpenConsultMode = false;

        }
        return super.onOptionsItemSelected(item);
    }


    public final void updateMenuTitle() {
        Menu nav_Menu = navigationView.getMenu();
        if (preferences.isPremiumAccessOrdered())
            nav_Menu.findItem(R.id.menuExtendedAccess).setTitle(getString(R.string.menu_cancel_extended_access));
        else
            nav_Menu.findItem(R.id.menuExtendedAccess).setTitle(getString(R.string.action_order_premium_access));

    }

    public final void updateNavigationHeader() {
        String firstName = application.preferences.prefs.getString("userName1", "");
        String lastName = application.preferences.prefs.getString("userName2", "");
        String imgUrl = application.preferences.getCompanyLogoUrl();
        View headerView = navigationView.w.p.getChildAt(0);
        TextView textView = headerView.findViewById(R.id.textViewNavigationCurrentUser);
        // Missing names come out as "" on each side, so the text never shows "null"; at worst it
        // is a single space.
        textView.setText(firstName + ' ' + lastName);
        if (imgUrl != null && !imgUrl.isEmpty()) {
            ((GlideRequests) Glide.b(this).b(this)).load(imgUrl).G((ImageView) headerView.findViewById(R.id.imageViewNavigationLogo));
        } else {
            // With no logo URL the placeholder is set in a posted runnable, so it runs after the
            // header view is laid out.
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
        AppBarLayout.LayoutParams mParam = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // Writes the scroll flags field directly; calling setLayoutParams then makes the app bar
        // apply them.
        mParam.a = flags;
        toolbar.setLayoutParams(mParam);
    }

    public final void setTabLayoutScrollFlags(int flags) {
        if (toolbarTabLayout != null) {

            AppBarLayout.LayoutParams mParam = (AppBarLayout.LayoutParams) toolbarTabLayout.getLayoutParams();
            mParam.a = flags;
            toolbarTabLayout.setLayoutParams(mParam);
        }
    }

    public final void collapseResultSorterFilter() {
        if (resultSorterFilter != null) {

            // Clearing the scroll flags pins the toolbar while the filter collapses.
            setToolbarScrollFlags(0);
            ValueAnimator resultSorterFilterAnimator = ValueAnimator.ofInt(resultSorterFilter.getHeight(), 0);
            resultSorterFilterAnimator.addUpdateListener(new HeightAnimatorListener(this, 2));
            resultSorterFilterAnimator.start();
        }
    }

    public final void collapseToolbarTabLayout() {
        if (toolbarTabLayout != null) {
            setToolbarScrollFlags(0);
            ValueAnimator toolbarTabLayoutAnimator = ValueAnimator.ofInt(toolbarTabLayout.getHeight(), 0);
            toolbarTabLayoutAnimator.addUpdateListener(new HeightAnimatorListener(this, 3));
            toolbarTabLayoutAnimator.start();
        }
    }



    /**
     * Order matters: the local prefs are cleared before the empty account info is pushed, then the
     * connection is closed and the cache cleared, and only then does login open.
     */
    public final void logout() {
        Integer zero = 0;
        ImageView imageView = navigationView.w.p.getChildAt(0).findViewById(R.id.imageViewNavigationLogo);
        imageView.setImageResource(R.drawable.ic_car);
        breadcrumbNavigator.reset();
        breadcrumbNavigator.refresh();

        // Clear the stored preferences but keep the onboarding version and the device id
        SessionPreferences sessionPreferences = application.preferences;
        // The onboarding version and device id are read before the clear, so the user is not sent
        // through onboarding again and the device is not registered again.
        int onboardingVersion = sessionPreferences.prefs.getInt("onboardingVersion", 0);
        String deviceId = sessionPreferences.getDeviceId();
        SharedPreferences sharedPreferences = sessionPreferences.prefs;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        sessionPreferences.setDeviceId(deviceId);
        SharedPreferences.Editor onboardingEditor = sharedPreferences.edit();
        onboardingEditor.putInt("onboardingVersion", onboardingVersion);
        onboardingEditor.apply();

        // Every field is reset to empty, 0 or false, so no value from the previous account is left
        // after the push.
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.customerNumber = "";
        accountInfo.consultingModeNumber = 0;
        accountInfo.companyName = "";
        accountInfo.languageId = zero;
        accountInfo.email = "";
        Boolean no = Boolean.FALSE;
        accountInfo.fullAccess = no;
        accountInfo.extendedAccess = no;
        accountInfo.premiumAccess = no;
        accountInfo.premiumAccessOrdered = no;
        accountInfo.deviceActive = no;
        accountInfo.phone = "";
        accountInfo.countryId = zero;
        accountInfo.firstName = "";
        accountInfo.lastName = "";
        accountInfo.logoUrl = "";
        accountInfo.deviceName = "";
        accountInfo.addresses = new Addresses();
        new SettingsUpdater(this).pushAccountInfo(accountInfo);

        searchResultsViewModel.showing = false;
        searchResultsViewModel.dismissCount = 0;
        isRegisteredDevice = false;

        SessionConnection connection = sessionManager.connection;
        if (connection != null)
            try {
                connection.close();
            } catch (IOException ignored) {
                // Ignore exception on close
            }

        ((CacheStore) pageViewModel.repository.session.cacheStore).clear();

        // Request code 1 is used for the login screen.
        startActivityForResult(new Intent(this, LoginActivity.class), 1, null);

    }

    public final DrawerLayout getDrawerLayout() {
        return this.drawerLayout;
    }

    public final ConstraintLayout getDetailPageBottomBar() {
        return this.detailPageBottomBar;
    }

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

        AlertController.AlertParams alertParams = dialogBuilder.a;
        alertParams.e = titleTerms;
        alertParams.g = msgTerms;
        dialogBuilder.d(R.string.close, positiveClick);
        alertParams.n = false;
        infoDialog = dialogBuilder.f();

    }

    public final void showPremiumAccess() {

        // Pops the whole back stack (flag 1 is POP_BACK_STACK_INCLUSIVE). Users who already have
        // premium access get the confirm dialog instead.
        y().Q(-1, 1);
        PremiumAccessPhoneFragment newFragment = new PremiumAccessPhoneFragment();
        if (!preferences.hasPremiumAccess())
            TyresApplication.replaceFragment(this, newFragment, "PremiumAccessPhoneFragment");
        else {
            consultModeDialog = new ConfirmDialogBuilder(this).show();
        }


    }

    public final void showSearchFragment() {
        // Clearing the back stack fails once the state is saved, so any failure skips the switch
        // to the search fragment.
        try
        {
            FragmentHelper.clearBackStack(this);
            breadcrumbNavigator.reset();
            breadcrumbNavigator.refresh();
            FragmentHelper.show(this, new SearchFragment(), "SearchFragment", Boolean.FALSE);
        }
        catch (Exception ignored)
        {

        }
    }

    @Override
    public final DispatchingAndroidInjector androidInjector() {
        return this.androidInjector;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // Only EditTexts that are not WebView-internal count. A touch outside the focused field
        // hides the keyboard, and the event is still passed on below.
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            // The raw screen point is converted into the parent coordinates that getLeft and
            // getTop use. For example, a raw x of 500 with left 20 and screen x 120 gives 400.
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

        // Request code 2 with result 3 goes to search; with result 4 it opens premium access.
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

        DrawerLayout drawerLayout = (DrawerLayout)this.findViewById(R.id.drawerLayout);
        boolean drawerOpen = false;
        if (drawerLayout != null) {
            // 8388613 is Gravity.END. Back closes any open drawer first. On tablets the end drawer
            // is left as it is.
            View startDrawer = drawerLayout.f(8388611);
            if (startDrawer != null && DrawerLayout.o(startDrawer)) {
                drawerOpen = true;
            } else {
                View endDrawer = drawerLayout.f(8388613);
                drawerOpen = endDrawer != null && DrawerLayout.o(endDrawer);
            }
        }
        if (drawerOpen) {
            drawerLayout.c(8388611);
            if (!ActivityUtils.isTablet(this)) {
                drawerLayout.c(8388613);
            }
        } else {

            ArrayList<BreadcrumbItem> breadcrumbList = breadcrumbNavigator.crumbs;

            if (breadcrumbList.size() > 0) breadcrumbList.remove(breadcrumbList.size() - 1);

            breadcrumbNavigator.refresh();

            FragmentManager manager = y();

            // The count adds a pending transaction, if there is one, to the committed back stack
            // entries.
            int mybackStackCount = manager.d.size() + (manager.h != null ? 1 : 0);


            // Leaving the last fragment resets the breadcrumbs and selects search in the drawer.
            if (mybackStackCount == 1) {
                breadcrumbNavigator.reset();
                breadcrumbNavigator.refresh();
                navigationView.getMenu().findItem(R.id.menuSearch).setChecked(true);
                selectedNavigationDrawerId = R.id.menuSearch;
            }

            if (mybackStackCount == 0) {

                super.onBackPressed();
            } else if (mybackStackCount > 0) {
                super.onBackPressed();

                // reupdate the counts after popping a fragment
                FragmentManager nManager = y();
                int newBackStackCount = nManager.d.size() + (nManager.h != null ? 1 : 0);

                // If popping left the stack empty and no search fragment is present, it is loaded,
                // so the screen is never left blank.
                if (newBackStackCount == 0 && y().D("SearchFragment") == null) {
                    // load the main search page
                    this.showSearchFragment();
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void restartApp(RestartAppEvent event){
        EventBus eventBus = EventBus.getDefault();
        // All sticky events are cleared under the bus lock, so a restart event is not delivered
        // again after the relaunch.
        synchronized (eventBus.stickyEvents) {
            eventBus.stickyEvents.clear();
        }

        SessionPreferences prefs = preferences;
        long now = Calendar.getInstance().getTimeInMillis();
        SharedPreferences sharedPreferences = prefs.prefs;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("lastLoginTimeStamp", now);
        editor.apply();
        AppConstants.language = preferences.getLanguage();
        AppConstants.platform = preferences.getPlatform();

        // CLEAR_TOP relaunches the launcher activity on top of a cleared task.
        Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mStartActivity, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConsultModeChange(ConsultModeEvent event) {

        ValueAnimator newAnimator;

        int viewHeight;

        if(ActivityUtils.isTablet(this)) {

            int tabletDefaultHeight = getResources().getDimensionPixelSize(R.dimen.consultModeTabletDefaultHeight);

            // Tablets animate the indicator height: up to the default height for a mode above 0,
            // and down to 0 otherwise. Phones only swap the background.
            if (event.mode > 0) {
                int drawableRes = getResources().getIdentifier("container_background_mode" + event.mode, "drawable", getPackageName());
                consultmodeIndicator.setBackground(ColorResolver.DrawableResolver.getDrawable(this, drawableRes));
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
            // On the result screen, mode 0 uses the "_white" background. Otherwise the resource
            // name ends with the mode number.
            int drawableOne = getResources().getIdentifier("container_background_mode"+(event.screen.equals("ResultFragment") && event.mode==0 ? "_white" : event.mode), "drawable", getPackageName());
            consultmodeIndicator.setBackground(ColorResolver.DrawableResolver.getDrawable(this, drawableOne));

        }

        updateConsultModeIcon();
        // After a restart, or when the event flag is set, the mode came from stored state, so it
        // is not pushed back. The restart extra is removed so that the next event does push.
        if(this.getIntent().getBooleanExtra("restartedApp", false) || event.flag)
            this.getIntent().removeExtra("restartedApp");
        else
        {
            AccountInfo info = new AccountInfo();
            info.consultingModeNumber = event.mode;
            SettingsUpdater updater = new SettingsUpdater(this);
            updater.pushAccountInfo(info);
        }

        EventBus eventBus = EventBus.getDefault();
        synchronized (eventBus.stickyEvents) {
            eventBus.stickyEvents.clear();
        }
    }

    public final void showHolidayMessage(HolidayMessage message) {
        if (message == null) return;

        String displayMessage = message.cleanMessage;
        int duration = SnackbarWrapper.DEFAULT_DURATION;

        ViewGroup container = (ViewGroup) findViewById(R.id.mainView);

        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.snack_bar, container, false);

        TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
        textView.setText(displayMessage);

        SnackbarWrapper.ContentHolder holder = new SnackbarWrapper.ContentHolder();
        holder.contentView = view;
        SnackbarWrapper snackbar = new SnackbarWrapper(container, view, holder);

        snackbar.k = 0;
        BaseTransientBottomBar.BaseCallback<SnackbarWrapper> callback = new BaseTransientBottomBar.BaseCallback<SnackbarWrapper>() {
            @Override
            public final void a(int event, Object transientBar) {
                // Event 0 is a swipe and event 2 a timeout. Either one moves to the next message,
                // so messages show one after another until nextHolidayMessage returns null.
                if (event == 0 || event == 2) {
                    //set displayed holiday messages to next
                    searchResultsViewModel.dismissCount++;
                    showHolidayMessage(searchResultsViewModel.nextHolidayMessage());
                }
            }
        };
        if (snackbar.s == null) {
            snackbar.s = new ArrayList<>();
        }
        snackbar.s.add(callback);

        ActionClickListener clickListener = new ActionClickListener(this, 0, message);

        CharSequence messageText = snackbar.h.getText(R.string.call_now);
        View.OnClickListener action = clickListener;
        final Button actionView = (Button) snackbar.i.findViewById(R.id.snackbar_action);
        // An empty action label hides the button, so no empty action is shown.
        if (TextUtils.isEmpty(messageText)) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
        } else {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(messageText);
            actionView.setOnClickListener(new ActionClickListener(snackbar, 1, action));
        }

        SnackbarManager manager = SnackbarManager.b();
        int duration2 = snackbar.k;
        SnackbarManager.Callback callback2 = snackbar.u;
        // The bar is queued with the snackbar manager by hand: an existing record is updated,
        // otherwise the new one becomes next and is shown at once unless the current bar must
        // first be dismissed.
        synchronized (manager.a) {
            if (manager.c(callback2)) {
                SnackbarManager.SnackbarRecord record = manager.c;
                record.b = duration2;
                manager.b.removeCallbacksAndMessages(record);
                manager.f(manager.c);
            } else {
                SnackbarManager.SnackbarRecord next = manager.d;
                if (next != null && callback2 != null && next.a.get() == callback2) {
                    manager.d.b = duration2;
                } else {
                    manager.d = new SnackbarManager.SnackbarRecord(duration2, callback2);
                }

                SnackbarManager.SnackbarRecord current = manager.c;
                if (current == null
                        || !manager.a(current, 4 /* = BaseCallback.DISMISS_EVENT_CONSECUTIVE */)) {
                    manager.c = null;
                    SnackbarManager.SnackbarRecord record = manager.d;
                    if (record != null) {
                        manager.c = record;
                        manager.d = null;

                        final SnackbarManager.Callback callback3 = record.a.get();
                        if (callback3 != null) {
                            callback3.a();
                        } else {
                            manager.c = null;
                        }
                    }
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowFullAccessInfo(FullAccessEvent event){

        if(!application.preferences.hasPremiumAccess())
        {
            // The sticky event is removed only in the fragment branch, so the premium dialog case
            // is handled again on each new registration.
            EventBus.getDefault().removeStickyEvent(event);
            if(ActivityUtils.isTablet(this))
            {
                FullAccessPhoneFragment fragment = new FullAccessPhoneFragment();
                FragmentHelper.show(this, fragment, "FullAccessPhoneFragment", Boolean.TRUE);
            }

            else
            {
                FullAccessTabletFragment fragment = new FullAccessTabletFragment();
                FragmentHelper.show(this, fragment, "FullAccessTabletFragment", Boolean.TRUE);
            }
        }

        else
        {

            consultModeDialog = new ConfirmDialogBuilder(this).show();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowManageDeviceScreenEvent(ManageDeviceEvent event){
        // The event is removed before showing the fragment, so re-registering in onStart does not
        // open it twice.
        EventBus.getDefault().removeStickyEvent(event);
        FragmentHelper.show(this, new LogoutErrorHandlerFragment(), "ManageDeviceFragment", Boolean.TRUE);
    }
    @Override
    public final void onStart()
    {
        super.onStart();
        // Guards against registering twice, which the bus does not allow.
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
        // Only a dialog that is showing is recorded, so onCreate shows it again after recreation.
        if (consultModeDialog != null && consultModeDialog.isShowing())
            outState.putBoolean("dialogConsultModeShowing", true);

        outState.putBoolean("shouldStartSearchFragment", shouldStartSearchFragment);
        outState.putBoolean("isRegisteredDevice", isRegisteredDevice);
        outState.putSerializable("breadcrumb", breadcrumbNavigator.crumbs);
        outState.putInt("selectedNavigationDrawerId", selectedNavigationDrawerId);
    }

}
