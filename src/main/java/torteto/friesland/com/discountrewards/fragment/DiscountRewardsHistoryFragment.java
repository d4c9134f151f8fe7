/*
 * Lists the rewards the user has already redeemed, loaded from a fixed server endpoint.
 * onViewCreated sets up an empty adapter, the pull-to-refresh and back listeners, and then loads
 * once. fetchDiscountRewardsHistory is the only loader: it turns the spinner on, sends one GET,
 * and on success parses the response's "data" array into the adapter. Both the first load and
 * every pull go through it. onStop cancels the requests tagged with TAG.
 */
package torteto.friesland.com.discountrewards.fragment;

import android.os.Bundle;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.friesland.torteto.R;

import torteto.friesland.com.discountrewards.recycler.DiscountRewardsHistoryAdapter;
import torteto.friesland.com.model.dicountrewards.DiscountRewardsHistory;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscountRewardsHistoryFragment extends Fragment {

    private static final String TAG = DiscountRewardsHistoryFragment.class.getName();
    /**
     * A fixed URL with no query parameters, so each fetch asks for the same full list.
     */
    private static final String SEARCH_URL = Config.BASE_URL + "rewards/histories/redeemed";

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.img_back)
    View imageBack;

    public DiscountRewardsHistoryFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_discount_rewards_history, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter starts with an empty list and is filled only by the response handler below.
        DiscountRewardsHistoryAdapter adapter = new DiscountRewardsHistoryAdapter(new ArrayList<DiscountRewardsHistory>());

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchDiscountRewardsHistory();
            }
        });

        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        fetchDiscountRewardsHistory();
    }

    private void fetchDiscountRewardsHistory() {
        // The spinner stays on until one of the two listeners turns it off.
        swipeRefreshLayout.setRefreshing(true);

        JsonObjectRequest historyRequest = new JsonObjectRequest(SEARCH_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                swipeRefreshLayout.setRefreshing(false);

                try {
                    // Every entry in "data" becomes a DiscountRewardsHistory before the adapter is
                    // given the list in one call. A JSONException partway through skips that call,
                    // and the earlier rows stay shown.
                    JSONArray historyJson = response.getJSONArray("data");

                    List<DiscountRewardsHistory> histories = new ArrayList<>();
                    for (int i = 0; i < historyJson.length(); i++)
                        histories.add(new DiscountRewardsHistory(historyJson.getJSONObject(i)));

                    DiscountRewardsHistoryAdapter adapter = (DiscountRewardsHistoryAdapter) recycler.getAdapter();
                    adapter.refreshDiscountRewardsHistory(histories);
                } catch (JSONException ignored) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only stops the spinner; the list keeps what it showed before.
                swipeRefreshLayout.setRefreshing(false);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers come from Config for each request; the flag is true when the user is not
                // a guest.
                return Config.getGlobalHeaderParams(!Config.isUserGuest());
            }
        };
        historyRequest.setTag(TAG);

        VolleySingleton.getInstance(getActivity()).addToRequestQueue(historyRequest);
    }

    /**
     * Pending history requests are cancelled when the fragment stops; Volley then delivers neither
     * the success nor the error listener for them.
     */
    @Override
    public void onStop() {
        VolleySingleton.getInstance(getActivity()).getRequestQueue().cancelAll(TAG);
        super.onStop();
    }
}
