/*
 * Shows the quiz name, passed in through the fragment arguments, on the quiz's first page.
 */
package torteto.friesland.com.action.quiz;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.friesland.torteto.R;

/**
 * The quiz's first page, with its name; the activity's Start button leaves it.
 */
public class QuizStartFragment extends Fragment {

  private static final String QUIZ_NAME = "quiz_name";

  /**
   * Create the fragment through this method, because onCreateView reads the name from the
   * arguments and a fragment built with the bare constructor has none.
   */
  public static QuizStartFragment newInstance(String quizName) {
    Bundle args = new Bundle();
    // A null quizName is stored as it is, and TextView.setText later shows it as empty text.
    args.putString(QUIZ_NAME, quizName);

    QuizStartFragment fragment = new QuizStartFragment();
    fragment.setArguments(args);

    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_quiz_start, container, false);
    ((TextView) view.findViewById(R.id.quiz_name)).setText(getArguments().getString(QUIZ_NAME));
    return view;
  }
}
