/*
 * Connects PasscodeLevelRequiredDialog's back button, title and level text to the dialog layout by
 * id, with no click handlers attached. Each lookup throws if its id is missing or the view is of
 * the wrong type. unbind() nulls the three fields and then throws on any later call.
 */
package torteto.friesland.com.discountrewards.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

/**
 * Written by hand in the style of the generated bindings: finds the views, attaches the click
 * handlers, and undoes both once in unbind().
 */
public class PasscodeLevelRequiredDialog_ViewBinding<T extends PasscodeLevelRequiredDialog> implements Unbinder {
  protected T target;

  @UiThread
  public PasscodeLevelRequiredDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", View.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // tvLevel must be a TextView, while the back button, found as a plain View, may be of any view
    // type.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.text_level, "field 'tvLevel'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.textTitle = null;
    target.tvLevel = null;

    this.target = null;
  }
}
