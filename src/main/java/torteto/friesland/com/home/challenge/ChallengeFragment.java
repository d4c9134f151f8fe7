/*
 * Hosts the challenge screen in one of two modes chosen when the view is created. A guest sees a
 * single list filled from a network request; a member sees tabs backed by a pager of child
 * fragments. onCreateView binds the views, builds the list adapter over mGuestChallenges, then
 * either starts the request or sets up the tabs. The request callbacks run later, hide the
 * progress bar and refill the shared list before notifying the adapter. changeTabTitle lets other
 * code rewrite a tab's label with a count.
 */
package torteto.friesland.com.home.challenge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.friesland.torteto.R;

import torteto.friesland.com.home.challenge.member.MemberChallengePagerAdapter;
import torteto.friesland.com.model.Challenge;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.LinearItemSpacing;
import torteto.friesland.com.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeFragment extends Fragment {
    @BindView(R.id.challenge_RV_guestChallenges)
    RecyclerView mGuestChallengesRV;
    /**
     * Wraps mGuestChallenges by reference, so list changes reach the screen only through the
     * notify calls in the response handler.
     */
    ChallengeAdapter mGuestChallengesAdapter;

    /**
     * Filled in place and never replaced, because the adapter keeps this same list.
     */
    List<Challenge> mGuestChallenges = new ArrayList<>();

    @BindView(R.id.challenge_LL_memberChallenge)
    LinearLayout mMemberChallengeLL;
    @BindView(R.id.challenge_TabLayout)
    TabLayout mMemberChallengeTabLayout;
    @BindView(R.id.challenge_ViewPager)
    ViewPager mMemberChallengeViewPager;

    @BindView(R.id.dashboard_LL_progressBarContainer)
    LinearLayout mProgressBarContainer;

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static ChallengeFragment newInstance() {
        Bundle args = new Bundle();

        ChallengeFragment fragment = new ChallengeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_challenge, container, false);

        ButterKnife.bind(this, view);

        // The adapter and list are set up for members as well; only the visibility step below is
        // guest-only.
        mGuestChallengesAdapter = new ChallengeAdapter(mGuestChallenges, getActivity());
        setupGuestChallengesRV();
        if (Config.isUserGuest()) {
            mGuestChallengesRV.setVisibility(View.VISIBLE);
        }

        if (Config.isUserGuest()) {
            fetchGuestChallenges();
        } else {
            setupMemberView();
        }

        return view;
    }

    private void setupGuestChallengesRV() {
        mGuestChallengesRV.addItemDecoration(new LinearItemSpacing(8));
        mGuestChallengesRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGuestChallengesRV.setAdapter(mGuestChallengesAdapter);

    }

    private void fetchGuestChallenges() {
        mProgressBarContainer.setVisibility(View.VISIBLE);

        // Requests the first page of ten challenges; no other page is requested in this class.
        JsonObjectRequest challengeRequest = new JsonObjectRequest(Config.BASE_URL + "challenges?count=10&page=1", null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mProgressBarContainer.setVisibility(View.INVISIBLE);

                try {
                    // A response is kept while the fragment is paused too, so the list is filled
                    // when it shows again. The progress bar is hidden either way.
                    if (isAdded()) {
                        // Clearing first means a later response replaces the list instead of
                        // appending to it.
                        mGuestChallenges.clear();
                        mGuestChallengesAdapter.notifyDataSetChanged();

                        //Populate Challenge models
                        JSONArray challengeArray = response.getJSONArray("data");
                        for (int itemId = 0; itemId < challengeArray.length(); ++itemId) {
                            JSONObject guestChallengeJson = challengeArray.getJSONObject(itemId);
                            Challenge challenge = new Challenge(guestChallengeJson);

                            mGuestChallenges.add(challenge);
                        }

                        mGuestChallengesAdapter.notifyItemRangeChanged(0, mGuestChallenges.size());
                    }
                } catch (JSONException e) {
                    Log.e("###", "onResponse: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //Handle error
                mProgressBarContainer.setVisibility(View.INVISIBLE);
                // An error leaves the list as it was and is reported through the Config helper.
                Config.showTortetoRequestError(getActivity(), error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Config.getGlobalHeaderParams(false);
            }
        };
        // Queued on the shared Volley queue; the callbacks above run when the request completes.
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(challengeRequest);
    }

    private void setupMemberView() {
        mMemberChallengeLL.setVisibility(View.VISIBLE);
        setupMemberTabs();
    }

    /**
     * With autoRefresh set to true, the tabs are rebuilt from the pager adapter's titles whenever
     * the adapter changes. That would also replace labels written by changeTabTitle.
     */
    private void setupMemberTabs() {
        MemberChallengePagerAdapter adapter = new MemberChallengePagerAdapter(getChildFragmentManager(), getActivity());
        mMemberChallengeViewPager.setAdapter(adapter);
        mMemberChallengeTabLayout.setupWithViewPager(mMemberChallengeViewPager, true);
    }

    /**
     * Index 0 is labelled unlocked and any other index completed; for example, (0, 3) gives "3 "
     * followed by the unlocked string. tabIdx must name an existing tab and the views must be
     * bound, since the tab layout is used directly.
     */
    public void changeTabTitle(int tabIdx, int challengeCount) {
        String tabText;
        if (tabIdx == 0) {
            tabText = challengeCount + " " + getString(R.string.challenge_tab_unlocked);
        } else {
            tabText = challengeCount + " " + getString(R.string.challenge_tab_completed);
        }

        mMemberChallengeTabLayout.getTabAt(tabIdx).setText(tabText);
    }
}
