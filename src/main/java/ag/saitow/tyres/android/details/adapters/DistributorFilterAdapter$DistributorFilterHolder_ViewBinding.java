/*
 * Wires a distributor-filter row holder to its header text and its filter flow layout, and clears
 * both again. Both lookups use plain findViewById instead of a required lookup, and findViewById
 * yields null for a view the row layout lacks. unbind works once: it drops the target first, and a
 * second call throws IllegalStateException.
 */
package ag.saitow.tyres.android.details.adapters;

import butterknife.internal.Utils;

import ag.saitow.tyres.android.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import org.apmem.tools.layouts.FlowLayout;

public class DistributorFilterAdapter$DistributorFilterHolder_ViewBinding implements Unbinder {
  public DistributorFilterAdapter.DistributorFilterHolder target;

  public DistributorFilterAdapter$DistributorFilterHolder_ViewBinding(
      DistributorFilterAdapter.DistributorFilterHolder target, View source) {
    this.target = target;

    target.tvHeader = Utils.castView(source.findViewById(R.id.tvHeader), R.id.tvHeader,
        "field 'tvHeader'", TextView.class);
    target.flFilters = Utils.castView(source.findViewById(R.id.flFilters), R.id.flFilters,
        "field 'flFilters'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    DistributorFilterAdapter.DistributorFilterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.flFilters = null;
  }
}
