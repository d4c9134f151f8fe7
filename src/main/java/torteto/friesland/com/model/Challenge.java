/*
 * Extends Goal with completion state, the text a challenge shows and the screen that starts it.
 * Each constructor sets either a completion percentage or a completion date and leaves the other
 * at its default; a non-empty date marks the challenge completed. getCompletionDate and
 * getChallengeRewardSpannable format that state and the inherited point reward for display, and
 * getExpiresIn delegates to TimeAgo. The static startChallenge opens, from the application
 * context, the screen that matches a goal's action type.
 */
package torteto.friesland.com.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.friesland.torteto.R;

import torteto.friesland.com.action.photocontest.PhotoContestActivity;
import torteto.friesland.com.action.qr.QrScannerActivity;
import torteto.friesland.com.action.quiz.QuizActivity;
import torteto.friesland.com.action.rateshare.RateShareWebViewActivity;
import torteto.friesland.com.action.survey.SurveyActivity;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.InitApplication;
import torteto.friesland.com.util.TimeAgo;

import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class Challenge extends Goal {

	public static final double DEFAULT_COMPLETION_PERCENTAGE = 0;
	public static final String COMPLETION_DATE = "completionDate";
	public static final String COMPLETION_PERCENTAGE = "completionPercentage";
	public static final String CHALLENGE = "challenge";

	/**
	 * Set only by the constructor taking a percentage. It stays 0 otherwise, including for
	 * completed challenges.
	 */
	private double mCompletionPercentage;
	/**
	 * An empty value means not completed. isChallengeCompleted and getCompletionDate both test
	 * emptiness, so the value must not be null.
	 */
	private String mCompletionDate;

	public Challenge() {
		super();
		mCompletionPercentage = DEFAULT_COMPLETION_PERCENTAGE;
		mCompletionDate = "";
	}

	/**
	 * Builds from an existing Goal through super(goal) and starts with no completion state.
	 */
	public Challenge(Goal goal) throws JSONException {
		super(goal);
		mCompletionPercentage = DEFAULT_COMPLETION_PERCENTAGE;
		mCompletionDate = "";
	}

	public Challenge(JSONObject challengeJson) throws JSONException {
		super(challengeJson);
		mCompletionPercentage = DEFAULT_COMPLETION_PERCENTAGE;
		mCompletionDate = "";
	}

	public Challenge(JSONObject challengeJson, double completionPercentage) throws JSONException {
		super(challengeJson);
		mCompletionPercentage = completionPercentage;
		mCompletionDate = "";
	}

	public Challenge(JSONObject challengeJson, String completionDate) throws JSONException {
		super(challengeJson);
		mCompletionPercentage = DEFAULT_COMPLETION_PERCENTAGE;
		mCompletionDate = completionDate;
	}

	/**
	 * Returns the localized "completed on" prefix followed by the date as day, full month name and
	 * year. Returns an empty string when the challenge is not completed.
	 */
	public String getCompletionDate(Activity activity) {
		String formattedDate = "";
		if (mCompletionDate.isEmpty()) {
			return "";
		} else {
			try {
				// The pattern expects a literal T and a numeric zone offset such as +0000 after
				// the seconds. Text that does not match raises ParseException and goes to the
				// catch.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
				dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
				Date date = dateFormat.parse(mCompletionDate);
				// Output uses the device's default locale for the month name. Since no time zone
				// is set on this formatter, it also uses the device's default zone.
				Format targetFormat = new SimpleDateFormat("dd MMMM yyyy");
				formattedDate = activity.getString(R.string.challenge_item_completed_on) + targetFormat.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
				// On a parse failure the raw stored string is shown after the prefix, so the row
				// is never left blank.
				formattedDate = activity.getString(R.string.challenge_item_completed_on) + mCompletionDate;
			}
		}
		return formattedDate;
	}

	public double getCompletionPercentage() {
		return mCompletionPercentage;
	}

	/**
	 * With 150 points and 20 coins the text is "150 " + global_points +
	 * feed_achievement_space_and_space + "20 " + global_coins, and each amount-plus-word segment
	 * is styled pink italic. With 0 points the result is empty, even when coins are positive.
	 */
	public SpannableStringBuilder getChallengeRewardSpannable(Activity activity) {
		String formattedPoints = NumberFormat.getNumberInstance(Config.LOCALE_FORMATTER).format(getPointReward().getCampaignPoint());
		String formattedCoins = NumberFormat.getNumberInstance(Config.LOCALE_FORMATTER).format(getPointReward().getCoins());
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

		if (getPointReward().getCampaignPoint() > 0) {
			String pointAndCoins = formattedPoints
					+ " " + activity.getString(R.string.global_points);
			if (getPointReward().getCoins() > 0) {
				pointAndCoins = pointAndCoins + activity.getString(R.string.feed_achievement_space_and_space)
						+ formattedCoins
						+ " " + activity.getString(R.string.global_coins);
			}
			stringBuilder.append(pointAndCoins);

			// The highlighted strings are rebuilt exactly as they were appended, because
			// highlightPink finds them by text search.
			highlightPink(activity,
					stringBuilder,
					formattedPoints + " " + activity.getString(R.string.global_points));
			if (getPointReward().getCoins() > 0) {
				highlightPink(activity,
						stringBuilder,
						formattedCoins + " " + activity.getString(R.string.global_coins));
			}
		}
		return stringBuilder;
	}

	/**
	 * Styles only the first occurrence of the text, in the italic font and pink colour. The text
	 * must be present in the builder for the span indices to be valid.
	 */
	private static void highlightPink(Context activityContext, SpannableStringBuilder stringBuilder, String stringToHighlight) {
		int spannableStartIndex = stringBuilder.toString().indexOf(stringToHighlight);
		int spannableEndIndex = spannableStartIndex + stringToHighlight.length();

		stringBuilder.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(activityContext.getAssets(),"fonts/FSAlbert-Italic.otf")), spannableStartIndex, spannableEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		stringBuilder.setSpan(new ForegroundColorSpan(activityContext.getResources().getColor(R.color.pink)), spannableStartIndex, spannableEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	public String getExpiresIn(Activity activity) {
		return TimeAgo.getRelativeExpirationTime(activity, getExpiredAt());
	}

	/**
	 * Completion depends only on the date, never on mCompletionPercentage.
	 */
	public boolean isChallengeCompleted() {
		return !mCompletionDate.isEmpty();
	}

	/**
	 * Opens the activity for the goal's action type. Types without a case start nothing: join
	 * campaign, purchase, picture liked, in-app content, both referral types, and unknown ids,
	 * which become "null".
	 */
	public static void startChallenge(Goal goal) {
		// The application context is not an Activity, so each intent needs FLAG_ACTIVITY_NEW_TASK
		// for startActivity to be allowed.
		Context context = InitApplication.getGlobalContext();
		String actionId;
		Action action = goal.getAction();
		Intent actionIntent;

		actionId = String.valueOf(action.getActionIds().get(action.getId()));
		switch (actionId) {
			case Action.ACTION_QUIZ:
				// Start Action Quiz activity
				actionIntent = new Intent(context, QuizActivity.class);
				// The quiz, rate-share and survey screens receive the goal id as a string.
				actionIntent.putExtra(QuizActivity.EXTRA_QUIZ_CHALLENGE_ID, String.valueOf(goal.getId()));
				actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(actionIntent);
				break;
			case Action.ACTION_RATE_SHARE_LINK:
				// Start Action Rate Share Link activity
				actionIntent = new Intent(context, RateShareWebViewActivity.class);
				actionIntent.putExtra(RateShareWebViewActivity.EXTRA_RATESHARE_CHALLENGE_ID, String.valueOf(goal.getId()));
				actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(actionIntent);
				break;
			case Action.ACTION_QR_CODE:
				// Start Action QR Code activity
				actionIntent = new Intent(context, QrScannerActivity.class);
				// The QR and photo contest screens instead get their content serialized to JSON
				// from the goal metadata. The QR screen also gets the action id rather than the
				// goal id.
				actionIntent.putExtra(QrScannerActivity.QR_CODE_JSON_OBJECT, goal.getGoalMetadata().getContentQrCode().toJson());
				actionIntent.putExtra(QrScannerActivity.ACTION_ID, String.valueOf(goal.getAction().getId()));
				actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(actionIntent);
				break;
			case Action.ACTION_SURVEY:
				// Start Action Survey activity
				actionIntent = new Intent(context, SurveyActivity.class);
				actionIntent.putExtra(SurveyActivity.EXTRA_SURVEY_CHALLENGE_ID, String.valueOf(goal.getId()));
				actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(actionIntent);
				break;
			case Action.ACTION_PHOTO_CONTEST:
				// Start Action Photo Contest activity
				actionIntent = new Intent(context, PhotoContestActivity.class);
				actionIntent.putExtra(PhotoContestActivity.EXTRA_PHOTO_CONTEST_JSON_OBJECT, goal.getGoalMetadata().getContentPhotoContest().toJson());
				actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(actionIntent);
				break;
		}
	}

}
