/*
 * Maps pager positions to pages: the start page at 0, the end page at the last position, and
 * question i minus 1 at each position i in between. With three questions, positions 1 to 3 show
 * questions 0 to 2 and position 4 is the end page.
 */
package torteto.friesland.com.action.quiz;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import torteto.friesland.com.model.content.ContentQuiz;
import torteto.friesland.com.model.content.ContentQuizQuestion;

import java.util.List;

public class QuizPagerAdapter extends FragmentPagerAdapter {

  ContentQuiz mQuiz;
  final List<ContentQuizQuestion> mQuestions;
  /**
   * Fixed at construction; QuizActivity computes the same count separately for its last-question
   * check.
   */
  final int PAGE_COUNT;

  public QuizPagerAdapter(FragmentManager fm, ContentQuiz quiz) {
    super(fm);
    mQuiz = quiz;
    mQuestions = quiz.getQuestions();

    // start fragment + all questions + end fragment
    PAGE_COUNT = mQuestions.size() + 2;
  }

  @Override public Fragment getItem(int position) {
    // 1st position is quiz start fragment
    // last position is quiz end fragment
    // another is question fragments
    return position == 0
        ? QuizStartFragment.newInstance(mQuiz.getName())
        : (position == (PAGE_COUNT - 1))
        ? QuizEndFragment.newInstance(mQuiz.getName())
        : QuizQuestionFragment.newInstance(mQuestions.get(position - 1), position);
  }

  @Override public int getCount() {
    return PAGE_COUNT;
  }
}
