/*
 * Binds the score view of a completed-quiz feed row after the parent binds the shared feed views,
 * and clears it in unbind.
 */
package torteto.friesland.com.home.feed;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class FeedAdapter$CompleteQuizVH_ViewBinding<T extends FeedAdapter.CompleteQuizVH> extends FeedAdapter$FeedBaseVH_ViewBinding<T> {
  @UiThread
  public FeedAdapter$CompleteQuizVH_ViewBinding(T target, View source) {
    super(target, source);

    target.mScore = Utils.findRequiredViewAsType(source, R.id.completeQuiz_TV_score, "field 'mScore'", TextView.class);
  }

  @Override
  public void unbind() {
    // Kept locally because super.unbind() nulls the stored target, and the score field is cleared
    // only after that call.
    T target = this.target;

    super.unbind();

    target.mScore = null;
  }
}
