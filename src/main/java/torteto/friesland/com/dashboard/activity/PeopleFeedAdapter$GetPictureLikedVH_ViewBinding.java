/*
 * Binds the picture-section views of a GetPictureLikedVH after the base header binding runs. The
 * ids and field names match the photo contest binding, because both holders use the same row
 * layout. unbind lets the base clear the header, then nulls the five picture fields.
 */
package torteto.friesland.com.dashboard.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class PeopleFeedAdapter$GetPictureLikedVH_ViewBinding<T extends PeopleFeedAdapter.GetPictureLikedVH>
        extends PeopleFeedAdapter$FeedBaseVH_ViewBinding<T> {
    @UiThread
    public PeopleFeedAdapter$GetPictureLikedVH_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws with the quoted field name if the id is missing or the view is not an
        // ImageView or TextView as requested.
        target.mPicThumbnail = Utils.findRequiredViewAsType(source, R.id.pictureSection_IV_thumbnail, "field 'mPicThumbnail'", ImageView.class);
        target.mCaption = Utils.findRequiredViewAsType(source, R.id.pictureSection_TV_photoCaption, "field 'mCaption'", TextView.class);
        target.mHashtag = Utils.findRequiredViewAsType(source, R.id.pictureSection_TV_hashtag, "field 'mHashtag'", TextView.class);
        target.mLikes = Utils.findRequiredViewAsType(source, R.id.pictureSection_TV_likes, "field 'mLikes'", TextView.class);
        target.mHeart = Utils.findRequiredViewAsType(source, R.id.pictureSection_IV_heart, "field 'mHeart'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind(), which nulls this.target and rejects a repeated unbind.
        T target = this.target;

        super.unbind();

        target.mPicThumbnail = null;
        target.mCaption = null;
        target.mHashtag = null;
        target.mLikes = null;
        target.mHeart = null;
    }
}
