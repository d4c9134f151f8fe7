/*
 * Shows a dialog describing a challenge: icon, name, description, expiry or completion date, a
 * progress bar, and point and coin rewards. A completed challenge shows one back button. An open
 * challenge shows back and complete, where complete asks a guest to log in or else starts the
 * challenge. After that, checks on the action kind may change the complete button's label, enabled
 * state or click target. These checks run in order, and each one that matches replaces the
 * listener set before it.
 */
package torteto.friesland.com.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.friesland.torteto.R;

import torteto.friesland.com.home.HomeBaseActivity;
import torteto.friesland.com.model.Action;
import torteto.friesland.com.model.Challenge;
import torteto.friesland.com.util.Config;

import java.text.NumberFormat;

public class ChallengePopup {
    public static void show(final Challenge challenge, final Activity activity) {
        final Action action = challenge.getAction();

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_challenge_popup, null);

        ImageView actionIcon = (ImageView) view.findViewById(R.id.challengePopup_TV_actionIcon);
        TextView name = (TextView) view.findViewById(R.id.challengePopup_TV_name);
        TextView expired = (TextView) view.findViewById(R.id.challengePopup_TV_expiresIn);
        TextView points = (TextView) view.findViewById(R.id.challengePopup_TV_pointContent);
        LinearLayout pointLL = (LinearLayout) view.findViewById(R.id.challengePopup_LL_points);
        LinearLayout coinLL = (LinearLayout) view.findViewById(R.id.challengePopup_LL_coins);
        TextView coins = (TextView) view.findViewById(R.id.challengePopup_TV_coinContent);
        TextView description = (TextView) view.findViewById(R.id.challengePopup_TV_description);

        LinearLayout completionBarContainer = (LinearLayout) view.findViewById(R.id.challenge_LL_completionBarContainer);
        LinearLayout completionPctContainer = (LinearLayout) view.findViewById(R.id.challenge_LL_completionPercentage);
        TextView completionPercentage = (TextView) view.findViewById(R.id.challenge_TV_completionPercentage);
        LinearLayout completionBar = (LinearLayout) view.findViewById(R.id.challenge_LL_completionBar);

        Button backButton = (Button) view.findViewById(R.id.challengePopup_Button_back);
        LinearLayout backComplete = (LinearLayout) view.findViewById(R.id.challengePopup_LL_backComplete);
        Button backButton2 = (Button) view.findViewById(R.id.challengePopup_Button_back2);
        Button completeButton = (Button) view.findViewById(R.id.challengePopup_Button_complete);

        action.loadActionIconInto(actionIcon);
        name.setText(challenge.getName());
        description.setText(challenge.getDescription());

        // An open challenge shows its expiry text only when that text is not empty, and a
        // completed challenge shows its completion date. Otherwise the line keeps the visibility
        // it has in the layout.
        if (!challenge.isChallengeCompleted() && !challenge.getExpiresIn(activity).equals("")) {
            expired.setVisibility(View.VISIBLE);
            expired.setText(challenge.getExpiresIn(activity));
        } else if (challenge.isChallengeCompleted()) {
            expired.setVisibility(View.VISIBLE);
            expired.setText(challenge.getCompletionDate(activity));
        }

        if (!challenge.isChallengeCompleted()) {
            completionBarContainer.setVisibility(View.VISIBLE);
            completionPctContainer.setVisibility(View.VISIBLE);
            // The int cast truncates, so 66.7 is shown as "66%".
            completionPercentage.setText((int) challenge.getCompletionPercentage() + "%");
            // The bar's width comes from a layout weight equal to the percentage, such as 40.0 for
            // 40%. Its share of the row depends on the container's weightSum or sibling weights.
            completionBar.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (float)challenge.getCompletionPercentage()));
        }

        // The locale formatter adds grouping separators; for example, 12500 becomes "12,500" or
        // "12.500" depending on Config.LOCALE_FORMATTER.
        String formattedPoints = NumberFormat.getNumberInstance(Config.LOCALE_FORMATTER).format(challenge.getPointReward().getCampaignPoint());
        String formattedCoins = NumberFormat.getNumberInstance(Config.LOCALE_FORMATTER).format(challenge.getPointReward().getCoins());

        // A reward of zero or less hides its whole row instead of showing "0".
        if (challenge.getPointReward().getCampaignPoint() > 0) {
            points.setText(formattedPoints + " " + activity.getString(R.string.global_points));
        } else {
            pointLL.setVisibility(View.GONE);
        }

        if (challenge.getPointReward().getCoins() > 0) {
            coins.setText(formattedCoins + " " + activity.getString(R.string.global_coins));
        } else {
            coinLL.setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Only one button group is made visible: the single back button for a completed challenge,
        // or the back-and-complete pair for an open one.
        if (challenge.isChallengeCompleted()) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backComplete.setVisibility(View.VISIBLE);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        backButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed in both cases, including after the login popup is shown
                // for a guest.
                if (Config.isUserGuest()) PleaseLoginPopup.show(activity);
                else Challenge.startChallenge(challenge);
                dialog.dismiss();
            }
        });

        // A photo-contest entry waiting for approval disables complete and shows an under-review
        // note. Its click listener is left unchanged.
        if (action.getActionIds().get(action.getId()).equals(Action.ACTION_PHOTO_CONTEST) &&
                challenge.getGoalMetadata().isPendingApproval()) {
            completeButton.setEnabled(false);
            final TextView underReview = (TextView) view.findViewById(R.id.challengePopup_TV_underReview);
            underReview.setText(R.string.challenge_photo_under_review);
            underReview.setVisibility(View.VISIBLE);
        }

        // Picture-liked challenges re-enable complete and replace its listener, so the challenge
        // is not started and home opens on the Galleries tab.
        if (action.getActionIds().get(action.getId()).equals(Action.ACTION_GET_PICTURE_LIKED)) {
            completeButton.setText(activity.getString(R.string.feed_popup_browse_galleries));
            completeButton.setEnabled(true);
            completeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, HomeBaseActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("home.extra.should_select_tab", HomeBaseActivity.TAB_INDEX_GALLERIES);
                    activity.startActivity(intent);
                }
            });
        }

        // Both referral kinds relabel complete and re-enable it, replacing its listener.
        if (action.getActionIds().get(action.getId()).equals(Action.ACTION_FRIEND_REFERRAL) ||
                action.getActionIds().get(action.getId()).equals(Action.ACTION_REFER_FRIEND)) {
            completeButton.setText(activity.getString(R.string.feed_popup_refer_a_friend));
            completeButton.setEnabled(true);
            completeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, HomeBaseActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Opens home through the fragment extra, on the refer-a-friend screen, not on a tab.
                    intent.putExtra("home.extra.should_select_fragment", HomeBaseActivity.REFER_FRIEND_FRAGMENT_ID);
                    activity.startActivity(intent);
                }
            });
        }

        // Share-in-app-content relabels complete to read the article and opens home on the
        // Articles tab instead of starting the challenge.
        if (action.getActionIds().get(action.getId()).equals(Action.ACTION_SHARE_IN_APP_CONTENT)) {
            completeButton.setText(activity.getString(R.string.feed_popup_read_article));
            completeButton.setEnabled(true);
            completeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, HomeBaseActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("home.extra.should_select_tab", HomeBaseActivity.TAB_INDEX_ARTICLES);
                    activity.startActivity(intent);
                }
            });
        }

        dialog.show();
        // Set after show so that it applies to the shown window: full screen width, with the
        // height fitting the content.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
