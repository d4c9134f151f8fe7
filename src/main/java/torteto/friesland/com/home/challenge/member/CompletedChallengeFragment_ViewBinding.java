/*
 * Connects the two annotated fields of CompletedChallengeFragment to views found by id in an
 * inflated layout, and clears them again on unbind.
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

public class CompletedChallengeFragment_ViewBinding<T extends CompletedChallengeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CompletedChallengeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife throws here if the view is missing or has another type, and it names the field
    // in the message.
    target.mCompletedChallengeRV = Utils.findRequiredViewAsType(source, R.id.singleRV, "field 'mCompletedChallengeRV'", RecyclerView.class);
    target.mProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.dashboard_LL_progressBarContainer, "field 'mProgressBarContainer'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCompletedChallengeRV = null;
    target.mProgressBarContainer = null;

    this.target = null;
  }
}
