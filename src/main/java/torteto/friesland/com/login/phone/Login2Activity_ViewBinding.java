/*
 * Binds the toolbar, a click container and the ID field of the second login screen into its
 * fields. It routes the next and Facebook buttons to onNextClicked and onLoginWithFacebookClicked.
 * The button views are kept here so that unbind() can remove their listeners as well as clear the
 * fields.
 */
package torteto.friesland.com.login.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

/**
 * Written by hand in the style of the generated bindings: finds the views, attaches the click
 * handlers, and undoes both once in unbind().
 */
public class Login2Activity_ViewBinding<T extends Login2Activity> implements Unbinder {
  protected T target;

  /**
   * Kept only so listeners can be detached in unbind(), because the activity has no fields for
   * these two buttons.
   */
  private View view_phoneAuth_BTN_next;
  private View view_phoneAuth_BTN_loginWithFacebook;

  @UiThread
  public Login2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for both buttons; each view is copied into its own field before the next
    // lookup overwrites it.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.clickContainer = Utils.findRequiredViewAsType(source, R.id.container_click, "field 'clickContainer'", View.class);
    target.mIdET = Utils.findRequiredViewAsType(source, R.id.phoneAuth_ET_phoneNumber, "field 'mIdET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phoneAuth_BTN_next, "method 'onNextClicked'");
    view_phoneAuth_BTN_next = view;
    // ButterKnife's debouncing listener ignores further taps on debounced views until the main
    // thread runs the re-enable it posts. A quick double tap therefore calls onNextClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneAuth_BTN_loginWithFacebook, "method 'onLoginWithFacebookClicked'");
    view_phoneAuth_BTN_loginWithFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginWithFacebookClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.clickContainer = null;
    target.mIdET = null;
    // Listeners are removed before the references are dropped, so the anonymous classes stop
    // reaching the activity through the buttons.
    view_phoneAuth_BTN_next.setOnClickListener(null);
    view_phoneAuth_BTN_next = null;
    view_phoneAuth_BTN_loginWithFacebook.setOnClickListener(null);
    view_phoneAuth_BTN_loginWithFacebook = null;

    this.target = null;
  }
}
