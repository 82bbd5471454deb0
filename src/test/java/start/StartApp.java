package start;

import static org.robolectric.Shadows.shadowOf;

import ag.saitow.tyres.android.AccountTestSupport;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.login.LoginActivity;
import ag.saitow.tyres.android.onboarding.OnboardingActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user does, in Robolectric against the API server replacement: the launcher
 * screen on a fresh install (onboarding, then the login), then signed in with this device
 * registered (the main screen). Prints each screen's texts and saves it as target/start-*.png.
 * Run with `mvn -o test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = AccountTestSupport.startServer();
        try {
            // a fresh install: the launcher screen hands on to the onboarding
            AccountTestSupport.app().preferences.prefs.edit().remove("onboardingVersion").commit();
            TyresActivity launcher = Robolectric.buildActivity(TyresActivity.class).setup().get();
            // The intent the launcher started is used to build the next activity, as the system
            // would do.
            Intent next = shadowOf(launcher).getNextStartedActivity();
            show("onboarding", Robolectric.buildActivity(OnboardingActivity.class, next).setup().get());

            // the onboarding ran: without a session the launcher opens the login
            launcher = Robolectric.buildActivity(TyresActivity.class).setup().get();
            next = shadowOf(launcher).getNextStartedActivity();
            show("login", Robolectric.buildActivity(LoginActivity.class, next).setup().get());

            // signed in, with this device registered: the main screen with the search
            server.setLegalAccepted(true);
            AccountTestSupport.signIn(server);
            AccountTestSupport.registerDevice(server, "Theke", true);
            TyresActivity main = Robolectric.buildActivity(TyresActivity.class).setup().get();
            AccountTestSupport.await(() -> main.getSupportFragmentManager().findFragmentByTag("SearchFragment") != null);
            show("main", main);
        } finally {
            // The server stops even when a step fails.
            server.stop();
        }
    }

    private static void show(String name, Activity activity) throws IOException {
        // Pending layout and posted work run first, so texts and drawing show the settled screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")" + texts);
        // Width and height are at least 1, because a bitmap cannot be created with a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; target must already exist there.
        File file = new File("target/start-" + name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown also checks ancestors, so a hidden subtree is skipped as a whole.
        if (!view.isShown()) return;
        // Empty texts are left out of the printout.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
