/*
 * Supplies a RecyclerView with Feed entries and picks one of six holder kinds per row from the
 * entry's action. getItemViewType maps the action's string key to a number, onCreateViewHolder
 * inflates a layout and holder for it, and onBindViewHolder fills the shared profile, action,
 * achievement and time views before a per-type method fills the rest. The list given to the
 * constructor is kept by reference. Every callback reads it, and the base holder's click handler
 * opens a popup and, on a like, updates both the list entry and the visible heart and count.
 */
package torteto.friesland.com.home.feed;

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
import torteto.friesland.com.model.UserAction;
import torteto.friesland.com.model.UserActionMetadata;
import torteto.friesland.com.model.content.ContentExternalLink;
import torteto.friesland.com.model.content.ContentInAppContent;
import torteto.friesland.com.model.content.ContentPhotoContentPicture;
import torteto.friesland.com.model.content.ContentPhotoContest;
import torteto.friesland.com.popup.FeedPopup;
import torteto.friesland.com.popup.FeedPopupListener;

import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller; the like handler in FeedBaseVH writes updated entries back into it
     * with set.
     */
    private List<Feed> mFeeds;

    /**
     * Values 1 to 11 follow the ID list below, and getItemViewType returns 0 when no key matches.
     * As final fields with constant initializers they are compile-time constants, which is what
     * lets them serve as case labels.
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

    /*
     IDs
     1. joinCampaign
     2. qrCode
     3. photoContest
     4. quiz
     5. survey
     6. externalLink
     7. inAppContent
     8. purchaseAtStore
     9. getPictureLiked
     10. referFriend
     11. friendReferral
      */

    public FeedAdapter(List<Feed> feeds) {
        this.mFeeds = feeds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder returnVH;
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // while leaving attachment to RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Types with no special content, and 0, get the generic layout and a plain FeedBaseVH.
        // Photo contest rows reuse the picture-liked layout, which supplies the pictureSection ids
        // that CompletePhotoContestVH binds.
        switch (viewType) {
            case VIEW_TYPE_PHOTO_CONTEST:
                returnVH = new CompletePhotoContestVH(inflater.inflate(R.layout.item_feed_home_get_picture_liked, parent, false));
                break;
            case VIEW_TYPE_QUIZ:
                returnVH = new CompleteQuizVH(inflater.inflate(R.layout.item_feed_home_complete_quiz, parent, false));
                break;
            case VIEW_TYPE_EXTERNAL_LINK:
                returnVH = new RateShareExternalVH(inflater.inflate(R.layout.item_feed_home_rate_share_ex_link, parent, false));
                break;
            case VIEW_TYPE_IN_APP_CONTENT:
                returnVH = new ShareAppContentVH(inflater.inflate(R.layout.item_feed_share_in_app_content, parent, false));
                break;
            case VIEW_TYPE_GET_PICTURE_LIKED:
                returnVH = new GetPictureLikedVH(inflater.inflate(R.layout.item_feed_home_get_picture_liked, parent, false));
                break;
            default:
                returnVH = new FeedBaseVH(inflater.inflate(R.layout.item_feed_home_generic_feed, parent, false));
                break;
        }
        return returnVH;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are reused across rows, so each bind must set every view it owns. The cast is
        // valid because every holder created above extends FeedBaseVH.
        Feed feed = mFeeds.get(position);

        //setting up base content
        configureBaseFeedContent(feed, (FeedBaseVH) holder);

        //setting up special content
        switch (holder.getItemViewType()) {
            // Cases that only break are types built on the generic layout, whose views are all
            // filled by the base step.
            case VIEW_TYPE_JOIN_CAMPAIGN:
                break;
            case VIEW_TYPE_QR_CODE:
                break;
            case VIEW_TYPE_PHOTO_CONTEST:
                configurePhotoContest((CompletePhotoContestVH) holder, feed);
                break;
            case VIEW_TYPE_QUIZ:
                configureQuiz((CompleteQuizVH) holder, feed);
                break;
            case VIEW_TYPE_SURVEY:
                break;
            case VIEW_TYPE_EXTERNAL_LINK:
                configureExternalLink((RateShareExternalVH) holder, feed);
                break;
            case VIEW_TYPE_IN_APP_CONTENT:
                configureShareAppContent((ShareAppContentVH) holder, feed);
                break;
            case VIEW_TYPE_PURCHASE_AT_STORE:
                break;
            case VIEW_TYPE_GET_PICTURE_LIKED:
                configureGetPictureLiked((GetPictureLikedVH) holder, feed);
                break;
            case VIEW_TYPE_REFER_FRIEND:
                break;
            case VIEW_TYPE_FRIEND_REFERRAL:
                break;
            default:
                break;
        }
    }

    /**
     * Every value comes through feed.getUserAction(), so a null user action throws
     * NullPointerException here for any row type.
     */
    private void configureBaseFeedContent(Feed feed, FeedBaseVH baseHolder) {
        feed.getUserAction().getUser().loadProfilePictureInto(baseHolder.mProfPic);

        feed.getUserAction().getAction().loadActionIconInto(baseHolder.mActionIcon);

        // BufferType.SPANNABLE stores the built text as a Spannable, so its styling spans are
        // kept.
        baseHolder.mContent.setText(
                feed.getUserAction().getActionContentStringBuilder(baseHolder.mContent.getContext(), true)
                , TextView.BufferType.SPANNABLE);

        baseHolder.mAchievement.setText(
                feed.getAchievementSpannableStringBuilder(baseHolder.mAchievement.getContext())
                , TextView.BufferType.SPANNABLE);

        baseHolder.mTimeAgo.setText(feed.getTimeAgo());
    }

    /**
     * Reads the contest for its hashtag and the submitted picture for URL, likes and caption, both
     * from the same metadata. Glide loads the thumbnail asynchronously, so it can appear after
     * bind returns.
     */
    private void configurePhotoContest(CompletePhotoContestVH holder, Feed feed) {
        Context context = holder.itemView.getContext();

        ContentPhotoContest contest = feed.getUserAction().getUserActionMetadata().getContentPhotoContest();
        ContentPhotoContentPicture picture = feed.getUserAction().getUserActionMetadata().getPhoto();

        Glide.with(context)
                .load(picture.getPictureURL())
                .into(holder.mPicThumbnail);

        holder.mHashtag.setText(contest.getHashtag());
        // String.valueOf is needed because setText(int) would treat the count as a string resource
        // id.
        holder.mLikes.setText(String.valueOf(picture.getLikes()));
        holder.mCaption.setText(picture.getCaption());

        // check if liked
        boolean isLiked = feed.getUserAction().getUserActionMetadata().isPhotoLikedByMe();
        // Both drawables are set explicitly, so a recycled holder never keeps a pressed heart from
        // an earlier row.
        holder.mHeart.setImageResource(isLiked ? R.drawable.ic_like_pressed : R.drawable.ic_like);

    }

    /**
     * The score goes through String.valueOf for the same reason as the likes count.
     */
    private void configureQuiz(CompleteQuizVH holder, Feed feed) {
        holder.mScore.setText(String.valueOf(feed.getUserAction().getUserActionMetadata().getScore()));
    }

    private void configureExternalLink(RateShareExternalVH holder, Feed feed) {
        Context context = holder.itemView.getContext();

        UserActionMetadata meta = feed.getUserAction().getUserActionMetadata();
        ContentExternalLink content = feed.getUserAction().getUserActionMetadata().getContentExternalLink();

        //preparing the stars section
        holder.mStarsContainer.removeAllViews();
        // The container is emptied first because a recycled holder still carries the previous
        // row's stars. The loops then add rating active stars and 5 minus rating inactive ones;
        // for example, rating 3 gives 3 active then 2 inactive. A rating above 5 adds that many
        // active stars and no inactive ones.
        for (int i=0;i<meta.getRating();i++) {
            holder.mStarsContainer.addView(LayoutInflater.from(context).inflate(R.layout.rating_star_active, null));
        }
        for (int i=0;i<5-meta.getRating();i++) {
            holder.mStarsContainer.addView(LayoutInflater.from(context).inflate(R.layout.rating_star_inactive, null));
        }

        //feed content
        Glide.with(context)
                .load(content.getImageUrl())
                .into(holder.mThumbnail);
        holder.mTitle.setText(content.getTitle());
        holder.mExcerpt.setText(content.getShortDescription());
    }

    /**
     * Fills title, excerpt and image from the in-app content object; unlike the external-link row
     * there is no star section to reset.
     */
    private void configureShareAppContent(ShareAppContentVH holder, Feed feed) {
        Context context= holder.itemView.getContext();

        ContentInAppContent content = feed.getUserAction().getUserActionMetadata().getContentInAppContent();

        holder.mTitle.setText(content.getTitle());
        holder.mExcerpt.setText(content.getExcerpt());

        Glide.with(context)
                .load(content.getImage())
                .into(holder.mThumbnail);
    }

    /**
     * Same steps and metadata fields as configurePhotoContest, applied to a GetPictureLikedVH.
     */
    private void configureGetPictureLiked(GetPictureLikedVH holder, Feed feed) {
        Context context = holder.itemView.getContext();

        ContentPhotoContest contest = feed.getUserAction().getUserActionMetadata().getContentPhotoContest();
        ContentPhotoContentPicture picture = feed.getUserAction().getUserActionMetadata().getPhoto();

        Glide.with(context)
                .load(picture.getPictureURL())
                .into(holder.mPicThumbnail);

        holder.mHashtag.setText(contest.getHashtag());
        holder.mLikes.setText(String.valueOf(picture.getLikes()));
        holder.mCaption.setText(picture.getCaption());

        // check if liked
        boolean isLiked = feed.getUserAction().getUserActionMetadata().isPhotoLikedByMe();
        holder.mHeart.setImageResource(isLiked ? R.drawable.ic_like_pressed : R.drawable.ic_like);
    }

    /**
     * RecyclerView calls this before onCreateViewHolder and stores the result on the holder, so
     * both switches above see this value.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        Feed feed = mFeeds.get(position);
        Action action = feed.getUserAction().getAction();
        // The action's numeric id selects its string key through getActionIds(); a null key throws
        // NullPointerException in the String switch below.
        String id = action.getActionIds().get(action.getId());

        // With no default case, an unmatched key leaves type at 0, which gets the generic layout
        // and no special content.
        switch (id) {
            case Action.ACTION_JOIN_CAMPAIGN:
                type = VIEW_TYPE_JOIN_CAMPAIGN;
                break;
            case Action.ACTION_QR_CODE:
                type = VIEW_TYPE_QR_CODE;
                break;
            case Action.ACTION_PHOTO_CONTEST:
                type = VIEW_TYPE_PHOTO_CONTEST;
                break;
            case Action.ACTION_QUIZ:
                type = VIEW_TYPE_QUIZ;
                break;
            case Action.ACTION_SURVEY:
                type = VIEW_TYPE_SURVEY;
                break;
            case Action.ACTION_RATE_SHARE_LINK:
                type = VIEW_TYPE_EXTERNAL_LINK;
                break;
            case Action.ACTION_SHARE_IN_APP_CONTENT:
                type = VIEW_TYPE_IN_APP_CONTENT;
                break;
            case Action.ACTION_PURCHASE_AT_STORE:
                type = VIEW_TYPE_PURCHASE_AT_STORE;
                break;
            case Action.ACTION_GET_PICTURE_LIKED:
                type = VIEW_TYPE_GET_PICTURE_LIKED;
                break;
            case Action.ACTION_REFER_FRIEND:
                type = VIEW_TYPE_REFER_FRIEND;
                break;
            case Action.ACTION_FRIEND_REFERRAL:
                type = VIEW_TYPE_FRIEND_REFERRAL;
                break;
        }

        return type;
    }

    @Override
    public int getItemCount() {
        // Reads the shared list directly, so changes to it must be followed by a notify call
        // before RecyclerView reflects them.
        return this.mFeeds.size();
    }

    /**
     * Implementation of Feed View Holders
     */
    class FeedBaseVH extends RecyclerView.ViewHolder {
        /**
         * These five ids must exist in every row layout, since each holder kind extends this
         * class.
         */
        @BindView(R.id.feed_IV_profpic) ImageView mProfPic;
        @BindView(R.id.feed_TV_content) TextView mContent;
        @BindView(R.id.feed_IV_actionIcon) ImageView mActionIcon;
        @BindView(R.id.feed_TV_achievement) TextView mAchievement;
        @BindView(R.id.feed_TV_timeAgo) TextView mTimeAgo;

        /**
         * Field initializers run after super(itemView) has set itemView, so the context is
         * available here. It is cast to Activity when the popup opens.
         */
        Context mItemViewContext = this.itemView.getContext();

        /**
         * Replaced on each click by the entry shown in the popup, and changed in place when that
         * entry is liked.
         */
        Feed mFeed = new Feed();

        public FeedBaseVH(View itemView) {
            super(itemView);
            // Assigns the @BindView fields from itemView through the matching binding class.
            ButterKnife.bind(this, itemView);

            //expect Feed item
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFeed = mFeeds.get(getLayoutPosition() - 2);
                    // The popup gets the entry and the row's context as an Activity; onLiked runs
                    // when the user likes the entry there.
                    FeedPopup.show(mFeed, (Activity) mItemViewContext, new FeedPopupListener() {
                        @Override
                        public void onLiked() {
                            Log.d("###", "we got liked here");
                            //assume that the position is correct
                            int position = getLayoutPosition() - 2;

                            // update like description/picture, likes count
                            // update heart images

                            UserAction userAction = mFeed.getUserAction();
                            UserActionMetadata metadata = userAction.getUserActionMetadata();

                            // The metadata is changed in place and set back up the chain into the
                            // list, so a later bind of this row shows the liked heart and the
                            // raised count, for example 12 likes becoming 13.
                            metadata.setPhotoLikedByMe(true);

                            ContentPhotoContentPicture photo = metadata.getPhoto();
                            photo.setLikes(photo.getLikes() + 1);
                            metadata.setPhoto(photo);

                            userAction.setUserActionMetadata(metadata);
                            mFeed.setUserAction(userAction);
                            mFeeds.set(position, mFeed);



                            ((ImageView) itemView.findViewById(R.id.pictureSection_IV_heart)).setImageResource(R.drawable.ic_like_pressed);
                            // The visible count is raised from its own text instead of by
                            // rebinding, so "12" becomes "13". Text that is not an integer makes
                            // parseInt throw NumberFormatException.
                            TextView likes = (TextView) itemView.findViewById(R.id.pictureSection_TV_likes);
                            likes.setText(String.valueOf(Integer.parseInt(likes.getText().toString())+1));
                        }
                    });
                }
            });
        }
    }

    /**
     * Holder for photo contest rows, adding thumbnail, caption, hashtag, likes count and heart,
     * which configurePhotoContest fills. Its heart and likes ids are the ones the like handler
     * looks up with findViewById.
     */
    class CompletePhotoContestVH extends FeedBaseVH {
        @BindView(R.id.pictureSection_IV_thumbnail) ImageView mPicThumbnail;
        @BindView(R.id.pictureSection_TV_photoCaption) TextView mCaption;
        @BindView(R.id.pictureSection_TV_hashtag) TextView mHashtag;
        @BindView(R.id.pictureSection_TV_likes) TextView mLikes;
        @BindView(R.id.pictureSection_IV_heart) ImageView mHeart;

        public CompletePhotoContestVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for rate-and-share link rows; configureExternalLink refills its star container on
     * every bind.
     */
    class RateShareExternalVH extends FeedBaseVH {
        @BindView(R.id.rateShareExLink_LL_starsContainer) LinearLayout mStarsContainer;
        @BindView(R.id.feedArticle_IV_thumbnail) ImageView mThumbnail;
        @BindView(R.id.feedArticle_TV_title) TextView mTitle;
        @BindView(R.id.feedArticle_TV_excerpt) TextView mExcerpt;

        public RateShareExternalVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for completed quizzes, adding only the score view to the base ones.
     */
    class CompleteQuizVH extends FeedBaseVH {
        @BindView(R.id.completeQuiz_TV_score) TextView mScore;

        public CompleteQuizVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Binds the same feedArticle ids as RateShareExternalVH but no star container, matching its
     * own in-app content layout.
     */
    class ShareAppContentVH extends FeedBaseVH {
        @BindView(R.id.feedArticle_IV_thumbnail) ImageView mThumbnail;
        @BindView(R.id.feedArticle_TV_title) TextView mTitle;
        @BindView(R.id.feedArticle_TV_excerpt) TextView mExcerpt;

        public ShareAppContentVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Same five picture-section fields as CompletePhotoContestVH, filled by
     * configureGetPictureLiked. onBindViewHolder casts to this type only for
     * VIEW_TYPE_GET_PICTURE_LIKED.
     */
    class GetPictureLikedVH extends FeedBaseVH {
        @BindView(R.id.pictureSection_IV_thumbnail) ImageView mPicThumbnail;
        @BindView(R.id.pictureSection_TV_photoCaption) TextView mCaption;
        @BindView(R.id.pictureSection_TV_hashtag) TextView mHashtag;
        @BindView(R.id.pictureSection_TV_likes) TextView mLikes;
        @BindView(R.id.pictureSection_IV_heart) ImageView mHeart;

        public GetPictureLikedVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
