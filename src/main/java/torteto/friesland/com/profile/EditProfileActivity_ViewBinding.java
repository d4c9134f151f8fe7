/*
 * Binds the views of the edit-profile screen into the fields of an EditProfileActivity and links
 * two of them to its click handlers. The constructor fills the fields and keeps references to the
 * two clickable views. unbind clears both the fields and those listeners, and it may be called
 * only once.
 */
package torteto.friesland.com.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

/**
 * Holds the bound target and the two clickable views, so unbind can detach their listeners after
 * the target's own fields are nulled.
 */
public class EditProfileActivity_ViewBinding<T extends EditProfileActivity> implements Unbinder {
  protected T target;

  private View profPicView;

  private View saveButtonView;

  @UiThread
  public EditProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // The profile picture view serves as both a field and a click target, so it is looked up once
    // and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.editProfile_IV_profPic, "field 'mProfPicIV' and method 'onProfpicClicked'");
    target.mProfPicIV = Utils.castView(view, R.id.editProfile_IV_profPic, "field 'mProfPicIV'", ImageView.class);
    profPicView = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap calls onProfpicClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfpicClicked();
      }
    });
    target.mTortetoIdTV = Utils.findRequiredViewAsType(source, R.id.profileDetail_TV_tortetoId, "field 'mTortetoIdTV'", TextView.class);
    target.mFirstNameTV = Utils.findRequiredViewAsType(source, R.id.profileDetail_TV_firstName, "field 'mFirstNameTV'", TextView.class);
    target.mLastNameTV = Utils.findRequiredViewAsType(source, R.id.profileDetail_TV_lastName, "field 'mLastNameTV'", TextView.class);
    target.mEmailAddressTV = Utils.findRequiredViewAsType(source, R.id.profileDetail_TV_emailAddress, "field 'mEmailAddressTV'", TextView.class);
    target.mPhoneNumberTV = Utils.findRequiredViewAsType(source, R.id.profileDetail_TV_phoneNumber, "field 'mPhoneNumberTV'", TextView.class);
    target.mDateOfBirthTV = Utils.findRequiredViewAsType(source, R.id.profileDetail_TV_dob, "field 'mDateOfBirthTV'", TextView.class);
    target.mProvinceTV = Utils.findRequiredViewAsType(source, R.id.profileDetail_TV_province, "field 'mProvinceTV'", TextView.class);
    target.mCityTV = Utils.findRequiredViewAsType(source, R.id.profileDetail_TV_city, "field 'mCityTV'", TextView.class);
    // As with the picture, the save button is both a field and the source of onSaveClicked;
    // debouncing keeps a double tap from saving twice.
    view = Utils.findRequiredView(source, R.id.editProfile_Button_save, "field 'mSaveButton' and method 'onSaveClicked'");
    target.mSaveButton = Utils.castView(view, R.id.editProfile_Button_save, "field 'mSaveButton'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mProfPicIV = null;
    target.mTortetoIdTV = null;
    target.mFirstNameTV = null;
    target.mLastNameTV = null;
    target.mEmailAddressTV = null;
    target.mPhoneNumberTV = null;
    target.mDateOfBirthTV = null;
    target.mProvinceTV = null;
    target.mCityTV = null;
    target.mSaveButton = null;

    profPicView.setOnClickListener(null);
    profPicView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    this.target = null;
  }
}
