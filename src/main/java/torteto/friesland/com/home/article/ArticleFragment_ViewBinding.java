/*
 * Connects ArticleFragment's four view fields to the views of its inflated layout, and disconnects
 * them again. The constructor looks each view up by id under the given root view. unbind clears
 * the fields along with the stored target.
 */
package torteto.friesland.com.home.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class ArticleFragment_ViewBinding<T extends ArticleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ArticleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, so the
    // fragment never receives a null view here.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.article_ViewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.article_TabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.article_first_ProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.article_RL_progressBarContainer, "field 'mProgressBarContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mProgressBar = null;
    target.mProgressBarContainer = null;

    this.target = null;
  }
}
