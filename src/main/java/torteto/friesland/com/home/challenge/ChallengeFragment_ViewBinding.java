/*
 * Finds the fragment's five views (guest list, member container, tab layout, pager and progress
 * container) in its inflated layout and assigns them to its fields, then sets them all to null on
 * unbind. Lookups happen on the UI thread after inflation. Unbind may be called only once because
 * it checks target and then clears it.
 */
package torteto.friesland.com.home.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class ChallengeFragment_ViewBinding<T extends ChallengeFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and the null check in unbind relies on this.
   */
  protected T target;

  @UiThread
  public ChallengeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The layout must contain each id with a view of the stated type, or construction fails with a
    // message naming the field.
    target.mGuestChallengesRV = Utils.findRequiredViewAsType(source, R.id.challenge_RV_guestChallenges, "field 'mGuestChallengesRV'", RecyclerView.class);
    target.mMemberChallengeLL = Utils.findRequiredViewAsType(source, R.id.challenge_LL_memberChallenge, "field 'mMemberChallengeLL'", LinearLayout.class);
    target.mMemberChallengeTabLayout = Utils.findRequiredViewAsType(source, R.id.challenge_TabLayout, "field 'mMemberChallengeTabLayout'", TabLayout.class);
    target.mMemberChallengeViewPager = Utils.findRequiredViewAsType(source, R.id.challenge_ViewPager, "field 'mMemberChallengeViewPager'", ViewPager.class);
    target.mProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.dashboard_LL_progressBarContainer, "field 'mProgressBarContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGuestChallengesRV = null;
    target.mMemberChallengeLL = null;
    target.mMemberChallengeTabLayout = null;
    target.mMemberChallengeViewPager = null;
    target.mProgressBarContainer = null;

    // Clearing target last makes any later unbind throw.
    this.target = null;
  }
}
