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

/**
 * Finds the views and attaches click handlers on construction. unbind() reverses this exactly
 * once.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Clicked views are kept so unbind() can detach their listeners.
   */
  private View view2131755178;

  private View view2131755182;

  private View view2131755180;

  private View view2131755181;

  private View view2131755183;

  private View view2131755176;

  private View view2131755177;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the inflated layout. This view is both a
    // field and a click target.
    view = Utils.findRequiredView(source, R.id.login_IV_facebookLogo, "field 'mFacebookLoginButton' and method 'onFbLoginClicked'");
    target.mFacebookLoginButton = Utils.castView(view, R.id.login_IV_facebookLogo, "field 'mFacebookLoginButton'", ImageView.class);
    view2131755178 = view;
    // The debouncing listener collapses rapid repeat taps so the handler runs once, avoiding
    // duplicate Facebook login prompts or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFbLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_TV_click2contact, "field 'mTextViewClick2Contact' and method 'onClickToEmail'");
    target.mTextViewClick2Contact = Utils.castView(view, R.id.login_TV_click2contact, "field 'mTextViewClick2Contact'", TextView.class);
    view2131755182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_IV_phoneLogo, "method 'onPhoneClicked'");
    view2131755180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_TV_skipThis, "method 'onSkipClicked'");
    view2131755181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_Button_signup, "method 'onSignUp2Clicked'");
    view2131755176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUp2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_Button_login, "method 'onLogin2Clicked'");
    view2131755177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_IV_email, "method 'onClickToEmail2'");
    view2131755183 = view;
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
    // A second unbind() fails here because target is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFacebookLoginButton = null;
    target.mTextViewClick2Contact = null;

    // Detaching listeners drops each view's reference to the activity through the anonymous
    // listener.
    view2131755178.setOnClickListener(null);
    view2131755178 = null;
    view2131755182.setOnClickListener(null);
    view2131755182 = null;
    view2131755180.setOnClickListener(null);
    view2131755180 = null;
    view2131755181.setOnClickListener(null);
    view2131755181 = null;
    view2131755176.setOnClickListener(null);
    view2131755176 = null;
    view2131755177.setOnClickListener(null);
    view2131755177 = null;
    view2131755183.setOnClickListener(null);
    view2131755183 = null;

    this.target = null;
  }
}
