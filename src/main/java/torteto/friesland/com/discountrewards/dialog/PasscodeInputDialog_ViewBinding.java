/*
 * Connects PasscodeInputDialog's back and OK buttons, title and code field to the dialog layout by
 * id, with no click handlers attached. unbind() nulls the four fields and can run only once.
 */
package torteto.friesland.com.discountrewards.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

/**
 * Written by hand in the style of the generated bindings: finds the views, attaches the click
 * handlers, and undoes both once in unbind().
 */
public class PasscodeInputDialog_ViewBinding<T extends PasscodeInputDialog> implements Unbinder {
  protected T target;

  @UiThread
  public PasscodeInputDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // PasscodeInputWrongDialog binds through this class with its own layout, since ButterKnife
    // falls back to the superclass binding. That layout therefore needs these same four ids.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", View.class);
    target.btnCodeOk = Utils.findRequiredViewAsType(source, R.id.btn_code_ok, "field 'btnCodeOk'", View.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.btnCodeOk = null;
    target.textTitle = null;
    target.etCode = null;

    this.target = null;
  }
}
