/*
 * Shows a feed in a list and fills it from the server: pull-to-refresh puts newer items at the
 * top, and reaching the end of the list appends older items. mFeeds is the list the adapter draws,
 * kept newest first. Two cursors come from it: the first item's id is sent as sinceId, and
 * mLastFeedId is sent as maxId. isLoadingMore lets at most one request start from either gesture
 * at a time, and hasReachedBottom stops further load-more calls after an empty page. Both requests
 * go through the shared Volley queue with the app-wide headers.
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
import com.android.volley.Response;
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

public class PeopleFeedFragment extends Fragment {

    @BindView(R.id.peopleFeed_SRL) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.singleIRV) IRecyclerView mPublicActivityRV;

    @BindView(R.id.feed_first_ProgressBar) ProgressBar mFeedFirstProgressBar;
    private ProgressBar mLoadMorePBar;

    /**
     * Handed to the adapter by reference, so every change here must be followed by an adapter
     * notify call; index 0 is the newest item.
     */
    List<Feed> mFeeds = new ArrayList<>();
    PeopleFeedAdapter mFeedAdapter;
    /**
     * Id of the oldest item loaded, sent as maxId by load-more; null means no page has arrived
     * yet.
     */
    private String mLastFeedId;
    /**
     * Set only when a load-more page comes back empty, and cleared only by reloadFeeds.
     */
    private boolean hasReachedBottom = false;
    /**
     * Set when a refresh or load-more starts and cleared in both the success and the error
     * callbacks, so it stays set until the running request answers.
     */
    boolean isLoadingMore = false;

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static PeopleFeedFragment newInstance() {
        Bundle args = new Bundle();

        PeopleFeedFragment fragment = new PeopleFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * setupFeedRV must run before reloadFeeds, because reloadFeeds notifies mFeedAdapter, which is
     * created there.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_people_feed_irv, container, false);
        ButterKnife.bind(this, view);

        setupFeedRV();
        setupRefreshLayout();

        mFeedFirstProgressBar.setVisibility(View.VISIBLE);
        reloadFeeds();
        return view;
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d("###", "Swipe load new");
                // A pull made while another request runs starts nothing; the running request's
                // callbacks call setRefreshing(false), which stops the spinner.
                if(!isLoadingMore) {
                    loadNewerFeeds();
                    // Setting the flag after queueing is enough, because Volley delivers the
                    // callbacks later on the main thread.
                    isLoadingMore = true;
                }
            }
        });
    }

    private void setupFeedRV() {
        mPublicActivityRV.addItemDecoration(new LinearItemSpacing(8));
        // The layout manager and request queue use getParentFragment().getActivity(), so this
        // fragment must be nested in a parent fragment.
        mPublicActivityRV.setLayoutManager(new LinearLayoutManager(getParentFragment().getActivity()));
        mFeedAdapter = new PeopleFeedAdapter(mFeeds, getActivity(), true);
        mPublicActivityRV.setIAdapter(mFeedAdapter);
        // The load-more footer belongs to the IRecyclerView; this bar is shown while an older or
        // newer page loads.
        mLoadMorePBar = (ProgressBar) mPublicActivityRV.getLoadMoreFooterView().findViewById(R.id.loadMore_PB);
        mPublicActivityRV.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skipped while any request runs or after the end of the feed was reached.
                if(!isLoadingMore && !hasReachedBottom) {
                    isLoadingMore = true;
                    loadMoreFeeds();
                }
            }
        });
    }

    /**
     * The footer bar is shown only when there are already items. With an empty list the URL has no
     * sinceId, so the server sends its latest page.
     */
    private void loadNewerFeeds() {
        if(mFeeds.size() == 0) {
            mLoadMorePBar.setVisibility(View.GONE);
        } else {
            mLoadMorePBar.setVisibility(View.VISIBLE);
        }
        String fetchingUrl = Config.BASE_URL + "liveFeed";
        fetchingUrl += "?count=10";

        if(mFeeds.size() > 0) {
            // Example: if the newest item has id 42, the URL ends in
            // "liveFeed?count=10&sinceId=42".
            fetchingUrl += ("&sinceId=" + mFeeds.get(0).getId());
        }

        JsonObjectRequest publicFeedRequest = new JsonObjectRequest(fetchingUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("###", "Feed onResponse: " + response.toString());
                mFeedFirstProgressBar.setVisibility(View.INVISIBLE);
                mRefreshLayout.setRefreshing(false);
                try {
                    isLoadingMore = false;

                    JSONArray peopleFeedArray = response.getJSONArray("data");

                    // Walks the response backwards and inserts each item at 0, which keeps the
                    // response order at the top: a, b, c goes in as c, then b, then a, giving a,
                    // b, c followed by the old items.
                    for(int itemId = peopleFeedArray.length() - 1;itemId >= 0;itemId--) {
                        Feed feed = new Feed(peopleFeedArray.getJSONObject(itemId));
                        mFeeds.add(0, feed);
                    }
                    // Items that filled an empty list give load-more its cursor too.
                    if (mLastFeedId == null && mFeeds.size() > 0) mLastFeedId = String.valueOf(mFeeds.get(mFeeds.size() - 1).getId());

                } catch (JSONException e) {
                    Log.e("###", "onResponse: " + e.getMessage());
                    e.printStackTrace();
                }
                // Runs even after a parse error, so the items added before the failure are shown.
                mFeedAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isLoadingMore = false;
                mFeedFirstProgressBar.setVisibility(View.INVISIBLE);
                mRefreshLayout.setRefreshing(false);
                Config.showTortetoRequestError(getActivity(), error);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Both requests send the same global headers from Config.
                return Config.getGlobalHeaderParams(true);
            }
        };
        // Add the request to the RequestQueue.
        VolleySingleton.getInstance(getParentFragment().getActivity()).addToRequestQueue(publicFeedRequest);
    }

    /**
     * The caller sets isLoadingMore before calling this; this method never sets it itself.
     */
    private void loadMoreFeeds() {
        if(mFeeds.size() == 0) {
            mLoadMorePBar.setVisibility(View.GONE);
        } else {
            mLoadMorePBar.setVisibility(View.VISIBLE);
        }
        String fetchingUrl = Config.BASE_URL + "liveFeed";
        if(mLastFeedId != null) {
            // Example: with mLastFeedId "17" the URL ends in "liveFeed?count=10&maxId=17".
            fetchingUrl += "?count=10&maxId=" + mLastFeedId;
        }
        JsonObjectRequest publicFeedRequest = new JsonObjectRequest(fetchingUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mFeedFirstProgressBar.setVisibility(View.INVISIBLE);
                mRefreshLayout.setRefreshing(false);
                try {
                    // Cleared before parsing so that a malformed response does not block later
                    // requests.
                    isLoadingMore = false;
                    JSONArray peopleFeedArray = response.getJSONArray("data");

                    setupAdapterContent(peopleFeedArray);

                    // The end is marked only after a parse succeeds, so a malformed response
                    // leaves load-more enabled.
                    if(peopleFeedArray.length() == 0) {
                        hasReachedBottom = true;
                        mLoadMorePBar.setVisibility(View.INVISIBLE);
                    }


                } catch (JSONException e) {
                    Log.e("###", "onResponse: " + e.getMessage());
                    e.printStackTrace();
                }
                mFeedAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isLoadingMore = false;
                mFeedFirstProgressBar.setVisibility(View.INVISIBLE);
                mRefreshLayout.setRefreshing(false);
                Config.showTortetoRequestError(getActivity(), error);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Config.getGlobalHeaderParams(true);
            }
        };
        // Add the request to the RequestQueue.
        VolleySingleton.getInstance(getParentFragment().getActivity()).addToRequestQueue(publicFeedRequest);
    }

    /**
     * Appends the page in response order and moves the cursor to the last item's id. An empty
     * array leaves mLastFeedId unchanged. If parsing fails midway, the earlier items stay added
     * but the cursor is not moved, because it is set only at the last index.
     */
    private void setupAdapterContent(JSONArray peopleFeedArray) throws JSONException {

        for(int itemId = 0;itemId < peopleFeedArray.length();itemId++) {
            Feed feed = new Feed(peopleFeedArray.getJSONObject(itemId));
            mFeeds.add(feed);
            if(itemId == peopleFeedArray.length() - 1) {
                mLastFeedId = String.valueOf(feed.getId());
            }
        }
        mFeedAdapter.notifyDataSetChanged();
    }

    /**
     * Drops the cursor, the end mark and all items, then fetches the first page through the
     * load-more path, holding isLoadingMore until it answers. A first page sent without a cursor
     * uses the server's default count.
     */
    public void reloadFeeds() {
        mLastFeedId = null;
        hasReachedBottom = false;
        isLoadingMore = true;
        // The count is taken before clearing so the adapter is told exactly how many rows were
        // removed.
        int feedCount = mFeeds.size();
        mFeeds.clear();
        mFeedAdapter.notifyItemRangeRemoved(0, feedCount);
        loadMoreFeeds();
    }
}
