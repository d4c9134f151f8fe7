/*
 * Connects the activity's @BindView fields and two @OnClick handlers to views inside the given
 * source view, and disconnects them again in unbind. The constructor looks up each required id and
 * casts it to the field's type, so a missing or mistyped view fails at bind time and the error
 * quotes the field name. The two share icons get debounced click listeners that call
 * onShareFacebook and onShareTwitter. This binding keeps its own references to those two views so
 * unbind can remove the listeners after nulling the target's fields.
 */
package torteto.friesland.com.home.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class InAppContentDetailActivity_ViewBinding<T extends InAppContentDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, and a null value here is how unbind detects a second call.
   */
  protected T target;

  /**
   * Held only so unbind can detach the click listeners once the target's fields are gone.
   */
  private View shareFacebookView;
  private View shareTwitterView;

  @UiThread
  public InAppContentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is absent or its view has another type. The quoted text names the field in
    // that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.article_IV_image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.article_TV_title, "field 'mTitle'", TextView.class);
    target.mPostedOn = Utils.findRequiredViewAsType(source, R.id.article_TV_postedOn, "field 'mPostedOn'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.mSharingContainer = Utils.findRequiredViewAsType(source, R.id.article_LL_sharingContainer, "field 'mSharingContainer'", LinearLayout.class);
    View view;
    // Lookup and cast are separate steps here because the same view also receives the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.article_IV_shareFacebook, "field 'mShareFacebook' and method 'onShareFacebook'");
    target.mShareFacebook = Utils.castView(view, R.id.article_IV_shareFacebook, "field 'mShareFacebook'", ImageView.class);
    shareFacebookView = view;
    // Debouncing keeps a burst of rapid taps from starting more than one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.article_IV_shareTwitter, "field 'mShareTwitter' and method 'onShareTwitter'");
    target.mShareTwitter = Utils.castView(view, R.id.article_IV_shareTwitter, "field 'mShareTwitter'", ImageView.class);
    shareTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareTwitter();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mImage = null;
    target.mTitle = null;
    target.mPostedOn = null;
    target.webView = null;
    target.mSharingContainer = null;
    target.mShareFacebook = null;
    target.mShareTwitter = null;

    // Removing the listeners stops these views from keeping the activity reachable after unbind.
    shareFacebookView.setOnClickListener(null);
    shareFacebookView = null;
    shareTwitterView.setOnClickListener(null);
    shareTwitterView = null;

    this.target = null;
  }
}
