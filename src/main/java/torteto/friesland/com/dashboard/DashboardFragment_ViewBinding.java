/*
 * Binds DashboardFragment's three view fields to views found in the inflated layout and clears
 * them again on unbind. The constructor looks each field up by its view id and type, and unbind
 * nulls them and the target, so a second unbind throws.
 */
package torteto.friesland.com.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class DashboardFragment_ViewBinding<T extends DashboardFragment> implements Unbinder {
    protected T target;

    @UiThread
    public DashboardFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is missing or the view
        // has a different type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dashboard_ViewPager_vp, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_TabLayout_tabs, "field 'mTabLayout'", TabLayout.class);
        target.mProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.dashboard_LL_progressBarContainer, "field 'mProgressBarContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind already ran, so calling it again is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mProgressBarContainer = null;

        this.target = null;
    }
}
