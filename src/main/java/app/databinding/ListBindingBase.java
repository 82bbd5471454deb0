/*
 * Shared base for the list-screen bindings. It holds the presenter and filter state variables and
 * final references to the views a layout may supply, and declares the two setters that subclasses
 * implement.
 */
package app.databinding;

import ag.saitow.tyres.android.views.EmptyRecyclerView;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import binding.BindingUtil;
import app.search.FilterState;
import app.search.TyreListPresenter;

public abstract class ListBindingBase extends BindingUtil {
   /**
    * Assigned by the subclass setters and read afresh by executeBindings on each pass.
    */
   public TyreListPresenter listViewModel;
   public FilterState filterState;
   public final Button primaryButton;
   public final ImageView iconView;
   public final RecyclerView itemList;
   public final EmptyRecyclerView emptyList;
   public final Spinner sortSpinner;
   public final SwipeRefreshLayout refreshLayout;
   public final TextView titleText;
   public final Button footerButton;
   public final TextView subtitleText;

   /**
    * Any view a layout lacks arrives as null: the empty-list binding supplies no icon, item list,
    * spinner or subtitle, and the sort bindings supply no title or footer. Each subclass touches
    * only the views it passed.
    */
   public ListBindingBase(View view, Button primaryButton, ImageView iconView, RecyclerView itemList, EmptyRecyclerView emptyList, Spinner sortSpinner, SwipeRefreshLayout refreshLayout, TextView titleText, Button footerButton, TextView subtitleText) {
      // The 2 lines up with the two local field slots, 0 and 1, that subclasses register and
      // dispatch in onFieldChange.
      super(null, view, 2);
      this.primaryButton = primaryButton;
      this.iconView = iconView;
      this.itemList = itemList;
      this.emptyList = emptyList;
      this.sortSpinner = sortSpinner;
      this.refreshLayout = refreshLayout;
      this.titleText = titleText;
      this.footerButton = footerButton;
      this.subtitleText = subtitleText;
   }

   public abstract void setFilterState(FilterState filterState);

   public abstract void setListViewModel(TyreListPresenter listViewModel);
}
