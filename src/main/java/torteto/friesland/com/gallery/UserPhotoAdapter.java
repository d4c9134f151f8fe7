/*
 * Shows a list of user photos in a RecyclerView, drawing the first three rows as featured rows
 * that also show the poster's picture, like count and heart state. Binding reads each entry by
 * adapter position. The holder's click handler is active only inside GalleryDetailActivity; it
 * opens a photo detail popup and, when the popup reports a like, updates the list entry and the
 * row's visible heart and count in place. The constructor stores the caller's list reference, so
 * changes made here reach the caller's list too.
 */
package torteto.friesland.com.gallery;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.friesland.torteto.R;

import torteto.friesland.com.model.content.ContentPhotoContentPicture;
import torteto.friesland.com.popup.PhotoDetailPopUpListener;
import torteto.friesland.com.popup.PhotoDetailPopup;

import java.util.List;

public class UserPhotoAdapter extends RecyclerView.Adapter<UserPhotoAdapter.ViewHolder>{

    final int ITEM_VIEW_TYPE_FEATURED = 12;
    final int ITEM_VIEW_TYPE_COMMON = 13;

    List<UserPhoto> mUserPhotos;

    public UserPhotoAdapter(List<UserPhoto> mUserPhotos) {
        this.mUserPhotos = mUserPhotos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, featured or common, inflates the same featured layout, so the view type only
        // decides which parts are shown.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userphoto_featured, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Any bound view of the holder gives the context that scopes the Glide request.
        Context context = holder.mLikeCount.getContext();
        UserPhoto userPhoto = mUserPhotos.get(position);

        Glide.with(context).load(userPhoto.getPicture().getPictureURL())
            .into(holder.mUserPhoto);
        // The container is hidden first on every bind so a recycled row that was featured does not
        // keep showing it when reused for a common row.
        holder.mUserPhotoContainer.setVisibility(View.GONE);

        // For example, position 2 takes this branch and position 3 does not.
        if (getItemViewType(position) == ITEM_VIEW_TYPE_FEATURED) {
            holder.mUserPhotoContainer.setVisibility(View.VISIBLE);
            holder.mContainerLL.setVisibility(View.VISIBLE);

            userPhoto.getUser().loadProfilePictureInto(holder.mUserProfpic);
            holder.mLikeCount.setText(String.valueOf(userPhoto.getPicture().getLikes()));
            holder.mHeart.setImageResource(userPhoto.isPhotoIsLikedByMe() ? R.drawable.ic_like_pressed : R.drawable.ic_like);
        }

    }

    @Override
    public int getItemCount() {
        return mUserPhotos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 are featured; any position from 3 up is common.
        if (position < 3) {
            return ITEM_VIEW_TYPE_FEATURED;
        }
        else
            return ITEM_VIEW_TYPE_COMMON;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userPhoto_RL_userPhotoContainer)
        RelativeLayout mUserPhotoContainer;

        @BindView(R.id.userPhoto_IV_userProfpic)
        ImageView mUserProfpic;

        @BindView(R.id.userPhoto_IV_photo)
        ImageView mUserPhoto;

        @BindView(R.id.userPhoto_LL_likeContainer)
        LinearLayout mContainerLL;

        @BindView(R.id.userPhoto_TV_like)
        TextView mLikeCount;

        @BindView(R.id.userPhoto_IV_heart)
        ImageView mHeart;

        @BindView(R.id.userPhoto_PB_loading)
        ProgressBar mLoadingPBar;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The cast expects the row to be inflated with an Activity context; the click listener
            // is attached only when that activity is a GalleryDetailActivity, so rows elsewhere do
            // nothing on tap.
            Activity activity = (Activity) itemView.getContext();
            if (activity instanceof GalleryDetailActivity)
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The list index is the holder's current layout position minus two, so a
                        // tap on layout position 5 opens the entry at index 3.
                        final UserPhoto userPhoto = mUserPhotos.get(getLayoutPosition() - 2);
                        PhotoDetailPopup.show(userPhoto,(GalleryDetailActivity) view.getContext(), new PhotoDetailPopUpListener() {
                            @Override
                            public void onLiked() {
                                Log.d("###", "we got liked here");
                                // The index is that of the photo tapped, wherever the holder has
                                // moved since.
                                int index = mUserPhotos.indexOf(userPhoto);
                                // Reads the photo again by its index so that the entry stored in
                                // the list is the one changed and written back.
                                UserPhoto userPhoto = mUserPhotos.get(index);
                                userPhoto.setPhotoIsLikedByMe(true);

                                ContentPhotoContentPicture picture = userPhoto.getPicture();
                                // Each reported like raises the picture's like count by one.
                                picture.setLikes(picture.getLikes() + 1);
                                userPhoto.setPicture(picture);

                                mUserPhotos.set(index, userPhoto);
                                // The row views are updated directly instead of rebinding: the
                                // heart gets the pressed image and the shown count text is parsed
                                // and raised by one, so "7" becomes "8"; a non-numeric text or
                                // missing view is caught and only printed.
                                try {
                                    ((ImageView) itemView.findViewById(R.id.userPhoto_IV_heart)).setImageResource(R.drawable.ic_like_pressed);
                                    TextView likes = (TextView) itemView.findViewById(R.id.userPhoto_TV_like);
                                    likes.setText(String.valueOf(Integer.parseInt(likes.getText().toString()) + 1));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
        }
    }
}
