/*
 * Shows a scrolling feed that pages through the "myLiveFeed" endpoint with Volley, keeping all
 * loaded items in mFeeds, the list the adapter draws. Pull-to-refresh runs loadNewerFeeds, which
 * asks for items after the head item's id and puts them at the front. Reaching the list's end runs
 * loadMoreFeeds, which asks for items before the mLastFeedId cursor and appends them; reloadFeeds
 * clears the list and starts that same older-page path. The isLoadingMore flag keeps either
 * listener from starting a request while another is running, and hasReachedBottom stops load-more
 * after an empty page.
 */
package torteto.friesland.com.dashboard.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.friesland.torteto.R;

import torteto.friesland.com.model.Feed;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.LinearItemSpacing;
import torteto.friesland.com.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFeedFragment extends Fragment {
    /**
     * Index 0 holds the newest item; both loaders change this list and then notify the adapter.
     */
    List<Feed> mFeeds = new ArrayList<>();
    @BindView(R.id.singleIRV)
    IRecyclerView mMyFeedsRV;
    @BindView(R.id.myFeed_SRL)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.feed_first_ProgressBar)
    ProgressBar mFeedFirstProgressBar;

    MyFeedAdapter mFeedAdapter;
    /**
     * Id of the last appended item, sent as maxId; null means no cursor yet.
     */
    private String mLastFeedId;
    private ProgressBar mLoadMorePBar;
    /**
     * Set when an older-page request returns no items; only reloadFeeds clears it.
     */
    private boolean hasReachedBottom = false;
    /**
     * Cleared in every response and error callback, so one failed request does not block later
     * loads.
     */
    boolean isLoadingMore = false;

    /**
     * The arguments bundle is empty; nothing is read back from it.
     */
    public static MyFeedFragment newInstance() {
        Bundle args = new Bundle();
        MyFeedFragment fragment = new MyFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_feed_rv, container, false);
        ButterKnife.bind(this, view);

        // setupRV must run first: it creates the adapter and finds the footer progress bar, and
        // reloadFeeds uses both at once.
        setupRV();
        setupRefreshLayout();
        // The first-load spinner is hidden by whichever callback answers first.
        mFeedFirstProgressBar.setVisibility(View.VISIBLE);
        // Loading top/new feeds
        reloadFeeds();
        return view;
    }

    private void setupRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d("###", "Swipe load new");
                if (!isLoadingMore) {
                    loadNewerFeeds();
                    isLoadingMore = true;
                }
            }
        });
    }

    private void setupRV() {
        mMyFeedsRV.addItemDecoration(new LinearItemSpacing(8));
        // Takes its context from the parent fragment's activity, so this fragment expects to be
        // nested inside another fragment.
        mMyFeedsRV.setLayoutManager(new LinearLayoutManager(getParentFragment().getActivity()));
        mFeedAdapter = new MyFeedAdapter(mFeeds, getParentFragment().getActivity(), true);
        mMyFeedsRV.setIAdapter(mFeedAdapter);

        // The footer bar lives in the library's load-more footer view, not in this layout.
        mLoadMorePBar = (ProgressBar) mMyFeedsRV.getLoadMoreFooterView().findViewById(R.id.loadMore_PB);

        // Enable loadMore functions
        mMyFeedsRV.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!isLoadingMore && !hasReachedBottom) {
                    isLoadingMore = true;
                    loadMoreFeeds();
                }
            }
        });
    }

    private void loadNewerFeeds() {
        // The footer bar is shown only when there are already items to sit under.
        if (mFeeds.size() == 0) {
            mLoadMorePBar.setVisibility(View.GONE);
        } else {
            mLoadMorePBar.setVisibility(View.VISIBLE);
        }
        String fetchingUrl = Config.BASE_URL + "myLiveFeed";
        fetchingUrl += "?count=10";
        // With a head item id of 57 the URL ends "?count=10&sinceId=57"; on an empty list only
        // "?count=10" is sent.
        if (mFeeds.size() > 0 ) fetchingUrl += "&sinceId=" + mFeeds.get(0).getId();
        JsonObjectRequest myFeedRequest = new JsonObjectRequest(fetchingUrl, null, new com.android.volley.Response
                .Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("###", "Feed onResponse: " + response.toString());
                mFeedFirstProgressBar.setVisibility(View.INVISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
                try {
                    isLoadingMore = false;
                    // A missing "data" key throws and is caught below; items inserted before a bad
                    // entry stay in the list.
                    JSONArray myFeedArray = response.getJSONArray("data");
                    // Walks the array backwards while inserting at 0, so the response order is
                    // kept at the head: data [A, B, C] over existing [X] gives [A, B, C, X].
                    for (int itemId = myFeedArray.length() - 1; itemId >= 0; itemId--) {
                        Feed feed = new Feed(myFeedArray.getJSONObject(itemId));
                        mFeeds.add(0, feed);
                    }
                    // Items that filled an empty list give load-more its cursor too.
                    if (mLastFeedId == null && mFeeds.size() > 0) mLastFeedId = String.valueOf(mFeeds.get(mFeeds.size() - 1).getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("###", "myLiveFeed Parsing onResponse: " + e.getMessage());
                }
                // Notifies even after a parse error, so any items already inserted still appear.
                mFeedAdapter.notifyDataSetChanged();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isLoadingMore = false;
                mFeedFirstProgressBar.setVisibility(View.INVISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
                // On error the list and cursor are left unchanged.
                Config.showTortetoRequestError(getActivity(), error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Config.getGlobalHeaderParams(true);
            }
        };

        VolleySingleton.getInstance(getParentFragment().getActivity()).addToRequestQueue(myFeedRequest);
    }

    private void loadMoreFeeds() {
        if (mFeeds.size() == 0) {
            mLoadMorePBar.setVisibility(View.GONE);
        } else {
            mLoadMorePBar.setVisibility(View.VISIBLE);
        }
        String fetchingUrl = Config.BASE_URL + "myLiveFeed";
        // With cursor 42 the URL ends "?count=10&maxId=42"; with no cursor it carries no query at
        // all.
        if (mLastFeedId != null) fetchingUrl += "?count=10&maxId=" + mLastFeedId;
        JsonObjectRequest myFeedRequest = new JsonObjectRequest(fetchingUrl, null, new com.android.volley.Response
                .Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mFeedFirstProgressBar.setVisibility(View.INVISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
                try {
                    isLoadingMore = false;
                    JSONArray myFeedArray = response.getJSONArray("data");
                    // Appends the items and moves the cursor before the empty check below runs.
                    setupAdapterContent(myFeedArray);
                    // After an empty page, onLoadMore does nothing until reloadFeeds resets the
                    // flag.
                    if (myFeedArray.length() == 0) {
                        // Reached bottom
                        hasReachedBottom = true;
                        mLoadMorePBar.setVisibility(View.INVISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("###", "myLiveFeed Parsing onResponse: " + e.getMessage());
                }
                mFeedAdapter.notifyDataSetChanged();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isLoadingMore = false;
                mFeedFirstProgressBar.setVisibility(View.INVISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
                Config.showTortetoRequestError(getActivity(), error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Config.getGlobalHeaderParams(true);
            }
        };

        VolleySingleton.getInstance(getParentFragment().getActivity()).addToRequestQueue(myFeedRequest);
    }

    /**
     * Appends items to the tail in response order and points the cursor at the last one, so ids
     * [30, 29, 28] leave mLastFeedId as "28". An empty array leaves the cursor as it was.
     */
    private void setupAdapterContent(JSONArray myFeedArray) throws JSONException {
        for (int itemId = 0; itemId < myFeedArray.length(); itemId++) {
            Feed feed = new Feed(myFeedArray.getJSONObject(itemId));
            mFeeds.add(feed);
            if (itemId == myFeedArray.length() - 1)
                mLastFeedId = String.valueOf(feed.getId());
        }
        mFeedAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the cursor, the end mark and the list, then fetches the first page through the
     * older-page path, holding isLoadingMore until it answers.
     */
    public void reloadFeeds() {
        mLastFeedId = null;
        hasReachedBottom = false;
        // Set before the request so neither listener can start a parallel fetch while the first
        // page loads.
        isLoadingMore = true;
        mFeeds.clear();
        // Empties the visible list right away, before the network answers.
        mFeedAdapter.notifyDataSetChanged();
        loadMoreFeeds();
    }
}
