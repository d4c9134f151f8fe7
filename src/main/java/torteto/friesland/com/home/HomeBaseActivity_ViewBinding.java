/*
 * Fills the home activity's fields for the drawer layout, its navigation view, the teaser panel in
 * the drawer, the toolbar and the teaser login button from the layout. unbind() sets all of them
 * back to null. No click listener is attached to the login button here.
 */
package torteto.friesland.com.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

/**
 * Written by hand in the style of the generated bindings: finds the views, attaches the click
 * handlers, and undoes both once in unbind().
 */
public class HomeBaseActivity_ViewBinding<T extends HomeBaseActivity> implements Unbinder {
  /**
   * Set only between construction and unbind(); null means the bindings were already released.
   */
  protected T target;

  @UiThread
  public HomeBaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // All five ids must exist in the source view. The first missing one throws, and the fields
    // after it stay unset.
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.home_DrawerLayout, "field 'mDrawer'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.home_NavigationView, "field 'mNavigationView'", NavigationView.class);
    target.mAppTeaserDrawerRL = Utils.findRequiredViewAsType(source, R.id.home_RL_navViewTeaser, "field 'mAppTeaserDrawerRL'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTeaserDrawerLoginButton = Utils.findRequiredViewAsType(source, R.id.teaserDrawer_Button_login, "field 'mTeaserDrawerLoginButton'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrawer = null;
    target.mNavigationView = null;
    target.mAppTeaserDrawerRL = null;
    target.mToolbar = null;
    target.mTeaserDrawerLoginButton = null;

    this.target = null;
  }
}
