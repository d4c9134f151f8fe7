/*
 * Loads a rate-and-share challenge from the server, opens its external link in a WebView and lets
 * the user rate it before moving on to share. onCreate reads the challenge id from the intent and
 * starts the request. Only a parsed response leads to loadWebViewContent, which loads the page,
 * records which URL finished loading first and installs the touch listener that sets mRating. The
 * rating panel shows only while that first page is displayed. The next button starts
 * RateShareSocialActivity with the link, rating and ids once mRating is non-zero.
 */
package torteto.friesland.com.action.rateshare;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import torteto.friesland.com.model.Challenge;
import torteto.friesland.com.model.content.ContentExternalLink;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RateShareWebViewActivity extends TortetoBaseActivity {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.rateShare_WebView) WebView mWebView;

    @BindView(R.id.rateShare_TV_previousPage) TextView mPreviousTV;

    @BindView(R.id.rateShare_LL_ratingContainer) LinearLayout mRatingContainer;
    @BindView(R.id.rateShare_RatingBar) AppCompatRatingBar mRatingBar;

    WebViewClient mWebViewClient;

    private int mRating = 0;

    private String mChallengeId;

    /**
     * Intent key for the challenge id. onCreate reads it before the fetch builds the request URL
     * from it.
     */
    public static String EXTRA_RATESHARE_CHALLENGE_ID = "frisomoments.extra_challenge_id";

    Challenge mChallenge = new Challenge();
    ContentExternalLink mExternalLink = new ContentExternalLink();

    /**
     * isFirstLoaded and mFinalLoadedUrl are set together by the first onPageFinished and not
     * changed after that, so every later page is compared against that first URL.
     */
    boolean isFirstLoaded = false;
    String mFinalLoadedUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_share_web_view);
        ButterKnife.bind(this);

        mChallengeId = getIntent().getStringExtra(EXTRA_RATESHARE_CHALLENGE_ID);

        setupToolbar();
        fetchChallengeContent();

        // Handle color of 3rd layer in rating bar to be red
        LayerDrawable stars = (LayerDrawable) mRatingBar.getProgressDrawable();
        // Assumes the rating bar's progress drawable is a LayerDrawable with at least three
        // layers; otherwise the cast or the index fails. SRC_ATOP limits the red to the drawn star
        // pixels.
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.starRed), PorterDuff.Mode.SRC_ATOP);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.kembali);
    }

    private void fetchChallengeContent() {
        // With a null body this JsonObjectRequest constructor issues a GET to challenges/ followed
        // by the id. It is sent with the Config.getGlobalHeaderParams(false) headers through the
        // shared Volley queue.
        JsonObjectRequest rateShareChallengeRequest = new JsonObjectRequest(Config.BASE_URL + "challenges/" + mChallengeId, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // If parsing fails, the page never loads and the rating touch listener
                            // is never installed; the user is told the request failed.
                            mChallenge = new Challenge(response.getJSONObject("data"));

                            // The external link comes from the challenge's goal metadata; both the
                            // WebView and the later share screen use it.
                            mExternalLink = mChallenge.getGoalMetadata().getContentExternalLink();
                            loadWebViewContent();
                        } catch (JSONException e) {
                            Log.e("###", "onResponse: " + e.getMessage());
                            Config.showTortetoRequestError(RateShareWebViewActivity.this, new ParseError(e));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Config.showTortetoRequestError(RateShareWebViewActivity.this, error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Config.getGlobalHeaderParams(false);
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(rateShareChallengeRequest);
    }

    private void loadWebViewContent() {
        final String challengeUrl = mExternalLink.getUrl();

        Log.d("###", "Original URL challenge: " + mExternalLink.getUrl());

        // The page opened is the link's url as given, with DOM storage and JavaScript switched on
        // in the WebView settings.
        mWebView.loadUrl(challengeUrl);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("###", "onPageFinished: Current URL (if redirected): " + url);

                // Store first loaded page so app knows when to show the rating container
                if (!isFirstLoaded) {
                    mFinalLoadedUrl = url;
                    isFirstLoaded = true;
                }

                mRatingContainer.setVisibility(View.VISIBLE);

                // Example: the first page finishes at a redirected URL A, which is stored.
                // Following a link to B shows the previous-page text and hides the rating panel,
                // and going back to A reverses this.
                if (!url.equals(mFinalLoadedUrl)) {

                    mPreviousTV.setVisibility(View.VISIBLE);
                    mRatingContainer.setVisibility(View.GONE);
                } else {
                    mPreviousTV.setVisibility(View.GONE);
                    mRatingContainer.setVisibility(View.VISIBLE);
                }
            }

        };

        mWebView.setWebViewClient(mWebViewClient);

        // The listener returns true for every event, so the bar changes only through the rating
        // computed here.
        mRatingBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // If lifted, compute the rating from the touch position
                if(event.getAction() == MotionEvent.ACTION_UP){
                    float touchPositionX = event.getX();
                    float width = mRatingBar.getWidth();
                    // Example: a bar 500 px wide touched at x 230 gives 2.3, cast to 2, plus one,
                    // so 3 stars. A touch at the right edge gives 6, clamped to 5. Any touch
                    // inside the bar yields at least 1.
                    float starPosition = (touchPositionX / width) * 5.0f;
                    mRating = Math.max(0, Math.min(5, (int)starPosition+1));
                    mRatingBar.setRating(mRating);
                    v.setPressed(false);
                }
                // Since this listener consumes the events, pressed state is set by hand: on for
                // down, off for up and cancel.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    v.setPressed(true);
                }
                if(event.getAction() == MotionEvent.ACTION_CANCEL){
                    v.setPressed(false);
                }
                return true;
            }
        });

    }

    @OnClick(R.id.rateShare_TV_previousPage)
    void onPrevClicked() {
        // Steps the WebView back one entry. This text is visible only while the current page
        // differs from the first one.
        mWebView.goBack();
    }

    @OnClick(R.id.rateShare_B_toShareLink)
    void onNextButtonClicked() {

        // A zero rating means no star was picked yet, so the tap does nothing. mRating changes
        // only in the touch listener, which is installed after the challenge was parsed, so
        // mChallenge is the fetched one by then.
        if (mRating != 0) {

            Intent intent = new Intent(this, RateShareSocialActivity.class);

            // The link travels as JSON and is read back with Gson by RateShareSocialActivity. Both
            // ids are converted to strings to match its string extras.
            intent.putExtra(RateShareSocialActivity.EXTRA_EXTERNAL_LINK_JSON_OBJECT, mExternalLink.toJson());
            intent.putExtra(RateShareSocialActivity.EXTRA_RATING, mRating);
            intent.putExtra(RateShareSocialActivity.EXTRA_ACTION_ID, String.valueOf(mChallenge.getAction().getId()));
            intent.putExtra(RateShareSocialActivity.EXTRA_LINK_ID, String.valueOf(mChallenge.getGoalMetadata().getContentExternalLink().getId()));

            startActivity(intent);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // Home closes the screen, and the item is still forwarded to the base class.
        return super.onOptionsItemSelected(item);
    }
}
