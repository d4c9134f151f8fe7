/*
 * Fills PasscodeFragment's view fields from an inflated layout and clears them again. The
 * constructor looks up each layout id in the source view and stores the result on the target's
 * non-private fields. findRequiredViewAsType also checks the view's class, and the quoted field
 * name is used in the error message when an id is missing or has the wrong type. unbind sets the
 * same fields to null and drops the target, so the fragment's views can no longer be reached
 * through these fields. Any field added to the fragment with @BindView needs a matching line in
 * both methods.
 */
package torteto.friesland.com.discountrewards.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class PasscodeFragment_ViewBinding<T extends PasscodeFragment> implements Unbinder {
  /**
   * Kept so that unbind can reach the fields to clear; it is null once unbind has run.
   */
  protected T target;

  @UiThread
  public PasscodeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    // findRequiredView returns a plain View, matching the fields declared as View rather than a
    // subclass.
    target.containerContent = Utils.findRequiredView(source, R.id.container_content, "field 'containerContent'");
    // Bound as a ViewGroup because the fragment adds inflated address rows to it.
    target.containerAddress = Utils.findRequiredViewAsType(source, R.id.container_address, "field 'containerAddress'", ViewGroup.class);
    target.containerNoFlashPassword = Utils.findRequiredView(source, R.id.container_no_flash_password, "field 'containerNoFlashPassword'");
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'textEmail'", TextView.class);
    target.textWebsite = Utils.findRequiredViewAsType(source, R.id.text_website, "field 'textWebsite'", TextView.class);
    target.textAbout = Utils.findRequiredViewAsType(source, R.id.text_about, "field 'textAbout'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textTerms = Utils.findRequiredViewAsType(source, R.id.text_terms, "field 'textTerms'", TextView.class);
    target.textLevel = Utils.findRequiredViewAsType(source, R.id.text_level, "field 'textLevel'", TextView.class);
    // Field names and ids do not always match, as here and with text_passcode to textCode; the id
    // is what the lookup uses.
    target.textValidation = Utils.findRequiredViewAsType(source, R.id.text_validasi, "field 'textValidation'", TextView.class);
    target.textOtherLink = Utils.findRequiredViewAsType(source, R.id.text_address_other_link, "field 'textOtherLink'", TextView.class);
    target.textOtherLinkClose = Utils.findRequiredViewAsType(source, R.id.text_address_other_link_close, "field 'textOtherLinkClose'", TextView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.ivBack = Utils.findRequiredView(source, R.id.img_back, "field 'ivBack'");
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'ivCover'", ImageView.class);
    target.textCode = Utils.findRequiredViewAsType(source, R.id.text_passcode, "field 'textCode'", TextView.class);
    target.textCodeDesc = Utils.findRequiredViewAsType(source, R.id.text_passcode_desc, "field 'textCodeDesc'", TextView.class);
    target.textAddressTitle = Utils.findRequiredViewAsType(source, R.id.text_address_title, "field 'textAddressTitle'", TextView.class);
    target.textPhoneTitle = Utils.findRequiredViewAsType(source, R.id.text_phone_title, "field 'textPhoneTitle'", TextView.class);
    target.textEmailTitle = Utils.findRequiredViewAsType(source, R.id.text_email_title, "field 'textEmailTitle'", TextView.class);
    target.textWebsiteTitle = Utils.findRequiredViewAsType(source, R.id.text_website_title, "field 'textWebsiteTitle'", TextView.class);
    target.textAboutTitle = Utils.findRequiredViewAsType(source, R.id.text_about_title, "field 'textAboutTitle'", TextView.class);
    target.textTermsTitle = Utils.findRequiredViewAsType(source, R.id.text_terms_title, "field 'textTermsTitle'", TextView.class);
    target.textValidationTitle = Utils.findRequiredViewAsType(source, R.id.text_validasi_title, "field 'textValidationTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textTitle = null;
    target.textAddress = null;
    target.containerContent = null;
    target.containerAddress = null;
    target.containerNoFlashPassword = null;
    target.textPhone = null;
    target.textEmail = null;
    target.textWebsite = null;
    target.textAbout = null;
    target.textDate = null;
    target.textTime = null;
    target.textTerms = null;
    target.textLevel = null;
    target.textValidation = null;
    target.textOtherLink = null;
    target.textOtherLinkClose = null;
    target.progressBar = null;
    target.ivBack = null;
    target.ivCover = null;
    target.textCode = null;
    target.textCodeDesc = null;
    target.textAddressTitle = null;
    target.textPhoneTitle = null;
    target.textEmailTitle = null;
    target.textWebsiteTitle = null;
    target.textAboutTitle = null;
    target.textTermsTitle = null;
    target.textValidationTitle = null;

    // Dropping the target releases the fragment and marks the bindings as cleared.
    this.target = null;
  }
}
