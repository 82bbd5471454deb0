package ag.saitow.tyres.android.login.terms_and_privacy.fragments;

import X6.e_2;

import ag.saitow.tyres.android.application.TyresApplication;

import android.view.View;

import api.TyresService;

import com.lanvovan.tyre24.network.models.generic.LegalAcceptance;

import config.AppConstants;

import g7.d_2;

import app.handlers.ClickHandler;

import notice.NoticeViewModel;

/**
 * Sends the legal acceptance for the given type; the third argument receives the analytics string
 * from NoticeFragment, not a platform value.
 */
public final class AcceptClickListener implements View.OnClickListener {

    public final NoticeFragment fragment;
    public final TyresApplication application;
    public final String platform;

    public AcceptClickListener(NoticeFragment fragment, TyresApplication application, String platform) {
        this.fragment = fragment;
        this.application = application;
        this.platform = platform;
    }

    @Override
    public void onClick(View v) {
        NoticeFragment fragment = this.fragment;

        // Loading begins before the request is sent and is stopped by NoticeCallback on success or
        // on error.
        fragment.btnAccept.startLoading();

        NoticeViewModel viewModel = fragment.viewModel;
        TyresService service = application.getTyresService();

        d_2 pending = viewModel.acceptRequest;

        // cancel a still running acceptance request
        if (pending != null && !pending.h()) {
            d7.b_2.f(viewModel.acceptRequest);
        }

        e_2 request = service.acceptLegal(AppConstants.userId, AppConstants.userToken, platform, null)
                .n(p7.a_2.b)
                .k(Z6.a_2.a());
        q7.a_2<LegalAcceptance> acceptance = viewModel.acceptance;
        q7.b_2<Throwable> acceptanceError = viewModel.acceptanceError;
        // The result goes into the view model's subjects rather than straight to the fragment, so
        // the fragment's own observers handle it.
        d_2 observer = new d_2<>(new ClickHandler(21, acceptance), new ClickHandler(22, acceptanceError));
        request.c(observer);
        // Stored so that the next tap can cancel this request.
        viewModel.acceptRequest = observer;
    }
}
