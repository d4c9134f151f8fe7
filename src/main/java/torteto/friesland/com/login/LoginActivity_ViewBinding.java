/*
 * Connects LoginActivity's layout to its fields and click handlers for ButterKnife. The
 * constructor looks up each view by ID, fills the two view fields and attaches click listeners
 * that call the matching activity methods. It keeps each clicked view so unbind can later remove
 * the listeners and clear both the activity fields and its own references. Unbind works once; a
 * second call throws.
 */
package torteto.friesland.com.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which makes a later unbind throw.
   */
  protected T target;

  /**
   * Views kept only so unbind can remove their click listeners.
   */
  private View view_login_IV_facebookLogo;

  private View view_login_TV_click2contact;

  private View view_login_IV_phoneLogo;

  private View view_login_TV_skipThis;

  private View view_login_IV_email;

  private View view_login_Button_signup;

  private View view_login_Button_login;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.login_IV_facebookLogo, "field 'mFacebookLoginButton' and method 'onFbLoginClicked'");
    target.mFacebookLoginButton = Utils.castView(view, R.id.login_IV_facebookLogo, "field 'mFacebookLoginButton'", ImageView.class);
    view_login_IV_facebookLogo = view;
    // DebouncingOnClickListener ignores further taps until its reset runs on the main thread, so a
    // quick double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFbLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_TV_click2contact, "field 'mTextViewClick2Contact' and method 'onClickToEmail'");
    target.mTextViewClick2Contact = Utils.castView(view, R.id.login_TV_click2contact, "field 'mTextViewClick2Contact'", TextView.class);
    view_login_TV_click2contact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToEmail();
      }
    });
    // Views with only a click method are looked up but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.login_IV_phoneLogo, "method 'onPhoneClicked'");
    view_login_IV_phoneLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_TV_skipThis, "method 'onSkipClicked'");
    view_login_TV_skipThis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_Button_signup, "method 'onSignUp2Clicked'");
    view_login_Button_signup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUp2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_Button_login, "method 'onLogin2Clicked'");
    view_login_Button_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_IV_email, "method 'onClickToEmail2'");
    view_login_IV_email = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToEmail2();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity fields and listeners drops this binding's references to the views.
    target.mFacebookLoginButton = null;
    target.mTextViewClick2Contact = null;

    view_login_IV_facebookLogo.setOnClickListener(null);
    view_login_IV_facebookLogo = null;
    view_login_TV_click2contact.setOnClickListener(null);
    view_login_TV_click2contact = null;
    view_login_IV_phoneLogo.setOnClickListener(null);
    view_login_IV_phoneLogo = null;
    view_login_TV_skipThis.setOnClickListener(null);
    view_login_TV_skipThis = null;
    view_login_Button_signup.setOnClickListener(null);
    view_login_Button_signup = null;
    view_login_Button_login.setOnClickListener(null);
    view_login_Button_login = null;
    view_login_IV_email.setOnClickListener(null);
    view_login_IV_email = null;

    this.target = null;
  }
}
