/*
 * Fills the six view fields of NoticeFragment by id from the inflated root and clears them on
 * unbind. ButterKnife.bind in NoticeFragment.onCreateView finds this class by its name and returns
 * it as the Unbinder. Each lookup throws, naming the field, if the id is missing or the view has
 * another type.
 */
package ag.saitow.tyres.android.login.terms_and_privacy.fragments;

import ag.saitow.tyres.android.base.views.LoadingButton;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

public class NoticeFragment_ViewBinding implements Unbinder {
    /**
     * Nulled on unbind; a null value marks the bindings as already cleared.
     */
    public NoticeFragment fragment;

    public NoticeFragment_ViewBinding(NoticeFragment fragment, View source) {
        this.fragment = fragment;
        fragment.pdfView = Utils.findRequiredViewAsType(source, 2131296925, "field 'pdfView'", PDFView.class);
        fragment.progressBar = Utils.castView(Utils.findRequiredView(source, 2131296926, "field 'progressBar'"), 2131296926, "field 'progressBar'", ProgressBar.class);
        fragment.errorContainer = Utils.findRequiredView(source, 2131296923, "field 'errorContainer'");
        fragment.pdfContainer = Utils.findRequiredView(source, 2131296924, "field 'pdfContainer'");
        fragment.btnRetry = Utils.castView(Utils.findRequiredView(source, 2131296391, "field 'btnRetry'"), 2131296391, "field 'btnRetry'", Button.class);
        fragment.btnAccept = Utils.castView(Utils.findRequiredView(source, 2131296389, "field 'btnAccept'"), 2131296389, "field 'btnAccept'", LoadingButton.class);
    }

    @Override
    public void unbind() {
        NoticeFragment fragment = this.fragment;

        // A second unbind throws instead of clearing twice.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The views are released so the fragment holds no reference to a destroyed view hierarchy.
        this.fragment = null;
        fragment.pdfView = null;
        fragment.progressBar = null;
        fragment.errorContainer = null;
        fragment.pdfContainer = null;
        fragment.btnRetry = null;
        fragment.btnAccept = null;
    }
}
