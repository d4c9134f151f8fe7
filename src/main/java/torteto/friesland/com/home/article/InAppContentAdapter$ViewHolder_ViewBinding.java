/*
 * Connects the four view fields of an article row holder to the views in its row layout, and
 * clears them again on unbind.
 */
package torteto.friesland.com.home.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class InAppContentAdapter$ViewHolder_ViewBinding<T extends InAppContentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InAppContentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.article_IV_thumbnail, "field 'mThumbnail'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.article_TV_title, "field 'mTitle'", TextView.class);
    target.mExcerpt = Utils.findRequiredViewAsType(source, R.id.article_TV_excerpt, "field 'mExcerpt'", TextView.class);
    // The time-ago label is looked up under a feed id, so the row layout must contain a view with
    // that id or this lookup throws.
    target.mTimeAgo = Utils.findRequiredViewAsType(source, R.id.feed_TV_timeAgo, "field 'mTimeAgo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mThumbnail = null;
    target.mTitle = null;
    target.mExcerpt = null;
    target.mTimeAgo = null;

    this.target = null;
  }
}
