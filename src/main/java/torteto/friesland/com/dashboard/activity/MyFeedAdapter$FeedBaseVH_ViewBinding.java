/*
 * Base binding for every feed row holder. The constructor keeps the holder and fills its four
 * shared views by id, and unbind nulls them and drops the holder. Subclasses bind their own views
 * after calling this constructor and clear them after calling super.unbind().
 */
package torteto.friesland.com.dashboard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class MyFeedAdapter$FeedBaseVH_ViewBinding<T extends MyFeedAdapter.FeedBaseVH> implements Unbinder {
  protected T target;

  @UiThread
  public MyFeedAdapter$FeedBaseVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.feed_TV_content, "field 'mContent'", TextView.class);
    target.mActionIcon = Utils.findRequiredViewAsType(source, R.id.feed_IV_actionIcon, "field 'mActionIcon'", ImageView.class);
    target.mAchievement = Utils.findRequiredViewAsType(source, R.id.feed_TV_achievement, "field 'mAchievement'", TextView.class);
    target.mTimeAgo = Utils.findRequiredViewAsType(source, R.id.feed_TV_timeAgo, "field 'mTimeAgo'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so unbinding twice throws rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;
    target.mActionIcon = null;
    target.mAchievement = null;
    target.mTimeAgo = null;

    // Dropping the holder marks this binding as spent, which the null check above relies on.
    this.target = null;
  }
}
