/*
 * Binds the thirteen profile views of a ProfileDetailFragment into its fields and links the edit
 * button to onEditClicked. The constructor fills the fields and keeps the edit button view. unbind
 * nulls the fields, detaches that listener and may be called only once.
 */
package torteto.friesland.com.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

/**
 * The edit button has no field on the target, so this class keeps the only reference to it, which
 * unbind needs to remove the listener.
 */
public class ProfileDetailFragment_ViewBinding<T extends ProfileDetailFragment> implements Unbinder {
  protected T target;

  private View editButtonView;

  @UiThread
  public ProfileDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mProfPicIV = Utils.findRequiredViewAsType(source, R.id.profileSection_IV_profpic, "field 'mProfPicIV'", ImageView.class);
    target.mProfPicIVContainer = Utils.findRequiredViewAsType(source, R.id.profileSection_RL_profpicContainer, "field 'mProfPicIVContainer'", RelativeLayout.class);
    target.mUsernameTV = Utils.findRequiredViewAsType(source, R.id.profileSection_TV_username, "field 'mUsernameTV'", TextView.class);
    target.mLevelNameTV = Utils.findRequiredViewAsType(source, R.id.profileSection_TV_userLevel, "field 'mLevelNameTV'", TextView.class);
    target.mPointsTV = Utils.findRequiredViewAsType(source, R.id.profileSection_TV_userPoints, "field 'mPointsTV'", TextView.class);
    target.mTortetoIdTV = Utils.findRequiredViewAsType(source, R.id.profileDetail_TV_tortetoId, "field 'mTortetoIdTV'", TextView.class);
    target.mFirstNameTV = Utils.findRequiredViewAsType(source, R.id.profileDetail_TV_firstName, "field 'mFirstNameTV'", TextView.class);
    target.mLastNameTV = Utils.findRequiredViewAsType(source, R.id.profileDetail_TV_lastName, "field 'mLastNameTV'", TextView.class);
    target.mEmailAddressTV = Utils.findRequiredViewAsType(source, R.id.profileDetail_TV_emailAddress, "field 'mEmailAddressTV'", TextView.class);
    target.mPhoneNumberTV = Utils.findRequiredViewAsType(source, R.id.profileDetail_TV_phoneNumber, "field 'mPhoneNumberTV'", TextView.class);
    target.mDateOfBirthTV = Utils.findRequiredViewAsType(source, R.id.profileDetail_TV_dob, "field 'mDateOfBirthTV'", TextView.class);
    target.mProvinceTV = Utils.findRequiredViewAsType(source, R.id.profileDetail_TV_province, "field 'mProvinceTV'", TextView.class);
    target.mCityTV = Utils.findRequiredViewAsType(source, R.id.profileDetail_TV_city, "field 'mCityTV'", TextView.class);
    View view;
    // Looked up only for its click, which is why the description names just the method and no cast
    // follows.
    view = Utils.findRequiredView(source, R.id.profileDetail_Button_edit, "method 'onEditClicked'");
    editButtonView = view;
    // Debouncing keeps a quick double tap from starting EditProfileActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProfPicIV = null;
    target.mProfPicIVContainer = null;
    target.mUsernameTV = null;
    target.mLevelNameTV = null;
    target.mPointsTV = null;
    target.mTortetoIdTV = null;
    target.mFirstNameTV = null;
    target.mLastNameTV = null;
    target.mEmailAddressTV = null;
    target.mPhoneNumberTV = null;
    target.mDateOfBirthTV = null;
    target.mProvinceTV = null;
    target.mCityTV = null;

    editButtonView.setOnClickListener(null);
    editButtonView = null;

    this.target = null;
  }
}
