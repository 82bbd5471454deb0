package ag.saitow.tyres.android.login.terms_and_privacy.fragments;

import android.view.View;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * The screen's reactions to its view model: kind 0 the loading flag, kind 1 a failed download,
 * any other kind the downloaded document, shown in the PDF view.
 */
public final class NoticeStateListener implements Consumer<Object> {
    public final NoticeFragment fragment;
    public final int kind;

    public NoticeStateListener(NoticeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                // Kind 0 expects a Boolean; any other value throws ClassCastException.
                boolean loading = (Boolean) value;
                fragment.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
                // Starting a load hides an earlier error. Ending it leaves the error and PDF views
                // as they are.
                if (loading) fragment.errorContainer.setVisibility(View.GONE);
                return;
            case 1:
                // A failed download replaces any document shown before.
                fragment.pdfContainer.setVisibility(View.GONE);
                fragment.errorContainer.setVisibility(View.VISIBLE);
                return;
            default:
                fragment.errorContainer.setVisibility(View.GONE);
                fragment.pdfContainer.setVisibility(View.VISIBLE);
                // Any kind other than 0 or 1 expects the value to be a File.
                fragment.pdfView.fromFile((File) value).load();
        }
    }
}
