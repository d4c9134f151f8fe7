/*
 * Connects a MyLevelFragment to its layout. The constructor finds the pager, the tab layout, the
 * level badge images, the level names, the points-to-go text and the progress bar by id in the
 * source view, and stores them in the fragment's fields. unbind sets each of those fields back to
 * null. Until unbind, the binding holds the fragment as its target.
 */
package torteto.friesland.com.dashboard.mylevel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class MyLevelFragment_ViewBinding<T extends MyLevelFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyLevelFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from the source view or the view
    // there is not of the requested type, so the layout must contain all eight views.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.myLevel_ViewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.myLevel_TabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mCurrentLevelBadge = Utils.findRequiredViewAsType(source, R.id.levelProgression_IV_currentLevelBadge, "field 'mCurrentLevelBadge'", ImageView.class);
    target.mCurrentLevelName = Utils.findRequiredViewAsType(source, R.id.levelProgression_TV_currentLevelName, "field 'mCurrentLevelName'", TextView.class);
    target.mNextLevelBadge = Utils.findRequiredViewAsType(source, R.id.levelProgression_TV_nextLevelBadge, "field 'mNextLevelBadge'", ImageView.class);
    target.mNextLevelName = Utils.findRequiredViewAsType(source, R.id.levelProgression_TV_nextLevelName, "field 'mNextLevelName'", TextView.class);
    target.mAchievementToGo = Utils.findRequiredViewAsType(source, R.id.levelProgression_TV_achievementToGo, "field 'mAchievementToGo'", TextView.class);
    target.mLevelProgressBar = Utils.findRequiredViewAsType(source, R.id.levelProgression_LL_levelProgressBar, "field 'mLevelProgressBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mCurrentLevelBadge = null;
    target.mCurrentLevelName = null;
    target.mNextLevelBadge = null;
    target.mNextLevelName = null;
    target.mAchievementToGo = null;
    target.mLevelProgressBar = null;

    this.target = null;
  }
}
