/*
 * Connects MostWantedFragment to the five views in its layout: the EmptyRecyclerView, the
 * no-results message, the empty view, the retry button and the loading ProgressBar. The
 * constructor looks up each view by id and casts all but the empty view to their widget type, so a
 * missing view or a mismatched type fails when the fragment binds. unbind drops the fragment
 * reference before nulling every field, so a second call throws IllegalStateException.
 */
package ag.saitow.tyres.android.search.fragments;

import butterknife.internal.Utils;

import ag.saitow.tyres.android.views.EmptyRecyclerView;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

/**
 * A view binder.
 *
 */
public class MostWantedFragment_ViewBinding implements Unbinder {

    public MostWantedFragment fragment;

    public MostWantedFragment_ViewBinding(MostWantedFragment fragment, View partialView) {
        this.fragment = fragment;
        fragment.mRecyclerView = Utils.findRequiredViewAsType(partialView, 2131297238, "field 'mRecyclerView'", EmptyRecyclerView.class);

        View foundView = Utils.findRequiredView(partialView, 2131296919, "field 'mNoTopTyresFoundMessage'");
        fragment.mNoTopTyresFoundMessage = Utils.castView(foundView, 2131296919, "field 'mNoTopTyresFoundMessage'", TextView.class);
        // mEmptyView is declared as a plain View, so it is taken without a cast.
        fragment.mEmptyView = Utils.findRequiredView(partialView, 2131296617, "field 'mEmptyView'");
        foundView = Utils.findRequiredView(partialView, 2131297361, "field 'mRetry'");
        fragment.mRetry = Utils.castView(foundView, 2131297361, "field 'mRetry'", Button.class);
        foundView = Utils.findRequiredView(partialView, 2131297239, "field 'mTopTyresLoading'");
        fragment.mTopTyresLoading = Utils.castView(foundView, 2131297239, "field 'mTopTyresLoading'", ProgressBar.class);
    }

    @Override
    public final void unbind()
    {
        MostWantedFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.mRecyclerView = null;
        fragment.mNoTopTyresFoundMessage = null;
        fragment.mEmptyView = null;
        fragment.mRetry = null;
        fragment.mTopTyresLoading = null;
    }
}
