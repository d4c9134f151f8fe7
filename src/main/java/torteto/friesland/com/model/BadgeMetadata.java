/*
 * Holds the four image URLs of a badge: large and small, each in a normal and a grey form. The
 * public constants are the exact JSON keys read by the parsing constructor. Each URL is an empty
 * string when its key is missing or null, and the no-argument constructor sets all four empty.
 */
package torteto.friesland.com.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BadgeMetadata {

	public static final String URL_LARGE = "imageUrlLarge";
	public static final String URL_LARGE_GREY = "imageUrlLargeGrey";
	public static final String URL_SMALL = "imageUrlSmall";
	public static final String URL_SMALL_GREY = "imageUrlSmallGrey";

	private String mImageUrlLarge;
	private String mImageUrlSmall;
	private String mImageUrlLargeGrey;
	private String mImageUrlSmallGrey;

	public BadgeMetadata() {
		super();
		mImageUrlLarge = "";
		mImageUrlSmall = "";
		mImageUrlLargeGrey = "";
		mImageUrlSmallGrey = "";
	}

	/**
	 * Keys are read independently, so an object with only imageUrlLarge yields that URL and three
	 * empty strings.
	 */
	public BadgeMetadata(JSONObject metadataJson) throws JSONException {
		super();
		if (!metadataJson.isNull(URL_LARGE)) {
			mImageUrlLarge = metadataJson.getString(URL_LARGE);
		} else {
			mImageUrlLarge = "";
		}
		if (!metadataJson.isNull(URL_SMALL)) {
			mImageUrlSmall = metadataJson.getString(URL_SMALL);
		} else {
			mImageUrlSmall = "";
		}
		if (!metadataJson.isNull(URL_LARGE_GREY)) {
			mImageUrlLargeGrey = metadataJson.getString(URL_LARGE_GREY);
		} else {
			mImageUrlLargeGrey = "";
		}
		if (!metadataJson.isNull(URL_SMALL_GREY)) {
			mImageUrlSmallGrey = metadataJson.getString(URL_SMALL_GREY);
		} else {
			mImageUrlSmallGrey = "";
		}
	}

	public String getImageUrlLarge() {
		return mImageUrlLarge;
	}

	public String getImageUrlSmall() {
		return mImageUrlSmall;
	}

	public String getImageUrlLargeGrey() {
		return mImageUrlLargeGrey;
	}

	public String getImageUrlSmallGrey() {
		return mImageUrlSmallGrey;
	}
}
