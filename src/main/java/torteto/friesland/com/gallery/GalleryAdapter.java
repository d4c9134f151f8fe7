/*
 * Shows a list of galleries as RecyclerView rows, one per Gallery. Each row has the contest
 * hashtag, a view-all label carrying the total photo count and a three-column grid of the
 * contest's most-liked photos. Tapping a row's cover opens GalleryDetailActivity for that contest.
 * The adapter stores the caller's list itself rather than a copy, so the caller must notify the
 * adapter after changing that list.
 */
package torteto.friesland.com.gallery;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.friesland.torteto.R;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    // -- ATRIBUTES --
    List<Gallery> mGalleries;

    // -- CONSTUCTOR --
    public GalleryAdapter(List<Gallery> galleries) {
        this.mGalleries = galleries;
    }

    @Override
    public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                              .inflate(R.layout.item_gallery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Gallery gallery = this.mGalleries.get(position);
        // The row title is the hashtag, not the contest name; the name only travels to the detail
        // screen when the cover is tapped.
        holder.name.setText(gallery.getContentPhotoContest().getHashtag());
        holder.viewAll.setText( holder.name.getContext().getString(R.string.gallery_view_all_photos,
                                                                   gallery.getTotalPhotos())
                              );

        // Photos
        UserPhotoAdapter adapter = new UserPhotoAdapter(gallery.getMostLikedUserPictures());
        // A new UserPhotoAdapter is built on every bind, so a recycled row never keeps showing the
        // previous gallery's photos.
        holder.featuredUserPhotoRV.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return this.mGalleries.size();
    }


    // -- VIEWHOLDER --
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gallery_TV_name)          TextView        name;
        @BindView(R.id.gallery_TV_viewAll)       TextView        viewAll;
        @BindView(R.id.gallery_RV_featuredUserPhoto) RecyclerView    featuredUserPhotoRV;
        @BindView(R.id.gallery_RL_cover)         FrameLayout     cover;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The grid's layout manager is set once per holder here rather than on each bind,
            // because the holder keeps the same nested RecyclerView across rebinds.
            Context c = itemView.getContext();

            // User Pictures RecyclerView
                this.featuredUserPhotoRV.setLayoutManager(new GridLayoutManager(c, 3));

            // Interactions
            this.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context c = v.getContext();
                    // The gallery is looked up at click time from the holder's current layout
                    // position, which the inner class can use against the adapter's list. The
                    // position is not captured at creation, because holders are reused for other
                    // rows.
                    Gallery gallery = mGalleries.get(ViewHolder.this.getLayoutPosition());

                    Intent gallery_detail_intent = new Intent(c, GalleryDetailActivity.class);
                    gallery_detail_intent.putExtra(GalleryDetailActivity.EXTRA_CONTEST_ID, gallery.getContentPhotoContest().getId());

                    gallery_detail_intent.putExtra(GalleryDetailActivity.EXTRA_CONTEST_NAME, gallery.getContentPhotoContest().getName());
                    gallery_detail_intent.putExtra(GalleryDetailActivity.EXTRA_CONTEST_HASHTAG, gallery.getContentPhotoContest().getHashtag());

                    c.startActivity(gallery_detail_intent);
                }
            });
        }
    }
}
