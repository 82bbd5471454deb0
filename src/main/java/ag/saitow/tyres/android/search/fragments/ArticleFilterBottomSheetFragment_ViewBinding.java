/*
 * Connects ArticleFilterBottomSheetFragment to the three views its bottom sheet layout has to
 * contain. The constructor looks up each view by id and casts it, so the filter container, the
 * reset icon and the AmountSelector are all set before onCreateView goes on, and an absent view or
 * a wrong type fails at once. unbind clears the fragment reference first and then nulls the
 * fields, so a second call throws IllegalStateException.
 */
package ag.saitow.tyres.android.search.fragments;

import butterknife.internal.Utils;

import ag.saitow.tyres.android.views.AmountSelector;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

/**
 * A view binder.
 *
 */
public class ArticleFilterBottomSheetFragment_ViewBinding implements Unbinder {

    public ArticleFilterBottomSheetFragment fragment;

    public ArticleFilterBottomSheetFragment_ViewBinding(ArticleFilterBottomSheetFragment fragment, View partialView) {

        this.fragment = fragment;
        fragment.llFilter = Utils.findRequiredViewAsType(partialView, 2131296806, "field 'llFilter'", LinearLayout.class);

        View foundView = Utils.findRequiredView(partialView, 2131296773, "field 'ivResetFilter'");
        fragment.ivResetFilter = Utils.castView(foundView, 2131296773, "field 'ivResetFilter'", ImageView.class);
        fragment.mAmountSelector = Utils.castView(Utils.findRequiredView(partialView, 2131296346, "field 'mAmountSelector'"), 2131296346, "field 'mAmountSelector'", AmountSelector.class);
    }

    @Override
    public final void unbind()
    {
        ArticleFilterBottomSheetFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.llFilter = null;
        fragment.ivResetFilter = null;
        fragment.mAmountSelector = null;
    }
}
