/*
 * Keeps a toolbar spinner and a TyreListPresenter's sorter choice in step in both directions.
 * Presenter changes reach mDirtyFlags through setSorter or onFieldChange and request a rebind.
 * executeBindings then fills the spinner's entries, selection and visibility, each only when its
 * own bits are dirty. User picks come back through mSpinnerListener, which writes the new sorter
 * into the presenter and reloads page 0.
 */
package app.databinding;

import ag.saitow.tyres.android.views.AmountSelector;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.search.TyreListPresenter;


import binding.Bindable;
import binding.BindingAdapters;
import binding.BindingUtil;
import binding.SelectionCallback;


public final class SpinnerToolbarBinding extends SpinnerBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values 2 to 10 are the slots the constructor reads from the mapped views array, and slot
        // 2 holds the included layout whose children are checked.
        sViewsWithIds.put(2131296573, 2);
        sViewsWithIds.put(2131296356, 3);
        sViewsWithIds.put(2131297230, 4);
        sViewsWithIds.put(2131297231, 5);
        sViewsWithIds.put(2131296496, 6);
        sViewsWithIds.put(2131296775, 7);
        sViewsWithIds.put(2131296774, 8);
        sViewsWithIds.put(2131296516, 9);
        sViewsWithIds.put(2131296518, 10);
    }

    /**
     * Does nothing without a presenter or when the position already equals selectedSorter, which
     * keeps a selection pushed by executeBindings from triggering a reload. Otherwise, with
     * selectedSorter at 1 and the user picking 2, selectedSorter becomes 2, sorterId is copied
     * from sorters.get(2), and loadPage(0) restarts from the first page.
     */
    public final SelectionCallback mSpinnerListener = new SelectionCallback() {
        @Override
        public final void onSelectionChanged() {
            SpinnerBinding binding = SpinnerToolbarBinding.this;
            int selectedItemPosition = binding.mSpinner.getSelectedItemPosition();
            TyreListPresenter sorter = binding.mSorter;
            if (sorter != null) {
                int selected = sorter.selectedSorter;
                if (selectedItemPosition != selected) {
                    if (selectedItemPosition != selected) {
                        sorter.selectedSorter = selectedItemPosition;
                        sorter.sorterId = sorter.sorters.get(selectedItemPosition).sorterId;
                    }
                    sorter.loadPage(0);
                }
            }
        }
    };
    /**
     * Bit 0 means the presenter was replaced or its field 0 changed. Bits 1, 2 and 3 mean fields
     * 78, 74 and 77 changed. Bit 4 requests the first full bind.
     */
    public long mDirtyFlags = -1L;

    public SpinnerToolbarBinding(View root) {
        this(root, BindingUtil.mapBindings(root, 11, sViewsWithIds));
    }

    private SpinnerToolbarBinding(View root, Object[] objs) {
        super(root, (AppCompatSpinner) objs[1]);
        AppBarLayout appbar = (AppBarLayout) objs[3];
        ConstraintLayout innerLayout = (ConstraintLayout) objs[6];
        FrameLayout startFrame = (FrameLayout) objs[9];
        FrameLayout endFrame = (FrameLayout) objs[10];
        // The included layout must contain all of its required child views.
        checkInclude: {
            // The check is skipped when slot 2 is empty. missingId advances to the next id only
            // after the previous view is found, so when the chain stops it names the first missing
            // child.
            if (objs[2] != null) {
                View includeRoot = (View) objs[2];
                int missingId = 2131296361;
                if ((AmountSelector) includeRoot.findViewById(2131296361) != null) {
                    missingId = 2131296477;
                    if ((ConstraintLayout) includeRoot.findViewById(2131296477) != null) {
                        missingId = 2131296478;
                        if ((ConstraintLayout) includeRoot.findViewById(2131296478) != null) {
                            missingId = 2131296741;
                            if ((ImageView) includeRoot.findViewById(2131296741) != null) {
                                missingId = 2131297278;
                                if ((TextView) includeRoot.findViewById(2131297278) != null) {
                                    ConstraintLayout includeLayout = (ConstraintLayout) includeRoot;
                                    break checkInclude;
                                }
                            }
                        }
                    }
                }
                // getResourceName gives the id's package:type/name form for the message, and the
                // exception stops construction before any bind.
                String resourceName = includeRoot.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        ImageView endImage = (ImageView) objs[8];
        ImageView startImage = (ImageView) objs[7];
        AppCompatSpinner spinner = (AppCompatSpinner) objs[1];
        Toolbar toolbar = (Toolbar) objs[4];
        TabLayout tabLayout = (TabLayout) objs[5];
        ((CoordinatorLayout) objs[0]).setTag(null);
        mSpinner.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit 4 falls inside every mask that executeBindings tests, so the first bind sets the
            // entries, selection, visibility and selection listener.
            mDirtyFlags = 1L << 4;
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
        // Slot 0 is the registration made by setSorter. Each watched field id maps to one dirty
        // bit, and any other id returns false.
        if (localFieldId == 0) {
            TyreListPresenter mSorter = (TyreListPresenter) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            } else if (fieldId == 78) {
                synchronized (this) {
                    mDirtyFlags |= 1L << 1;
                }
                return true;
            } else if (fieldId == 74) {
                synchronized (this) {
                    mDirtyFlags |= 1L << 2;
                }
                return true;
            } else if (fieldId == 77) {
                synchronized (this) {
                    mDirtyFlags |= 1L << 3;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int selectedSorter = 0;
        int sorterPickerEnabled = 0;
        String[] sorterNames = null;
        TyreListPresenter sorter = mSorter;
        // The nested masks pick the bits each output depends on: 0x15 (bits 0, 2, 4) for the
        // selection, 0x19 (bits 0, 3, 4) for visibility, and 0x13 (bits 0, 1, 4) for the entries.
        if (((dirtyFlags & 0x1fL) != 0)) {
            if (((dirtyFlags & 0x15L) != 0) && sorter != null) {
                selectedSorter = sorter.selectedSorter;
            }
            if (((dirtyFlags & 0x19L) != 0)) {
                boolean hasSorters;
                int sorterCount = (sorter != null) ? sorter.sorterCount : 0;
                hasSorters = sorterCount > 0;
                if (((dirtyFlags & 0x19L) != 0)) {
                    if (hasSorters) {
                        dirtyFlags |= 1L << 6;
                    } else {
                        dirtyFlags |= 1L << 5;
                    }
                }
                // These are View.VISIBLE (0) and View.GONE (8). With sorterCount 3 the spinner
                // shows, and with 0 or no presenter it leaves the layout.
                if (hasSorters) {
                    sorterPickerEnabled = 0;
                } else {
                    sorterPickerEnabled = 8;
                }
            }
            if (((dirtyFlags & 0x13L) != 0) && sorter != null) {
                sorterNames = sorter.sorterNames;
            }
        }
        if (((dirtyFlags & 0x13L) != 0)) {
            BindingAdapters.setEntries(mSpinner, sorterNames);
        }
        if (((dirtyFlags & 0x15L) != 0)) {
            int currentSelection = mSpinner.getSelectedItemPosition();
            int index = selectedSorter;
            // setSelection is called only on a real change, so an unchanged index leaves the
            // spinner alone.
            if (currentSelection != index) {
                mSpinner.setSelection(index);
            }
        }
        if (((dirtyFlags & 0x19L) != 0)) {
            mSpinner.setVisibility(sorterPickerEnabled);
        }
        // Only the constructor sets bit 4, so the listener is attached on the first bind.
        if (((dirtyFlags & 0x10L) != 0)) {
            BindingAdapters.setSelectionListener(mSpinner, mSpinnerListener);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Bindable variable) {
        boolean handled = true;
        // Only variable id 70 is accepted, and any other id returns false.
        if (70 == variableId) {
            setSorter((TyreListPresenter) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setSorter(TyreListPresenter Sorter) {
        // Registering in slot 0 routes the presenter's field changes to onFieldChange. Bit 0 then
        // refreshes the entries, selection and visibility on the next bind.
        updateRegistration(0, Sorter);
        mSorter = Sorter;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(70);
        requestRebind();
    }
}
