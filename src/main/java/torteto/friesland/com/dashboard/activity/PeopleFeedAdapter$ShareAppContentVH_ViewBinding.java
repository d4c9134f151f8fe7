/*
 * Binds the article thumbnail, title and excerpt views of a ShareAppContentVH after the base
 * header binding, and nulls them on unbind.
 */
package torteto.friesland.com.dashboard.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class PeopleFeedAdapter$ShareAppContentVH_ViewBinding<T extends PeopleFeedAdapter.ShareAppContentVH>
        extends PeopleFeedAdapter$FeedBaseVH_ViewBinding<T> {
    @UiThread
    public PeopleFeedAdapter$ShareAppContentVH_ViewBinding(T target, View source) {
        super(target, source);

        // These ids are shared with the external-link layout; each lookup throws with the quoted
        // field name if the id is missing.
        target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.feedArticle_IV_thumbnail, "field 'mThumbnail'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.feedArticle_TV_title, "field 'mTitle'", TextView.class);
        target.mExcerpt = Utils.findRequiredViewAsType(source, R.id.feedArticle_TV_excerpt, "field 'mExcerpt'", TextView.class);
    }

    @Override
    public void unbind() {
        // Kept locally since super.unbind() sets this.target to null before these fields are
        // cleared.
        T target = this.target;

        super.unbind();

        target.mThumbnail = null;
        target.mTitle = null;
        target.mExcerpt = null;
    }
}
