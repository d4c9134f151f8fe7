/*
 * Robolectric tests that drive the discount-rewards screens against the test server that App
 * controls: the category list reached from the home drawer, a category's rewards and its
 * sub-category picker, search, the detail screen, redemption through passcode and error dialogs,
 * and the redemption history. Before each test the server is reset and the ANI account is signed
 * in, so each test starts from the same fixture data. The small static helpers read views, open a
 * detail screen by id, find the dialog on show and open a fresh history screen. Several tests
 * finish by reading the history to check whether a redemption reached the server.
 */
package torteto.friesland.com.discountrewards;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.friesland.torteto.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import torteto.friesland.com.discountrewards.activity.DiscountRewardsActivity;
import torteto.friesland.com.discountrewards.activity.DiscountRewardsDetailActivity;
import torteto.friesland.com.discountrewards.activity.DiscountRewardsHistoryActivity;
import torteto.friesland.com.discountrewards.activity.DiscountRewardsSearchActivity;
import torteto.friesland.com.discountrewards.activity.PasscodeActivity;
import torteto.friesland.com.discountrewards.dialog.PasscodeErrorDialog;
import torteto.friesland.com.discountrewards.dialog.PasscodeInputDialog;
import torteto.friesland.com.discountrewards.dialog.PasscodeInputWrongDialog;
import torteto.friesland.com.discountrewards.dialog.PasscodeLevelRequiredDialog;
import torteto.friesland.com.home.HomeBaseActivity;
import torteto.friesland.com.home.HomeJobsTest;
import torteto.friesland.com.support.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardsJobsTest {

    /**
     * Reset runs before the sign-in, so the session is made against fresh server state; history
     * counts such as zero in belowTheRewardsLevelNothingIsSent depend on redemptions from earlier
     * tests having been cleared.
     */
    @Before
    public void signIn() throws Exception {
        App.server().reset();
        App.signIn(HomeJobsTest.ANI);
    }

    private static String text(Activity activity, int id) {
        // The cast throws ClassCastException if the id names a view that is not a TextView, and
        // the call throws NullPointerException if the id is not in the activity's layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    private static Activity detail(int pk) throws Exception {
        // The reward id is put as an int extra, so the detail screen must read it as an int;
        // App.start returns the started activity for the caller to inspect.
        return App.start(new Intent(RuntimeEnvironment.getApplication(), DiscountRewardsDetailActivity.class)
                .putExtra(DiscountRewardsDetailActivity.INTENT_DISCOUNT_REWARDS_ID, pk));
    }

    private static DialogFragment dialog(Activity activity) {
        DialogFragment shown = null;
        // The loop keeps the last DialogFragment in the manager's list rather than the first, so
        // when several are present the later one is returned; it returns null when none is found,
        // and any instanceof check on that null fails.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                shown = (DialogFragment) fragment;
            }
        }
        return shown;
    }

    @Test
    public void categoriesAndTheMembersSummaryFromTheDrawer() throws Exception {
        HomeBaseActivity home = HomeJobsTest.home(null);
        ((NavigationView) home.findViewById(R.id.home_NavigationView)).getMenu().performIdentifierAction(R.id.drawer_menu_discount_rewards, 0);
        App.idle();
        RecyclerView categories = list(home, R.id.recycler_categories);
        // Six categories come from the server fixture; position 0 must be bound, so
        // findViewHolderForAdapterPosition does not return null on the next line.
        assertEquals(6, categories.getAdapter().getItemCount());
        assertEquals("Makanan & Minuman", ((TextView) categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_title)).getText().toString());
        String summary = text(home, R.id.text_caps);
        // The summary itself is the assertion message, so a failure prints the full text that was
        // shown.
        assertTrue(summary, summary.contains("Perunggu") && summary.contains("300 poin lagi untuk naik level"));

        App.click(categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_root));
        // getNextStartedActivity removes the intent from the shadow's queue, so later reads in
        // this test would not see it again.
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals(DiscountRewardsActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("food", category.getStringExtra(DiscountRewardsActivity.INTENT_CATEGORY_ID));
    }

    @Test
    public void aCategorysRewardsNarrowToASubCategory() throws Exception {
        // Two sub-categories are passed in, yet the picker is expected to list three rows, so it
        // shows one row beyond those passed; tapping position 2 gives the title "Restoran", the
        // second one passed, and the rewards narrow from 2 to 1.
        Activity food = App.start(new Intent(RuntimeEnvironment.getApplication(), DiscountRewardsActivity.class)
                .putExtra(DiscountRewardsActivity.INTENT_CATEGORY_ID, "food")
                .putExtra(DiscountRewardsActivity.INTENT_CATEGORY_TITLE, "Makanan & Minuman")
                .putExtra(DiscountRewardsActivity.INTENT_ARRAY_SUB_CATEGORIES, new torteto.friesland.com.model.dicountrewards.SubCategory[]{
                        new torteto.friesland.com.model.dicountrewards.SubCategory(new JSONObject().put("id", "11").put("name", "Kafe")),
                        new torteto.friesland.com.model.dicountrewards.SubCategory(new JSONObject().put("id", "12").put("name", "Restoran"))}));
        assertEquals("Makanan & Minuman", text(food, R.id.text_title));
        assertEquals(2, list(food, R.id.recycler_rewards).getAdapter().getItemCount());

        App.click(food.findViewById(R.id.btn_subcategory));
        // The picker is started for a result, and Robolectric does not launch it, so the test
        // starts it from the recorded intent.
        Intent pick = shadowOf(food).getNextStartedActivityForResult().intent;
        Activity picker = App.start(pick);
        RecyclerView subCategories = list(picker, R.id.recycler_sub_category);
        assertEquals(3, subCategories.getAdapter().getItemCount());
        App.click(subCategories.findViewHolderForAdapterPosition(2).itemView);
        App.click(picker.findViewById(R.id.btn_choose));
        // The picker's result intent is handed back to the category screen by hand with the
        // original request intent, which is how onActivityResult is reached under Robolectric.
        shadowOf(food).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        App.idle();
        assertEquals("Restoran", text(food, R.id.text_title));
        assertEquals(1, list(food, R.id.recycler_rewards).getAdapter().getItemCount());
    }

    @Test
    public void aCategoryLeftBeforeItsRewardsArriveLoadsThemOnReturn() throws Exception {
        // The activity is only created and started, never resumed, and it is stopped before
        // App.idle, so any rewards answer comes while it is stopped; after restart, start and
        // resume it must still show the two rewards.
        ActivityController<DiscountRewardsActivity> food = Robolectric.buildActivity(DiscountRewardsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscountRewardsActivity.class)
                        .putExtra(DiscountRewardsActivity.INTENT_CATEGORY_ID, "food")).create().start();
        food.stop();
        App.idle();
        food.restart().start().resume();
        App.idle();
        assertEquals(2, list(food.get(), R.id.recycler_rewards).getAdapter().getItemCount());
    }

    @Test
    public void searchFindsRewardsAndSaysWhenThereAreNone() throws Exception {
        Intent kopi = new Intent(RuntimeEnvironment.getApplication(), DiscountRewardsSearchActivity.class)
                .putExtra(DiscountRewardsSearchActivity.INTENT_SEARCH_QUERY, "kopi");
        // A first search screen for the same query is set up and destroyed before App.idle; the
        // fresh instance started afterwards must still show exactly one result.
        Robolectric.buildActivity(DiscountRewardsSearchActivity.class, kopi).setup().pause().stop().destroy();
        App.idle();
        Activity search = App.start(kopi);
        assertEquals(1, list(search, R.id.recycler_rewards).getAdapter().getItemCount());

        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.setText("anak");
        // Only the ACTION_DOWN event of Enter is sent, so the search must run on key down; the
        // key-up half never arrives.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        App.idle();
        RecyclerView rewards = list(search, R.id.recycler_rewards);
        RecyclerView.ViewHolder row = rewards.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.text_get_now_active).getVisibility());
        // The holder from position 0, which shows text_get_now_active, is rebound to position 1;
        // the view must be set back to GONE on that bind rather than keep the visibility from its
        // earlier bind.
        rewards.getAdapter().bindViewHolder(row, 1);
        assertEquals("a row reused for a reward out of reach", View.GONE, row.itemView.findViewById(R.id.text_get_now_active).getVisibility());

        box.setText("sepeda");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        App.idle();
        // A search with no results shows a toast that quotes the query.
        assertEquals("Tidak ada hadiah untuk \"sepeda\".", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRewardsDetailIsShown() throws Exception {
        App.server().setDown(true);
        // With the server down the detail request fails; the progress bar must be hidden, not left
        // spinning, and the service-unavailable toast shown.
        Activity failed = detail(1);
        assertEquals(View.GONE, failed.findViewById(R.id.progress_bar).getVisibility());
        assertEquals("Layanan sedang tidak tersedia.", ShadowToast.getTextOfLatestToast());
        // The server is brought back up before the next detail(1), so the second screen gets a
        // real answer.
        App.server().setDown(false);

        Activity reward = detail(1);
        assertEquals("Diskon 20% Kopi Susu", text(reward, R.id.text_title));
        assertEquals("Perunggu", text(reward, R.id.text_level));
        seeTheOtherAddressesThenClose(reward, "Jl. Merdeka No. 1, Medan", "Jl. Sudirman No. 1, Jakarta");
    }

    /** "See other addresses" lists the locations after the first; "close" hides them and keeps the first. */
    private static void seeTheOtherAddressesThenClose(Activity screen, String first, String second) throws Exception {
        assertEquals(first, text(screen, R.id.text_address));
        // The extra addresses live in container_address, which starts GONE; after the link is
        // tapped it must hold exactly one child showing the second address, and closing hides it
        // again while the first address stays visible.
        android.view.ViewGroup others = (android.view.ViewGroup) screen.findViewById(R.id.container_address);
        assertEquals(View.GONE, others.getVisibility());
        App.click(screen.findViewById(R.id.text_address_other_link));
        assertEquals(View.VISIBLE, others.getVisibility());
        assertEquals(1, others.getChildCount());
        assertEquals(second, App.text(others.getChildAt(0), R.id.text_address));
        App.click(screen.findViewById(R.id.text_address_other_link_close));
        assertEquals(View.GONE, others.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.text_address).getVisibility());
    }

    @Test
    public void belowTheRewardsLevelNothingIsSent() throws Exception {
        // Reward 3 needs a higher level than the signed-in member has; tapping redeem shows the
        // level-required dialog, and the empty history shows that no redemption was sent.
        Activity reward = detail(3);
        App.click(reward.findViewById(R.id.btn_redeem));
        assertTrue(dialog(reward) instanceof PasscodeLevelRequiredDialog);
        assertEquals(0, history().getAdapter().getItemCount());
    }

    @Test
    public void aPasscodeRewardRetriesAWrongPasscodeThenProvesTheRedemption() throws Exception {
        Activity reward = detail(2);
        App.click(reward.findViewById(R.id.btn_redeem));
        // The first dialog is the passcode prompt; the wrong code "1111" must bring up
        // PasscodeInputWrongDialog, and the right code "2468" entered there must start
        // PasscodeActivity.
        DialogFragment prompt = dialog(reward);
        assertTrue(prompt instanceof PasscodeInputDialog);
        ((EditText) prompt.getView().findViewById(R.id.et_code)).setText("1111");
        App.click(prompt.getView().findViewById(R.id.btn_code_ok));

        DialogFragment retry = dialog(reward);
        assertTrue(retry instanceof PasscodeInputWrongDialog);
        ((EditText) retry.getView().findViewById(R.id.et_code)).setText("2468");
        App.click(retry.getView().findViewById(R.id.btn_code_ok));

        Intent proof = shadowOf(reward).getNextStartedActivity();
        assertEquals(PasscodeActivity.class.getName(), proof.getComponent().getClassName());
        String code = proof.getStringExtra(PasscodeActivity.INTENT_PASSCODE_CODE);
        // The redemption code travels as a string extra that begins with "RDM-".
        assertTrue(code, code.startsWith("RDM-"));
        App.server().setDown(true);
        // The proof screen is started once with the server down only to check that its progress
        // bar is hidden; a second start with the server up shows the code.
        assertEquals(View.GONE, App.start(proof).findViewById(R.id.progress_bar).getVisibility());
        App.server().setDown(false);
        Activity shown = App.start(proof);
        // Spaces are stripped before comparing, so the screen may split the code into groups while
        // keeping the same characters.
        assertEquals(code, text(shown, R.id.text_passcode).replace(" ", ""));
        seeTheOtherAddressesThenClose(shown, "Jl. Merdeka No. 2, Medan", "Jl. Sudirman No. 2, Jakarta");
        // One history row proves the wrong passcode attempt was not recorded as a redemption.
        assertEquals(1, history().getAdapter().getItemCount());
    }

    @Test
    public void aServerErrorShowsItsMessage() throws Exception {
        // Reward 7 makes the server answer with an error; the error dialog must show the server's
        // own message text.
        Activity reward = detail(7);
        App.click(reward.findViewById(R.id.btn_redeem));
        DialogFragment error = dialog(reward);
        assertTrue(error instanceof PasscodeErrorDialog);
        assertEquals("Promo ini sudah berakhir.", ((TextView) error.getView().findViewById(R.id.text_error)).getText().toString());
    }

    @Test
    public void theHistoryListsEachRedemption() throws Exception {
        // Rewards 5 and 6 each redeem on a single tap with no dialog step, and each must add one
        // history row, giving 2.
        App.click(detail(5).findViewById(R.id.btn_redeem));
        App.click(detail(6).findViewById(R.id.btn_redeem));
        RecyclerView history = history();
        assertEquals(2, history.getAdapter().getItemCount());
        // Only row 0's name is checked, so the assertion also fixes which of the two redemptions
        // the history lists first.
        assertEquals("Voucher Belanja Daring", ((TextView) history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_name)).getText().toString());
    }

    private static RecyclerView history() throws Exception {
        // Each call starts a new history activity, so the count reflects the server state at that
        // moment, not a cached list.
        return list(App.start(new Intent(RuntimeEnvironment.getApplication(), DiscountRewardsHistoryActivity.class)), R.id.recycler);
    }
}
