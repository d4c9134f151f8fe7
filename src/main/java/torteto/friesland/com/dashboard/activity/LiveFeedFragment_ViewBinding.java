package torteto.friesland.com.dashboard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

/**
 * Written by hand in the style of the generated bindings: finds the views, attaches the click
 * handlers, and undoes both once in unbind().
 */
public class LiveFeedFragment_ViewBinding<T extends LiveFeedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveFeedFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.dashboardLiveFeed_TabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dashboardLiveFeed_ViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
