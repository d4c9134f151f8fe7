/*
 * Connects the four @BindView fields of DiscountRewardsSearchFragment to views in its inflated
 * layout, and clears them again. ButterKnife's lookups throw when an id is missing or, for typed
 * fields, when the view has another class. unbind nulls each field and drops target.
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

import torteto.friesland.com.discountrewards.view.SearchBox;

public class DiscountRewardsSearchFragment_ViewBinding<T extends DiscountRewardsSearchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DiscountRewardsSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.searchBox = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", SearchBox.class);
    target.recyclerRewards = Utils.findRequiredViewAsType(source, R.id.recycler_rewards, "field 'recyclerRewards'", RecyclerView.class);
    target.imageBack = Utils.findRequiredView(source, R.id.img_back, "field 'imageBack'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_rewards, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchBox = null;
    target.recyclerRewards = null;
    target.imageBack = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
