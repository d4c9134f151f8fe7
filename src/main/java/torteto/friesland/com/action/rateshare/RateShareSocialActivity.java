/*
 * Shows a rated external link with its star rating and lets the user share that link to Facebook
 * or Twitter. It then reports the finished share to the server and shows the achievements that
 * come back. onCreate binds views, sets up Fabric with Twitter core and composer, and reads the
 * link JSON, rating, action id and link id from the launching intent before drawing the card. A
 * share counts either through the Facebook callback on mFbCallbackManager or through RESULT_OK
 * from the tweet composer in onActivityResult. Both paths end in postShareToSocialMediaCompletion,
 * which posts the rating and shows an ActionCompletionPopup built from the response.
 */
package torteto.friesland.com.action.rateshare;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.friesland.torteto.R;
import com.google.gson.Gson;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import torteto.friesland.com.base.TortetoBaseActivity;
import torteto.friesland.com.model.Achievement;
import torteto.friesland.com.model.Action;
import torteto.friesland.com.model.Feed;
import torteto.friesland.com.model.User;
import torteto.friesland.com.model.UserAction;
import torteto.friesland.com.model.UserActionMetadata;
import torteto.friesland.com.model.content.ContentExternalLink;
import torteto.friesland.com.popup.ActionCompletionPopup;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RateShareSocialActivity extends TortetoBaseActivity {

    /**
     * Replaced wholesale by the Gson-parsed link in processIntentData; this empty default only
     * exists until then.
     */
    ContentExternalLink mExternalLink = new ContentExternalLink();
    /**
     * Number of filled stars, read from the intent with a default of 0. setupView draws this many
     * active stars and fills the rest of five with inactive ones.
     */
    int mRating = 0;
    String mActionId, mLinkId;

    ShareDialog mFbShareDialog;
    CallbackManager mFbCallbackManager;

    /**
     * Intent keys a launching activity fills: the link as a JSON string, the star count as an int,
     * and the action and link ids as strings.
     */
    public static final String EXTRA_EXTERNAL_LINK_JSON_OBJECT = "frisomoments.external_link_json";
    public static final String EXTRA_RATING = "frisomoments.extra_rating";
    public static final String EXTRA_ACTION_ID = "frisomoments.extra_action_id";
    public static final String EXTRA_LINK_ID = "frisomoments.extra_link_id";


    @BindView(R.id.toolbar) Toolbar mToolbar;

    @BindView(R.id.feedArticle_IV_thumbnail) ImageView thumbnail;
    @BindView(R.id.feedArticle_TV_title) TextView title;
    @BindView(R.id.feedArticle_TV_excerpt) TextView description;

    @BindView(R.id.starContainer) LinearLayout mStarContainer;
    @BindView(R.id.rateShare_IV_toFacebook) ImageView mShareToFBTV;
    @BindView(R.id.rateShare_IV_toTwitter) ImageView mShareToTwitterTV;

    public static final int REQ_FACEBOOK = 13;
    /**
     * Request code passed with the tweet composer intent. onActivityResult matches it to tell
     * Twitter results apart from those handed to the Facebook callback manager.
     */
    public static final int REQ_TWITTER = 15;

    /**
     * Non-cancelable indeterminate dialog. It is shown when the completion request starts and
     * dismissed in both the success and the error listener.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rate_share_social);
        ButterKnife.bind(this);

        // Twitter setup codes
        TwitterAuthConfig authConfig =  new TwitterAuthConfig(
                "YOUR_TWITTER_CONSUMER_KEY",
                "YOUR_TWITTER_CONSUMER_SECRET");
        // Fabric is set up with TwitterCore and TweetComposer here in onCreate, before any click
        // can reach the Twitter share handler.
        Fabric.with(this, new TwitterCore(authConfig), new TweetComposer());

        setupToolbar();
        setupProgressDialog();
        // Order matters: processIntentData fills mExternalLink and mRating, which setupView reads
        // right after.
        processIntentData();
        setupView();

    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.kembali));
    }

    private void setupProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.global_progress_dialog_please_wait));
    }

    private void processIntentData() {
        Gson gson = new Gson();
        // Gson builds a fresh ContentExternalLink from the JSON string passed under
        // EXTRA_EXTERNAL_LINK_JSON_OBJECT. setupView then reads its image URL, title and short
        // description.
        mExternalLink = gson.fromJson(getIntent().getStringExtra(EXTRA_EXTERNAL_LINK_JSON_OBJECT), ContentExternalLink.class);

        mRating = getIntent().getIntExtra(EXTRA_RATING, 0);
        mActionId = getIntent().getStringExtra(EXTRA_ACTION_ID);
        mLinkId = getIntent().getStringExtra(EXTRA_LINK_ID);
    }


    private void setupView() {
        Glide.with(this).load(mExternalLink.getImageUrl()).into(thumbnail);
        title.setText(mExternalLink.getTitle());
        description.setText(mExternalLink.getShortDescription());

        // Clearing first keeps repeated calls from stacking new stars next to the ones already
        // drawn.
        mStarContainer.removeAllViews();

        // Example: a rating of 3 inflates three active stars here and two inactive ones in the
        // next loop, totalling five for any rating from 0 to 5. A rating above 5 makes the second
        // loop run zero times.
        for (int i = 0; i < mRating; i++) {
            mStarContainer.addView(LayoutInflater.from(this).inflate(R.layout.rating_star_active_big, null));
        }

        for (int i = 0; i < 5 - mRating; i++) {
            mStarContainer.addView(LayoutInflater.from(this).inflate(R.layout.rating_star_inactive_big, null));
        }
    }

    @OnClick(R.id.rateShare_IV_toFacebook)
    void onShareToFBClicked() {

        // A new callback manager and dialog are made on each click. The callback's onSuccess is
        // what reports the share to the server; cancel and error are only logged.
        mFbCallbackManager = CallbackManager.Factory.create();//create a callback manager to handle the share responses
        mFbShareDialog = new ShareDialog(this);

        mFbShareDialog.registerCallback(mFbCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

                postShareToSocialMediaCompletion();

                Log.d("###", "onSuccess: Share success");
            }

            @Override
            public void onCancel() {
                Log.d("###", "onCancel: share cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("###", "onError: " + error.getMessage());
            }
        });

        // The share carries only the link URL, parsed from the link's url string into a Uri.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(mExternalLink.getUrl())).build();

        ShareDialog shareDialog = new ShareDialog(this);
        // AUTOMATIC mode lets the Facebook SDK pick how to present the share, and the outcome
        // comes back through onActivityResult.
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

    }

    @OnClick(R.id.rateShare_IV_toTwitter)
    void onShareToTwitterClicked() {
        // The tweet text is just the link URL. The composer intent is started for a result so that
        // a successful tweet can be counted in onActivityResult.
        final TweetComposer.Builder builder = new TweetComposer.Builder(this)
                .text(mExternalLink.getUrl());
        Intent intent = builder.createIntent();
        startActivityForResult(intent, REQ_TWITTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("###", "onActivityResult: Request: " + requestCode + ", result: " + resultCode);
        // Twitter results are recognised by REQ_TWITTER. Every other request code goes to the base
        // activity and then to the Facebook callback manager, which dispatches share results to
        // the callback registered in onShareToFBClicked.
        switch (requestCode) {
            case REQ_TWITTER:
                Log.d("###", "onActivityResult: rateshare twitter");

                // Only RESULT_OK counts as a share; any other result from the composer posts
                // nothing.
                if (resultCode == Activity.RESULT_OK) {
                    postShareToSocialMediaCompletion();
                }
                break;
            default:
                Log.d("###", "onActivityResult: rateshare normal");
                super.onActivityResult(requestCode, resultCode, data);

                Boolean canBeHandled = mFbCallbackManager.onActivityResult(requestCode, resultCode, data);
                Log.d("###", "can be handled? " + canBeHandled);
                break;
        }
    }

    /**
     * Sends the action id, link id and rating as a JSON POST to the challenges endpoint. On
     * success it turns the response into a Feed for the completion popup.
     */
    private void postShareToSocialMediaCompletion() {
        mProgressDialog.show();

        JSONObject payload = null;
        try {
            payload = new JSONObject();
            // Both ids go out as strings through String.valueOf, while the rating goes out as a
            // number.
            payload.put("actionId", String.valueOf(mActionId));
            payload.put("linkId", String.valueOf(mLinkId));
            payload.put("rating", mRating);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The request carries the headers from Config.getGlobalHeaderParams(true) through the
        // getHeaders override below and is sent through the shared Volley queue.
        JsonObjectRequest shareCompletionRequest = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "challenges", payload,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("###", "onResponse: Object: " + response.toString());

                        try {
                            List<Achievement> achievements = new ArrayList<>();

                            // Store achievements as array list
                            JSONArray achievementArray = response.getJSONArray("data");
                            // Each element of the data array becomes one Achievement, in response
                            // order. An empty array gives an empty list and the popup is still
                            // shown.
                            for (int achvId = 0; achvId < achievementArray.length(); achvId++) {
                                Achievement achievement = new Achievement(achievementArray.getJSONObject(achvId));
                                achievements.add(achievement);
                            }

                            // The metadata is built locally from this activity's link and rating,
                            // not read from the response, and is tagged with content type
                            // external-link.
                            UserActionMetadata userActionMetadata = new UserActionMetadata();
                            userActionMetadata.setContentType("external-link");
                            userActionMetadata.setContentExternalLink(mExternalLink);
                            userActionMetadata.setRating(mRating);

                            Action action = new Action();
                            action.setId(Action.LONG_ACTION_SHARE_RATE_LINK);

                            UserAction userAction = new UserAction();

                            // The user is read from a user object nested inside the response's
                            // user object. A missing key throws JSONException, which skips the
                            // popup.
                            userAction.setUser(new User(response.getJSONObject("user").getJSONObject("user")));
                            userAction.setAction(action);
                            userAction.setUserActionMetadata(userActionMetadata);

                            Feed feed = new Feed();
                            feed.setAchievements(achievements);
                            feed.setUserAction(userAction);

                            // A missing url key also throws here, after achievements and user were
                            // parsed. The popup therefore appears only when data, user and url are
                            // all present.
                            feed.setUrl(response.getString("url"));

                            ActionCompletionPopup.show(feed, RateShareSocialActivity.this);

                        } catch (JSONException e) {
                            Log.e("###", "onResponse: " + e.getMessage());
                        }

                        // Dismissal sits after the try, so the dialog closes whether or not
                        // parsing succeeded.
                        mProgressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Config shows the request error to the user, and the dialog is dismissed so the
                // screen becomes usable again.
                Config.showTortetoRequestError(RateShareSocialActivity.this, error);
                mProgressDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Config.getGlobalHeaderParams(true);
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(shareCompletionRequest);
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
        // Home finishes the activity, but the item is still passed to the base class and its
        // result is returned.
        return super.onOptionsItemSelected(item);
    }
}
