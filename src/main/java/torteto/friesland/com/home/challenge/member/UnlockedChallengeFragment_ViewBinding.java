/*
 * Connects the RecyclerView and progress container fields of UnlockedChallengeFragment to views in
 * the inflated layout, and clears them on unbind.
 */
package torteto.friesland.com.home.challenge.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class UnlockedChallengeFragment_ViewBinding<T extends UnlockedChallengeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UnlockedChallengeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife throws if the view is missing or has another type, and it names the field in
    // the message.
    target.mUnlockedChallengeRV = Utils.findRequiredViewAsType(source, R.id.singleRV, "field 'mUnlockedChallengeRV'", RecyclerView.class);
    target.mProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.dashboard_LL_progressBarContainer, "field 'mProgressBarContainer'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end of the first call, a second unbind throws instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUnlockedChallengeRV = null;
    target.mProgressBarContainer = null;

    this.target = null;
  }
}
