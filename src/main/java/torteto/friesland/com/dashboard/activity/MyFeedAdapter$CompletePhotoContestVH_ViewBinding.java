/*
 * Looks up the five picture-section views of a photo-contest feed row by id and stores them in the
 * holder, after the base binding has filled the shared feed views; unbind clears them again.
 */
package torteto.friesland.com.dashboard.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class MyFeedAdapter$CompletePhotoContestVH_ViewBinding<T extends MyFeedAdapter.CompletePhotoContestVH> extends MyFeedAdapter$FeedBaseVH_ViewBinding<T> {
  @UiThread
  public MyFeedAdapter$CompletePhotoContestVH_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws, with the quoted field description in its message, if the id is missing
    // from the row or is not the expected widget type.
    target.mPicThumbnail = Utils.findRequiredViewAsType(source, R.id.pictureSection_IV_thumbnail, "field 'mPicThumbnail'", ImageView.class);
    target.mCaption = Utils.findRequiredViewAsType(source, R.id.pictureSection_TV_photoCaption, "field 'mCaption'", TextView.class);
    target.mHashtag = Utils.findRequiredViewAsType(source, R.id.pictureSection_TV_hashtag, "field 'mHashtag'", TextView.class);
    target.mLikes = Utils.findRequiredViewAsType(source, R.id.pictureSection_TV_likes, "field 'mLikes'", TextView.class);
    target.mHeart = Utils.findRequiredViewAsType(source, R.id.pictureSection_IV_heart, "field 'mHeart'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local because super.unbind() sets this.target to null, and it throws on a repeated
    // unbind before any field here is cleared.
    T target = this.target;

    super.unbind();

    target.mPicThumbnail = null;
    target.mCaption = null;
    target.mHashtag = null;
    target.mLikes = null;
    target.mHeart = null;
  }
}
