/*
 * Lists the in-app content items of one section in a RecyclerView. newInstance stores the section
 * id and name in the fragment's arguments, and onCreateView reads the id, binds the views and
 * attaches the adapter. Every onResume issues a GET for that section. A successful response
 * refills mInAppContents in place, notifies the adapter and hides the progress container. A parse
 * failure still shows whatever entries were parsed and reports a ParseError, while a network error
 * is only reported.
 */
package torteto.friesland.com.home.article;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.friesland.torteto.R;

import torteto.friesland.com.model.content.ContentInAppContent;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.LinearItemSpacing;
import torteto.friesland.com.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionFragment extends Fragment {

  @BindView(R.id.articleSection_RV_articles)
  RecyclerView mArticlesRV;

  @BindView(R.id.section_first_ProgressBar)
  ProgressBar mProgressBar;

  @BindView(R.id.section_RL_progressBarContainer)
  RelativeLayout mProgressBarContainer;

  /**
   * Argument keys written by newInstance; onCreateView reads back only EXTRA_SECTION_ID.
   */
  private static final String EXTRA_SECTION_ID = "frisomoments.extra_section_id";
  private static final String EXTRA_SECTION_NAME = "frisomoments.extra_section_name";

  /**
   * refreshArticles clears and refills this same list rather than replacing it, then calls
   * notifyDataSetChanged on the adapter built from it.
   */
  List<ContentInAppContent> mInAppContents = new ArrayList<>();
  InAppContentAdapter mInAppContentAdapter = new InAppContentAdapter(mInAppContents, getActivity());

  /**
   * Holds 0 until onCreateView reads it from the arguments, and it forms the last segment of the
   * request URL.
   */
  int mSectionId = 0;

  /**
   * The values go into the arguments bundle rather than fields so Android restores them when it
   * recreates the fragment. Building the fragment any other way leaves getArguments() null in
   * onCreateView.
   */
  public static SectionFragment newInstance(int sectionId, String sectionName) {
    Bundle args = new Bundle();
    args.putInt(EXTRA_SECTION_ID, sectionId);
    args.putString(EXTRA_SECTION_NAME, sectionName);

    SectionFragment fragment = new SectionFragment();
    fragment.setArguments(args);

    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_article_section, container, false);
    ButterKnife.bind(this, view);
    mSectionId = getArguments().getInt(EXTRA_SECTION_ID);

    Log.d("###", "onCreateView: section fragment " + mSectionId);

    setupRecyclerView();
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The list is fetched on every resume, not just the first one, so returning to this section
    // reloads it.
    refreshArticles();
  }

  private void setupRecyclerView() {
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
    mArticlesRV.setLayoutManager(layoutManager);
    mArticlesRV.addItemDecoration(new LinearItemSpacing(8));
    mArticlesRV.setAdapter(mInAppContentAdapter);
  }

  private void refreshArticles() {
    // For example, section 3 requests BASE_URL + "inAppContent/section/3". It sends
    // Config.getGlobalHeaderParams(false), whereas the share post in the detail screen passes
    // true.
    JsonObjectRequest sectionArticleRequest = new JsonObjectRequest(Request.Method.GET, Config.BASE_URL + "inAppContent/section/" + mSectionId, null,
            new Response.Listener<JSONObject>() {
              @Override
              public void onResponse(JSONObject response) {
                Log.d("###", "onResponse: section response fetched");
                try {
                  // A response that arrives while the fragment is not resumed is dropped without
                  // touching the views, and the next onResume requests the list again.
                  if (isResumed()) {
                    // Clearing and notifying before parsing means the old entries are gone even if
                    // parsing fails part way.
                    mInAppContents.clear();
                    mInAppContentAdapter.notifyDataSetChanged();

                    JSONArray articleArray = response.getJSONArray("data");
                    // A JSONException on any entry skips the remaining steps; the catch below shows
                    // what was parsed and hides the progress container.
                    for (int id = 0; id < articleArray.length(); id++) {
                      mInAppContents.add(new ContentInAppContent(articleArray.getJSONObject(id)));
                    }
                    mInAppContentAdapter.notifyDataSetChanged();

                    mProgressBarContainer.setVisibility(View.GONE);
                  }
                } catch (JSONException e) {
                  Log.e("###", "onResponse: Article malformed: " + e.getMessage());
                  e.printStackTrace();
                  mInAppContentAdapter.notifyDataSetChanged();
                  mProgressBarContainer.setVisibility(View.GONE);
                  // Wrapping the JSONException in Volley's ParseError lets it go through the same
                  // error display as network failures.
                  Config.showTortetoRequestError(getActivity(), new ParseError(e));
                }
              }
            },
            new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError error) {
                // This path leaves the progress container visible and the list as it was; the next
                // onResume tries again.
                Config.showTortetoRequestError(getActivity(), error);
              }
            }) {
      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        return Config.getGlobalHeaderParams(false);
      }
    };

    VolleySingleton.getInstance(getActivity()).addToRequestQueue(sectionArticleRequest);
  }
}
