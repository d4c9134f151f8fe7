/*
 * Connects the seven view fields of a leaderboard row holder to the child views of one row, and
 * later clears them. The constructor finds each view in source by its id and casts it to the
 * field's type. If a view is missing or has the wrong type, the lookup fails and the holder is
 * never built. unbind nulls every field and then the stored target. A binding can therefore be
 * cleared only once.
 */
package torteto.friesland.com.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class LeaderboardUserAdapter$BaseViewHolder_ViewBinding<T extends LeaderboardUserAdapter.BaseViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LeaderboardUserAdapter$BaseViewHolder_ViewBinding(T target, View source) {
    // The holder is kept so that unbind can clear the same fields it filled here.
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.leaderboardUser_LL_container, "field 'container'", LinearLayout.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.leaderboardUser_TV_rank, "field 'rank'", TextView.class);
    target.profpic = Utils.findRequiredViewAsType(source, R.id.leaderboardUser_IV_profpic, "field 'profpic'", ImageView.class);
    target.profpicContainer = Utils.findRequiredViewAsType(source, R.id.leaderboardUser_RL_profpicContainer, "field 'profpicContainer'", RelativeLayout.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.leaderboardUser_TV_points, "field 'points'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.leaderboardUser_TV_name, "field 'name'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.leaderboardUser_TV_level, "field 'level'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // this.target is set to null at the end of unbind, so a second call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.rank = null;
    target.profpic = null;
    target.profpicContainer = null;
    target.points = null;
    target.name = null;
    target.level = null;

    // Dropping the reference last means the holder is no longer reachable from this binding once
    // its views are cleared.
    this.target = null;
  }
}
