/*
 * Binds the score text view of a quiz feed row into its holder, on top of the shared feed views,
 * and clears it on unbind.
 */
package torteto.friesland.com.dashboard.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class MyFeedAdapter$CompleteQuizVH_ViewBinding<T extends MyFeedAdapter.CompleteQuizVH> extends MyFeedAdapter$FeedBaseVH_ViewBinding<T> {
  @UiThread
  public MyFeedAdapter$CompleteQuizVH_ViewBinding(T target, View source) {
    super(target, source);

    target.mScore = Utils.findRequiredViewAsType(source, R.id.completeQuiz_TV_score, "field 'mScore'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() nulls this.target.
    T target = this.target;

    super.unbind();

    target.mScore = null;
  }
}
