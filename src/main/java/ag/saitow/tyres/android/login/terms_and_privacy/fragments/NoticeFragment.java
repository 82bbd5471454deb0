/*
 * Shows a legal PDF and wires the view model's streams to the views. newInstance packs the
 * document type, the button flag and a string into the arguments, and onViewCreated reads them
 * back to choose a cache file name, message text and document names. All five subscriptions share
 * one CompositeDisposable made per view. The document is requested only when the view model has
 * neither a document nor a load running, so a recreated view reuses the view model's state.
 * onDestroyView dismisses any open dialog, then disposes and unbinds.
 */
package ag.saitow.tyres.android.login.terms_and_privacy.fragments;



import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.base.views.LoadingButton;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.barteksc.pdfviewer.PDFView;

import legal.LegalDocumentType;

import listeners.ErrorDialogListener;
import listeners.RetryClickListener;

import notice.NoticeViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

/**
 * Shows a terms or privacy PDF from the arguments given to newInstance and lets the user accept
 * it; the views are bound in onCreateView and released in onDestroyView.
 */
public class NoticeFragment extends Fragment {
    @BindView(2131296925)
    PDFView pdfView;
    @BindView(2131296926)
    ProgressBar progressBar;
    @BindView(2131296923)
    View errorContainer;
    @BindView(2131296924)
    View pdfContainer;
    @BindView(2131296391)
    Button btnRetry;
    @BindView(2131296389)
    LoadingButton btnAccept;
    /**
     * Set in onCreateView and used once in onDestroyView.
     */
    public Unbinder unbinder;
    public CompositeDisposable disposables;
    public NoticeViewModel viewModel;
    /**
     * Any value other than PRIVACY takes the terms branch in onViewCreated.
     */
    public LegalDocumentType documentType;
    public AlertDialog dialog;
    /**
     * showButton is stored as a Serializable Boolean but read with getBoolean, so a null
     * showButton reads back as false and the accept button is hidden.
     */
    public static NoticeFragment newInstance(Boolean showButton, LegalDocumentType type, String lang) {
        Bundle args = new Bundle();
        args.putSerializable("case", type);
        args.putSerializable("showButton", showButton);
        args.putString("platform", lang);
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container here, because the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(2131492960, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        // Disposing before unbind stops subscribers from reaching view fields that unbind sets to
        // null.
        disposables.dispose();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();

        documentType = (LegalDocumentType) args.getSerializable("case");
        boolean showButton = (args.getBoolean("showButton"));
        String platform = args.getString("platform");
        // A new container is made on every view creation, because the one from the previous view
        // was disposed in onDestroyView.
        disposables = new CompositeDisposable();

        // Without an activity only the empty disposables container is set up, and the views get no
        // listeners.
        if (getActivity() != null) {
            TyresApplication application = (TyresApplication) getActivity().getApplication();

            File file;
            String errorMsg;
            String supString;
            String analyticsString;
            // Example: PRIVACY with platform "de" uses cacheDir/privacy_de.pdf and the name
            // "privacyPolicy.pdf"; any other type uses terms_de.pdf and "termsOfService.pdf".
            if (documentType == LegalDocumentType.PRIVACY) {
                file = new File(getContext().getCacheDir(), "privacy_" + platform + ".pdf");
                errorMsg = getString(2131886944);
                supString = "privacyPolicy.pdf";
                analyticsString = "privacyPolicy";
            } else {
                file = new File(getContext().getCacheDir(), "terms_" + platform + ".pdf");
                errorMsg = getString(2131886945);
                supString = "termsOfService.pdf";
                analyticsString = "termsOfService";
            }

            // The button is hidden before any listener is attached; it still receives a click
            // listener.
            if (!showButton)
                btnAccept.setVisibility(View.GONE);

            // obtain the view model from this fragment's store with the default key
            viewModel = new ViewModelProvider(this).get(NoticeViewModel.class);

            btnRetry.setOnClickListener(new RetryClickListener(this, platform, application, file, supString));
            // analyticsString becomes the listener's platform, the third argument of acceptLegal.
            btnAccept.setOnClickListener(new AcceptClickListener(this, application, analyticsString));

            // Every observer is added to disposables right after subscribing, so onDestroyView can
            // end all five subscriptions together.

            disposables.add(viewModel.loading.subscribe(new NoticeStateListener(this, 0)));

            // Mode 0 selects NoticeCallback's success branch and mode 1 its error branch, both
            // showing errorMsg or the fixed message.
            disposables.add(viewModel.acceptance.subscribe(new NoticeCallback(this, errorMsg, 0)));

            disposables.add(viewModel.acceptanceError.subscribe(new NoticeCallback(this, errorMsg, 1)));
            disposables.add(viewModel.loadError.subscribe(new NoticeStateListener(this, 1)));

            disposables.add(viewModel.document.subscribe(new NoticeStateListener(this, 2)));

            // A view made again while a load is running or after it finished subscribes to the
            // existing state instead of starting a new download.
            if (!viewModel.document.hasValue() && !viewModel.loading.getValue())
                viewModel.loadDocument(platform, application.getTyresService(), file, supString);
        }
    }

    /**
     * tryAgain true shows the given text, false shows the fixed string; the same flag is handed to
     * ErrorDialogListener for the positive button.
     */
    public void showErrorDialog(String lang, boolean tryAgain) {
        String msg;
        if (!tryAgain)
            msg = getString(2131886718);
        else
            msg = lang;

        // The dialog is kept in a field so that onDestroyView can dismiss it if it is still showing.
        if (getContext() != null) {
            // Without a context no dialog is built and the dialog field keeps its earlier value.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), 2131951628);
            builder.setMessage(msg);
            builder.setPositiveButton(getString(2131886746), new ErrorDialogListener(this, tryAgain));
            dialog = builder.show();
        }
    }
}
