/*
 * Holds a photo contest's id, hashtag and name read from JSON, with 0 or empty-string defaults for
 * keys that are missing or null, and serialises itself back through Gson.
 */
package torteto.friesland.com.model.content;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentPhotoContest {
    Long mId = 0L;
    String mHashtag = "";
    String mName = "";

    public ContentPhotoContest() {
    }

    public ContentPhotoContest(JSONObject photoContestJson) throws JSONException {
        if (!photoContestJson.isNull("id")) {
            mId = photoContestJson.getLong("id");
        }

        // The JSON key is spelled hashTag with a capital T.
        if (!photoContestJson.isNull("hashTag")) {
            mHashtag = photoContestJson.getString("hashTag");
        }

        if (!photoContestJson.isNull("name")) {
            mName = photoContestJson.getString("name");
        }
    }

    public Long getId() {
        return mId;
    }

    public String getHashtag() {
        return mHashtag;
    }

    public String getName() {
        return mName;
    }

    /**
     * Gson writes the field names mId, mHashtag and mName, not the keys the constructor reads.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
