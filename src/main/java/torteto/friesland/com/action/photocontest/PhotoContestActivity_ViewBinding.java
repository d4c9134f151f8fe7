/*
 * Connects PhotoContestActivity's fields to the views of its layout and routes taps on the post
 * button to onPostClicked. The constructor looks up each view by id and stores it straight into
 * the activity's fields, so those fields must be visible to this package. unbind() clears the same
 * fields and detaches the listener, and it can run only once per binding.
 */
package torteto.friesland.com.action.photocontest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

/**
 * Written by hand in the style of the generated bindings: finds the views, attaches the click
 * handlers, and undoes both once in unbind().
 */
public class PhotoContestActivity_ViewBinding<T extends PhotoContestActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener, because the post button has no field in
   * the activity.
   */
  private View view_photoContest_Button_post;

  @UiThread
  public PhotoContestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout has no view with that id or the view is of another type.
    // The quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCaptionET = Utils.findRequiredViewAsType(source, R.id.photoContest_ET_caption, "field 'mCaptionET'", TextView.class);
    target.mPreviewIV = Utils.findRequiredViewAsType(source, R.id.photoContest_IV_preview, "field 'mPreviewIV'", ImageView.class);
    target.mHashtagTV = Utils.findRequiredViewAsType(source, R.id.photoContest_TV_hashtag, "field 'mHashtagTV'", TextView.class);
    target.containerClick = Utils.findRequiredViewAsType(source, R.id.container_click, "field 'containerClick'", View.class);
    view = Utils.findRequiredView(source, R.id.photoContest_Button_post, "method 'onPostClicked'");
    view_photoContest_Button_post = view;
    // The listener is debounced, so a fast second tap does not call onPostClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mCaptionET = null;
    target.mPreviewIV = null;
    target.mHashtagTV = null;
    target.containerClick = null;
    view_photoContest_Button_post.setOnClickListener(null);
    view_photoContest_Button_post = null;

    this.target = null;
  }
}
