package listeners;

import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.login.terms_and_privacy.fragments.NoticeFragment;

import android.view.View;

import java.io.File;

/**
 * Retry of a failed legal document download.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final NoticeFragment fragment;
    public final String platform;
    public final TyresApplication application;
    public final File file;
    public final String fileName;

    public RetryClickListener(NoticeFragment fragment, String platform, TyresApplication application, File file, String fileName) {
        this.fragment = fragment;
        this.platform = platform;
        this.application = application;
        this.file = file;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View v) {
        // This starts the same download again with the arguments of the failed one.
        // FileOutputStream writes the file again from its start, and the loading state and the
        // result come back through the view model's subjects.
        fragment.viewModel.loadDocument(platform, application.getTyresService(), file, fileName);
    }
}
