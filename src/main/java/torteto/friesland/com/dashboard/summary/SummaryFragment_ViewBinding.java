/*
 * Connects SummaryFragment's annotated fields and click handlers to the views of an inflated
 * layout. The constructor looks up each view by id, casts it and stores it in the target's field.
 * It then attaches debounced click listeners that call the target's handler methods. unbind
 * reverses all of this by clearing the fields and detaching the listeners, and it can succeed only
 * once per instance.
 */
package torteto.friesland.com.dashboard.summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class SummaryFragment_ViewBinding<T extends SummaryFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here so that unbind can later detach their listeners.
   */
  private View view_summary_LL_challengeSection;

  private View view_summary_LL_badgeSection;

  private View view_summary_Button_viewLeaderboard;

  @UiThread
  public SummaryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has the wrong type. The
    // quoted text names the field in that error message.
    target.mProfPic = Utils.findRequiredViewAsType(source, R.id.profileSection_IV_profpic, "field 'mProfPic'", ImageView.class);
    target.mProfPicContainer = Utils.findRequiredViewAsType(source, R.id.profileSection_RL_profpicContainer, "field 'mProfPicContainer'", RelativeLayout.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.profileSection_TV_username, "field 'mUsername'", TextView.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.profileSection_TV_userLevel, "field 'mUserLevel'", TextView.class);
    target.mUserPoints = Utils.findRequiredViewAsType(source, R.id.profileSection_TV_userPoints, "field 'mUserPoints'", TextView.class);
    target.mUnlockedChallenges = Utils.findRequiredViewAsType(source, R.id.summary_TV_unlockedChallenges, "field 'mUnlockedChallenges'", TextView.class);
    target.mCompletedChallenges = Utils.findRequiredViewAsType(source, R.id.summary_TV_completedChallenges, "field 'mCompletedChallenges'", TextView.class);
    target.mCurrentLevelBadge = Utils.findRequiredViewAsType(source, R.id.levelProgression_IV_currentLevelBadge, "field 'mCurrentLevelBadge'", ImageView.class);
    target.mCurrentLevelName = Utils.findRequiredViewAsType(source, R.id.levelProgression_TV_currentLevelName, "field 'mCurrentLevelName'", TextView.class);
    target.mAchievementToGo = Utils.findRequiredViewAsType(source, R.id.levelProgression_TV_achievementToGo, "field 'mAchievementToGo'", TextView.class);
    target.mLevelProgressBar = Utils.findRequiredViewAsType(source, R.id.levelProgression_LL_levelProgressBar, "field 'mLevelProgressBar'", LinearLayout.class);
    target.mNextLevelName = Utils.findRequiredViewAsType(source, R.id.levelProgression_TV_nextLevelName, "field 'mNextLevelName'", TextView.class);
    target.mNextLevelBadge = Utils.findRequiredViewAsType(source, R.id.levelProgression_TV_nextLevelBadge, "field 'mNextLevelBadge'", ImageView.class);
    target.mUnlockedBadges = Utils.findRequiredViewAsType(source, R.id.summary_TV_unlockedBadges, "field 'mUnlockedBadges'", TextView.class);
    target.mEarnedBadges = Utils.findRequiredViewAsType(source, R.id.summary_TV_earnedBadges, "field 'mEarnedBadges'", TextView.class);
    target.mTopThreeRV = Utils.findRequiredViewAsType(source, R.id.summary_RV_topThree, "field 'mTopThreeRV'", RecyclerView.class);
    target.mHallOfFameRV = Utils.findRequiredViewAsType(source, R.id.summary_RV_hallOfFame, "field 'mHallOfFameRV'", RecyclerView.class);
    // Click-only views are looked up without a cast, since only setOnClickListener is called on
    // them.
    view = Utils.findRequiredView(source, R.id.summary_LL_challengeSection, "method 'onChallengeSectionClicked'");
    view_summary_LL_challengeSection = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap does
    // not run onChallengeSectionClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChallengeSectionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.summary_LL_badgeSection, "method 'onBadgeSectionClicked'");
    view_summary_LL_badgeSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBadgeSectionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.summary_Button_viewLeaderboard, "method 'onLeaderboardClicked'");
    view_summary_Button_viewLeaderboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaderboardClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the fragment's references to the view tree it was bound to.
    target.mProfPic = null;
    target.mProfPicContainer = null;
    target.mUsername = null;
    target.mUserLevel = null;
    target.mUserPoints = null;
    target.mUnlockedChallenges = null;
    target.mCompletedChallenges = null;
    target.mCurrentLevelBadge = null;
    target.mCurrentLevelName = null;
    target.mAchievementToGo = null;
    target.mLevelProgressBar = null;
    target.mNextLevelName = null;
    target.mNextLevelBadge = null;
    target.mUnlockedBadges = null;
    target.mEarnedBadges = null;
    target.mTopThreeRV = null;
    target.mHallOfFameRV = null;

    // Each listener is removed before its view reference is cleared, so the views no longer hold
    // listeners that point back to target.
    view_summary_LL_challengeSection.setOnClickListener(null);
    view_summary_LL_challengeSection = null;
    view_summary_LL_badgeSection.setOnClickListener(null);
    view_summary_LL_badgeSection = null;
    view_summary_Button_viewLeaderboard.setOnClickListener(null);
    view_summary_Button_viewLeaderboard = null;

    this.target = null;
  }
}
