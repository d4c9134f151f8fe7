/*
 * Butter Knife binding for the achievement row holder. The constructor finds the icon and text
 * views in the row view and stores them on the holder, and unbind sets them back to null. Unbind
 * works once; a second call throws IllegalStateException because the target is already cleared.
 */
package torteto.friesland.com.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class AchievementAdapter$ViewHolder_ViewBinding<T extends AchievementAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AchievementAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.popupAchv_IV_icon, "field 'mIcon'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.popupAchv_TV_content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIcon = null;
    target.mContent = null;

    this.target = null;
  }
}
