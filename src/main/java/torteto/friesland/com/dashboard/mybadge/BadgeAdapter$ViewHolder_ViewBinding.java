/*
 * Connects a BadgeAdapter.ViewHolder to the views of one badge row. The constructor looks up the
 * name text, icon and description views by id in the row and stores them in the holder's fields,
 * and unbind clears those fields again. The binding keeps the holder as its target until unbind.
 */
package torteto.friesland.com.dashboard.mybadge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class BadgeAdapter$ViewHolder_ViewBinding<T extends BadgeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BadgeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field when the id is missing from the row or the view
    // there has another type.
    target.mName = Utils.findRequiredViewAsType(source, R.id.badge_TV_name, "field 'mName'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.badge_IV_icon, "field 'icon'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.badge_TV_description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.icon = null;
    target.description = null;

    this.target = null;
  }
}
