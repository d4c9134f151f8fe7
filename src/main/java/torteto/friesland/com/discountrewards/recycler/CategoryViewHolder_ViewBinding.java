/*
 * Connects CategoryViewHolder's annotated fields to the views of its item layout and later
 * releases them. The ButterKnife.bind call in the holder's constructor creates it, and unbind
 * clears the references again.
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

public class CategoryViewHolder_ViewBinding<T extends CategoryViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup takes the layout id and a field label for the error message. A missing id makes
    // the lookup fail, and the AsType form also checks the view's class.
    target.title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'title'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivRoot = Utils.findRequiredViewAsType(source, R.id.iv_root, "field 'ivRoot'", ImageView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.ivPowered = Utils.findRequiredViewAsType(source, R.id.iv_powered, "field 'ivPowered'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.ivIcon = null;
    target.ivRoot = null;
    target.root = null;
    target.ivPowered = null;

    this.target = null;
  }
}
