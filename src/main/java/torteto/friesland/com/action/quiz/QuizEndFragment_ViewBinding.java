/*
 * Finds the end page's name text, three layouts and two digit texts in the inflated view, stores
 * them in the fragment's fields, and clears those fields on unbind.
 */
package torteto.friesland.com.action.quiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class QuizEndFragment_ViewBinding<T extends QuizEndFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QuizEndFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every field is a required lookup, so a fragment_quiz_end layout missing any of these ids
    // fails at bind time instead of leaving a null field that showQuizScore would later use.
    target.mQuizName = Utils.findRequiredViewAsType(source, R.id.quiz_name, "field 'mQuizName'", TextView.class);
    target.mRatusanRL = Utils.findRequiredViewAsType(source, R.id.ratusan, "field 'mRatusanRL'", RelativeLayout.class);
    target.mPuluhan = Utils.findRequiredViewAsType(source, R.id.puluhan, "field 'mPuluhan'", RelativeLayout.class);
    target.mPuluhanText = Utils.findRequiredViewAsType(source, R.id.puluhanText, "field 'mPuluhanText'", TextView.class);
    target.mSatuan = Utils.findRequiredViewAsType(source, R.id.satuan, "field 'mSatuan'", RelativeLayout.class);
    target.mSatuanText = Utils.findRequiredViewAsType(source, R.id.satuanText, "field 'mSatuanText'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields means the fragment no longer refers to the inflated views once unbound.
    target.mQuizName = null;
    target.mRatusanRL = null;
    target.mPuluhan = null;
    target.mPuluhanText = null;
    target.mSatuan = null;
    target.mSatuanText = null;

    this.target = null;
  }
}
