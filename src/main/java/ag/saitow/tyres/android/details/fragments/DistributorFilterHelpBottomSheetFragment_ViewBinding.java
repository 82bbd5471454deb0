/*
 * ButterKnife binding for DistributorFilterHelpBottomSheetFragment: the constructor looks up the
 * filter-help list and the close icon in the source view by id and writes them into the fragment's
 * fields, and unbind clears both fields again.
 */
package ag.saitow.tyres.android.details.fragments;

import ag.saitow.tyres.android.R;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class DistributorFilterHelpBottomSheetFragment_ViewBinding implements Unbinder {
    public DistributorFilterHelpBottomSheetFragment target;

    /**
     * Both lookups are required, so a view missing from the layout throws at bind time instead of
     * leaving a null field; castView also checks that the close view is an ImageView.
     */
    public DistributorFilterHelpBottomSheetFragment_ViewBinding(DistributorFilterHelpBottomSheetFragment target, View source) {
        this.target = target;

        target.mRvFilterHelp = Utils.findRequiredViewAsType(source, R.id.rv_filter_help, "field 'mRvFilterHelp'", RecyclerView.class);
        target.mIvClose = Utils.castView(Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'"), R.id.iv_close, "field 'mIvClose'", ImageView.class);
    }

    @Override
    public final void unbind() {
        DistributorFilterHelpBottomSheetFragment target = this.target;
        // A second unbind throws, since the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvFilterHelp = null;
        target.mIvClose = null;
    }
}
