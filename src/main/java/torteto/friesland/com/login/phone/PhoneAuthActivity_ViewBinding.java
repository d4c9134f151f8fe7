/*
 * Same binding as for the second phone screen, applied to PhoneAuthActivity. It fills the number
 * field, click container and toolbar, and sends next-button taps to onNextClicked. unbind()
 * reverses all of this exactly once.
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
public class PhoneAuthActivity_ViewBinding<T extends PhoneAuthActivity> implements Unbinder {
  protected T target;

  /**
   * Field kept only for unbind(), which must reach the button to remove its listener.
   */
  private View view_phoneAuth_BTN_next;

  @UiThread
  public PhoneAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The third argument names the field in the exception thrown when the id is absent, so a
    // layout mismatch points straight at the missing view.
    target.mPhoneNumberET = Utils.findRequiredViewAsType(source, R.id.phoneAuth_ET_phoneNumber, "field 'mPhoneNumberET'", EditText.class);
    target.containerClick = Utils.findRequiredViewAsType(source, R.id.container_click, "field 'containerClick'", View.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.phoneAuth_BTN_next, "method 'onNextClicked'");
    view_phoneAuth_BTN_next = view;
    // ButterKnife's debouncing ignores taps until the main thread re-enables clicks, so rapid taps
    // cannot run onNextClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneNumberET = null;
    target.containerClick = null;
    target.mToolbar = null;
    // The listener is removed first, then the reference, so the button no longer keeps the
    // activity reachable.
    view_phoneAuth_BTN_next.setOnClickListener(null);
    view_phoneAuth_BTN_next = null;

    this.target = null;
  }
}
