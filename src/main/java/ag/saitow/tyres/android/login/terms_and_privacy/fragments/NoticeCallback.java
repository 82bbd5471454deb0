/*
 * One consumer class serves both outcomes of the accept request, with mode choosing the branch.
 * Mode 0 takes a LegalAcceptance, stops and hides the accept button and shows the stored text with
 * tryAgain true. Any other mode takes a Throwable, stops the loading state and shows the fixed
 * message with tryAgain false.
 */
package ag.saitow.tyres.android.login.terms_and_privacy.fragments;

import android.view.View;

import io.reactivex.functions.Consumer;

import com.lanvovan.tyre24.network.models.generic.LegalAcceptance;

public final class NoticeCallback implements Consumer<Object> {
    public final NoticeFragment fragment;
    public final String platform;
    public final int mode;

    public NoticeCallback(NoticeFragment fragment, String errorMsg, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        // The constructor's errorMsg argument is stored here and becomes the dialog text in mode
        // 0.
        this.platform = errorMsg;
    }

    @Override
    public void accept(Object x) {
        switch (mode) {
            case 0: {
                LegalAcceptance result = (LegalAcceptance) x;
                fragment.btnAccept.stopLoading();
                fragment.btnAccept.setVisibility(View.GONE);
                fragment.showErrorDialog(this.platform, true);
                return;
            }
            default: {
                Throwable error = (Throwable) x;
                // Unlike mode 0, the button stays visible here, so the user can tap accept again.
                fragment.btnAccept.stopLoading();
                fragment.showErrorDialog(this.platform, false);
                return;
            }
        }
    }
}
