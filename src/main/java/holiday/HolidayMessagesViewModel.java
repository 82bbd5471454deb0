package holiday;

import ag.saitow.tyres.android.base.ReadMessagesType;

import androidx.lifecycle.ViewModel;

import app.network.TyresService;
import app.storage.SessionPreferences;

import com.google.gson.Gson;
import com.lanvovan.tyre24.network.models.generic.HolidayMessage;

import config.AppConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The holiday messages of the user's suppliers: the list screen shows all of them, the main screen
 * shows the current ones (today between start and end date) one after another as snackbars. The
 * ids of the messages opened in the list are kept in the preferences as read.
 */
public class HolidayMessagesViewModel extends ViewModel {
    /**
     * Replays the latest list to each new subscriber; it holds nothing until a load ends.
     */
    public final BehaviorSubject<ArrayList<HolidayMessage>> messages = BehaviorSubject.create();
    /**
     * Starts false, so subscribers get a value before any load.
     */
    public final BehaviorSubject<Boolean> refreshing = BehaviorSubject.createDefault(Boolean.FALSE);
    public final SessionPreferences preferences;
    public boolean showing;
    public int dismissCount;
    public int page;
    public boolean endReached;
    public int selectedPosition = -1;
    public Disposable request;

    public HolidayMessagesViewModel(SessionPreferences preferences) {
        this.preferences = preferences;
    }

    public void setService(TyresService service) {
        // Setting the service starts a load at once.
        load(service);
    }

    /**
     * Loads the messages; the server sends them in one page, after which the end is reached. A
     * failure publishes an empty list, so the empty view with its retry shows.
     */
    public void load(TyresService service) {
        // Cancels a running load, so an older reply cannot overwrite a newer one.
        if (request != null) request.dispose();
        refreshing.onNext(Boolean.TRUE);
        request = service.getHolidayMessages(AppConstants.platform, AppConstants.language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    page++;
                    // The server sends everything in one page, so the first reply ends paging.
                    endReached = true;
                    refreshing.onNext(Boolean.FALSE);
                    // A null list from the server is published as empty, so subscribers never get
                    // null.
                    messages.onNext(response.holidayMessages == null ? new ArrayList<>() : response.holidayMessages);
                }, error -> {
                    refreshing.onNext(Boolean.FALSE);
                    messages.onNext(new ArrayList<>());
                });
    }

    public ArrayList<HolidayMessage> getHolidayMessages() {
        ArrayList<HolidayMessage> list = messages.getValue();
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * The message that starts the snackbar chain, or null while a chain is showing; messages
     * dismissed before are not shown again.
     */
    public HolidayMessage expandResultSorterFilter() {
        // showing stays true from the moment a message is returned until nextHolidayMessage finds
        // none.
        if (showing) return null;
        return nextHolidayMessage();
    }

    /**
     * The current message after the dismissCount ones already shown, or null when all were shown.
     */
    public HolidayMessage nextHolidayMessage() {
        // Zero-padded year-month-day text sorts like the dates it holds; this holds only if
        // startDate and endDate use the same form.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        int skipped = 0;
        for (HolidayMessage message : getHolidayMessages()) {
            if (message.startDate.compareTo(today) <= 0 && message.endDate.compareTo(today) >= 0) {
                // Returns the current message at index dismissCount among current ones; e.g.
                // dismissCount 2 gives the third.
                if (skipped++ == dismissCount) {
                    showing = true;
                    return message;
                }
            }
        }
        // The chain ends here, so a new one may start.
        showing = false;
        return null;
    }

    public boolean isRead(Integer id) {
        return readIds().contains(id);
    }

    public void markAsRead(Integer id) {
        ArrayList<Integer> ids = readIds();
        if (!ids.contains(id)) {
            ids.add(id);
            // Written only for a new id; apply stores the change in the background.
            preferences.prefs.edit().putString("readHolidayMessages", new Gson().toJson(ids)).apply();
        }
    }

    private ArrayList<Integer> readIds() {
        // Kept as a JSON array under "readHolidayMessages"; with nothing stored, "[]" gives an
        // empty list, and a null result also becomes empty.
        ArrayList<Integer> ids = new Gson().fromJson(preferences.prefs.getString("readHolidayMessages", "[]"), new ReadMessagesType().getType());
        return ids == null ? new ArrayList<>() : ids;
    }

    @Override
    protected void onCleared() {
        // Ends a running load, so its reply does not reach a cleared model.
        if (request != null) request.dispose();
    }
}
