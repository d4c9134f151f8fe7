/*
 * Binds the rating-stars container and the article thumbnail, title and excerpt of an
 * external-link feed row after the shared feed views. unbind clears them afterwards.
 */
package torteto.friesland.com.home.feed;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class FeedAdapter$RateShareExternalVH_ViewBinding<T extends FeedAdapter.RateShareExternalVH> extends FeedAdapter$FeedBaseVH_ViewBinding<T> {
  @UiThread
  public FeedAdapter$RateShareExternalVH_ViewBinding(T target, View source) {
    super(target, source);

    // Each required lookup throws if its id is missing from the row layout, so that layout must
    // contain all four ids plus the five shared ones.
    target.mStarsContainer = Utils.findRequiredViewAsType(source, R.id.rateShareExLink_LL_starsContainer, "field 'mStarsContainer'", LinearLayout.class);
    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.feedArticle_IV_thumbnail, "field 'mThumbnail'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.feedArticle_TV_title, "field 'mTitle'", TextView.class);
    target.mExcerpt = Utils.findRequiredViewAsType(source, R.id.feedArticle_TV_excerpt, "field 'mExcerpt'", TextView.class);
  }

  @Override
  public void unbind() {
    // Saved before super.unbind() clears this.target, so the four fields below can still be
    // reached.
    T target = this.target;

    super.unbind();

    target.mStarsContainer = null;
    target.mThumbnail = null;
    target.mTitle = null;
    target.mExcerpt = null;
  }
}
