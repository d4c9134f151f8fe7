/*
 * Binds the seven view fields of a photo list row holder to the views found by id under the row's
 * root view, and clears them again on unbind. The constructor fills the fields and keeps the
 * holder. Unbind nulls every field and then the kept holder, so a second unbind call fails.
 */
package torteto.friesland.com.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class UserPhotoAdapter$ViewHolder_ViewBinding<T extends UserPhotoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserPhotoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source layout or the view is not of the
    // named class; the quoted field name is used only in that error message.
    target.mUserPhotoContainer = Utils.findRequiredViewAsType(source, R.id.userPhoto_RL_userPhotoContainer, "field 'mUserPhotoContainer'", RelativeLayout.class);
    target.mUserProfpic = Utils.findRequiredViewAsType(source, R.id.userPhoto_IV_userProfpic, "field 'mUserProfpic'", ImageView.class);
    target.mUserPhoto = Utils.findRequiredViewAsType(source, R.id.userPhoto_IV_photo, "field 'mUserPhoto'", ImageView.class);
    target.mContainerLL = Utils.findRequiredViewAsType(source, R.id.userPhoto_LL_likeContainer, "field 'mContainerLL'", LinearLayout.class);
    target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.userPhoto_TV_like, "field 'mLikeCount'", TextView.class);
    target.mHeart = Utils.findRequiredViewAsType(source, R.id.userPhoto_IV_heart, "field 'mHeart'", ImageView.class);
    target.mLoadingPBar = Utils.findRequiredViewAsType(source, R.id.userPhoto_PB_loading, "field 'mLoadingPBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once, so a repeated call is rejected rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserPhotoContainer = null;
    target.mUserProfpic = null;
    target.mUserPhoto = null;
    target.mContainerLL = null;
    target.mLikeCount = null;
    target.mHeart = null;
    target.mLoadingPBar = null;

    // Dropping the holder reference last lets the guard above detect any repeated call.
    this.target = null;
  }
}
