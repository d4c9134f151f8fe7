/*
 * Shows the member's completed challenges in a list inside a parent ChallengeFragment. When the
 * view is created, it binds the views, wraps a shared list in a ChallengeAdapter, attaches that
 * adapter to the RecyclerView and starts one request to the myChallenges endpoint. The response
 * handler refills the shared list from the data.completed array, reports the count to the parent's
 * tab through changeTabTitle and refreshes the adapter. A request failure hides the progress bar
 * and shows an error through Config.
 */
package torteto.friesland.com.home.challenge.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.friesland.torteto.R;

import torteto.friesland.com.home.challenge.ChallengeAdapter;
import torteto.friesland.com.home.challenge.ChallengeFragment;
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

public class CompletedChallengeFragment extends Fragment {

    @BindView(R.id.singleRV)
    RecyclerView mCompletedChallengeRV;
    @BindView(R.id.dashboard_LL_progressBarContainer)
    LinearLayout mProgressBarContainer;


    /**
     * The adapter is built on this same list instance, so the response handler changes the list in
     * place and then calls notifyDataSetChanged instead of building a new adapter.
     */
    List<Challenge> mCompletedChallenges = new ArrayList<>();
    ChallengeAdapter mChallengeAdapter;
    ChallengeFragment mChallengeFragment;

    /**
     * The arguments bundle stays empty because the fragment takes no parameters and loads
     * everything from the network.
     */
    public static CompletedChallengeFragment newInstance() {

        Bundle args = new Bundle();

        CompletedChallengeFragment fragment = new CompletedChallengeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_challenge_member, container, false);
        ButterKnife.bind(this, v);

        // The parent must be a ChallengeFragment or this cast throws ClassCastException; the
        // reference is kept for updating the tab title.
        mChallengeFragment = (ChallengeFragment) getParentFragment();

        // The adapter must exist before setupCompletedChallengesRV attaches it, and the
        // RecyclerView must be set up before the fetch, because the response callbacks notify this
        // adapter.
        mChallengeAdapter = new ChallengeAdapter(mCompletedChallenges, getActivity());
        setupCompletedChallengesRV();
        fetchCompletedChallenges();



        return v;
    }

    private void setupCompletedChallengesRV() {

        mCompletedChallengeRV.addItemDecoration(new LinearItemSpacing(8));
        mCompletedChallengeRV.setAdapter(mChallengeAdapter);
        mCompletedChallengeRV.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void fetchCompletedChallenges() {

        mProgressBarContainer.setVisibility(View.VISIBLE);
        // The list stays hidden until one of the two callbacks runs, and each callback swaps the
        // visibility back.
        mCompletedChallengeRV.setVisibility(View.INVISIBLE);

        // With a null request body, Volley sends this request as a GET.
        JsonObjectRequest memberChallengesRequest = new JsonObjectRequest(Config.BASE_URL + "myChallenges", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                mProgressBarContainer.setVisibility(View.INVISIBLE);
                mCompletedChallengeRV.setVisibility(View.VISIBLE);

                try {
                    // A non-success status, or a fragment that is no longer resumed, leaves the
                    // list and the tab title as they were, although the progress bar has already
                    // been hidden above.
                    if (response.getString("status").equals("success") && isResumed()) {

                        mCompletedChallenges.clear();
                        mChallengeAdapter.notifyDataSetChanged();

                        JSONArray completedChallengeArray = response.getJSONObject("data").getJSONArray("completed");

                        for (int i = 0; i < completedChallengeArray.length(); i++) {

                            JSONObject completedChallenge = completedChallengeArray.getJSONObject(i);
                            // Each entry must hold a challenge object and a completion date
                            // string; a missing key throws JSONException and ends the loop.
                            Challenge completedChallengeObj = new Challenge(completedChallenge.getJSONObject(Challenge.CHALLENGE), completedChallenge.getString(Challenge.COMPLETION_DATE));

                            mCompletedChallenges.add(completedChallengeObj);
                        }
                        // Tab index 1 is the completed page in MemberChallengePagerAdapter, so
                        // three array entries, for example, give changeTabTitle(1, 3).
                        mChallengeFragment.changeTabTitle(1, mCompletedChallenges.size());

                        mChallengeAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The entries parsed before the failure are shown, and the user is told.
                    mChallengeAdapter.notifyDataSetChanged();
                    Config.showTortetoRequestError(getActivity(), new ParseError(e));
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                mProgressBarContainer.setVisibility(View.INVISIBLE);
                mCompletedChallengeRV.setVisibility(View.VISIBLE);
                Config.showTortetoRequestError(getActivity(), error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Config.getGlobalHeaderParams(true);
            }
        };

        VolleySingleton.getInstance(getActivity()).addToRequestQueue(memberChallengesRequest);
    }
}
