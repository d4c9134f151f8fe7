/*
 * Binds the rating and article views of a RateShareExternalVH on top of the base header binding.
 * The stars container is a LinearLayout that the adapter refills on every bind. unbind lets the
 * base clear the header, then nulls these four fields.
 */
package torteto.friesland.com.dashboard.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class PeopleFeedAdapter$RateShareExternalVH_ViewBinding<T extends PeopleFeedAdapter.RateShareExternalVH>
        extends PeopleFeedAdapter$FeedBaseVH_ViewBinding<T> {
    @UiThread
    public PeopleFeedAdapter$RateShareExternalVH_ViewBinding(T target, View source) {
        super(target, source);

        // Looked up as a LinearLayout; the lookup throws if the view with this id has another
        // type.
        target.mStarsContainer = Utils.findRequiredViewAsType(source, R.id.rateShareExLink_LL_starsContainer, "field 'mStarsContainer'", LinearLayout.class);
        target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.feedArticle_IV_thumbnail, "field 'mThumbnail'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.feedArticle_TV_title, "field 'mTitle'", TextView.class);
        target.mExcerpt = Utils.findRequiredViewAsType(source, R.id.feedArticle_TV_excerpt, "field 'mExcerpt'", TextView.class);
    }

    @Override
    public void unbind() {
        // Held in a local because super.unbind() nulls this.target first.
        T target = this.target;

        super.unbind();

        target.mStarsContainer = null;
        target.mThumbnail = null;
        target.mTitle = null;
        target.mExcerpt = null;
    }
}
