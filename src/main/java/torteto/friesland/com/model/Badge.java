/*
 * Holds one badge parsed from JSON, where every key is optional. An absent or null id becomes 0,
 * absent text fields become empty strings and absent metadata becomes an empty BadgeMetadata.
 * Achievement reads the name for its text and the metadata's large URL for its icon, relying on
 * none of these being null.
 */
package torteto.friesland.com.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Badge {

	Long mId;
	String mName;
	String mDescription;
	String mType;
	BadgeMetadata mBadgeMetadata;

	public Badge() {
		super();
		mId = 0L;
		mName = "";
		mDescription = "";
		mType = "";
		mBadgeMetadata = new BadgeMetadata();
	}

	public Badge(JSONObject badgeJson) throws JSONException {
		super();
		if (!badgeJson.isNull("id")) {
			mId = badgeJson.getLong("id");
		} else {
			mId = 0L;
		}
		if (!badgeJson.isNull("name")) {
			mName = badgeJson.getString("name");
		} else {
			mName = "";
		}
		if (!badgeJson.isNull("description")) {
			mDescription = badgeJson.getString("description");
		} else {
			mDescription = "";
		}
		if (!badgeJson.isNull("type")) {
			mType = badgeJson.getString("type");
		} else {
			mType = "";
		}
		if (!badgeJson.isNull("badgeMetadata")) {
			mBadgeMetadata = new BadgeMetadata(badgeJson.getJSONObject("badgeMetadata"));
		} else {
			mBadgeMetadata = new BadgeMetadata();
		}
	}

	public Long getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getType() {
		return mType;
	}

	public BadgeMetadata getBadgeMetadata() {
		return mBadgeMetadata;
	}
}
