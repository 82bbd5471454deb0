/*
 * Binds one TyreListPresenter and one TyreDetailState to the nineteen views of a tyre detail item.
 * setVariable and setState store the two observables in priceHandler and stockHandler and register
 * them for change callbacks in local slots 0 and 1. onFieldChange turns each reported property id
 * into one bit of dirtyFlags. executeBindings takes and clears those bits, derives texts and
 * visibilities only for the properties whose bits are set, and writes just the affected views.
 * dirtyFlags is read and written only under the object lock, while the view writes happen outside
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.Bindable;
import binding.BindingAdapters;
import binding.BindingUtil;
import app.search.TyreDetailState;
import app.search.TyreListPresenter;

/**
 * Every mask in executeBindings includes bit 0x400000, so setting that bit alone forces every view
 * to be rewritten on the next pass.
 */
public final class DetailItemBindingImpl extends TyreDetailBinding {
    /**
     * Maps view ids to slots 19 to 21 of the bindings array. The constructor forwards only slots 0
     * to 18 to the fields, so these three views are collected but not kept.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Bit 0x1 means the presenter was replaced or changed as a whole, 0x2 the state was replaced,
     * and 0x4 presenter property 10 changed. Bits 0x8 through 0x200000 each stand for one state
     * property, and 0x400000 means rebind everything.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296748, 19);
        sparseIntArray.put(2131296783, 20);
        sparseIntArray.put(2131296777, 21);
    }

    public DetailItemBindingImpl(View view) {
        // The 22 is the number of views to collect; the array indices below must agree with
        // viewsWithIds.
        this(view, BindingUtil.mapBindings(view, 22, viewsWithIds));
    }

    /**
     * The argument order must match the superclass constructor's view parameters, because each
     * cast pairs a slot of the bindings array with one named field.
     */
    private DetailItemBindingImpl(View view, Object[] bindings) {
        this(view,
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[3],
                (ImageView) bindings[18],
                (ImageView) bindings[2],
                (ImageView) bindings[1],
                (ImageView) bindings[8],
                (ImageView) bindings[14],
                (ImageView) bindings[13],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[11],
                (TextView) bindings[15],
                (TextView) bindings[10],
                (TextView) bindings[7],
                (TextView) bindings[9],
                (TextView) bindings[12],
                (TextView) bindings[4],
                (TextView) bindings[17],
                (TextView) bindings[16]);
        // Any nonzero value marks the binding as pending while the fields are set up; it is
        // replaced below by the single full-rebind bit.
        this.dirtyFlags = -1L;
        // Each bound view has its tag reset to null once its field holds it.
        this.rootLayout.setTag(null);
        this.brandLogo.setTag(null);
        this.seasonIcon.setTag(null);
        this.wetIcon.setTag(null);
        this.snowIcon.setTag(null);
        this.iceIcon.setTag(null);
        this.fuelIcon.setTag(null);
        this.noiseIcon.setTag(null);
        this.sizeText.setTag(null);
        this.widthText.setTag(null);
        this.ratioText.setTag(null);
        this.diameterText.setTag(null);
        this.loadIndexText.setTag(null);
        this.speedText.setTag(null);
        this.priceText.setTag(null);
        this.nameText.setTag(null);
        this.brandText.setTag(null);
        this.ratingText.setTag(null);
        this.countText.setTag(null);
        // attach the binding to its root view
        setRootTag(view);
        synchronized (this) {
            // 4194304 is 0x400000, the full-rebind bit, so the first pass computes and writes
            // every value.
            this.dirtyFlags = 4194304L;
        }
        // Requests a rebind so that the pending full-rebind bit is applied.
        requestRebind();
    }

    public DetailItemBindingImpl(View view, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11) {
        super(view, constraintLayout, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Bindable value) {
        if (69 == variableId) {
            TyreListPresenter listPresenter = (TyreListPresenter) value;
            // Registering the presenter in local slot 0 routes its later property changes to
            // onFieldChange with localFieldId 0.
            updateRegistration(0, listPresenter);
            this.priceHandler = listPresenter;
            synchronized (this) {
                // Bit 0x1 is part of the presenter mask 0x400007 and the price-visibility mask
                // 0x402007, so a new presenter redoes the consult-mode price text and the price
                // visibility.
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(69);
            requestRebind();
        } else {
            if (83 != variableId) {
                return false;
            }
            // The state has its own setter, which also registers it in slot 1.
            setState((TyreDetailState) value);
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            TyreDetailState changedState = (TyreDetailState) object;
            // Property id 0 is treated as a change to the whole state and sets bit 0x2, which
            // every state-derived mask contains.
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
            } else if (fieldId == 54) {
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
            } else if (fieldId == 46) {
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
            } else if (fieldId == 79) {
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
            } else if (fieldId == 67) {
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
            } else if (fieldId == 18) {
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
            } else if (fieldId == 3) {
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
            } else if (fieldId == 55) {
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
            } else if (fieldId == 62) {
                synchronized (this) {
                    this.dirtyFlags |= 1024;
                }
            } else if (fieldId == 34) {
                synchronized (this) {
                    this.dirtyFlags |= 2048;
                }
            } else if (fieldId == 39) {
                synchronized (this) {
                    this.dirtyFlags |= 4096;
                }
            } else if (fieldId == 43) {
                synchronized (this) {
                    this.dirtyFlags |= 8192;
                }
            } else if (fieldId == 24) {
                synchronized (this) {
                    this.dirtyFlags |= 16384;
                }
            } else if (fieldId == 82) {
                synchronized (this) {
                    this.dirtyFlags |= 32768;
                }
            } else if (fieldId == 47) {
                synchronized (this) {
                    this.dirtyFlags |= 65536;
                }
            } else if (fieldId == 31) {
                synchronized (this) {
                    this.dirtyFlags |= 131072;
                }
            } else if (fieldId == 90) {
                synchronized (this) {
                    this.dirtyFlags |= 262144;
                }
            } else if (fieldId == 71) {
                synchronized (this) {
                    this.dirtyFlags |= 524288;
                }
            } else if (fieldId == 13) {
                synchronized (this) {
                    this.dirtyFlags |= 1048576;
                }
            } else if (fieldId != 14) {
                return false;
            } else {
                synchronized (this) {
                    this.dirtyFlags |= 2097152;
                }
            }
            return true;
        } else {
            TyreListPresenter changedPresenter = (TyreListPresenter) object;
            // Presenter changes are mapped to bits separately.
            return onChangePresenter(fieldId);
        }
    }

    /**
     * Id 0 sets 0x1, which counts as a new presenter. Id 10 sets 0x4, which only the consult-mode
     * masks 0x400007 and 0x402007 contain. Any other id is ignored and returns false.
     */
    public final boolean onChangePresenter(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        if (fieldId == 10) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final void setState(TyreDetailState detailState) {
        // Slot 1 is the state's registration. Bit 0x2 reaches every state mask, so every view fed
        // by the state is redone.
        updateRegistration(1, detailState);
        this.stockHandler = detailState;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(83);
        requestRebind();
    }

    // Each dirty bit marks a changed property; the masks pick which views get refreshed.
    @Override
    public final void executeBindings() {
        long flags;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Both handlers are read once and may be null. In that case every value derived from them
        // falls back to null, 0 or false.
        TyreListPresenter listPresenter = this.priceHandler;
        TyreDetailState detailState = this.stockHandler;
        long presenterFlags = flags & 0x400007L;
        boolean defaultMode;
        int priceMode;
        if (presenterFlags != 0L) {
            if (listPresenter != null) {
                priceMode = listPresenter.consultMode;
            } else {
                priceMode = 0;
            }
            // defaultMode is true when consultMode is 0, and also when there is no presenter,
            // because priceMode then stays 0.
            defaultMode = priceMode == 0;
            if (presenterFlags != 0L) {
                if (defaultMode) {
                    // Bits above 0x400000 exist only in this local copy. 0x1000000000 selects the
                    // default-mode price format and 0x800000000 the other one, as tested where
                    // modePrice is formatted.
                    flags |= 0x1000000000L;
                } else {
                    flags |= 0x800000000L;
                }
            }
        } else {
            priceMode = 0;
            defaultMode = false;
        }
        boolean priceVisible;
        int indicatorValue;
        String priceText;
        String subtitle;
        int displayTypeVisibility;
        int primaryIconVisibility;
        String stockLabel;
        String season;
        boolean hasImage;
        String extraInfo;
        String dimension;
        boolean noImage;
        String note;
        int gripLevel;
        String quantityText;
        String manufacturerImage;
        int cooperationVisibility;
        String discountText;
        boolean primaryFlag;
        String description;
        int detailsVisibility;
        String details;
        String energyLabel;
        // 0x7fffff covers all stored bits. If none is set, every value takes the defaults in the
        // else branch.
        if ((flags & 0x7fffffL) != 0L) {
            // Primary values depend on bits 0x400 and 0x800 plus a state replacement or full
            // rebind.
            long primaryFlags = flags & 0x400c02L;
            if (primaryFlags != 0L) {
                if (detailState != null) {
                    primaryFlag = detailState.primaryFlag;
                } else {
                    primaryFlag = false;
                }
                if (primaryFlags != 0L) {
                    if (primaryFlag) {
                        flags |= 0x4000000000L;
                    } else {
                        // Marking the false branch with 0x2000000000 makes the pass read
                        // secondaryFlag further down.
                        flags |= 0x2000000000L;
                    }
                }
                if ((flags & 0x400402L) != 0L) {
                    flags |= primaryFlag ? 70368744177664L : 35184372088832L;
                }
                // iceIcon becomes INVISIBLE (4) only when primaryFlag is false. If only bit 0x800
                // changed, the value stays 0, but iceIcon is not written in that case anyway.
                if ((flags & 0x400402L) != 0L && !primaryFlag) {
                    primaryIconVisibility = 4;
                } else {
                    primaryIconVisibility = 0;
                }
            } else {
                primaryFlag = false;
                primaryIconVisibility = 0;
            }
            long cooperationFlags = flags & 0x500002L;
            if (cooperationFlags != 0L) {
                boolean compatible;
                if (detailState != null) {
                    compatible = detailState.cooperationCompatible;
                } else {
                    compatible = false;
                }
                if (cooperationFlags != 0L) {
                    flags |= compatible ? 1073741824L : 536870912L;
                }
                // seasonIcon is GONE (8) unless the state reports cooperationCompatible, and that
                // includes the case of a null state.
                if (!compatible) {
                    cooperationVisibility = 8;
                } else {
                    cooperationVisibility = 0;
                }
            } else {
                cooperationVisibility = 0;
            }
            if ((flags & 0x400002L) != 0L && detailState != null) {
                // No single property bit is in this mask, so the quantity text is refreshed only
                // when the state is replaced or a full rebind runs. It needs a Context, which it
                // takes from the root layout.
                quantityText = detailState.getQuantityText(this.rootLayout.getContext());
            } else {
                quantityText = null;
            }
            description = (flags & 0x400082L) != 0L && detailState != null ? detailState.description : null;
            long displayTypeFlags = flags & 0x410002L;
            if (displayTypeFlags != 0L) {
                // Only displayType 1 keeps fuelIcon VISIBLE. Any other value, or a null state,
                // gives INVISIBLE (4).
                boolean singleType = (detailState != null ? detailState.displayType : 0) == 1;
                if (displayTypeFlags != 0L) {
                    flags |= singleType ? 17592186044416L : 8796093022208L;
                }
                if (!singleType) {
                    displayTypeVisibility = 4;
                } else {
                    displayTypeVisibility = 0;
                }
            } else {
                displayTypeVisibility = 0;
            }
            if ((flags & 0x401002L) != 0L) {
                String formattedPrice = detailState != null ? detailState.formattedPrice : null;
                // The price is formatted into a string resource. When the state is null, null is
                // passed as the format argument, so the text is still set.
                priceText = this.loadIndexText.getResources().getString(2131886526, formattedPrice);
            } else {
                priceText = null;
            }
            if ((flags & 0x400022L) != 0L && detailState != null) {
                gripLevel = detailState.gripLevel;
            } else {
                gripLevel = 0;
            }
            long imageFlags = flags & 0x40000aL;
            if (imageFlags != 0L) {
                if (detailState != null) {
                    manufacturerImage = detailState.manufacturerImage;
                } else {
                    manufacturerImage = null;
                }
                // hasImage and noImage are exact opposites. The bits set below record a non-null
                // image (0x100000000 and 0x800000) so that its emptiness is tested afterwards.
                hasImage = manufacturerImage != null;
                noImage = manufacturerImage == null;
                if (imageFlags != 0L) {
                    if (hasImage) {
                        flags |= 0x100000000L;
                    } else {
                        flags |= 0x80000000L;
                    }
                }
                if ((flags & 0x40000aL) != 0L) {
                    flags |= noImage ? 16777216L : 8388608L;
                }
            } else {
                manufacturerImage = null;
                hasImage = false;
                noImage = false;
            }
            if ((flags & 0x404002L) != 0L) {
                String discount = detailState != null ? detailState.discount : null;
                discountText = this.ratioText.getResources().getString(2131886324, discount);
            } else {
                discountText = null;
            }
            long priceVisibleFlags = flags & 0x402007L;
            if (priceVisibleFlags != 0L) {
                if (detailState != null) {
                    // A true priceVisible sets 0x400000000, which makes the pass re-read the
                    // consult mode before the price visibility is decided.
                    priceVisible = detailState.priceVisible;
                } else {
                    priceVisible = false;
                }
                if (priceVisibleFlags != 0L) {
                    if (priceVisible) {
                        flags |= 0x400000000L;
                    } else {
                        flags |= 0x200000000L;
                    }
                }
            } else {
                priceVisible = false;
            }
            long detailsFlags = flags & 0x400102L;
            if (detailsFlags != 0L) {
                if (detailState != null) {
                    details = detailState.details;
                } else {
                    details = null;
                }
                boolean detailsEmpty;
                // A null details value counts as not empty and leaves sizeText VISIBLE. Only a
                // zero-length value makes it GONE.
                if (details != null) {
                    detailsEmpty = details.isEmpty();
                } else {
                    detailsEmpty = false;
                }
                if (detailsFlags != 0L) {
                    flags |= detailsEmpty ? 1099511627776L : 549755813888L;
                }
                if (detailsEmpty) {
                    detailsVisibility = 8;
                } else {
                    detailsVisibility = 0;
                }
            } else {
                details = null;
                detailsVisibility = 0;
            }
            if ((flags & 0x408002L) != 0L && detailState != null) {
                energyLabel = detailState.tyreType;
            } else {
                energyLabel = null;
            }
            if ((flags & 0x400012L) != 0L && detailState != null) {
                season = detailState.season;
            } else {
                season = null;
            }
            if ((flags & 0x420002L) != 0L && detailState != null) {
                dimension = detailState.dimension;
            } else {
                dimension = null;
            }
            if ((flags & 0x600002L) != 0L && detailState != null) {
                indicatorValue = detailState.indicatorValue;
            } else {
                indicatorValue = 0;
            }
            if ((flags & 0x440002L) != 0L && detailState != null) {
                extraInfo = detailState.extraInfo;
            } else {
                extraInfo = null;
            }
            if ((flags & 0x400202L) != 0L) {
                String stockText;
                if (detailState != null) {
                    stockText = detailState.stockText;
                } else {
                    stockText = null;
                }
                // The stock text is formatted into a resource string and later shown on speedText.
                stockLabel = this.speedText.getResources().getString(2131886378, stockText);
            } else {
                stockLabel = null;
            }
            if ((flags & 0x400042L) != 0L && detailState != null) {
                subtitle = detailState.subtitle;
            } else {
                subtitle = null;
            }
            if ((flags & 0x480002L) != 0L && detailState != null) {
                note = detailState.note;
            } else {
                note = null;
            }
        } else {
            season = null;
            energyLabel = null;
            manufacturerImage = null;
            details = null;
            description = null;
            extraInfo = null;
            note = null;
            subtitle = null;
            quantityText = null;
            stockLabel = null;
            priceText = null;
            dimension = null;
            discountText = null;
            displayTypeVisibility = 0;
            detailsVisibility = 0;
            gripLevel = 0;
            indicatorValue = 0;
            cooperationVisibility = 0;
            primaryIconVisibility = 0;
            primaryFlag = false;
            hasImage = false;
            noImage = false;
            priceVisible = false;
        }
        boolean imageEmpty;
        boolean showImage;
        // The emptiness test runs only when the image reference is non-null, as marked above.
        if ((flags & 0x100800000L) != 0L) {
            if (manufacturerImage != null) {
                imageEmpty = manufacturerImage.isEmpty();
            } else {
                imageEmpty = false;
            }
            if ((flags & 0x100000000L) != 0L) {
                showImage = !imageEmpty;
            } else {
                showImage = false;
            }
        } else {
            showImage = false;
            imageEmpty = false;
        }
        // When the price is visible, defaultMode is recomputed because the first branch leaves it
        // false if no presenter bit was dirty. For example, if only 0x2000 is dirty and
        // consultMode is 0, defaultMode becomes true here, so the price is shown.
        if ((flags & 0x400000000L) != 0L) {
            if (listPresenter != null) {
                priceMode = listPresenter.consultMode;
            }
            defaultMode = priceMode == 0;
            if ((flags & 0x400007L) != 0L) {
                if (defaultMode) {
                    flags |= 0x1000000000L;
                } else {
                    flags |= 0x800000000L;
                }
            }
        }
        boolean anyFlag;
        // secondaryFlag matters only when primaryFlag is false. A true primaryFlag overrides it
        // below.
        if ((flags & 0x2000000000L) != 0L && detailState != null) {
            anyFlag = detailState.secondaryFlag;
        } else {
            anyFlag = false;
        }
        long imageFlags = flags & 0x40000aL;
        int stockVisibility;
        int imageVisibility;
        // Trace: a null image gives imageEmpty true and showImage false, so snowIcon is GONE and
        // speedText VISIBLE. A non-empty image gives snowIcon VISIBLE and speedText INVISIBLE (4).
        // A zero-length image hides snowIcon and shows speedText.
        if (imageFlags != 0L) {
            if (noImage) {
                imageEmpty = true;
            }
            if (!hasImage) {
                showImage = false;
            }
            if (imageFlags != 0L) {
                flags |= imageEmpty ? 281474976710656L : 140737488355328L;
            }
            if ((flags & 0x40000aL) != 0L) {
                flags |= showImage ? 268435456L : 134217728L;
            }
            stockVisibility = imageEmpty ? 0 : 4;
            imageVisibility = showImage ? 0 : 8;
        } else {
            stockVisibility = 0;
            imageVisibility = 0;
        }
        long priceVisibleFlags = flags & 0x402007L;
        int priceVisibility;
        if (priceVisibleFlags != 0L) {
            boolean showPrice;
            if (priceVisible) {
                // The price shows only if the state allows it and the presenter is in mode 0. With
                // priceVisible true and consultMode 2, ratioText and loadIndexText become
                // INVISIBLE.
                showPrice = defaultMode;
            } else {
                showPrice = false;
            }
            if (priceVisibleFlags != 0L) {
                flags |= showPrice ? 4398046511104L : 2199023255552L;
            }
            priceVisibility = showPrice ? 0 : 4;
        } else {
            priceVisibility = 0;
        }
        long primaryFlags = flags & 0x400c02L;
        int quantityVisibility;
        if (primaryFlags != 0L) {
            if (primaryFlag) {
                anyFlag = true;
            }
            if (primaryFlags != 0L) {
                flags |= anyFlag ? 67108864L : 33554432L;
            }
            // The quantity view is VISIBLE when either flag is true and INVISIBLE otherwise.
            quantityVisibility = anyFlag ? 0 : 4;
        } else {
            quantityVisibility = 0;
        }
        String defaultModePrice;
        String otherModePrice;
        if ((flags & 0x1800000000L) != 0L) {
            String modePrice;
            if (detailState != null) {
                // The price is formatted once for the current mode, then wrapped in whichever of
                // the two resource strings the marker bits selected.
                modePrice = detailState.formatPrice(priceMode);
            } else {
                modePrice = null;
            }
            if ((flags & 0x1000000000L) != 0L) {
                defaultModePrice = this.nameText.getResources().getString(2131886784, modePrice);
            } else {
                defaultModePrice = null;
            }
            otherModePrice = (flags & 0x800000000L) != 0L ? this.nameText.getResources().getString(2131886344, modePrice) : null;
        } else {
            defaultModePrice = null;
            otherModePrice = null;
        }
        long modeTextFlags = flags & 0x400007L;
        // The text is null unless a presenter-related bit was dirty, in which case the
        // default-mode or other-mode string is chosen.
        String modePriceText = modeTextFlags != 0L ? defaultMode ? defaultModePrice : otherModePrice : null;
        // Each view write is guarded by the same mask as the value it uses, so views whose inputs
        // did not change are left untouched.
        if ((flags & 0x400022L) != 0L) {
            TyreDetailState.setGripIcon(this.brandLogo, gripLevel);
        }
        if ((flags & 0x500002L) != 0L) {
            this.seasonIcon.setVisibility(cooperationVisibility);
        }
        if ((flags & 0x600002L) != 0L) {
            // The indicator and the cooperation visibility both act on seasonIcon, under
            // different masks.
            TyreDetailState.setIndicator(this.seasonIcon, indicatorValue);
        }
        if ((flags & 0x400012L) != 0L) {
            TyreDetailState.setSeasonIcon(this.wetIcon, season);
        }
        if ((flags & 0x40000aL) != 0L) {
            this.snowIcon.setVisibility(imageVisibility);
            // snowIcon's visibility and image and speedText's visibility share the image mask,
            // while speedText's text follows the stock mask 0x400202.
            TyreDetailState.loadImage(this.snowIcon, manufacturerImage);
            this.speedText.setVisibility(stockVisibility);
        }
        if ((flags & 0x400402L) != 0L) {
            this.iceIcon.setVisibility(primaryIconVisibility);
        }
        if ((flags & 0x410002L) != 0L) {
            this.fuelIcon.setVisibility(displayTypeVisibility);
        }
        if ((flags & 0x408002L) != 0L) {
            TyreDetailState.setEnergyLabel(this.noiseIcon, energyLabel);
        }
        if ((flags & 0x400102L) != 0L) {
            BindingAdapters.setText(this.sizeText, details);
            this.sizeText.setVisibility(detailsVisibility);
        }
        if ((flags & 0x400082L) != 0L) {
            BindingAdapters.setText(this.widthText, description);
        }
        if ((flags & 0x404002L) != 0L) {
            BindingAdapters.setText(this.ratioText, discountText);
        }
        if ((flags & 0x402007L) != 0L) {
            // ratioText and loadIndexText share the same price visibility.
            this.ratioText.setVisibility(priceVisibility);
            this.loadIndexText.setVisibility(priceVisibility);
        }
        if ((flags & 0x420002L) != 0L) {
            BindingAdapters.setText(this.diameterText, dimension);
        }
        if ((flags & 0x401002L) != 0L) {
            BindingAdapters.setText(this.loadIndexText, priceText);
        }
        if ((flags & 0x400202L) != 0L) {
            BindingAdapters.setText(this.speedText, stockLabel);
        }
        if ((flags & 0x400002L) != 0L) {
            BindingAdapters.setText(this.priceText, quantityText);
        }
        if ((flags & 0x400c02L) != 0L) {
            // The view held in the priceText field shows the quantity text, and its visibility
            // comes from the primary and secondary flags.
            this.priceText.setVisibility(quantityVisibility);
        }
        if (modeTextFlags != 0L) {
            BindingAdapters.setText(this.nameText, modePriceText);
        }
        if ((flags & 0x400042L) != 0L) {
            BindingAdapters.setText(this.brandText, subtitle);
        }
        if ((flags & 0x480002L) != 0L) {
            BindingAdapters.setText(this.ratingText, note);
        }
        if ((flags & 0x440002L) != 0L) {
            BindingAdapters.setText(this.countText, extraInfo);
        }
    }
}
