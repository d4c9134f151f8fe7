/*
 * Connects the six @BindView fields of DiscountRewardsFragment to views in its inflated layout,
 * and detaches them again. The constructor looks up each id in the source view. ButterKnife's
 * findRequiredView calls throw when an id is missing, and the typed lookups also throw when the
 * view has another class; the field name is included in the message. unbind nulls the same fields
 * and then drops target.
 */
package torteto.friesland.com.discountrewards.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

import torteto.friesland.com.discountrewards.view.SearchBox;

public class DiscountRewardsFragment_ViewBinding<T extends DiscountRewardsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DiscountRewardsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerRewards = Utils.findRequiredViewAsType(source, R.id.recycler_rewards, "field 'recyclerRewards'", RecyclerView.class);
    target.imageBack = Utils.findRequiredView(source, R.id.img_back, "field 'imageBack'");
    target.btnSubCategory = Utils.findRequiredView(source, R.id.btn_subcategory, "field 'btnSubCategory'");
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", SearchBox.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_rewards, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerRewards = null;
    target.imageBack = null;
    target.btnSubCategory = null;
    target.searchBox = null;
    target.swipeRefreshLayout = null;
    target.textTitle = null;

    this.target = null;
  }
}
