/*
 * Shows a question's options as list rows and takes a single answer. The first tap on any row
 * tells the activity whether it hit the right index, flags the right option as true and the tapped
 * one as selected, redraws every row with its mark and enables the activity's next button. After
 * that, taps are ignored for this adapter.
 */
package torteto.friesland.com.action.quiz;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.friesland.torteto.R;

import java.util.List;

public class QuestionOptionAdapter extends RecyclerView.Adapter<QuestionOptionAdapter.ViewHolder> {

  int mRightAnswerIndex = 0;
  /**
   * Set once the first tap is handled; every later tap then does nothing, so the answer cannot be
   * changed.
   */
  boolean isAlreadyAnswered = false;

  List<Option> mOptions;
  QuizActivity mQuizActivity;

  public QuestionOptionAdapter(List<Option> options, int rightAnswerIndex,
      QuizActivity activity) {
    mOptions = options;
    mRightAnswerIndex = rightAnswerIndex;
    mQuizActivity = activity;
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.item_quiz_question_option, parent, false));
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    holder.background.getContext();
    Option option = mOptions.get(position);

    holder.option.setText(option.getOption());
    // A recycled row may still show the mark of the option it showed before.
    holder.mark.setImageDrawable(null);

    // Only a selected option that is not the right one gets the error mark: tapping index 1 when
    // index 2 is right marks row 1 with the error and row 2 as completed.
    if (option.isSelected() && option.isSelected() && !option.isTrue()) {
      holder.mark.setImageResource(R.drawable.ic_medium_error);
    }

    // The right option is marked as completed whether or not it was tapped, so after any answer
    // the user sees which one was right.
    if (option.isTrue()) {
      holder.mark.setImageResource(R.drawable.ic_medium_completed);
    }
  }

  @Override public int getItemCount() {
    return mOptions.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.questionOption_background) LinearLayout background;
    @BindView(R.id.questionOption_TV_option) TextView option;
    @BindView(R.id.questionOption_TV_mark) ImageView mark;

    public ViewHolder(final View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (!isAlreadyAnswered) {
            // getLayoutPosition is the tapped row's index in mOptions, since rows map one to one
            // onto options.
            mQuizActivity.setAnswerRight(mRightAnswerIndex == getLayoutPosition());

            // Both flags are set before notifyDataSetChanged, so the rebind of every row draws the
            // new marks.
            mOptions.get(mRightAnswerIndex).setTrue(true);
            mOptions.get(getLayoutPosition()).setSelected(true);
            notifyDataSetChanged();
            isAlreadyAnswered = true;
            mQuizActivity.enableNextButton();
          }
        }
      });
    }
  }
}
