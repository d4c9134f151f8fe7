/*
 * Copies three required views (the question text, the options list and the page number) from a
 * source view onto a quiz question fragment's fields. It nulls them again on unbind, so the
 * fragment keeps no view references after teardown.
 */
package torteto.friesland.com.action.quiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class QuizQuestionFragment_ViewBinding<T extends QuizQuestionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QuizQuestionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mQuestionTV = Utils.findRequiredViewAsType(source, R.id.question_TV_question, "field 'mQuestionTV'", TextView.class);
    target.mOptionsRV = Utils.findRequiredViewAsType(source, R.id.question_RV_options, "field 'mOptionsRV'", RecyclerView.class);
    target.mPageNumberTV = Utils.findRequiredViewAsType(source, R.id.question_TV_pageNumber, "field 'mPageNumberTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null, because the final step below clears it, and
    // throws; each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQuestionTV = null;
    target.mOptionsRV = null;
    target.mPageNumberTV = null;

    this.target = null;
  }
}
