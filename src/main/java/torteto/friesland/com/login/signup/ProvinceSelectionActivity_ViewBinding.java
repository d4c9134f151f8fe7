package torteto.friesland.com.login.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

/**
 * Written by hand in the style of the generated bindings: finds the views, attaches the click
 * handlers, and undoes both once in unbind().
 */
public class ProvinceSelectionActivity_ViewBinding<T extends ProvinceSelectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProvinceSelectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mProvinceRV = Utils.findRequiredViewAsType(source, R.id.singleRV, "field 'mProvinceRV'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProvinceRV = null;

    this.target = null;
  }
}
