package notice;

import androidx.lifecycle.ViewModel;

import app.network.TyresService;

import com.lanvovan.tyre24.network.models.generic.LegalAcceptance;

import config.AppConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * State of one legal document screen: the document is downloaded into its cache file and kept
 * across view recreation, as is the result of the acceptance.
 */
public class NoticeViewModel extends ViewModel {
    /**
     * This starts as false, so a new view shows no loading state before any download.
     */
    public final BehaviorSubject<Boolean> loading = BehaviorSubject.createDefault(Boolean.FALSE);
    /**
     * A BehaviorSubject replays the finished file to a recreated view. The PublishSubjects reach
     * only those subscribed when an error happens.
     */
    public final BehaviorSubject<File> document = BehaviorSubject.create();
    public final PublishSubject<Throwable> loadError = PublishSubject.create();
    public final BehaviorSubject<LegalAcceptance> acceptance = BehaviorSubject.create();
    public final PublishSubject<Throwable> acceptanceError = PublishSubject.create();
    public Disposable acceptRequest;
    public Disposable loadRequest;

    /**
     * Downloads the document (for example "termsOfService.pdf") of the platform and writes it to
     * the file; the file is published when it is complete.
     */
    public void loadDocument(String platform, TyresService service, File file, String fileName) {
        loading.onNext(Boolean.TRUE);
        loadRequest = service.getLegalDocument(platform, AppConstants.language, fileName)
                .map(body -> {
                    // Both streams are closed even when copying throws. The file is truncated on
                    // opening, so a failed copy can leave part of it, which is never published.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    // map runs on the io thread because of subscribeOn, and an IOException thrown
                    // here goes to the error branch.
                    return file;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    // Loading goes off before either result, so observers already see false when
                    // the file or the error arrives.
                    loading.onNext(Boolean.FALSE);
                    document.onNext(loaded);
                }, error -> {
                    loading.onNext(Boolean.FALSE);
                    loadError.onNext(error);
                });
    }

    @Override
    protected void onCleared() {
        // Both requests are stopped when the screen is left for good, so no answer reaches a view
        // model that is done.
        if (loadRequest != null) loadRequest.dispose();
        if (acceptRequest != null) acceptRequest.dispose();
    }
}
