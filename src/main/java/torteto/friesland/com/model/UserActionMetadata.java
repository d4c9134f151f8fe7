/*
 * Parses the metadata attached to a user action, whose shape depends on a required contentType
 * string. The constructor parses the content object with the class matching that type and reads
 * the extra top-level keys that type carries. Every other content holder keeps its empty default,
 * and the referee is read whatever the type. Getters therefore always return an object, and
 * callers such as UserAction pick the getter that matches the action rather than checking the
 * type.
 */
package torteto.friesland.com.model;

import torteto.friesland.com.model.content.ContentExternalLink;
import torteto.friesland.com.model.content.ContentInAppContent;
import torteto.friesland.com.model.content.ContentPhotoContentPicture;
import torteto.friesland.com.model.content.ContentPhotoContest;
import torteto.friesland.com.model.content.ContentQrCode;
import torteto.friesland.com.model.content.ContentQuiz;
import torteto.friesland.com.model.content.ContentSurvey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a metadata object given a certain action
 */

public class UserActionMetadata {
    /**
     * Key names read from the metadata JSON; the content and referee keys are written inline
     * below.
     */
    private final String CONTENT_TYPE = "contentType";
    private final String PHOTO_LIKED_BY_ME = "isPhotoLikedByMe";
    private final String SCORE = "score";
    private final String RATING = "rating";
    private final String PHOTO = "photo";
    private final String USER = "user";
    private final String NETWORK = "network";

    private String mContentType = "";
    private String mNetwork= "";
    /**
     * Rating and score stay 0 unless the external-link or quiz branch reads them.
     */
    private int mRating = 0;
    private ContentPhotoContentPicture mPhoto = new ContentPhotoContentPicture();
    private User mUser = new User();
    private Long mScore = 0L;
    /**
     * Set only in the photo-contest branch; false for every other type.
     */
    boolean isPhotoLikedByMe = false;

    ContentQuiz mContentQuiz = new ContentQuiz();
    ContentQrCode mContentQrCode = new ContentQrCode();
    ContentSurvey mContentSurvey = new ContentSurvey();
    ContentExternalLink mContentExternalLink = new ContentExternalLink();
    ContentPhotoContest mContentPhotoContest = new ContentPhotoContest();
    ContentInAppContent mContentInAppContent = new ContentInAppContent();

    /**
     * The user who was referred, read from the referee key whatever the content type.
     */
    User mReferee = new User();

    public UserActionMetadata() {

    }

    public UserActionMetadata(JSONObject metadataJson) throws JSONException {
        // getString throws JSONException when contentType is absent, so this key is required even
        // when there is no content.
        mContentType = metadataJson.getString(CONTENT_TYPE);

        // When content is absent or null, no content class is parsed, but the referee below is
        // still read.
        if (!metadataJson.isNull("content")){
            final JSONObject contentJson = metadataJson.getJSONObject("content");
            // A type with no case here leaves every content holder at its default and raises no
            // error.
            switch (mContentType) {
                case "qrcode":
                    mContentQrCode = new ContentQrCode(contentJson);
                    break;
                // Photo-contest metadata also carries the photo, the user who liked it and the
                // liked-by-me flag as top-level keys; UserAction reads this user as the liker.
                case "photo-contest":
                    mContentPhotoContest = new ContentPhotoContest(contentJson);

                    if (!metadataJson.isNull(PHOTO)) {
                        mPhoto = new ContentPhotoContentPicture(metadataJson.getJSONObject(PHOTO));
                    }
                    if (!metadataJson.isNull(USER)) {
                        mUser = new User(metadataJson.getJSONObject(USER));
                    }
                    if (!metadataJson.isNull(PHOTO_LIKED_BY_ME)) {
                        isPhotoLikedByMe = metadataJson.getBoolean(PHOTO_LIKED_BY_ME);
                    }
                    break;
                // Rating is read only alongside external-link content.
                case "external-link":
                    mContentExternalLink = new ContentExternalLink(contentJson);
                    if (!metadataJson.isNull(RATING)) {
                        mRating = metadataJson.getInt(RATING);
                    }
                    break;
                case "quiz":
                    mContentQuiz = new ContentQuiz(contentJson);
                    if (!metadataJson.isNull(SCORE)) {
                        mScore = metadataJson.getLong(SCORE);
                    }
                    break;
                case "survey":
                    mContentSurvey = new ContentSurvey(contentJson);
                    break;
                // Network is read only for inapp-content, so getNetwork returns the empty default
                // for other types.
                case "inapp-content":
                    mContentInAppContent = new ContentInAppContent(contentJson);

                    if (!metadataJson.isNull(NETWORK)) {
                        mNetwork = metadataJson.getString(NETWORK);
                    }
                    break;
            }

        }
        if (!metadataJson.isNull("referee")) {
            mReferee = new User(metadataJson.getJSONObject("referee"));
        }
    }

    public String getNetwork() {
        return mNetwork;
    }

    /**
     * Setters that return this can be chained; the others return nothing.
     */
    public UserActionMetadata setNetwork(String network) {
        mNetwork = network;
        return this;
    }

    public int getRating() {
        return mRating;
    }

    public ContentPhotoContentPicture getPhoto() {
        return mPhoto;
    }

    public User getUser() {
        return mUser;
    }

    public ContentQuiz getContentQuiz() {
        return mContentQuiz;
    }

    public ContentQrCode getContentQrCode() {
        return mContentQrCode;
    }

    public ContentSurvey getContentSurvey() {
        return mContentSurvey;
    }

    public ContentExternalLink getContentExternalLink() {
        return mContentExternalLink;
    }

    public ContentPhotoContest getContentPhotoContest() {
        return mContentPhotoContest;
    }

    public ContentInAppContent getContentInAppContent() {
        return mContentInAppContent;
    }

    public Long getScore() {
        return mScore;
    }

    public boolean isPhotoLikedByMe() {
        return isPhotoLikedByMe;
    }

    public UserActionMetadata setPhotoLikedByMe(boolean photoLikedByMe) {
        isPhotoLikedByMe = photoLikedByMe;
        return this;
    }

    public UserActionMetadata setPhoto(ContentPhotoContentPicture photo) {
        mPhoto = photo;
        return this;
    }

    public void setRating(int rating) {
        mRating = rating;
    }

    /**
     * Changing the type afterwards neither reparses nor clears any content holder.
     */
    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public void setContentQuiz(ContentQuiz contentQuiz) {
        mContentQuiz = contentQuiz;
    }

    public void setScore(Long score) {
        mScore = score;
    }

    public void setContentExternalLink(ContentExternalLink contentExternalLink) {
        mContentExternalLink = contentExternalLink;
    }

    public void setContentQrCode(ContentQrCode contentQrCode) {
        mContentQrCode = contentQrCode;
    }

    public UserActionMetadata setContentInAppContent(ContentInAppContent contentInAppContent) {
        mContentInAppContent = contentInAppContent;
        return this;
    }

    public void setContentSurvey(ContentSurvey contentSurvey) {
        mContentSurvey = contentSurvey;
    }

    public User getReferee() {
        return mReferee;
    }

}
