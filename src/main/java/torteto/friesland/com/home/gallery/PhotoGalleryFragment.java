/*
 * Fetches the photo gallery list once per view creation and shows it in a vertical RecyclerView.
 * reloadGalleries hides the list behind a spinner and sends a GET for photoGalleries with the
 * shared request headers. Both the success and error callbacks reverse the spinner and list
 * visibility. On success the same mGalleries list held by mGalleryAdapter is cleared and refilled
 * in response order.
 */
package torteto.friesland.com.home.gallery;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.friesland.torteto.R;

import torteto.friesland.com.gallery.Gallery;
import torteto.friesland.com.gallery.GalleryAdapter;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoGalleryFragment extends Fragment {
    @BindView(R.id.photoGallery_RV_galleries) RecyclerView mGalleriesRV;
    @BindView(R.id.photoGallery_first_ProgressBar) ProgressBar mProgressBar;

    List<Gallery> mGalleries = new ArrayList<>();
    /**
     * Built at field initialisation on the mGalleries instance, so later responses change that
     * list in place instead of replacing it.
     */
    GalleryAdapter mGalleryAdapter = new GalleryAdapter(mGalleries);

    public static PhotoGalleryFragment newInstance()
    {
        Bundle args = new Bundle();
        PhotoGalleryFragment fragment = new PhotoGalleryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_photo_gallery, container, false);
        ButterKnife.bind(this, view);

        setupRV();
        reloadGalleries();

        return view;
    }

    private void setupRV()
    {
        mGalleriesRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGalleriesRV.setAdapter(mGalleryAdapter);
    }

    private void reloadGalleries()
    {
        // Reversed in both callbacks: spinner GONE, list VISIBLE.
        mGalleriesRV.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                Config.BASE_URL + "photoGalleries", null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        mProgressBar.setVisibility(View.GONE);
                        mGalleriesRV.setVisibility(View.VISIBLE);
                        try {
                            mGalleries.clear();
                            // The clear is reported before parsing, so the adapter sees an empty
                            // list even if the JSON turns out malformed.
                            mGalleryAdapter.notifyDataSetChanged();
                            JSONArray galleryArray = response.getJSONArray("data");
                            for (int id = 0; id < galleryArray.length(); id++) {
                                Gallery gallery = new Gallery(galleryArray.getJSONObject(id));
                                mGalleries.add(gallery);
                            }
                            // With 5 galleries parsed this reports rows 0 to 4 as changed.
                            mGalleryAdapter.notifyItemRangeChanged(0, mGalleries.size());

                        } catch (JSONException e) {
                            Log.e("###", "onResponse: Photo Gallery malformed JSON" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // The list is shown again with whatever it held before; there is no
                        // isResumed check here, unlike the feed callbacks.
                        mProgressBar.setVisibility(View.GONE);
                        mGalleriesRV.setVisibility(View.VISIBLE);
                        Config.showTortetoRequestError(getActivity(), error);
                    }
                }
        )  {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                // Same headers as the feed requests; the argument is true for a signed-in user.
                return Config.getGlobalHeaderParams(!Config.isUserGuest());
            }
        };

        VolleySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }
}
