/*
 * Binds the picture-section views of a CompletePhotoContestVH. The constructor first lets the base
 * binding fill the shared header fields, then looks up the thumbnail, caption, hashtag, likes and
 * heart views in the row view. unbind lets the base clear the header and then nulls these five
 * fields.
 */
package torteto.friesland.com.dashboard.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class PeopleFeedAdapter$CompletePhotoContestVH_ViewBinding<T extends PeopleFeedAdapter.CompletePhotoContestVH>
        extends PeopleFeedAdapter$FeedBaseVH_ViewBinding<T> {
    @UiThread
    public PeopleFeedAdapter$CompletePhotoContestVH_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws if the id is absent or the view has another class, and puts the
        // quoted field name in the error, so the inflated layout must contain all five
        // pictureSection ids.
        target.mPicThumbnail = Utils.findRequiredViewAsType(source, R.id.pictureSection_IV_thumbnail, "field 'mPicThumbnail'", ImageView.class);
        target.mCaption = Utils.findRequiredViewAsType(source, R.id.pictureSection_TV_photoCaption, "field 'mCaption'", TextView.class);
        target.mHashtag = Utils.findRequiredViewAsType(source, R.id.pictureSection_TV_hashtag, "field 'mHashtag'", TextView.class);
        target.mLikes = Utils.findRequiredViewAsType(source, R.id.pictureSection_TV_likes, "field 'mLikes'", TextView.class);
        target.mHeart = Utils.findRequiredViewAsType(source, R.id.pictureSection_IV_heart, "field 'mHeart'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Read into a local first because super.unbind() sets this.target to null, and it throws
        // on a second unbind before any field here is cleared.
        T target = this.target;

        super.unbind();

        target.mPicThumbnail = null;
        target.mCaption = null;
        target.mHashtag = null;
        target.mLikes = null;
        target.mHeart = null;
    }
}
