/*
 * Shows articles grouped into sections as swipeable tabs. When its view is created it binds views,
 * attaches a tab pager backed by mSections, and then requests the section list from the server.
 * The response callback refills that list and refreshes the pager adapter, which gives one tab per
 * section. The progress container covers the pager until a response arrives; a request error only
 * shows a message and leaves the container visible.
 */
package torteto.friesland.com.home.article;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.friesland.torteto.R;

import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleFragment extends Fragment {

    @BindView(R.id.article_ViewPager)
    ViewPager mViewPager;

    @BindView(R.id.article_TabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.article_first_ProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.article_RL_progressBarContainer)
    RelativeLayout mProgressBarContainer;

    /**
     * Created once in the constructor and given to SectionPagerAdapter. setupTabs clears and
     * refills this same instance rather than assigning a new one.
     */
    List<Section> mSections;

    SectionPagerAdapter mSectionPagerAdapter;

    public static ArticleFragment newInstance() {
        Bundle args = new Bundle();
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ArticleFragment() {
        mSections = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article, container, false);
        ButterKnife.bind(this, view);

        Log.d("###", "onCreateView: Article fragment");

        // The adapter must exist before the request is sent, because the response callback calls
        // notifyDataSetChanged on it.
        initTabs();
        fetchArticlesData();

        return view;
    }

    private void initTabs() {
        mSectionPagerAdapter = new SectionPagerAdapter(getChildFragmentManager(), mSections);
        mViewPager.setAdapter(mSectionPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void fetchArticlesData() {
        // Queued asynchronously. Volley runs both listeners later on the main thread, so they can
        // touch views directly. The reply must be an object whose data field is an array of
        // sections.
        JsonObjectRequest articlesDataRequest = new JsonObjectRequest(Config.BASE_URL + "inAppContent/sections", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("###", "onResponse: article response fetched");
                try {
                    JSONArray sectionJSONArray = response.getJSONArray("data");
                    setupTabs(sectionJSONArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("###", "onResponse: Section data malformed: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Config.showTortetoRequestError(getActivity(), error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Config.getGlobalHeaderParams(false);
            }
        };

        VolleySingleton.getInstance(getActivity()).addToRequestQueue(articlesDataRequest);
    }

    private void setupTabs(JSONArray sectionArray) {
        Log.d("###", "setupTabs: ");
        // Hidden before parsing, so the spinner goes away even if the array turns out to be
        // malformed.
        mProgressBarContainer.setVisibility(View.GONE);

        try {
            // Clearing first means a repeated response replaces the tabs instead of appending
            // duplicates.
            mSections.clear();
            for (int i = 0; i < sectionArray.length(); i++) {
                JSONObject sectionJSONObject = sectionArray.getJSONObject(i);

                // Each element needs an integer id and a string name. A missing or wrongly typed
                // field throws and ends the loop, and the sections already added are kept.
                Section section = new Section(sectionJSONObject.getInt("id"), sectionJSONObject.getString("name"));
                mSections.add(section);

                // Called after every addition, so with three sections the adapter is notified
                // three times.
                mSectionPagerAdapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
