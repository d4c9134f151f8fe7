/*
 * Robolectric tests for the home screen's articles and galleries tabs against a test server that
 * App resets before each test. Articles are opened by section and read, and sharing one is checked
 * to grant the goal-completed reward only once. Galleries are checked for contest summaries,
 * paging of approved photos while the first page is slow or a later page fails, and liking a photo
 * once per member. The static helpers page and openArticle switch pager pages and follow an
 * article tap to its detail screen.
 */
package torteto.friesland.com.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.facebook.FacebookActivity;
import com.friesland.torteto.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import torteto.friesland.com.gallery.GalleryDetailActivity;
import torteto.friesland.com.gallery.UserPhoto;
import torteto.friesland.com.home.article.InAppContentDetailActivity;
import torteto.friesland.com.support.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleGalleryJobsTest {

    @Before
    public void resetBackend() throws Exception {
        App.server().reset();
    }

    /**
     * ViewPager keeps neighbouring pages as children in no fixed order, so the child index does
     * not match the page index; the first child whose list has a non-empty adapter is returned, or
     * null if none has items yet.
     */
    static RecyclerView page(ViewPager pager, int index, int listId) throws Exception {
        pager.setCurrentItem(index);
        App.idle();
        RecyclerView found = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = (RecyclerView) pager.getChildAt(i).findViewById(listId);
            // The found == null check keeps the first match, so a later child that also has items
            // does not replace it.
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && found == null) {
                found = list;
            }
        }
        return found;
    }

    static Activity openArticle(HomeBaseActivity home) throws Exception {
        ((ViewPager) home.findViewById(R.id.home_ViewPager_vp)).setCurrentItem(HomeBaseActivity.TAB_INDEX_ARTICLES);
        App.idle();
        TabLayout sections = (TabLayout) home.findViewById(R.id.article_TabLayout);
        assertEquals(2, sections.getTabCount());
        assertEquals("Kehamilan", sections.getTabAt(0).getText().toString());
        assertEquals("Tumbuh Kembang", sections.getTabAt(1).getText().toString());
        RecyclerView articles = page((ViewPager) home.findViewById(R.id.article_ViewPager), 0, R.id.articleSection_RV_articles);
        // The first section is expected to hold two articles; tapping row 0 must start
        // InAppContentDetailActivity, which is then started and returned.
        assertEquals(2, articles.getAdapter().getItemCount());
        articles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent read = shadowOf(home).getNextStartedActivity();
        assertEquals(InAppContentDetailActivity.class.getName(), read.getComponent().getClassName());
        return App.start(read);
    }

    @Test
    public void articlesAreBrowsedBySectionAndRead() throws Exception {
        Activity article = openArticle(HomeJobsTest.home(null));
        assertEquals("Manfaat ASI bagi Si Kecil", ((TextView) article.findViewById(R.id.article_TV_title)).getText().toString());
    }

    @Test
    public void sharingAnArticleIsRewardedOnce() throws Exception {
        // Sharing is only rewarded for a signed-in member, so this test signs in, unlike
        // articlesAreBrowsedBySectionAndRead.
        App.signIn(HomeJobsTest.ANI);
        Activity article = openArticle(HomeJobsTest.home(null));

        article.findViewById(R.id.article_IV_shareFacebook).performClick();
        Intent facebook = shadowOf(article).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        // The share result is delivered by hand; after App.idle the latest dialog must be the
        // goal-completed one naming Facebook in either case.
        shadowOf(article).receiveResult(facebook, Activity.RESULT_OK, null);
        App.idle();
        Dialog reward = ShadowDialog.getLatestDialog();
        String text = ((TextView) reward.findViewById(R.id.goalCompleted_TV_actionText)).getText().toString();
        assertTrue(text, text.contains("Facebook") || text.contains("facebook"));

        article.findViewById(R.id.article_IV_shareTwitter).performClick();
        // The second share button starts a plain ACTION_SEND intent; assertNull checks that one
        // tap started only one activity.
        Intent tweet = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, tweet.getAction());
        assertNull("the composer opens once", shadowOf(article).getNextStartedActivity());
        shadowOf(article).receiveResult(tweet, Activity.RESULT_OK, null);
        App.idle();
        // After the second share's result, exactly one goal-completed dialog exists over the whole
        // test, so the second share gave no new reward.
        assertEquals("no second reward", 1, App.shownDialogsWith(R.id.goalCompleted_TV_actionText));
    }

    @Test
    public void galleriesShowContestsAndAllApprovedPhotosPageByPage() throws Exception {
        App.signIn(HomeJobsTest.ANI);
        HomeBaseActivity home = HomeJobsTest.home(null);
        ((ViewPager) home.findViewById(R.id.home_ViewPager_vp)).setCurrentItem(HomeBaseActivity.TAB_INDEX_GALLERIES);
        App.idle();
        RecyclerView galleries = (RecyclerView) home.findViewById(R.id.photoGallery_RV_galleries);
        assertEquals(1, galleries.getAdapter().getItemCount());
        RecyclerView.ViewHolder contest = galleries.findViewHolderForAdapterPosition(0);
        // The single contest row shows the total photo count, 20, and three featured photos.
        assertEquals("Lihat semua 20 foto", ((TextView) contest.itemView.findViewById(R.id.gallery_TV_viewAll)).getText().toString());
        assertEquals(3, ((RecyclerView) contest.itemView.findViewById(R.id.gallery_RV_featuredUserPhoto)).getAdapter().getItemCount());

        contest.itemView.findViewById(R.id.gallery_RL_cover).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(GalleryDetailActivity.class.getName(), detail.getComponent().getClassName());
        GalleryDetailActivity gallery;
        synchronized (App.server()) { // the first page waits until the block ends, as on a slow network
            gallery = (GalleryDetailActivity) Robolectric.buildActivity(GalleryDetailActivity.class, detail).setup().get();
            ((OnLoadMoreListener) App.field(gallery.findViewById(R.id.galleryDetail_RV_others), "mOnLoadMoreListener")).onLoadMore();
        }
        App.idle();
        assertEquals("#MomenBersama", gallery.getPhotoContestHashtag());
        IRecyclerView photos = (IRecyclerView) gallery.findViewById(R.id.galleryDetail_RV_others);
        List<UserPhoto> shown = App.field(photos.getIAdapter(), "mUserPhotos");
        // 18 is the first page alone; the early load-more must neither duplicate it nor append a
        // second page.
        assertEquals("the first page once, though a load-more came before it", 18, shown.size());
        // With the server down the next page fails; bringing it back and scrolling up and down
        // again retries it, giving 18 + 2 = 20, and a further scroll adds nothing since all 20 are
        // loaded.
        App.server().setDown(true);
        HomeJobsTest.scrollToEnd(photos);
        App.server().setDown(false);
        HomeJobsTest.scrollBackToEnd(photos);
        assertEquals("the next page after one that failed", 20, shown.size());
        HomeJobsTest.scrollToEnd(photos);
        assertEquals(20, shown.size());
    }

    @Test
    public void aPhotoIsViewedAndLikedOncePerUser() throws Exception {
        App.signIn(HomeJobsTest.ANI);
        long contestId = 51;
        // The extras are put under literal keys, and the contest id is a long, so it must be read
        // as a long.
        Intent detail = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GalleryDetailActivity.class)
                .putExtra("frisomoments.extra_contest_id", contestId)
                .putExtra("frisomoments.extra_contest_name", "Momen Bersama")
                .putExtra("frisomoments.extra_contest_hashtag", "#MomenBersama");
        App.server().setDown(true);
        // With the server down the first-load progress bar must end INVISIBLE; the next start,
        // with the server up, gets the photos.
        assertEquals(View.INVISIBLE, App.start(detail).findViewById(R.id.galleryDetail_first_ProgressBar).getVisibility());
        App.server().setDown(false);
        GalleryDetailActivity gallery = (GalleryDetailActivity) App.start(detail);
        IRecyclerView photos = (IRecyclerView) gallery.findViewById(R.id.galleryDetail_RV_others);
        photos.findViewHolderForAdapterPosition(2).itemView.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        TextView likes = (TextView) popup.findViewById(R.id.pictureSection_TV_likes);
        // The tapped photo starts at two likes; one heart tap must show 3 and queue exactly one
        // push in the outbox.
        assertEquals("2", likes.getText().toString());
        popup.findViewById(R.id.pictureSection_IV_heart).performClick();
        App.idle();
        assertEquals("3", likes.getText().toString());
        assertEquals(1, App.server().outbox().size());

        // A direct like of the first approved photo with ANI's session token must return code 409,
        // a conflict, so the server refuses a repeated like from the same member.
        JSONObject again = App.post("photo/like", new JSONObject().put("actionId", "4462176711941")
                .put("photoId", String.valueOf(App.server().approvedPhotoIds().get(0))), App.session(HomeJobsTest.ANI).getString("sessionToken"));
        assertEquals(409, again.getInt("code"));
    }
}
