/*
 * Connects the three views that PeopleFeedFragment marks with @BindView to their layout ids. The
 * constructor looks each one up in the source view and stores it in the target's fields, and
 * unbind sets those fields back to null. After unbind the binding holds no target, so a second
 * unbind throws.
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

public class PeopleFeedFragment_ViewBinding<T extends PeopleFeedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PeopleFeedFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if the id is missing or the view has another type; the
    // quoted field name is used in that error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.peopleFeed_SRL, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mPublicActivityRV = Utils.findRequiredViewAsType(source, R.id.singleIRV, "field 'mPublicActivityRV'", IRecyclerView.class);
    target.mFeedFirstProgressBar = Utils.findRequiredViewAsType(source, R.id.feed_first_ProgressBar, "field 'mFeedFirstProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the target is dropped the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.mPublicActivityRV = null;
    target.mFeedFirstProgressBar = null;

    this.target = null;
  }
}
