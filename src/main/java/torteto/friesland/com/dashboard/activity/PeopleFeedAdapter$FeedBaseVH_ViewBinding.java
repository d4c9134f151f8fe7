/*
 * Base binding for every feed row holder: it keeps the holder, finds the five header views
 * (profile picture, content, action icon, achievement, time ago) in the row view and assigns them
 * to the holder's fields. unbind nulls those fields and drops the holder. Subclass bindings call
 * this constructor before binding their own views, and reach this unbind through super.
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

public class PeopleFeedAdapter$FeedBaseVH_ViewBinding<T extends PeopleFeedAdapter.FeedBaseVH> implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind; that null is how a repeated unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public PeopleFeedAdapter$FeedBaseVH_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted field name if the id is missing or the view
        // type differs, so every row layout needs all five header ids.
        target.mProfPic = Utils.findRequiredViewAsType(source, R.id.feed_IV_profpic, "field 'mProfPic'", ImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.feed_TV_content, "field 'mContent'", TextView.class);
        target.mActionIcon = Utils.findRequiredViewAsType(source, R.id.feed_IV_actionIcon, "field 'mActionIcon'", ImageView.class);
        target.mAchievement = Utils.findRequiredViewAsType(source, R.id.feed_TV_achievement, "field 'mAchievement'", TextView.class);
        target.mTimeAgo = Utils.findRequiredViewAsType(source, R.id.feed_TV_timeAgo, "field 'mTimeAgo'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mProfPic = null;
        target.mContent = null;
        target.mActionIcon = null;
        target.mAchievement = null;
        target.mTimeAgo = null;

        this.target = null;
    }
}
