package torteto.friesland.com.dashboard.mybadge;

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
public class EarnedBadgeFragment_ViewBinding<T extends EarnedBadgeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EarnedBadgeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mBadgesRV = Utils.findRequiredViewAsType(source, R.id.singleRV, "field 'mBadgesRV'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBadgesRV = null;

    this.target = null;
  }
}
