/*
 * A level's successor, parsed exactly like any other Level.
 */
package torteto.friesland.com.model;

import org.json.JSONException;
import org.json.JSONObject;

public class NextLevel extends Level {

    public NextLevel(JSONObject object) throws JSONException {
        super(object);
    }
}
