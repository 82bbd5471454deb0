package ag.saitow.tyres.android.login.terms_and_privacy.fragments;

import E6.o_2;

import F7.s_2;

import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.base.views.LoadingButton;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.S_2;
import androidx.lifecycle.V_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.barteksc.pdfviewer.PDFView;

import legal.LegalDocumentType;

import listeners.ErrorDialogListener;
import listeners.RetryClickListener;

import notice.NoticeViewModel;

import java.io.File;

/**
 * Shows a terms or privacy PDF from the arguments given to newInstance and lets the user accept
 * it; the views are bound in onCreateView and released in L.
 */
public class NoticeFragment extends Fragment {
    @BindView
    PDFView pdfView;
    @BindView
    ProgressBar progressBar;
    @BindView
    View errorContainer;
    @BindView
    View pdfContainer;
    @BindView
    Button btnRetry;
    @BindView
    LoadingButton btnAccept;
    public Unbinder unbinder;
    public a7.a_2 disposables;
    public NoticeViewModel viewModel;
    public LegalDocumentType documentType;
    public androidx.appcompat.app.b_2 dialog;
    /**
     * The showButton flag is stored as a Serializable Boolean but read back with getBoolean, so a
     * null showButton reads as false and hides the accept button.
     */
    public static NoticeFragment newInstance(Boolean showButton, LegalDocumentType type, String lang) {
        Bundle args = new Bundle();
        args.putSerializable("case", type);
        args.putSerializable("showButton", showButton);
        args.putString("platform", lang);
        NoticeFragment fragment = new NoticeFragment();
        fragment.b0(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492960, container, false);
        unbinder = ButterKnife.a(view, this);
        return view;
    }

    /**
     * Runs before the bindings are dropped: the dialog is dismissed and every observer disposed
     * first, so no callback can touch a view field after unbind sets it to null.
     */
    @Override
    public void L() {
        super.L();
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        disposables.c();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assumes newInstance supplied the arguments; a fragment created without them fails on the
        // first read here.
        Bundle args = u;

        documentType = (LegalDocumentType) args.getSerializable("case");
        boolean showButton = (args.getBoolean("showButton"));
        String platform = args.getString("platform");
        // A new container is made on every view creation, because the one from the previous view
        // was disposed in L.
        disposables = new a7.a_2(0);

        // Without a host activity nothing is wired up, so the views keep their layout defaults and
        // no document is loaded.
        if (m() != null) {
            TyresApplication application = (TyresApplication) m().getApplication();

            File file;
            String errorMsg;
            String supString;
            String analyticsString;
            // Any type other than PRIVACY is treated as terms of service. Each platform gets its
            // own cache file, for example platform "de" gives "terms_de.pdf".
            if (documentType == LegalDocumentType.PRIVACY) {
                file = new File(o().getCacheDir(), "privacy_" + platform + ".pdf");
                errorMsg = v(2131886944);
                supString = "privacyPolicy.pdf";
                analyticsString = "privacyPolicy";
            } else {
                file = new File(o().getCacheDir(), "terms_" + platform + ".pdf");
                errorMsg = v(2131886945);
                supString = "termsOfService.pdf";
                analyticsString = "termsOfService";
            }

            if (!showButton)
                btnAccept.setVisibility(View.GONE);

            // obtain the view model from this fragment's store with the default key
            V_2 store = r();
            S_2 factory = p();
            g2.b_2 extras = k();
            o_2 provider = new o_2(store, factory, extras);
            F7.d_2 modelClass = s_2.a(NoticeViewModel.class);
            String modelName = modelClass.b();
            if (modelName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            viewModel = (NoticeViewModel) provider.e(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));

            btnRetry.setOnClickListener(new RetryClickListener(this, platform, application, file, supString));
            btnAccept.setOnClickListener(new AcceptClickListener(this, application, analyticsString));

            // Every observer is added to disposables right after subscribing, so L can end all
            // five subscriptions together.
            g7.d_2 loadingObserver = new g7.d_2<>(new NoticeStateListener(this, 0), e7.a_2.e);
            viewModel.loading.c(loadingObserver);
            disposables.d(loadingObserver);

            g7.d_2 acceptanceObserver = new g7.d_2<>(new NoticeCallback(this, errorMsg, 0), e7.a_2.e);
            viewModel.acceptance.c(acceptanceObserver);
            disposables.d(acceptanceObserver);

            g7.d_2 acceptanceErrorObserver = new g7.d_2<>(new NoticeCallback(this, errorMsg, 1), e7.a_2.e);
            viewModel.acceptanceError.c(acceptanceErrorObserver);
            disposables.d(acceptanceErrorObserver);

            g7.d_2 loadErrorObserver = new g7.d_2<>(new NoticeStateListener(this, 1), e7.a_2.e);
            viewModel.loadError.c(loadErrorObserver);
            disposables.d(loadErrorObserver);

            g7.d_2 documentObserver = new g7.d_2<>(new NoticeStateListener(this, 2), e7.a_2.e);
            viewModel.document.c(documentObserver);
            disposables.d(documentObserver);

            // A view model kept across view recreation already holds the document or a running
            // load, so it is only fetched when neither is present.
            if (!viewModel.document.t() && !viewModel.loading.s())
                viewModel.loadDocument(platform, application.getTyresService(), file, supString);
        }
    }

    /**
     * With tryAgain true the given text is shown; otherwise a fixed message replaces it and the
     * text is ignored.
     */
    public void showErrorDialog(String lang, boolean tryAgain) {
        String msg;
        if (!tryAgain)
            msg = v(2131886718);
        else
            msg = lang;

        // The dialog is kept in a field so that L can dismiss it if it is still showing.
        if (o() != null) {
            androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(o(), 2131951628);
            AlertController.b_2 params = builder.a;
            params.g = msg;
            params.j = v(2131886746);
            params.k = new ErrorDialogListener(this, tryAgain);
            dialog = builder.f();
        }
    }
}
