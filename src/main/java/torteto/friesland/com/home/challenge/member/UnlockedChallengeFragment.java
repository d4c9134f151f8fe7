/*
 * Shows the member's unlocked challenges, each with its completion percentage, inside a parent
 * ChallengeFragment. On view creation it binds the views, attaches a ChallengeAdapter over a
 * shared list and requests the myChallenges endpoint. The response handler refills the list from
 * data.unlocked, sends the count to tab 0 of the parent and refreshes the adapter. After a
 * successful load, a challenge id stored in Config can open that challenge's popup once, and the
 * stored id is then reset. A request failure hides the progress bar and shows an error through
 * Config.
 */
package torteto.friesland.com.home.challenge.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import torteto.friesland.com.home.challenge.ChallengeAdapter;
import torteto.friesland.com.home.challenge.ChallengeFragment;
import torteto.friesland.com.model.Challenge;
import torteto.friesland.com.popup.ChallengePopup;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.LinearItemSpacing;
import torteto.friesland.com.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnlockedChallengeFragment extends Fragment {

    @BindView(R.id.singleRV)
    RecyclerView mUnlockedChallengeRV;
    @BindView(R.id.dashboard_LL_progressBarContainer)
    LinearLayout mProgressBarContainer;

    /**
     * The adapter displays this same list instance; only the response handler changes it, and
     * every change is followed by notifyDataSetChanged.
     */
    List<Challenge> mUnlockedChallenges = new ArrayList<>();
    ChallengeAdapter mChallengeAdapter;
    ChallengeFragment mFragment;

    public static UnlockedChallengeFragment newInstance() {

        Bundle args = new Bundle();

        UnlockedChallengeFragment fragment = new UnlockedChallengeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_challenge_member, container, false);
        ButterKnife.bind(this, v);

        // This cast throws ClassCastException unless the parent is a ChallengeFragment; the
        // adapter on the next line also needs a parent because it takes the activity from it.
        mFragment = (ChallengeFragment) getParentFragment();
        mChallengeAdapter = new ChallengeAdapter(mUnlockedChallenges, getParentFragment().getActivity());

        setupUnlockedChallengesRV();
        // The fetch runs after setup so that the adapter the callbacks notify is already attached.
        fetchUnlockedChallenges();

        return v;
    }

    private void setupUnlockedChallengesRV() {

        mUnlockedChallengeRV.addItemDecoration(new LinearItemSpacing(8));
        mUnlockedChallengeRV.setAdapter(mChallengeAdapter);
        mUnlockedChallengeRV.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void fetchUnlockedChallenges() {

        mProgressBarContainer.setVisibility(View.VISIBLE);
        mUnlockedChallengeRV.setVisibility(View.INVISIBLE);

        JsonObjectRequest memberChallengesRequest = new JsonObjectRequest(Config.BASE_URL + "myChallenges",null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                mProgressBarContainer.setVisibility(View.INVISIBLE);
                mUnlockedChallengeRV.setVisibility(View.VISIBLE);

                try {
                    // Only a success status on a resumed fragment replaces the list; otherwise
                    // nothing changes beyond the visibility swap above.
                    if (response.getString("status").equals("success") && isResumed()) {

                        mUnlockedChallenges.clear();
                        mChallengeAdapter.notifyDataSetChanged();

                        JSONArray unlockedChallengeArray = response.getJSONObject("data").getJSONArray("unlocked");

                        for(int i = 0; i < unlockedChallengeArray.length(); i++) {

                            JSONObject unlockedChallenge = unlockedChallengeArray.getJSONObject(i);
                            // Each entry needs a challenge object and a numeric completion
                            // percentage. getDouble throws JSONException if the value is missing
                            // or not a number, which stops the loop with the entries added so far,
                            // skips the tab update and skips the popup.
                            Challenge unlockedChallengeObj = new Challenge(unlockedChallenge.getJSONObject(Challenge.CHALLENGE), unlockedChallenge.getDouble(Challenge.COMPLETION_PERCENTAGE));

                            mUnlockedChallenges.add(unlockedChallengeObj);
                        }

                        mFragment.changeTabTitle(0, mUnlockedChallenges.size());

                        mChallengeAdapter.notifyDataSetChanged();

                        // This check runs only after the list is filled, so the stored id is
                        // matched against the new entries.
                        if (!Config.getOneTimeChallengeId().equals(""))
                            showChallengeDetailOnce(Config.getOneTimeChallengeId());
                    }

                } catch (JSONException e) {
                    Log.e("###", "onResponse: Unlocked challenge " + e.getMessage() );
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                mProgressBarContainer.setVisibility(View.INVISIBLE);
                mUnlockedChallengeRV.setVisibility(View.VISIBLE);
                Config.showTortetoRequestError(getActivity(), error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                return Config.getGlobalHeaderParams(true);
            }
        } ;

        VolleySingleton.getInstance(getContext()).addToRequestQueue(memberChallengesRequest);
    }

    /**
     * Opens ChallengePopup for every unlocked challenge whose id, as a string, equals the given
     * id; for example, a stored 42 matches a challenge whose getId() prints 42. The stored id is
     * reset even when nothing matches, so the check in the response handler skips this method on
     * later loads until a new id is stored.
     */
    private void showChallengeDetailOnce(String id) {

        for (int i = 0; i < mUnlockedChallenges.size(); i++) {

            Challenge challenge = mUnlockedChallenges.get(i);

            if (challenge.getId().toString().equals(id))
                ChallengePopup.show(challenge, getActivity());
        }

        Config.putOneTimeChallengeId("");
    }
}
