/*
 * Adds the quiz score text view of a CompleteQuizVH on top of the base feed header binding, and
 * clears it on unbind.
 */
package torteto.friesland.com.dashboard.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class PeopleFeedAdapter$CompleteQuizVH_ViewBinding<T extends PeopleFeedAdapter.CompleteQuizVH>
        extends PeopleFeedAdapter$FeedBaseVH_ViewBinding<T> {
    @UiThread
    public PeopleFeedAdapter$CompleteQuizVH_ViewBinding(T target, View source) {
        super(target, source);

        target.mScore = Utils.findRequiredViewAsType(source, R.id.completeQuiz_TV_score, "field 'mScore'", TextView.class);
    }

    @Override
    public void unbind() {
        // Kept locally because super.unbind() nulls this.target before the score field is cleared
        // here.
        T target = this.target;

        super.unbind();

        target.mScore = null;
    }
}
