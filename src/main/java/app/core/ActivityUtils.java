package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import app.storage.SessionPreferences;

/**
 * Screen size, device and version facts the screens ask for.
 */
public final class ActivityUtils {

    /** The version the app reports to the server and in its request headers. */
    public static final String APP_VERSION = "4.3.0";

    /** The kind of device a registration is sent for. */
    public enum DeviceNetwork {
        PHONE,
        TAB1
    }

    private ActivityUtils() {
    }

    private static int screenSize(Context context) {
        // Keeps only the size bits: 0 undefined, 1 small, 2 normal, 3 large, 4 extra large. The >=
        // tests below rely on that order, and an undefined size counts as a phone.
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    /** Extra large screens count as tablets; large ones take the phone layouts' code path. */
    public static boolean isTablet(Context context) {
        return screenSize(context) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    public static boolean isPhone(Context context) {
        return !isTablet(context);
    }

    /** Large and extra large screens. */
    public static boolean isLargeScreen(Context context) {
        return screenSize(context) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Screens narrower than 360dp on their short side. */
    public static boolean isSmallScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp < 360;
    }

    public static boolean isDarkMode(Context context) {
        // Only the night bits are compared, so an undefined night mode counts as light.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounded to the nearest pixel: 10dp at density 2.75 is 27.5, which gives 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** True when no network connection is up. */
    public static boolean isOffline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        // No connectivity service, no active network, or one that is not yet connected all count
        // as offline.
        return network == null || !network.isConnected();
    }

    /** The imprint's bank details are for customers of the Polish platform. */
    public static boolean isBankDetailsVisible(Application application) {
        // A null platform gives false rather than throwing.
        return "pl".equals(new SessionPreferences(application).getPlatform());
    }

    /** Phones and large screens are held in portrait, tablets (extra large screens) in landscape. */
    public static void configureOrientation(Activity activity) {
        // The sensor variants still let the device turn upside down within the held orientation.
        activity.setRequestedOrientation(isTablet(activity)
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /** The installed package's version name, or the app version when it has none. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A package that declares no version name reports null here.
            return name != null ? name : APP_VERSION;
        } catch (PackageManager.NameNotFoundException e) {
            return APP_VERSION;
        }
    }

    public static String getAppVersion() {
        return APP_VERSION;
    }

    /** The Android id of this device, which the server registers it under. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static DeviceNetwork getDeviceNetwork(Context context) {
        // Large screens report PHONE, the same split as isTablet.
        return isTablet(context) ? DeviceNetwork.TAB1 : DeviceNetwork.PHONE;
    }

    public static String getOsName() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getDeviceFullName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
