/*
 * Binds two observable objects, a TyreDetailState held as spec and a TyreOffer held as tyre, to
 * the views of one tyre-offer layout, writing their text, images, visibility, tags and alpha. Each
 * change is recorded as a bit in the dirtyFlags word: the setters and the field-change callbacks
 * set bits under the instance lock and then request a rebind. executeBindings later takes a
 * snapshot of the flags, clears them, and rewrites only the views whose masks match. The
 * constructor seeds bit 0x8000 so that the first pass writes every view, even before spec or tyre
 * is set.
 */
package app.databinding;

import ag.saitow.tyres.android.views.AmountSelector;
import ag.saitow.tyres.android.views.SquareImageView;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.search.TyreDetailState;
import binding.Bindable;
import binding.BindingUtil;
import binding.BindingAdapters;
import zensalor.TyreOffer;

/**
 * Layout of the low bits of dirtyFlags: 0x1 is a whole-spec change and 0x2 a whole-tyre change.
 * Bits 0x4 through 0x200 are single spec fields and 0x400 through 0x4000 are single tyre fields.
 * 0x8000 forces a full pass. Every view-update mask in executeBindings is built from these sixteen
 * bits.
 */
public final class TyreOfferBinding extends BaseBinding2 {
   // View ids without binding expressions, mapped to their slot in the bindings array
   public static final SparseIntArray viewIndexById = new SparseIntArray();
   /**
    * Starts at -1 but is overwritten with 0x8000 in the constructor; it is read and written only
    * inside synchronized(this) blocks.
    */
   public long dirtyFlags = -1L;
   public long dirtyFlagsExt = -1L;

   static {
      // Assigns slots 39 to 68 of the bindings array to layout views that carry no bound value,
      // keyed by view id. Slots 0 to 38 hold the views that executeBindings writes to.
      viewIndexById.put(2131297161, 39);
      viewIndexById.put(2131296760, 40);
      viewIndexById.put(2131296661, 41);
      viewIndexById.put(2131297374, 42);
      viewIndexById.put(2131297353, 43);
      viewIndexById.put(2131297287, 44);
      viewIndexById.put(2131297288, 45);
      viewIndexById.put(2131297279, 46);
      viewIndexById.put(2131297375, 47);
      viewIndexById.put(2131296748, 48);
      viewIndexById.put(2131296783, 49);
      viewIndexById.put(2131296777, 50);
      viewIndexById.put(2131297387, 51);
      viewIndexById.put(2131297260, 52);
      viewIndexById.put(2131296809, 53);
      viewIndexById.put(2131296346, 54);
      viewIndexById.put(2131296746, 55);
      viewIndexById.put(2131297029, 56);
      viewIndexById.put(2131297294, 57);
      viewIndexById.put(2131297301, 58);
      viewIndexById.put(2131297302, 59);
      viewIndexById.put(2131297303, 60);
      viewIndexById.put(2131297304, 61);
      viewIndexById.put(2131297290, 62);
      viewIndexById.put(2131297291, 63);
      viewIndexById.put(2131296479, 64);
      viewIndexById.put(2131296930, 65);
      viewIndexById.put(2131296810, 66);
      viewIndexById.put(2131297365, 67);
      viewIndexById.put(2131297388, 68);
   }

   public TyreOfferBinding(View root) {
      // 69 is the array length, one more than the highest slot, 68, used in viewIndexById.
      this(root, BindingUtil.mapBindings(root, 69, viewIndexById));
   }

   private TyreOfferBinding(View root, Object[] bindings) {
      // The base class receives the bound views in its own parameter order, including two (slots
      // 59 and 61) that come from the id map rather than the bound range.
      super(root, (TextView)bindings[38], (Button)bindings[11], (ImageView)bindings[2], (ImageView)bindings[8], (ImageView)bindings[12], (ImageView)bindings[14], (ImageView)bindings[16], (ImageView)bindings[4], (SquareImageView)bindings[1], (ImageView)bindings[3], (TextView)bindings[37], (TextView)bindings[33], (TextView)bindings[18], (TextView)bindings[26], (TextView)bindings[25], (TextView)bindings[27], (TextView)bindings[24], (TextView)bindings[22], (TextView)bindings[23], (TextView)bindings[34], (TextView)bindings[21], (TextView)bindings[32], (TextView)bindings[19], (TextView)bindings[31], (TextView)bindings[29], (TextView)bindings[30], (TextView)bindings[20], (TextView)bindings[36], (TextView)bindings[28], (TextView)bindings[35], (View)bindings[0], (RelativeLayout)bindings[9], null, (TextView)bindings[13], (TextView)bindings[10], (TextView)bindings[5], (TextView)bindings[17], (TextView)bindings[59], (TextView)bindings[61], (TextView)bindings[15], (TextView)bindings[7], (TextView)bindings[6]);
      AmountSelector amountSelector = (AmountSelector)bindings[54];
      TextView anonymousLabel = (TextView)bindings[38];
      Button actionButton = (Button)bindings[11];
      ConstraintLayout constraintLayoutAt64 = (ConstraintLayout)bindings[64];
      GridLayout gridLayout = (GridLayout)bindings[41];
      ImageView gripIcon = (ImageView)bindings[2];
      ImageView tyreIcon = (ImageView)bindings[8];
      ImageView flagIcon = (ImageView)bindings[12];
      ImageView imageViewAt55 = (ImageView)bindings[55];
      ImageView imageViewAt48 = (ImageView)bindings[48];
      ImageView imageViewAt40 = (ImageView)bindings[40];
      ImageView premiumIcon = (ImageView)bindings[14];
      ImageView imageViewAt50 = (ImageView)bindings[50];
      ImageView shippingIcon = (ImageView)bindings[16];
      ImageView winterIcon = (ImageView)bindings[4];
      SquareImageView tyreImage = (SquareImageView)bindings[1];
      ImageView typeIcon = (ImageView)bindings[3];
      ImageView imageViewAt49 = (ImageView)bindings[49];
      LinearLayout linearLayoutAt53 = (LinearLayout)bindings[53];
      LinearLayout linearLayoutAt66 = (LinearLayout)bindings[66];
      TextView distributorLabel = (TextView)bindings[37];
      NestedScrollView scrollView = (NestedScrollView)bindings[65];
      TextView paymentLabel3 = (TextView)bindings[33];
      TextView shippingLabel6 = (TextView)bindings[18];
      TextView shippingLabel4 = (TextView)bindings[26];
      TextView shippingLabel5 = (TextView)bindings[25];
      TextView shippingLabel3 = (TextView)bindings[27];
      TextView shippingLabel7 = (TextView)bindings[24];
      TextView shippingLabel9 = (TextView)bindings[22];
      TextView shippingLabel8 = (TextView)bindings[23];
      TextView paymentLabel7 = (TextView)bindings[34];
      TextView liveLabel = (TextView)bindings[21];
      TextView paymentLabel2 = (TextView)bindings[32];
      TextView professionalLabel = (TextView)bindings[19];
      TextView extraLabel1 = (TextView)bindings[31];
      TextView extraLabel2 = (TextView)bindings[29];
      TextView extraLabel3 = (TextView)bindings[30];
      TextView checkedLabel = (TextView)bindings[20];
      TextView recyclingLabel = (TextView)bindings[36];
      TextView shippingLabel2 = (TextView)bindings[28];
      TextView paymentLabel1 = (TextView)bindings[35];
      View rootLayout = (View)bindings[0];
      RelativeLayout displayNameContainer = (RelativeLayout)bindings[9];
      RelativeLayout relativeLayoutAt56 = (RelativeLayout)bindings[56];
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)bindings[39];
      TextView textViewAt46 = (TextView)bindings[46];
      TextView textViewAt44 = (TextView)bindings[44];
      TextView textViewAt45 = (TextView)bindings[45];
      TextView textViewAt62 = (TextView)bindings[62];
      TextView textViewAt63 = (TextView)bindings[63];
      TextView displayNameLabel = (TextView)bindings[13];
      TextView textViewAt57 = (TextView)bindings[57];
      TextView ekPriceLabel = (TextView)bindings[10];
      TextView energyText = (TextView)bindings[5];
      TextView deliveryLabel = (TextView)bindings[17];
      TextView textViewAt58 = (TextView)bindings[58];
      TextView textViewAt59 = (TextView)bindings[59];
      TextView textViewAt60 = (TextView)bindings[60];
      TextView textViewAt61 = (TextView)bindings[61];
      TextView stockLabel = (TextView)bindings[15];
      TextView textViewAt52 = (TextView)bindings[52];
      TextView textViewAt43 = (TextView)bindings[43];
      TextView wetGripText = (TextView)bindings[7];
      TextView textViewAt67 = (TextView)bindings[67];
      TextView noiseText = (TextView)bindings[6];
      ConstraintLayout constraintLayoutAt47 = (ConstraintLayout)bindings[47];
      RelativeLayout relativeLayoutAt42 = (RelativeLayout)bindings[42];
      View viewAt68 = (View)bindings[68];
      View viewAt51 = (View)bindings[51];
      // Clears the tag of each bound view before the first pass; executeBindings later stores a 0
      // or 1 Integer in the tag of most of these labels.
      this.anonymousLabel.setTag((Object)null);
      this.actionButton.setTag((Object)null);
      this.gripIcon.setTag((Object)null);
      this.tyreIcon.setTag((Object)null);
      this.flagIcon.setTag((Object)null);
      this.premiumIcon.setTag((Object)null);
      this.shippingIcon.setTag((Object)null);
      this.winterIcon.setTag((Object)null);
      this.tyreImage.setTag((Object)null);
      this.typeIcon.setTag((Object)null);
      this.distributorLabel.setTag((Object)null);
      this.paymentLabel3.setTag((Object)null);
      this.shippingLabel6.setTag((Object)null);
      this.shippingLabel4.setTag((Object)null);
      this.shippingLabel5.setTag((Object)null);
      this.shippingLabel3.setTag((Object)null);
      this.shippingLabel7.setTag((Object)null);
      this.shippingLabel9.setTag((Object)null);
      this.shippingLabel8.setTag((Object)null);
      this.paymentLabel7.setTag((Object)null);
      this.liveLabel.setTag((Object)null);
      this.paymentLabel2.setTag((Object)null);
      this.professionalLabel.setTag((Object)null);
      this.extraLabel1.setTag((Object)null);
      this.extraLabel2.setTag((Object)null);
      this.extraLabel3.setTag((Object)null);
      this.checkedLabel.setTag((Object)null);
      this.recyclingLabel.setTag((Object)null);
      this.shippingLabel2.setTag((Object)null);
      this.paymentLabel1.setTag((Object)null);
      this.rootLayout.setTag((Object)null);
      this.displayNameContainer.setTag((Object)null);
      this.displayNameLabel.setTag((Object)null);
      this.ekPriceLabel.setTag((Object)null);
      this.energyText.setTag((Object)null);
      this.deliveryLabel.setTag((Object)null);
      this.stockLabel.setTag((Object)null);
      this.wetGripText.setTag((Object)null);
      this.noiseText.setTag((Object)null);
      this.setRootTag(root);
      synchronized(this) {
         // Bit 0x8000 is the "bind everything" flag. Every mask tested in executeBindings includes
         // it, so the first pass applies all values whether or not spec or tyre has
         // been set.
         this.dirtyFlags = 32768L;
         // The extension word starts empty; it is only used as a local scratch copy inside
         // executeBindings.
         this.dirtyFlagsExt = 0L;
      }
      // Schedules the pass that consumes the 0x8000 bit just set.
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlagsExt;
      long dirtyFlags;
      // Copies and zeroes both flag words under the lock, so that a change arriving while the
      // views are being written sets its bit for the next pass instead of being lost.
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
         dirtyFlagsExt = this.dirtyFlagsExt;
         this.dirtyFlagsExt = 0L;
      }
      // Reads both bound objects once into locals, so that the whole pass works on one reference
      // of each even if a setter runs at the same time.
      TyreDetailState spec = this.spec;
      TyreOffer tyre = this.tyre;
      String noText = null;
      String title;
      String name;
      String secondary;
      String extraImage;
      int labelState;
      int modeVisibility;
      int iconState;
      String image;
      // Each bit of the dirty flags marks a bound value that has to be applied again
      if((0x83fdL & dirtyFlags) != 0L) {
         // Each spec value is reread only when its own field bit, the whole-spec bit 0x1 or 0x8000
         // is set. For example, a spec change with field id 31 sets 0x40, which passes 0x8041, so
         // only name is refreshed and the other spec values keep their defaults.
         if((dirtyFlags & 0x8041L) != 0L && spec != null) {
            name = spec.name;
         } else {
            name = null;
         }
         if((dirtyFlags & 0x8101L) != 0L && spec != null) {
            secondary = spec.secondaryText;
         } else {
            secondary = null;
         }
         if((dirtyFlags & 0x8005L) != 0L && spec != null) {
            image = spec.image;
         } else {
            image = null;
         }
         if((dirtyFlags & 0x8201L) != 0L && spec != null) {
            iconState = spec.iconState;
         } else {
            iconState = 0;
         }
         if((dirtyFlags & 0x8011L) != 0L && spec != null) {
            extraImage = spec.extraImage;
         } else {
            extraImage = null;
         }
         // The mode check runs only when bit 0x20, 0x1 or 0x8000 is set, and the same mask later
         // gates the write to winterIcon.
         long modeDirty = dirtyFlags & 0x8021L;
         if(modeDirty != 0L) {
            int singleMode;
            // Only mode 1 shows the indicator. Any other value, including a null spec read
            // as 0, hides it with View.GONE (8).
            if((spec != null ? spec.mode : 0) == 1) {
               singleMode = 1;
            } else {
               singleMode = 0;
            }
            if(modeDirty != 0L) {
               // Records the branch taken in a high bit of the local copy; like every bit ORed
               // into the local words during this pass, it lies above 0xffff and reopens no
               // view-update mask.
               dirtyFlags |= singleMode != 0 ? 2097152L : 1048576L;
            }
            if(singleMode == 0) {
               modeVisibility = 8;
            } else {
               modeVisibility = 0;
            }
         } else {
            modeVisibility = 0;
         }
         if((dirtyFlags & 0x8081L) != 0L && spec != null) {
            title = spec.title;
         } else {
            title = null;
         }
         if((dirtyFlags & 0x8009L) != 0L && spec != null) {
            labelState = spec.labelState;
         } else {
            labelState = 0;
         }
      } else {
         // These defaults are never written to a view. Every spec-driven write below tests a mask
         // that lies inside 0x83fd, so with no spec bit set none of those writes run.
         image = null;
         title = null;
         name = null;
         secondary = null;
         extraImage = null;
         modeVisibility = 0;
         labelState = 0;
         iconState = 0;
      }
      // Stays 0 unless the status bit check below runs, and the alpha write is gated by the same
      // mask.
      float buttonAlpha = 0.0F;
      int hasFeature3;
      int hasOption3;
      int hasFeature4;
      int hasFeature5;
      int hasOption1;
      int hasFeature9;
      int hasFeature7;
      int professional;
      int hasFeature2;
      int recycling;
      int hasFeature6;
      int buyable;
      int hasOption2;
      int checkedVisibility;
      int live;
      int checked;
      int distributor;
      int hasOption7;
      int hasFeature8;
      int flaggedVisibility;
      int amount;
      String description;
      int highlightVisibility;
      int option1Visibility;
      int recyclingVisibility;
      int feature2Visibility;
      int option2Visibility;
      int buyVisibility;
      String info;
      int thirdHiddenVisibility;
      int firstHiddenVisibility;
      int liveVisibility;
      int feature6Visibility;
      int amountAboveLimit;
      int subtitleVisibility;
      int feature5Visibility;
      int professionalVisibility;
      int option7Visibility;
      int feature3Visibility;
      int distributorVisibility;
      String subtitle;
      int iconResource;
      Drawable offerDrawable;
      int option3Visibility;
      int feature4Visibility;
      int secondHiddenVisibility;
      int feature8Visibility;
      int feature9Visibility;
      int feature7Visibility;
      // 0xfc02 is the union of the whole-tyre bit, the five single-field tyre bits 0x400 to
      // 0x4000, and 0x8000, so this block runs for any tyre change.
      if((dirtyFlags & 0xfc02L) != 0L) {
         // The flag-derived labels, icons, subtitle and info are recomputed only on a whole-tyre
         // change (bit 0x2) or a full pass. A single-field tyre change such as 0x400 skips this
         // part.
         long offerDirty = dirtyFlags & 0x8002L;
         if(offerDirty != 0L) {
            boolean highlighted;
            if(tyre != null) {
               hasFeature3 = tyre.hasFeature(3) ? 1 : 0;
               hasOption3 = tyre.hasOption(3) ? 1 : 0;
               // The attribute flags come from plain string membership tests on tyre.attributes,
               // while the numbered features and options come from hasFeature and hasOption.
               distributor = tyre.attributes.contains("marketplace_distributor") ? 1 : 0;
               live = tyre.attributes.contains("is_live") ? 1 : 0;
               checked = tyre.attributes.contains("is_checked") ? 1 : 0;
               hasFeature9 = tyre.hasFeature(9) ? 1 : 0;
               hasFeature4 = tyre.hasFeature(4) ? 1 : 0;
               hasFeature8 = tyre.hasFeature(8) ? 1 : 0;
               // subtitle and info need a Context, taken from the root view of this binding.
               subtitle = tyre.getSubtitle(getRoot().getContext());
               iconResource = tyre.getIconResource();
               info = tyre.getInfo(getRoot().getContext());
               hasFeature5 = tyre.hasFeature(5) ? 1 : 0;
               hasOption1 = tyre.hasOption(1) ? 1 : 0;
               professional = tyre.attributes.contains("is_professional") ? 1 : 0;
               hasFeature7 = tyre.hasFeature(7) ? 1 : 0;
               recycling = tyre.attributes.contains("tyre_recycling") ? 1 : 0;
               hasFeature2 = tyre.hasFeature(2) ? 1 : 0;
               hasOption7 = tyre.hasOption(7) ? 1 : 0;
               highlighted = tyre.isHighlighted();
               hasFeature6 = tyre.hasFeature(6) ? 1 : 0;
               hasOption2 = tyre.hasOption(2) ? 1 : 0;
               buyable = tyre.isBuyable() ? 1 : 0;
            } else {
               subtitle = null;
               info = null;
               hasOption7 = 0;
               hasFeature8 = 0;
               hasFeature3 = 0;
               hasFeature4 = 0;
               hasOption3 = 0;
               distributor = 0;
               live = 0;
               checked = 0;
               hasOption2 = 0;
               iconResource = 0;
               hasFeature5 = 0;
               hasOption1 = 0;
               hasFeature9 = 0;
               hasFeature7 = 0;
               highlighted = false;
               professional = 0;
               hasFeature2 = 0;
               buyable = 0;
               recycling = 0;
               hasFeature6 = 0;
            }
            if(offerDirty != 0L) {
               dirtyFlags |= 0x100000010000000L;
            }
            // The bit pairs ORed in below record which way each flag went. The only one read later
            // in this pass is extension bit 0x400000000, which is set only by the amount check.
            if((dirtyFlags & 0x8002L) != 0L) {
               if(hasFeature3 != 0) {
                  dirtyFlags |= 0x8000000L;
                  dirtyFlagsExt |= 0x20000000000L;
               } else {
                  dirtyFlags |= 0x4000000L;
                  dirtyFlagsExt |= 0x10000000000L;
               }
            }
            if((dirtyFlags & 0x8002L) != 0L) {
               if(hasOption3 != 0) {
                  dirtyFlags |= 0x200000000000L;
                  dirtyFlagsExt |= 0x20000L;
               } else {
                  dirtyFlags |= 0x100000000000L;
                  dirtyFlagsExt |= 0x10000L;
               }
            }
            if((dirtyFlags & 0x8002L) != 0L) {
               if(distributor != 0) {
                  dirtyFlags |= 0x2000000000000000L;
                  dirtyFlagsExt |= 0x80000000L;
               } else {
                  dirtyFlags |= 0x1000000000000000L;
                  dirtyFlagsExt |= 0x40000000L;
               }
            }
            long liveDirty = dirtyFlags & 0x8002L;
            if(liveDirty != 0L) {
               dirtyFlagsExt |= live != 0 ? 35184374185984L : 17592187092992L;
            }
            if(liveDirty != 0L) {
               if(checked != 0) {
                  dirtyFlags |= 0x20000000000L;
                  dirtyFlagsExt |= 0x800000000000L;
               } else {
                  dirtyFlags |= 0x10000000000L;
                  dirtyFlagsExt |= 0x400000000000L;
               }
            }
            if((dirtyFlags & 0x8002L) != 0L) {
               dirtyFlags |= hasFeature9 != 0 ? 687194767360L : 343597383680L;
            }
            if((dirtyFlags & 0x8002L) != 0L) {
               long extBits;
               if(hasFeature4 != 0) {
                  dirtyFlags |= 0x80000000000000L;
                  extBits = 137438953472L;
               } else {
                  dirtyFlags |= 0x40000000000000L;
                  extBits = 68719476736L;
               }
               dirtyFlagsExt |= extBits;
            }
            if((dirtyFlags & 0x8002L) != 0L) {
               long extBits;
               if(hasFeature8 != 0) {
                  dirtyFlags |= 0x20000L;
                  extBits = 32L;
               } else {
                  dirtyFlags |= 0x10000L;
                  extBits = 16L;
               }
               dirtyFlagsExt |= extBits;
            }
            if((dirtyFlags & 0x8002L) != 0L) {
               long extBits;
               if(hasFeature5 != 0) {
                  dirtyFlags |= 0x800000000000000L;
                  extBits = 536870912L;
               } else {
                  dirtyFlags |= 0x400000000000000L;
                  extBits = 268435456L;
               }
               dirtyFlagsExt |= extBits;
            }
            if((dirtyFlags & 0x8002L) != 0L) {
               long extBits;
               if(hasOption1 != 0) {
                  dirtyFlags |= 0x800000000L;
                  extBits = 549755813888L;
               } else {
                  dirtyFlags |= 0x400000000L;
                  extBits = 274877906944L;
               }
               dirtyFlagsExt |= extBits;
            }
            long professionalDirty = dirtyFlags & 0x8002L;
            if(professionalDirty != 0L) {
               dirtyFlagsExt |= professional != 0 ? 8796093022720L : 4398046511360L;
            }
            if(professionalDirty != 0L) {
               long extBits;
               if(hasFeature7 != 0) {
                  dirtyFlags |= 0x8000000000000L;
                  extBits = 8L;
               } else {
                  dirtyFlags |= 0x4000000000000L;
                  extBits = 4L;
               }
               dirtyFlagsExt |= extBits;
            }
            if((dirtyFlags & 0x8002L) != 0L) {
               dirtyFlags |= 0x40000000L;
               dirtyFlagsExt |= 0x400L;
            }
            if((dirtyFlags & 0x8002L) != 0L) {
               dirtyFlags |= recycling != 0 ? 562949953945600L : 281474976972800L;
            }
            if((dirtyFlags & 0x8002L) != 0L) {
               dirtyFlags |= 0x40000000000L;
               dirtyFlagsExt |= 0x4000000L;
            }
            if((dirtyFlags & 0x8002L) != 0L) {
               long extBits;
               if(hasFeature2 != 0) {
                  dirtyFlags |= 0x800000000000L;
                  extBits = 32768L;
               } else {
                  dirtyFlags |= 0x400000000000L;
                  extBits = 16384L;
               }
               dirtyFlagsExt |= extBits;
            }
            long option7Dirty = dirtyFlags & 0x8002L;
            if(option7Dirty != 0L) {
               dirtyFlagsExt |= hasOption7 != 0 ? 130L : 65L;
            }
            if(option7Dirty != 0L) {
               if(highlighted) {
                  dirtyFlags |= 0x2000000L;
               } else {
                  dirtyFlags |= 0x1000000L;
               }
            }
            if((dirtyFlags & 0x8002L) != 0L) {
               if(hasFeature6 != 0) {
                  dirtyFlags |= 0x8000000000000000L;
                  dirtyFlagsExt |= 0x2000000L;
               } else {
                  dirtyFlags |= 0x4000000000000000L;
                  dirtyFlagsExt |= 0x1000000L;
               }
            }
            if((dirtyFlags & 0x8002L) != 0L) {
               long optionBits;
               if(hasOption2 != 0) {
                  optionBits = 8589934592L;
               } else {
                  optionBits = 4294967296L;
               }
               dirtyFlags |= optionBits;
               dirtyFlagsExt |= optionBits;
            }
            if((dirtyFlags & 0x8002L) != 0L) {
               if(buyable != 0) {
                  dirtyFlags |= 0x20000000000000L;
                  dirtyFlagsExt |= 0x800000L;
               } else {
                  dirtyFlags |= 0x10000000000000L;
                  dirtyFlagsExt |= 0x400000L;
               }
            }
            // Visibility values follow the View constants: 0 is VISIBLE and 8 is GONE. For
            // example, hasFeature(3) returning true gives feature3Visibility 0.
            feature3Visibility = hasFeature3 != 0 ? 0 : 8;
            option3Visibility = hasOption3 != 0 ? 0 : 8;
            distributorVisibility = distributor != 0 ? 0 : 8;
            if(live != 0) {
               liveVisibility = 0;
            } else {
               liveVisibility = 8;
            }
            checkedVisibility = checked != 0 ? 0 : 8;
            if(hasFeature9 != 0) {
               feature9Visibility = 0;
            } else {
               feature9Visibility = 8;
            }
            feature4Visibility = hasFeature4 != 0 ? 0 : 8;
            if(hasFeature8 != 0) {
               feature8Visibility = 0;
            } else {
               feature8Visibility = 8;
            }
            if(hasFeature5 != 0) {
               feature5Visibility = 0;
            } else {
               feature5Visibility = 8;
            }
            if(hasOption1 != 0) {
               option1Visibility = 0;
            } else {
               option1Visibility = 8;
            }
            if(professional != 0) {
               professionalVisibility = 0;
            } else {
               professionalVisibility = 8;
            }
            if(hasFeature7 != 0) {
               feature7Visibility = 0;
            } else {
               feature7Visibility = 8;
            }
            if(recycling != 0) {
               recyclingVisibility = 0;
            } else {
               recyclingVisibility = 8;
            }
            if(hasFeature2 != 0) {
               feature2Visibility = 0;
            } else {
               feature2Visibility = 8;
            }
            if(hasOption7 != 0) {
               option7Visibility = 0;
            } else {
               option7Visibility = 8;
            }
            if(highlighted) {
               highlightVisibility = 0;
            } else {
               highlightVisibility = 8;
            }
            if(hasFeature6 != 0) {
               feature6Visibility = 0;
            } else {
               feature6Visibility = 8;
            }
            if(hasOption2 != 0) {
               option2Visibility = 0;
            } else {
               option2Visibility = 8;
            }
            if(buyable != 0) {
               buyVisibility = 0;
            } else {
               buyVisibility = 8;
            }
            int hasSubtitle;
            // A null subtitle counts as length 0, so both null and "" give hasSubtitle 0.
            if((subtitle != null ? subtitle.length() : 0) > 0) {
               hasSubtitle = 1;
            } else {
               hasSubtitle = 0;
            }
            if((dirtyFlags & 0x8002L) != 0L) {
               dirtyFlagsExt |= hasSubtitle != 0 ? 524288L : 262144L;
            }
            if(hasSubtitle != 0) {
               subtitleVisibility = 0;
            } else {
               // 4 is INVISIBLE, so an empty subtitle hides its container but keeps the space it
               // takes in the layout.
               subtitleVisibility = 4;
            }
            // After every whole-tyre pass the three extra labels are GONE, and their tags are
            // written as 0 further down.
            secondHiddenVisibility = 8;
            thirdHiddenVisibility = 8;
            firstHiddenVisibility = 8;
         } else {
            // This branch runs when only single-field tyre bits are set. Its zero visibilities are
            // never applied, because all of these values are written only under the 0x8002 gate.
            subtitle = null;
            info = null;
            thirdHiddenVisibility = 0;
            firstHiddenVisibility = 0;
            hasOption7 = 0;
            hasFeature3 = 0;
            hasFeature4 = 0;
            hasOption3 = 0;
            hasFeature8 = 0;
            secondHiddenVisibility = 0;
            distributor = 0;
            subtitleVisibility = 0;
            hasOption2 = 0;
            iconResource = 0;
            feature3Visibility = 0;
            hasFeature5 = 0;
            hasOption1 = 0;
            hasFeature9 = 0;
            hasFeature7 = 0;
            highlightVisibility = 0;
            professional = 0;
            hasFeature2 = 0;
            buyable = 0;
            recycling = 0;
            hasFeature6 = 0;
            option3Visibility = 0;
            distributorVisibility = 0;
            liveVisibility = 0;
            checkedVisibility = 0;
            feature9Visibility = 0;
            feature4Visibility = 0;
            feature8Visibility = 0;
            feature5Visibility = 0;
            option1Visibility = 0;
            professionalVisibility = 0;
            feature7Visibility = 0;
            recyclingVisibility = 0;
            feature2Visibility = 0;
            option7Visibility = 0;
            feature6Visibility = 0;
            option2Visibility = 0;
            buyVisibility = 0;
            live = 0;
            checked = 0;
         }
         // The drawable is fetched on a whole-tyre change or on the single-field bit 0x1000, and
         // it is passed the tyre's own imageKey.
         if((dirtyFlags & 0x9002L) != 0L) {
            String imageKey = tyre != null ? tyre.imageKey : null;
            if(tyre != null) {
               offerDrawable = tyre.getDrawable(getRoot().getContext(), imageKey);
            } else {
               offerDrawable = null;
            }
         } else {
            offerDrawable = null;
         }
         // description is refreshed by bit 0x400, by a whole-tyre change, or by a full pass.
         description = (dirtyFlags & 0x8402L) != 0L && tyre != null ? tyre.description : null;
         long statusDirty = dirtyFlags & 0x8802L;
         // Bit 0x800 covers the status field. A null tyre counts as disabled.
         if(statusDirty != 0L) {
            boolean enabled;
            if(tyre != null) {
               enabled = tyre.status.enabled;
            } else {
               enabled = false;
            }
            if(statusDirty != 0L) {
               if(enabled) {
                  dirtyFlags |= 0x800000L;
               } else {
                  dirtyFlags |= 0x400000L;
               }
            }
            // Example: an enabled status gives full opacity 1.0, while a disabled status or no
            // tyre gives 0.2, dimming actionButton.
            buttonAlpha = enabled ? 1.0F : 0.2F;
         }
         long flaggedDirty = dirtyFlags & 0xa002L;
         // Bit 0x2000 covers the flagged field; a flagged tyre shows premiumIcon and an unflagged
         // one sets it to GONE.
         if(flaggedDirty != 0L) {
            boolean flagged;
            if(tyre != null) {
               flagged = tyre.flagged;
            } else {
               flagged = false;
            }
            if(flaggedDirty != 0L) {
               dirtyFlagsExt |= flagged ? 8192L : 4096L;
            }
            if(!flagged) {
               flaggedVisibility = 8;
            } else {
               flaggedVisibility = 0;
            }
         } else {
            flaggedVisibility = 0;
         }
         long amountDirty = dirtyFlags & 0xc002L;
         if(amountDirty != 0L) {
            if(tyre != null) {
               amount = tyre.amount;
            } else {
               amount = 0;
            }
            // Threshold example: an amount of 20 stays numeric, while 21 or more switches the
            // displayed text to a fixed resource string; a null tyre counts as amount 0.
            if(amount > 20) {
               amountAboveLimit = 1;
            } else {
               amountAboveLimit = 0;
            }
            if(amountDirty != 0L) {
               if(amountAboveLimit != 0) {
                  dirtyFlagsExt |= 0x800000000L;
               } else {
                  dirtyFlagsExt |= 0x400000000L;
               }
            }
         } else {
            amount = 0;
            amountAboveLimit = 0;
         }
      } else {
         // Reached only with no tyre bit set; no tyre-driven write below runs in that case, since
         // each of their masks lies inside 0xfc02.
         description = null;
         offerDrawable = null;
         subtitle = null;
         info = null;
         iconResource = 0;
         feature9Visibility = 0;
         feature3Visibility = 0;
         feature7Visibility = 0;
         feature6Visibility = 0;
         amount = 0;
         buyVisibility = 0;
         feature8Visibility = 0;
         distributorVisibility = 0;
         highlightVisibility = 0;
         feature5Visibility = 0;
         amountAboveLimit = 0;
         hasOption7 = 0;
         hasFeature3 = 0;
         hasFeature4 = 0;
         hasOption3 = 0;
         hasFeature8 = 0;
         distributor = 0;
         flaggedVisibility = 0;
         hasOption2 = 0;
         hasFeature5 = 0;
         hasOption1 = 0;
         hasFeature9 = 0;
         hasFeature7 = 0;
         professional = 0;
         hasFeature2 = 0;
         buyable = 0;
         recycling = 0;
         hasFeature6 = 0;
         buttonAlpha = 0.0F;
         subtitleVisibility = 0;
         checkedVisibility = 0;
         thirdHiddenVisibility = 0;
         secondHiddenVisibility = 0;
         firstHiddenVisibility = 0;
         professionalVisibility = 0;
         liveVisibility = 0;
         option7Visibility = 0;
         live = 0;
         checked = 0;
         option1Visibility = 0;
         recyclingVisibility = 0;
         feature2Visibility = 0;
         option2Visibility = 0;
         option3Visibility = 0;
         feature4Visibility = 0;
      }
      String amountText;
      // This extension bit is set only when the amount was checked and was 20 or less. Example:
      // amount 5 formats resource 2131886970 with the text "5".
      if((dirtyFlagsExt & 0x400000000L) != 0L) {
         String amountValue = String.valueOf(amount);
         amountText = this.stockLabel.getResources().getString(2131886970, amountValue);
      } else {
         amountText = null;
      }
      long amountChanged = dirtyFlags & 0xc002L;
      // For amounts above 20, the same format resource is filled with resource 2131886649 instead
      // of the number. When the amount bits are clear the value stays null, and it is not written.
      String amountDisplay = amountChanged != 0L
            ? amountAboveLimit != 0 ? this.stockLabel.getResources().getString(2131886970, this.stockLabel.getResources().getString(2131886649)) : amountText
            : noText;
      // A single gate for all flag-driven labels. Each label's tag receives its raw 0 or 1 flag
      // next to its visibility, so the tag and the visibility of a label always come from the same
      // pass.
      if((dirtyFlags & 0x8002L) != 0L) {
         this.anonymousLabel.setTag(Integer.valueOf(buyable));
         this.anonymousLabel.setVisibility(buyVisibility);
         this.tyreIcon.setVisibility(highlightVisibility);
         this.shippingIcon.setImageResource(iconResource);
         this.distributorLabel.setTag(Integer.valueOf(distributor));
         this.distributorLabel.setVisibility(distributorVisibility);
         this.paymentLabel3.setTag(Integer.valueOf(hasOption3));
         this.paymentLabel3.setVisibility(option3Visibility);
         this.shippingLabel6.setTag(Integer.valueOf(hasFeature6));
         this.shippingLabel6.setVisibility(feature6Visibility);
         this.shippingLabel4.setTag(Integer.valueOf(hasFeature4));
         this.shippingLabel4.setVisibility(feature4Visibility);
         this.shippingLabel5.setTag(Integer.valueOf(hasFeature5));
         this.shippingLabel5.setVisibility(feature5Visibility);
         this.shippingLabel3.setTag(Integer.valueOf(hasFeature3));
         this.shippingLabel3.setVisibility(feature3Visibility);
         this.shippingLabel7.setTag(Integer.valueOf(hasFeature7));
         this.shippingLabel7.setVisibility(feature7Visibility);
         this.shippingLabel9.setTag(Integer.valueOf(hasFeature9));
         this.shippingLabel9.setVisibility(feature9Visibility);
         this.shippingLabel8.setTag(Integer.valueOf(hasFeature8));
         this.shippingLabel8.setVisibility(feature8Visibility);
         this.paymentLabel7.setTag(Integer.valueOf(hasOption7));
         this.paymentLabel7.setVisibility(option7Visibility);
         this.liveLabel.setTag(Integer.valueOf(live));
         this.liveLabel.setVisibility(liveVisibility);
         this.paymentLabel2.setTag(Integer.valueOf(hasOption2));
         this.paymentLabel2.setVisibility(option2Visibility);
         this.professionalLabel.setTag(Integer.valueOf(professional));
         this.professionalLabel.setVisibility(professionalVisibility);
         // The three extra labels always get tag 0, matching the GONE visibility set for them in
         // the whole-tyre branch.
         this.extraLabel1.setTag(Integer.valueOf(0));
         this.extraLabel1.setVisibility(firstHiddenVisibility);
         this.extraLabel2.setTag(Integer.valueOf(0));
         this.extraLabel2.setVisibility(secondHiddenVisibility);
         this.extraLabel3.setTag(Integer.valueOf(0));
         this.extraLabel3.setVisibility(thirdHiddenVisibility);
         this.checkedLabel.setTag(Integer.valueOf(checked));
         this.checkedLabel.setVisibility(checkedVisibility);
         this.recyclingLabel.setTag(Integer.valueOf(recycling));
         this.recyclingLabel.setVisibility(recyclingVisibility);
         this.shippingLabel2.setTag(Integer.valueOf(hasFeature2));
         this.shippingLabel2.setVisibility(feature2Visibility);
         this.paymentLabel1.setTag(Integer.valueOf(hasOption1));
         this.paymentLabel1.setVisibility(option1Visibility);
         // subtitle is written both as the container's visibility and as the text of
         // displayNameLabel inside it.
         this.displayNameContainer.setVisibility(subtitleVisibility);
         BindingAdapters.setText(this.displayNameLabel, subtitle);
         BindingAdapters.setText(this.deliveryLabel, info);
      }
      // View.setAlpha exists only from API level 11, so older platforms skip the dimming.
      if((dirtyFlags & 0x8802L) != 0L && BindingUtil.SDK_INT >= 11) {
         this.actionButton.setAlpha(buttonAlpha);
      }
      if((0x8009L & dirtyFlags) != 0L) {
         // labelState reaches gripIcon through the static adapter on TyreDetailState; it is driven
         // by spec bit 0x8.
         TyreDetailState.bindLabelState(this.gripIcon, labelState);
      }
      if((dirtyFlags & 0x8201L) != 0L) {
         // tyreIcon receives two writes: its visibility from the tyre's highlight flag under
         // 0x8002, and its icon state from spec bit 0x200 here. Either can change without the
         // other.
         TyreDetailState.bindIconState(this.tyreIcon, iconState);
      }
      if((dirtyFlags & 0x9002L) != 0L) {
         // On a null tyre the drawable is null, so the image is cleared rather than left as it
         // was.
         this.flagIcon.setImageDrawable(offerDrawable);
      }
      if((dirtyFlags & 0xa002L) != 0L) {
         this.premiumIcon.setVisibility(flaggedVisibility);
      }
      if((dirtyFlags & 0x8021L) != 0L) {
         // winterIcon shows only when spec.mode equals 1.
         this.winterIcon.setVisibility(modeVisibility);
      }
      if((dirtyFlags & 0x8005L) != 0L) {
         // The spec image goes to tyreImage under bit 0x4, and the extra image goes to typeIcon
         // under bit 0x10.
         TyreDetailState.bindImage(this.tyreImage, image);
      }
      if((dirtyFlags & 0x8011L) != 0L) {
         TyreDetailState.bindExtraImage(this.typeIcon, extraImage);
      }
      if((dirtyFlags & 0x8402L) != 0L) {
         // description goes to ekPriceLabel, name to energyText, secondary to wetGripText and
         // title to noiseText, each gated by its own spec or tyre bit.
         BindingAdapters.setText(this.ekPriceLabel, description);
      }
      if((dirtyFlags & 0x8041L) != 0L) {
         BindingAdapters.setText(this.energyText, name);
      }
      // The quantity text is written into the view named stockLabel, which is also the source of
      // the Resources used to format it.
      if(amountChanged != 0L) {
         BindingAdapters.setText(this.stockLabel, amountDisplay);
      }
      if((dirtyFlags & 0x8101L) != 0L) {
         BindingAdapters.setText(this.wetGripText, secondary);
      }
      if((0x8081L & dirtyFlags) != 0L) {
         BindingAdapters.setText(this.noiseText, title);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L || this.dirtyFlagsExt != 0L) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      if(localFieldId != 0) {
         boolean handled = false;
         if(localFieldId != 1) {
            return false;
         }
         TyreOffer changedOffer = (TyreOffer)object;
         // Tyre field id to bit: 0 gives 0x2 (whole tyre), 30 gives 0x400 (description), 57 gives
         // 0x800 (status and alpha), 17 gives 0x1000 (drawable), 48 gives 0x2000 (flagged) and 79
         // gives 0x4000 (amount). Unknown ids return false.
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 2L;
            }
         } else if(fieldId == 30) {
            synchronized(this) {
               this.dirtyFlags |= 1024L;
            }
         } else if(fieldId == 57) {
            synchronized(this) {
               this.dirtyFlags |= 2048L;
            }
         } else if(fieldId == 17) {
            synchronized(this) {
               this.dirtyFlags |= 4096L;
            }
         } else if(fieldId == 48) {
            synchronized(this) {
               this.dirtyFlags |= 8192L;
            }
         } else {
            if(fieldId != 79) {
               return handled;
            }
            synchronized(this) {
               this.dirtyFlags |= 16384L;
            }
         }
         return true;
      }
      // Spec changes are mapped by onTyreDetailChange; the cast object itself is not needed, since
      // the pass reads this.spec.
      TyreDetailState changedDetail = (TyreDetailState)object;
      return this.onTyreDetailChange(fieldId);
   }

   @Override
   public final boolean setVariable(int variableId, Bindable variable) {
      boolean handled = true;
      if(84 == variableId) {
         this.setSpec((TyreDetailState)variable);
      } else {
         if(28 != variableId) {
            handled = false;
            return handled;
         }

         this.setTyre((TyreOffer)variable);
      }

      return handled;
   }

   @Override
   public final void setTyre(TyreOffer tyre) {
      this.updateRegistration(1, tyre);
      this.tyre = tyre;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }
      // The property id notified here matches the tyre id accepted in setVariable.
      this.notifyPropertyChanged(28);
      this.requestRebind();
   }

   @Override
   public final void setSpec(TyreDetailState spec) {
      this.updateRegistration(0, spec);
      this.spec = spec;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(84);
      this.requestRebind();
   }

   /**
    * Spec field id to bit: 0 gives 0x1 (whole spec), 46 gives 0x4 (image), 79 gives 0x8
    * (labelState), 82 gives 0x10 (extraImage), 47 gives 0x20 (mode), 31 gives 0x40 (name), 90
    * gives 0x80 (title), 71 gives 0x100 (secondary) and 14 gives 0x200 (iconState). Id 79
    * therefore means a different bit here than for a tyre change. This method only sets bits; it
    * does not request a rebind itself.
    */
   public final boolean onTyreDetailChange(int fieldId) {
      boolean handled = true;
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }
      } else if(fieldId == 46) {
         synchronized(this) {
            this.dirtyFlags |= 4L;
         }
      } else if(fieldId == 79) {
         synchronized(this) {
            this.dirtyFlags |= 8L;
         }
      } else if(fieldId == 82) {
         synchronized(this) {
            this.dirtyFlags |= 16L;
         }
      } else if(fieldId == 47) {
         synchronized(this) {
            this.dirtyFlags |= 32L;
         }
      } else if(fieldId == 31) {
         synchronized(this) {
            this.dirtyFlags |= 64L;
         }
      } else if(fieldId == 90) {
         synchronized(this) {
            this.dirtyFlags |= 128L;
         }
      } else if(fieldId == 71) {
         synchronized(this) {
            this.dirtyFlags |= 256L;
         }
      } else if(fieldId == 14) {
         synchronized(this) {
            this.dirtyFlags |= 512L;
         }
      } else {
         handled = false;
      }

      return handled;
   }
}
