/*
 * Shows one question. The question arrives as a JSON string in the arguments and is turned back
 * into an object with Gson in onCreateView; then its text, its number and its options are
 * displayed. Each option string becomes an Option with both flags false, and a
 * QuestionOptionAdapter given the question's answer index handles the tap and reports to the
 * hosting QuizActivity.
 */
package torteto.friesland.com.action.quiz;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.friesland.torteto.R;
import com.google.gson.Gson;

import torteto.friesland.com.model.content.ContentQuizQuestion;

import java.util.ArrayList;
import java.util.List;

public class QuizQuestionFragment extends Fragment {

  // key for putting the gson object
  private static final String QUIZ_QUESTION_JSON_OBJECT = "frisomoments.extra_quiz_question";
  /**
   * Holds the pager position, which equals the question's 1-based number because position 0 is the
   * start page.
   */
  private static final String QUIZ_QUESTION_NUMBER = "frisomoments.extra_quiz_question_number";

  ContentQuizQuestion mQuizQuestion = new ContentQuizQuestion();

  @BindView(R.id.question_RV_options) RecyclerView mOptionsRV;
  @BindView(R.id.question_TV_question) TextView mQuestionTV;
  @BindView(R.id.question_TV_pageNumber) TextView mPageNumberTV;

  List<Option> mOptions = new ArrayList<>();
  QuestionOptionAdapter mAdapter;

  public static QuizQuestionFragment newInstance(ContentQuizQuestion quizQuestion, int questionNumber) {
    Bundle args = new Bundle();
    // As a string the question fits in the fragment's arguments Bundle, which the platform keeps
    // when it recreates the fragment.
    args.putString(QUIZ_QUESTION_JSON_OBJECT, quizQuestion.toJson());
    args.putInt(QUIZ_QUESTION_NUMBER, questionNumber);

    QuizQuestionFragment fragment = new QuizQuestionFragment();
    fragment.setArguments(args);

    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_quiz_question, container, false);
    ButterKnife.bind(this, view);

    Gson gson = new Gson();
    mQuizQuestion = gson.fromJson(getArguments().getString(QUIZ_QUESTION_JSON_OBJECT), ContentQuizQuestion.class);

    setupView();
    setupOptionsRV();

    return view;
  }

  private void setupView() {
    // The cast requires the hosting activity to be a QuizActivity.
    QuizActivity quizActivity = (QuizActivity) getActivity();
    mQuestionTV.setText(mQuizQuestion.getQuestion());

    // The number is this question's own, whichever page is current; the total is the question
    // count, so the start and end pages are not counted.
    String pageNumber = String.format(getString(R.string.quiz_x_of_pages),
        getArguments().getInt(QUIZ_QUESTION_NUMBER), quizActivity.getContentQuiz().getQuestions().size());
    mPageNumberTV.setText(pageNumber);
  }

  private void setupOptionsRV() {
    // Cleared first so that a recreated view does not append the options a second time to this
    // field's list.
    mOptions.clear();
    for (int i = 0; i < mQuizQuestion.getOptions().size(); i++) {
      mOptions.add(new Option(mQuizQuestion.getOptions().get(i), false, false));
    }

    // The answer index counts into this list, which keeps the question's option order.
    mAdapter = new QuestionOptionAdapter(mOptions, mQuizQuestion.getAnswerIndex(), (QuizActivity)getActivity());
    mOptionsRV.setAdapter(mAdapter);
    mOptionsRV.setLayoutManager(new LinearLayoutManager(getActivity()));
  }

}
