/*
 * Looks up the three views of an option row in the given source view, stores them in the holder's
 * fields, and clears those fields again on unbind.
 */
package torteto.friesland.com.action.quiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class QuestionOptionAdapter$ViewHolder_ViewBinding<T extends QuestionOptionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionOptionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout that lacks one of these ids makes binding fail
    // instead of leaving the field null; the quoted text names the field in that failure.
    target.background = Utils.findRequiredViewAsType(source, R.id.questionOption_background, "field 'background'", LinearLayout.class);
    target.option = Utils.findRequiredViewAsType(source, R.id.questionOption_TV_option, "field 'option'", TextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.questionOption_TV_mark, "field 'mark'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields means the holder no longer refers to the row's views after unbind.
    target.background = null;
    target.option = null;
    target.mark = null;

    this.target = null;
  }
}
