/*
 * Binds the thumbnail, title and excerpt of a shared in-app content feed row after the parent
 * binds the shared views. unbind releases them again.
 */
package torteto.friesland.com.home.feed;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class FeedAdapter$ShareAppContentVH_ViewBinding<T extends FeedAdapter.ShareAppContentVH> extends FeedAdapter$FeedBaseVH_ViewBinding<T> {
  @UiThread
  public FeedAdapter$ShareAppContentVH_ViewBinding(T target, View source) {
    super(target, source);

    // A missing id or wrong view type makes these lookups throw, naming the field from the quoted
    // text.
    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.feedArticle_IV_thumbnail, "field 'mThumbnail'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.feedArticle_TV_title, "field 'mTitle'", TextView.class);
    target.mExcerpt = Utils.findRequiredViewAsType(source, R.id.feedArticle_TV_excerpt, "field 'mExcerpt'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind(), which nulls this.target.
    T target = this.target;

    super.unbind();

    target.mThumbnail = null;
    target.mTitle = null;
    target.mExcerpt = null;
  }
}
