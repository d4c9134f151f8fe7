/*
 * Tests of the challenge screens (quiz, survey, QR scan, photo contest and rate-and-share), each
 * run by a member signed in against a freshly reset fake backend. A screen is started from an
 * intent whose extra carries the challenge id or its JSON. It is then driven through its views
 * with the App helpers and judged mostly by the reward lines of the completion popup.
 * completionPopup reads those lines from the popup's achievement list. Pages of the
 * ViewPager-based screens are reached through currentPage, which asks the pager's adapter for the
 * fragment at the current index.
 */
package torteto.friesland.com.action;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.friesland.torteto.R;
import com.google.firebase.messaging.RemoteMessage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import torteto.friesland.com.action.photocontest.PhotoContestActivity;
import torteto.friesland.com.action.qr.QrScannerActivity;
import torteto.friesland.com.action.quiz.QuizActivity;
import torteto.friesland.com.action.rateshare.RateShareSocialActivity;
import torteto.friesland.com.action.rateshare.RateShareWebViewActivity;
import torteto.friesland.com.action.survey.SurveyActivity;
import torteto.friesland.com.home.HomeJobsTest;
import torteto.friesland.com.pushnotif.TortetoFirebaseService;
import torteto.friesland.com.support.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActionJobsTest {

    @Before
    public void signIn() throws Exception {
        // The reset comes before sign-in so the member's session is created on the fresh backend
        // state.
        App.server().reset();
        App.signIn(HomeJobsTest.ANI);
    }

    private static Activity start(Class<? extends Activity> screen, String key, String value) throws Exception {
        // Builds an intent for the given screen with one string extra and starts it through
        // App.start.
        return App.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value));
    }

    private static View currentPage(ViewPager pager) {
        // For a fragment-backed adapter, instantiateItem returns the fragment already attached at
        // that position, so its view is the page currently shown.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** The completion popup's achievements, as its list shows them. */
    private static String completionPopup() {
        // Reads the most recently created dialog, so it must be called right after the action that
        // shows the completion popup.
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView achievements = (RecyclerView) popup.findViewById(R.id.goalCompleted_RV_achievements);
        StringBuilder texts = new StringBuilder();
        // Rows are created and bound straight from the adapter rather than taken from laid-out
        // children, so every item is read even if the list has not laid out all its rows.
        for (int i = 0; i < achievements.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = achievements.getAdapter().createViewHolder(achievements, achievements.getAdapter().getItemViewType(i));
            achievements.getAdapter().bindViewHolder(row, i);
            // Each text ends with a newline, so callers check with contains rather than comparing
            // the whole string.
            texts.append(((TextView) row.itemView.findViewById(R.id.popupAchv_TV_content)).getText()).append('\n');
        }
        return texts.toString();
    }

    /**
     * Starts quiz challenge 8 and taps Start. For each entry in answers, it taps the option at
     * that adapter position on the current question and presses next. The end page must then name
     * the quiz, and one more next shows the score popup, whose score text is returned. For
     * example, takeQuiz(1, 0) picks the second option on question one and the first on question
     * two.
     */
    private static String takeQuiz(int... answers) throws Exception {
        Activity quiz = start(QuizActivity.class, QuizActivity.EXTRA_QUIZ_CHALLENGE_ID, "8");
        ViewPager pager = (ViewPager) quiz.findViewById(R.id.quiz_ViewPager);
        App.click(quiz.findViewById(R.id.quiz_Button_Start));
        for (int answer : answers) {
            RecyclerView options = (RecyclerView) currentPage(pager).findViewById(R.id.question_RV_options);
            // findViewHolderForAdapterPosition only finds rows that are laid out, so each option
            // list must show the chosen position.
            App.click(options.findViewHolderForAdapterPosition(answer).itemView);
            App.click(quiz.findViewById(R.id.quiz_Button_next));
        }
        assertEquals("the end page names the quiz", "Tidur Anak", App.text(currentPage(pager), R.id.quiz_name));
        App.click(quiz.findViewById(R.id.quiz_Button_next));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.achvPopup_TV_score)).getText().toString();
    }

    @Test
    public void aQuizScoresItsAnswersAndItsCompletionShowsTheRewards() throws Exception {
        // Answers (1, 0) score 100 here, while (0, 0) scores 50 in the next test; only the first
        // answer differs.
        assertEquals("100", takeQuiz(1, 0));
        String rewards = completionPopup();
        assertTrue(rewards, rewards.contains("300 poin"));
        assertTrue(rewards, rewards.contains("Si Pintar"));
        assertTrue(rewards, rewards.contains("Perak"));
    }

    @Test
    public void wrongAnswersScoreLower() throws Exception {
        // Changing just the first answer from 1 to 0 drops the score from 100 to 50.
        assertEquals("50", takeQuiz(0, 0));
    }

    @Test
    public void aSurveyFollowsItsDecisionsAndPostsTheAnswers() throws Exception {
        // Survey challenge 3 opens on a dropdown page; the option picked there decides which page
        // follows.
        Activity survey = start(SurveyActivity.class, SurveyActivity.EXTRA_SURVEY_CHALLENGE_ID, "3");
        ViewPager pager = (ViewPager) survey.findViewById(R.id.survey_ViewPager);
        App.click(survey.findViewById(R.id.survey_Button_start));
        assertEquals("a dropdown page shows no answer field", View.GONE, currentPage(pager).findViewById(R.id.surveyForm_EditText).getVisibility());
        ((Spinner) currentPage(pager).findViewById(R.id.surveyForm_Spinner)).setSelection(2);
        // Lets the spinner's pending selection handling run before next is pressed, so the chosen
        // option is recorded.
        App.idle();
        App.click(currentPage(pager).findViewById(R.id.survey_Button_next));
        // Option 2 on the first page leads to the "Si Kecil" page, whose answer is typed as a
        // number instead of chosen.
        assertEquals("Si Kecil", ((TextView) currentPage(pager).findViewById(R.id.surveyForm_TV_inquiry)).getText().toString());
        assertEquals("a number page shows no spinner", View.GONE, currentPage(pager).findViewById(R.id.surveyForm_Spinner).getVisibility());
        ((EditText) currentPage(pager).findViewById(R.id.surveyForm_EditText)).setText("14");
        App.click(currentPage(pager).findViewById(R.id.survey_Button_next));
        ((EditText) currentPage(pager).findViewById(R.id.surveyForm_EditText)).setText("Bubur ayam");
        // The third answer ends the survey, so the completion popup follows at once with its 200
        // points.
        App.click(currentPage(pager).findViewById(R.id.survey_Button_next));

        assertTrue(completionPopup().contains("200 poin"));
    }

    @Test
    public void anExpectingMothersSurveyTakesTheDueDateFromThePicker() throws Exception {
        // Touch mode is switched on before the survey screen is created, as it is on a device
        // driven by taps.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        SurveyActivity survey = (SurveyActivity) start(SurveyActivity.class, SurveyActivity.EXTRA_SURVEY_CHALLENGE_ID, "3");
        ViewPager pager = (ViewPager) survey.findViewById(R.id.survey_ViewPager);
        App.click(survey.findViewById(R.id.survey_Button_start));
        ((Spinner) currentPage(pager).findViewById(R.id.surveyForm_Spinner)).setSelection(1);
        App.idle();
        // With option 1 chosen instead of 2, next leads to the "Kehamilan" page rather than "Si
        // Kecil", and again no spinner is shown.
        App.click(currentPage(pager).findViewById(R.id.survey_Button_next));
        assertEquals("Kehamilan", App.text(currentPage(pager), R.id.surveyForm_TV_inquiry));
        assertEquals(View.GONE, currentPage(pager).findViewById(R.id.surveyForm_Spinner).getVisibility());

        App.click(currentPage(pager).findViewById(R.id.surveyForm_EditText));
        // The tap on the answer field opens a date picker; pickDay chooses day 8 in it and returns
        // the text the field is expected to show.
        String picked = App.pickDay(survey, 8);
        assertEquals(picked, App.text(currentPage(pager), R.id.surveyForm_EditText));
        // The picked text must also be stored in the screen's answers under the key "n2.hpl", not
        // just shown in the field.
        assertEquals(picked, survey.getAnswerStorage().get("n2.hpl"));
        App.click(currentPage(pager).findViewById(R.id.survey_Button_next));
        assertTrue(completionPopup().contains("200 poin"));
    }

    @Test
    public void theExpectedQrCodeCompletesTheChallengeAndAnotherAsksToRetry() throws Exception {
        // Camera permission is granted before the scanner starts, so no permission request stands
        // in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The expected QR record arrives as JSON, with mQrString as the text a scan must match;
        // the action id comes as a separate extra.
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), QrScannerActivity.class)
                .putExtra("frisomoments.extra_qr_code_json", "{\"mId\":41,\"mName\":\"QR Toko\",\"mQrString\":\"TORTETO-QR-41\"}")
                .putExtra("frisomoments.qr_code_action_id", "405652406222");
        QrScannerActivity scanner = (QrScannerActivity) App.start(scan);

        // handleResult is fed a decoded Result directly instead of a camera frame; a text other
        // than TORTETO-QR-41 yields the wrong-code message.
        scanner.handleResult(new Result("SOMETHING-ELSE", null, null, BarcodeFormat.QR_CODE));
        assertEquals(scanner.getString(R.string.qr_scanner_wrong_qr_code), ((TextView) scanner.findViewById(R.id.resultMessage)).getText().toString());
        App.click(scanner.findViewById(R.id.qrScanner_Button_result));
        // After a wrong code, the result button hides the result container again, so the same
        // scanner can take another scan.
        assertEquals(View.INVISIBLE, scanner.findViewById(R.id.qrScanner_resultContainer).getVisibility());

        // The text matching mQrString gives the success message, and its button then brings the
        // completion popup with 250 points.
        scanner.handleResult(new Result("TORTETO-QR-41", null, null, BarcodeFormat.QR_CODE));
        assertEquals(scanner.getString(R.string.qr_scanner_success), ((TextView) scanner.findViewById(R.id.resultMessage)).getText().toString());
        App.click(scanner.findViewById(R.id.qrScanner_Button_result));
        assertTrue(completionPopup().contains("250 poin"));
    }

    @Test
    public void aContestPhotoIsSubmittedThenApprovedIntoTheGallery() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity contest = start(PhotoContestActivity.class, PhotoContestActivity.EXTRA_PHOTO_CONTEST_JSON_OBJECT,
                "{\"mId\":51,\"mHashtag\":\"#MomenBersama\",\"mName\":\"Momen Bersama\"}");
        // The permission callback is delivered by hand with request code 124 and empty arrays,
        // since no real permission dialog runs here.
        contest.onRequestPermissionsResult(124, new String[0], new int[0]);
        // choosePhoto hands the content URI to the screen as the picked image.
        App.choosePhoto(contest, "content://media/external/images/1");
        ((EditText) contest.findViewById(R.id.photoContest_ET_caption)).setText("Main bersama");
        App.click(contest.findViewById(R.id.photoContest_Button_post));
        // The "submitted" dialog is recognised by its back button.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.photoSubmitted_Button_back));

        // The new photo waits in the backend's pending list until approvePhoto moves it to the
        // approved list.
        long photo = App.server().pendingPhotoIds().get(0);
        App.server().approvePhoto(photo);
        assertTrue(App.server().approvedPhotoIds().contains(photo));
        // Approval queues a push in the backend outbox; its first entry is taken as the message
        // the device receives.
        Map<String, String> push = App.server().outbox().get(0);
        assertEquals("photoContest", push.get("type"));
        Map<String, String> data = new java.util.HashMap<>(push);
        // "body" is taken out of the copied map so it travels as its own RemoteMessage argument
        // and the rest as message data.
        String body = data.remove("body");
        // The service handles the push as if it had arrived, and must re-broadcast the push's
        // achievementFeedId as a Long extra.
        Robolectric.setupService(TortetoFirebaseService.class).onMessageReceived(new RemoteMessage(data, body));
        Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Long.valueOf(push.get("achievementFeedId")),
                (Long) delivered.getSerializableExtra(TortetoFirebaseService.EXTRA_NOTIFICATION_ACHIEVEMENT_FEED_ID));
    }

    @Test
    public void aRatedLinkSharedToFacebookCompletesOnce() throws Exception {
        RateShareWebViewActivity web = (RateShareWebViewActivity) start(RateShareWebViewActivity.class,
                RateShareWebViewActivity.EXTRA_RATESHARE_CHALLENGE_ID, "6");
        View rating = web.findViewById(R.id.rateShare_LL_ratingContainer);
        // The rating block stays hidden until the page reports it has finished loading.
        assertEquals("no rating before the page has loaded", View.GONE, rating.getVisibility());
        android.webkit.WebView page = (android.webkit.WebView) web.findViewById(R.id.rateShare_WebView);
        // The page-finished callback is invoked by hand with the last loaded URL, since the
        // WebView here loads no real page.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        App.idle();
        assertEquals(View.VISIBLE, rating.getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.rateShare_TV_previousPage).getVisibility());
        View stars = web.findViewById(R.id.rateShare_RatingBar);
        // A down-and-up touch at 70% of the bar's width is asserted below to come out as 4 stars
        // in the share intent.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 1, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 1, 0));
        App.click(web.findViewById(R.id.rateShare_B_toShareLink));
        Intent social = shadowOf(web).getNextStartedActivity();
        assertEquals(4, social.getIntExtra(RateShareSocialActivity.EXTRA_RATING, 0));

        Activity share = App.start(social);
        App.click(share.findViewById(R.id.rateShare_IV_toFacebook));
        // The Facebook share starts FacebookActivity for a result, and RESULT_OK is fed back as if
        // the share succeeded.
        Intent facebook = shadowOf(share).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        shadowOf(share).receiveResult(facebook, Activity.RESULT_OK, null);
        App.idle();
        // The first successful share completes the challenge, with 150 points in the popup.
        assertTrue(completionPopup().contains("150 poin"));

        // A second successful share, to Twitter, must not show another completion popup: the count
        // of such dialogs stays at one.
        App.click(share.findViewById(R.id.rateShare_IV_toTwitter));
        Intent tweet = shadowOf(share).getNextStartedActivityForResult().intent;
        shadowOf(share).receiveResult(tweet, Activity.RESULT_OK, null);
        App.idle();
        assertEquals(1, App.shownDialogsWith(R.id.goalCompleted_RV_achievements));
    }
}
