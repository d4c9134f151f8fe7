/*
 * Binds SectionFragment's RecyclerView, ProgressBar and progress container from the inflated
 * fragment view, and nulls those fields again in unbind. A missing or mistyped id throws at bind
 * time with the field named in the message. Calling unbind a second time throws
 * IllegalStateException.
 */
package torteto.friesland.com.home.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class SectionFragment_ViewBinding<T extends SectionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SectionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or has the wrong view type.
    target.mArticlesRV = Utils.findRequiredViewAsType(source, R.id.articleSection_RV_articles, "field 'mArticlesRV'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.section_first_ProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.section_RL_progressBarContainer, "field 'mProgressBarContainer'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mArticlesRV = null;
    target.mProgressBar = null;
    target.mProgressBarContainer = null;

    // Clearing target marks this binding as spent, which is what makes a later unbind throw.
    this.target = null;
  }
}
