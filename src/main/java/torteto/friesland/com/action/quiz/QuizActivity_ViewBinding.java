/*
 * Connects QuizActivity's fields to its layout and routes the start and next buttons to
 * onQuizStart and onNextClicked. Each button is looked up once, then cast for its field and given
 * a listener. Each is also kept here so unbind() can detach it. unbind() nulls the four fields,
 * removes both listeners and then refuses to run again.
 */
package torteto.friesland.com.action.quiz;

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
public class QuizActivity_ViewBinding<T extends QuizActivity> implements Unbinder {
  protected T target;

  /**
   * These mirror mStartButton and mNextButton, but this binding holds them until unbind(),
   * whatever the activity does to its own fields.
   */
  private View view_quiz_Button_Start;
  private View view_quiz_Button_next;

  @UiThread
  public QuizActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. castView then throws if the view is not a
    // Button, before any listener is set.
    view = Utils.findRequiredView(source, R.id.quiz_Button_Start, "field 'mStartButton' and method 'onQuizStart'");
    target.mStartButton = Utils.castView(view, R.id.quiz_Button_Start, "field 'mStartButton'", Button.class);
    view_quiz_Button_Start = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuizStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.quiz_Button_next, "field 'mNextButton' and method 'onNextClicked'");
    target.mNextButton = Utils.castView(view, R.id.quiz_Button_next, "field 'mNextButton'", Button.class);
    view_quiz_Button_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    // The pager must be a DeswipableViewPager or a subclass of it, or the type check throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.quiz_ViewPager, "field 'mViewPager'", DeswipableViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStartButton = null;
    target.mNextButton = null;
    target.mViewPager = null;
    target.mToolbar = null;
    view_quiz_Button_Start.setOnClickListener(null);
    view_quiz_Button_Start = null;
    view_quiz_Button_next.setOnClickListener(null);
    view_quiz_Button_next = null;

    this.target = null;
  }
}
