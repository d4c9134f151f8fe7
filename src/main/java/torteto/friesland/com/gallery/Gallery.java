/*
 * Builds one photo contest's gallery summary from a JSON object: the contest itself, its total
 * photo count and its most-liked photos, each parsed into a UserPhoto. Every part is optional, so
 * a missing or null key leaves an empty contest, zero or an empty list instead of failing.
 */
package torteto.friesland.com.gallery;

import torteto.friesland.com.model.content.ContentPhotoContest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Gallery {

    // Attributes
    String PHOTO_CONTEST = "photoContest";
    String TOTAL_PHOTOS = "totalPhotos";
    String MOST_LIKED_PHOTOS = "mostLikedPhotos" ;
    ContentPhotoContest mContentPhotoContest;
    int mTotalPhotos;
    List<UserPhoto> mMostLikedUserPictures;

    public Gallery(JSONObject jsonGallery) throws JSONException {
        this.mContentPhotoContest = new ContentPhotoContest();
        this.mTotalPhotos = 0;
        this.mMostLikedUserPictures = new ArrayList<UserPhoto>();
        // PhotoContest
        if (!jsonGallery.isNull(PHOTO_CONTEST))
            this.mContentPhotoContest = new ContentPhotoContest(jsonGallery.getJSONObject(PHOTO_CONTEST));
        if (!jsonGallery.isNull(TOTAL_PHOTOS))
            this.mTotalPhotos = jsonGallery.getInt(TOTAL_PHOTOS);
        if (!jsonGallery.isNull(MOST_LIKED_PHOTOS)) {
            // Photos keep the order of the JSON array. An element that is not an object throws a
            // JSONException out of the constructor.
            for (int userPhotoId = 0; userPhotoId<jsonGallery.getJSONArray(MOST_LIKED_PHOTOS).length(); userPhotoId++) {
                this.mMostLikedUserPictures.add( new UserPhoto(jsonGallery.getJSONArray(MOST_LIKED_PHOTOS).getJSONObject(userPhotoId)) );
            }
        }

    }


    public List<UserPhoto> getMostLikedUserPictures() {
        return mMostLikedUserPictures;
    }

    public int getTotalPhotos() {
        return mTotalPhotos;
    }

    public ContentPhotoContest getContentPhotoContest() {
        return mContentPhotoContest;
    }
}
