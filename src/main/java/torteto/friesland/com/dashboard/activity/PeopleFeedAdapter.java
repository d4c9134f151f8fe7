/*
 * Shows a list of Feed entries in a RecyclerView and picks one of six holder classes for each
 * entry. getItemViewType maps each entry's action to a view-type number, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder first fills the shared header and then the
 * section for that type. Tapping a row opens FeedPopup for that entry. When the popup reports a
 * like, the holder updates both the stored Feed and the visible heart and like count. The feed
 * list is used by reference and is read and written in place.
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
import torteto.friesland.com.model.UserAction;
import torteto.friesland.com.model.UserActionMetadata;
import torteto.friesland.com.model.content.ContentExternalLink;
import torteto.friesland.com.model.content.ContentInAppContent;
import torteto.friesland.com.model.content.ContentPhotoContentPicture;
import torteto.friesland.com.model.content.ContentPhotoContest;
import torteto.friesland.com.popup.FeedPopup;
import torteto.friesland.com.popup.FeedPopupListener;

import java.util.List;

public class PeopleFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /*
    * PeopleFeedAdapter
    * adapter for People's feed item
    * */

    private final int

        // View type
        VIEW_TYPE_JOIN_CAMPAIGN =       1,
        VIEW_TYPE_QR_CODE =             2,
        VIEW_TYPE_PHOTO_CONTEST =       3,
        VIEW_TYPE_QUIZ =                4,
        VIEW_TYPE_SURVEY =              5,
        VIEW_TYPE_EXTERNAL_LINK =       6,
        VIEW_TYPE_IN_APP_CONTENT =      7,
        VIEW_TYPE_PURCHASE_AT_STORE =   8,
        VIEW_TYPE_GET_PICTURE_LIKED =   9,
        VIEW_TYPE_REFER_FRIEND =        10,
        VIEW_TYPE_FRIEND_REFERRAL =     11;

    /**
     * Used by reference: getItemCount, getItemViewType and onBindViewHolder read it by adapter
     * position, and the like callback writes an updated Feed back into it.
     */
    private List<Feed> mFeeds;

    /*
    * Caller activity
    * used to build the action content text
    * */
    private Activity mCallerActivity;
    /**
     * When true, only the click handler subtracts 2 from the layout position before indexing
     * mFeeds; binding and view-type lookups use the position unchanged.
     */
    boolean mIsMinusTwo; // list positions are offset by 2 in the hosting list



    /*
    * Constructor
    * */
    public PeopleFeedAdapter(List<Feed> feeds, Activity callerActivity, boolean isMinusTwo) {
        mIsMinusTwo = isMinusTwo;
        mFeeds = feeds;
        mCallerActivity = callerActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;

        switch (viewType) {

            // Uses the picture-liked layout, so the photo contest binding and the picture-liked
            // binding look up the same pictureSection ids.
            case VIEW_TYPE_PHOTO_CONTEST:
                holder = new CompletePhotoContestVH(
                        inflater.inflate(R.layout.item_feed_people_feed_get_picture_liked, parent, false));
                break;

            case VIEW_TYPE_QUIZ:
                holder = new CompleteQuizVH(
                        inflater.inflate(R.layout.item_feed_people_feed_complete_quiz, parent, false));
                break;

            case VIEW_TYPE_EXTERNAL_LINK:
                holder = new RateShareExternalVH(
                        inflater.inflate(R.layout.item_feed_people_feed_rate_share_ex_link, parent, false));
                break;

            case VIEW_TYPE_IN_APP_CONTENT:
                holder = new ShareAppContentVH(
                        inflater.inflate(R.layout.item_feed_people_feed_share_in_app_content, parent, false));
                break;

            case VIEW_TYPE_GET_PICTURE_LIKED:
                // uses the same layout as photo contest
                holder = new GetPictureLikedVH(
                        inflater.inflate(R.layout.item_feed_people_feed_get_picture_liked, parent, false));
                break;

            default:
                holder = new FeedBaseVH(
                        inflater.inflate(R.layout.item_feed_people_feed_generic, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created above is a FeedBaseVH or a subclass, so this cast holds for all
        // view types, and the header is filled before the type-specific part.
        Feed feed = mFeeds.get(position);

        configureBaseFeedContent(feed, (FeedBaseVH) holder);

        // The holder's own view type matches the class chosen in onCreateViewHolder, so each cast
        // below is to the class that was created for that type.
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

            // These types show only the header, so nothing more is bound.
            case VIEW_TYPE_JOIN_CAMPAIGN:
            case VIEW_TYPE_QR_CODE:
            case VIEW_TYPE_SURVEY:
            case VIEW_TYPE_PURCHASE_AT_STORE:
            case VIEW_TYPE_REFER_FRIEND:
            case VIEW_TYPE_FRIEND_REFERRAL:
            default:
                break;
        }
    }

    /*
    * Base Feed ViewHolder
    * contains base feed content such as User Picture, Action Icon, Content, and Achievement Text
    * */

     class FeedBaseVH extends RecyclerView.ViewHolder {

        @BindView(R.id.feed_IV_profpic)
        ImageView mProfPic;

        @BindView(R.id.feed_TV_content)
        TextView mContent;

        @BindView(R.id.feed_IV_actionIcon)
        ImageView mActionIcon;

        @BindView(R.id.feed_TV_achievement)
        TextView mAchievement;

        @BindView(R.id.feed_TV_timeAgo)
        TextView mTimeAgo;

        /**
         * Read from itemView when the holder is built; the click handler casts it to Activity for
         * FeedPopup, so the RecyclerView's context has to be an Activity.
         */
        Context mItemViewContext = itemView.getContext();
        /**
         * Placeholder until a tap replaces it with the tapped entry from mFeeds; onLiked then
         * modifies and stores this same object.
         */
        Feed mFeed = new Feed();

        public FeedBaseVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);



            // On a tap: work out the list index, fetch the Feed, show the popup for it, and apply
            // a reported like to both the model and the visible row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Computed at tap time and captured for onLiked. Example: a tap at layout
                    // position 5 reads index 3 when mIsMinusTwo is true and index 5 when it is
                    // false.
                    final int afterMinusTwo = getLayoutPosition() - 2; // compensates the offset of 2
                    mFeed = mFeeds.get(mIsMinusTwo?afterMinusTwo: getLayoutPosition());
                    FeedPopup.show(mFeed, ((Activity) mItemViewContext), new FeedPopupListener() {
                        @Override
                        public void onLiked() {

                            // Same index rule as the tap; afterMinusTwo keeps the value from the
                            // tap, while getLayoutPosition() is read again when onLiked runs.
                            int i = mIsMinusTwo?afterMinusTwo: getLayoutPosition();

                            // Marks the photo liked by the user and adds one like in the stored
                            // metadata (for example 7 becomes 8), then writes the Feed back at
                            // index i so a later rebind shows the same state.
                            UserAction userAction = mFeed.getUserAction();
                            UserActionMetadata metadata = userAction.getUserActionMetadata();
                            metadata.setPhotoLikedByMe(true);
                            ContentPhotoContentPicture picture = metadata.getPhoto();
                            picture.setLikes(picture.getLikes() + 1);
                            metadata.setPhoto(picture);
                            userAction.setUserActionMetadata(metadata);
                            mFeed.setUserAction(userAction);
                            mFeeds.set(i, mFeed);

                            // The visible row is changed directly instead of being rebound: the
                            // heart switches to the pressed icon and the likes text is parsed and
                            // raised by one, so "7" becomes "8". Integer.parseInt throws
                            // NumberFormatException if the text is not a plain integer.
                            ImageView imageView = (ImageView) itemView.findViewById(R.id.pictureSection_IV_heart);
                            imageView.setImageResource(R.drawable.ic_like_pressed);
                            TextView textView = (TextView) itemView.findViewById(R.id.pictureSection_TV_likes);
                            String likesString = textView.getText().toString();
                            int likesInt = Integer.parseInt(likesString);
                            textView.setText(String.valueOf(likesInt + 1));
                        }
                    });

                    Log.d("###", "onClick: " + "People feed: " + afterMinusTwo);
                }
            });
        }
    }

    /*
    * CompletePhotoContestVH
    * viewholder for photo contest view (contains base content and photo contest view)
    * */

    class CompletePhotoContestVH extends FeedBaseVH {

        // Cakupan PictureSection view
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

    /*
    * CompleteQuizVH
    * viewholder for complete quiz view
     * */
    class CompleteQuizVH extends FeedBaseVH {

        @BindView(R.id.completeQuiz_TV_score)
        TextView mScore;


        public CompleteQuizVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /*
    * RateShareExternalVH
    * viewholder for rate and share external link view
    * */
    class RateShareExternalVH extends FeedBaseVH {

        // Cakupan ArticleSection view
        @BindView(R.id.feedArticle_IV_thumbnail)
        ImageView mThumbnail;

        @BindView(R.id.feedArticle_TV_title)
        TextView mTitle;

        @BindView(R.id.feedArticle_TV_excerpt)
        TextView mExcerpt;

        /**
         * Emptied and refilled with star views by configureExternalLink on every bind.
         */
        @BindView(R.id.rateShareExLink_LL_starsContainer)
        LinearLayout mStarsContainer;


        public RateShareExternalVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /*
    * ShareAppContentVH
    * viewholder for share in-app content view
    * */
    class ShareAppContentVH extends FeedBaseVH {

        // Cakupan image section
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

    /**
     * Holder for a liked-picture entry; it has the same fields as CompletePhotoContestVH and is
     * filled by configureGetPictureLiked in the same way.
     */
    class GetPictureLikedVH extends FeedBaseVH {

        // Cakupan PictureSection view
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

    /*
    * configure generic feed
    * */

    private void configureBaseFeedContent(Feed feed, FeedBaseVH holder) {
        // The user and action model objects load the profile picture and the action icon
        // themselves. Both text blocks are set as SPANNABLE, so the TextView stores the built text
        // as a Spannable.
        feed.getUserAction().getUser().loadProfilePictureInto(holder.mProfPic);
        feed.getUserAction().getAction().loadActionIconInto(holder.mActionIcon);

        holder.mContent.setText(feed.getUserAction().getActionContentStringBuilder(mCallerActivity, true),
                TextView.BufferType.SPANNABLE);
        holder.mAchievement.setText(
                feed.getAchievementSpannableStringBuilder(holder.mAchievement.getContext()), TextView.BufferType.SPANNABLE);

        holder.mTimeAgo.setText(feed.getTimeAgo());
    }

    /*
    * configure photo contest feed item
    * */

    private void configurePhotoContest(CompletePhotoContestVH holder, Feed feed) {

        // The contest supplies the hashtag, and the photo supplies the URL, caption and like
        // count. The heart is set from isPhotoLikedByMe on every bind, so a recycled row never
        // keeps another entry's icon.
        Context c = holder.itemView.getContext();
        ContentPhotoContest contest =
                feed.getUserAction().getUserActionMetadata().getContentPhotoContest();
        ContentPhotoContentPicture picture =
                feed.getUserAction().getUserActionMetadata().getPhoto();

        Glide.with(c)
                .load(picture.getPictureURL())
                .into(holder.mPicThumbnail);
        holder.mHashtag.setText(contest.getHashtag());
        holder.mLikes.setText(String.valueOf(picture.getLikes()));
        holder.mCaption.setText(picture.getCaption());
        holder.mHeart.setImageResource(feed.getUserAction().getUserActionMetadata().isPhotoLikedByMe() ?
                R.drawable.ic_like_pressed : R.drawable.ic_like);

    }

    /*
    * configure Quiz feed item
    * */

    private void configureQuiz(CompleteQuizVH holder, Feed feed) {
        // Turned into text first, because TextView.setText given an int treats it as a string
        // resource id.
        holder.mScore.setText(String.valueOf(feed.getUserAction().getUserActionMetadata().getScore()));
    }

    /*
    * configure external link feed item
    * */

    private void configureExternalLink(RateShareExternalVH holder, Feed feed) {

        Context c = holder.itemView.getContext();
        UserActionMetadata metadata = feed.getUserAction().getUserActionMetadata();
        ContentExternalLink link = feed.getUserAction().getUserActionMetadata().getContentExternalLink();

        // Set rating star
        holder.mStarsContainer.removeAllViews();
        int i;
        // Holders are recycled, so the container was emptied just above before rating active stars
        // and then 5 - rating inactive ones are added. Example: a rating of 3 gives 3 active and 2
        // inactive stars; a rating of 0 gives 5 inactive stars.
        for (i = 0; i < metadata.getRating(); i++) {
            // Inflated without a parent, so the star's root layout attributes are not applied, and
            // addView gives it the container's default layout params.
            holder.mStarsContainer.addView(LayoutInflater.from(c).inflate(R.layout.rating_star_active, null));
        }
        for (i = 0; i < 5 - metadata.getRating(); i++) {
            holder.mStarsContainer.addView(LayoutInflater.from(c).inflate(R.layout.rating_star_inactive, null));
        }

        // Glide thumbnail
        Glide.with(c)
                .load(link.getImageUrl())
                .into(holder.mThumbnail);
        holder.mTitle.setText(link.getTitle());
        holder.mExcerpt.setText(link.getShortDescription());
    }

    /*
    * configure share in-app content (article, product) feed item
    * */

    private void configureShareAppContent(ShareAppContentVH holder, Feed feed) {
        // Title, excerpt and image all come from the entry's in-app content; Glide loads the image
        // into the thumbnail asynchronously.
        Context c = holder.itemView.getContext();
        ContentInAppContent content = feed.getUserAction().getUserActionMetadata().getContentInAppContent();

        holder.mTitle.setText(content.getTitle());
        holder.mExcerpt.setText(content.getExcerpt());

        Glide.with(c)
                .load(content.getImage())
                .into(holder.mThumbnail);
    }

    /*
    * configure Get Picture Liked feed item
    * */

    private void configureGetPictureLiked(GetPictureLikedVH holder, Feed feed) {

        // Does the same steps as configurePhotoContest on the shared picture layout, so the two
        // methods should stay in step when that layout changes.
        Context c = holder.itemView.getContext();

        ContentPhotoContest contest =
                feed.getUserAction().getUserActionMetadata().getContentPhotoContest();
        ContentPhotoContentPicture picture =
                feed.getUserAction().getUserActionMetadata().getPhoto();

        Glide.with(c)
                .load(picture.getPictureURL())
                .into(holder.mPicThumbnail);
        holder.mHashtag.setText(contest.getHashtag());
        holder.mLikes.setText(String.valueOf(picture.getLikes()));
        holder.mCaption.setText(picture.getCaption());
        holder.mHeart.setImageResource(feed.getUserAction().getUserActionMetadata().isPhotoLikedByMe() ?
                R.drawable.ic_like_pressed : R.drawable.ic_like);
    }


    /*
    * returning view type
    * */

    @Override
    public int getItemViewType(int position) {

        // The action's id is a key into getActionIds(), and the value found there is matched
        // against the Action constants. A null value there makes the switch throw
        // NullPointerException.
        Feed feed = mFeeds.get(position);
        Action action = feed.getUserAction().getAction();

        switch (action.getActionIds().get(action.getId())) {

            case Action.ACTION_JOIN_CAMPAIGN:
                return VIEW_TYPE_JOIN_CAMPAIGN;

            case Action.ACTION_QR_CODE:
                return VIEW_TYPE_QR_CODE;

            case Action.ACTION_PHOTO_CONTEST:
                return VIEW_TYPE_PHOTO_CONTEST;

            case Action.ACTION_QUIZ:
                return VIEW_TYPE_QUIZ;

            case Action.ACTION_SURVEY:
                return VIEW_TYPE_SURVEY;

            case Action.ACTION_RATE_SHARE_LINK:
                return VIEW_TYPE_EXTERNAL_LINK;

            case Action.ACTION_SHARE_IN_APP_CONTENT:
                return VIEW_TYPE_IN_APP_CONTENT;

            case Action.ACTION_PURCHASE_AT_STORE:
                return VIEW_TYPE_PURCHASE_AT_STORE;

            case Action.ACTION_GET_PICTURE_LIKED:
                return VIEW_TYPE_GET_PICTURE_LIKED;

            case Action.ACTION_REFER_FRIEND:
                return VIEW_TYPE_REFER_FRIEND;

            case Action.ACTION_FRIEND_REFERRAL:
                return VIEW_TYPE_FRIEND_REFERRAL;

            // Unmatched actions return 0, which has no case in onCreateViewHolder and so falls
            // back to the generic header-only holder.
            default:
                return 0;

        }
    }


    @Override
    public int getItemCount() {
        // Size of the shared list; entries that the caller adds or removes appear only after the
        // adapter is notified of the change.
        return mFeeds.size();
    }
}
