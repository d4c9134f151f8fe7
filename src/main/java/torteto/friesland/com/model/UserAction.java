/*
 * Pairs a user, the action they took and that action's metadata, read together from one JSON
 * object, and turns them into a styled feed sentence. getActionContentStringBuilder resolves the
 * action's type and picks a localized format string. The choice depends on whether the acting
 * user's email matches Config.getCurrentUserEmail and on whether the sentence should name the
 * subject. It fills the template with names taken from the user and the metadata, then passes each
 * name through highlightBlue to make it bold and blue. Which metadata getter is read depends on
 * the action type, so metadata parsed for another content type yields its empty defaults.
 */
package torteto.friesland.com.model;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.friesland.torteto.R;

import torteto.friesland.com.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Represents a user action
 */

public class UserAction {
    /**
     * Defaults let an action built without JSON, or with parts missing, still return non-null
     * objects from its getters.
     */
    private User mUser = new User();
    private Action mAction = new Action();
    private UserActionMetadata mUserActionMetadata = new UserActionMetadata();

    public UserAction() {
    }

    /**
     * Each part is replaced only when its key is present and not null; a nested parse error
     * propagates as JSONException.
     */
    public UserAction(JSONObject userActionJson) throws JSONException {
        if (!userActionJson.isNull("user")) {
            mUser = new User(userActionJson.getJSONObject("user"));
        }
        if (!userActionJson.isNull("action")) {
            mAction = new Action(userActionJson.getJSONObject("action"));
        }
        if (!userActionJson.isNull("metadata")) {
            mUserActionMetadata = new UserActionMetadata(userActionJson.getJSONObject("metadata"));
        }
    }

    public User getUser() {
        return mUser;
    }

    public Action getAction() {
        return mAction;
    }

    public void setUser(User user) {
        mUser = user;
    }

    public void setAction(Action action) {
        mAction = action;
    }

    public UserActionMetadata getUserActionMetadata() {
        return mUserActionMetadata;
    }

    public void setUserActionMetadata(UserActionMetadata userActionMetadata) {
        mUserActionMetadata = userActionMetadata;
    }


    /**
     * A null isWithSubject is treated as true. Passing false drops the subject from most
     * templates, though the photo contest and referral cases still name the subject in some
     * branches. An action type that matches no case yields an empty builder.
     */
    public SpannableStringBuilder getActionContentStringBuilder(Context activityContext, @Nullable Boolean isWithSubject) {
        // The acting user counts as the current user when their email equals Config's. This choice
        // swaps their name for a "you" string and selects some templates.
        final boolean isCurrentUser = Config.getCurrentUserEmail().equals(getUser().getEmail());

        if(isWithSubject == null){
            isWithSubject = true;
        }

        String actionText;
        final SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        final String subject;
        if (isCurrentUser) {
            subject = activityContext.getString(R.string.action_text_you_as_subject);
        } else {
            subject = getUser().getFullName();
        }

        // The action's id is looked up in the map returned by getActionIds, and the result is
        // compared against the Action constants in the cases.
        switch (getAction().getActionIds().get(getAction().getId())) {
            case Action.ACTION_SHARE_IN_APP_CONTENT:
                // Read from the metadata's network key, which is only parsed for inapp-content
                // metadata; otherwise the default is used.
                final String networkName = getUserActionMetadata().getNetwork();
                if (isWithSubject) {
                    actionText = String.format(activityContext.getString(R.string.action_text_shared_article_w_subject),
                            subject,
                            networkName);
                } else {
                    actionText = String.format(activityContext.getString(R.string.action_text_shared_article_wo_subject),
                            networkName);
                }
                // Text is appended before highlighting because highlightBlue searches the
                // builder's current text for each name.
                stringBuilder.append(actionText);
                if (isWithSubject) {
                    highlightBlue(activityContext, stringBuilder, subject);
                }
                highlightBlue(activityContext, stringBuilder, networkName);
                break;
            // Here the acting user owns the picture and the metadata's user is the one who liked
            // it. Each is replaced by its own "you" string when their email matches the current
            // email.
            case Action.ACTION_GET_PICTURE_LIKED:

                final String owner;
                if (isCurrentUser) {
                    owner = activityContext.getString(R.string.action_text_picture_liked_your_as_subject);
                } else {
                    owner = getUser().getFullName();
                }

                final String liker;
                if (getUserActionMetadata().getUser().getEmail().equals(Config.getCurrentUserEmail())) {
                    liker = activityContext.getString(R.string.action_text_picture_liked_you_as_object);
                } else {
                    liker = getUserActionMetadata().getUser().getFullName();
                }

                // With a subject, three templates cover three cases: the current user liked the
                // picture, the current user owns it, or neither. If both of the first two hold,
                // the liked-by-me template wins because it is checked first.
                if (isWithSubject) {
                    if (getUserActionMetadata().getUser().getEmail().equals(Config.getCurrentUserEmail())) {
                        actionText = String.format(activityContext.getString(R.string.action_text_picture_liked_wsub_likedbyme), owner);
                    } else if (isCurrentUser) {
                        actionText = String.format(activityContext.getString(R.string.action_text_picture_liked_wsub_woaps), owner,
                                liker);
                    } else {
                        actionText = String.format(activityContext.getString(R.string.action_text_picture_liked_wsub_waps), owner,
                                liker);
                    }
                } else {
                    actionText = String.format(activityContext.getString(R.string.action_text_picture_liked_wosub), liker);
                }

                stringBuilder.append(actionText);
                if (isWithSubject) {
                    highlightBlue(activityContext, stringBuilder, owner);
                }
                // The liker is highlighted only when it is someone else, so the "you" wording
                // stays unstyled.
                if (!getUserActionMetadata().getUser().getEmail().equals(Config.getCurrentUserEmail())) {
                    highlightBlue(activityContext, stringBuilder, liker);
                }
                break;
            case Action.ACTION_PHOTO_CONTEST:
                final String contestName = getUserActionMetadata().getContentPhotoContest().getHashtag();

                // For another user's post the subject template is used even when isWithSubject is
                // false. The subject is still only highlighted when isWithSubject is true.
                if (!isCurrentUser) {
                    actionText = String.format(activityContext.getString(R.string.action_text_posted_photo_w_subject_otherusers),
                            subject, contestName);
                } else if (isWithSubject) {
                    actionText = String.format(activityContext.getString(R.string.action_text_posted_photo_w_subject),
                            subject, contestName);
                } else {
                    actionText = String.format(activityContext.getString(R.string.action_text_posted_photo_wo_subject),
                            contestName);
                }
                stringBuilder.append(actionText);
                if (isWithSubject) {
                    highlightBlue(activityContext, stringBuilder, subject);
                }
                highlightBlue(activityContext, stringBuilder, contestName);
                break;
            case Action.ACTION_JOIN_CAMPAIGN:
                if (isWithSubject) {
                    actionText = String.format(activityContext.getString(R.string.action_text_joined_community_w_subject),
                            subject);
                } else {
                    actionText = activityContext.getString(R.string.action_text_joined_community_wo_subject);
                }
                stringBuilder.append(actionText);
                if (isWithSubject) {
                    highlightBlue(activityContext, stringBuilder, subject);
                }
                break;
            case Action.ACTION_RATE_SHARE_LINK:
                if (isWithSubject) {
                    actionText = String.format(activityContext.getString(R.string.action_text_rate_share_w_subject),
                            subject);
                } else {
                    actionText = activityContext.getString(R.string.action_text_rate_share_wo_subject);
                }
                stringBuilder.append(actionText);
                if (isWithSubject) {
                    highlightBlue(activityContext, stringBuilder, subject);
                }
                break;
            case Action.ACTION_QUIZ:
                // The quiz and survey names come from content objects the metadata fills only for
                // the quiz and survey types.
                final String quizName = getUserActionMetadata().getContentQuiz().getName();
                if (isWithSubject) {
                    actionText = String.format(activityContext.getString(R.string.action_text_completed_quiz_w_subject),
                            subject,
                            quizName);
                } else {
                    actionText = String.format(activityContext.getString(R.string.action_text_completed_quiz_wo_subject),
                            quizName);
                }
                stringBuilder.append(actionText);
                if (isWithSubject) {
                    highlightBlue(activityContext, stringBuilder, subject);
                }
                highlightBlue(activityContext, stringBuilder, quizName);
                break;
            case Action.ACTION_SURVEY:
                final String surveyName = getUserActionMetadata().getContentSurvey().getName();
                if (isWithSubject) {
                    actionText = String.format(activityContext.getString(R.string.action_text_complete_survey_w_subject),
                            subject,
                            surveyName);
                } else {
                    actionText = String.format(activityContext.getString(R.string.action_text_complete_survey_wo_subject),
                            surveyName);
                }
                stringBuilder.append(actionText);
                if (isWithSubject) {
                    highlightBlue(activityContext, stringBuilder, subject);
                }
                highlightBlue(activityContext, stringBuilder, surveyName);
                break;
            // Purchase at store and friend referral render the same used_referral strings.
            case Action.ACTION_PURCHASE_AT_STORE:
                if (isWithSubject) {
                    actionText = String.format(activityContext.getString(R.string.action_text_used_referral_w_subject),
                            subject);
                } else {
                    actionText = activityContext.getString(R.string.action_text_used_referral_wo_subject);
                }
                stringBuilder.append(actionText);
                if (isWithSubject) {
                    highlightBlue(activityContext, stringBuilder, subject);
                }
                break;
            case Action.ACTION_FRIEND_REFERRAL:
                if (isWithSubject) {
                    actionText = String.format(activityContext.getString(R.string.action_text_used_referral_w_subject),
                            subject);
                } else {
                    actionText = activityContext.getString(R.string.action_text_used_referral_wo_subject);
                }
                stringBuilder.append(actionText);
                if (isWithSubject) {
                    highlightBlue(activityContext, stringBuilder, subject);
                }
                break;
            case Action.ACTION_REFER_FRIEND:
                // The referee comes from the metadata's referee key, which is read for any content
                // type.
                final String referred = getUserActionMetadata().getReferee().getFullName();
                // When the acting user is the current user, the template with the "you" subject is
                // used regardless of isWithSubject.
                if (isCurrentUser) {
                    actionText = String.format(activityContext.getString(R.string.action_text_referred_wsub_me),
                            subject,
                            referred);

                } else if (isWithSubject) {
                    actionText = String.format(activityContext.getString(R.string.action_text_referred_wsub),
                            subject,
                            referred);
                } else {
                    actionText = String.format(activityContext.getString(R.string.action_text_referred_wosub),
                            referred);
                }
                stringBuilder.append(actionText);
                if (isWithSubject) {
                    highlightBlue(activityContext, stringBuilder, subject);
                }
                highlightBlue(activityContext, stringBuilder, referred);
                break;
            // Unknown action types append nothing, leaving the builder empty.
            default:
                break;
        }
        return stringBuilder;
    }

    /**
     * Styles the first occurrence of the given text with a bold face loaded from the FSAlbert-Bold
     * font in assets and with the royal_blue colour. Example: in the text "Ann joined",
     * highlighting "Ann" gives start 0 and end 0 + 3 = 3, so both spans cover characters 0 to 2.
     * Later occurrences stay plain.
     */
    private static void highlightBlue(Context activityContext, SpannableStringBuilder stringBuilder, String stringToHighlight) {
        final int spannableStartIndex = stringBuilder.toString().indexOf(stringToHighlight);
        final int spannableEndIndex = spannableStartIndex + stringToHighlight.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either edge of the range from taking on
        // its style.
        stringBuilder.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(activityContext.getAssets(), "fonts/FSAlbert-Bold.otf")),
                spannableStartIndex, spannableEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(activityContext.getResources().getColor(R.color.royal_blue)),
                spannableStartIndex, spannableEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
