/*
 * Connects SettingsFragment's annotated fields and click handlers to the views in its layout, and
 * undoes that on unbind. The constructor looks up each view by id, casts it to the field's type
 * and attaches a debouncing click listener that calls the fragment's handler. unbind nulls the
 * fields, removes the listeners and drops the target.
 */
package torteto.friesland.com.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept so unbind can detach its listener, even though the logout button
   * has no field on the fragment.
   */
  private View view_settings_SwitchCompat_pushNotif;

  private View view_settings_SwitchCompat_facebook;

  private View view_settings_Button_logout;

  @UiThread
  public SettingsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.settings_SwitchCompat_pushNotif, "field 'mPushNotifSwitch' and method 'enableNotification'");
    target.mPushNotifSwitch = Utils.castView(view, R.id.settings_SwitchCompat_pushNotif, "field 'mPushNotifSwitch'", SwitchCompat.class);
    view_settings_SwitchCompat_pushNotif = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, guarding against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enableNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_SwitchCompat_facebook, "field 'mFacebookSwitch' and method 'linkUnlinkFacebook'");
    target.mFacebookSwitch = Utils.castView(view, R.id.settings_SwitchCompat_facebook, "field 'mFacebookSwitch'", SwitchCompat.class);
    view_settings_SwitchCompat_facebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkUnlinkFacebook();
      }
    });
    // The label has no click handler, so only its field is bound.
    target.mFacebookUsernameTV = Utils.findRequiredViewAsType(source, R.id.settings_TV_facebookUsername, "field 'mFacebookUsernameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_Button_logout, "method 'onLogoutClicked'");
    view_settings_Button_logout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPushNotifSwitch = null;
    target.mFacebookSwitch = null;
    target.mFacebookUsernameTV = null;

    view_settings_SwitchCompat_pushNotif.setOnClickListener(null);
    view_settings_SwitchCompat_pushNotif = null;
    view_settings_SwitchCompat_facebook.setOnClickListener(null);
    view_settings_SwitchCompat_facebook = null;
    view_settings_Button_logout.setOnClickListener(null);
    view_settings_Button_logout = null;

    // Clearing target last lets the check at the top detect repeated calls.
    this.target = null;
  }
}
