/*
 * Supplies feed rows to a RecyclerView. getItemViewType turns each feed's action id into a
 * view-type number, onCreateViewHolder inflates the matching row layout into a holder, and
 * onBindViewHolder fills the shared views and then the type-specific ones. The holders are inner
 * classes, so they read the adapter's feed list and isIRV flag directly. Clicking a row looks its
 * feed up again in that list and shows it in a FeedPopup. Types without their own holder, and the
 * 0 returned for unmatched ids, get a generic row.
 */
package torteto.friesland.com.dashboard.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.friesland.torteto.R;

import torteto.friesland.com.model.Action;
import torteto.friesland.com.model.Feed;
import torteto.friesland.com.model.UserActionMetadata;
import torteto.friesland.com.model.content.ContentExternalLink;
import torteto.friesland.com.model.content.ContentInAppContent;
import torteto.friesland.com.model.content.ContentPhotoContentPicture;
import torteto.friesland.com.model.content.ContentPhotoContest;
import torteto.friesland.com.popup.FeedPopup;
import torteto.friesland.com.popup.FeedPopupListener;

import java.util.List;

class MyFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once in the constructor; when true, the click handler subtracts 2 from the layout
     * position before indexing mFeeds.
     */
    private boolean isIRV;
    /**
     * View-type numbers returned by getItemViewType. They are final with constant initializers, so
     * they can serve as case labels. None may be 0, because 0 means no action matched.
     */
    private final int VIEW_TYPE_JOIN_CAMPAIGN = 1;
    private final int VIEW_TYPE_QR_CODE = 2;
    private final int VIEW_TYPE_PHOTO_CONTEST = 3;
    private final int VIEW_TYPE_QUIZ = 4;
    private final int VIEW_TYPE_SURVEY = 5;
    private final int VIEW_TYPE_EXTERNAL_LINK = 6;
    private final int VIEW_TYPE_IN_APP_CONTENT = 7;
    private final int VIEW_TYPE_PURCHASE_AT_STORE = 8;
    private final int VIEW_TYPE_GET_PICTURE_LIKED = 9;
    private final int VIEW_TYPE_REFER_FRIEND = 10;
    private final int VIEW_TYPE_FRIEND_REFERRAL = 11;


    /**
     * Kept by reference; row positions and the item count come straight from this list.
     */
    private List<Feed> mFeeds;
    /**
     * Context used to build each row's action content text.
     */
    private Activity mCallerActivity;

    /**
     * Holder for the generic row and base of every specialised holder, which lets onBindViewHolder
     * always cast to it.
     */
    class FeedBaseVH extends RecyclerView.ViewHolder {
        @BindView(R.id.feed_TV_content)
        TextView mContent;
        @BindView(R.id.feed_IV_actionIcon)
        ImageView mActionIcon;
        @BindView(R.id.feed_TV_achievement)
        TextView mAchievement;
        @BindView(R.id.feed_TV_timeAgo)
        TextView mTimeAgo;

        /**
         * Field initializers run after super(itemView), so itemView is already set when this is
         * read.
         */
        Context mItemViewContext = itemView.getContext();
        /**
         * Placeholder until a click replaces it with the feed at the clicked position.
         */
        Feed mFeed = new Feed();

        FeedBaseVH(View itemView) {
            super(itemView);
            // Subclasses bind again after this constructor returns, so their binding fills their
            // extra views.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getLayoutPosition();
                    if (isIRV) {
                        // Layout positions are shifted by 2 when isIRV is set
                        position = getLayoutPosition() - 2;
                    } else {
                        position = getLayoutPosition();
                    }
                    // For example, layout position 5 with isIRV set reads feed 3. The index must
                    // lie within the list, or get throws.
                    mFeed = mFeeds.get(position);
                    Log.d("###", "onClick: You clicked MyFeedId: " + mFeed.getId());

                    // Casts the row's context to Activity, so the row must be inflated from an
                    // Activity context or this throws ClassCastException.
                    FeedPopup.show(mFeed, (Activity) mItemViewContext, new FeedPopupListener() {
                        @Override
                        public void onLiked() {

                        }
                    });
                }
            });
        }
    }

    /**
     * Photo-contest row; it is built from the same picture layout, with the same fields, as
     * GetPictureLikedVH.
     */
    class CompletePhotoContestVH extends FeedBaseVH {
        @BindView(R.id.pictureSection_IV_thumbnail)
        ImageView mPicThumbnail;
        @BindView(R.id.pictureSection_TV_photoCaption)
        TextView mCaption;
        @BindView(R.id.pictureSection_TV_hashtag)
        TextView mHashtag;
        @BindView(R.id.pictureSection_TV_likes)
        TextView mLikes;
        @BindView(R.id.pictureSection_IV_heart)
        ImageView mHeart;

        public CompletePhotoContestVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class CompleteQuizVH extends FeedBaseVH {
        @BindView(R.id.completeQuiz_TV_score)
        TextView mScore;

        public CompleteQuizVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * External-link row whose star strip is rebuilt on every bind.
     */
    class RateShareExternalVH extends FeedBaseVH {
        @BindView(R.id.rateShareExLink_LL_starsContainer)
        LinearLayout mStarsContainer;
        @BindView(R.id.feedArticle_IV_thumbnail)
        ImageView mThumbnail;
        @BindView(R.id.feedArticle_TV_title)
        TextView mTitle;
        @BindView(R.id.feedArticle_TV_excerpt)
        TextView mExcerpt;

        public RateShareExternalVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ShareAppContentVH extends FeedBaseVH {
        @BindView(R.id.feedArticle_IV_thumbnail)
        ImageView mThumbnail;
        @BindView(R.id.feedArticle_TV_title)
        TextView mTitle;
        @BindView(R.id.feedArticle_TV_excerpt)
        TextView mExcerpt;

        public ShareAppContentVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class GetPictureLikedVH extends FeedBaseVH {
        @BindView(R.id.pictureSection_IV_thumbnail)
        ImageView mPicThumbnail;
        @BindView(R.id.pictureSection_TV_photoCaption)
        TextView mCaption;
        @BindView(R.id.pictureSection_TV_hashtag)
        TextView mHashtag;
        @BindView(R.id.pictureSection_TV_likes)
        TextView mLikes;
        @BindView(R.id.pictureSection_IV_heart)
        ImageView mHeart;

        public GetPictureLikedVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps the list, caller and flag without checking them for null; the first bind or count uses
     * the list.
     */
    MyFeedAdapter(List<Feed> feeds, Activity callerActivity, boolean isIRV) {
        this.isIRV = isIRV;
        mFeeds = feeds;
        mCallerActivity = callerActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Join campaign, QR code, survey, purchase at store, both referral types and 0 all fall
        // through to the generic layout and base holder.
        switch (viewType) {
            case VIEW_TYPE_PHOTO_CONTEST:
                // Photo contest uses the liked-picture layout, whose pictureSection views its
                // holder binds.
                return new CompletePhotoContestVH(inflater.inflate(R.layout.item_feed_my_feed_get_picture_liked, parent, false));
            case VIEW_TYPE_QUIZ:
                return new CompleteQuizVH(inflater.inflate(R.layout.item_feed_my_feed_complete_quiz, parent, false));
            case VIEW_TYPE_EXTERNAL_LINK:
                return new RateShareExternalVH(inflater.inflate(R.layout.item_feed_my_feed_rate_share_ex_link, parent, false));
            case VIEW_TYPE_IN_APP_CONTENT:
                return new ShareAppContentVH(inflater.inflate(R.layout.item_feed_my_feed_share_in_app_content, parent, false));
            case VIEW_TYPE_GET_PICTURE_LIKED:
                return new GetPictureLikedVH(inflater.inflate(R.layout.item_feed_my_feed_get_picture_liked, parent, false));
            default:
                return new FeedBaseVH(inflater.inflate(R.layout.item_feed_my_feed_generic, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Feed feed = mFeeds.get(position);
        // Every holder created above extends FeedBaseVH, so this cast holds. The shared views are
        // filled before the type-specific ones.
        configureBaseFeedContent(feed, (FeedBaseVH) holder);

        // The holder's own view type is the one used to pick its class in onCreateViewHolder, so
        // each cast below fits.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_PHOTO_CONTEST:
                configurePhotoContest((CompletePhotoContestVH) holder, feed);
                break;
            case VIEW_TYPE_QUIZ:
                configureQuiz((CompleteQuizVH) holder, feed);
                break;
            case VIEW_TYPE_EXTERNAL_LINK:
                configureExternalLink((RateShareExternalVH) holder, feed);
                break;
            case VIEW_TYPE_IN_APP_CONTENT:
                configureShareAppContent((ShareAppContentVH) holder, feed);
                break;
            case VIEW_TYPE_GET_PICTURE_LIKED:
                configureGetPictureLiked((GetPictureLikedVH) holder, feed);
                break;
            default:
                // Generic feed items only get the base content
        }
    }

    /**
     * The action text is built with mCallerActivity but the achievement text with the view's own
     * context. Both are set as spannable so their styling is kept.
     */
    private void configureBaseFeedContent(Feed feed, FeedBaseVH holder) {
        feed.getUserAction().getAction().loadActionIconInto(holder.mActionIcon);
        holder.mContent.setText(feed.getUserAction().getActionContentStringBuilder(mCallerActivity, true), TextView.BufferType.SPANNABLE);
        holder.mAchievement.setText(feed.getAchievementSpannableStringBuilder(holder.mAchievement.getContext()), TextView.BufferType.SPANNABLE);
        holder.mTimeAgo.setText(feed.getTimeAgo());
    }

    /**
     * Needs both the contest and the photo in the metadata. The heart shows the pressed icon when
     * the current user liked the photo.
     */
    private void configurePhotoContest(CompletePhotoContestVH holder, Feed feed) {
        Context context = holder.itemView.getContext();
        ContentPhotoContest contentPhotoContest = feed.getUserAction().getUserActionMetadata().getContentPhotoContest();
        ContentPhotoContentPicture photo = feed.getUserAction().getUserActionMetadata().getPhoto();
        Glide.with(context).load(photo.getPictureURL()).into(holder.mPicThumbnail);
        holder.mHashtag.setText(contentPhotoContest.getHashtag());
        holder.mLikes.setText(String.valueOf(photo.getLikes()));
        holder.mCaption.setText(photo.getCaption());
        holder.mHeart.setImageResource(feed.getUserAction().getUserActionMetadata().isPhotoLikedByMe() ? R.drawable.ic_like_pressed : R.drawable.ic_like);
    }

    private void configureQuiz(CompleteQuizVH holder, Feed feed) {
        // The score is shown as plain digits; for example, 7 becomes "7".
        holder.mScore.setText(String.valueOf(feed.getUserAction().getUserActionMetadata().getScore()));
    }

    private void configureExternalLink(RateShareExternalVH holder, Feed feed) {
        Context context = holder.itemView.getContext();
        UserActionMetadata metadata = feed.getUserAction().getUserActionMetadata();
        ContentExternalLink contentExternalLink = feed.getUserAction().getUserActionMetadata().getContentExternalLink();

        // Cleared first because holders are recycled; without this, stars from an earlier row
        // would pile up.
        holder.mStarsContainer.removeAllViews();
        // Adds rating active stars, then fills up to five with inactive ones; for example, a
        // rating of 3 gives three active and two inactive. A rating above 5 leaves the second loop
        // empty.
        for (int i = 0; i < metadata.getRating(); i++) {
            // Inflated with a null parent, so the star layout's own layout params are dropped and
            // the container's defaults apply.
            View active = LayoutInflater.from(context).inflate(R.layout.rating_star_active, null);
            holder.mStarsContainer.addView(active);
        }
        for (int i = 0; i < 5 - metadata.getRating(); i++) {
            View inactive = LayoutInflater.from(context).inflate(R.layout.rating_star_inactive, null);
            holder.mStarsContainer.addView(inactive);
        }

        Glide.with(context).load(contentExternalLink.getImageUrl()).into(holder.mThumbnail);
        holder.mTitle.setText(contentExternalLink.getTitle());
        holder.mExcerpt.setText(contentExternalLink.getShortDescription());
    }

    /**
     * The text fields are set directly, while Glide loads the image into the thumbnail
     * asynchronously.
     */
    private void configureShareAppContent(ShareAppContentVH holder, Feed feed) {
        Context context = holder.itemView.getContext();
        ContentInAppContent contentInAppContent = feed.getUserAction().getUserActionMetadata().getContentInAppContent();
        holder.mTitle.setText(contentInAppContent.getTitle());
        holder.mExcerpt.setText(contentInAppContent.getExcerpt());
        Glide.with(context).load(contentInAppContent.getImage()).into(holder.mThumbnail);
    }

    /**
     * Same steps as configurePhotoContest, applied to the liked-picture holder.
     */
    private void configureGetPictureLiked(GetPictureLikedVH holder, Feed feed) {
        Context context = holder.itemView.getContext();
        ContentPhotoContest contentPhotoContest = feed.getUserAction().getUserActionMetadata().getContentPhotoContest();
        ContentPhotoContentPicture photo = feed.getUserAction().getUserActionMetadata().getPhoto();
        Glide.with(context).load(photo.getPictureURL()).into(holder.mPicThumbnail);
        holder.mHashtag.setText(contentPhotoContest.getHashtag());
        holder.mLikes.setText(String.valueOf(photo.getLikes()));
        holder.mCaption.setText(photo.getCaption());
        holder.mHeart.setImageResource(feed.getUserAction().getUserActionMetadata().isPhotoLikedByMe() ? R.drawable.ic_like_pressed : R.drawable.ic_like);
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView calls this for each position before creating or binding its holder, so the
        // result picks both the layout and the bind path.
        Feed feed = mFeeds.get(position);
        Action action = feed.getUserAction().getAction();
        // Stays 0 when the id string matches no case; both onCreateViewHolder and onBindViewHolder
        // then treat the row as generic.
        int actionViewIdentifier = 0;
        // The lookup must yield a non-null String: switching on null throws
        // NullPointerException.
        String actionIdString = action.getActionIds().get(action.getId());
        switch (actionIdString) {
            case Action.ACTION_JOIN_CAMPAIGN:
                actionViewIdentifier = VIEW_TYPE_JOIN_CAMPAIGN;
                break;
            case Action.ACTION_QR_CODE:
                actionViewIdentifier = VIEW_TYPE_QR_CODE;
                break;
            case Action.ACTION_PHOTO_CONTEST:
                actionViewIdentifier = VIEW_TYPE_PHOTO_CONTEST;
                break;
            case Action.ACTION_QUIZ:
                actionViewIdentifier = VIEW_TYPE_QUIZ;
                break;
            case Action.ACTION_SURVEY:
                actionViewIdentifier = VIEW_TYPE_SURVEY;
                break;
            case Action.ACTION_RATE_SHARE_LINK:
                actionViewIdentifier = VIEW_TYPE_EXTERNAL_LINK;
                break;
            case Action.ACTION_SHARE_IN_APP_CONTENT:
                actionViewIdentifier = VIEW_TYPE_IN_APP_CONTENT;
                break;
            case Action.ACTION_PURCHASE_AT_STORE:
                actionViewIdentifier = VIEW_TYPE_PURCHASE_AT_STORE;
                break;
            case Action.ACTION_GET_PICTURE_LIKED:
                actionViewIdentifier = VIEW_TYPE_GET_PICTURE_LIKED;
                break;
            case Action.ACTION_REFER_FRIEND:
                actionViewIdentifier = VIEW_TYPE_REFER_FRIEND;
                break;
            case Action.ACTION_FRIEND_REFERRAL:
                actionViewIdentifier = VIEW_TYPE_FRIEND_REFERRAL;
                break;
        }
        return actionViewIdentifier;
    }

    @Override
    public int getItemCount() {
        // One row per feed in the list.
        return mFeeds.size();
    }

}
