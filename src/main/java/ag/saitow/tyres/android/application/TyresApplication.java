package ag.saitow.tyres.android.application;

import ag.saitow.tyres.android.R;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import appbase.BaseApplication;

import network.auth.TokenAuthenticator;

import baseui.ActivityDelegate;
import baseui.BaseActivity;

import com.lanvovan.tyre24.network.models.tyres.Filter;
import com.google.firebase.analytics.FirebaseAnalytics;

import concurrent.SameThreadExecutor;

import config.AppConstants;

import crashcore.CrashController;
import crashcore.CrashCore;
import crashcore.LogEntryTask;

import crashreporting.CrashReporter;

import dagger.android.DispatchingAndroidInjector;

import fragments.SupportFragmentManager;

import http.HttpClient;

import httputil.Durations;

import injection.InjectorOwner;

import injector.AppComponent;

import interceptors.AppNameInterceptor;
import interceptors.AuthorizationInterceptor;
import interceptors.DefaultHeadersInterceptor;
import interceptors.UserAgentInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import json.JsonMapper;

import modules.ApplicationModule;

import app.oauth.OAuthManager;

import org.json.JSONException;
import org.json.JSONObject;

import providers.ContextProvider;

import remoteconfig.ApplySettingsCall;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigSettings;

import rest.RestClient;

import restadapter.CallAdapterFactory;

import restconverter.JsonConverterFactory;

import service.TyresService;

import settings.SettingsActivity;

import app.storage.SessionPreferences;

import tasks.TaskRunner;

import tint.TintSupport;

import ui.ViewUtils;

import util.StringUtils;

public class TyresApplication extends BaseApplication implements InjectorOwner {
    public DispatchingAndroidInjector<Object> androidInjector;
    public SessionPreferences preferences;
    public OAuthManager oauthManager;

    @Override
    public final void onCreate() {
        // Runs the base setup first so the injector and preferences below are built on an
        // initialised application.
        super.onCreate();

        final RemoteConfig remoteConfig = RemoteConfig.getInstance();
        final RemoteConfigSettings.Builder settingsBuilder = new RemoteConfigSettings.Builder();
        // The minimum fetch interval is given in seconds: 15 * 60 = 900 seconds, so config is
        // fetched at most once every fifteen minutes.
        settingsBuilder.setMinimumFetchInterval(15 * 60L);
        final RemoteConfigSettings settings = new RemoteConfigSettings(settingsBuilder);

        final ApplySettingsCall applySettingsCall = new ApplySettingsCall(remoteConfig, 0, settings);
        TaskRunner.call(remoteConfig.executor, applySettingsCall);

        Map<String, Object> defaultAppConfig = new HashMap<>();
        defaultAppConfig.put("maintenanceUntil", 0);
        defaultAppConfig.put("minimum_app_version", 1000);
        Map<String, String> defaultConfigsAsStrings = new HashMap<>();
        // Every default is turned into a string before it is stored. Byte arrays are decoded as
        // text and all other values use toString, so 1000 becomes "1000".
        for (Map.Entry<String, Object> entry : defaultAppConfig.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                defaultConfigsAsStrings.put(entry.getKey(), new String((byte[]) value));
            } else {
                defaultConfigsAsStrings.put(entry.getKey(), value.toString());
            }
        }

        // The defaults are only stored when they could be converted to JSON.
        try {
            com.google.firebase.remoteconfig.internal.c_2.a_2 builder = com.google.firebase.remoteconfig.internal.c_2.c();

            builder.a = new JSONObject(defaultConfigsAsStrings);
            com.google.firebase.remoteconfig.internal.c_2 defaultsConfig = builder.a();
            // Once the write succeeds, the follow-up runs on the thread that completed the write.
            remoteConfig.defaultsCache.put(defaultsConfig).continueOnSuccess(SameThreadExecutor.INSTANCE, new StringUtils(1));
        } catch (JSONException jsonException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", jsonException);
            TaskRunner.forResult(null);
        }

        // The platform and language are copied into static fields once, at startup. Later changes
        // to the preferences do not reach these fields until the next launch.
        AppConstants.platform = (preferences = new SessionPreferences(this)).getPlatform();
        AppConstants.language = preferences.getLanguage();

        ActivityDelegate.SerialQueue delegateQueue = ActivityDelegate.serialQueue;
        int tintLevel = TintSupport.level;
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);

        ContextProvider kind3Provider = new ContextProvider(this, 3);
        ContextProvider kind0Provider = new ContextProvider(this, 0);
        ContextProvider kind4Provider = new ContextProvider(this, 4);
        ApplicationModule applicationModule = new ApplicationModule(this);
        ContextProvider kind2Provider = new ContextProvider(this, 2);
        AppConstants appConstants5 = new AppConstants(5);
        ViewUtils viewUtils28 = new ViewUtils(28);
        AppConstants appConstants28 = new AppConstants(28);
        SettingsActivity settings29 = new SettingsActivity(29);
        // The component needs the four context providers, kinds 3, 0, 4 and 2, together with the
        // other modules, in exactly this argument order.
        final AppComponent appComponent = new AppComponent(kind4Provider, appConstants5, applicationModule, viewUtils28,
                kind2Provider, kind3Provider, appConstants28, settings29, kind0Provider);
        // The injector has to be set before any activity asks androidInjector() for it. Until
        // onCreate reaches this line, the accessor returns null.
        androidInjector = appComponent.dispatchingInjector();
        oauthManager = appComponent.oauthManager();
    }

    @Override
    public final DispatchingAndroidInjector androidInjector() {
        return androidInjector;
    }

    public ArrayList<Filter> filters;

    /**
     * Builds the HTTP client and the REST service. Interceptors run in the order they are added,
     * so the authorization header is set before the user agent, the default headers and the app
     * name.
     */
    public final void initTyresService() {
        OAuthManager manager = oauthManager;
        HttpClient.Builder clientBuilder = new HttpClient.Builder();
        AuthorizationInterceptor authorizationInterceptor = new AuthorizationInterceptor(manager);
        ArrayList interceptors = clientBuilder.interceptors;
        interceptors.add(authorizationInterceptor);
        // The authenticator uses the same OAuth manager as the interceptor, so a refreshed token
        // is seen by both.
        clientBuilder.authenticator = new TokenAuthenticator(manager);
        interceptors.add(new UserAgentInterceptor("Rimline Tyres/4.3.0 Android"));
        interceptors.add(new DefaultHeadersInterceptor());
        interceptors.add(new AppNameInterceptor("app-tyres"));

        TimeUnit unit = TimeUnit.SECONDS;
        // All four timeouts come from the same conversion, so connect, read, write and call limits
        // stay equal.
        clientBuilder.connectTimeout = Durations.toMillis(unit);
        clientBuilder.readTimeout = Durations.toMillis(unit);
        clientBuilder.writeTimeout = Durations.toMillis(unit);
        clientBuilder.callTimeout = Durations.toMillis(unit);

        RestClient.Builder restBuilder = new RestClient.Builder();
        restBuilder.baseUrl("https://api-rimline.example/");
        CallAdapterFactory callAdapterFactory = new CallAdapterFactory();
        restBuilder.callAdapterFactories.add(callAdapterFactory);
        JsonMapper jsonMapper = new JsonMapper();
        JsonConverterFactory converterFactory = new JsonConverterFactory(jsonMapper);
        restBuilder.converterFactories.add(converterFactory);
        restBuilder.callFactory = new HttpClient(clientBuilder);

        tyresService = (TyresService) restBuilder.build().createService();
    }

    public TyresService tyresService;

    /**
     * Creates the service on first use. If creation fails, the error is logged and the app
     * relaunches its start activity, and this call still returns null to the caller.
     */
    public final TyresService getTyresService() {
        if (tyresService == null) {
            try {
                initTyresService();
            } catch (Exception e) {
                // Reports the failure to the crash log, then restarts the app.
                CrashCore crashCore = CrashReporter.getInstance().core;
                // The log entry records the time in milliseconds since the crash core started.
                long timeElapsed = System.currentTimeMillis() - crashCore.startTime;
                CrashController controller = crashCore.controller;
                LogEntryTask logEntryTask = new LogEntryTask(controller, timeElapsed,
                        "TyresService not initialized in App Class. GetTyresService(String customerId, String password) also failed");
                controller.worker.submit(logEntryTask);

                Intent mStartActivity = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                // CLEAR_TOP removes any activities above an existing instance of the launch
                // activity, so the relaunch starts from that screen.
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mStartActivity);
            }
        }
        return tyresService;
    }

    /**
     * Replaces the content of fragment_container and adds the transaction to the back stack under
     * fragmentTag, so Back restores the previous fragment.
     */
    public static void replaceFragment(BaseActivity fragmentActivity, final Fragment newFragment, final String fragmentTag) {
        final SupportFragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        final androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);

        fragmentTransaction.e(R.id.fragment_container, newFragment, fragmentTag, 2);

        // Throws if the transaction does not allow back-stack use.
        if(!fragmentTransaction.h){
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }

        fragmentTransaction.g = true;
        fragmentTransaction.i = fragmentTag;
        fragmentTransaction.d(false);
    }
}
