/*
 * Hosts the app's main screen: a toolbar, a navigation drawer and one fragment container whose
 * content changes with drawer choices. onCreate binds views and wires the toolbar and drawer. It
 * then sends the push token for logged-in users and starts a popup fetch for each achievement
 * extra in the launching intent. Last, it shows either the referral fragment or the home fragment.
 * Guests see a drawer teaser whose button leads to login, and their drawer selections are ignored.
 * Logged-in users get a header with their picture, name, level and points, refreshed on every
 * resume.
 */
package torteto.friesland.com.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.friesland.torteto.R;
import com.google.firebase.iid.FirebaseInstanceId;

import torteto.friesland.com.about.AboutFragment;
import torteto.friesland.com.base.TortetoBaseActivity;
import torteto.friesland.com.dashboard.DashboardFragment;
import torteto.friesland.com.discountrewards.fragment.CategoryFragment;
import torteto.friesland.com.faq.FAQFragment;
import torteto.friesland.com.home.referral.ReferralFragment;
import torteto.friesland.com.login.LoginActivity;
import torteto.friesland.com.model.Feed;
import torteto.friesland.com.model.User;
import torteto.friesland.com.popup.ActionCompletionPopup;
import torteto.friesland.com.profile.ProfileDetailFragment;
import torteto.friesland.com.pushnotif.TortetoFirebaseService;
import torteto.friesland.com.settings.SettingsFragment;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeBaseActivity extends TortetoBaseActivity {

    @BindView(R.id.home_DrawerLayout)
    DrawerLayout mDrawer;
    @BindView(R.id.home_NavigationView)
    NavigationView mNavigationView;
    @BindView(R.id.home_RL_navViewTeaser)
    RelativeLayout mAppTeaserDrawerRL;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.teaserDrawer_Button_login)
    Button mTeaserDrawerLoginButton;

    /**
     * Created in setupNavDrawer and registered as a drawer listener so the toolbar toggle follows
     * the drawer's open and close state.
     */
    ActionBarDrawerToggle mDrawerToggle;

    /**
     * These header views are set only for logged-in users, by setupNavDrawerHeaderView; for guests
     * they stay null.
     */
    LinearLayout mNavHeaderLL;
    ImageView mDrawerProfPicIV;
    RelativeLayout mDrawerProfPicIVContainer;
    TextView mDrawerUsernameTV;
    TextView mDrawerLevelNameTV;
    TextView mDrawerPointsTV;

    /**
     * These are the values changeScreenContentTo accepts, and each picks one fragment for the
     * container.
     */
    public static final int PROFILE_FRAGMENT_ID = 1;
    public static final int HOME_FRAGMENT_ID = 2;
    public static final int DASHBOARD_FRAGMENT_ID = 3;
    public static final int REFER_FRIEND_FRAGMENT_ID = 4;
    public static final int SETTINGS_FRAGMENT_ID = 5;
    public static final int DISCOUNT_REWARDS_FRAGMENT_ID = 6;
    public static final int FAQ_FRAGMENT_ID = 7;
    public static final int ABOUT_FRAGMENT_ID = 8;

    /**
     * Static and mutable, so every instance of this activity shares the one value.
     */
    public static int TAB_INDEX_SELECTED = 0;

    /**
     * Tab positions of the home pager, in the same order in which HomeFragment gives the tabs
     * their icons.
     */
    public static int TAB_INDEX_LIVE_FEED = 0;
    public static int TAB_INDEX_MY_CHALLENGES = 1;
    public static int TAB_INDEX_GALLERIES = 2;
    public static int TAB_INDEX_ARTICLES = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        setupToolbar();
        setupNavDrawer();
        if (!Config.isUserGuest()) {
            // Refresh push token
            Config.sendFirebaseTokenToServer(FirebaseInstanceId.getInstance().getToken());
        }

        // The three achievement checks are independent, so an intent that carries several of these
        // keys starts one fetch per key; a present key whose value is not a long reads as 0.
        if (getIntent().hasExtra("frisomoments.join_campaign_achievement_id")) {
            // Show popup when having the key
            long joinCampaignAchievementFeedId = getIntent().getLongExtra("frisomoments.join_campaign_achievement_id", 0);
            Log.d("###", "onCreate: Showing popup for joinCampaign: " + joinCampaignAchievementFeedId);

            // Only the join-campaign popup passes true and so is marked as onboarding.
            fetchAndShowAchievementPopup(joinCampaignAchievementFeedId, true);
        }

        if (getIntent().hasExtra("frisomoments.referred_by_friend_achievement_id")) {
            // Show popup when having the key
            long referralAcceptedAchievementFeedId = getIntent().getLongExtra("frisomoments.referred_by_friend_achievement_id", 0);
            Log.d("###", "onCreate: showing popup for referralId: " + referralAcceptedAchievementFeedId);

            fetchAndShowAchievementPopup(referralAcceptedAchievementFeedId, false);

            // The stored referral code is cleared with commit, which writes synchronously, right
            // after the referral popup has been requested.
            Config.getGlobalSharedPreferences().edit().putString("frisomoments.referral_code", "").commit();
        }

        if (getIntent().hasExtra(TortetoFirebaseService.EXTRA_NOTIFICATION_ACHIEVEMENT_FEED_ID)) {
            long achievementFeedId = getIntent().getLongExtra(TortetoFirebaseService.EXTRA_NOTIFICATION_ACHIEVEMENT_FEED_ID, 0);
            fetchAndShowAchievementPopup(achievementFeedId, false);
        }

        // Only the presence of this key matters, not its value; the referral screen checks menu
        // item 2 and the home screen checks item 0.
        if (getIntent().hasExtra("home.extra.should_select_fragment")) {
            changeScreenContentTo(REFER_FRIEND_FRAGMENT_ID);
            mNavigationView.getMenu().getItem(2).setChecked(true);
        }
        else {
            changeScreenContentTo(HOME_FRAGMENT_ID);
            mNavigationView.getMenu().getItem(0).setChecked(true);
        }
    }

    private void setupToolbar () {
        setSupportActionBar(mToolbar);
        // Shows the toolbar's home button, which onOptionsItemSelected turns into a drawer opener.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupNavDrawer () {
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawer, R.string.drawer_open, R.string.drawer_close);
        mDrawer.addDrawerListener(mDrawerToggle);
        // A null tint list keeps the menu icons in their own colours.
        mNavigationView.setItemIconTintList(null);

        mNavigationView.setNavigationItemSelectedListener(
            new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    // Selections by guests are ignored, yet returning true still marks the event
                    // as handled.
                    if (!Config.isUserGuest())
                        selectDrawerItem(item);
                    return true;
                }
            }
        );

        // Syncs the toggle's indicator with the drawer's current open or closed state.
        mDrawerToggle.syncState();

        // Guest user
        if (Config.isUserGuest()) {
            // The teaser's login button redirects to the login screen
            mTeaserDrawerLoginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Redirect to login screen
                    startActivity(new Intent(HomeBaseActivity.this, LoginActivity.class));
                    // Finishing takes this screen off the back stack, so pressing back on the
                    // login screen does not return here.
                    finish();
                }
            });

        } else {
            // Logged in user: hide the teaser layout
            mAppTeaserDrawerRL.setVisibility(View.GONE);

            // Setup the navbar header view
            setupNavDrawerHeaderView();

            // This reads the header views, so it must run after setupNavDrawerHeaderView has set
            // them.
            loadNavDrawerUserInfo();
        }
    }

    private void setupNavDrawerHeaderView () {
        // The header is inflated at runtime only on this logged-in path, so a guest's drawer has
        // no header.
        View headerLayout = mNavigationView.inflateHeaderView(R.layout.nav_header);

        mNavHeaderLL        = (LinearLayout) headerLayout.findViewById(R.id.navDrawer_LL_container);
        mDrawerProfPicIV    = (ImageView) headerLayout.findViewById(R.id.navDrawer_IV_profPic);
        mDrawerProfPicIVContainer = (RelativeLayout) headerLayout.findViewById(R.id.navDrawer_RL_profPicContainer);
        mDrawerUsernameTV   = (TextView) headerLayout.findViewById(R.id.navDrawer_TV_username);
        mDrawerLevelNameTV  = (TextView) headerLayout.findViewById(R.id.navdrawer_TV_levelname);
        mDrawerPointsTV     = (TextView) headerLayout.findViewById(R.id.navdrawer_TV_points);

        // A header tap shows the profile screen and unchecks the first four menu items, since the
        // profile screen has no menu item of its own.
        mNavHeaderLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDrawer.closeDrawers();

                    changeScreenContentTo(PROFILE_FRAGMENT_ID);
                    mNavigationView.getMenu().getItem(0).setChecked(false);
                    mNavigationView.getMenu().getItem(1).setChecked(false);
                    mNavigationView.getMenu().getItem(2).setChecked(false);
                    mNavigationView.getMenu().getItem(3).setChecked(false);
                }
            });
    }

    public void loadNavDrawerUserInfo () {
        // Callers must make sure the user is not a guest and that the header views exist; both
        // onResume callers check the guest flag first.
        User user = Config.getLoggedInUser();

        // If the user has no profile picture, remove the background
        if (user.hasNoProfilePicture()) {
            // A user with no picture gets a transparent container background instead of the
            // default one.
            mDrawerProfPicIVContainer.setBackgroundResource(R.drawable.tw__transparent);
        }

        user.loadProfilePictureInto(mDrawerProfPicIV);
        mDrawerUsernameTV.setText(user.getFullName());
        mDrawerLevelNameTV.setText(user.getLevelStatus().getName());
        mDrawerPointsTV.setText(user.getPointStatus().getFormattedCampaignPoints());
    }

    /**
     * Only logged-in users reach this. Items without a fragment, such as contact us, still end up
     * checked and still close the drawer; an id not listed changes nothing but the checked item.
     */
    private void selectDrawerItem (MenuItem item) {
        switch(item.getItemId()) {
            case R.id.drawer_menu_home:
                changeScreenContentTo(HOME_FRAGMENT_ID);
                break;
            case R.id.drawer_menu_dashboard:
                changeScreenContentTo(DASHBOARD_FRAGMENT_ID);
                break;
            case R.id.drawer_menu_discount_rewards:
                changeScreenContentTo(DISCOUNT_REWARDS_FRAGMENT_ID);
                break;
            case R.id.drawer_menu_referral:
                changeScreenContentTo(REFER_FRIEND_FRAGMENT_ID);
                break;
            case R.id.drawer_menu_settings:
                changeScreenContentTo(SETTINGS_FRAGMENT_ID);
                break;
            case R.id.drawer_menu_faq:
                changeScreenContentTo(FAQ_FRAGMENT_ID);
                break;
            case R.id.drawer_menu_about:
                changeScreenContentTo(ABOUT_FRAGMENT_ID);
                break;
            case R.id.drawer_menu_contact_us:
                Config.contactUsThroughEmail(this);
                break;
            default:
                break;
        }

        item.setChecked(true);

        mDrawer.closeDrawers();
    }

    /**
     * Replaces whatever fragment the container holds with a new instance; an id missing from the
     * switch leaves the transaction uncommitted and the screen unchanged.
     */
    private void changeScreenContentTo (int drawerFragmentId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        switch (drawerFragmentId) {
            case PROFILE_FRAGMENT_ID:
                transaction.replace(R.id.fragmentContainer, ProfileDetailFragment.newInstance()).commit();
                break;
            case HOME_FRAGMENT_ID:
                transaction.replace(R.id.fragmentContainer, HomeFragment.newInstance()).commit();
                break;
            case DASHBOARD_FRAGMENT_ID:
                transaction.replace(R.id.fragmentContainer, DashboardFragment.newInstance()).commit();
                break;
            case REFER_FRIEND_FRAGMENT_ID:
                transaction.replace(R.id.fragmentContainer, ReferralFragment.newInstance()).commit();
                break;
            case DISCOUNT_REWARDS_FRAGMENT_ID:
                // This screen is built with its constructor rather than a newInstance factory.
                transaction.replace(R.id.fragmentContainer, new CategoryFragment()).commit();
                break;
            case SETTINGS_FRAGMENT_ID:
                transaction.replace(R.id.fragmentContainer, SettingsFragment.newInstance()).commit();
                break;
            case ABOUT_FRAGMENT_ID:
                transaction.replace(R.id.fragmentContainer, AboutFragment.newInstance()).commit();
                break;
            case FAQ_FRAGMENT_ID:
                transaction.replace(R.id.fragmentContainer, FAQFragment.newInstance()).commit();
                break;
        }

    }

    /**
     * Both arguments are unboxed, so neither may be null. For id 42 with isJoinCampaign true, the
     * URL is BASE_URL followed by myLiveFeed?achievementFeedId=42&onboarding=1.
     */
    protected void fetchAndShowAchievementPopup (Long achievementFeedId, Boolean isJoinCampaign) {
        Log.d("###", "fetchAndShowAchievementPopup: Fetching popup for: " + achievementFeedId);
        String url = Config.BASE_URL + "myLiveFeed?" + "achievementFeedId=" + achievementFeedId;

        if (isJoinCampaign)
            url += "&onboarding=1";


        // With a null body Volley sends a GET. The request runs asynchronously once queued below,
        // so this method returns before any popup appears.
        JsonObjectRequest achievementFeedRequest = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("###", "onResponse: HomeBase: There's a popup response! " + response.toString());

                        try {
                            // The feed is read from the response's "data" object; if that key is
                            // missing or malformed, the error is only logged and no popup is
                            // shown.
                            Feed feed = new Feed(response.getJSONObject("data"));
                            if (isJoinCampaign)
                                feed.setAsOnboarding(true);
                            ActionCompletionPopup.show(feed, HomeBaseActivity.this);
                        } catch (JSONException e) {
                            Log.e("###", "Home Popup: onResponse: " + e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server failures go to the shared error display.
                Config.showTortetoRequestError(HomeBaseActivity.this, error);
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every such request carries the app-wide header set from Config.
                return Config.getGlobalHeaderParams(true);
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(achievementFeedRequest);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button opens the navigation drawer
        switch (item.getItemId()) {
            case android.R.id.home:
                // Opens the drawer from the start edge, which is the left edge in left-to-right
                // layouts.
                mDrawer.openDrawer(Gravity.START);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload user info
        if (!Config.isUserGuest())
            loadNavDrawerUserInfo();
    }
}
