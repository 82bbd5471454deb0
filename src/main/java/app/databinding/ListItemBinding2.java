/*
 * Binds the views of a tyre list item to two observable sources: a TyreListPresenter kept as
 * priceHandler and a TyreDetailState kept as stockHandler. The setters and field-change callbacks
 * only OR bits into mDirtyFlags while holding the object's lock. executeBindings later takes and
 * clears those bits, reads only the source values whose bits are set, and pushes the results to
 * the matching views. Bits 0x1 to 0x200000 mark which source or property changed, 0x400000 forces
 * a full first bind, and higher bits record which side of each boolean branch one pass took.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ag.saitow.tyres.android.R;
import binding.BindingAdapters;
import binding.Bindable;
import app.search.TyreDetailState;
import app.search.TyreListPresenter;

public final class ListItemBinding2 extends TyreDetailBinding {

  /**
   * Pending-change bitmask, read and written only inside synchronized blocks on this object. A
   * value of zero means the views match the sources.
   */
  public long mDirtyFlags;

  /**
   * Maps three layout ids to the slots 19, 20 and 21 of the 22-slot array that mapBindings fills.
   */
  public static final SparseIntArray sViewIds;

  static {
    sViewIds = new SparseIntArray();

    sViewIds.put(R.id.divider, 19);
    sViewIds.put(R.id.main_content, 20);
    sViewIds.put(R.id.price_content, 21);
  }

  public ListItemBinding2(View root) {
    // Collects the views into a 22-slot array; slots 0 to 18 become the typed view fields passed
    // to the superclass.
    this(root, mapBindings(root, 22, sViewIds));
  }

  private ListItemBinding2(View root, Object[] bindings) {

    super(root, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (ImageView) bindings[18], (ImageView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[8], (ImageView) bindings[14], (ImageView) bindings[13], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[15], (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[4], (TextView) bindings[17], (TextView) bindings[16]);

    // Stays nonzero from this point so that no check sees a clean state before the first bind bit
    // is set below.
    mDirtyFlags = -1;

    // The tag of each bound view is cleared after mapping.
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

    setRootTag(root);

    // 0x400000 is part of every property mask used in executeBindings, so the first pass computes
    // and applies every view value.
    synchronized (this) {mDirtyFlags = 0x400000L;}
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Any set bit means a rebind is still owed, whether it came from a variable, a field change or
    // the initial full-bind bit.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;

    // Takes the flags and clears them in one locked step. A change that arrives while the views
    // are being updated sets fresh bits for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    TyreListPresenter priceHandler = this.priceHandler;
    TyreDetailState stockHandler = this.stockHandler;

    // Bits up to 0x400000 mark changed properties; the higher bits record which branch was taken.
    int lastPricing;
    boolean isBasePricing;
    // 0x1 (presenter replaced), 0x2 (item replaced) and 0x4 (presenter field 10) all re-evaluate
    // the pricing mode. A null presenter counts as mode 0, which is base pricing.
    if (((dirtyFlags & 0x400007L) != 0)) {
      lastPricing = (priceHandler) != null ? priceHandler.consultMode : 0;
      isBasePricing = lastPricing == 0;

      if (isBasePricing) {
        dirtyFlags |= 0x1000000000L;
      }
      else {
        dirtyFlags |= 0x800000000L;
      }
    }
    else {
      lastPricing = 0;
      isBasePricing = false;
    }

    boolean hasPrice;
    int cooperationCount;
    String loadIndexFormatted;
    String profileName;
    int fuelIconVisibility;
    int iceIconVisibility;
    String speedFormatted;
    String imageUrl;
    boolean hasManufacturerImage;
    String wetGripLabel;
    String energyLabel;
    boolean noManufacturerImage;
    String noiseLabel;
    int quantity;
    String quantityText;
    String manufacturerImage;
    int seasonIconVisibility;
    String discountFormatted;
    boolean isPrimaryPrice;
    String description;
    int sizeTextVisibility;
    String extraDescription;
    String tyreType;

    if (((dirtyFlags & 0x7fffffL) != 0)) {

      // Runs for item replacement (0x2) or for item fields 62 (0x400) and 34 (0x800), because both
      // the ice icon and the price text visibility depend on isPrimaryPrice.
      if (((dirtyFlags & 0x400c02L) != 0)) {
        isPrimaryPrice = (stockHandler) != null ? stockHandler.isPrimaryPrice : false;

        if (isPrimaryPrice) {
          dirtyFlags |= 0x4000000000L;
        }
        else {
          dirtyFlags |= 0x2000000000L;
        }
        if (((dirtyFlags & 0x400402L) != 0)) {
          dirtyFlags |= isPrimaryPrice ? 0x400000000000L : 0x200000000000L;
        }

        // When the ice-icon mask matches, the icon is INVISIBLE (4) unless the price is primary;
        // otherwise it stays VISIBLE (0).
        iceIconVisibility = ((dirtyFlags & 0x400402L) != 0 && !isPrimaryPrice) ? 4 : 0;
      }
      else {
        isPrimaryPrice = false;
        iceIconVisibility = 0;
      }

      if (((dirtyFlags & 0x500002L) != 0)) {
        // Example: supportsCooperation true gives VISIBLE (0) for seasonIcon, and false or a null
        // item gives GONE (8).
        boolean supportsCooperation = (stockHandler) != null ? stockHandler.supportsCooperation : false;

        dirtyFlags |= supportsCooperation ? 0x40000000L : 0x20000000L;

        seasonIconVisibility = supportsCooperation ? 0 : 8;
      }
      else {
        seasonIconVisibility = 0;
      }

      if (((dirtyFlags & 0x400002L) != 0) && (stockHandler) != null) {
        // The quantity text needs a Context, so it is built from the root view's context rather
        // than read as a plain field.
        quantityText = stockHandler.getQuantityText(getRoot().getContext());
      }
      else {
        quantityText = null;
      }

      description = ((dirtyFlags & 0x400082L) != 0) && (stockHandler) != null ? stockHandler.description : null;

      if (((dirtyFlags & 0x410002L) != 0)) {
        // Only priceMode 1 shows the fuel icon. A null item reads as mode 0, which makes the icon
        // INVISIBLE (4).
        boolean fuelPriceMode = ((stockHandler) != null ? stockHandler.priceMode : 0) == 1;

        dirtyFlags |= fuelPriceMode ? 0x100000000000L : 0x80000000000L;

        fuelIconVisibility = fuelPriceMode ? 0 : 4;
      }
      else {
        fuelIconVisibility = 0;
      }

      if (((dirtyFlags & 0x401002L) != 0)) {
        String formattedPrice = (stockHandler) != null ? stockHandler.formattedPrice : null;
        // The item's formattedPrice is the format argument to a string resource. A null item
        // passes null as that argument.
        loadIndexFormatted = this.loadIndexText.getResources().getString(2131886526, formattedPrice);
      }
      else {
        loadIndexFormatted = null;
      }

      if (((dirtyFlags & 0x400022L) != 0) && (stockHandler) != null) {
        quantity = stockHandler.quantity;
      }
      else {
        quantity = 0;
      }

      // Records both hasManufacturerImage and noManufacturerImage so that the later pass, which
      // also checks emptiness, can tell a null value from an empty string.
      if (((dirtyFlags & 0x40000aL) != 0)) {
        manufacturerImage = (stockHandler) != null ? stockHandler.manufacturerImage : null;
        hasManufacturerImage = manufacturerImage != null;
        noManufacturerImage = manufacturerImage == null;

        if (hasManufacturerImage) {
          dirtyFlags |= 0x100000000L;
        }
        else {
          dirtyFlags |= 0x80000000L;
        }
        if (((dirtyFlags & 0x40000aL) != 0)) {
          dirtyFlags |= noManufacturerImage ? 0x1000000L : 0x800000L;
        }
      }
      else {
        manufacturerImage = null;
        hasManufacturerImage = false;
        noManufacturerImage = false;
      }

      if (((dirtyFlags & 0x404002L) != 0)) {
        String discount = (stockHandler) != null ? stockHandler.discount : null;
        discountFormatted = this.ratioText.getResources().getString(2131886324, discount);
      }
      else {
        discountFormatted = null;
      }

      if (((dirtyFlags & 0x402007L) != 0)) {
        // The hasPrice branch bit, 0x400000000 when true, decides below whether the pricing mode
        // is read again for the discount visibility.
        hasPrice = (stockHandler) != null ? stockHandler.hasPrice : false;

        if (hasPrice) {
          dirtyFlags |= 0x400000000L;
        }
        else {
          dirtyFlags |= 0x200000000L;
        }
      }
      else {
        hasPrice = false;
      }

      if (((dirtyFlags & 0x400102L) != 0)) {
        extraDescription = (stockHandler) != null ? stockHandler.extraDescription : null;
        // A null extraDescription does not count as empty, so sizeText stays VISIBLE. Only an
        // empty string makes it GONE (8).
        boolean extraDescriptionEmpty = (extraDescription) != null ? extraDescription.isEmpty() : false;

        dirtyFlags |= extraDescriptionEmpty ? 0x10000000000L : 0x8000000000L;

        sizeTextVisibility = extraDescriptionEmpty ? 8 : 0;
      }
      else {
        extraDescription = null;
        sizeTextVisibility = 0;
      }

      if (((dirtyFlags & 0x408002L) != 0) && (stockHandler) != null) {
        tyreType = stockHandler.tyreType;
      }
      else {
        tyreType = null;
      }

      if (((dirtyFlags & 0x400012L) != 0) && (stockHandler) != null) {
        imageUrl = stockHandler.imageUrl;
      }
      else {
        imageUrl = null;
      }

      if (((dirtyFlags & 0x420002L) != 0) && (stockHandler) != null) {
        energyLabel = stockHandler.energyLabel;
      }
      else {
        energyLabel = null;
      }

      if (((dirtyFlags & 0x600002L) != 0) && (stockHandler) != null) {
        cooperationCount = stockHandler.cooperationCount;
      }
      else {
        cooperationCount = 0;
      }

      if (((dirtyFlags & 0x440002L) != 0) && (stockHandler) != null) {
        wetGripLabel = stockHandler.wetGripLabel;
      }
      else {
        wetGripLabel = null;
      }

      if (((dirtyFlags & 0x400202L) != 0)) {
        String manufacturerName = (stockHandler) != null ? stockHandler.manufacturerName : null;
        speedFormatted = this.speedText.getResources().getString(2131886378, manufacturerName);
      }
      else {
        speedFormatted = null;
      }

      if (((dirtyFlags & 0x400042L) != 0) && (stockHandler) != null) {
        profileName = stockHandler.profileName;
      }
      else {
        profileName = null;
      }

      if (((dirtyFlags & 0x480002L) != 0) && (stockHandler) != null) {
        noiseLabel = stockHandler.noiseLabel;
      }
      else {
        noiseLabel = null;
      }
    }
    else {
      imageUrl = null;
      tyreType = null;
      manufacturerImage = null;
      extraDescription = null;
      description = null;
      wetGripLabel = null;
      noiseLabel = null;
      profileName = null;
      quantityText = null;
      speedFormatted = null;
      loadIndexFormatted = null;
      energyLabel = null;
      discountFormatted = null;
      fuelIconVisibility = 0;
      sizeTextVisibility = 0;
      quantity = 0;
      cooperationCount = 0;
      seasonIconVisibility = 0;
      iceIconVisibility = 0;
      isPrimaryPrice = false;
      hasManufacturerImage = false;
      noManufacturerImage = false;
      hasPrice = false;
    }

    boolean manufacturerImageEmpty;
    boolean showManufacturerImage;
    // Runs only if a branch bit from the manufacturer-image block is set. The image is shown only
    // when it is present and not an empty string.
    if (((dirtyFlags & 0x100800000L) != 0)) {
      manufacturerImageEmpty = (manufacturerImage) != null ? manufacturerImage.isEmpty() : false;
      showManufacturerImage = ((dirtyFlags & 0x100000000L) != 0) ? !manufacturerImageEmpty : false;
    }
    else {
      showManufacturerImage = false;
      manufacturerImageEmpty = false;
    }

    // When a price exists, consultMode is read again so that isBasePricing is current for the
    // discount decision. If the presenter is null, the value from the first read is kept.
    if (((dirtyFlags & 0x400000000L) != 0)) {
      if ((priceHandler) != null) {
        lastPricing = priceHandler.consultMode;
      }
      isBasePricing = lastPricing == 0;

      if (((dirtyFlags & 0x400007L) != 0)) {
        if (isBasePricing) {
          dirtyFlags |= 0x1000000000L;
        }
        else {
          dirtyFlags |= 0x800000000L;
        }
      }
    }

    boolean isPriceShown;
    // hasExpressData is read only when the non-primary-price branch bit was set, so it matters
    // only for items whose price is not primary.
    if (((dirtyFlags & 0x2000000000L) != 0) && (stockHandler) != null) {
      isPriceShown = stockHandler.hasExpressData;
    }
    else {
      isPriceShown = false;
    }

    int speedTextVisibility;
    int snowIconVisibility;
    // Example: null image → empty counts as true → speedText VISIBLE, snowIcon GONE. "" → same
    // result. A non-empty value → speedText INVISIBLE (4), snowIcon VISIBLE.
    if (((dirtyFlags & 0x40000aL) != 0)) {
      if (noManufacturerImage) {
        manufacturerImageEmpty = true;
      }
      if (!hasManufacturerImage) {
        showManufacturerImage = false;
      }

      dirtyFlags |= manufacturerImageEmpty ? 0x1000000000000L : 0x800000000000L;
      if (((dirtyFlags & 0x40000aL) != 0)) {
        dirtyFlags |= showManufacturerImage ? 0x10000000L : 0x8000000L;
      }

      speedTextVisibility = manufacturerImageEmpty ? 0 : 4;
      snowIconVisibility = showManufacturerImage ? 0 : 8;
    }
    else {
      speedTextVisibility = 0;
      snowIconVisibility = 0;
    }

    int discountVisibility;
    if (((dirtyFlags & 0x402007L) != 0)) {
      // The discount shows only with a price and base pricing. Example: hasPrice true with
      // consultMode 0 gives VISIBLE, while consultMode 2 or hasPrice false gives INVISIBLE (4) for
      // both ratioText and loadIndexText.
      boolean showDiscount = hasPrice ? isBasePricing : false;

      dirtyFlags |= showDiscount ? 0x40000000000L : 0x20000000000L;

      discountVisibility = showDiscount ? 0 : 4;
    }
    else {
      discountVisibility = 0;
    }

    int priceTextVisibility;
    if (((dirtyFlags & 0x400c02L) != 0)) {
      // A primary price always shows priceText. Otherwise hasExpressData decides between VISIBLE
      // and INVISIBLE.
      if (isPrimaryPrice) {
        isPriceShown = true;
      }

      dirtyFlags |= isPriceShown ? 0x4000000L : 0x2000000L;

      priceTextVisibility = isPriceShown ? 0 : 4;
    }
    else {
      priceTextVisibility = 0;
    }

    String basePriceText;
    String otherPriceText;
    if (((dirtyFlags & 0x1800000000L) != 0)) {
      // formatPrice receives the pricing mode from this pass. Only the resource that matches the
      // branch bit set for base or other pricing is formatted.
      String price = (stockHandler) != null ? stockHandler.formatPrice(lastPricing) : null;

      basePriceText = ((dirtyFlags & 0x1000000000L) != 0) ? this.nameText.getResources().getString(2131886784, price) : null;
      otherPriceText = ((dirtyFlags & 0x800000000L) != 0) ? this.nameText.getResources().getString(2131886344, price) : null;
    }
    else {
      basePriceText = null;
      otherPriceText = null;
    }

    long nameTextFlags = dirtyFlags & 0x400007L;
    // nameText gets the base-pricing string when consultMode was 0 and the other string in every
    // other mode.
    String nameTextValue = nameTextFlags != 0 ? (isBasePricing ? basePriceText : otherPriceText) : null;

    // Each block below writes to a view only when one of its source bits is in the snapshot.
    // Unchanged views are not touched.
    if (((dirtyFlags & 0x400022L)) != 0) {
      TyreDetailState.setQuantityImage(this.brandLogo, quantity);
    }
    if (((dirtyFlags & 0x500002L)) != 0) {
      this.seasonIcon.setVisibility(seasonIconVisibility);
    }
    if (((dirtyFlags & 0x600002L)) != 0) {
      TyreDetailState.setCooperationImage(this.seasonIcon, cooperationCount);
    }
    if (((dirtyFlags & 0x400012L)) != 0) {
      TyreDetailState.loadImage(this.wetIcon, imageUrl);
    }
    if (((dirtyFlags & 0x40000aL)) != 0) {
      this.snowIcon.setVisibility(snowIconVisibility);
      // The same manufacturerImage value that decided snowIcon's visibility is also loaded into
      // it.
      TyreDetailState.loadResizedImage(this.snowIcon, manufacturerImage);
      this.speedText.setVisibility(speedTextVisibility);
    }
    if (((dirtyFlags & 0x400402L)) != 0) {
      this.iceIcon.setVisibility(iceIconVisibility);
    }
    if (((dirtyFlags & 0x410002L)) != 0) {
      this.fuelIcon.setVisibility(fuelIconVisibility);
    }
    if (((dirtyFlags & 0x408002L)) != 0) {
      TyreDetailState.setTypeIcon(this.noiseIcon, tyreType);
    }
    if (((dirtyFlags & 0x400102L)) != 0) {
      BindingAdapters.setText(this.sizeText, extraDescription);
      this.sizeText.setVisibility(sizeTextVisibility);
    }
    if (((dirtyFlags & 0x400082L)) != 0) {
      BindingAdapters.setText(this.widthText, description);
    }
    if (((dirtyFlags & 0x404002L)) != 0) {
      BindingAdapters.setText(this.ratioText, discountFormatted);
    }
    if (((dirtyFlags & 0x402007L)) != 0) {
      // ratioText and loadIndexText share one visibility, so the discount and the load-index text
      // appear or hide together.
      this.ratioText.setVisibility(discountVisibility);
      this.loadIndexText.setVisibility(discountVisibility);
    }
    if (((dirtyFlags & 0x420002L)) != 0) {
      BindingAdapters.setText(this.diameterText, energyLabel);
    }
    if (((dirtyFlags & 0x401002L)) != 0) {
      BindingAdapters.setText(this.loadIndexText, loadIndexFormatted);
    }
    if (((dirtyFlags & 0x400202L)) != 0) {
      BindingAdapters.setText(this.speedText, speedFormatted);
    }
    if (((dirtyFlags & 0x400002L)) != 0) {
      BindingAdapters.setText(this.priceText, quantityText);
    }
    if (((dirtyFlags & 0x400c02L)) != 0) {
      this.priceText.setVisibility(priceTextVisibility);
    }
    if (nameTextFlags != 0) {
      BindingAdapters.setText(this.nameText, nameTextValue);
    }
    if (((dirtyFlags & 0x400042L)) != 0) {
      BindingAdapters.setText(this.brandText, profileName);
    }
    if (((dirtyFlags & 0x480002L)) != 0) {
      BindingAdapters.setText(this.ratingText, noiseLabel);
    }
    if (((dirtyFlags & 0x440002L)) != 0) {
      BindingAdapters.setText(this.countText, wetGripLabel);
    }
  }

  @Override
  public final boolean setVariable(int variableId, Bindable variable) {
    boolean variableSet = true;
    // Id 69 replaces the presenter. It is registered in local slot 0, which onFieldChange routes
    // to onChangePriceHandlerLastPricing, and it marks bit 0x1.
    if (69 == variableId) {

      updateRegistration(0, (TyreListPresenter) variable);
      this.priceHandler = (TyreListPresenter) variable;
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(69);
      requestRebind();

    }
    else if (83 == variableId) {

      // Id 83 goes through setItem, so the item's registration and dirty bit are handled in one
      // place. Any other id returns false to show it was not handled.
      setItem((TyreDetailState) variable);

    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Registers the item in local slot 1 so that its field changes reach onChangeStockHandler. Bit
   * 0x2 then recomputes every value derived from the item.
   */
  public final void setItem(TyreDetailState itemGripIMULTIPLEInt) {
    updateRegistration(1, itemGripIMULTIPLEInt);
    this.stockHandler = itemGripIMULTIPLEInt;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(83);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId,
                                     int fieldId, Object object) {

    // localFieldId is the slot that was given to updateRegistration: 0 for the presenter and 1 for
    // the item. An unknown slot leaves the flags unchanged and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangePriceHandlerLastPricing(fieldId);
      case 1 :
        return onChangeStockHandler((TyreDetailState)object,fieldId);
    }
    return false;
  }

  public final boolean onChangePriceHandlerLastPricing(int fieldId) {
    // Field 0 stands for the whole presenter and sets 0x1. Field 10 sets only 0x4, which refreshes
    // nameText and the discount visibility. Other ids return false and change nothing.
    if(0 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if(10 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Each recognised field id ORs one bit and returns true, with no rebind requested here. Example:
   * field 13 sets 0x100000, which matches mask 0x500002 and recomputes seasonIcon's visibility
   * from supportsCooperation.
   */
  private boolean onChangeStockHandler(TyreDetailState object, int fieldId) {
    if(0 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if(54 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if(46 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if(79 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if(67 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if(18 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if(3 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if(55 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if(62 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    else if(34 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    else if(39 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    else if(43 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    else if(24 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    else if(82 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    else if(47 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x10000L;
      }
      return true;
    }
    else if(31 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x20000L;
      }
      return true;
    }
    else if(90 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x40000L;
      }
      return true;
    }
    else if(71 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x80000L;
      }
      return true;
    }
    else if(13 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x100000L;
      }
      return true;
    }
    else if(14 == fieldId) {
      synchronized (this) {
        mDirtyFlags |= 0x200000L;
      }
      return true;
    }
    // Field ids not listed above are ignored and report false.
    return false;
  }
}
