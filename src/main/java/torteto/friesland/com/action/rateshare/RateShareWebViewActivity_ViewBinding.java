/*
 * Connects the survey's rate-and-share screen views to fields on the target activity and routes
 * two clicks to its handlers. The constructor looks up the toolbar, web view, rating container,
 * rating bar and previous-page text view in the source view and stores them on the target. It also
 * attaches click listeners that call onPrevClicked and onNextButtonClicked. unbind reverses all of
 * this and must be called at most once after construction.
 */
package torteto.friesland.com.action.rateshare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class RateShareWebViewActivity_ViewBinding<T extends RateShareWebViewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener attached to the previous-page view.
   */
  private View previousTVView;

  /**
   * The share-link button is never stored on the target, so this reference is the only handle
   * unbind has for clearing its listener.
   */
  private View arrowView;

  @UiThread
  public RateShareWebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the quoted description
    // names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.rateShare_WebView, "field 'mWebView'", WebView.class);
    target.mRatingContainer = Utils.findRequiredViewAsType(source, R.id.rateShare_LL_ratingContainer, "field 'mRatingContainer'", LinearLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rateShare_RatingBar, "field 'mRatingBar'", AppCompatRatingBar.class);
    view = Utils.findRequiredView(source, R.id.rateShare_TV_previousPage, "field 'mPreviousTV' and method 'onPrevClicked'");
    target.mPreviousTV = Utils.castView(view, R.id.rateShare_TV_previousPage, "field 'mPreviousTV'", TextView.class);
    previousTVView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks calls onPrevClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rateShare_B_toShareLink, "method 'onNextButtonClicked'");
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of dereferencing
    // the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mWebView = null;
    target.mRatingContainer = null;
    target.mRatingBar = null;
    target.mPreviousTV = null;

    // Listeners are removed before the references are dropped so the views no longer hold
    // anonymous classes that point back to the target.
    previousTVView.setOnClickListener(null);
    previousTVView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;

    this.target = null;
  }
}
