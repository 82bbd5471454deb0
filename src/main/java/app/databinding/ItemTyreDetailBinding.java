/*
 * Binds a tyre detail row to two observable sources, a TyreDetailState held as spec and a
 * TyreOffer held as tyre. Changes to either become bits in two dirty-flag longs, and only the
 * views those bits select are rewritten. setSpec and setTyre (also reached through setVariable),
 * onFieldChange and markDirtyField set bits under the object lock and schedule a rebind.
 * executeBindings later takes and clears all bits in one locked step, computes text, icons, tags
 * and visibilities, and writes them to the views held by the base binding. The constructor maps
 * the inflated hierarchy into a 69-slot array, hands the typed views to the base class and
 * schedules one full pass before any variable is set.
 */
package app.databinding;

import ag.saitow.tyres.android.R;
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

import binding.BindingAdapters;
import binding.Bindable;
import binding.BindingUtil;
import app.search.TyreDetailState;
import zensalor.TyreOffer;

/**
 * The view fields written here, and the spec and tyre variables read in executeBindings, are not
 * declared in this class and come from BaseBinding2.
 */
public final class ItemTyreDetailBinding extends BaseBinding2 {
    /**
     * Low word layout: 0x1 spec replaced, 0x2 tyre replaced, 0x4 to 0x200 single spec fields (see
     * markDirtyField), 0x400 to 0x4000 single tyre fields (see onFieldChange), and 0x8000 the
     * full-rebind bit. The constructor replaces the -1 initializer before the first pass.
     */
    public long dirtyFlagsLow = -1L;
    /**
     * Within this class this word is only cleared, so each executeBindings pass starts with high
     * at zero and fills it with branch bits of its own.
     */
    public long dirtyFlagsHigh = -1L;

    /**
     * Maps layout view ids to slots 39 to 68 of the array built by BindingUtil.mapBindings, so
     * mapViews and the constructor can fetch those views by index; the static block fills it once.
     */
    public static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.vehicle_mounting_editor, 39);
        viewIdIndex.put(R.id.starter_button, 40);
        viewIdIndex.put(R.id.phone_loading_label, 41);
        viewIdIndex.put(R.id.winter_certified, 42);
        viewIdIndex.put(R.id.text_energy, 43);
        viewIdIndex.put(R.id.feature_recycled, 44);
        viewIdIndex.put(R.id.feature_cancelable, 45);
        viewIdIndex.put(R.id.feature_billable, 46);
        viewIdIndex.put(R.id.rim_diameter_container, 47);
        viewIdIndex.put(R.id.scc_label, 48);
        viewIdIndex.put(R.id.scc_icon, 49);
        viewIdIndex.put(R.id.options_editor, 50);
        viewIdIndex.put(R.id.winter_certified_icon, 51);
        viewIdIndex.put(R.id.feature_separator, 52);
        viewIdIndex.put(R.id.wet_grip_icon, 53);
        viewIdIndex.put(R.id.shop, 54);
        viewIdIndex.put(R.id.service_watch_outline, 55);
        viewIdIndex.put(R.id.relief_field, 56);
        viewIdIndex.put(R.id.manufacturer_link, 57);
        viewIdIndex.put(R.id.qrcode, 58);
        viewIdIndex.put(R.id.stuff_billing, 59);
        viewIdIndex.put(R.id.quote_type, 60);
        viewIdIndex.put(R.id.outline, 61);
        viewIdIndex.put(R.id.quantity_package, 62);
        viewIdIndex.put(R.id.quantity, 63);
        viewIdIndex.put(R.id.iconized_container, 64);
        viewIdIndex.put(R.id.iconized_content, 65);
        viewIdIndex.put(R.id.options_section, 66);
        viewIdIndex.put(R.id.selector_definition, 67);
        viewIdIndex.put(R.id.supplier_ek_price_attention, 68);
    }

    /**
     * Maps the hierarchy first, then passes the root and the slot array to the private
     * constructor.
     */
    public ItemTyreDetailBinding(View view) {
        this(view, mapViews(view));
    }

    /**
     * Each slot is cast to the type the base constructor expects, so a layout whose view at that
     * slot has another type fails here with ClassCastException. Slots 59 and 61 are ids listed in
     * viewIdIndex, the other slots are below 39, and one argument is passed as null.
     */
    private ItemTyreDetailBinding(View view, Object[] views) {
        super(view, (TextView) views[38], (Button) views[11], (ImageView) views[2], (ImageView) views[8],
                (ImageView) views[12], (ImageView) views[14], (ImageView) views[16], (ImageView) views[4],
                (SquareImageView) views[1], (ImageView) views[3], (TextView) views[37], (TextView) views[33],
                (TextView) views[18], (TextView) views[26], (TextView) views[25], (TextView) views[27],
                (TextView) views[24], (TextView) views[22], (TextView) views[23], (TextView) views[34],
                (TextView) views[21], (TextView) views[32], (TextView) views[19], (TextView) views[31],
                (TextView) views[29], (TextView) views[30], (TextView) views[20], (TextView) views[36],
                (TextView) views[28], (TextView) views[35], (View) views[0], (RelativeLayout) views[9], null,
                (TextView) views[13], (TextView) views[10], (TextView) views[5], (TextView) views[17],
                (TextView) views[59], (TextView) views[61], (TextView) views[15], (TextView) views[7],
                (TextView) views[6]);
        // Tags on the bound views are cleared before setRootTag; for most labels executeBindings
        // later stores a 0/1 Integer tag in place of this null.
        this.anonymousLabel.setTag(null);
        this.actionButton.setTag(null);
        this.gripIcon.setTag(null);
        this.tyreIcon.setTag(null);
        this.flagIcon.setTag(null);
        this.premiumIcon.setTag(null);
        this.shippingIcon.setTag(null);
        this.winterIcon.setTag(null);
        this.tyreImage.setTag(null);
        this.typeIcon.setTag(null);
        this.distributorLabel.setTag(null);
        this.paymentLabel3.setTag(null);
        this.shippingLabel6.setTag(null);
        this.shippingLabel4.setTag(null);
        this.shippingLabel5.setTag(null);
        this.shippingLabel3.setTag(null);
        this.shippingLabel7.setTag(null);
        this.shippingLabel9.setTag(null);
        this.shippingLabel8.setTag(null);
        this.paymentLabel7.setTag(null);
        this.liveLabel.setTag(null);
        this.paymentLabel2.setTag(null);
        this.professionalLabel.setTag(null);
        this.extraLabel1.setTag(null);
        this.extraLabel2.setTag(null);
        this.extraLabel3.setTag(null);
        this.checkedLabel.setTag(null);
        this.recyclingLabel.setTag(null);
        this.shippingLabel2.setTag(null);
        this.paymentLabel1.setTag(null);
        this.rootLayout.setTag(null);
        this.displayNameContainer.setTag(null);
        this.displayNameLabel.setTag(null);
        this.ekPriceLabel.setTag(null);
        this.energyText.setTag(null);
        this.deliveryLabel.setTag(null);
        this.stockLabel.setTag(null);
        this.wetGripText.setTag(null);
        this.noiseText.setTag(null);
        setRootTag(view);
        // The first pass is a full rebind only. The variable bits stay clear until setSpec or
        // setTyre is called.
        synchronized (this) {
            // 0x8000 is contained in every mask executeBindings tests (0x8041, 0x8002, 0xc002 and
            // so on), so the first pass writes every view even while spec and tyre are null. That
            // pass leaves labels GONE, the name container INVISIBLE, the button at alpha 0.2 and
            // the stock text formatted with 0.
            this.dirtyFlagsLow = 32768L;
            this.dirtyFlagsHigh = 0L;
        }
        // Scheduling comes after the flags are stored, so the pass it triggers sees the 0x8000
        // bit.
        requestRebind();
    }

    private static Object[] mapViews(View view) {
        // The 69 slots cover indices 0 to 68, the highest value in viewIdIndex; mapBindings is
        // given the root view and this index.
        Object[] views = BindingUtil.mapBindings(view, 69, viewIdIndex);
        // Views without a field in the base binding are only checked for their type.
        AmountSelector shop = (AmountSelector) views[54];
        ConstraintLayout iconizedContainer = (ConstraintLayout) views[64];
        GridLayout phoneLoadingLabel = (GridLayout) views[41];
        ImageView serviceWatchOutline = (ImageView) views[55];
        ImageView sccLabel = (ImageView) views[48];
        ImageView starterButton = (ImageView) views[40];
        ImageView optionsEditor = (ImageView) views[50];
        ImageView sccIcon = (ImageView) views[49];
        LinearLayout wetGripIcon = (LinearLayout) views[53];
        LinearLayout optionsSection = (LinearLayout) views[66];
        NestedScrollView iconizedContent = (NestedScrollView) views[65];
        RelativeLayout reliefField = (RelativeLayout) views[56];
        SwipeRefreshLayout vehicleMountingEditor = (SwipeRefreshLayout) views[39];
        TextView featureBillable = (TextView) views[46];
        TextView featureRecycled = (TextView) views[44];
        TextView featureCancelable = (TextView) views[45];
        TextView quantityPackage = (TextView) views[62];
        TextView quantity = (TextView) views[63];
        TextView manufacturerLink = (TextView) views[57];
        TextView qrcode = (TextView) views[58];
        TextView quoteType = (TextView) views[60];
        TextView featureSeparator = (TextView) views[52];
        TextView textEnergy = (TextView) views[43];
        TextView selectorDefinition = (TextView) views[67];
        ConstraintLayout rimDiameterContainer = (ConstraintLayout) views[47];
        RelativeLayout winterCertified = (RelativeLayout) views[42];
        View supplierEkPriceAttention = (View) views[68];
        View winterCertifiedIcon = (View) views[51];
        return views;
    }

    /**
     * Each mask tested below is 0x8000 plus the variable bit plus one field bit. For example,
     * energyText is rewritten when spec is replaced (0x1), when spec field 31 changes (0x40) or on
     * the first pass.
     */
    @Override
    public final void executeBindings() {
        long high;
        long low;
        // Both words are read and zeroed inside one lock, so a bit that a setter sets during the
        // rest of this pass stays in the fields and drives the next pass.
        synchronized (this) {
            low = this.dirtyFlagsLow;
            this.dirtyFlagsLow = 0L;
            high = this.dirtyFlagsHigh;
            this.dirtyFlagsHigh = 0L;
        }
        // The variables are read once, so every branch of this pass works from the same spec and
        // tyre.
        TyreDetailState detail = this.spec;
        TyreOffer item = this.tyre;
        String imageUrl = null;
        String tyreType = null;
        String wetGripLabel = null;
        String noiseLabel = null;
        String energyLabel = null;
        int cooperationCount = 0;
        int quantity = 0;
        int winterVisibility = 0;

        // 0xfd3 style unions: 0x83fd is bits 0 and 2 to 9 plus 0x8000, the union of the spec masks
        // below. Each field is read only when detail is non-null, so a null spec leaves null
        // strings and zero counts.
        if ((low & 0x83fdL) != 0L) {
            // Example: a change to spec field 31 sets 0x40, which meets 0x8041 but none of the
            // other spec masks, so only energyLabel is read here and only energyText is rewritten.
            if ((low & 0x8041L) != 0L && detail != null) {
                energyLabel = detail.energyLabel;
            }
            if ((low & 0x8101L) != 0L && detail != null) {
                wetGripLabel = detail.wetGripLabel;
            }
            if ((low & 0x8005L) != 0L && detail != null) {
                imageUrl = detail.imageUrl;
            }
            if ((low & 0x8201L) != 0L && detail != null) {
                cooperationCount = detail.cooperationCount;
            }
            if ((low & 0x8011L) != 0L && detail != null) {
                tyreType = detail.tyreType;
            }
            if ((low & 0x8021L) != 0L) {
                // Only a stored value of exactly 1 counts as certified. A null detail is treated
                // as 0, and any other value such as 2 also hides the icon.
                boolean winterCertified = (detail != null ? detail.winterCertified : 0) == 1;
                if ((low & 0x8021L) != 0L) {
                    if (winterCertified) {
                        // Records the branch taken in the local snapshot, which is discarded when
                        // the method returns.
                        low |= 0x200000L;
                    } else {
                        low |= 0x100000L;
                    }
                }
                if (!winterCertified) {
                    // 8 is View.GONE and 0 is View.VISIBLE; the result goes to winterIcon near the
                    // end.
                    winterVisibility = 8;
                } else {
                    winterVisibility = 0;
                }
            }
            if ((low & 0x8081L) != 0L && detail != null) {
                noiseLabel = detail.noiseLabel;
            }
            // detail.quantity feeds TyreDetailState.setGripIcon on gripIcon, refreshed by bits 0x1
            // or 0x8 (spec field 79).
            if ((low & 0x8009L) != 0L && detail != null) {
                quantity = detail.quantity;
            }
        }

        // These defaults stay in place when the item is null; the values only reach views whose
        // group mask matched in this pass.
        float buttonAlpha = 0.0F;
        int shipping3 = 0;
        int payment3 = 0;
        int distributor = 0;
        int live = 0;
        int checked = 0;
        int shipping9 = 0;
        int shipping4 = 0;
        int shipping8 = 0;
        int shipping5 = 0;
        int payment1 = 0;
        int professional = 0;
        int shipping7 = 0;
        int recycling = 0;
        int shipping2 = 0;
        int payment7 = 0;
        boolean myCooperation = false;
        int shipping6 = 0;
        int payment2 = 0;
        int anonymous = 0;
        int shippingIconRes = 0;
        String displayName = null;
        String deliveryText = null;
        String ekPriceText = null;
        Drawable flagDrawable = null;

        int shipping3Visibility = 0;
        int payment3Visibility = 0;
        int distributorVisibility = 0;
        int liveVisibility = 0;
        int checkedVisibility = 0;
        int shipping9Visibility = 0;
        int shipping4Visibility = 0;
        int shipping8Visibility = 0;
        int shipping5Visibility = 0;
        int payment1Visibility = 0;
        int professionalVisibility = 0;
        int shipping7Visibility = 0;
        int recyclingVisibility = 0;
        int shipping2Visibility = 0;
        int payment7Visibility = 0;
        int shipping6Visibility = 0;
        int payment2Visibility = 0;
        int anonymousVisibility = 0;
        int displayNameVisibility = 0;
        int extra1Visibility = 0;
        int extra2Visibility = 0;
        int extra3Visibility = 0;
        int premiumVisibility = 0;

        int stock = 0;
        boolean stockOverLimit = false;

        // 0xfc02 is the union of the tyre masks: bit 1 (tyre replaced), bits 10 to 14 (tyre
        // fields) and 0x8000.
        if ((low & 0xfc02L) != 0L) {
            // 0x8002 covers only a replaced tyre or the first pass; the field bits 0x400 to 0x4000
            // do not recompute these badges, the display name or the delivery text.
            if ((low & 0x8002L) != 0L) {
                // With a null item every flag below stays 0, every badge ends up GONE and the
                // shipping icon resource stays 0.
                if (item != null) {
                    // Flags are kept as 0/1 ints because the same values become the Integer tags
                    // written on each label.
                    shipping3 = item.isShippingAllowed(3) ? 1 : 0;
                    payment3 = item.hasPaymentEnabled(3) ? 1 : 0;
                    // Each fixed key found in supportedKeys shows one label.
                    distributor = item.supportedKeys.contains("marketplace_distributor") ? 1 : 0;
                    live = item.supportedKeys.contains("is_live") ? 1 : 0;
                    checked = item.supportedKeys.contains("is_checked") ? 1 : 0;
                    shipping9 = item.isShippingAllowed(9) ? 1 : 0;
                    shipping4 = item.isShippingAllowed(4) ? 1 : 0;
                    shipping8 = item.isShippingAllowed(8) ? 1 : 0;
                    // Display name and delivery text are resolved against the root view's context.
                    displayName = item.getDisplayName(getRoot().getContext());
                    shippingIconRes = item.getShippingIconRes();
                    deliveryText = item.getDeliveryText(getRoot().getContext());
                    shipping5 = item.isShippingAllowed(5) ? 1 : 0;
                    payment1 = item.hasPaymentEnabled(1) ? 1 : 0;
                    professional = item.supportedKeys.contains("is_professional") ? 1 : 0;
                    shipping7 = item.isShippingAllowed(7) ? 1 : 0;
                    recycling = item.supportedKeys.contains("tyre_recycling") ? 1 : 0;
                    shipping2 = item.isShippingAllowed(2) ? 1 : 0;
                    payment7 = item.hasPaymentEnabled(7) ? 1 : 0;
                    myCooperation = item.isMyCooperation();
                    shipping6 = item.isShippingAllowed(6) ? 1 : 0;
                    payment2 = item.hasPaymentEnabled(2) ? 1 : 0;
                    anonymous = item.hasAnonymousTag() ? 1 : 0;
                }

                // From here to the visibility block, branch bits are ORed into the local low and
                // high copies. The two read back later are high 0x100000000 (stock within the
                // limit) and 0x800000000 (isMyCooperation true). Each repeated 0x8002 test is true
                // inside this branch, because low only gains bits.
                if ((low & 0x8002L) != 0L) {
                    low |= 0x40000004000000L;
                }
                if ((low & 0x8002L) != 0L) {
                    if (shipping3 != 0) {
                        low |= 0x2000000L;
                        high |= 0x20000000000L;
                    } else {
                        low |= 0x1000000L;
                        high |= 0x10000000000L;
                    }
                }
                if ((low & 0x8002L) != 0L) {
                    if (payment3 != 0) {
                        low |= 0x80000000000L;
                        high |= 32768L;
                    } else {
                        low |= 0x40000000000L;
                        high |= 16384L;
                    }
                }
                if ((low & 0x8002L) != 0L) {
                    if (distributor != 0) {
                        low |= 0x800000000000000L;
                        high |= 0x20000000L;
                    } else {
                        low |= 0x400000000000000L;
                        high |= 0x10000000L;
                    }
                }
                if ((low & 0x8002L) != 0L) {
                    if (live != 0) {
                        high |= 0x800000080000L;
                    } else {
                        high |= 0x400000040000L;
                    }
                }
                if ((low & 0x8002L) != 0L) {
                    if (checked != 0) {
                        low |= 0x8000000000L;
                        high |= 0x2000000000000L;
                    } else {
                        low |= 0x4000000000L;
                        high |= 0x1000000000000L;
                    }
                }
                if ((low & 0x8002L) != 0L) {
                    low |= shipping9 != 0 ? 171798691840L : 85899345920L;
                }
                if ((low & 0x8002L) != 0L) {
                    if (shipping4 != 0) {
                        low |= 0x20000000000000L;
                        high |= 137438953472L;
                    } else {
                        low |= 0x10000000000000L;
                        high |= 68719476736L;
                    }
                }
                if ((low & 0x8002L) != 0L) {
                    if (shipping8 != 0) {
                        low |= 0x20000L;
                        high |= 8L;
                    } else {
                        low |= 0x10000L;
                        high |= 4L;
                    }
                }
                if ((low & 0x8002L) != 0L) {
                    if (shipping5 != 0) {
                        low |= 0x200000000000000L;
                        high |= 134217728L;
                    } else {
                        low |= 0x100000000000000L;
                        high |= 67108864L;
                    }
                }
                if ((low & 0x8002L) != 0L) {
                    if (payment1 != 0) {
                        low |= 0x200000000L;
                        high |= 0x8000000000L;
                    } else {
                        low |= 0x100000000L;
                        high |= 0x4000000000L;
                    }
                }
                if ((low & 0x8002L) != 0L) {
                    high |= professional != 0 ? 35184372088960L : 17592186044480L;
                }
                if ((low & 0x8002L) != 0L) {
                    if (shipping7 != 0) {
                        low |= 0x2000000000000L;
                        high |= 2L;
                    } else {
                        low |= 0x1000000000000L;
                        high |= 1L;
                    }
                }
                if ((low & 0x8002L) != 0L) {
                    low |= 0x10000000L;
                    high |= 0x100L;
                }
                if ((low & 0x8002L) != 0L) {
                    if (recycling != 0) {
                        low |= 0x800000080000L;
                    } else {
                        low |= 0x400000040000L;
                    }
                }
                if ((low & 0x8002L) != 0L) {
                    low |= 0x10000000000L;
                    high |= 0x1000000L;
                }
                if ((low & 0x8002L) != 0L) {
                    if (shipping2 != 0) {
                        low |= 0x200000000000L;
                        high |= 8192L;
                    } else {
                        low |= 0x100000000000L;
                        high |= 4096L;
                    }
                }
                if ((low & 0x8002L) != 0L) {
                    if (payment7 != 0) {
                        low |= 0x8000000000000000L;
                        high |= 32L;
                    } else {
                        low |= 0x4000000000000000L;
                        high |= 16L;
                    }
                }
                if ((low & 0x8002L) != 0L) {
                    if (myCooperation) {
                        high |= 0x800000000L;
                    } else {
                        high |= 0x400000000L;
                    }
                }
                if ((low & 0x8002L) != 0L) {
                    if (shipping6 != 0) {
                        low |= 0x2000000000000000L;
                        high |= 0x800000L;
                    } else {
                        low |= 0x1000000000000000L;
                        high |= 0x400000L;
                    }
                }
                if ((low & 0x8002L) != 0L) {
                    // The payment2 branch ORs one value into both words.
                    long paymentFlag;
                    if (payment2 != 0) {
                        paymentFlag = 2147483648L;
                    } else {
                        paymentFlag = 1073741824L;
                    }
                    low |= paymentFlag;
                    high |= paymentFlag;
                }
                if ((low & 0x8002L) != 0L) {
                    if (anonymous != 0) {
                        low |= 0x8000000000000L;
                        high |= 0x200000L;
                    } else {
                        low |= 0x4000000000000L;
                        high |= 0x100000L;
                    }
                }

                // Each flag maps to View.VISIBLE (0) when set and View.GONE (8) when clear; for
                // instance shipping3 = 1 gives 0 and shippingLabel3 is shown.
                shipping3Visibility = shipping3 != 0 ? 0 : 8;
                payment3Visibility = payment3 != 0 ? 0 : 8;
                distributorVisibility = distributor != 0 ? 0 : 8;
                liveVisibility = live != 0 ? 0 : 8;
                checkedVisibility = checked != 0 ? 0 : 8;
                shipping9Visibility = shipping9 != 0 ? 0 : 8;
                shipping4Visibility = shipping4 != 0 ? 0 : 8;
                shipping8Visibility = shipping8 != 0 ? 0 : 8;
                shipping5Visibility = shipping5 != 0 ? 0 : 8;
                payment1Visibility = payment1 != 0 ? 0 : 8;
                professionalVisibility = professional != 0 ? 0 : 8;
                shipping7Visibility = shipping7 != 0 ? 0 : 8;
                recyclingVisibility = recycling != 0 ? 0 : 8;
                shipping2Visibility = shipping2 != 0 ? 0 : 8;
                payment7Visibility = payment7 != 0 ? 0 : 8;
                shipping6Visibility = shipping6 != 0 ? 0 : 8;
                payment2Visibility = payment2 != 0 ? 0 : 8;
                anonymousVisibility = anonymous != 0 ? 0 : 8;
                // A null name counts as length 0, so null and empty names behave alike.
                int displayNameLength = displayName != null ? displayName.length() : 0;
                boolean hasDisplayName = displayNameLength > 0;
                if ((low & 0x8002L) != 0L) {
                    if (hasDisplayName) {
                        high |= 0x20000L;
                    } else {
                        high |= 0x10000L;
                    }
                }
                // Without a display name the container stays in the layout but invisible
                if (hasDisplayName) {
                    displayNameVisibility = 0;
                } else {
                    displayNameVisibility = 4;
                }
                // The three extra labels are GONE and get tag 0 whatever the item holds.
                extra2Visibility = 8;
                extra1Visibility = 8;
                extra3Visibility = 8;
            }
            // 0x9002 adds bit 0x1000 (tyre field 17). The flag drawable is built from the item's
            // countryCode and stays null for a null item, which clears flagIcon.
            if ((low & 0x9002L) != 0L) {
                String countryCode = item != null ? item.countryCode : null;
                if (item != null) {
                    flagDrawable = item.getFlagDrawable(getRoot().getContext(), countryCode);
                }
            }
            // Bit 0x400 (tyre field 30) refreshes only the EK price text.
            if ((low & 0x8402L) != 0L && item != null) {
                ekPriceText = item.ekPriceText;
            }
            // Bit 0x800 (tyre field 57) drives the action button alpha from
            // item.paymentMatch.value.
            if ((low & 0x8802L) != 0L) {
                boolean paymentMatch = false;
                if (item != null) {
                    paymentMatch = item.paymentMatch.value;
                }
                if ((low & 0x8802L) != 0L) {
                    if (paymentMatch) {
                        low |= 0x800000L;
                    } else {
                        low |= 0x400000L;
                    }
                }
                // A match gives full opacity and anything else 0.2, so a null item dims the
                // button.
                buttonAlpha = (paymentMatch) ? 1.0F : 0.2F;
            }
            // Bit 0x2000 (tyre field 48) toggles premiumIcon from item.premiumSupplier.
            if ((low & 0xa002L) != 0L) {
                boolean premiumSupplier = false;
                if (item != null) {
                    premiumSupplier = item.premiumSupplier;
                }

                if ((low & 0xa002L) != 0L) {
                    if (premiumSupplier) {
                        high |= 2048L;
                    } else {
                        high |= 1024L;
                    }
                }

                if (!premiumSupplier) {
                    premiumVisibility = 8;
                } else {
                    premiumVisibility = 0;
                }
            }
            // Bit 0x4000 (tyre field 79) recomputes the stock text; a null item reads as stock 0.
            if ((low & 0xc002L) != 0L) {
                if (item != null) {
                    stock = item.stock;
                } else {
                    stock = 0;
                }
                // The limit is strict: stock 20 still shows the number, while 21 or more switches
                // to the n99 string.
                stockOverLimit = stock > 20;
                // The branch bit chosen here is read just below to decide whether the numeric text
                // is formatted.
                if ((low & 0xc002L) != 0L) {
                    if (stockOverLimit) {
                        high |= 0x200000000L;
                    } else {
                        high |= 0x100000000L;
                    }
                }
            }
        }

        String derivedStockText = null;
        // This is set only when stock is within the limit in this pass; for stock 7 the format
        // receives "7".
        if ((high & 0x100000000L) != 0L) {
            String stockValue = String.valueOf(stock);
            derivedStockText = this.stockLabel.getResources().getString(R.string.stock_remaining_format, stockValue);
        }
        boolean cooperationShown = false;
        // cooperationHidden is read only when isMyCooperation set bit 0x800000000. Otherwise
        // cooperationShown stays false, which does not change the result because the visibility
        // test also needs myCooperation.
        if ((high & 0x800000000L) != 0L) {
            boolean cooperationHidden = false;
            if (item != null) {
                cooperationHidden = item.cooperationHidden;
            }
            cooperationShown = !cooperationHidden;
        }
        // stockDirty guards both this choice and the stockLabel write at the end.
        long stockDirty = low & 0xc002L;
        String stockText = null;
        if (stockDirty != 0L) {
            // Over the limit, the format receives the n99 string instead of the count, so stock
            // 150 shows the same text as stock 21.
            if (stockOverLimit) {
                String n99Text = this.stockLabel.getResources().getString(R.string.n99);
                stockText = this.stockLabel.getResources().getString(R.string.stock_remaining_format, n99Text);
            } else {
                stockText = derivedStockText;
            }
        }
        long itemDirty = low & 0x8002L;
        int cooperationVisibility = 0;
        if (itemDirty != 0L) {
            // tyreIcon is VISIBLE only when isMyCooperation is true and cooperationHidden is
            // false; myCooperation true with cooperationHidden true gives GONE.
            cooperationVisibility = (myCooperation && cooperationShown) ? 0 : 8;
        }
        // Every write in this block belongs to the 0x8002 group, so a single tyre field change
        // never touches these labels.
        if (itemDirty != 0L) {
            // Each label's tag is the same 0/1 flag that chose its visibility.
            this.anonymousLabel.setTag(Integer.valueOf(anonymous));
            this.anonymousLabel.setVisibility(anonymousVisibility);
            // tyreIcon visibility comes from the tyre, while its image is set further down from
            // spec.cooperationCount; each is written only when its own group is dirty.
            this.tyreIcon.setVisibility(cooperationVisibility);
            this.shippingIcon.setImageResource(shippingIconRes);
            this.distributorLabel.setTag(Integer.valueOf(distributor));
            this.distributorLabel.setVisibility(distributorVisibility);
            this.paymentLabel3.setTag(Integer.valueOf(payment3));
            this.paymentLabel3.setVisibility(payment3Visibility);
            this.shippingLabel6.setTag(Integer.valueOf(shipping6));
            this.shippingLabel6.setVisibility(shipping6Visibility);
            this.shippingLabel4.setTag(Integer.valueOf(shipping4));
            this.shippingLabel4.setVisibility(shipping4Visibility);
            this.shippingLabel5.setTag(Integer.valueOf(shipping5));
            this.shippingLabel5.setVisibility(shipping5Visibility);
            this.shippingLabel3.setTag(Integer.valueOf(shipping3));
            this.shippingLabel3.setVisibility(shipping3Visibility);
            this.shippingLabel7.setTag(Integer.valueOf(shipping7));
            this.shippingLabel7.setVisibility(shipping7Visibility);
            this.shippingLabel9.setTag(Integer.valueOf(shipping9));
            this.shippingLabel9.setVisibility(shipping9Visibility);
            this.shippingLabel8.setTag(Integer.valueOf(shipping8));
            this.shippingLabel8.setVisibility(shipping8Visibility);
            this.paymentLabel7.setTag(Integer.valueOf(payment7));
            this.paymentLabel7.setVisibility(payment7Visibility);
            this.liveLabel.setTag(Integer.valueOf(live));
            this.liveLabel.setVisibility(liveVisibility);
            this.paymentLabel2.setTag(Integer.valueOf(payment2));
            this.paymentLabel2.setVisibility(payment2Visibility);
            this.professionalLabel.setTag(Integer.valueOf(professional));
            this.professionalLabel.setVisibility(professionalVisibility);
            this.extraLabel1.setTag(Integer.valueOf(0));
            this.extraLabel1.setVisibility(extra1Visibility);
            this.extraLabel2.setTag(Integer.valueOf(0));
            this.extraLabel2.setVisibility(extra2Visibility);
            this.extraLabel3.setTag(Integer.valueOf(0));
            this.extraLabel3.setVisibility(extra3Visibility);
            this.checkedLabel.setTag(Integer.valueOf(checked));
            this.checkedLabel.setVisibility(checkedVisibility);
            this.recyclingLabel.setTag(Integer.valueOf(recycling));
            this.recyclingLabel.setVisibility(recyclingVisibility);
            this.shippingLabel2.setTag(Integer.valueOf(shipping2));
            this.shippingLabel2.setVisibility(shipping2Visibility);
            this.paymentLabel1.setTag(Integer.valueOf(payment1));
            this.paymentLabel1.setVisibility(payment1Visibility);
            this.displayNameContainer.setVisibility(displayNameVisibility);
            // setText receives null for both the name and the delivery label when the item is
            // null.
            BindingAdapters.setText(this.displayNameLabel, displayName);
            BindingAdapters.setText(this.deliveryLabel, deliveryText);
        }
        // Alpha is applied only for the 0x800 group, and only when BindingUtil.SDK_INT is at least
        // 11.
        if ((low & 0x8802L) != 0L && BindingUtil.SDK_INT >= 11) {
            this.actionButton.setAlpha(buttonAlpha);
        }
        // Each remaining write tests the same mask that guarded the read of its value, so a value
        // reaches a view only in a pass that read it.
        if ((low & 0x8009L) != 0L) {
            TyreDetailState.setGripIcon(this.gripIcon, quantity);
        }
        if ((low & 0x8201L) != 0L) {
            TyreDetailState.setTyreIcon(this.tyreIcon, cooperationCount);
        }
        if ((low & 0x9002L) != 0L) {
            this.flagIcon.setImageDrawable(flagDrawable);
        }
        if ((low & 0xa002L) != 0L) {
            this.premiumIcon.setVisibility(premiumVisibility);
        }
        if ((low & 0x8021L) != 0L) {
            this.winterIcon.setVisibility(winterVisibility);
        }
        if ((low & 0x8005L) != 0L) {
            // imageUrl is passed to loadImage even when null, as on the first pass with no spec.
            TyreDetailState.loadImage(this.tyreImage, imageUrl);
        }
        if ((low & 0x8011L) != 0L) {
            // tyreType is passed as is, including null for a null spec.
            TyreDetailState.setTypeIcon(this.typeIcon, tyreType);
        }
        if ((low & 0x8402L) != 0L) {
            BindingAdapters.setText(this.ekPriceLabel, ekPriceText);
        }
        if ((low & 0x8041L) != 0L) {
            BindingAdapters.setText(this.energyText, energyLabel);
        }
        // stockText is non-null whenever stockDirty is set, because one of the two stock branches
        // above always ran.
        if (stockDirty != 0L) {
            BindingAdapters.setText(this.stockLabel, stockText);
        }
        if ((low & 0x8101L) != 0L) {
            BindingAdapters.setText(this.wetGripText, wetGripLabel);
        }
        if ((low & 0x8081L) != 0L) {
            BindingAdapters.setText(this.noiseText, noiseLabel);
        }
    }

    /**
     * Reports pending work while either word has any bit set, read under the same lock the setters
     * use.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlagsLow != 0L || this.dirtyFlagsHigh != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a change notification to a dirty bit: localFieldId 0 is the spec registered by
     * setSpec and 1 is the tyre registered by setTyre. True means the field id matched a bit;
     * unknown local or field ids return false and set nothing.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            default:
                return false;
            // Spec changes are delegated to markDirtyField; the cast only checks the object's
            // type.
            case 0:
                {
                    TyreDetailState changedDetail = (TyreDetailState) object;
                    return markDirtyField(fieldId);
                }
            case 1:
                {
                    // Tyre field ids map to bits: 0 to 0x2, 30 to 0x400, 57 to 0x800, 17 to
                    // 0x1000, 48 to 0x2000 and 79 to 0x4000.
                    TyreOffer changedItem = (TyreOffer) object;
                    // Field id 0 sets the same bit as setTyre, so a whole-object change recomputes
                    // every tyre-driven view.
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlagsLow |= 2L;
                            return true;
                        }
                    }
                    if (fieldId == 30) {
                        synchronized (this) {
                            this.dirtyFlagsLow |= 1024L;
                            return true;
                        }
                    }
                    if (fieldId == 57) {
                        synchronized (this) {
                            this.dirtyFlagsLow |= 2048L;
                            return true;
                        }
                    }
                    if (fieldId == 17) {
                        synchronized (this) {
                            this.dirtyFlagsLow |= 4096L;
                            return true;
                        }
                    }
                    if (fieldId == 48) {
                        synchronized (this) {
                            this.dirtyFlagsLow |= 8192L;
                            return true;
                        }
                    }
                    // Any other id leaves the flags as they are and returns false.
                    if (fieldId != 79) {
                        return false;
                    }
                    synchronized (this) {
                        this.dirtyFlagsLow |= 16384L;
                        return true;
                    }
                }
        }
    }

    /**
     * Variable ids 84 and 28 select spec and tyre. The cast throws ClassCastException if value is
     * another Bindable type, and any other id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Bindable value) {
        if (variableId == 84) {
            setSpec((TyreDetailState) value);
            return true;
        }
        if (variableId == 28) {
            setTyre((TyreOffer) value);
            return true;
        }
        return false;
    }

    /**
     * Registers the new tyre under local id 1 before storing it, so its later field changes arrive
     * at onFieldChange case 1. Bit 0x2 then selects every tyre mask in executeBindings.
     */
    @Override
    public final void setTyre(TyreOffer item) {
        updateRegistration(1, item);
        this.tyre = item;
        synchronized (this) {
            this.dirtyFlagsLow |= 2L;
        }
        // Property id 28 matches the id setVariable accepts for the tyre.
        notifyPropertyChanged(28);
        requestRebind();
    }

    /**
     * Follows the same steps as setTyre, using local id 0, bit 0x1 and property id 84. Bit 0x1 is
     * part of every spec mask, so all spec-driven views are rewritten.
     */
    @Override
    public final void setSpec(TyreDetailState detail) {
        updateRegistration(0, detail);
        this.spec = detail;
        synchronized (this) {
            this.dirtyFlagsLow |= 1L;
        }
        notifyPropertyChanged(84);
        requestRebind();
    }

    /**
     * Maps a spec field id to its bit and the view it refreshes: 46 image (0x4), 79 grip icon
     * (0x8), 82 type icon (0x10), 47 winter icon (0x20), 31 energy text (0x40), 90 noise text
     * (0x80), 71 wet grip text (0x100) and 14 tyre icon (0x200).
     */
    public final boolean markDirtyField(int fieldId) {
        // fieldId 0 means the whole detail changed, which is the same bit setSpec uses.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlagsLow |= 0x1;
                return true;
            }
        }
        // Each match sets its bit under the lock and returns at once, so one call sets at most one
        // bit.
        if (fieldId == 46) {
            synchronized (this) {
                this.dirtyFlagsLow |= 0x4;
                return true;
            }
        }
        if (fieldId == 79) {
            synchronized (this) {
                this.dirtyFlagsLow |= 0x8;
                return true;
            }
        }
        if (fieldId == 82) {
            synchronized (this) {
                this.dirtyFlagsLow |= 0x10;
                return true;
            }
        }
        if (fieldId == 47) {
            synchronized (this) {
                this.dirtyFlagsLow |= 0x20;
                return true;
            }
        }
        if (fieldId == 31) {
            synchronized (this) {
                this.dirtyFlagsLow |= 0x40;
                return true;
            }
        }
        if (fieldId == 90) {
            synchronized (this) {
                this.dirtyFlagsLow |= 0x80;
                return true;
            }
        }
        if (fieldId == 71) {
            synchronized (this) {
                this.dirtyFlagsLow |= 0x100;
                return true;
            }
        }
        if (fieldId == 14) {
            synchronized (this) {
                this.dirtyFlagsLow |= 0x200;
                return true;
            }
        }
        // Unknown ids set nothing, and onFieldChange passes this false on to its caller.
        return false;
    }
}
