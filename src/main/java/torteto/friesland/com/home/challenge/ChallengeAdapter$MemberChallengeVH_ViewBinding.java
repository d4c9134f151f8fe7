/*
 * Extends the shared row bindings for member rows with the date text, the completion percentage
 * text and the completion bar, looked up from the same row view after the parent's three. Unbind
 * clears the parent's fields first, then these three.
 */
package torteto.friesland.com.home.challenge;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class ChallengeAdapter$MemberChallengeVH_ViewBinding<T extends ChallengeAdapter.MemberChallengeVH> extends ChallengeAdapter$BaseChallengeVH_ViewBinding<T> {
  @UiThread
  public ChallengeAdapter$MemberChallengeVH_ViewBinding(T target, View source) {
    super(target, source);

    // This is the same id as the guest row's date view, so the member layout must supply it too.
    target.mExpiredIn = Utils.findRequiredViewAsType(source, R.id.challenge_TV_dateMeta, "field 'mExpiredIn'", TextView.class);
    target.mCompletion = Utils.findRequiredViewAsType(source, R.id.challenge_TV_completionPercentage, "field 'mCompletion'", TextView.class);
    target.mCompletionBar = Utils.findRequiredViewAsType(source, R.id.challenge_LL_completionBar, "field 'mCompletionBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind(), which nulls this.target. A repeat call throws in the parent
    // before any field here is touched.
    T target = this.target;

    super.unbind();

    target.mExpiredIn = null;
    target.mCompletion = null;
    target.mCompletionBar = null;
  }
}
