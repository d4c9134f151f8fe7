/*
 * Shows a paged feed list. The first page loads when the view is created. The load-more footer
 * fetches older pages, using the id of the oldest item as maxId. Swipe-to-refresh fetches newer
 * items, using the id of the newest item as sinceId. All three paths go through Volley and change
 * the shared mFeeds list in place, then notify mFeedAdapter. The isLoadingMore flag keeps a footer
 * or refresh trigger from starting a request while another is open, and hasReachedBottom stops
 * paging after an empty page.
 */
package torteto.friesland.com.home.feed;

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

public class FeedFragment extends Fragment {
    @BindView(R.id.feed_IRV_feeds) IRecyclerView mFeedsRV;
    @BindView(R.id.feed_first_ProgressBar) ProgressBar mFeedFirstProgressBar;
    @BindView(R.id.feed_SwipeRefresh) SwipeRefreshLayout mSwipeRefresh;
    /**
     * Spinner inside the IRecyclerView's load-more footer, looked up by hand in setupFeedRV
     * because ButterKnife binds only views of the fragment layout.
     */
    private ProgressBar mLoadMorePBar;

    /**
     * Passed to FeedAdapter at setup; each add or clear below is followed by a
     * notifyDataSetChanged call.
     */
    private List<Feed> mFeeds = new ArrayList<>();
    private FeedAdapter mFeedAdapter;
    /**
     * Set only when a load-more page comes back empty; only reloadFeeds clears it.
     */
    private boolean hasReachedBottom = false;
    /**
     * Id of the last appended item, sent as maxId; null means no cursor, so the next load-more
     * asks for the first page.
     */
    private String mLastFeedId;
    /**
     * True while a feed request is open; set by the footer listener, the refresh listener and
     * reloadFeeds, and cleared in both callbacks of each request.
     */
    boolean isLoadingMore = false;


    public static FeedFragment newInstance()
    {
        Bundle args = new Bundle();
        FeedFragment fragment = new FeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        ButterKnife.bind(this, view);
        // setupFeedRV must run before reloadFeeds, which notifies the mFeedAdapter created there.
        setupFeedRV();
        setupRefreshLayout();
        // Hidden again by either callback: GONE on success, INVISIBLE on error while resumed.
        mFeedFirstProgressBar.setVisibility(View.VISIBLE);

        reloadFeeds();

        return view;
    }

    private void setupFeedRV()
    {
        mFeedsRV.addItemDecoration(new LinearItemSpacing(8));
        mFeedsRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeedAdapter = new FeedAdapter(mFeeds);
        mFeedsRV.setIAdapter(mFeedAdapter);

        mLoadMorePBar = (ProgressBar) mFeedsRV.getLoadMoreFooterView().findViewById(R.id.loadMore_PB);
        mFeedsRV.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // The flag is raised before the request is queued, so further footer triggers
                // during the request are ignored.
                if (!isLoadingMore && !hasReachedBottom) {
                    isLoadingMore = true;
                    loadMoreFeeds();
                }
            }
        });
    }

    private void setupRefreshLayout()
    {
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                Log.d("###", "Swipe load new");
                // If a request is already open the refresh is skipped, and its spinner is cleared
                // by that request's callback.
                if (!isLoadingMore) {
                    loadNewerFeeds();
                    isLoadingMore = true;
                }
            }
        });
    }

    private void loadNewerFeeds()
    {
        String fetchingUrl = Config.BASE_URL + "liveFeed";
        // With newest item id 57 the URL ends in "liveFeed?count=10&sinceId=57"; with an empty
        // list only count is sent.
        fetchingUrl += "?count=10";
        if (mFeeds.size() > 0)
            fetchingUrl += "&sinceId=" + mFeeds.get(0).getId();
        JsonObjectRequest feedRequest = new JsonObjectRequest(fetchingUrl, null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        Log.d("###", "Feed onResponse (newer feeds): " + response.toString());
                        mFeedFirstProgressBar.setVisibility(View.GONE);
                        mSwipeRefresh.setRefreshing(false);
                        try {
                            isLoadingMore = false;
                            JSONArray feedArray = response.getJSONArray("data");
                            // Walking the array backwards and inserting at index 0 keeps the
                            // response order at the top: [a,b,c] becomes c, then b,c, then a,b,c
                            // ahead of the old items.
                            for (int itemId = feedArray.length() - 1; itemId >= 0; itemId--) {
                                Feed feed = new Feed(feedArray.getJSONObject(itemId));
                                mFeeds.add(0, feed);
                            }
                            // Items that filled an empty list give load-more its cursor too.
                            if (mLastFeedId == null && mFeeds.size() > 0) mLastFeedId = String.valueOf(mFeeds.get(mFeeds.size() - 1).getId());

                        } catch (JSONException error) {
                            // Items inserted before the parse failure stay in the list and are
                            // shown by the notify below.
                            if (!isRemoving())
                                Log.e("###", "onResponse: " + error.getMessage());
                        }
                        mFeedAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Log.d("###", "onErrorResponse: is feedFragment exist? " + isResumed());
                // The flag is cleared whatever the state, so later requests can run; views are
                // touched only while the fragment is resumed.
                isLoadingMore = false;
                if (isResumed()) { // checks if this fragment is still exist and active
                    mFeedFirstProgressBar.setVisibility(View.INVISIBLE);
                    mSwipeRefresh.setRefreshing(false);
                    Config.showTortetoRequestError(getActivity(), error);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                // Headers are built when Volley sends the request; the argument is true for a
                // signed-in user.
                return Config.getGlobalHeaderParams(!Config.isUserGuest());
            }
        };
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(feedRequest);
    }

    private void loadMoreFeeds()
    {
        // The footer spinner shows only when there are rows above it; the first page relies on the
        // full-screen progress bar instead.
        if (mFeeds.size() == 0)
            mLoadMorePBar.setVisibility(View.GONE);
        else
            mLoadMorePBar.setVisibility(View.VISIBLE);

        String fetchingUrl = Config.BASE_URL + "liveFeed";
        // Without a cursor no query string is added at all; with mLastFeedId "42" the URL ends in
        // "liveFeed?count=10&maxId=42".
        if (mLastFeedId != null)
            fetchingUrl += "?count=10&maxId=" + mLastFeedId;

        JsonObjectRequest feedRequest = new JsonObjectRequest(fetchingUrl, null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        Log.d("###", "Feed onResponse (more feeds): " + response.toString());
                        mFeedFirstProgressBar.setVisibility(View.GONE);
                        mSwipeRefresh.setRefreshing(false);
                        try {
                            isLoadingMore = false;
                            JSONArray feedArray = response.getJSONArray("data");
                            // Items are appended, and the cursor advanced, before the emptiness
                            // check.
                            setupAdapterContent(feedArray);

                            // An empty page marks the end; loadNewerFeeds does not clear this, so
                            // paging stays off until reloadFeeds.
                            if (feedArray.length() == 0) {
                                hasReachedBottom = true;
                                mLoadMorePBar.setVisibility(View.GONE);
                            }

                        } catch (JSONException error) {
                            if (!isRemoving())
                                Log.e("###", "onResponse: " + error.getMessage());
                        }
                        mFeedAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Log.d("###", "onErrorResponse: is feedFragment exist? " + isResumed());
                // Cleared even when not resumed, so a later footer trigger can retry;
                // hasReachedBottom is unchanged by an error.
                isLoadingMore = false;
                if (isResumed()) { // checks if this fragment is still exist and active
                    mFeedFirstProgressBar.setVisibility(View.INVISIBLE);
                    mSwipeRefresh.setRefreshing(false);
                    Config.showTortetoRequestError(getActivity(), error);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                return Config.getGlobalHeaderParams(!Config.isUserGuest());
            }
        };
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(feedRequest);
    }

    /**
     * Appends items in response order and keeps the last appended one's id as the next maxId. An
     * empty array leaves mLastFeedId unchanged.
     */
    private void setupAdapterContent(JSONArray feedArray) throws JSONException
    {
        for (int itemId = 0; itemId < feedArray.length(); itemId++) {
            Feed feed = new Feed(feedArray.getJSONObject(itemId));
            mFeeds.add(feed);
            mLastFeedId = String.valueOf(feed.getId());
        }
    }

    /**
     * Drops the loaded items, the paging cursor and the end mark, then requests the first page
     * again, holding isLoadingMore until it answers.
     */
    public void reloadFeeds()
    {
        mLastFeedId = null;
        hasReachedBottom = false;
        // loadMoreFeeds does not check this flag itself; it is raised here so the footer and
        // refresh listeners ignore triggers during the reload.
        isLoadingMore = true;
        mFeeds.clear();
        // Notified right after the clear so the adapter stops showing removed rows before the
        // request answers.
        mFeedAdapter.notifyDataSetChanged();
        loadMoreFeeds();
    }
}
