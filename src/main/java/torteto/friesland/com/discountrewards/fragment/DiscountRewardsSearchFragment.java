/*
 * Runs a text search over rewards and lists the results. The first query comes from the fragment
 * arguments: it is written into the search box and searched 500 ms after the view is created.
 * Later searches come from submitting the box or pulling to refresh, and both use the box's
 * current text. doSearch clears the list, cancels earlier tagged requests, hides the keyboard and
 * sends the encoded text. A reply fills the list, while a failure shows a message taken from the
 * error body or from the error itself. onStop cancels pending requests, and onDestroyView drops
 * the delayed first search.
 */
package torteto.friesland.com.discountrewards.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.friesland.torteto.R;

import torteto.friesland.com.discountrewards.activity.DiscountRewardsActivity;
import torteto.friesland.com.discountrewards.activity.DiscountRewardsDetailActivity;
import torteto.friesland.com.discountrewards.activity.DiscountRewardsSearchActivity;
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

public class DiscountRewardsSearchFragment extends Fragment {
    /**
     * The tag value is CategoryFragment's class name, so cancelAll(TAG) cancels any queued request
     * carrying that name as its tag.
     */
    private static final String TAG = CategoryFragment.class.getName();
    /**
     * The search text is appended after "q=" once encoded: "gift card" gives
     * "rewards?q=gift%20card".
     */
    private static final String SEARCH_URL = Config.BASE_URL + "rewards?q=";

    @BindView(R.id.search_box)
    SearchBox searchBox;

    @BindView(R.id.recycler_rewards)
    RecyclerView recyclerRewards;

    @BindView(R.id.img_back)
    View imageBack;

    @BindView(R.id.swipe_refresh_rewards)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Used for the first, delayed search and to fill the box; every later search reads the box
     * instead.
     */
    private String searchQuery;
    private String categoryID;
    /**
     * Created in onViewCreated and used in onDestroyView to remove the pending first search.
     */
    private Handler handler;

    public DiscountRewardsSearchFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discount_rewards_search, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchBox.setOnSearchListener(new SearchBox.OnSearchListener() {
            @Override
            public void onSearch(String search) {
                doSearch(search);
            }
        });

        categoryID = getArguments().getString(DiscountRewardsActivity.INTENT_CATEGORY_ID);
        searchQuery = getArguments().getString(DiscountRewardsSearchActivity.INTENT_SEARCH_QUERY);

        // Filling the box with the starting query means a pull before any edit repeats that same
        // search.
        searchBox.setTextSearch(searchQuery);

        DiscountRewardsAdapter adapter = new DiscountRewardsAdapter(new ArrayList<DiscountRewards>());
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

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The box's current text is searched, including edits that were never submitted.
                doSearch(searchBox.getTextSearch());
            }
        });

        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // The first search is posted to the main thread 500 ms after the view is created, not run
        // immediately; onDestroyView drops it if the screen is gone by then.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doSearch(searchQuery);
            }
        }, 500);
    }

    /**
     * String.valueOf turns a null query into the text "null", so a missing argument searches for
     * that word. The list is emptied before the request, so it stays empty when the request fails.
     */
    private void doSearch(String search) {
        DiscountRewardsAdapter adapter = (DiscountRewardsAdapter) recyclerRewards.getAdapter();
        adapter.clear();

        swipeRefreshLayout.setRefreshing(true);
        // An earlier search still on its way would overwrite this one's results.
        VolleySingleton.getInstance(getActivity()).getRequestQueue().cancelAll(TAG);

        searchBox.clearFocus();
        Config.hideSoftKeyboard(getActivity());

        // The search text is user input, so it is encoded before it goes into the query string
        JsonObjectRequest searchRequest = new JsonObjectRequest(SEARCH_URL + Uri.encode(String.valueOf(search)), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                swipeRefreshLayout.setRefreshing(false);

                List<DiscountRewards> discounts = new ArrayList<>();
                try {
                    JSONArray discountsJson = response.getJSONArray("data");

                    for (int i = 0; i < discountsJson.length(); i++)
                        discounts.add(new DiscountRewards(discountsJson.getJSONObject(i)));

                    DiscountRewardsAdapter adapter = (DiscountRewardsAdapter) recyclerRewards.getAdapter();
                    adapter.refreshDiscountRewards(discounts);
                } catch (JSONException e) {
                    // A reply without a readable "data" array is reported to the user as a
                    // ParseError, and the list stays cleared.
                    Config.showTortetoRequestError(getActivity(), new ParseError(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);

                try {
                    // The error body is read as JSON with a "message" field. If it is not JSON, or
                    // the field is missing, the JSONException branch shows the Volley error
                    // instead.
                    JSONObject errorBody = new JSONObject(Config.stringifyVolleyError(error));

                    Config.showTortetoRequestError(getActivity(), errorBody.getString("message"));
                } catch (JSONException e) {
                    Config.showTortetoRequestError(getActivity(), error);

                    e.printStackTrace();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers come from Config for each request; the flag is true when the user is not
                // a guest.
                return Config.getGlobalHeaderParams(!Config.isUserGuest());
            }
        };
        searchRequest.setTag(TAG);

        VolleySingleton.getInstance(getActivity()).addToRequestQueue(searchRequest);
    }

    @Override
    public void onStop() {
        // Requests still pending when the screen stops are cancelled, and Volley delivers neither
        // listener for them.
        VolleySingleton.getInstance(getActivity()).getRequestQueue().cancelAll(TAG);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every callback and message on this handler, and the only one ever
        // posted is the delayed first search.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
