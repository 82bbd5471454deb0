package ag.saitow.tyres.android.search.fragments;

import static ag.saitow.tyres.android.AccountTestSupport.await;

import ag.saitow.tyres.android.AccountTestSupport;
import ag.saitow.tyres.android.TyresActivity;

import androidx.fragment.app.Fragment;

import apiserver.ApiServer;

import app.storage.SessionPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app signed in against the API server replacement and leads it to the search screen,
 * as a user who has accepted the legal documents and registered this device.
 */
final class SearchTestSupport {
    private SearchTestSupport() {
    }

    /** A signed-in start at the server; the first screen is the search. */
    static ActivityController<TyresActivity> start(ApiServer server) throws IOException {
        // Legal acceptance, sign-in and the device must be in place at the server before the
        // activity is built, because the activity starts as soon as it is set up.
        server.setLegalAccepted(true);
        AccountTestSupport.signIn(server);
        AccountTestSupport.registerDevice(server, "Werkstatt PC", true);
        ActivityController<TyresActivity> main = Robolectric.buildActivity(TyresActivity.class).setup();
        // The lookup returns null until the fragment is added, so the null check has to come
        // before isResumed.
        await(() -> search(main.get()) != null && search(main.get()).isResumed());
        return main;
    }

    static SearchFragment search(TyresActivity activity) {
        return (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("SearchFragment");
    }

    static ResultFragment results(TyresActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("ResultFragment");
        // A result screen that is added but not yet resumed counts as absent, so waits on it keep
        // going until it is on screen.
        return fragment != null && fragment.isResumed() ? (ResultFragment) fragment : null;
    }

    /** Types a number, presses Search and waits until the results of the first page are in. */
    static ResultFragment searchFor(TyresActivity activity, String number) {
        SearchFragment search = search(activity);
        search.mEnteredNumber.setText(number);
        search.mSearchButton.performClick();
        // Loading must be off and a response must be recorded, so the first page has really
        // arrived.
        await(() -> results(activity) != null && !results(activity).searchPresenter.loadingState.value
                && results(activity).searchPresenter.lastResponse != null);
        return results(activity);
    }

    /**
     * The server with the shipped data plus count more tyres of size 205/55 R16, so that a search
     * has more than one page.
     */
    static ApiServer startServerWithMoreTyres(int count) throws IOException {
        // The shipped data is copied to a fresh temporary directory, so the extra tyres never
        // touch the shipped files and Files.copy never finds an existing target.
        Path data = Files.createTempDirectory("search-data");
        Path shipped = Paths.get("stubs/apiserver/data");
        try (Stream<Path> files = Files.walk(shipped)) {
            // Files.walk yields each directory before its entries, so a file's directory is always
            // created before the file is copied into it; the root itself resolves to the temporary
            // directory.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = data.resolve(shipped.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target);
                }
            }
        }
        Path tyresFile = data.resolve("tyres.json");
        JsonArray tyres = JsonParser.parseString(new String(Files.readAllBytes(tyresFile), StandardCharsets.UTF_8)).getAsJsonArray();
        // The model is the last tyre with matchcode 2055516; a count above zero needs at least one
        // such tyre, else deepCopy fails on null.
        JsonObject model = null;
        for (JsonElement tyre : tyres) {
            if (tyre.getAsJsonObject().get("matchcode").getAsString().equals("2055516")) {
                model = tyre.getAsJsonObject();
            }
        }
        for (int i = 0; i < count; i++) {
            JsonObject copy = model.deepCopy();
            // Each copy gets its own id, EAN and quantity; for i = 0 that is idT24 5000, EAN
            // "4006000050000" and quantity 10.
            copy.addProperty("idT24", 5000 + i);
            copy.addProperty("ean", "40060000" + (50000 + i));
            copy.addProperty("quantity", 10 + i);
            tyres.add(copy);
        }
        Files.write(tyresFile, tyres.toString().getBytes(StandardCharsets.UTF_8));
        ApiServer server = new ApiServer(data).start();
        // The base URL is set last, so the session points at this server and not at the one just
        // started and stopped.
        AccountTestSupport.startServer().stop();
        new SessionPreferences(AccountTestSupport.app()).setBaseUrl(server.url());
        return server;
    }

    /** The port the server listens on, to start it again there after a stop. */
    static int port(ApiServer server) {
        String url = server.url();
        return Integer.parseInt(url.substring(url.lastIndexOf(':') + 1, url.length() - 1));
    }
}
