/*
 * Binds an empty-result layout to a TyreListPresenter: the title text depends on the presenter's
 * hasMore flag, and a footer button is shown only when hasMore is true. Setting the presenter, or
 * a presenter property change routed through onFieldChange and markDirtyFor, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits and
 * updates only the views they cover. All reads and writes of the flags happen under the instance
 * lock.
 */
package app.databinding;

import ag.saitow.tyres.android.views.EmptyRecyclerView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import binding.BindingAdapters;
import binding.BindingUtil;
import binding.Bindable;
import app.search.FilterState;
import app.search.TyreListPresenter;

public final class EmptyListBinding extends ListBindingBase {
   /**
    * Maps view ids to slot indexes in the 10-slot array that mapBindings fills; the ids listed
    * here take slots 3 to 9.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Bit set of pending updates: 1 means the presenter was replaced or its field 0 changed, 2
    * means filter state field 0, 4 means presenter field 52, and 8 means first bind. Every bit is
    * set until the constructor narrows it to 8.
    */
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(2131296497, 3);
      sViewsWithIds.put(2131297161, 4);
      sViewsWithIds.put(2131297044, 5);
      sViewsWithIds.put(2131296805, 6);
      sViewsWithIds.put(2131296672, 7);
      sViewsWithIds.put(2131296475, 8);
      sViewsWithIds.put(2131297361, 9);
   }

   public EmptyListBinding(View view) {
      this(view, BindingUtil.mapBindings(view, 10, sViewsWithIds));
   }

   // Receives the views resolved from the layout so they can be handed to the superclass.
   private EmptyListBinding(View view, Object[] bindings) {
      // This layout has no icon, item list, spinner or subtitle, so those base fields stay null;
      // its footer button is also the primary button that opens the filters.
      super(view, (Button) bindings[2], null, null, (EmptyRecyclerView) bindings[5], null, (SwipeRefreshLayout) bindings[4], (TextView) bindings[1], (Button) bindings[2], null);
      ((FrameLayout) bindings[0]).setTag(null);
      this.titleText.setTag(null);
      this.footerButton.setTag(null);
      this.setRootTag(view);
      // Seeds only the first-bind bit, so the first executeBindings pass fills the title and
      // footer even before a presenter is set.
      synchronized (this) {
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   /**
    * Only field 0 is handled, and it sets bit 2. Any other field id returns false, so that change
    * is not counted.
    */
   private boolean onChangeFilterState(FilterState filterState, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 2;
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
      long dirtyFlags;
      synchronized (this) {
         // Copying and clearing in one locked step means bits set by a change that arrives during
         // this pass are kept for the next pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0;
      }

      TyreListPresenter presenter = this.listViewModel;
      int footerVisibility = 0;
      // 13 covers bits 1, 4 and 8: a new presenter, a change to its field 52, or the first bind.
      long changed = dirtyFlags & 13;
      String title;
      if (changed != 0) {
         boolean hasMore;
         if (presenter != null) {
            // A missing presenter counts as having no more results.
            hasMore = presenter.hasMore;
         } else {
            hasMore = false;
         }

         if (changed != 0) {
            if (hasMore) {
               // These branch bits go into the local copy only and are never written back to
               // mDirtyFlags.
               dirtyFlags |= 160;
            } else {
               dirtyFlags |= 80;
            }
         }

         // Example: hasMore true picks the first string and leaves the footer at 0 (VISIBLE);
         // false picks the second string and sets 8 (GONE).
         title = this.titleText.getResources().getString(hasMore ? 2131886840 : 2131886916);
         if (!hasMore) {
            footerVisibility = 8;
         }
      } else {
         title = null;
      }

      if ((dirtyFlags & 13) != 0) {
         BindingAdapters.setText(this.titleText, title);
         this.footerButton.setVisibility(footerVisibility);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Returns true while any bit, including the first-bind bit, is still waiting for
         // executeBindings.
         return this.mDirtyFlags != 0;
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // Slot 0 is the presenter registered in setListViewModel; slot 1 is the filter state.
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
      if (70 == variableId) {
         this.setListViewModel((TyreListPresenter) variable);
         return true;
      } else if (37 != variableId) {
         return false;
      } else {
         this.filterState = (FilterState) variable;
         return true;
      }
   }

   @Override
   public final void setFilterState(FilterState filterState) {
      this.filterState = filterState;
   }

   @Override
   public final void setListViewModel(TyreListPresenter listViewModel) {
      // Registering at slot 0 makes later property changes of this presenter arrive in
      // onFieldChange with localFieldId 0.
      this.updateRegistration(0, listViewModel);
      this.listViewModel = listViewModel;
      synchronized (this) {
         this.mDirtyFlags |= 1;
      }

      this.notifyPropertyChanged(70);
      this.requestRebind();
   }

   /**
    * Maps a presenter field id to a dirty bit: 0 gives 1 and 52 gives 4; any other id returns
    * false and marks nothing. Example: fieldId 52 sets bit 4, so the next pass rereads hasMore.
    */
   public final boolean markDirtyFor(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }

      if (fieldId == 52) {
         synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }

      return false;
   }
}
