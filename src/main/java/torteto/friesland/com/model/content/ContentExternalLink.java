/*
 * Holds one external link (id, url, title, image address and short description), built either from
 * explicit values or from a JSON object, and turns itself back into JSON with Gson. Every field
 * starts at 0 or an empty string, so a key that is absent or JSON null leaves that default in
 * place instead of null.
 */
package torteto.friesland.com.model.content;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentExternalLink {
    Long mId = 0L;
    public String mUrl = "";
    String mTitle = "";
    String mImageUrl = "";
    String mShortDescription = "";

    public ContentExternalLink() {
    }

    /**
     * Assigns the arguments exactly as given, so unlike the JSON constructor it stores null for
     * any null argument.
     */
    public ContentExternalLink(Long id, String url, String title, String imageUrl, String shortDescription) {
        mId = id;
        mUrl = url;
        mTitle = title;
        mImageUrl = imageUrl;
        mShortDescription = shortDescription;
    }

    /**
     * Each key is read only when it is present and not null; a value that cannot be read as the
     * requested type raises JSONException to the caller.
     */
    public ContentExternalLink(JSONObject externalLinkJson) throws JSONException {

        if (!externalLinkJson.isNull("id")) {
            mId = externalLinkJson.getLong("id");
        }

        if (!externalLinkJson.isNull("url")) {
            mUrl = externalLinkJson.getString("url");
        }

        if (!externalLinkJson.isNull("title")) {
            mTitle = externalLinkJson.getString("title");
        }

        // The JSON key is image, stored as the image URL.
        if (!externalLinkJson.isNull("image")) {
            mImageUrl = externalLinkJson.getString("image");
        }

        if (!externalLinkJson.isNull("shortDescription")) {
            mShortDescription = externalLinkJson.getString("shortDescription");
        }
    }

    public Long getId() {
        return mId;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getShortDescription() {
        return mShortDescription;
    }

    /**
     * Gson writes the Java field names (mId, mUrl and so on), so its keys differ from the ones the
     * JSON constructor reads.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
