/*
 * Binds ConsultModeActivity's view fields the way ButterKnife does. The constructor looks up each
 * view by id inside the source view and stores it on the activity, and it fails if a view is
 * missing or has the wrong type. unbind clears those fields along with the target reference, so it
 * can succeed only once.
 */
package ag.saitow.tyres.android.consult_mode;

import ag.saitow.tyres.android.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ConsultModeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is how a second unbind is detected.
   */
  public ConsultModeActivity target;

  /**
   * findRequiredView throws IllegalStateException naming the field if the id is not in the layout,
   * and castView throws if the view is not of the expected class.
   */
  public ConsultModeActivity_ViewBinding(ConsultModeActivity target, View source) {
    this.target = target;

    target.clEnterCustomerId = Utils.findRequiredViewAsType(source, R.id.cl_enter_customer_id, "field 'clEnterCustomerId'", ConstraintLayout.class);
    target.etCustomerId = Utils.castView(Utils.findRequiredView(source, R.id.et_customer_id, "field 'etCustomerId'"), R.id.et_customer_id, "field 'etCustomerId'", TextInputEditText.class);
    target.tvClose = Utils.castView(Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose'"), R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvActivate = Utils.castView(Utils.findRequiredView(source, R.id.tv_activate, "field 'tvActivate'"), R.id.tv_activate, "field 'tvActivate'", TextView.class);
    target.llConsultModeContainer = Utils.castView(Utils.findRequiredView(source, R.id.ll_consult_mode_container, "field 'llConsultModeContainer'"), R.id.ll_consult_mode_container, "field 'llConsultModeContainer'", LinearLayout.class);
    target.tilCustomerId = Utils.castView(Utils.findRequiredView(source, R.id.til_customer_id, "field 'tilCustomerId'"), R.id.til_customer_id, "field 'tilCustomerId'", TextInputLayout.class);
    target.tvInfo = Utils.castView(Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo'"), R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvHeaderText = Utils.castView(Utils.findRequiredView(source, R.id.tv_header_text, "field 'tvHeaderText'"), R.id.tv_header_text, "field 'tvHeaderText'", TextView.class);
  }

  @Override
  public final void unbind() {
    ConsultModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw instead of nulling the
    // fields a second time.
    this.target = null;

    // Dropping these references stops the activity from keeping its views after unbinding.
    target.clEnterCustomerId = null;
    target.etCustomerId = null;
    target.tvClose = null;
    target.tvActivate = null;
    target.llConsultModeContainer = null;
    target.tilCustomerId = null;
    target.tvInfo = null;
    target.tvHeaderText = null;
  }
}
