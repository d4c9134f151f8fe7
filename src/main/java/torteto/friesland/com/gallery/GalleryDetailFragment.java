/*
 * Shows every user photo of one photo contest in a three-column grid that loads from the server 18
 * photos at a time as the user scrolls. newInstance stores the contest ID in the fragment's
 * arguments. onCreateView reads that ID, wires the grid to an adapter that shares the mUserPhotos
 * list, and starts a reload from page 1. Each request goes through loadMorePhotos, whose response
 * appends photos and advances mPage. Meanwhile, isLoadingMore and isLastPage keep the scroll
 * listener from sending overlapping requests or asking past the last page.
 */
package torteto.friesland.com.gallery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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

import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryDetailFragment extends Fragment {
    // Attributes
    private final static String PHOTO_CONTEST_ID = "frisomoments.extra_photo_contest_id";

    // Views
    @BindView(R.id.galleryDetail_RV_others)
    IRecyclerView mAllUserPhotosRV;
    private ProgressBar mLoadMorePBar;
    @BindView(R.id.galleryDetail_first_ProgressBar)
    ProgressBar mProgressBar;

    // Objects
    List<UserPhoto> mUserPhotos = new ArrayList<UserPhoto>();
    /**
     * The adapter reads the same list that addAdapterContent fills, so each append only needs a
     * range notification.
     */
    UserPhotoAdapter mUserPhotoAdapter = new UserPhotoAdapter(mUserPhotos);
    /**
     * Stays 0 if the arguments hold no contest ID.
     */
    Long mPhotoContestId = 0L;
    /**
     * Next page to request, starting at 1 and advanced only after a page's photos have been
     * appended.
     */
    private int   mPage        = 1;
    private boolean isLastPage   = false;
    boolean         isLoadingMore = false;
    /**
     * Placeholder until the first response replaces it with the server's totalPages. It only
     * decides whether the load-more footer indicator shows.
     */
    private int mMaxPageCount = 999;


    ///--------------------------- <BUILDER> ----------------------------///

    ///   Description: Get all photos from a photo contest
    public static GalleryDetailFragment newInstance(Long photoContestId) {
        Bundle args = new Bundle();
        args.putLong(PHOTO_CONTEST_ID, photoContestId);
        GalleryDetailFragment fragment = new GalleryDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    ///--------------------------- </BUILDER> ----------------------------///



    ///--------------------------- <LIFECYCLE> ----------------------------///

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater,
                                       @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        // Inflate and ButterKnife
        View view = inflater.inflate(R.layout.fragment_gallery_detail, container, false);
        ButterKnife.bind(this, view);

        // Get PhotoContest ID
        this.mPhotoContestId = getArguments().getLong(PHOTO_CONTEST_ID, 0L);

        // Setup RecyclerViews
        this.setupRVs();

        // Initial load of user photos
        this.reloadUserPhotos();

        // Return
        return view;
    }

    ///--------------------------- </LIFECYCLE> ----------------------------///



    ///--------------------------- <SETUP> ----------------------------///

    private void setupRVs() {
        // Main Photos RV
        this.mAllUserPhotosRV.setHasFixedSize(true);
        this.mAllUserPhotosRV.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        this.mAllUserPhotosRV.setIAdapter(this.mUserPhotoAdapter);
        // ProgressBar [LOAD MORE]
        this.mLoadMorePBar = (ProgressBar) this.mAllUserPhotosRV.getLoadMoreFooterView().findViewById(R.id.loadMore_PB);
        // Load more
        this.mAllUserPhotosRV.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore() {
                // Allows one request at a time: the flag is set before the call and cleared when
                // the response or the error arrives.
                if (!GalleryDetailFragment.this.isLoadingMore &&!GalleryDetailFragment.this.isLastPage) {
                    GalleryDetailFragment.this.isLoadingMore = true;
                    loadMorePhotos();
                }
            }
        });
    }

    ///--------------------------- </SETUP> ----------------------------///



    ///--------------------------- <THMNLS> ----------------------------///

    /**
     * List user photos of a concrete photo contest
     */
    private void loadMorePhotos() {

        // The footer indicator shows only for later pages, for example with 18 photos loaded and
        // page 2 of 5. The first page uses mProgressBar instead, and an empty list or a page past
        // the known count keeps the footer hidden.
        if (this.mUserPhotos.size() != 0 && this.mPage <= this.mMaxPageCount)
            // Progress indicator
            this.mLoadMorePBar.setVisibility(View.VISIBLE);
        else
            // Progress indicator
            this.mLoadMorePBar.setVisibility(View.INVISIBLE);


        // BUILD URL
        String fetchingUrl = Config.BASE_URL + "photos/" + this.mPhotoContestId;
        // For contest 42 on page 2, the URL becomes BASE_URL + "photos/42?count=18&page=2".
        fetchingUrl += "?count=18";
        fetchingUrl += "&page=" + this.mPage;

        // Request
        JsonObjectRequest allUserPhotosRequest = new JsonObjectRequest(fetchingUrl, null,
            new Response.Listener<JSONObject>() {
                @Override public void onResponse(JSONObject response) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                    try {
                        // The flag is cleared before parsing, so even a malformed response lets a
                        // later scroll request the same page again.
                        GalleryDetailFragment.this.isLoadingMore = false;
                        JSONArray userPhotosArray = response.getJSONArray("data");
                        JSONObject paging = response.getJSONObject("paging");
                        mMaxPageCount = paging.getInt("totalPages");

                        // A page beyond totalPages marks the end without appending anything. With
                        // totalPages 3, pages 1 to 3 append and the request for page 4 sets
                        // isLastPage; with totalPages 0, the first response already sets it.
                        if (mPage > paging.getInt("totalPages")) {
                            isLastPage = true;
                            mLoadMorePBar.setVisibility(View.INVISIBLE);
                        }
                        else {
                            addAdapterContent(userPhotosArray);
                            mPage++;
                        }
                    }
                    catch (JSONException e) {
                        Log.e("###", "onResponse: " + e.getMessage() );
                        e.printStackTrace();
                    }
                }
            },
            new Response.ErrorListener() {
                @Override public void onErrorResponse(VolleyError error) {
                    // A later scroll may ask again for the page that failed.
                    GalleryDetailFragment.this.isLoadingMore = false;
                    // Both indicators are hidden, since either one may be showing depending on
                    // whether the failed request was for the first page.
                    mProgressBar.setVisibility(View.INVISIBLE);
                    mLoadMorePBar.setVisibility(View.INVISIBLE);
                    Config.showTortetoRequestError(getActivity(), error);
                }
            }
        ){
            // Every request carries the headers Config builds, with the flag passed as true when
            // the user is not a guest.
            @Override public Map<String, String> getHeaders() throws AuthFailureError {
                return Config.getGlobalHeaderParams(!Config.isUserGuest());
            }
        };

        // Send request
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(allUserPhotosRequest);
    }

    /**
     * Appends the parsed photos and notifies only the new range; for example, 18 existing photos
     * plus 18 new ones gives notifyItemRangeInserted(18, 18). An element that is not an object
     * throws a JSONException to the caller.
     */
    private void addAdapterContent(JSONArray userPhotosArray) throws JSONException {
        int initialUserPhotosCount = mUserPhotos.size();

        for (int i=0; i<userPhotosArray.length(); i++) {
            UserPhoto userPhoto = new UserPhoto(userPhotosArray.getJSONObject(i));
            mUserPhotos.add(userPhoto);
        }

        int afterwardsUserPhotosCount = mUserPhotos.size();

        mUserPhotoAdapter.notifyItemRangeInserted( initialUserPhotosCount,
                afterwardsUserPhotosCount - initialUserPhotosCount);
    }

    /**
     * Resets paging to page 1 and empties the list. The adapter is notified before the new
     * request, so no stale positions remain; load-more waits until the first page has answered.
     */
    private void reloadUserPhotos() {
        this.isLastPage = false;
        this.isLoadingMore = true;
        this.mPage      = 1;
        this.mUserPhotos.clear();
        this.mUserPhotoAdapter.notifyDataSetChanged();

        this.loadMorePhotos();
    }

    ///--------------------------- </THMNLS> ----------------------------///



}
