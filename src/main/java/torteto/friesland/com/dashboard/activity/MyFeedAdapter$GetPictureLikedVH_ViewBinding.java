/*
 * Binds the five picture-section views of a liked-picture feed row into its holder, after the
 * shared feed views, and nulls them on unbind. The ids are the same as in the photo-contest
 * binding, because the adapter builds both holders from the same row layout.
 */
package torteto.friesland.com.dashboard.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class MyFeedAdapter$GetPictureLikedVH_ViewBinding<T extends MyFeedAdapter.GetPictureLikedVH> extends MyFeedAdapter$FeedBaseVH_ViewBinding<T> {
  @UiThread
  public MyFeedAdapter$GetPictureLikedVH_ViewBinding(T target, View source) {
    super(target, source);

    target.mPicThumbnail = Utils.findRequiredViewAsType(source, R.id.pictureSection_IV_thumbnail, "field 'mPicThumbnail'", ImageView.class);
    target.mCaption = Utils.findRequiredViewAsType(source, R.id.pictureSection_TV_photoCaption, "field 'mCaption'", TextView.class);
    target.mHashtag = Utils.findRequiredViewAsType(source, R.id.pictureSection_TV_hashtag, "field 'mHashtag'", TextView.class);
    target.mLikes = Utils.findRequiredViewAsType(source, R.id.pictureSection_TV_likes, "field 'mLikes'", TextView.class);
    target.mHeart = Utils.findRequiredViewAsType(source, R.id.pictureSection_IV_heart, "field 'mHeart'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Captured first: super.unbind() clears this.target and throws if the bindings are already
    // gone, so nothing below runs on a second call.
    T target = this.target;

    super.unbind();

    target.mPicThumbnail = null;
    target.mCaption = null;
    target.mHashtag = null;
    target.mLikes = null;
    target.mHeart = null;
  }
}
