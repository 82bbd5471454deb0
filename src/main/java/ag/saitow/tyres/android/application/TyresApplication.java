/*
 * Sets up process-wide services when the app starts and hands them out afterwards. onCreate sets
 * Firebase Remote Config's fetch interval and defaults, and copies platform and language from
 * SessionPreferences into the static AppConstants. It then enables analytics and builds the Dagger
 * AppComponent, which supplies the Android injector and the OAuthManager. The Retrofit
 * TyresService is built lazily by getTyresService through initTyresService, which reads both
 * preferences and oauthManager, so it depends on onCreate having run first. A static helper swaps
 * fragments in the shared container and records each swap on the back stack.
 */
package ag.saitow.tyres.android.application;

import ag.saitow.tyres.android.R;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import network.auth.TokenAuthenticator;


import com.lanvovan.tyre24.network.models.tyres.Filter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import app.di.HttpClientFactory;
import app.di.NetworkModule;

import appcontext.ContextModule;

import config.AppConstants;



import dagger.android.DispatchingAndroidInjector;



import dagger.android.HasAndroidInjector;


import injector.AppComponent;

import interceptor.InterceptorModule;

import interceptors.AppNameInterceptor;
import interceptors.AuthorizationInterceptor;
import interceptors.DefaultHeadersInterceptor;
import interceptors.UserAgentInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;



import app.oauth.OAuthManager;




import app.network.TyresService;





import app.storage.SessionPreferences;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import views.ViewUtils;


/**
 * Implementing HasAndroidInjector lets AndroidInjection.inject, as called by ConsultModeActivity,
 * find the injector through the application object.
 */
public class TyresApplication extends Application implements HasAndroidInjector {
    /**
     * Assigned from the component near the end of onCreate and null before that.
     */
    public DispatchingAndroidInjector<Object> androidInjector;
    /**
     * Created once in onCreate and read directly by screens such as ConsultModeActivity;
     * initTyresService takes the base URL from it.
     */
    public SessionPreferences preferences;
    /**
     * One instance serves both the authorization interceptor and the token authenticator built in
     * initTyresService.
     */
    public OAuthManager oauthManager;

    @Override
    public final void onCreate() {
        super.onCreate();

        // 15 * 60 gives a minimum fetch interval of 900 seconds, so a fetch inside that window
        // reuses cached values.
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()

                .setMinimumFetchIntervalInSeconds(15 * 60L).build());

        // These values answer lookups for the two keys until fetched values are activated.
        Map<String, Object> defaultAppConfig = new HashMap<>();
        defaultAppConfig.put("maintenanceUntil", 0);
        defaultAppConfig.put("minimum_app_version", 1000);

        remoteConfig.setDefaultsAsync(defaultAppConfig);


        // The assignment inside the expression stores the new SessionPreferences on the field
        // before getPlatform runs, so the next line and the rest of the app use this same
        // instance.
        AppConstants.platform = (preferences = new SessionPreferences(this)).getPlatform();
        AppConstants.language = preferences.getLanguage();

        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);

        ContextModule kind3Provider = new ContextModule(this);
        ContextModule kind0Provider = new ContextModule(this);
        ContextModule kind4Provider = new ContextModule(this);
        NetworkModule applicationModule = new NetworkModule(this);
        ContextModule kind2Provider = new ContextModule(this);
        AppConstants appConstants5 = new AppConstants();
        ViewUtils viewUtils28 = new ViewUtils();
        AppConstants appConstants28 = new AppConstants();
        InterceptorModule settings29 = new InterceptorModule();
        // The component needs the four context modules together with the other modules, in
        // exactly this argument order.
        final AppComponent appComponent = new AppComponent(kind4Provider, appConstants5, applicationModule, viewUtils28,
                kind2Provider, kind3Provider, appConstants28, settings29, kind0Provider);
        // The injector and the OAuth client come from the same component built just above.
        androidInjector = appComponent.androidInjector();
        oauthManager = appComponent.createAuthClient();
    }

    /**
     * Returns the field set in onCreate; Dagger calls this when an activity injects itself.
     */
    @Override
    public final DispatchingAndroidInjector androidInjector() {
        return androidInjector;
    }

    public ArrayList<Filter> filters;

    /**
     * Builds a new OkHttp client and Retrofit service on every call and overwrites tyresService;
     * getTyresService calls it only while that field is null.
     */
    public final void initTyresService() {
        OAuthManager manager = oauthManager;
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added, and consults the
        // authenticator only when a response demands authentication (HTTP 401).
        clientBuilder.addInterceptor(new AuthorizationInterceptor(manager));
        clientBuilder.authenticator(new TokenAuthenticator(manager));
        clientBuilder.addInterceptor(new UserAgentInterceptor("Rimline Tyres/4.3.0 Android"));
        clientBuilder.addInterceptor(new DefaultHeadersInterceptor());
        clientBuilder.addInterceptor(new AppNameInterceptor("app-tyres"));

        // Connect, read, write and call limits stay equal.
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(HttpClientFactory.TIMEOUT_SECONDS, unit);
        clientBuilder.readTimeout(HttpClientFactory.TIMEOUT_SECONDS, unit);
        clientBuilder.writeTimeout(HttpClientFactory.TIMEOUT_SECONDS, unit);
        clientBuilder.callTimeout(HttpClientFactory.TIMEOUT_SECONDS, unit);

        // The base URL setting is read now, when the service is first needed.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(preferences.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(clientBuilder.build())
                .build();

        // Retrofit generates the implementation from the TyresService interface; the RxJava2
        // adapter lets its methods return Rx types, and Gson converts the bodies.
        tyresService = retrofit.create(TyresService.class);
    }

    /**
     * Null until the first successful getTyresService call.
     */
    public TyresService tyresService;

    /**
     * Builds the service on first use. If building throws, the exception is not rethrown: the
     * launch activity is started and this method still returns null, so callers can receive null.
     */
    public final TyresService getTyresService() {
        if (tyresService == null) {
            try {
                initTyresService();
            } catch (Exception e) {
                // Reports the failure to the crash log, then restarts the app.
                FirebaseCrashlytics.getInstance().log(
                        "TyresService not initialized in App Class. GetTyresService(String customerId, String password) also failed");

                // NEW_TASK is required because the launch intent is started from the Application
                // context rather than from an activity; CLEAR_TOP drops activities above an
                // existing instance.
                Intent mStartActivity = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mStartActivity);
            }
        }
        return tyresService;
    }

    /**
     * Puts newFragment into fragment_container and pushes the transaction onto the back stack
     * under the same tag, so Back brings the previous fragment back. commit runs asynchronously
     * and throws if the activity has already saved its state.
     */
    public static void replaceFragment(FragmentActivity fragmentActivity, final Fragment newFragment, final String fragmentTag) {

        fragmentActivity.getSupportFragmentManager().beginTransaction()

                .replace(R.id.fragment_container, newFragment, fragmentTag)
                .addToBackStack(fragmentTag)

                .commit();
    }
}
