/*
 * Connects MyFeedFragment's three bound view fields to views found by id under a root view, and
 * sets them back to null on unbind.
 */
package torteto.friesland.com.dashboard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.friesland.torteto.R;

public class MyFeedFragment_ViewBinding<T extends MyFeedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyFeedFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.myFeed_SRL, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mMyFeedsRV = Utils.findRequiredViewAsType(source, R.id.singleIRV, "field 'mMyFeedsRV'", IRecyclerView.class);
    target.mFeedFirstProgressBar = Utils.findRequiredViewAsType(source, R.id.feed_first_ProgressBar, "field 'mFeedFirstProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mMyFeedsRV = null;
    target.mFeedFirstProgressBar = null;

    // Clearing the target is what marks this binding as already released.
    this.target = null;
  }
}
