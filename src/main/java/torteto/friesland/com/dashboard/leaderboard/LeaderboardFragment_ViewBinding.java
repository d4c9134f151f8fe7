/*
 * Connects LeaderboardFragment's three @BindView views, the top-three list, the hall-of-fame list
 * and the refresh layout, to their layout ids. Construction finds each one in the source view and
 * stores it in the target, and unbind nulls those fields and drops the target. Because the target
 * is dropped, calling unbind a second time throws.
 */
package torteto.friesland.com.dashboard.leaderboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.friesland.torteto.R;

public class LeaderboardFragment_ViewBinding<T extends LeaderboardFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LeaderboardFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type; the quoted field
    // name is used in that error message.
    target.mTopThreeRV = Utils.findRequiredViewAsType(source, R.id.leaderboard_RV_topThree, "field 'mTopThreeRV'", RecyclerView.class);
    target.mHallOfFameRV = Utils.findRequiredViewAsType(source, R.id.leaderboard_IRV_hallOfFame, "field 'mHallOfFameRV'", IRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.leaderboard_SRL, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopThreeRV = null;
    target.mHallOfFameRV = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
