/*
 * Displays one in-app content item that the launching intent passes in as JSON, and lets a
 * non-guest user share its link to Facebook or Twitter. onCreate binds the views, decodes the JSON
 * with Gson into mInAppContent, registers the Twitter kits with Fabric, builds the progress
 * dialog, and then renders the header and loads the content URL in the WebView. A share goes out
 * through the Facebook ShareDialog or a TweetComposer intent. A reported Facebook success, or a
 * Twitter result arriving in onActivityResult, posts the share to the server, and a response that
 * carries achievements opens ActionCompletionPopup. Every step reads mInAppContent and
 * mProgressDialog, so both must be set before showArticle runs.
 */
package torteto.friesland.com.home.article;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import torteto.friesland.com.model.content.ContentInAppContent;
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

/**
 * Everything here runs on the main thread: WebChromeClient progress reports, Volley listeners and
 * activity results all touch the views and mProgressDialog directly.
 */
public class InAppContentDetailActivity extends TortetoBaseActivity {
    /**
     * Intent extra key. The caller must put a JSON string under it that Gson can map onto
     * ContentInAppContent, because onCreate reads nothing else to learn what to show.
     */
    public static final String INAPP_CONTENT_JSON_OBJECT = "frisomoments.inapp_content_json_object";

    /**
     * These request codes go to startActivityForResult for the two Twitter paths. With
     * REQ_FACEBOOK they are also the medium argument of postShareToSocialMediaCompletion, where
     * both Twitter codes map to "twitter" and any other value maps to "facebook".
     */
    private static final int REQ_TWITTER_WEB = 1;
    private static final int REQ_TWITTER_APP = 2;
    private static final int REQ_FACEBOOK = 3;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.article_IV_image)
    ImageView mImage;

    @BindView(R.id.article_TV_title)
    TextView mTitle;

    @BindView(R.id.article_TV_postedOn)
    TextView mPostedOn;

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.article_LL_sharingContainer)
    LinearLayout mSharingContainer;

    @BindView(R.id.article_IV_shareFacebook)
    ImageView mShareFacebook;

    @BindView(R.id.article_IV_shareTwitter)
    ImageView mShareTwitter;

    /**
     * onCreate replaces this with the object decoded from the intent. Display, both share buttons
     * and the completion payload all read from it.
     */
    ContentInAppContent mInAppContent = new ContentInAppContent();
    private ProgressDialog mProgressDialog;
    /**
     * A new one is created on each Facebook share tap. onActivityResult hands unmatched request
     * codes to it so the callback registered on the dialog can fire.
     */
    private CallbackManager mFbCallbackManager;
    private ShareDialog mFbShareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        // Must follow setContentView, because ButterKnife looks the ids up in the inflated layout.
        // It must also precede setupToolbar, which uses mToolbar.
        ButterKnife.bind(this);

        setupToolbar();

        // Setup article
        Gson gson = new Gson();

        mInAppContent = gson.fromJson(getIntent().getStringExtra(INAPP_CONTENT_JSON_OBJECT), ContentInAppContent.class);
        Log.d("###", "onCreate: Article = " + getIntent().getStringExtra(INAPP_CONTENT_JSON_OBJECT));

        // Config twitter & setup sharing
        TwitterAuthConfig authConfig = new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        // Registers the Twitter core and composer kits with Fabric. This has to happen before
        // shareArticleToTwitter builds a TweetComposer intent.
        Fabric.with(this, new TwitterCore(authConfig), new TweetComposer());

        // The dialog is built before showArticle starts the WebView load, because the progress
        // callback shows and dismisses mProgressDialog.
        setupProgressDialog();
        showArticle();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        // The up arrow reports android.R.id.home, which onOptionsItemSelected turns into finish().
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.kembali);
    }

    private void showArticle() {
        // Glide loads the image asynchronously and shows the placeholder drawable until it arrives
        // or if it fails.
        Glide.with(this)
                .load(mInAppContent.getImage())
                .placeholder(R.drawable.ic_image_thumgnail)
                .into(mImage);
        mTitle.setText(mInAppContent.getTitle());
        mPostedOn.setText(mInAppContent.getFormattedCreatedAt());

        // The WebView shows getContentUrl, while both share buttons send the separate getUrl link.
        showWebArticle(mInAppContent.getContentUrl());

        // Show sharing buttons
        if (!Config.isUserGuest() && mInAppContent.getUrl() != null && !mInAppContent.getUrl().equals("")) {
            mSharingContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setProgress() {
        // Progress reports arrive repeatedly as the page loads. Each one shows the dialog, so it
        // stays up from the first report until a report of exactly 100 dismisses it.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                mProgressDialog.show();
                mProgressDialog.setProgress(0);
                mProgressDialog.setProgress(progress * 1000);
                mProgressDialog.incrementProgressBy(progress);
                if (progress == 100 && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    private void showWebArticle(String articleUrl) {
        // JavaScript and plugins are enabled for the page, and SINGLE_COLUMN asks the WebView to
        // fit content into one column the width of the view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.loadUrl(articleUrl);
        // Attaching the progress client right after loadUrl still catches every report, because
        // the load runs asynchronously and its callbacks are posted back to this thread later.
        setProgress();
        // A transparent background lets the activity layout show through behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    private void setupProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        // Because the dialog is not cancelable, back cannot close it. Only a progress report of
        // 100, either server listener, or onDestroy dismisses it.
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.global_progress_dialog_please_wait));
    }

    @OnClick(R.id.article_IV_shareFacebook)
    void onShareFacebook() {
        // The ViewBinding calls this on a tap of the Facebook icon, which can only be tapped once
        // showArticle has made the sharing container visible.
        shareArticleToFacebook(mInAppContent.getUrl());
    }

    @OnClick(R.id.article_IV_shareTwitter)
    void onShareTwitter() {
        shareArticleToTwitter(mInAppContent.getUrl());
    }

    /**
     * The url becomes the tweet text. Which request code the intent is started with decides how
     * onActivityResult treats the result.
     */
    private void shareArticleToTwitter(String url) {
        TweetComposer.Builder builder = new TweetComposer.Builder(this)
                .text(url);
        Intent intent = builder.createIntent();
        Log.d("###", "intent type === " + intent.getAction());

        // An ACTION_SEND intent means the Twitter app handles the share and its result can be
        // checked in onActivityResult; otherwise the share goes through the web browser.
        if (intent.getAction().equals(Intent.ACTION_SEND)) {
            // On this path onActivityResult posts the completion only when the result is
            // RESULT_OK.
            startActivityForResult(intent, REQ_TWITTER_APP);
        } else {
            // On this path onActivityResult posts the completion whatever result code comes back.
            startActivityForResult(intent, REQ_TWITTER_WEB);
        }

    }

    /**
     * Only the SDK's onSuccess leads to the server post, via
     * postShareToSocialMediaCompletion(REQ_FACEBOOK); cancel and error are only logged. The
     * callback manager must stay in the field so onActivityResult can deliver the dialog's result
     * to it.
     */
    private void shareArticleToFacebook(String url) {
        mFbCallbackManager = CallbackManager.Factory.create();
        mFbShareDialog = new ShareDialog(this);

        mFbShareDialog.registerCallback(mFbCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result sharerResult) {
                Log.d("###", "onSuccess: facebook sharing success! now posting and getting the achievement");
                postShareToSocialMediaCompletion(REQ_FACEBOOK);
            }

            @Override
            public void onCancel() {
                Log.d("###", "onCancel: facebook sharing cancelled");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.e("###", "onError: fb error" + exception.getMessage());
            }
        });

        // If parsing the url or showing the dialog throws, the stack trace is printed and no
        // callback fires, so the user sees no message and nothing is posted.
        try {
            Uri uri = Uri.parse(url);
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(uri)
                    .build();

            // AUTOMATIC lets the Facebook SDK choose how the share dialog is presented.
            mFbShareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the share payload from mInAppContent. For example, medium REQ_TWITTER_WEB (1) gives
     * network "twitter" and REQ_FACEBOOK (3) gives "facebook", with actionId and contentId sent as
     * strings. If put throws, the payload built so far is still sent.
     */
    private void postShareToSocialMediaCompletion(int medium) {
        Log.d("###", "postShareToSocialMediaCompletion: " + medium);
        JSONObject payload = new JSONObject();
        try {
            payload.put("actionId", Long.toString(Action.LONG_ACTION_SHARE_IN_APP_CONTENT));
            payload.put("contentId", String.valueOf(mInAppContent.getId()));
            if (medium == REQ_TWITTER_APP || medium == REQ_TWITTER_WEB) {
                payload.put("network", "twitter");
            } else {
                payload.put("network", "facebook");
            }

            Log.d("###", "Payload = " + payload.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dialog is shown before the request and dismissed first thing in both the success and
        // the error listener.
        mProgressDialog.show();
        postShareCompletion(medium, payload);
    }

    private void postShareCompletion(final int medium, JSONObject payload) {
        // POSTs to BASE_URL + "inAppContent/share", sending the headers returned by
        // Config.getGlobalHeaderParams(true).
        JsonObjectRequest shareCompletionRequest = new JsonObjectRequest(Request.Method.POST,
                Config.BASE_URL + "inAppContent/share",
                payload,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mProgressDialog.dismiss();
                        Log.d("###", "onResponse: Object: " + response.toString());

                        try {
                            // Redesign response to user action
                            List<Achievement> achievements = new ArrayList<Achievement>();
                            // The expected response has a "data" array of achievements, a "user"
                            // object wrapping another "user" object, and a "url" string. A missing
                            // key throws JSONException, which is only logged, so no popup appears.
                            JSONArray achievementArray = response.getJSONArray("data");
                            // An empty "data" array skips everything below, so the dialog closes
                            // and nothing more is shown.
                            if (achievementArray.length() > 0) {
                                for (int achvId = 0; achvId < achievementArray.length(); achvId++) {
                                    Achievement achievement = new Achievement(achievementArray.getJSONObject(achvId));
                                    achievements.add(achievement);
                                }

                                // The feed's copy carries only id, title, content, excerpt and
                                // image from the loaded item.
                                ContentInAppContent contentInAppContent = new ContentInAppContent();
                                contentInAppContent
                                        .setId(mInAppContent.getId())
                                        .setTitle(mInAppContent.getTitle())
                                        .setContent(mInAppContent.getContent())
                                        .setExcerpt(mInAppContent.getExcerpt())
                                        .setImage(mInAppContent.getImage());

                                UserActionMetadata userActionMetadata = new UserActionMetadata();
                                userActionMetadata.setContentType("inAppContent");
                                userActionMetadata.setContentInAppContent(contentInAppContent);
                                userActionMetadata.setNetwork(medium == REQ_TWITTER_APP || medium == REQ_TWITTER_WEB ? "twitter" : "facebook");

                                Action action = new Action();
                                action.setId(Action.LONG_ACTION_SHARE_IN_APP_CONTENT);

                                UserAction userAction = new UserAction();
                                // The user object sits one level down, under response.user.user.
                                userAction.setUser(new User(response.getJSONObject("user").getJSONObject("user")));
                                userAction.setAction(action);
                                userAction.setUserActionMetadata(userActionMetadata);

                                Feed feed = new Feed();
                                feed.setAchievements(achievements);
                                feed.setUserAction(userAction);
                                feed.setUrl(response.getString("url"));

                                ActionCompletionPopup.show(feed, InAppContentDetailActivity.this);
                            }
                        } catch (JSONException e) {
                            Log.e("###", "onResponse: " + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mProgressDialog.dismiss();
                        // When Config.handleTortetoRequestError returns null, the generic error
                        // display gets the raw VolleyError. Otherwise the server's message is
                        // shown only for a "code" other than 205; a code of 205 or no code is only
                        // logged.
                        JSONObject jsonObject = Config.handleTortetoRequestError(error);

                        if (jsonObject == null) {
                            Config.showTortetoRequestError(InAppContentDetailActivity.this, error);
                        } else {
                            Log.d("###", jsonObject.toString());
                            if (!jsonObject.isNull("code")) {
                                try {
                                    if (jsonObject.getInt("code") != 205) {
                                        Config.showTortetoRequestError(InAppContentDetailActivity.this, jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Config.getGlobalHeaderParams(true);
            }
        };

        // Volley delivers both listeners on the main thread, which is why they can touch the
        // dialog and start the popup directly.
        VolleySingleton.getInstance(this).addToRequestQueue(shareCompletionRequest);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        // Only the up arrow is handled; any other item returns false without reaching super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("###", "onActivityResult: Request: " + requestCode + ", result: " + resultCode);
        // The Twitter codes are handled here. Any other code, including the Facebook dialog's own
        // request code, goes to super and then to mFbCallbackManager, which fires the callbacks
        // registered in shareArticleToFacebook.
        switch (requestCode) {
            case REQ_TWITTER_APP:
                if (resultCode == RESULT_OK) {
                    // Twitter app is installed
                    // Success sharing occurs
                    postShareToSocialMediaCompletion(REQ_TWITTER_APP);
                }
                break;
            case REQ_TWITTER_WEB:
                // Twitter app is not installed yet
                // Let's assume the usage of browser as success.
                Log.d("###", "onActivityResult: share to twitter using web browser");
                postShareToSocialMediaCompletion(REQ_TWITTER_WEB);
                break;
            default:
                Log.d("###", "onActivityResult: rateshare normal");
                super.onActivityResult(requestCode, resultCode, data);

                // The returned flag only tells whether the Facebook SDK recognised the request
                // code; it is logged and nothing else uses it.
                Boolean canBeHandled = mFbCallbackManager.onActivityResult(requestCode, resultCode, data);
                Log.d("###", "can be handled? " + canBeHandled);
        }
    }

    @Override
    protected void onDestroy() {
        // A page still loading keeps the dialog up; its window goes with the screen.
        mProgressDialog.dismiss();
        super.onDestroy();
    }
}
