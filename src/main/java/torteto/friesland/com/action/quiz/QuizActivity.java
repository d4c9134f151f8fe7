/*
 * Runs a quiz challenge. onCreate fetches the challenge by the id passed in the intent, keeps its
 * quiz content and ids, and fills the pager with a start page, one page per question and an end
 * page. The start button moves to the first question; each question page reports through
 * setAnswerRight and enableNextButton, and the next button tallies the answer and advances. On the
 * last question the next button's listener is replaced, so the following tap posts the score and
 * shows the completion popup built from the server reply.
 */
package torteto.friesland.com.action.quiz;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.friesland.torteto.R;

import torteto.friesland.com.base.TortetoBaseActivity;
import torteto.friesland.com.model.Achievement;
import torteto.friesland.com.model.Action;
import torteto.friesland.com.model.Feed;
import torteto.friesland.com.model.Goal;
import torteto.friesland.com.model.User;
import torteto.friesland.com.model.UserAction;
import torteto.friesland.com.model.UserActionMetadata;
import torteto.friesland.com.model.content.ContentQuiz;
import torteto.friesland.com.popup.ActionCompletionPopup;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.DeswipableViewPager;
import torteto.friesland.com.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizActivity extends TortetoBaseActivity {

  /**
   * Intent extra key for the challenge id that fetchQuizContent appends to the request path.
   */
  public static String EXTRA_QUIZ_CHALLENGE_ID = "frisomoments.quiz_challenge_id";

  String mChallengeId = "";
  /**
   * These ids stay empty until the fetch succeeds; they are then set from the response and later
   * written into the completion payload.
   */
  String mActionId = "";
  String mQuizId = "";

  /**
   * Starts as an empty quiz and is replaced by the fetched one; the fragments read it through
   * getContentQuiz.
   */
  ContentQuiz mContentQuiz = new ContentQuiz();

  @BindView(R.id.quiz_Button_Start) Button mStartButton;
  @BindView(R.id.quiz_Button_next) Button mNextButton;

  @BindView(R.id.quiz_ViewPager) DeswipableViewPager mViewPager;
  QuizPagerAdapter mQuizPagerAdapter;
  /**
   * Page the activity moves the pager to; it is raised by one on start and on each next tap and
   * never lowered.
   */
  int mCurrentPage = 0;
  /**
   * Question count plus two, set in setupViewPager; onNextClicked compares against it to find the
   * last question.
   */
  int mAdapterPagesCount;

  /**
   * Result of the current question, set by the option adapter, then counted and reset by
   * onNextClicked.
   */
  boolean isAnswerRight = false;
  int correctAnswerCount = 0;
  private ProgressDialog mProgressDialog;

  /**
   * Leaves the start page for the first question; next is shown but disabled until an option is
   * tapped.
   */
  @OnClick(R.id.quiz_Button_Start)
  void onQuizStart() {
    mStartButton.setVisibility(View.INVISIBLE);

    mCurrentPage++;
    mViewPager.setCurrentItem(mCurrentPage);

    mNextButton.setVisibility(View.VISIBLE);
    mNextButton.setEnabled(false);
  }

  @OnClick(R.id.quiz_Button_next)
  void onNextClicked() {
    mNextButton.setEnabled(false);

    // With three questions there are five pages and count minus two is 3, the last question.
    // Tapping next there counts its answer, moves to the end page and leaves the button enabled
    // with a listener that replaces the one calling onNextClicked, so the next tap posts the
    // score.
    if (mViewPager.getCurrentItem() == mAdapterPagesCount - 2) {
      // on the last question the next button turns into the quiz completion button
      mNextButton.setEnabled(true);
      mNextButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          setupProgressDialog();
          postQuizCompletion();
        }
      });
    }

    // The answer is counted as the user leaves its question, before the end page reads the total.
    if (isAnswerRight) {
      correctAnswerCount++;
    }
    // Reset so the following question counts as not right until its adapter reports otherwise.
    isAnswerRight = false;

    mCurrentPage++;
    mViewPager.setCurrentItem(mCurrentPage);
  }

  /**
   * Only builds the dialog; postQuizCompletion shows it and both response handlers dismiss it. It
   * is not cancelable, so it stays up until a reply or error arrives.
   */
  private void setupProgressDialog() {
    mProgressDialog = new ProgressDialog(this);
    mProgressDialog.setIndeterminate(true);
    mProgressDialog.setCancelable(false);
    mProgressDialog.setMessage(getResources().getString(R.string.global_progress_dialog_please_wait));
  }

  /**
   * Percent of questions answered right, rounded up: 2 of 3 gives ceil(66.67) = 67.
   * QuizEndFragment computes the same value on its own.
   */
  public int calculateQuizScore() {
    return (int) Math.ceil((correctAnswerCount * 100.00) / (mContentQuiz.getQuestions().size()));
  }

  private void postQuizCompletion() {
    mProgressDialog.show();

    JSONObject payload = null;
    try {
      // actionId is written unquoted as a JSON number, quizId as a quoted string; actionId 12,
      // quizId 5 and score 67 give {"actionId":12, "quizId": "5", "score": 67}.
      String payloadJson = "{\"actionId\":" + mActionId + ", \"quizId\": \"" + mQuizId + "\", \"score\": " + calculateQuizScore() + "}";
      payload = new JSONObject(payloadJson);
      Log.d("###", "postQuizCompletion: Sending: " + payload.toString());
    } catch (JSONException e) {
      Log.e("###", "postQuizCompletion: JSON? " + e.getMessage());
      e.printStackTrace();
    }

    // POSTs to the challenges path with headers from getGlobalHeaderParams(true), where the fetch
    // in fetchQuizContent passes false.
    JsonObjectRequest quizCompletionRequest = new JsonObjectRequest(Request.Method.POST,
        Config.BASE_URL + "challenges",
        payload,
        new Response.Listener<JSONObject>() {
          @Override public void onResponse(JSONObject response) {
            mProgressDialog.dismiss();
            Log.d("###", "onResponse: Object: " + response.toString());

            // Any missing key ("data", "user.user", "url") throws; the popup is not shown and the
            // user is told the request failed.
            try {
              // Each element of data becomes one Achievement shown in the popup.
              List<Achievement> achievements = new ArrayList<>();
              JSONArray achievementArray = response.getJSONArray("data");
              for (int achvId = 0; achvId < achievementArray.length(); achvId++) {
                Achievement achievement = new Achievement(achievementArray.getJSONObject(achvId));
                achievements.add(achievement);
              }

              // The metadata is built locally from the quiz content and the score; only the user,
              // achievements and url come from the response.
              UserActionMetadata userActionMetadata = new UserActionMetadata();
              userActionMetadata.setContentType("quiz");
              userActionMetadata.setContentQuiz(mContentQuiz);
              userActionMetadata.setScore((long) calculateQuizScore());

              Action action = new Action();
              action.setId(Action.LONG_ACTION_QUIZ);

              UserAction userAction = new UserAction();
              userAction.setUser(new User(response.getJSONObject("user").getJSONObject("user")));
              userAction.setAction(action);
              userAction.setUserActionMetadata(userActionMetadata);

              Feed feed = new Feed();
              feed.setAchievements(achievements);
              feed.setUserAction(userAction);
              feed.setUrl(response.getString("url"));

              ActionCompletionPopup.show(feed, QuizActivity.this);
            } catch (JSONException e) {
              Log.e("###", "onResponse: " + e.getMessage());
              Config.showTortetoRequestError(QuizActivity.this, new ParseError(e));
            }
          }
        },
        new Response.ErrorListener() {
          @Override public void onErrorResponse(VolleyError error) {
            mProgressDialog.dismiss();
            Config.showTortetoRequestError(QuizActivity.this, error);
          }
        }) {
      @Override public Map<String, String> getHeaders() throws AuthFailureError {
        return Config.getGlobalHeaderParams(true);
      }
    };

    VolleySingleton.getInstance(this).addToRequestQueue(quizCompletionRequest);
  }

  @BindView(R.id.toolbar) Toolbar mToolbar;

  /**
   * Views are bound before the fetch starts, because its response handler enables mStartButton and
   * sets up the pager.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_quiz);
    ButterKnife.bind(this);

    mChallengeId = getIntent().getStringExtra(EXTRA_QUIZ_CHALLENGE_ID);

    setupToolbar();
    fetchQuizContent();
  }

  private void setupToolbar() {
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setTitle(R.string.kembali);
  }

  /**
   * GETs the challenge and reads its data object as a Goal. The start button is enabled and the
   * pager built only after a parsed response; on a failure the user sees the request error and the
   * pager gets no adapter.
   */
  private void fetchQuizContent() {
    JsonObjectRequest quizRequest = new JsonObjectRequest(Config.BASE_URL + "challenges/" + mChallengeId,
        null,
        new Response.Listener<JSONObject>() {
          @Override public void onResponse(JSONObject response) {
            try {
              Goal goal = new Goal(response.getJSONObject("data"));
              mContentQuiz = goal.getGoalMetadata().getContentQuiz();
              mQuizId = String.valueOf(mContentQuiz.getId());
              mActionId = String.valueOf(goal.getAction().getId());

              mStartButton.setEnabled(true);
              mStartButton.setText(getString(R.string.survey_get_started));

              setupViewPager();
            } catch (JSONException e) {
              Log.e("###", "onResponse: " + e.getMessage());
              Config.showTortetoRequestError(QuizActivity.this, new ParseError(e));
            }
          }
        },
        new Response.ErrorListener() {
          @Override public void onErrorResponse(VolleyError error) {
            Config.showTortetoRequestError(QuizActivity.this, error);
          }
        }) {
      @Override public Map<String, String> getHeaders() throws AuthFailureError {
        return Config.getGlobalHeaderParams(false);
      }
    };
    VolleySingleton.getInstance(this).addToRequestQueue(quizRequest);
  }

  /**
   * mAdapterPagesCount has to agree with QuizPagerAdapter's PAGE_COUNT, which uses the same size
   * plus two.
   */
  private void setupViewPager() {
    // start fragment + all questions + end fragment
    mAdapterPagesCount = mContentQuiz.getQuestions().size() + 2;

    mQuizPagerAdapter = new QuizPagerAdapter(getSupportFragmentManager(), mContentQuiz);
    mViewPager.setAdapter(mQuizPagerAdapter);
    mViewPager.setPagingEnabled(false);
  }

  public int getCurrentPage() {
    return mCurrentPage;
  }

  public void setAnswerRight(boolean answerRight) {
    isAnswerRight = answerRight;
  }

  public ContentQuiz getContentQuiz() {
    return mContentQuiz;
  }

  public int getCorrectAnswerCount() {
    return correctAnswerCount;
  }

  /**
   * Called by the option adapter on the first tap of a question, so next stays disabled until that
   * question is answered.
   */
  public void enableNextButton() {
    mNextButton.setEnabled(true);
  }

  /**
   * Only the toolbar's home item is handled, by finishing the activity; any other item returns
   * false.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = false;
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        result = super.onOptionsItemSelected(item);
        break;
    }

    return result;
  }
}
