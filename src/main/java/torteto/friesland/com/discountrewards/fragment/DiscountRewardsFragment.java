/*
 * Shows the rewards of one category, passed in through the fragment arguments, as a list fetched
 * from the server and refreshed by a swipe. onViewCreated reads the arguments, wires the adapter
 * and listeners, and then loads by category. Each fetch helper builds a query string and passes it
 * to fetchingDiscountRewards, which records it in lastQuery, so a swipe refresh and onStart repeat
 * the current filter. Picking a sub-category opens a picker for a result, and onActivityResult
 * then loads either the whole category or that sub-category. Every request carries TAG, which lets
 * onStop cancel them; isFetchCancelled carries a cut-off fetch from onStop to onStart.
 */
package torteto.friesland.com.discountrewards.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.friesland.torteto.R;

import torteto.friesland.com.discountrewards.activity.DiscountRewardsActivity;
import torteto.friesland.com.discountrewards.activity.DiscountRewardsDetailActivity;
import torteto.friesland.com.discountrewards.activity.DiscountRewardsSearchActivity;
import torteto.friesland.com.discountrewards.activity.SubCategoryActivity;
import torteto.friesland.com.discountrewards.recycler.DiscountRewardsAdapter;
import torteto.friesland.com.discountrewards.recycler.IHolderOnClick;
import torteto.friesland.com.discountrewards.view.SearchBox;
import torteto.friesland.com.model.dicountrewards.DiscountRewards;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscountRewardsFragment extends Fragment {
    /**
     * Request code the sub-category picker is started with through startActivityForResult.
     */
    private static final int REQUEST_SUB_CATEGORY = 4444;
    /**
     * Every request this fragment sends is tagged with this value, so cancelAll(TAG) in onStop
     * removes the requests carrying it.
     */
    private static final String TAG = DiscountRewardsFragment.class.getName();
    /**
     * The URL ends in "?", so the helpers' query strings are appended as they are: "category=5"
     * gives BASE_URL + "rewards/?category=5".
     */
    private static final String DISCOUNT_REWARDS_URL = Config.BASE_URL + "rewards/?";

    @BindView(R.id.recycler_rewards)
    RecyclerView recyclerRewards;

    @BindView(R.id.img_back)
    View imageBack;

    @BindView(R.id.btn_subcategory)
    View btnSubCategory;

    @BindView(R.id.search_box)
    SearchBox searchBox;

    @BindView(R.id.swipe_refresh_rewards)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.text_title)
    TextView textTitle;

    /**
     * Index of the chosen sub-category, 0 until the picker first returns; it is sent to the picker
     * on each launch and replaced by the index the picker sends back.
     */
    private int selectedSubCategory = 0;
    /**
     * Last query string sent, such as "sub_category=7"; empty only until the first fetch at the
     * end of onViewCreated.
     */
    private String lastQuery = "";
    /**
     * Set when onStop cancels a fetch still on its way, so onStart runs it again.
     */
    private boolean isFetchCancelled = false;

    public DiscountRewardsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discount_rewards, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment must be created with arguments holding these keys; a null getArguments()
        // throws a NullPointerException here.
        final String categoryId = getArguments().getString(DiscountRewardsActivity.INTENT_CATEGORY_ID);
        textTitle.setText(getArguments().getString(DiscountRewardsActivity.INTENT_CATEGORY_TITLE));
        // Kept as the raw Parcelable array and handed unchanged to the sub-category picker on each
        // click.
        final Parcelable[] subCategories = getArguments().getParcelableArray(DiscountRewardsActivity.INTENT_ARRAY_SUB_CATEGORIES);

        DiscountRewardsAdapter adapter = new DiscountRewardsAdapter(new ArrayList<DiscountRewards>());
        // A tapped reward opens the detail screen with its pk and the points its level requires;
        // item.getLevel() must not be null.
        adapter.setOnClick(new IHolderOnClick<DiscountRewards>() {
            @Override
            public void onClick(DiscountRewards item, int idResource, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt(DiscountRewardsDetailActivity.INTENT_DISCOUNT_REWARDS_ID, item.getPk());
                bundle.putInt(DiscountRewardsDetailActivity.INTENT_DISCOUNT_REWARDS_POINTS_REQUIRED,
                        item.getLevel().getCampaignPointsRequirements());

                startActivity(new Intent(getContext(), DiscountRewardsDetailActivity.class)
                        .putExtras(bundle));
            }
        });

        recyclerRewards.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerRewards.setAdapter(adapter);

        // Refresh resends lastQuery rather than the category, so a chosen sub-category stays
        // applied after a pull.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchingDiscountRewards(lastQuery);
            }
        });

        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        btnSubCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArray(SubCategoryActivity.INTENT_ARRAY_SUB_CATEGORIES, subCategories);
                bundle.putInt(SubCategoryActivity.INTENT_SUB_CATEGORY_SELECTED, selectedSubCategory);

                startActivityForResult(new Intent(getContext(), SubCategoryActivity.class)
                        .putExtras(bundle), REQUEST_SUB_CATEGORY);
            }
        });

        searchBox.clearFocus();
        // A search here does not filter this list; it opens the separate search screen with the
        // typed text.
        searchBox.setOnSearchListener(new SearchBox.OnSearchListener() {
            @Override
            public void onSearch(String search) {
                startActivity(new Intent(getContext(), DiscountRewardsSearchActivity.class).putExtra(DiscountRewardsSearchActivity.INTENT_SEARCH_QUERY, search));
            }
        });

        // The first load filters by the whole category, so lastQuery becomes "category=<id>".
        fetchingDiscountRewardsCategory(categoryId);
    }

    private void fetchingDiscountRewardsCategory(String subCategoryId) {
        fetchingDiscountRewards("category=" + subCategoryId);
    }

    /**
     * "all" means the whole category, and the category id is then read again from the arguments:
     * "all" gives "category=3" when the category id is 3, while "7" gives "sub_category=7". A null
     * id throws at equals.
     */
    private void fetchingDiscountRewardsSubCategory(String subCategoryId) {
        if (subCategoryId.equals("all")) {
            String categoryId = getArguments().getString(DiscountRewardsActivity.INTENT_CATEGORY_ID);
            fetchingDiscountRewardsCategory(categoryId);
        } else {
            fetchingDiscountRewards("sub_category=" + subCategoryId);
        }
    }

    /**
     * lastQuery is stored before the request goes out, so a refresh after a failed fetch retries
     * the same filter. The spinner turned on here is turned off by whichever callback Volley
     * delivers.
     */
    private void fetchingDiscountRewards(String query) {
        lastQuery = query;
        swipeRefreshLayout.setRefreshing(true);

        JsonObjectRequest discountRewardsRequest = new JsonObjectRequest(DISCOUNT_REWARDS_URL + query, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                swipeRefreshLayout.setRefreshing(false);

                List<DiscountRewards> discounts = new ArrayList<>();
                try {
                    // Objects are parsed from the "data" array into a fresh list, and the adapter
                    // is given that list in a single call. A JSONException partway through skips
                    // the call, so the previous rewards stay on screen.
                    JSONArray discountsJson = response.getJSONArray("data");

                    for (int i = 0; i < discountsJson.length(); i++)
                        discounts.add(new DiscountRewards(discountsJson.getJSONObject(i)));

                    DiscountRewardsAdapter adapter = (DiscountRewardsAdapter) recyclerRewards.getAdapter();
                    adapter.refreshDiscountRewards(discounts);
                } catch (JSONException ignored) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }) {
            // Headers are built for each request from Config; the flag passed is true when the
            // user is not a guest.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Config.getGlobalHeaderParams(!Config.isUserGuest());
            }
        };
        discountRewardsRequest.setTag(TAG);

        VolleySingleton.getInstance(getActivity()).addToRequestQueue(discountRewardsRequest);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared before the fetch, and the fetch sets the spinner again, so the next
        // onStop sees a request on its way and can mark it once more.
        if (isFetchCancelled) {
            isFetchCancelled = false;
            fetchingDiscountRewards(lastQuery);
        }
    }

    @Override
    public void onStop() {
        // Cancelled requests deliver no callback. The spinner is therefore not reset here; a fetch
        // still on its way runs again when the screen starts again.
        isFetchCancelled = swipeRefreshLayout.isRefreshing();
        VolleySingleton.getInstance(getActivity()).getRequestQueue().cancelAll(TAG);
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; a cancelled picker leaves the list, title and selected index
        // unchanged. With RESULT_OK, data must not be null.
        if (resultCode == Activity.RESULT_OK) {
            selectedSubCategory = data.getIntExtra(SubCategoryActivity.INTENT_SUB_CATEGORY_SELECTED, 0);

            // The id comes back under DiscountRewardsActivity's category key and may be "all",
            // which sends the load back to the whole category.
            fetchingDiscountRewardsSubCategory(data.getStringExtra(DiscountRewardsActivity.INTENT_CATEGORY_ID));

            // The title switches to the title the picker returns, and the list is reloaded through
            // the fetch above.
            textTitle.setText(data.getStringExtra(DiscountRewardsActivity.INTENT_CATEGORY_TITLE));
        }
    }
}
