/*
 * Switches the onboarding screen between two visibility states using the view state's showSavings
 * flag. Three paths record pending work as bits in dirtyFlags: the constructor, setViewState and
 * changes from the registered view state. Each then calls requestRebind. executeBindings clears
 * the bits under the lock and re-reads showSavings. It then sets the next button's visibility
 * opposite to the illustration's and the description's.
 */
package app.databinding;

import ag.saitow.tyres.android.base.views.LoadingButton;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.pixelcan.inkpageindicator.InkPageIndicator;

import binding.BindingUtil;
import binding.Bindable;
import app.premium.PremiumSavingsViewModel;

public final class OnboardingPagerBindingImpl extends OnboardingPagerBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bit 0x1 means the view state was replaced or changed whole (field 0), 0x2 means its field 65
     * changed, and 0x4 means the initial bind.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(2131297422, 4);
        VIEW_IDS.put(2131296721, 5);
        VIEW_IDS.put(2131296490, 6);
    }

    public OnboardingPagerBindingImpl(final View view) {
        // mapBindings fills 7 slots; the constructor reads slots 0 to 5, with the indicator in
        // slot 5 and the pager in slot 4.
        this(view, BindingUtil.mapBindings(view, 7, VIEW_IDS));
    }
    private OnboardingPagerBindingImpl(final View view, final Object[] bindings) {
        super(view, (LoadingButton) bindings[1], (InkPageIndicator) bindings[5], (ImageView) bindings[2], (TextView) bindings[3], (ViewPager) bindings[4]);
        this.nextButton.setTag(null);
        this.illustration.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(view);
        // The initial-bind bit forces one full pass, so visibilities are set before any view state
        // exists.
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and zeroed atomically, so a change during binding schedules another
        // pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewStateShowSavings = false;
        PremiumSavingsViewModel viewState = this.viewState;
        int nextButtonVisibility = 0;
        int savingsVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // A null view state leaves showSavings false. That shows the next button and hides the
            // illustration and description.
            if (viewState != null) {
                // read viewState.showSavings
                viewStateShowSavings = viewState.showSavings;
            }
            // marks which visibility branch was taken
            if (viewStateShowSavings) {
                    dirtyFlags |= 0x50L;
            } else {
                    dirtyFlags |= 0x28L;
            }
            // For example, showSavings true gives nextButton INVISIBLE (4) and the two savings
            // views VISIBLE (0). INVISIBLE keeps the views' layout space, so the screen does not
            // shift when toggled.
            nextButtonVisibility = viewStateShowSavings ? View.INVISIBLE : View.VISIBLE;
            savingsVisibility = viewStateShowSavings ? View.VISIBLE : View.INVISIBLE;
        }
        // Any of the three bits applies all three visibilities at once, since each depends only on
        // showSavings.
        if ((dirtyFlags & 0x7L) != 0) {
            this.nextButton.setVisibility(nextButtonVisibility);
            this.illustration.setVisibility(savingsVisibility);
            this.descriptionView.setVisibility(savingsVisibility);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @SuppressWarnings("unchecked")
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewState((PremiumSavingsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true for field 0 (0x1) and field 65 (0x2). Any other field id reports no change, so
     * no rebind follows.
     */
    private boolean onChangeViewState(final PremiumSavingsViewModel viewState, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void setViewState(final PremiumSavingsViewModel viewState) {
        // Slot 0 must match the localFieldId that onFieldChange dispatches on, or later field
        // changes would not reach onChangeViewState.
        updateRegistration(0, viewState);
        this.viewState = viewState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, Bindable variable) {
        // Accepts only variable id 66, the same id announced by setViewState; other ids return
        // false without touching state.
        boolean variableSet = true;
        if (66 == variableId) {
            setViewState((PremiumSavingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
