/*
 * Wires the rate-and-share activity's views. It looks up seven required views by id, casts each
 * onto the activity's field, and attaches debounced click listeners that call onShareToFBClicked
 * and onShareToTwitterClicked. The two clickable views are also kept in fields of their own, so
 * unbind can detach their listeners.
 */
package torteto.friesland.com.action.rateshare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class RateShareSocialActivity_ViewBinding<T extends RateShareSocialActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the target's field so that unbind can still reach this view to clear its
   * listener after the target's fields are nulled.
   */
  private View view_rateShare_IV_toFacebook;

  private View view_rateShare_IV_toTwitter;

  @UiThread
  public RateShareSocialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.feedArticle_IV_thumbnail, "field 'thumbnail'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.feedArticle_TV_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.feedArticle_TV_excerpt, "field 'description'", TextView.class);
    target.mStarContainer = Utils.findRequiredViewAsType(source, R.id.starContainer, "field 'mStarContainer'", LinearLayout.class);
    // Lookup and cast are split so the same view can be assigned to the field and also given a
    // click listener. The description names both uses, for the failure raised if the id is
    // missing.
    View view = Utils.findRequiredView(source, R.id.rateShare_IV_toFacebook, "field 'mShareToFBTV' and method 'onShareToFBClicked'");
    target.mShareToFBTV = Utils.castView(view, R.id.rateShare_IV_toFacebook, "field 'mShareToFBTV'", ImageView.class);
    view_rateShare_IV_toFacebook = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // starts only one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareToFBClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rateShare_IV_toTwitter, "field 'mShareToTwitterTV' and method 'onShareToTwitterClicked'");
    target.mShareToTwitterTV = Utils.castView(view, R.id.rateShare_IV_toTwitter, "field 'mShareToTwitterTV'", ImageView.class);
    view_rateShare_IV_toTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareToTwitterClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the last step of a first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.thumbnail = null;
    target.title = null;
    target.description = null;
    target.mStarContainer = null;
    target.mShareToFBTV = null;
    target.mShareToTwitterTV = null;

    view_rateShare_IV_toFacebook.setOnClickListener(null);
    view_rateShare_IV_toFacebook = null;
    view_rateShare_IV_toTwitter.setOnClickListener(null);
    view_rateShare_IV_toTwitter = null;

    this.target = null;
  }
}
