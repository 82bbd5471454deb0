/*
 * ButterKnife binding that fills the recycler view, circle indicator and apply button fields of
 * FullAccessTabletBaseFragment from the inflated layout, and clears them again in unbind. The
 * fragment obtains this binding through ButterKnife.bind in onCreateView and calls unbind in
 * onDestroyView.
 */
package ag.saitow.tyres.android.full_access.fragments;

import butterknife.internal.Utils;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.base.views.LoadingButton;
import ag.saitow.tyres.android.views.VerticalCircleViewPager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class FullAccessTabletBaseFragment_ViewBinding implements Unbinder {
    public FullAccessTabletBaseFragment target;

    /**
     * Each lookup is required: a missing id throws, and castView checks the found view against the
     * expected class. All three fields are therefore set before onCreateView goes on to use them.
     */
    public FullAccessTabletBaseFragment_ViewBinding(FullAccessTabletBaseFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mVerticalCircleViewPager = Utils.castView(Utils.findRequiredView(source, R.id.vcvp_preview_indicator, "field 'mVerticalCircleViewPager'"), R.id.vcvp_preview_indicator, "field 'mVerticalCircleViewPager'", VerticalCircleViewPager.class);
        target.btnApply = Utils.castView(Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply'"), R.id.btn_apply, "field 'btnApply'", LoadingButton.class);
    }

    @Override
    public final void unbind() {
        FullAccessTabletBaseFragment target = this.target;
        // Unbinding twice throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mVerticalCircleViewPager = null;
        target.btnApply = null;
    }
}
