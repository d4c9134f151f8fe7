/*
 * Shows the quiz name and the final percentage score, one decimal digit per view, once the page
 * becomes visible to the user. The score is recomputed from the activity's correct count and
 * question count each time it is shown, so it includes every answer counted up to the moment the
 * end page appears.
 */
package torteto.friesland.com.action.quiz;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.friesland.torteto.R;

public class QuizEndFragment extends Fragment {

  /**
   * Argument key for the quiz name passed through newInstance.
   */
  private static final String QUIZ_NAME = "quiz_name";

  @BindView(R.id.quiz_name) TextView mQuizName;

  @BindView(R.id.ratusan) RelativeLayout mRatusanRL;
  @BindView(R.id.puluhan) RelativeLayout mPuluhan;
  @BindView(R.id.puluhanText) TextView mPuluhanText;
  @BindView(R.id.satuan) RelativeLayout mSatuan;
  @BindView(R.id.satuanText) TextView mSatuanText;

  public static QuizEndFragment newInstance(String quizName) {
    Bundle args = new Bundle();
    args.putString(QUIZ_NAME, quizName);

    QuizEndFragment fragment = new QuizEndFragment();
    fragment.setArguments(args);

    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_quiz_end, container, false);
    ButterKnife.bind(this, view);
    mQuizName.setText(getArguments().getString(QUIZ_NAME));

    return view;
  }

  /**
   * The pager reports visibility through this hint, so the score is drawn when the page is
   * actually shown rather than when it is created.
   */
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      showQuizScore();
    }
  }

  /**
   * The last digit is always set; mPuluhan is shown from 10 up and mRatusanRL only at 100. So 67
   * shows 6 and 7, 7 shows only 7, and 100 shows mRatusanRL, 0 and 0.
   */
  private void showQuizScore() {
    setupSatuan();
    if (calculateQuizScore() > 9) {
      setupPuluhan();
    }

    if (calculateQuizScore() == 100) {
      setupRatusan();
    }
  }

  private void setupRatusan() {
    mRatusanRL.setVisibility(View.VISIBLE);
  }

  private void setupPuluhan() {
    mPuluhan.setVisibility(View.VISIBLE);
    // 100 / 10 would give 10, two digits, so at 100 this digit is forced to 0.
    if (calculateQuizScore() == 100) {
      mPuluhanText.setText(String.valueOf(0));
    } else {
      mPuluhanText.setText(String.valueOf(calculateQuizScore() / 10));
    }
  }

  private void setupSatuan() {
    mSatuanText.setText(String.valueOf(calculateQuizScore() % 10));
  }

  private int calculateQuizScore() {
    // The cast requires the hosting activity to be a QuizActivity.
    QuizActivity quizActivity = (QuizActivity) getActivity();
    return (int) Math.ceil((quizActivity.getCorrectAnswerCount() * 100.00) / (quizActivity.getContentQuiz().getQuestions().size()));
  }
}
