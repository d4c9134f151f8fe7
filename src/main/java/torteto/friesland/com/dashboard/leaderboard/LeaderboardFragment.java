/*
 * Shows a leaderboard in two lists: the top three users in a three-column grid, and everyone else
 * in a paged list below. The first request asks for the page that contains the current user. Its
 * paging data sets both ends of the loaded span to that page. After that, pull-to-refresh inserts
 * the page before the span at the top, and reaching the bottom appends the page after it. A single
 * isLoadingMore flag lets only one of these requests run at a time. After the first page is shown,
 * a delayed task scrolls the list toward the current user's row.
 */
package torteto.friesland.com.dashboard.leaderboard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import torteto.friesland.com.dashboard.LeaderboardUserAdapter;
import torteto.friesland.com.model.LeaderboardUser;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardFragment extends Fragment {

    @BindView(R.id.leaderboard_RV_topThree) RecyclerView mTopThreeRV;
    List<LeaderboardUser> mTopThreeUsers = new ArrayList<>();
    /**
     * Both adapters are built at field initialization around their lists, so the lists are changed
     * in place and then notified, never replaced.
     */
    LeaderboardUserAdapter mTopThreeUserAdapter = new LeaderboardUserAdapter(mTopThreeUsers, true);

    @BindView(R.id.leaderboard_IRV_hallOfFame) IRecyclerView mHallOfFameRV;
    List<LeaderboardUser> mHallOfFameUsers = new ArrayList<>();
    LeaderboardUserAdapter mHallOfFameUserAdapter = new LeaderboardUserAdapter(mHallOfFameUsers);

    @BindView(R.id.leaderboard_SRL) SwipeRefreshLayout mRefreshLayout;
    /**
     * Taken from the IRecyclerView's load-more footer, and shown only while a later page loads.
     */
    ProgressBar mLoadMorePBar;

    /**
     * Placeholders until getPagingInfo overwrites them from the first response; until then a
     * refresh has no earlier page to load. The loaded pages always span mEarliestCurrentPage to
     * mLatestCurrentPage inclusive.
     */
    private int mMaxPage = 999;
    private int mEarliestCurrentPage = 1;
    private int mLatestCurrentPage = 1;
    /**
     * Set by load-more and by refresh while their request runs; neither starts while it is set.
     */
    private boolean isLoadingMore = false;
    /**
     * Kept so the scroll task can read which rows are fully visible.
     */
    LinearLayoutManager mHallOfFameLLM;

    public static LeaderboardFragment newInstance() {
        Bundle args = new Bundle();
        LeaderboardFragment fragment = new LeaderboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leaderboard, container, false);
        ButterKnife.bind(this, view);

        setupTopThreeRV();
        setupHallOfFameRV();
        setupRefreshLayout();
        fetchFirstLeaderboardData();
        return view;
    }

    private void setupTopThreeRV() {
        // A span count of 3 gives each of the top three users its own column.
        mTopThreeRV.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mTopThreeRV.setAdapter(mTopThreeUserAdapter);
    }

    private void setupHallOfFameRV() {
        mHallOfFameLLM = new LinearLayoutManager(getActivity());
        mHallOfFameRV.setLayoutManager(mHallOfFameLLM);
        mHallOfFameRV.setIAdapter(mHallOfFameUserAdapter);
        mLoadMorePBar = (ProgressBar) mHallOfFameRV.getLoadMoreFooterView().findViewById(R.id.loadMore_PB);
        mHallOfFameRV.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.d("###", "onLoadMore: isloading more? " + isLoadingMore);
                // Example: with pages 2 to 3 loaded and mMaxPage 3, nothing is requested. Before
                // the first response arrives, mMaxPage is still 999.
                if(!isLoadingMore && mLatestCurrentPage < mMaxPage) {
                    isLoadingMore = true;
                    loadFeedsDownward(mLatestCurrentPage + 1);
                }
            }
        });
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d("###", "onRefresh: earliest page: " + mEarliestCurrentPage);
                if(mEarliestCurrentPage > 1 && !isLoadingMore) {
                    isLoadingMore = true;
                    loadFeedsUpward(mEarliestCurrentPage - 1);
                } else {
                    // Nothing else would stop the spinner when no request is started, so it is
                    // stopped here.
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void fetchFirstLeaderboardData() {
        // The request sends no page number; the server picks the page that contains the current
        // user, and the paging block reports which page it chose.
        JsonObjectRequest leaderboardDataRequest = new JsonObjectRequest(Config.BASE_URL + "userLeaderboards?count=20&containsUser=" + Config.getCurrentUserEmail(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Paging is read first; if it fails, neither list is filled from this
                    // response.
                    getPagingInfo(response.getJSONObject("paging"));
                    setupTopThree(response.getJSONArray("topThree"));
                    setupHallOfFame(response.getJSONArray("data"));
                } catch (JSONException e) {
                    Log.e("###", "LeaderBoard Parsing: onResponse: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Config.showTortetoRequestError(getActivity(), error);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Config.getGlobalHeaderParams(true);
            }
        };
        // Add the request to the RequestQueue.
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(leaderboardDataRequest);
    }

    /**
     * Both ends of the span are set to the same page, because exactly one page is loaded at this
     * point.
     */
    private void getPagingInfo(JSONObject paging) throws JSONException {
        mMaxPage = paging.getInt("totalPages");
        mEarliestCurrentPage = paging.getInt("currentPage");
        mLatestCurrentPage = paging.getInt("currentPage");
    }

    private void setupTopThree(JSONArray topThree) throws JSONException {
        // A view created again fetches the first page again, so the lists start afresh.
        mTopThreeUsers.clear();
        for(int i = 0;i < topThree.length();i++) {
            mTopThreeUsers.add(new LeaderboardUser(topThree.getJSONObject(i)));
        }
        mTopThreeUserAdapter.notifyDataSetChanged();
    }

    /**
     * Users ranked 3 or better are left out here because the grid shows them. myPosition is the
     * user's index in the response array, counting those left-out users too, and it stays 0 when
     * the current user is not found.
     */
    private void setupHallOfFame(JSONArray data) throws JSONException {
        int myPosition = 0;
        mHallOfFameUsers.clear();
        for(int i = 0;i < data.length();i++) {
            LeaderboardUser user = new LeaderboardUser(data.getJSONObject(i));
            if(user.getRank() > 3) {
                mHallOfFameUsers.add(user);
            }
            if(user.getEmail().equals(Config.getCurrentUserEmail())) {
                myPosition = i;
            }
        }

        // Scroll the current user into view once the list has been laid out
        Handler handler = new Handler(Looper.getMainLooper());
        // Copied to a final local so the anonymous Runnable can read it.
        final int finalMyPosition = myPosition;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("###", "run: item count = " + mHallOfFameRV.getIAdapter().getItemCount());
                Log.d("###", "run: position is " + finalMyPosition);
                // The difference between the last and first fully visible positions; half of it is
                // added so the user's row lands away from the bottom edge.
                int visibleItemsCount = mHallOfFameLLM.findLastCompletelyVisibleItemPosition() - mHallOfFameLLM.findFirstCompletelyVisibleItemPosition();
                Log.d("###", "run: visible count = " +  visibleItemsCount);
                int offset = visibleItemsCount / 2;
                Log.d("###", "run: offset = " + offset);
                // Example: with myPosition 5 and a visible count of 7, the offset is 3 and the
                // target is 10. With myPosition 18 and a count of 8, the target is 24, which is
                // capped at 20, the page size requested.
                int scrollTarget = finalMyPosition + offset + 2;
                if(scrollTarget > 20) {
                    scrollTarget = 20;
                }
                Log.d("###", "run: scrollTarget = " + scrollTarget);
                mHallOfFameRV.smoothScrollToPosition(scrollTarget);
            }
        }, 50);
    }

    private void loadFeedsUpward(int requestedPage) {
        Log.d("###", "loadFeedsUpward: loading feeds upward: " + requestedPage);
        JsonObjectRequest leaderboardDataRequest = new JsonObjectRequest(Config.BASE_URL + "userLeaderboards?count=20&page=" + String.valueOf(requestedPage), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Cleared before parsing, so a malformed page does not block later refreshes or
                // loads.
                isLoadingMore = false;
                mRefreshLayout.setRefreshing(false);
                try {
                    addTopHallOfFame(response.getJSONArray("data"));
                    // The span grows only after the rows are inserted; if parsing fails, the same
                    // page is requested on the next pull.
                    mEarliestCurrentPage--;
                } catch (JSONException e) {
                    Log.e("###", "LeaderBoard Parsing: onResponse: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isLoadingMore = false;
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
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(leaderboardDataRequest);
    }

    private void loadFeedsDownward(int requestedPage) {
        // The footer bar is hidden again in both callbacks.
        mLoadMorePBar.setVisibility(View.VISIBLE);
        Log.d("###", "loadFeedsDownward: Loading feeds downwards: " + requestedPage);
        JsonObjectRequest leaderboardDataRequest = new JsonObjectRequest(Config.BASE_URL + "userLeaderboards?count=20&page=" + String.valueOf(requestedPage), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mLoadMorePBar.setVisibility(View.INVISIBLE);
                isLoadingMore = false;
                try {
                    addBottomHallOfFame(response.getJSONArray("data"));
                    // Incremented only after the rows are appended, so a failed parse requests the
                    // same page again.
                    mLatestCurrentPage++;
                } catch (JSONException e) {
                    Log.e("###", "LeaderBoard Parsing: onResponse: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadMorePBar.setVisibility(View.INVISIBLE);
                isLoadingMore = false;
                Config.showTortetoRequestError(getActivity(), error);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Config.getGlobalHeaderParams(true);
            }
        };
        // Add the request to the RequestQueue.
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(leaderboardDataRequest);
    }

    /**
     * Called before mEarliestCurrentPage is decremented, so a value of 2 means page 1 is being
     * inserted. On page 1, users of rank 3 or better are skipped, and the others go to index i -
     * 3. This relies on the first three entries being ranks 1 to 3; for example, entry 3 goes to
     * index 0. Other pages are inserted at i, which keeps response order above the existing rows.
     */
    private void addTopHallOfFame(JSONArray data) throws JSONException {
        for(int i = 0;i < data.length();i++) {
            LeaderboardUser user = new LeaderboardUser(data.getJSONObject(i));
            if(mEarliestCurrentPage == 2) {
                Log.d("###", "addTopHallOfFame: it's the first page!");
                if(user.getRank() > 3) {
                    mHallOfFameUsers.add(i - 3, user);
                }
            } else {
                Log.d("###", "addTopHallOfFame: not the first page");
                mHallOfFameUsers.add(i, user);
            }
        }
        // Example: a full page 1 of 20 users reports 17 rows inserted at 0, and any other page
        // reports all 20.
        mHallOfFameUserAdapter.notifyItemRangeInserted(0, mEarliestCurrentPage == 2? data.length() - 3: data.length());
    }

    /**
     * Appends rows without the rank filter. Example: a list of 20 that gains 20 more reports an
     * insert of 20 starting at index 20.
     */
    private void addBottomHallOfFame(JSONArray data) throws JSONException {
        for(int i = 0;i < data.length();i++) {
            mHallOfFameUsers.add(new LeaderboardUser(data.getJSONObject(i)));
        }
        mHallOfFameUserAdapter.notifyItemRangeInserted(mHallOfFameUsers.size() - data.length(), data.length());
    }
}
