/*
 * Binds SurveyNodeFormFragment's view fields to the views with matching ids under the given root,
 * wires the back and next buttons to onBackClicked and onNextClicked, and clears all of this in
 * unbind. Lookups fail at bind time if a required view is missing or has the wrong type. The click
 * listeners are debounced, so a quick double tap makes one call.
 */
package torteto.friesland.com.action.survey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class SurveyNodeFormFragment_ViewBinding<T extends SurveyNodeFormFragment> implements Unbinder {
  protected T target;

  /**
   * The button views are kept so that unbind can detach their click listeners.
   */
  private View view_survey_Button_back;

  private View view_survey_Button_next;

  @UiThread
  public SurveyNodeFormFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mInquiryTV = Utils.findRequiredViewAsType(source, R.id.surveyForm_TV_inquiry, "field 'mInquiryTV'", TextView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.surveyForm_Spinner, "field 'mSpinner'", Spinner.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.surveyForm_EditText, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.survey_Button_back, "field 'mBackButton' and method 'onBackClicked'");
    target.mBackButton = Utils.castView(view, R.id.survey_Button_back, "field 'mBackButton'", Button.class);
    view_survey_Button_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.survey_Button_next, "field 'mNextButton' and method 'onNextClicked'");
    target.mNextButton = Utils.castView(view, R.id.survey_Button_next, "field 'mNextButton'", Button.class);
    view_survey_Button_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInquiryTV = null;
    target.mSpinner = null;
    target.mEditText = null;
    target.mBackButton = null;
    target.mNextButton = null;

    // Removing the listeners drops their references to the fragment.
    view_survey_Button_back.setOnClickListener(null);
    view_survey_Button_back = null;
    view_survey_Button_next.setOnClickListener(null);
    view_survey_Button_next = null;

    this.target = null;
  }
}
