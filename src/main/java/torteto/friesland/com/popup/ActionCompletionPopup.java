/*
 * Shows a dialog that can't be cancelled, after a user action from a Feed is completed. It holds
 * the action text and icon, a list of earned achievements, and an extra section chosen by action
 * kind: a picture card, an article card or a quiz score. Before the dialog opens, the point status
 * of the feed's user is merged into the user JSON kept in shared preferences. The back button
 * either dismisses the dialog or restarts home on the challenges tab, depending on action kind.
 * The share icons pass the feed URL to the hosting activity. The two private helpers only inflate
 * views and append them to the popup container.
 */
package torteto.friesland.com.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.friesland.torteto.R;
import com.google.gson.Gson;

import torteto.friesland.com.base.TortetoBaseActivity;
import torteto.friesland.com.home.HomeBaseActivity;
import torteto.friesland.com.model.Achievement;
import torteto.friesland.com.model.Action;
import torteto.friesland.com.model.Feed;
import torteto.friesland.com.model.UserAction;
import torteto.friesland.com.model.UserActionMetadata;
import torteto.friesland.com.model.content.ContentExternalLink;
import torteto.friesland.com.model.content.ContentInAppContent;
import torteto.friesland.com.model.content.ContentPhotoContentPicture;
import torteto.friesland.com.model.content.ContentPhotoContest;
import torteto.friesland.com.util.Config;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionCompletionPopup {
    public static void show(Feed feed, Activity activity) {
        List<Achievement> achievements = feed.getAchievements();
        Action action = feed.getUserAction().getAction();

        View popupView = LayoutInflater.from(activity).inflate(R.layout.dialog_goal_completed, null);

        LinearLayout popupContainer = (LinearLayout) popupView.findViewById(R.id.achvPopup_LL);
        NestedScrollView scrollView = (NestedScrollView) popupView.findViewById(R.id.goalCompleted_ScrollView);
        ImageView actionIcon = (ImageView) popupView.findViewById(R.id.goalCompleted_IV_actionIcon);
        TextView actionText = (TextView) popupView.findViewById(R.id.goalCompleted_TV_actionText);
        RecyclerView achvRV = (RecyclerView) popupView.findViewById(R.id.goalCompleted_RV_achievements);
        Button backButton = (Button) popupView.findViewById(R.id.goalCompleted_Button_back);
        TextView readMoreText = (TextView) popupView.findViewById(R.id.goalCompleted_TV_readMore);
        ImageView facebookShareIV = (ImageView) popupView.findViewById(R.id.popup_IV_shareFacebook);
        ImageView twitterShareIV = (ImageView) popupView.findViewById(R.id.popup_IV_shareTwitter);

        LinearLayout scoreContainer = (LinearLayout) popupView.findViewById(R.id.achvPopup_LL_scoreContainer);
        TextView scoreTV = (TextView) popupView.findViewById(R.id.achvPopup_TV_score);

        AchievementAdapter achievementAdapter = new AchievementAdapter(achievements);
        // With nested scrolling off, the list scrolls as part of the outer NestedScrollView and
        // does not scroll on its own inside it.
        achvRV.setNestedScrollingEnabled(false);
        achvRV.setAdapter(achievementAdapter);
        achvRV.setLayoutManager(new LinearLayoutManager(activity));
        actionText.setText(feed.getUserAction().getActionContentStringBuilder(activity, true), TextView.BufferType.SPANNABLE);

        // The read-more link is only shown for onboarding feeds. There it is underlined through
        // the paint flag and opens home on the My Challenges tab.
        if (!feed.isOnBoarding()) {
            readMoreText.setVisibility(View.GONE);
        } else {
            readMoreText.setPaintFlags(readMoreText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            readMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, HomeBaseActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes the activities already in the
                    // task, so home becomes the only one and going back cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("home.extra.should_select_tab", HomeBaseActivity.TAB_INDEX_MY_CHALLENGES);
                    activity.startActivity(intent);
                }
            });
        }

        // If no user is stored, parsing the empty default throws JSONException and the whole merge
        // is skipped, so preferences stay as they were.
        String userString = Config.getGlobalSharedPreferences().getString(Config.PREF_USER, "");
        try {
            JSONObject jo = new JSONObject(userString);

            Gson gson = new Gson();
            // Gson turns the feed's user object into JSON so that its pointStatus value can be
            // copied. Only that key is replaced; every other stored user field is kept. If the
            // value is null or missing, the stored pointStatus is left alone.
            JSONObject tempUserObject = new JSONObject(gson.toJson(feed.getUserAction().getUser()));
            if (!tempUserObject.isNull("pointStatus")) {
                jo.put("pointStatus", tempUserObject.get("pointStatus"));
            }

            // commit writes synchronously on the calling thread, so the updated user is saved
            // before the dialog is built.
            Config.getGlobalSharedPreferences().edit().putString(Config.PREF_USER, jo.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A missing entry in getActionIds gives null, and switching on null throws.
        switch (action.getActionIds().get(action.getId())) {
            // Only these five action kinds add content to the container. Any other kind shows just
            // the text, the icon and the achievements.
            case Action.ACTION_PHOTO_CONTEST:
            case Action.ACTION_GET_PICTURE_LIKED:
                addPictureDetailView(popupContainer, feed.getUserAction(), activity);
                break;

            case Action.ACTION_RATE_SHARE_LINK:
            case Action.ACTION_SHARE_IN_APP_CONTENT:
                addArticleDetailView(popupContainer, feed.getUserAction(), activity);
                break;

            case Action.ACTION_QUIZ:
                scoreContainer.setVisibility(View.VISIBLE);
                // A quiz shows its score in a container that is hidden for every other kind.
                scoreTV.setText(String.valueOf(feed.getUserAction().getUserActionMetadata().getScore()));
                break;
        }

        action.loadActionIconInto(actionIcon);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so the back key and outside taps leave it open; it closes only through
        // the back button or a restart of home.
        builder.setView(popupView).setCancelable(false);

        final AlertDialog dialog = builder.create();
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Join-campaign and share-in-app-content only dismiss the dialog. Every other kind
                // clears the task and opens home on the My Challenges tab. The action id is looked
                // up again on each click.
                if (!action.getActionIds().get(action.getId()).equals(Action.ACTION_JOIN_CAMPAIGN) &&
                        !action.getActionIds().get(action.getId()).equals(Action.ACTION_SHARE_IN_APP_CONTENT)) {
                    Intent intent = new Intent(activity, HomeBaseActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("home.extra.should_select_tab", HomeBaseActivity.TAB_INDEX_MY_CHALLENGES);
                    activity.startActivity(intent);
                } else {
                    dialog.dismiss();
                }
            }
        });

        facebookShareIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the activity is a TortetoBaseActivity. A failed cast or a share error is
                // caught and only logged.
                try {
                    ((TortetoBaseActivity) activity).sharePopupInfoToFacebook(feed.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        twitterShareIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same cast and logging as the Facebook handler, with the feed URL sent to the
                // Twitter share.
                try {
                    ((TortetoBaseActivity) activity).sharePopupInfoToTwitter(feed.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The scroll runs after show, once the dialog's views are attached, so the dialog opens at
        // the top of its content.
        dialog.show();
        scrollView.smoothScrollTo(0,0);
    }

    /**
     * Builds a rating row and an article card from the action metadata and appends both to the
     * container. Only rate-share-link and share-in-app-content add views; any other kind adds
     * nothing.
     */
    private static void addArticleDetailView(LinearLayout container, UserAction userAction, Activity activityContext) {
        LayoutInflater inflater = LayoutInflater.from(activityContext);

        View rateView1 = inflater.inflate(R.layout.item_feed_section_rate, null);
        LinearLayout rateStarContainer = (LinearLayout) rateView1.findViewById(R.id.article_LL_rateStarContainer);
        LinearLayout starsContainer = (LinearLayout) rateView1.findViewById(R.id.rateShareExLink_LL_starsContainer);

        View articleView = inflater.inflate(R.layout.item_section_article, null);
        ImageView thumbnail = (ImageView) articleView.findViewById(R.id.feedArticle_IV_thumbnail);
        TextView title = (TextView) articleView.findViewById(R.id.feedArticle_TV_title);
        TextView excerpt = (TextView) articleView.findViewById(R.id.feedArticle_TV_excerpt);

        Action action = userAction.getAction();
        UserActionMetadata metadata = userAction.getUserActionMetadata();

        switch (action.getActionIds().get(action.getId())) {
            case Action.ACTION_RATE_SHARE_LINK:
                // Clears the stars already in the layout, so only the stars built below are shown.
                starsContainer.removeAllViews();

                // Builds five stars in all: rating r gives r active stars, then 5 - r inactive
                // ones. For example, rating 3 gives 3 active and 2 inactive. A rating above 5
                // gives only active stars and more than five of them.
                for (int i=0; i<metadata.getRating(); i++) {
                    starsContainer.addView(inflater.inflate(R.layout.rating_star_active, null));
                }
                for (int i=0; i<5-metadata.getRating(); i++) {
                    starsContainer.addView(inflater.inflate(R.layout.rating_star_inactive, null));
                }

                ContentExternalLink externalLink = metadata.getContentExternalLink();
                title.setText(externalLink.getTitle());
                excerpt.setText(externalLink.getShortDescription());
                Glide.with(activityContext).load(externalLink.getImageUrl()).into(thumbnail);

                container.addView(rateView1);
                container.addView(articleView);
                break;

            case Action.ACTION_SHARE_IN_APP_CONTENT:
                // The stars are hidden for in-app content, but the rest of the rating row is still
                // added below.
                rateStarContainer.setVisibility(View.GONE);

                ContentInAppContent inAppContent = metadata.getContentInAppContent();
                title.setText(inAppContent.getTitle());
                excerpt.setText(inAppContent.getExcerpt());
                Glide.with(activityContext).load(inAppContent.getImage()).into(thumbnail);

                container.addView(rateView1);
                container.addView(articleView);
                break;
        }
    }

    /**
     * Appends a card for the user's own contest photo, showing the picture, contest hashtag, like
     * count, caption and a heart that shows whether the user liked it.
     */
    private static void addPictureDetailView(LinearLayout container, UserAction userAction, final Activity activityContext) {
        UserActionMetadata meta = userAction.getUserActionMetadata();
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_section_picture, null);

        ImageView picContainer = (ImageView) view.findViewById(R.id.pictureSection_IV_thumbnail);
        TextView hashtag = (TextView) view.findViewById(R.id.pictureSection_TV_hashtag);
        TextView likes = (TextView) view.findViewById(R.id.pictureSection_TV_likes);
        ImageView heart = (ImageView) view.findViewById(R.id.pictureSection_IV_heart);
        TextView caption = (TextView) view.findViewById(R.id.pictureSection_TV_photoCaption);

        ContentPhotoContest contest = meta.getContentPhotoContest();
        ContentPhotoContentPicture picture = meta.getPhoto();

        // Full width with wrap height lets fitCenter scale the picture to the container width.
        picContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Glide.with(container.getContext()).load(picture.getPictureURL()).fitCenter().into(picContainer);
        hashtag.setText(contest.getHashtag());
        likes.setText(String.valueOf(picture.getLikes()));
        caption.setText(picture.getCaption());
        heart.setImageResource(meta.isPhotoLikedByMe() ? R.drawable.ic_like_pressed : R.drawable.ic_like);
        // The heart is disabled, so it only shows the liked state and cannot be toggled here.
        heart.setEnabled(false);
        heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activityContext, "Cannot like your own photo.", Toast.LENGTH_SHORT).show();
            }
        });

        container.addView(view);
    }
}
