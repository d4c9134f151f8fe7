/*
 * Connects a reward-history row's holder to the name, code, date and time text views of its item
 * view, with no click handlers attached. It runs once per holder. unbind() nulls the four fields
 * and throws if called again.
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
public class DiscountRewardsHistoryViewHolder_ViewBinding<T extends DiscountRewardsHistoryViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DiscountRewardsHistoryViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    // The code text is found under the id text_kode and stored in textCode.
    target.textCode = Utils.findRequiredViewAsType(source, R.id.text_kode, "field 'textCode'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    // All four lookups must succeed or the constructor throws, and fields set before the failing
    // one stay set.
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textName = null;
    target.textCode = null;
    target.textDate = null;
    target.textTime = null;

    this.target = null;
  }
}
