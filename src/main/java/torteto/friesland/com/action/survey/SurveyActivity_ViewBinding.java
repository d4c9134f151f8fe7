/*
 * Connects SurveyActivity's toolbar, start button and pager to its layout, and sends taps on the
 * start button to onNextClicked. The button is looked up once, cast for its field and also kept
 * here. That lets unbind() remove its listener after nulling the three fields. A second unbind()
 * throws.
 */
package torteto.friesland.com.action.survey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import torteto.friesland.com.util.DeswipableViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

/**
 * Written by hand in the style of the generated bindings: finds the views, attaches the click
 * handlers, and undoes both once in unbind().
 */
public class SurveyActivity_ViewBinding<T extends SurveyActivity> implements Unbinder {
  protected T target;

  private View view_survey_Button_start;

  @UiThread
  public SurveyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The start button's handler is onNextClicked, and the quoted text names both the field and
    // the method in any lookup error.
    view = Utils.findRequiredView(source, R.id.survey_Button_start, "field 'mStartButton' and method 'onNextClicked'");
    target.mStartButton = Utils.castView(view, R.id.survey_Button_start, "field 'mStartButton'", Button.class);
    view_survey_Button_start = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    // All three lookups must succeed. If this one throws, the fields set before it stay set on the
    // activity.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.survey_ViewPager, "field 'mViewPager'", DeswipableViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mStartButton = null;
    target.mViewPager = null;
    view_survey_Button_start.setOnClickListener(null);
    view_survey_Button_start = null;

    this.target = null;
  }
}
