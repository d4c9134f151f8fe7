/*
 * Loads a survey challenge and shows its form-type nodes one per page in a view pager. onCreate
 * binds views, sets up the toolbar and reads the challenge id from the intent, then
 * fetchSurveyContent queues a network request for it. On success the response is parsed into a
 * Goal, its survey content and action id are stored, the form nodes are filtered out and the pager
 * adapter is installed. Child fragments read and replace shared state through the public
 * accessors: answers, node history, form nodes and survey content. They move between pages with
 * movePageToIndex, which shares mCurrentPage with the start button.
 */
package torteto.friesland.com.action.survey;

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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.friesland.torteto.R;

import torteto.friesland.com.base.TortetoBaseActivity;
import torteto.friesland.com.model.Goal;
import torteto.friesland.com.model.content.ContentSurvey;
import torteto.friesland.com.model.content.survey.SurveyNode;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.DeswipableViewPager;
import torteto.friesland.com.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyActivity extends TortetoBaseActivity {
    /**
     * Intent extra key under which the caller passes the challenge id that fetchSurveyContent puts
     * into the request URL.
     */
    public static String EXTRA_SURVEY_CHALLENGE_ID = "frisomoments.survey_challenge_id";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.survey_Button_start) Button mStartButton;
    @BindView(R.id.survey_ViewPager) DeswipableViewPager mViewPager;

    private String mChallengeId;
    /**
     * Stays empty until a successful response sets it from the goal's action.
     */
    private String mActionId = ""; // default empty

    /**
     * Replaced by the parsed survey when the response arrives, so callers before that see an empty
     * object.
     */
    ContentSurvey mContentSurvey = new ContentSurvey();
    /**
     * Only appended to, so it holds the form nodes of the single fetch made from onCreate.
     */
    List<SurveyNode> mFormSurveyNodes = new ArrayList<>();
    List<String> mNodeHistory = new ArrayList<>();

    /**
     * Index of the visible page, starting at the intro page 0.
     */
    int mCurrentPage = 0;
    private HashMap<String, String> mAnswerStorage = new HashMap<>();

    /**
     * Moves from page 0 to page 1 on first press and hides the button, after which only
     * movePageToIndex changes pages.
     */
    @OnClick(R.id.survey_Button_start) void onNextClicked() {
        mCurrentPage++;
        mViewPager.setCurrentItem(mCurrentPage);
        mStartButton.setVisibility(View.GONE);
    }

    public String getActionId() {
        return mActionId;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        ButterKnife.bind(this);

        setupToolbar();

        // Must be read before fetchSurveyContent, which builds its URL from this id.
        mChallengeId = getIntent().getStringExtra(EXTRA_SURVEY_CHALLENGE_ID);;
        fetchSurveyContent();
    }

    // method below is for toolbar purpose
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back button
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.kembali);
    }

    private void fetchSurveyContent() {
        // A null request body makes this a GET on the challenge endpoint.
        JsonObjectRequest surveyRequest = new JsonObjectRequest(
            Config.BASE_URL + "challenges/" + mChallengeId, null,
            new Response.Listener<JSONObject>() {
                @Override public void onResponse(JSONObject response) {
                    // The start button is enabled as soon as any successful response arrives,
                    // before the body is parsed.
                    mStartButton.setEnabled(true);
                    mStartButton.setText(R.string.survey_get_started);
                    try {
                        Goal goal = new Goal(response.getJSONObject("data"));
                        mContentSurvey = goal.getGoalMetadata().getContentSurvey();
                        // assign ActionId
                        mActionId = String.valueOf(goal.getAction().getId());

                        // Keeps only nodes whose type equals NODE_TYPE_FORM, in their original
                        // order. For example, nodes of types form, other, form yield a two-entry
                        // list.
                        for (int i = 0; i < mContentSurvey.getData().size(); i++) {
                            SurveyNode current_node = mContentSurvey.getData().get(i);
                            if (current_node.getType().equals(SurveyNode.NODE_TYPE_FORM)) {
                                mFormSurveyNodes.add(mContentSurvey.getData().get(i));
                            }
                        }

                        // Reached only when parsing succeeds, so on a JSON error the pager never
                        // gets an adapter.
                        setupViewPager();
                    } catch (JSONException e) {
                        Log.e("###", "Survey: onResponse: " + e.getMessage());
                        // Parsing failures are wrapped as a Volley ParseError so they are reported
                        // through the same path as network errors.
                        Config.showTortetoRequestError(SurveyActivity.this, new ParseError(e));
                    }
                }
            },
            new Response.ErrorListener() {
                @Override public void onErrorResponse(VolleyError error) {
                    Config.showTortetoRequestError(SurveyActivity.this, error);
                }
            })
        {
            // Every request to this endpoint carries the shared header set from Config.
            @Override public Map<String, String> getHeaders() throws AuthFailureError {
                return Config.getGlobalHeaderParams(false);
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(surveyRequest);
    }

    private void setupViewPager() {
        SurveyNodePagerAdapter mSurveyNodePagerAdapter =
            new SurveyNodePagerAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(mSurveyNodePagerAdapter);
        mViewPager.setPagingEnabled(false);
        // Keeps up to 15 pages on each side of the current one alive, so fragments holding partly
        // entered answers are not destroyed while the user moves between pages.
        mViewPager.setOffscreenPageLimit(15);
    }


    /**
     * Returns the live map, so fragments that add answers to it change the activity's state
     * directly.
     */
    public HashMap<String, String> getAnswerStorage() {
        return mAnswerStorage;
    }

    public void setAnswerStorage(HashMap<String, String> answer_storage) {
        mAnswerStorage = answer_storage;
    }

    // allow child fragment to get data of ContentSurvey
    public ContentSurvey getContentSurvey() {
        return mContentSurvey;
    }

    // allow child fragment to move viewpager
    public void movePageToIndex(int page_index) {
        // The index is not range-checked here, and it also updates mCurrentPage so a later
        // onNextClicked continues from it.
        mCurrentPage = page_index;
        mViewPager.setCurrentItem(mCurrentPage);
    }

    // allow child fragment to get node form
    public List<SurveyNode> getFormSurveyNodes() {
        return mFormSurveyNodes;
    }

    // allow child fragment to get list of node history
    public List<String> getNodeHistory() {
        return mNodeHistory;
    }

    // allow child fragment to set list of node history
    public void setNodeHistory(List<String> nodeHistory) {
        mNodeHistory = nodeHistory;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Only the home item is handled, and every other item reports false.
        boolean processed = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The activity is finished first, and the superclass result for home becomes the
                // return value.
                this.finish();
                processed = super.onOptionsItemSelected(item);
                break;

            default:
                break;
        }
        return processed;
    }
}
