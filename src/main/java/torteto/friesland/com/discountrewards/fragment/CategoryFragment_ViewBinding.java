/*
 * Connects CategoryFragment's annotated view fields to the views of its inflated layout: the
 * constructor looks up each id in the source view and assigns the matching field, and unbind sets
 * every field back to null and drops the target reference.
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

public class CategoryFragment_ViewBinding<T extends CategoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is absent from the layout, and
    // the typed variants also check the view's class.
    target.recyclerRewards = Utils.findRequiredViewAsType(source, R.id.recycler_categories, "field 'recyclerRewards'", RecyclerView.class);
    target.btnHistory = Utils.findRequiredView(source, R.id.btn_history, "field 'btnHistory'");
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", SearchBox.class);
    target.textCaps = Utils.findRequiredViewAsType(source, R.id.text_caps, "field 'textCaps'", TextView.class);
    target.containerCaps = Utils.findRequiredView(source, R.id.container_caps, "field 'containerCaps'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_categories, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerRewards = null;
    target.btnHistory = null;
    target.searchBox = null;
    target.textCaps = null;
    target.containerCaps = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
