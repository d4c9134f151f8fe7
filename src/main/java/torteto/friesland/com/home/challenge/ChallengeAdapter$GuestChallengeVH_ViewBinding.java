/*
 * Adds the expiry text view of a guest row to the shared bindings. The parent first binds icon,
 * name and reward, then this class binds the date view, and unbind clears both sets.
 */
package torteto.friesland.com.home.challenge;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class ChallengeAdapter$GuestChallengeVH_ViewBinding<T extends ChallengeAdapter.GuestChallengeVH> extends ChallengeAdapter$BaseChallengeVH_ViewBinding<T> {
  @UiThread
  public ChallengeAdapter$GuestChallengeVH_ViewBinding(T target, View source) {
    super(target, source);

    target.mExpiredIn = Utils.findRequiredViewAsType(source, R.id.challenge_TV_dateMeta, "field 'mExpiredIn'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is read before the parent call because the parent sets this.target to null. On a
    // second call it is already null and the parent throws first.
    T target = this.target;

    super.unbind();

    target.mExpiredIn = null;
  }
}
