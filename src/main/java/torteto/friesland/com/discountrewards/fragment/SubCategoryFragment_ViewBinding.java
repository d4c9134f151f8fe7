/*
 * Binds SubCategoryFragment's RecyclerView and two button views from the inflated layout by id.
 * unbind clears them and the target, so a second call throws IllegalStateException.
 */
package torteto.friesland.com.discountrewards.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class SubCategoryFragment_ViewBinding<T extends SubCategoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SubCategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Only the RecyclerView is type-checked; the two buttons are bound as plain View.
    target.recyclerSub = Utils.findRequiredViewAsType(source, R.id.recycler_sub_category, "field 'recyclerSub'", RecyclerView.class);
    target.btnChoose = Utils.findRequiredView(source, R.id.btn_choose, "field 'btnChoose'");
    target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerSub = null;
    target.btnChoose = null;
    target.btnBack = null;

    this.target = null;
  }
}
