/*
 * Binds a checkout summary layout to a PremiumSavingsViewModel and switches between a savings view
 * and a plain view on its showSavings flag. setViewState registers the model and flags it, and the
 * model's property changes come back through onFieldChange and onChangeViewState. executeBindings
 * snapshots and clears mDirtyFlags, then sets the title and the visibility of the button, image,
 * subtitle and price together.
 */
package app.databinding;

import ag.saitow.tyres.android.base.views.LoadingButton;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import binding.BindingAdapters;
import binding.BindingUtil;
import binding.Bindable;
import app.premium.PremiumSavingsViewModel;

public final class SummaryBinding extends CheckoutBinding {
   /**
    * Maps view ids to slots 6 to 21 of the 22-slot array built by mapBindings.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Bits: 1 means the model was replaced or its field 0 changed, 2 means model field 65, and 4
    * means first bind. Every bit is set until the constructor seeds 4.
    */
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(2131296553, 6);
      sViewsWithIds.put(2131296768, 7);
      sViewsWithIds.put(2131297346, 8);
      sViewsWithIds.put(2131296491, 9);
      sViewsWithIds.put(2131296766, 10);
      sViewsWithIds.put(2131296765, 11);
      sViewsWithIds.put(2131296767, 12);
      sViewsWithIds.put(2131296770, 13);
      sViewsWithIds.put(2131297348, 14);
      sViewsWithIds.put(2131297347, 15);
      sViewsWithIds.put(2131297349, 16);
      sViewsWithIds.put(2131297350, 17);
      sViewsWithIds.put(2131296398, 18);
      sViewsWithIds.put(2131296552, 19);
      sViewsWithIds.put(2131297341, 20);
      sViewsWithIds.put(2131296490, 21);
   }

   public SummaryBinding(View view) {
      this(view, BindingUtil.mapBindings(view, 22, sViewsWithIds));
   }

   // Receives the views resolved from the layout so they can be handed to the superclass.
   private SummaryBinding(View view, Object[] bindings) {
      // Slots 1 to 5 are the views this class updates; the scroll root in slot 0 only has its tag
      // cleared.
      super(view, (LoadingButton) bindings[3], (Button) bindings[18], (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[5]);
      this.primaryButton.setTag(null);
      this.image.setTag(null);
      ((NestedScrollView) bindings[0]).setTag(null);
      this.titleText.setTag(null);
      this.subtitleText.setTag(null);
      this.priceText.setTag(null);
      this.setRootTag(view);
      synchronized (this) {
         // Seeding the first-bind bit makes the first pass apply the showSavings-false state when
         // no model is set yet.
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   /**
    * Field 0 sets bit 1 and field 65 sets bit 2, and both fall in mask 7, so either one redraws
    * every bound view. Other ids return false.
    */
   private boolean onChangeViewState(PremiumSavingsViewModel model, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else {
         if (fieldId == 65) {
            synchronized (this) {
               this.mDirtyFlags |= 2L;
            }

            return true;
         }

         return false;
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Snapshotting and clearing under the lock keeps concurrent changes for the next pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      PremiumSavingsViewModel model = this.viewState;
      int buttonVisibility = 0;
      // 7 covers every bit, so any pending change recomputes all values from showSavings; a null
      // model counts as false.
      long changed = dirtyFlags & 7L;
      int savingsVisibility;
      int subtitleVisibility;
      String title;
      if (changed != 0L) {
         boolean showSavings;
         if (model != null) {
            showSavings = model.showSavings;
         } else {
            showSavings = false;
         }

         if (changed != 0L) {
            if (showSavings) {
               // These branch bits are kept in the local copy only.
               dirtyFlags |= 1360L;
            } else {
               dirtyFlags |= 680L;
            }
         }

         // Example: showSavings true gives image and price 0 (VISIBLE), subtitle 8 (GONE), button
         // 4 (INVISIBLE) and the first title string. False gives image and price 4, subtitle and
         // button 0, and the second string.
         if (showSavings) {
            savingsVisibility = 0;
         } else {
            savingsVisibility = 4;
         }

         if (showSavings) {
            subtitleVisibility = 8;
         } else {
            subtitleVisibility = 0;
         }

         title = this.titleText.getResources().getString(showSavings ? 2131886810 : 2131886809);
         if (showSavings) {
            buttonVisibility = 4;
         }
      } else {
         title = null;
         savingsVisibility = 0;
         subtitleVisibility = 0;
      }

      if ((dirtyFlags & 7L) != 0L) {
         this.primaryButton.setVisibility(buttonVisibility);
         this.image.setVisibility(savingsVisibility);
         BindingAdapters.setText(this.titleText, title);
         this.subtitleText.setVisibility(subtitleVisibility);
         this.priceText.setVisibility(savingsVisibility);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // Only slot 0, the model registered in setViewState, is observed.
      if (localFieldId != 0) {
         return false;
      } else {
         return this.onChangeViewState((PremiumSavingsViewModel) object, fieldId);
      }
   }

   @Override
   public final boolean setVariable(int variableId, Bindable variable) {
      // 66 is the only variable id accepted; any other returns false.
      if (66 == variableId) {
         this.setViewState((PremiumSavingsViewModel) variable);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void setViewState(PremiumSavingsViewModel model) {
      // Registering at slot 0 sends this model's property changes into onChangeViewState.
      this.updateRegistration(0, model);
      this.viewState = model;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(66);
      this.requestRebind();
   }
}
