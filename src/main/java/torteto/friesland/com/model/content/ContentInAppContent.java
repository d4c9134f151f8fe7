/*
 * Models an in-app content item parsed from a JSON object whose key names sit in the public static
 * constants. It also has chainable setters for building an item by hand and a helper that turns
 * the createdAt timestamp into a readable date. Fields default to 0 or empty strings, and the JSON
 * constructor overwrites only those whose keys are present and not null. getFormattedCreatedAt is
 * the only method that transforms data; every other accessor returns the stored value.
 */
package torteto.friesland.com.model.content;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentInAppContent {

    /**
     * These key names drive the JSON constructor; they are public, static and not final, so
     * reassigning one changes which key every later parse reads.
     */
    public static String ID = "id";
    public static String TITLE = "title";
    public static String IMAGE = "image";
    public static String SHORT_DESCRIPTION = "shortDescription";
    public static String CONTENT = "content";
    public static String CONTENTURL = "contentUrl";
    public static String URL = "url";
    public static String CREATED_AT = "createdAt";

    private Long mId = 0L;
    private String mTitle = "";
    private String mImage = "";
    /**
     * Filled from the shortDescription key and exposed as the excerpt.
     */
    private String mExcerpt = "";
    private String mContent = "";
    private String mContentUrl = "";
    private String mUrl = "";
    private String mCreatedAt = "";

    public ContentInAppContent() {
    }

    /**
     * Reads each key through the constants above; a value that cannot be read as the requested
     * type raises JSONException.
     */
    public ContentInAppContent(JSONObject inAppJson) throws JSONException {

        if (!inAppJson.isNull(ID)) {
            mId = inAppJson.getLong(ID);
        }

        if (!inAppJson.isNull(TITLE)) {
            mTitle = inAppJson.getString(TITLE);
        }

        if (!inAppJson.isNull(IMAGE)) {
            mImage = inAppJson.getString(IMAGE);
        }

        if (!inAppJson.isNull(SHORT_DESCRIPTION)) {
            mExcerpt = inAppJson.getString(SHORT_DESCRIPTION);
        }

        if (!inAppJson.isNull(CONTENT)) {
            mContent = inAppJson.getString(CONTENT);
        }

        if (!inAppJson.isNull(CONTENTURL)) {
            mContentUrl = inAppJson.getString(CONTENTURL);
        }

        if (!inAppJson.isNull(URL)) {
            mUrl = inAppJson.getString(URL);
        }

        if (!inAppJson.isNull(CREATED_AT)) {
            mCreatedAt = inAppJson.getString(CREATED_AT);
        }
    }

    public Long getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getImage() {
        return mImage;
    }

    public String getExcerpt() {
        return mExcerpt;
    }

    public String getContent() {
        return mContent;
    }

    public String getContentUrl() {
        return mContentUrl;
    }

    /**
     * Setters return this so calls can be chained, e.g. new
     * ContentInAppContent().setId(5L).setTitle("News"); url and createdAt have no setter and are
     * only filled by the JSON constructor.
     */
    public ContentInAppContent setId(Long id) {
        mId = id;
        return this;
    }

    public ContentInAppContent setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ContentInAppContent setImage(String image) {
        mImage = image;
        return this;
    }

    public ContentInAppContent setExcerpt(String excerpt) {
        mExcerpt = excerpt;
        return this;
    }

    public ContentInAppContent setContent(String content) {
        mContent = content;
        return this;
    }

    public ContentInAppContent setContentUrl(String contentUrl) {
        mContentUrl = contentUrl;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Parses mCreatedAt in the default time zone with the pattern yyyy-MM-dd'T'HH:mm:ss and
     * reformats it as two-digit day, full month name and year in the default locale, e.g.
     * 2020-03-05T14:30:00 becomes 05 March 2020 in an English locale. DateFormat.parse reads only
     * as much of the text as the pattern needs, so trailing fractional seconds or a zone suffix
     * are ignored.
     */
    public String getFormattedCreatedAt() {

        // Starts as the raw value so that a failed parse returns mCreatedAt unchanged.
        String formatDateString = mCreatedAt;
        // Both formatters are created on each call, so no SimpleDateFormat instance is shared
        // between calls.
        DateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        DateFormat readableFormat = new SimpleDateFormat("dd MMMM yyyy");
        try {
            Date date = iso8601Format.parse(mCreatedAt);
            formatDateString = readableFormat.format(date);
        } catch (ParseException e) {
            // A malformed or empty date only prints the stack trace; the caller still receives the
            // raw string.
            e.printStackTrace();
        }
        return formatDateString;
    }
}
