/*
 * Holds the large and small image URLs of a level. Keys that are missing or null leave empty
 * strings, never null.
 */
package torteto.friesland.com.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class LevelMetadata {

    /**************************** OBJECT VARIABLES ******************************/

    @SerializedName("imageUrlLarge")
    String mLargeImage = "";

    @SerializedName("imageUrlSmall")
    String mSmallImage = "";

    /************************************ CONSTRUCTOR ***************************/

    public LevelMetadata() {
    }

    /**
     * Reads each image key on its own, so one URL can be present while the other stays empty.
     */
    public LevelMetadata(JSONObject object) throws JSONException {
        if (!object.isNull("imageUrlSmall")) {
            mSmallImage = object.getString("imageUrlSmall");
        }

        if (!object.isNull("imageUrlLarge")) {
            mLargeImage = object.getString("imageUrlLarge");
        }
    }

    /*************************** GETTERS AND SETTERS *****************************/

    public String getLargeImage() {
        return mLargeImage;
    }

    public String getSmallImage() {
        return mSmallImage;
    }
}
