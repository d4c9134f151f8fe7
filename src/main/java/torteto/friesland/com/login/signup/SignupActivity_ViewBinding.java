/*
 * ButterKnife binding for SignupActivity. The constructor looks up each annotated view in source,
 * casts it and assigns it to the activity's field, then attaches listeners that call the matching
 * handler methods; unbind reverses all of this. Views that carry listeners are also kept in
 * private fields so unbind can detach them. The constructor must run before any handler fires, and
 * unbind can succeed only once.
 */
package torteto.friesland.com.login.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class SignupActivity_ViewBinding<T extends SignupActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  protected T target;

  private View view_signup_ET_dateOfBirth;

  private View view_signup_CV_province;

  private View view_signup_CV_city;

  private View view_signup_CV_maternal;

  private View view_signup_Button_next;

  @UiThread
  public SignupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the layout lacks the id
    // or the view has a different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFacebookSignUpProfpic = Utils.findRequiredViewAsType(source, R.id.signup_IV_profpic, "field 'mFacebookSignUpProfpic'", ImageView.class);
    target.mFirstNameET = Utils.findRequiredViewAsType(source, R.id.signup_ET_firstName, "field 'mFirstNameET'", EditText.class);
    target.mLastNameET = Utils.findRequiredViewAsType(source, R.id.signup_ET_lastName, "field 'mLastNameET'", EditText.class);
    target.mEmailAddressET = Utils.findRequiredViewAsType(source, R.id.signup_ET_emailAddress, "field 'mEmailAddressET'", EditText.class);
    // The date field gets both a click and a focus listener, and both call changeDateOfBirth,
    // which is why the description names that method twice.
    view = Utils.findRequiredView(source, R.id.signup_ET_dateOfBirth, "field 'mDateOfBirthET', method 'changeDateOfBirth', and method 'changeDateOfBirth'");
    target.mDateOfBirthET = Utils.castView(view, R.id.signup_ET_dateOfBirth, "field 'mDateOfBirthET'", EditText.class);
    view_signup_ET_dateOfBirth = view;
    // DebouncingOnClickListener ignores a click that follows another one too quickly. This keeps
    // handlers such as onNextClicked from running twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDateOfBirth();
      }
    });
    // The gained or lost flag is ignored here because changeDateOfBirth checks focus itself.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.changeDateOfBirth();
      }
    });
    target.mPhoneNumberET = Utils.findRequiredViewAsType(source, R.id.signup_ET_phoneNumber, "field 'mPhoneNumberET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.signup_CV_province, "field 'mProvinceCV' and method 'onProvinceClicked'");
    target.mProvinceCV = Utils.castView(view, R.id.signup_CV_province, "field 'mProvinceCV'", CardView.class);
    view_signup_CV_province = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProvinceClicked();
      }
    });
    target.mProvinceTV = Utils.findRequiredViewAsType(source, R.id.signup_TV_province, "field 'mProvinceTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signup_CV_city, "field 'mCityCV' and method 'onCityClicked'");
    target.mCityCV = Utils.castView(view, R.id.signup_CV_city, "field 'mCityCV'", CardView.class);
    view_signup_CV_city = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClicked();
      }
    });
    target.mCityTV = Utils.findRequiredViewAsType(source, R.id.signup_TV_city, "field 'mCityTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signup_CV_maternal, "field 'mMaternalCV' and method 'onMaternalClicked'");
    target.mMaternalCV = Utils.castView(view, R.id.signup_CV_maternal, "field 'mMaternalCV'", CardView.class);
    view_signup_CV_maternal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaternalClicked();
      }
    });
    target.mMaternalTV = Utils.findRequiredViewAsType(source, R.id.signup_TV_maternal, "field 'mMaternalTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signup_Button_next, "field 'mNextButton' and method 'onNextClicked'");
    target.mNextButton = Utils.castView(view, R.id.signup_Button_next, "field 'mNextButton'", Button.class);
    view_signup_Button_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  /**
   * Nulls every bound field and detaches each listener so the activity and its views can be
   * released. A second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mFacebookSignUpProfpic = null;
    target.mFirstNameET = null;
    target.mLastNameET = null;
    target.mEmailAddressET = null;
    target.mDateOfBirthET = null;
    target.mPhoneNumberET = null;
    target.mProvinceCV = null;
    target.mProvinceTV = null;
    target.mCityCV = null;
    target.mCityTV = null;
    target.mMaternalCV = null;
    target.mMaternalTV = null;
    target.mNextButton = null;

    // Listeners are removed through the saved view references, since the target's fields were just
    // cleared.
    view_signup_ET_dateOfBirth.setOnClickListener(null);
    view_signup_ET_dateOfBirth.setOnFocusChangeListener(null);
    view_signup_ET_dateOfBirth = null;
    view_signup_CV_province.setOnClickListener(null);
    view_signup_CV_province = null;
    view_signup_CV_city.setOnClickListener(null);
    view_signup_CV_city = null;
    view_signup_CV_maternal.setOnClickListener(null);
    view_signup_CV_maternal = null;
    view_signup_Button_next.setOnClickListener(null);
    view_signup_Button_next = null;

    // Clearing target last is what makes a repeated unbind fail at the null check.
    this.target = null;
  }
}
