/*
 * Connects ResultFragment to four required views looked up by id: a start link, an empty-state
 * group, the result layout and a retry view. The constructor fails at once if any of them is
 * missing or, for the two cast fields, has the wrong type. unbind releases the fragment reference
 * first, so a second call throws IllegalStateException.
 */
package ag.saitow.tyres.android.search.fragments;

import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

/**
 * A view binder.
 *
 */
public class ResultFragment_ViewBinding implements Unbinder {

    public ResultFragment fragment;

    public ResultFragment_ViewBinding(ResultFragment fragment, View partialView) {

        this.fragment = fragment;
        // tvLinkToStart and tvRetry are taken as plain views without a cast, so any widget type
        // with that id is accepted.
        fragment.tvLinkToStart = Utils.findRequiredView(partialView, 2131297332, "field 'tvLinkToStart'");

        View foundView = Utils.findRequiredView(partialView, 2131296805, "field 'llEmptyView'");
        this.fragment.llEmptyView = Utils.castView(foundView, 2131296805, "field 'llEmptyView'", ViewGroup.class);
        foundView = Utils.findRequiredView(partialView, 2131296497, "field 'clResultView'");
        this.fragment.clResultView = Utils.castView(foundView, 2131296497, "field 'clResultView'", ConstraintLayout.class);
        fragment.tvRetry = Utils.findRequiredView(partialView, 2131297361, "field 'tvRetry'");
    }

    @Override
    public final void unbind()
    {
        ResultFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.tvLinkToStart = null;
        fragment.llEmptyView = null;
        fragment.clResultView = null;
        fragment.tvRetry = null;
    }
}
