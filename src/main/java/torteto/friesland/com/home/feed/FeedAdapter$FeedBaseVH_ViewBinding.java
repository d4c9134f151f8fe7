/*
 * Holds the view references shared by every feed row type. The constructor looks up five views in
 * the row and stores them on the holder, and unbind sets them back to null. Each subclass binding
 * runs this constructor first and calls this unbind first, so the stored target is the state those
 * subclasses depend on.
 */
package torteto.friesland.com.home.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class FeedAdapter$FeedBaseVH_ViewBinding<T extends FeedAdapter.FeedBaseVH> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public FeedAdapter$FeedBaseVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mProfPic = Utils.findRequiredViewAsType(source, R.id.feed_IV_profpic, "field 'mProfPic'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.feed_TV_content, "field 'mContent'", TextView.class);
    target.mActionIcon = Utils.findRequiredViewAsType(source, R.id.feed_IV_actionIcon, "field 'mActionIcon'", ImageView.class);
    target.mAchievement = Utils.findRequiredViewAsType(source, R.id.feed_TV_achievement, "field 'mAchievement'", TextView.class);
    target.mTimeAgo = Utils.findRequiredViewAsType(source, R.id.feed_TV_timeAgo, "field 'mTimeAgo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of doing nothing, and subclass unbinds reach this check
    // before clearing their own fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProfPic = null;
    target.mContent = null;
    target.mActionIcon = null;
    target.mAchievement = null;
    target.mTimeAgo = null;

    this.target = null;
  }
}
