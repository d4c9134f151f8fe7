/*
 * Connects DiscountRewardsDetailFragment's view fields to the views in its inflated layout, and
 * disconnects them again. The constructor looks up each id in source and assigns the view to the
 * matching field on target. A missing view fails with the quoted field name. unbind nulls the same
 * fields and forgets target, so a second unbind throws.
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

/**
 * The type parameter lets the binding fill the fields of the fragment or of any subclass of it.
 */
public class DiscountRewardsDetailFragment_ViewBinding<T extends DiscountRewardsDetailFragment> implements Unbinder {
  /**
   * Kept only so that unbind can reach the same fragment; it becomes null once unbind has run.
   */
  protected T target;

  @UiThread
  public DiscountRewardsDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the view to the given class. findRequiredView is used
    // where the field is a plain View. The quoted string names the field in the failure message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'ivCover'", ImageView.class);
    target.ivBack = Utils.findRequiredView(source, R.id.img_back, "field 'ivBack'");
    target.containerContent = Utils.findRequiredView(source, R.id.container_content, "field 'containerContent'");
    target.containerAddress = Utils.findRequiredViewAsType(source, R.id.container_address, "field 'containerAddress'", ViewGroup.class);
    target.containerNoFlashPassword = Utils.findRequiredView(source, R.id.container_no_flash_password, "field 'containerNoFlashPassword'");
    target.btnRedeem = Utils.findRequiredView(source, R.id.btn_redeem, "field 'btnRedeem'");
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textLevel = Utils.findRequiredViewAsType(source, R.id.text_level, "field 'textLevel'", TextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'textEmail'", TextView.class);
    target.textWebsite = Utils.findRequiredViewAsType(source, R.id.text_website, "field 'textWebsite'", TextView.class);
    target.textAbout = Utils.findRequiredViewAsType(source, R.id.text_about, "field 'textAbout'", TextView.class);
    target.textTerms = Utils.findRequiredViewAsType(source, R.id.text_terms, "field 'textTerms'", TextView.class);
    target.textValidation = Utils.findRequiredViewAsType(source, R.id.text_validasi, "field 'textValidation'", TextView.class);
    target.textAddressTitle = Utils.findRequiredViewAsType(source, R.id.text_address_title, "field 'textAddressTitle'", TextView.class);
    target.textPhoneTitle = Utils.findRequiredViewAsType(source, R.id.text_phone_title, "field 'textPhoneTitle'", TextView.class);
    target.textEmailTitle = Utils.findRequiredViewAsType(source, R.id.text_email_title, "field 'textEmailTitle'", TextView.class);
    target.textWebsiteTitle = Utils.findRequiredViewAsType(source, R.id.text_website_title, "field 'textWebsiteTitle'", TextView.class);
    target.textAboutTitle = Utils.findRequiredViewAsType(source, R.id.text_about_title, "field 'textAboutTitle'", TextView.class);
    target.textTermsTitle = Utils.findRequiredViewAsType(source, R.id.text_terms_title, "field 'textTermsTitle'", TextView.class);
    target.textValidationTitle = Utils.findRequiredViewAsType(source, R.id.text_validasi_title, "field 'textValidationTitle'", TextView.class);
    target.textOtherLink = Utils.findRequiredViewAsType(source, R.id.text_address_other_link, "field 'textOtherLink'", TextView.class);
    target.textOtherLinkClose = Utils.findRequiredViewAsType(source, R.id.text_address_other_link_close, "field 'textOtherLinkClose'", TextView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run once per binding, because the target is cleared at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same fields the constructor assigned, so the fragment holds no views after
    // unbinding.
    target.ivCover = null;
    target.ivBack = null;
    target.containerContent = null;
    target.containerAddress = null;
    target.containerNoFlashPassword = null;
    target.btnRedeem = null;
    target.textTitle = null;
    target.textLevel = null;
    target.textDesc = null;
    target.textAddress = null;
    target.textPhone = null;
    target.textEmail = null;
    target.textWebsite = null;
    target.textAbout = null;
    target.textTerms = null;
    target.textValidation = null;
    target.textAddressTitle = null;
    target.textPhoneTitle = null;
    target.textEmailTitle = null;
    target.textWebsiteTitle = null;
    target.textAboutTitle = null;
    target.textTermsTitle = null;
    target.textValidationTitle = null;
    target.textOtherLink = null;
    target.textOtherLinkClose = null;
    target.progressBar = null;

    // Clearing target is what makes a later unbind throw instead of running again.
    this.target = null;
  }
}
