/*
 * Links DiscountRewardsViewHolder's annotated fields to the seven views of its item layout and
 * lets them be released. The holder's ButterKnife.bind call creates it on the UI thread, and every
 * field is filled before onBind reads it. unbind clears them again.
 */
package torteto.friesland.com.discountrewards.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class DiscountRewardsViewHolder_ViewBinding<T extends DiscountRewardsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DiscountRewardsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view class makes the lookup fail with the field label in its
    // message. The layout ids and field types therefore have to agree.
    target.title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'desc'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.text_level, "field 'level'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.getNowDisable = Utils.findRequiredViewAsType(source, R.id.text_get_now_disable, "field 'getNowDisable'", TextView.class);
    target.getNowActive = Utils.findRequiredViewAsType(source, R.id.text_get_now_active, "field 'getNowActive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.desc = null;
    target.level = null;
    target.ivIcon = null;
    target.root = null;
    target.getNowDisable = null;
    target.getNowActive = null;

    this.target = null;
  }
}
