/*
 * Binding for a layout with a tab strip, a text view, a shadow view and a view pager, and with no
 * bound variables. The constructor maps the five views, clears the root's tag and schedules one
 * bind, which only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import binding.Bindable;
import binding.BindingUtil;

public final class TabPagerBinding extends BaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values 1 to 4 are the slots that the constructor casts to the text view, the tab layout,
        // the shadow view and the pager.
        sViewsWithIds.put(2131297282, 1);
        sViewsWithIds.put(2131297223, 2);
        sViewsWithIds.put(2131297404, 3);
        sViewsWithIds.put(2131297423, 4);
    }

    public long mDirtyFlags = -1L;

    public TabPagerBinding(View root) {
        super((Object) null, root, 0);
        Object[] objs = BindingUtil.mapBindings(root, 5, sViewsWithIds);
        TabLayout tabLayout = (TabLayout) objs[2];
        TextView textView = (TextView) objs[1];
        View pagerShadow = (View) objs[3];
        ViewPager pager = (ViewPager) objs[4];
        ((ConstraintLayout) objs[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No registrations exist, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Bindable variable) {
        // Any variable id is reported as handled, although nothing is stored.
        return true;
    }
}
