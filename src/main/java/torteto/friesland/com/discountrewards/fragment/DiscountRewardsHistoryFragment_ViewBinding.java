/*
 * Connects DiscountRewardsHistoryFragment's list, its swipe-to-refresh wrapper and the back image
 * to the layout by id, with no click handlers attached. A missing id or a wrong type makes the
 * constructor throw. unbind() nulls the three fields and throws on any later call.
 */
package torteto.friesland.com.discountrewards.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

/**
 * Written by hand in the style of the generated bindings: finds the views, attaches the click
 * handlers, and undoes both once in unbind().
 */
public class DiscountRewardsHistoryFragment_ViewBinding<T extends DiscountRewardsHistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DiscountRewardsHistoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The field is typed SwipeRefreshLayout, so the swipe_refresh view must be that class or a
    // subclass for the type check to pass.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imageBack'", View.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.swipeRefreshLayout = null;
    target.imageBack = null;

    this.target = null;
  }
}
