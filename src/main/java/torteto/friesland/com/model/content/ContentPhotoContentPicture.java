/*
 * Represents one submitted picture with its caption, full-size and thumbnail image addresses, like
 * count and submission time, all parsed from JSON. Missing or null keys leave the 0 or
 * empty-string defaults. The submission time is kept raw and handed to TimeAgo only when
 * getTimeAgo is called. The like count is the only value that can be changed after construction.
 */
package torteto.friesland.com.model.content;

import torteto.friesland.com.util.TimeAgo;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentPhotoContentPicture {
    Long mId = 0L;
    String mCaption = "";
    String mPictureURL = "";
    String mThumbnailURL = "";
    Long mLikes = 0L;
    String mSubmittedAt = "";

    public ContentPhotoContentPicture() {
    }

    public ContentPhotoContentPicture(JSONObject pictureJson) throws JSONException {

        if (!pictureJson.isNull("id")) {
            mId = pictureJson.getLong("id");
        }

        if (!pictureJson.isNull("caption")) {
            mCaption = pictureJson.getString("caption");
        }

        // The photo key holds the full-size picture address.
        if (!pictureJson.isNull("photo")) {
            mPictureURL = pictureJson.getString("photo");
        }

        if (!pictureJson.isNull("thumbnail")) {
            mThumbnailURL = pictureJson.getString("thumbnail");
        }

        if (!pictureJson.isNull("likes")) {
            mLikes = pictureJson.getLong("likes");
        }

        if (!pictureJson.isNull("submittedAt")) {
            mSubmittedAt = pictureJson.getString("submittedAt");
        }
    }

    public Long getId() {
        return mId;
    }

    public String getCaption() {
        return mCaption;
    }

    public String getPictureURL() {
        return mPictureURL;
    }

    public String getThumbnailURL() {
        return mThumbnailURL;
    }

    public Long getLikes() {
        return mLikes;
    }

    /**
     * Passes the raw submittedAt string to TimeAgo.getTimeAgo on every call; nothing is cached
     * here.
     */
    public String getTimeAgo() {
        return TimeAgo.getTimeAgo(mSubmittedAt);
    }

    /**
     * Returns this so the update can be chained with other calls.
     */
    public ContentPhotoContentPicture setLikes(Long likes) {
        mLikes = likes;
        return this;
    }
}
