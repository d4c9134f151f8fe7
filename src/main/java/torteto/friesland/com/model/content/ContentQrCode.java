/*
 * Holds a QR code entry with an id, a name and the QR string, parsed from JSON with defaults for
 * missing or null keys, and serialises itself back through Gson.
 */
package torteto.friesland.com.model.content;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentQrCode {
    Long mId = 0L;
    String mName = "";
    String mQrString = "";

    public ContentQrCode() {
    }

    public ContentQrCode(JSONObject qrCodeJson) throws JSONException {
        if (!qrCodeJson.isNull("id")) {
            mId = qrCodeJson.getLong("id");
        }

        if (!qrCodeJson.isNull("name")) {
            mName = qrCodeJson.getString("name");
        }

        // The QR content comes from the key named string.
        if (!qrCodeJson.isNull("string")) {
            mQrString = qrCodeJson.getString("string");
        }
    }

    public Long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getQrString() {
        return mQrString;
    }

    /**
     * Output keys are the Java field names, not id, name and string.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
