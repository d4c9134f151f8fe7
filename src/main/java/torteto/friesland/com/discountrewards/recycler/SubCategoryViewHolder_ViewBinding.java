/*
 * Binds the four views of a sub-category row into the holder's fields when constructed and sets
 * them back to null in unbind(). The holder may read the fields only between those two calls, and
 * unbind() may run once.
 */
package torteto.friesland.com.discountrewards.recycler;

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
public class SubCategoryViewHolder_ViewBinding<T extends SubCategoryViewHolder> implements Unbinder {
  /**
   * Null after unbind(); that null is how a repeated unbind() is detected.
   */
  protected T target;

  @UiThread
  public SubCategoryViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'title'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", View.class);
    target.ivAccept = Utils.findRequiredViewAsType(source, R.id.iv_accept, "field 'ivAccept'", View.class);
    target.ivAcceptNo = Utils.findRequiredViewAsType(source, R.id.iv_accept_no, "field 'ivAcceptNo'", View.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of quietly nulling a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.root = null;
    target.ivAccept = null;
    target.ivAcceptNo = null;

    this.target = null;
  }
}
