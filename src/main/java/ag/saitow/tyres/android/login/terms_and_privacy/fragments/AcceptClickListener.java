/*
 * Handles a tap on the accept button by putting the button into its loading state and sending a
 * legal acceptance through the service on an IO thread. Any acceptance request the view model
 * still holds is cancelled first, so at most one runs per view model. The result or error is
 * delivered on the main thread into the view model's acceptance or acceptanceError stream, where
 * the fragment's NoticeCallback subscribers react to it.
 */
package ag.saitow.tyres.android.login.terms_and_privacy.fragments;


import ag.saitow.tyres.android.application.TyresApplication;

import android.view.View;

import app.network.TyresService;

import com.lanvovan.tyre24.network.models.generic.LegalAcceptance;

import config.AppConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import notice.NoticeViewModel;

public final class AcceptClickListener implements View.OnClickListener {

    public final NoticeFragment fragment;
    public final TyresApplication application;
    /**
     * Set by the fragment to "privacyPolicy" or "termsOfService" and sent as the third argument of
     * acceptLegal.
     */
    public final String platform;

    public AcceptClickListener(NoticeFragment fragment, TyresApplication application, String platform) {
        this.fragment = fragment;
        this.application = application;
        this.platform = platform;
    }

    @Override
    public void onClick(View v) {
        NoticeFragment fragment = this.fragment;

        fragment.btnAccept.startLoading();

        NoticeViewModel viewModel = fragment.viewModel;
        TyresService service = application.getTyresService();

        Disposable pending = viewModel.acceptRequest;

        // cancel a still running acceptance request
        if (pending != null && !pending.isDisposed()) {
            pending.dispose();
        }

        // The first argument is the app-wide AppConstants.platform, while this listener's own
        // platform field goes third.
        Disposable observer = service.acceptLegal(AppConstants.platform, AppConstants.language, platform, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel.acceptance::onNext, viewModel.acceptanceError::onNext);
        // Kept on the view model, not in the fragment's disposables, so the next click can find
        // and cancel it.
        viewModel.acceptRequest = observer;
    }
}
