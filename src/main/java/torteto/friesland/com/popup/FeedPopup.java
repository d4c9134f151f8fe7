/*
 * Builds and shows a modal dialog for one feed entry, with the author's picture, the action icon,
 * the action text, the time since posting and a list of achievements. show inflates the layout and
 * fills the header. It then adds an article or picture section for some action types and sets up
 * the back and complete buttons. The complete button's label, enabled state and click target
 * depend on the action type and on whether the current user's email is empty. The picture section
 * can like the photo with a POST request on the shared Volley queue, and it reports a successful
 * like to the FeedPopupListener.
 */
package torteto.friesland.com.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.friesland.torteto.R;
import com.google.gson.Gson;

import torteto.friesland.com.base.TortetoBaseActivity;
import torteto.friesland.com.home.HomeBaseActivity;
import torteto.friesland.com.home.article.InAppContentDetailActivity;
import torteto.friesland.com.model.Achievement;
import torteto.friesland.com.model.Action;
import torteto.friesland.com.model.Feed;
import torteto.friesland.com.model.Goal;
import torteto.friesland.com.model.UserAction;
import torteto.friesland.com.model.UserActionMetadata;
import torteto.friesland.com.model.content.ContentExternalLink;
import torteto.friesland.com.model.content.ContentInAppContent;
import torteto.friesland.com.model.content.ContentPhotoContentPicture;
import torteto.friesland.com.model.content.ContentPhotoContest;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedPopup {


    /**
     * The feed must carry a user action with a user, an action and metadata, and the action's id
     * must have an entry in getActionIds(). A null key in a String switch throws
     * NullPointerException. homeActivity is cast to TortetoBaseActivity when a share icon is
     * tapped.
     */
    public static void show(final Feed feed, final Activity homeActivity, final FeedPopupListener feedPopupListener) {
        // Copies the achievement references into a new list, so the adapter does not hold the
        // feed's own list.
        List<Achievement> achievements = new ArrayList<>();
        for (int achvId = 0; achvId < feed.getAchievements().size(); achvId++) {
            Achievement achievement = feed.getAchievements().get(achvId);
            achievements.add(achievement);
        }
        final AchievementAdapter achvAdapter = new AchievementAdapter(achievements);

        View popupView = LayoutInflater.from(homeActivity).inflate(R.layout.dialog_feed_popup, null);
        LinearLayout genericContainer = (LinearLayout) popupView.findViewById(R.id.achvPopup_LL);
        NestedScrollView scrollView = ((NestedScrollView) popupView.findViewById(R.id.achvPopup_NestedScrollView));
        TextView content = (TextView) popupView.findViewById(R.id.achvPopup_TV_content);
        RelativeLayout profPicContainer = (RelativeLayout) popupView.findViewById(R.id.achvPopup_IV_profpicContainer);
        ImageView profPic = (ImageView) popupView.findViewById(R.id.achvPopup_IV_profpic);
        ImageView actionIcon = (ImageView) popupView.findViewById(R.id.achvPopup_IV_actionIcon);
        TextView timeAgo = (TextView) popupView.findViewById(R.id.achvPopup_TV_timeAgo);
        LinearLayout scoreContainer = (LinearLayout) popupView.findViewById(R.id.achvPopup_LL_scoreContainer);
        TextView scoreTV = (TextView) popupView.findViewById(R.id.achvPopup_TV_score);

        ImageView facebookShareIV = (ImageView) popupView.findViewById(R.id.popup_IV_shareFacebook);
        ImageView twitterShareIV = (ImageView) popupView.findViewById(R.id.popup_IV_shareTwitter);

        // The share icons become visible only when the feed's author email equals the current
        // user's email. Their click listeners are set further down in every case.
        if(feed.getUserAction().getUser().getEmail().equals(Config.getCurrentUserEmail())){
            popupView.findViewById(R.id.sharingContainer).setVisibility(View.VISIBLE);
        }

        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.achvPopup_RV_name);
        // Turns off the list's own nested scrolling, so it moves with the surrounding
        // NestedScrollView instead of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);

        // The layout has two back buttons. The full-width one is shown only in the default case.
        // The backOrComplete row, with a second back button and the complete button, is shown for
        // each recognised action.
        Button backButtonFull = (Button) popupView.findViewById(R.id.goalCompleted_Button_back);
        LinearLayout backOrComplete = (LinearLayout) popupView.findViewById(R.id.achvPopup_LL_backOrComplete);
        Button backButtonLeft = (Button) popupView.findViewById(R.id.achvPopup_Button_back2);
        Button complete = (Button) popupView.findViewById(R.id.achvPopup_Button_complete);

        // Removes the picture frame's background when the author has no profile picture.
        if (feed.getUserAction().getUser().hasNoProfilePicture()) {
            profPicContainer.setBackgroundResource(R.drawable.tw__transparent);
        }
        feed.getUserAction().getUser().loadProfilePictureInto(profPic);
        feed.getUserAction().getAction().loadActionIconInto(actionIcon);
        content.setText((feed.getUserAction().getActionContentStringBuilder(homeActivity, true)), TextView.BufferType.SPANNABLE);
        timeAgo.setText(feed.getTimeAgo());

        recyclerView.setLayoutManager(new LinearLayoutManager(homeActivity));
        recyclerView.setAdapter(achvAdapter);

        Action action = feed.getUserAction().getAction();

        // Picks the detail section and the complete button's label from the action's key. For
        // example, ACTION_QUIZ shows the score row with the metadata score, and
        // ACTION_GET_PICTURE_LIKED adds the picture section and a "browse galleries" label.
        // Rate-link and in-app content add the article section, and picture-liked and photo
        // contest add the picture section.
        switch (action.getActionIds().get(action.getId())) {
            case Action.ACTION_RATE_SHARE_LINK:
                backOrComplete.setVisibility(View.VISIBLE);
                addArticleDetailView(genericContainer, feed.getUserAction(), homeActivity);
                complete.setText(R.string.feed_popup_complete_challenge);
                break;
            case Action.ACTION_SHARE_IN_APP_CONTENT:
                backOrComplete.setVisibility(View.VISIBLE);
                addArticleDetailView(genericContainer, feed.getUserAction(), homeActivity);
                complete.setText(R.string.feed_popup_read_article);
                break;
            case Action.ACTION_QR_CODE:
                backOrComplete.setVisibility(View.VISIBLE);
                complete.setText(R.string.feed_popup_complete_challenge);
                break;
            case Action.ACTION_QUIZ:
                scoreContainer.setVisibility(View.VISIBLE);
                scoreTV.setText(String.valueOf(feed.getUserAction().getUserActionMetadata().getScore()));
                backOrComplete.setVisibility(View.VISIBLE);

                complete.setText(R.string.feed_popup_complete_challenge);
                break;

            case Action.ACTION_SURVEY:
                backOrComplete.setVisibility(View.VISIBLE);
                complete.setText(R.string.feed_popup_complete_challenge);
                break;


            case Action.ACTION_GET_PICTURE_LIKED:
                backOrComplete.setVisibility(View.VISIBLE);

                complete.setText(R.string.feed_popup_browse_galleries);

                addPictureDetailView(genericContainer, feed.getUserAction(), homeActivity, feedPopupListener);

                break;
            case Action.ACTION_REFER_FRIEND:
                backOrComplete.setVisibility(View.VISIBLE);

                complete.setText(R.string.feed_popup_refer_a_friend);
                break;
            case Action.ACTION_PHOTO_CONTEST:
                backOrComplete.setVisibility(View.VISIBLE);
                addPictureDetailView(genericContainer, feed.getUserAction(), homeActivity, feedPopupListener);

                complete.setText(R.string.feed_popup_complete_challenge);
                break;
            // For any other key, only the full-width back button is made visible by this code.
            default:
                backButtonFull.setVisibility(View.VISIBLE);
                break;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity);
        builder.setView(popupView);

        final AlertDialog dialog = builder.create();

        // Replaces the dialog window's default background with a transparent one, so only the
        // inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        backButtonFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        backButtonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // An empty current email is treated as a guest here. For example, a guest opening a quiz
        // entry gets an enabled button that only opens the login prompt. A guest opening in-app
        // content falls into the else branch, so the article can still be read.
        if(Config.getCurrentUserEmail().isEmpty() && !action.getActionIds().get(action.getId()).equals(Action.ACTION_SHARE_IN_APP_CONTENT)) {
            //guest can only read the in-app content. not other things...
            complete.setEnabled(true);
            complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PleaseLoginPopup.show(homeActivity);
                }
            });
        }else{
            // Disables the button when the challenge is already completed or still locked. The
            // blocks below re-enable it and replace this listener for the picture-liked, in-app
            // content and referral actions, so they must stay after this one.
            if(feed.isChallengeCompletedByMe() || !feed.isChallengeUnlockedByMe()){
                complete.setEnabled(false);
            }
            complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bring user to myChallenge page
                    Goal goal = new Goal();

                    // The last GOAL_COMPLETED achievement wins. If none matches, the id of a newly
                    // constructed Goal is what gets stored.
                    for (int i = 0; i < feed.getAchievements().size(); i++) {
                        Achievement ach = feed.getAchievements().get(i);

                        if (ach.getType().equals(Achievement.GOAL_COMPLETED))
                            goal = ach.getInfo().getGoal();
                    }

                    Intent intent = new Intent(homeActivity, HomeBaseActivity.class);
                    // NEW_TASK with CLEAR_TASK discards the current task, so HomeBaseActivity
                    // starts fresh and opens the tab named in the extra.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    intent.putExtra("home.extra.should_select_tab", HomeBaseActivity.TAB_INDEX_MY_CHALLENGES);
                    // The challenge id is handed over through Config, not as an intent extra.
                    Config.putOneTimeChallengeId(String.valueOf(goal.getId()));

                    homeActivity.startActivity(intent);
                }
            });

            // Picture-liked entries always get an enabled button that opens the galleries tab,
            // whether or not the challenge is completed or unlocked.
            if (action.getActionIds().get(action.getId()).equals(Action.ACTION_GET_PICTURE_LIKED)) {
                complete.setEnabled(true);
                complete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(homeActivity, HomeBaseActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        intent.putExtra("home.extra.should_select_tab", HomeBaseActivity.TAB_INDEX_GALLERIES);
                        homeActivity.startActivity(intent);
                    }
                });
            }

            // In-app content is passed to the detail screen as a Gson JSON string of the
            // metadata's content object.
            if (action.getActionIds().get(action.getId()).equals(Action.ACTION_SHARE_IN_APP_CONTENT)) {
                complete.setEnabled(true);
                complete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(homeActivity, InAppContentDetailActivity.class);
                        Gson gson = new Gson();
                        intent.putExtra(InAppContentDetailActivity.INAPP_CONTENT_JSON_OBJECT, gson.toJson(feed.getUserAction().getUserActionMetadata().getContentInAppContent()));
                        homeActivity.startActivity(intent);
                    }
                });
            }

            // Both referral keys open the refer-a-friend fragment in a fresh home task, with the
            // button always enabled.
            if (action.getActionIds().get(action.getId()).equals(Action.ACTION_FRIEND_REFERRAL) || action.getActionIds().get(action.getId()).equals(Action.ACTION_REFER_FRIEND)) {
                complete.setEnabled(true);
                complete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(homeActivity, HomeBaseActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("home.extra.should_select_fragment", HomeBaseActivity.REFER_FRIEND_FRAGMENT_ID);
                        homeActivity.startActivity(intent);
                    }
                });
            }
        }

        facebookShareIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TortetoBaseActivity)homeActivity).sharePopupInfoToFacebook(feed.getUrl());
            }
        });

        twitterShareIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TortetoBaseActivity)homeActivity).sharePopupInfoToTwitter(feed.getUrl());
            }
        });

        // The scroll to the top runs after show(), so the header, not the added sections, is what
        // first appears.
        dialog.show();

        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Inflates a picture card with the photo, the contest hashtag, the like count and the caption,
     * then appends it to container. The metadata must hold both a photo and a photo contest,
     * because both are dereferenced.
     */
    private static void addPictureDetailView(final LinearLayout container, final UserAction userAction, final Activity activityContext, final FeedPopupListener feedPopupListener) {
        final UserActionMetadata metadata = userAction.getUserActionMetadata();

        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_section_picture, null);
        final ImageView picContainer = ((ImageView) itemView.findViewById(R.id.pictureSection_IV_thumbnail));
        TextView hashtag = ((TextView) itemView.findViewById(R.id.pictureSection_TV_hashtag));
        final TextView likes = ((TextView) itemView.findViewById(R.id.pictureSection_TV_likes));
        final ImageView heart = ((ImageView) itemView.findViewById(R.id.pictureSection_IV_heart));
        final ProgressBar pb = ((ProgressBar) itemView.findViewById(R.id.pictureSection_PB_loading));
        TextView caption = ((TextView) itemView.findViewById(R.id.pictureSection_TV_photoCaption));

        final ContentPhotoContest contest = metadata.getContentPhotoContest();
        final ContentPhotoContentPicture picture = metadata.getPhoto();
        // Full width with wrap-content height lets fitCenter scale the photo to the card's width.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        picContainer.setLayoutParams(layoutParams);

        Glide
                .with(container.getContext())
                .load(picture.getPictureURL())
                .fitCenter()
                .into(picContainer);

        hashtag.setText(contest.getHashtag());
        likes.setText(String.valueOf(picture.getLikes()));
        caption.setText(picture.getCaption());
        // The heart reflects the liked flag as loaded from the metadata.
        heart.setImageResource(metadata.isPhotoLikedByMe() ? R.drawable.ic_like_pressed : R.drawable.ic_like);

        // Logged-in users cannot like their own photo, because the heart is disabled. For guests
        // the enabled state is left as inflated, and a tap opens the login prompt instead.
        if(!Config.isUserGuest()) {
            if (Config.getCurrentUserEmail().equals(userAction.getUser().getEmail())) {
                heart.setEnabled(false);
            } else {
                heart.setEnabled(true);
            }
        }
        heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Config.isUserGuest()){
                    PleaseLoginPopup.show((Activity)container.getContext());
                }else{
                    // The liked flag comes from the metadata as loaded, and a successful like sets
                    // it.
                    if (metadata.isPhotoLikedByMe()) {
                        Toast.makeText(activityContext, R.string.feed_popup_already_liked_this_photo, Toast.LENGTH_SHORT).show();
                    } else {
                        // The heart is swapped for a spinner while the request runs. It is
                        // restored on success, on a network error and on a JSONException while
                        // building the payload.
                        heart.setVisibility(View.INVISIBLE);
                        pb.setVisibility(View.VISIBLE);
                        try {
                            sendLike(feedPopupListener);
                        } catch (JSONException e) {
                            pb.setVisibility(View.INVISIBLE);
                            heart.setVisibility(View.VISIBLE);
                            Toast.makeText(activityContext, R.string.feed_popup_cannot_like_photo, Toast.LENGTH_SHORT).show();
                            Log.e("###", "onClick: " + e.getMessage());

                            e.printStackTrace();
                        }
                    }
                }

            }

            // Builds the body by string concatenation, with both ids sent as JSON strings.
            // JSONException is thrown only if the resulting text does not parse, and the caller
            // then restores the heart and shows a toast.
            private void sendLike(final FeedPopupListener feedPopupListener) throws JSONException {
                final String actionIdLike = String.valueOf(Action.LONG_ACTION_GET_PICTURE_LIKED);
                JSONObject payload = new JSONObject(
                        "{\n" +
                        "  \"actionId\": \"" + actionIdLike + "\",\n" +
                        "  \"photoId\": \"" + metadata.getPhoto().getId() + "\"\n" +
                        "}");
                Log.d("###", "sending payload like = " + payload.toString());

                // POSTs to BASE_URL + "photo/like". Volley delivers both callbacks on the main
                // thread, so they can touch the views directly.
                JsonObjectRequest likePhotoRequest = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "photo/like",
                        payload,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                pb.setVisibility(View.INVISIBLE);
                                heart.setVisibility(View.VISIBLE);
                                heart.setImageResource(R.drawable.ic_like_pressed);
                                // Setting the metadata flag makes a later tap in this dialog show
                                // the "already liked" toast instead of sending the request again.
                                metadata.setPhotoLikedByMe(true);
                                // The count shown is the loaded count plus one, and the picture's
                                // own count is not changed. For example, 4 loaded likes show as 5,
                                // and a repeat like cannot raise it to 6.
                                likes.setText(String.valueOf(picture.getLikes() + 1));

                                // The listener is called only after a successful response.
                                feedPopupListener.onLiked();
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error the liked flag stays false, so the user can tap again and
                        // retry.
                        pb.setVisibility(View.INVISIBLE);
                        heart.setVisibility(View.VISIBLE);
                        final String strError = Config.stringifyVolleyError(error);
                        Config.showTortetoRequestError(activityContext, strError);
                    }
                }){
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Adds the global header set from Config to the like request.
                        return Config.getGlobalHeaderParams(true);
                    }
                };

                VolleySingleton.getInstance(activityContext).addToRequestQueue(likePhotoRequest);
            }
        });

        // The card is appended after whatever the container already holds.
        container.addView(itemView);
    }

    /**
     * Appends a rating row and an article card for the rate-link and in-app content actions. Any
     * other key adds nothing.
     */
    private static void addArticleDetailView(final LinearLayout container, final UserAction userAction, Activity activityContext) {
        final LayoutInflater inflater = LayoutInflater.from(activityContext);
        View rateView = inflater.inflate(R.layout.item_feed_section_rate, null);
        LinearLayout rateStarContainer = (LinearLayout) rateView.findViewById(R.id.article_LL_rateStarContainer);
        LinearLayout starsContainer = (LinearLayout) rateView.findViewById(R.id.rateShareExLink_LL_starsContainer);

        View articleView = inflater.inflate(R.layout.item_section_article, null);
        ImageView thumbnail = (ImageView) articleView.findViewById(R.id.feedArticle_IV_thumbnail);
        TextView title = (TextView) articleView.findViewById(R.id.feedArticle_TV_title);
        TextView excerpt = (TextView) articleView.findViewById(R.id.feedArticle_TV_excerpt);

        Action action = userAction.getAction();
        UserActionMetadata metadata = userAction.getUserActionMetadata();

        switch (action.getActionIds().get(action.getId())) {
            // The old children are cleared so that only the stars added here show. A rating of 3
            // gives 3 filled and 2 empty stars, and any rating from 0 to 5 totals five stars.
            case Action.ACTION_RATE_SHARE_LINK: {
                // IMPORTANT!! remove old views
                starsContainer.removeAllViews();

                //filled in stars. :-)
                for (int i = 0; i < metadata.getRating(); i++) {
                    starsContainer.addView(inflater.inflate(R.layout.rating_star_active, null));
                }
                //unfilled stars. :-)
                for (int i = 0; i < 5 - metadata.getRating(); i++) {
                    starsContainer.addView(inflater.inflate(R.layout.rating_star_inactive, null));
                }

                ContentExternalLink externalLink = metadata.getContentExternalLink();

                title.setText(externalLink.getTitle());
                excerpt.setText(externalLink.getShortDescription());

                Glide
                        .with(activityContext)
                        .load(externalLink.getImageUrl())
                        .into(thumbnail);

                // The rating row is added before the article card, so the stars sit above it.
                container.addView(rateView);
                container.addView(articleView);
                break;
            }
            case Action.ACTION_SHARE_IN_APP_CONTENT: {

                // In-app content has no rating, so the star row is hidden, though the rate view is
                // still added.
                rateStarContainer.setVisibility(View.GONE);

                ContentInAppContent inAppContent = metadata.getContentInAppContent();

                title.setText(inAppContent.getTitle());
                excerpt.setText(inAppContent.getExcerpt());

                Glide
                        .with(activityContext)
                        .load(inAppContent.getImage())
                        .into(thumbnail);

                container.addView(rateView);
                container.addView(articleView);
                break;
            }
        }

    }
}
