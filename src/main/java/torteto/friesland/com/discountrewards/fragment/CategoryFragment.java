/*
 * Lists the discount reward categories together with a summary of the user's level and points, and
 * sends the user on to category, search and history screens. Categories are fetched once when the
 * view is created and again on every swipe-to-refresh, while the status summary is fetched on
 * every onResume. Both kinds of request carry the same TAG, so onStop cancels all pending ones
 * together. Tapping a category packs its slug, title and sub-categories into extras for
 * DiscountRewardsActivity.
 */
package torteto.friesland.com.discountrewards.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.friesland.torteto.R;

import torteto.friesland.com.discountrewards.activity.DiscountRewardsActivity;
import torteto.friesland.com.discountrewards.activity.DiscountRewardsHistoryActivity;
import torteto.friesland.com.discountrewards.activity.DiscountRewardsSearchActivity;
import torteto.friesland.com.discountrewards.recycler.CategoryAdapter;
import torteto.friesland.com.discountrewards.recycler.IHolderOnClick;
import torteto.friesland.com.discountrewards.view.SearchBox;
import torteto.friesland.com.model.Level;
import torteto.friesland.com.model.User;
import torteto.friesland.com.model.dicountrewards.Category;
import torteto.friesland.com.model.dicountrewards.SubCategory;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment {

    /**
     * Tag attached to every request this fragment queues, used by onStop to cancel them as a
     * group.
     */
    private static final String TAG = CategoryFragment.class.getName();
    /**
     * Asks the server only for categories of the discount type.
     */
    private static final String CATEGORIES_URL = Config.BASE_URL + "rewards/categories/?type=discount";

    @BindView(R.id.recycler_categories)
    RecyclerView recyclerRewards;

    @BindView(R.id.btn_history)
    View btnHistory;

    @BindView(R.id.search_box)
    SearchBox searchBox;

    @BindView(R.id.text_caps)
    TextView textCaps;

    @BindView(R.id.container_caps)
    View containerCaps;

    @BindView(R.id.swipe_refresh_categories)
    SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discount_rewards_categories, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Builds the list and starts the first category fetch; it relies on the bound views, so it
        // must run after onCreateView.
        setupCategory();

        Config.renameToolbarTitle(CategoryFragment.this, getString(R.string.drawer_menu_discount_rewards));

        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), DiscountRewardsHistoryActivity.class));
            }
        });

        // Keeps the soft keyboard closed when the screen appears, even though a search box is on
        // it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetched each time the screen resumes, so the level and points shown are current after
        // returning from other screens.
        fetchCaps();
    }

    private void setupCategory() {
        // Starts empty; fetchingCategories fills it later through refreshCategories.
        CategoryAdapter adapter = new CategoryAdapter(new ArrayList<Category>());
        adapter.setCategoryOnClick(new IHolderOnClick<Category>() {
            @Override
            public void onClick(Category item, int idResource, int position) {
                Bundle bundle = new Bundle();
                bundle.putString(DiscountRewardsActivity.INTENT_CATEGORY_ID, item.getSlug());
                bundle.putString(DiscountRewardsActivity.INTENT_CATEGORY_TITLE, item.getTitle());

                // Copies the sub-category list into an array because the bundle stores parcelables
                // as an array; an empty list gives a zero-length array.
                SubCategory[] subCategories = new SubCategory[item.getSubCategories().size()];

                for (int i = 0; i < item.getSubCategories().size(); i++) {
                    subCategories[i] = item.getSubCategories().get(i);
                }
                bundle.putParcelableArray(DiscountRewardsActivity.INTENT_ARRAY_SUB_CATEGORIES, subCategories);

                startActivity(new Intent(getContext(), DiscountRewardsActivity.class).putExtras(bundle));
            }
        });
        recyclerRewards.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerRewards.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchingCategories();
            }
        });
        // Shows the spinner for the first fetch, which otherwise would only appear on the pull
        // gesture; both response listeners turn it off.
        swipeRefreshLayout.setRefreshing(true);
        fetchingCategories();

        searchBox.clearFocus();
        // Submitting a search opens DiscountRewardsSearchActivity with the query under
        // INTENT_SEARCH_QUERY; no searching happens in this fragment.
        searchBox.setOnSearchListener(new SearchBox.OnSearchListener() {
            @Override
            public void onSearch(String search) {
                startActivity(new Intent(getContext(), DiscountRewardsSearchActivity.class).putExtra(DiscountRewardsSearchActivity.INTENT_SEARCH_QUERY, search));
            }
        });
    }

    /**
     * Expects a response whose "data" array holds category objects; each becomes a Category, a
     * placeholder marked as the last item is appended, and the whole list replaces the adapter's
     * contents.
     */
    private void fetchingCategories() {
        JsonObjectRequest categoryRequest = new JsonObjectRequest(CATEGORIES_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Skips the view updates once the fragment is detached from its activity.
                if (!isDetached()) {
                    swipeRefreshLayout.setRefreshing(false);
                    List<Category> categories = new ArrayList<>();
                    try {
                        JSONArray categoriesJson = response.getJSONArray("data");
                        for (int i = 0; i < categoriesJson.length(); i++) {
                            categories.add(new Category(categoriesJson.getJSONObject(i)));
                        }

                        // Trailing placeholder item marking the end of the list
                        Category lastCategory = new Category(new JSONObject());
                        lastCategory.setLastItem(true);

                        // With three categories from the server, the adapter gets four items, the
                        // fourth being this empty placeholder.
                        categories.add(lastCategory);

                        ((CategoryAdapter) recyclerRewards.getAdapter()).refreshCategories(categories);
                    } catch (JSONException e) {
                        // A malformed payload is wrapped as a Volley ParseError for the app's
                        // standard request-error display; categories parsed before the failure are
                        // not shown, because the adapter is only refreshed after the loop.
                        Config.showTortetoRequestError(getActivity(), new ParseError(e));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures only stop the spinner; the list keeps what it showed before and
                // no error is displayed.
                swipeRefreshLayout.setRefreshing(false);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The flag passed is true only for non-guest users, whereas fetchCaps passes true
                // in every case.
                return Config.getGlobalHeaderParams(!Config.isUserGuest());
            }
        };
        categoryRequest.setTag(TAG);
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(categoryRequest);
    }

    @Override
    public void onStop() {
        // Cancels both category and status requests still pending, so no response callback runs
        // against the views of a stopped fragment.
        VolleySingleton.getInstance(getActivity()).getRequestQueue().cancelAll(TAG);
        super.onStop();
    }

    /**
     * Fetches the user's campaign status and writes an HTML summary into textCaps: current level
     * name, token count and, when a next level exists, the points still needed to reach it and the
     * tokens it rewards.
     */
    private void fetchCaps() {
        JsonObjectRequest capsDataRequest = new JsonObjectRequest(Config.BASE_URL + "userCampaignStatuses", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A missing "user" or "levelStatus" key throws before the caps container is
                    // shown; the exception is only logged.
                    JSONObject data = response.getJSONObject("data");

                    User user = new User(data.getJSONObject("user"));
                    if (user != null) {
                        JSONObject levelStatusJson = data.getJSONObject("levelStatus");
                        Level levelStatus = new Level(levelStatusJson);

                        // The container becomes visible only once the user and level objects have
                        // parsed.
                        containerCaps.setVisibility(View.VISIBLE);

                        // Level name and tokens come from the user object, while the next-level
                        // data comes from the separate levelStatus object.
                        String textCapsString = getResources().getString(R.string.caps_desc_1) + " <b>" + user.getLevelStatus().getName() + "</b>. ";
                        textCapsString += (getResources().getString(R.string.caps_desc_2) + " <b>" + user.getPointStatus().getTokens() + "</b>.<br/>");

                        if (levelStatus != null && levelStatus.getNextLevel() != null) {
                            int currentUserPoints = user.getPointStatus().getCampaignPoint();
                            int nextLevelPoints = levelStatus.getNextLevel().getCampaignPointsRequired();

                            // Example: 1500 points required for the next level and 1200 held gives
                            // 300, which is formatted with Config.LOCALE_FORMATTER and followed by
                            // the points label.
                            int pointsToGo = nextLevelPoints - currentUserPoints;
                            String formattedPoints = NumberFormat.getNumberInstance(Config.LOCALE_FORMATTER).format(pointsToGo);
                            String morePoints = formattedPoints + " " + getResources().getString(R.string.global_points);

                            textCapsString += (getResources().getString(R.string.caps_desc_3) + " <b>" + morePoints + " </b> " + getResources().getString(R.string.caps_desc_3_1) + " <b>" + levelStatus.getNextLevel().getName() + "</b> ");
                            textCapsString += (getResources().getString(R.string.caps_desc_4) + " <b>" + levelStatus.getNextLevel().getLevelUpPointReward().getTokens() + " voucher</b>. ");
                        }

                        // Html.fromHtml turns the <b> and <br/> tags assembled above into bold
                        // runs and a line break.
                        textCaps.setText(Html.fromHtml(textCapsString));
                    }

                    JSONObject challengeStatusJson = data.getJSONObject("challengeStatus");
                    JSONObject badgeStatusJson = data.getJSONObject("badgeStatus");
                } catch (JSONException e) {
                    Log.e("###", "Dashboard fragment: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the category fetch, a failure here is reported through the shared
                // request-error display.
                Config.showTortetoRequestError(getActivity(), error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Passes the flag as true whether or not the user is a guest.
                return Config.getGlobalHeaderParams(true);
            }
        };
        capsDataRequest.setTag(TAG);
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(capsDataRequest);
    }
}
