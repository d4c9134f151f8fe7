/*
 * Fills FeedFragment's three ButterKnife view fields from the inflated view and sets them back to
 * null on unbind, which may run only once.
 */
package torteto.friesland.com.home.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.friesland.torteto.R;

public class FeedFragment_ViewBinding<T extends FeedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FeedFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the exception thrown when the id is missing from the layout
    // or holds a view of another type.
    target.mFeedsRV = Utils.findRequiredViewAsType(source, R.id.feed_IRV_feeds, "field 'mFeedsRV'", IRecyclerView.class);
    target.mFeedFirstProgressBar = Utils.findRequiredViewAsType(source, R.id.feed_first_ProgressBar, "field 'mFeedFirstProgressBar'", ProgressBar.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.feed_SwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFeedsRV = null;
    target.mFeedFirstProgressBar = null;
    target.mSwipeRefresh = null;

    this.target = null;
  }
}
