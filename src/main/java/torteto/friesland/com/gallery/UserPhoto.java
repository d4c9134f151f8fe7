/*
 * Parses one user photo from JSON into its user, its picture and whether the current user has
 * liked it. Each key is optional, so a missing or null value keeps a blank User, a blank picture
 * or false. The like flag and the picture can be changed afterwards through setters that return
 * the same object, so calls can be chained.
 */
package torteto.friesland.com.gallery;

import torteto.friesland.com.model.User;
import torteto.friesland.com.model.content.ContentPhotoContentPicture;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UserPhoto Model
 *
 */
public class UserPhoto {

    // Attributes
    String USER               = "user";
    String PHOTO              = "photo";
    String IS_LIKED           = "isPhotoLikedByMe";
    User mUser;
    ContentPhotoContentPicture mPicture;
    boolean mPhotoIsLikedByMe;

    public UserPhoto(JSONObject userPhotoJSON) throws JSONException {
        this.mUser = new User();
        this.mPicture = new ContentPhotoContentPicture();
        this.mPhotoIsLikedByMe = false;

        // User
        if (!userPhotoJSON.isNull(this.USER))
            this.mUser = new User(userPhotoJSON.getJSONObject(this.USER));

        // Picture
        if (!userPhotoJSON.isNull(this.PHOTO))
            this.mPicture = new ContentPhotoContentPicture(userPhotoJSON.getJSONObject(this.PHOTO));

        //IS LIKED
        if (!userPhotoJSON.isNull(this.IS_LIKED))
            this.mPhotoIsLikedByMe = userPhotoJSON.getBoolean(this.IS_LIKED);

    }

    public User getUser() {
        return mUser;
    }

    public ContentPhotoContentPicture getPicture() {
        return mPicture;
    }

    public boolean isPhotoIsLikedByMe() {
        return mPhotoIsLikedByMe;
    }

    /**
     * Changes only this object's field; the object is returned so that the call can be chained
     * with setPicture.
     */
    public UserPhoto setPhotoIsLikedByMe(boolean photoIsLikedByMe) {
        mPhotoIsLikedByMe = photoIsLikedByMe;
        return this;
    }

    public UserPhoto setPicture(ContentPhotoContentPicture picture) {
        mPicture = picture;
        return this;
    }
}
