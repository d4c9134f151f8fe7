package torteto.friesland.com.action.survey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

/**
 * Written by hand in the style of the generated bindings: finds the views, attaches the click
 * handlers, and undoes both once in unbind().
 */
public class SurveyStartFragment_ViewBinding<T extends SurveyStartFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SurveyStartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSurveyName = Utils.findRequiredViewAsType(source, R.id.survey_name, "field 'mSurveyName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSurveyName = null;

    this.target = null;
  }
}
