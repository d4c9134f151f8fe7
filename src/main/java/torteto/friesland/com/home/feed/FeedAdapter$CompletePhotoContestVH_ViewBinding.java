/*
 * Attaches the picture-section views of a photo contest feed row to its holder, after the parent
 * constructor has set the five shared feed views. unbind releases them again. The parent's unbind
 * clears the stored target, so this class reads the target first and then calls up.
 */
package torteto.friesland.com.home.feed;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class FeedAdapter$CompletePhotoContestVH_ViewBinding<T extends FeedAdapter.CompletePhotoContestVH> extends FeedAdapter$FeedBaseVH_ViewBinding<T> {
  @UiThread
  public FeedAdapter$CompletePhotoContestVH_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if no view with that id exists in the row or it is not of the given type.
    // The quoted string names the field in that error.
    target.mPicThumbnail = Utils.findRequiredViewAsType(source, R.id.pictureSection_IV_thumbnail, "field 'mPicThumbnail'", ImageView.class);
    target.mCaption = Utils.findRequiredViewAsType(source, R.id.pictureSection_TV_photoCaption, "field 'mCaption'", TextView.class);
    target.mHashtag = Utils.findRequiredViewAsType(source, R.id.pictureSection_TV_hashtag, "field 'mHashtag'", TextView.class);
    target.mLikes = Utils.findRequiredViewAsType(source, R.id.pictureSection_TV_likes, "field 'mLikes'", TextView.class);
    target.mHeart = Utils.findRequiredViewAsType(source, R.id.pictureSection_IV_heart, "field 'mHeart'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind(), which sets this.target to null. A second unbind throws in the
    // parent before any field here is touched.
    T target = this.target;

    super.unbind();

    target.mPicThumbnail = null;
    target.mCaption = null;
    target.mHashtag = null;
    target.mLikes = null;
    target.mHeart = null;
  }
}
