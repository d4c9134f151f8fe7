/*
 * Looks up the three views every challenge row shares (action icon, name and reward) in the row's
 * view and stores them in the holder's fields, then sets them to null again on unbind. The
 * constructor runs on the UI thread. Unbind may run only once, and the guest and member subclasses
 * extend both steps for their extra fields.
 */
package torteto.friesland.com.home.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class ChallengeAdapter$BaseChallengeVH_ViewBinding<T extends ChallengeAdapter.BaseChallengeVH> implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public ChallengeAdapter$BaseChallengeVH_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is absent or the view has
    // another type, so every row layout must contain all three ids.
    target.mActionIcon = Utils.findRequiredViewAsType(source, R.id.challenge_IV_actionIcon, "field 'mActionIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.challenge_TV_name, "field 'mName'", TextView.class);
    target.mReward = Utils.findRequiredViewAsType(source, R.id.challenge_TV_reward, "field 'mReward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActionIcon = null;
    target.mName = null;
    target.mReward = null;

    // The holder is dropped last, so a repeat call hits the check above.
    this.target = null;
  }
}
