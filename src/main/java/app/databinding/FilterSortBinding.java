/*
 * Keeps a results header in step with a TyreListPresenter and a FilterState. The sort spinner gets
 * the presenter's sorter names and chosen index, the subtitle gets the maximum result count, and
 * the icon is shown only while emptyState.value is true. Setters and property notifications OR
 * bits into mDirtyFlags and request a rebind; executeBindings takes those bits, computes each
 * view's value from the bits that feed it, and touches only those views. A user's spinner choice
 * travels back through selectionListener to the presenter and reloads from page 0.
 */
package app.databinding;

import ag.saitow.tyres.android.views.EmptyRecyclerView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import binding.BindingAdapters;
import binding.BindingUtil;
import binding.Bindable;
import binding.SelectionCallback;
import app.search.FilterState;
import app.search.TyreListPresenter;
import util.ViewUtils;

public final class FilterSortBinding extends ListBindingBase {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Acts only when the spinner position differs from the presenter's selectedSorter. Because
    * executeBindings also selects only on a mismatch, a programmatic selection causes no reload.
    * Example: if selectedSorter is 1 and the user picks 3, selectedSorter becomes 3, sorterId
    * comes from sorters entry 3, and loadPage(0) runs. Spinner positions double as indexes into
    * sorters.
    */
   public final SelectionCallback selectionListener = new SelectionCallback() {
      @Override
      public final void onSelectionChanged() {
         int selectedPosition = FilterSortBinding.this.sortSpinner.getSelectedItemPosition();
         TyreListPresenter presenter = FilterSortBinding.this.listViewModel;
         if (presenter != null && selectedPosition != presenter.selectedSorter) {
            presenter.selectedSorter = selectedPosition;
            presenter.sorterId = presenter.sorters.get(selectedPosition).sorterId;
            presenter.loadPage(0);
         }

      }
   };
   /**
    * Pending bits: 1 is a presenter swap or its field 0, 2 is a filter state swap or its field 0,
    * 4/8/16/32 are presenter fields 68/78/74/77, 64 is filter state field 75, and 128 is first
    * bind. Every bit is set until the constructor replaces the value with 128.
    */
   public long mDirtyFlags = -1L;

   static {
      // Maps view ids to slots 6 to 11 of the 12-slot array built by mapBindings.
      sViewsWithIds.put(2131297041, 6);
      sViewsWithIds.put(2131296497, 7);
      sViewsWithIds.put(2131296393, 8);
      sViewsWithIds.put(2131297409, 9);
      sViewsWithIds.put(2131297161, 10);
      sViewsWithIds.put(2131297044, 11);
   }

   public FilterSortBinding(View view) {
      this(view, BindingUtil.mapBindings(view, 12, sViewsWithIds));
   }

   // Receives the views resolved from the layout so they can be handed to the superclass.
   private FilterSortBinding(View view, Object[] bindings) {
      super(view, (Button) bindings[8], (ImageView) bindings[2], (RecyclerView) bindings[6], (EmptyRecyclerView) bindings[11], (Spinner) bindings[3], (SwipeRefreshLayout) bindings[10], null, null, (TextView) bindings[1]);
      this.iconView.setTag(null);
      ((FrameLayout) bindings[0]).setTag(null);
      ((ConstraintLayout) bindings[4]).setTag(null);
      // Slot 5 can be null; only a present view is passed to ViewUtils.applyDefaults.
      Object includedView = bindings[5];
      if (includedView != null) {
         ViewUtils.applyDefaults((View) includedView);
      }

      this.sortSpinner.setTag(null);
      this.subtitleText.setTag(null);
      this.setRootTag(view);
      synchronized (this) {
         // Every mask in executeBindings contains 128, so seeding this bit makes the first pass
         // set every view and attach the selection listener.
         this.mDirtyFlags = 128L;
      }

      this.requestRebind();
   }

   /**
    * Field 0 marks bit 2 and field 75 marks bit 64, and both drive the filter icon; any other id
    * returns false.
    */
   private boolean onChangeFilterState(FilterState filterState, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 2L;
         }

         return true;
      } else if (fieldId == 75) {
         synchronized (this) {
            this.mDirtyFlags |= 64L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeListViewModel(TyreListPresenter listViewModel, int fieldId) {
      return this.markDirtyFor(fieldId);
   }

   @Override
   public final void executeBindings() {
      int filterIconVisibility = 0;
      long dirtyFlags;
      synchronized (this) {
         // Reading and clearing in one locked step keeps changes that arrive mid-pass for the next
         // pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      TyreListPresenter presenter = this.listViewModel;
      FilterState state = this.filterState;
      String resultsText = null;
      int spinnerVisibility;
      String[] sorterNames;
      int resultsVisibility;
      int selectedSorter;
      // 0xbd is the union of all presenter-fed bits plus first bind; when none are set, every
      // presenter-derived value keeps its default.
      if ((0xbdL & dirtyFlags) != 0L) {
         // 0xa1 is bits 1, 32 and 128. Example: a sorterCount of 0, or a null presenter, gives 8
         // (GONE); 4 gives 0 (VISIBLE).
         long spinnerChanged = dirtyFlags & 0xa1L;
         if (spinnerChanged != 0L) {
            boolean hasSorters = (presenter != null ? presenter.sorterCount : 0) > 0;
            if (spinnerChanged != 0L) {
               // These branch bits live only in the local copy.
               dirtyFlags |= hasSorters ? 2048L : 1024L;
            }

            if (!hasSorters) {
               spinnerVisibility = 8;
            } else {
               spinnerVisibility = 0;
            }
         } else {
            spinnerVisibility = 0;
         }

         // 0x89 is bits 1, 8 and 128; without a presenter, null entries are passed to the spinner.
         sorterNames = (dirtyFlags & 0x89L) != 0L && presenter != null ? presenter.sorterNames : null;
         // 0x85 is bits 1, 4 and 128. Example: maxResults 12 shows the formatted count; 0 formats
         // it too but sets 4 (INVISIBLE), so the layout keeps the space.
         long resultsChanged = dirtyFlags & 0x85L;
         if (resultsChanged != 0L) {
            int resultCount;
            if (presenter != null) {
               resultCount = presenter.maxResults;
            } else {
               resultCount = 0;
            }

            boolean hasResults = resultCount > 0;
            resultsText = this.subtitleText.getResources().getString(2131886975, Integer.valueOf(resultCount));
            if (resultsChanged != 0L) {
               dirtyFlags |= hasResults ? 512L : 256L;
            }

            if (!hasResults) {
               resultsVisibility = 4;
            } else {
               resultsVisibility = 0;
            }
         } else {
            resultsVisibility = 0;
         }

         // 0x91 is bits 1, 16 and 128; without a presenter the selection defaults to index 0.
         if ((dirtyFlags & 0x91L) != 0L && presenter != null) {
            selectedSorter = presenter.selectedSorter;
         } else {
            selectedSorter = 0;
         }
      } else {
         sorterNames = null;
         resultsText = null;
         resultsVisibility = 0;
         selectedSorter = 0;
         spinnerVisibility = 0;
      }

      // 0xc2 is bits 2, 64 and 128. A null state or a false emptyState value hides the icon with 8
      // (GONE); true keeps 0.
      long filtersChanged = dirtyFlags & 0xc2L;
      if (filtersChanged != 0L) {
         boolean active;
         if (state != null) {
            active = state.emptyState.value;
         } else {
            active = false;
         }

         if (filtersChanged != 0L) {
            dirtyFlags |= active ? 8192L : 4096L;
         }

         if (!active) {
            filterIconVisibility = 8;
         }
      }

      if ((0xc2L & dirtyFlags) != 0L) {
         this.iconView.setVisibility(filterIconVisibility);
      }

      if ((0x89L & dirtyFlags) != 0L) {
         BindingAdapters.setEntries(this.sortSpinner, sorterNames);
      }

      if ((dirtyFlags & 0x91L) != 0L) {
         AdapterView<?> spinner = this.sortSpinner;
         // Skipping an equal position avoids sending a needless selection change to the listener.
         if (spinner.getSelectedItemPosition() != selectedSorter) {
            spinner.setSelection(selectedSorter);
         }
      }

      if ((dirtyFlags & 0xa1L) != 0L) {
         this.sortSpinner.setVisibility(spinnerVisibility);
      }

      // Only the constructor sets bit 128, so this attaches the listener once, on the first pass.
      if ((0x80L & dirtyFlags) != 0L) {
         BindingAdapters.setSelectionListener(this.sortSpinner, this.selectionListener);
      }

      if ((dirtyFlags & 0x85L) != 0L) {
         BindingAdapters.setText(this.subtitleText, resultsText);
         this.subtitleText.setVisibility(resultsVisibility);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Returns true while any bit is still set.
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // Local field 0 is the presenter and 1 is the filter state, matching the slots used by the
      // two setters.
      switch (localFieldId) {
         case 0:
            return this.onChangeListViewModel((TyreListPresenter) object, fieldId);
         case 1:
            return this.onChangeFilterState((FilterState) object, fieldId);
         default:
            return false;
      }
   }

   @Override
   public final boolean setVariable(int variableId, Bindable variable) {
      // Both accepted ids go through their setters, so the value is registered, flagged and
      // rebound; other ids return false.
      if (70 == variableId) {
         this.setListViewModel((TyreListPresenter) variable);
         return true;
      } else if (37 == variableId) {
         this.setFilterState((FilterState) variable);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void setFilterState(FilterState filterState) {
      // Slot 1 registration sends this state's property changes to onChangeFilterState.
      this.updateRegistration(1, filterState);
      this.filterState = filterState;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(37);
      this.requestRebind();
   }

   @Override
   public final void setListViewModel(TyreListPresenter listViewModel) {
      // Slot 0 registration sends presenter property changes through onChangeListViewModel to
      // markDirtyFor.
      this.updateRegistration(0, listViewModel);
      this.listViewModel = listViewModel;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(70);
      this.requestRebind();
   }

   /**
    * Turns a presenter field id into a bit: 0→1, 68→4, 78→8, 74→16 and 77→32; unknown ids return
    * false. Example: field 74 sets bit 16, which lies only in mask 0x91, so the next pass updates
    * just the spinner selection.
    */
   public final boolean markDirtyFor(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }

      if (fieldId == 68) {
         synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }

      if (fieldId == 78) {
         synchronized (this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      }

      if (fieldId == 74) {
         synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
         }
      }

      if (fieldId == 77) {
         synchronized (this) {
            this.mDirtyFlags |= 0x20L;
            return true;
         }
      }

      return false;
   }
}
