/*
 * Wires four views of the about layout to click handlers on the fragment, then releases them. The
 * constructor looks up each view by id, keeps it in a field and attaches a debouncing listener
 * that calls one no-argument method on the target. unbind later clears those same listeners and
 * fields, so it must follow construction and can run only once.
 */
package torteto.friesland.com.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class AboutFragment_ViewBinding<T extends AboutFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the same holds for the three view fields below.
   */
  private View view_about_TV_torteto;

  private View view_about_TV_torteto_fb;

  private View view_about_TV_torteto_phone_wa;

  private View view_about_TV_torteto_email;

  @UiThread
  public AboutFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // bound method in that error message.
    view = Utils.findRequiredView(source, R.id.about_TV_torteto, "method 'onLinkClicked'");
    view_about_TV_torteto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_TV_torteto_fb, "method 'onLinkFbClicked'");
    view_about_TV_torteto_fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkFbClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_TV_torteto_phone_wa, "method 'onPhoneClicked'");
    view_about_TV_torteto_phone_wa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_TV_torteto_email, "method 'onEmailClicked'");
    view_about_TV_torteto_email = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer keep the fragment reachable.
    view_about_TV_torteto.setOnClickListener(null);
    view_about_TV_torteto = null;
    view_about_TV_torteto_fb.setOnClickListener(null);
    view_about_TV_torteto_fb = null;
    view_about_TV_torteto_phone_wa.setOnClickListener(null);
    view_about_TV_torteto_phone_wa = null;
    view_about_TV_torteto_email.setOnClickListener(null);
    view_about_TV_torteto_email = null;

    this.target = null;
  }
}
