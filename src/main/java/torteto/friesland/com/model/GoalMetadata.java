/*
 * Describes the content attached to a goal. A contentType string chooses which of six typed
 * content parsers reads the JSON "content" object. The raw content object is kept as well. Both
 * constructors first create empty instances of every typed content, so each getter returns an
 * object whatever the type. Only the typed content that matches contentType holds parsed data.
 */
package torteto.friesland.com.model;

import torteto.friesland.com.model.content.ContentExternalLink;
import torteto.friesland.com.model.content.ContentInAppContent;
import torteto.friesland.com.model.content.ContentPhotoContest;
import torteto.friesland.com.model.content.ContentQrCode;
import torteto.friesland.com.model.content.ContentQuiz;
import torteto.friesland.com.model.content.ContentSurvey;

import org.json.JSONException;
import org.json.JSONObject;

public class GoalMetadata {

    /****************************** OBJECT VARIABLES *****************************/

    String mContentType;

    boolean mPendingApproval;

    /**
     * The raw content object is kept for any contentType, including types that no typed parser
     * handles.
     */
    JSONObject mContent;

    ContentQuiz mContentQuiz;

    ContentQrCode mContentQrCode;

    ContentSurvey mContentSurvey;

    ContentExternalLink mContentExternalLink;

    ContentPhotoContest mContentPhotoContest;

    ContentInAppContent mContentInAppContent;

    /************************************ CONSTRUCTOR ***************************/

    public GoalMetadata() {
        // Every typed content starts empty, so callers may call any getter without checking for
        // null.
        mContentType = "";
        mPendingApproval = false;

        mContent = new JSONObject();

        mContentQuiz = new ContentQuiz();
        mContentQrCode = new ContentQrCode();
        mContentSurvey = new ContentSurvey();
        mContentExternalLink = new ContentExternalLink();
        mContentPhotoContest = new ContentPhotoContest();
        mContentInAppContent = new ContentInAppContent();
    }

    /**
     * Defaults are set first, so every field keeps a value for any key the JSON leaves out.
     */
    public GoalMetadata(JSONObject object) throws JSONException {
        mContentType = "";
        mPendingApproval = false;

        mContent = new JSONObject();

        mContentQuiz = new ContentQuiz();
        mContentQrCode = new ContentQrCode();
        mContentSurvey = new ContentSurvey();
        mContentExternalLink = new ContentExternalLink();
        mContentPhotoContest = new ContentPhotoContest();
        mContentInAppContent = new ContentInAppContent();

        if (!object.isNull("contentType")) {
            mContentType = object.getString("contentType");
        }

        // Stays false when pendingApproval is missing or null.
        if (!object.isNull("pendingApproval")) {
            mPendingApproval = object.getBoolean("pendingApproval");
        }

        if (!object.isNull("content")) {
            JSONObject content = object.getJSONObject("content");
            mContent = content;
            // contentType has to be read before this switch, because it chooses the parser. Only
            // the matching field is replaced, for example "quiz" fills only mContentQuiz. An
            // unknown or empty type parses none of them, and mContent still holds the raw object.
            switch (mContentType) {
                case "quiz" :
                    mContentQuiz = new ContentQuiz(content);
                    break;
                case "qrcode" :
                    mContentQrCode = new ContentQrCode(content);
                    break;
                case "survey" :
                    mContentSurvey = new ContentSurvey(content);
                    break;
                case "external-link" :
                    mContentExternalLink = new ContentExternalLink(content);
                    break;
                case "photo-contest" :
                    mContentPhotoContest = new ContentPhotoContest(content);
                    break;
                case "inapp-content" :
                    mContentInAppContent = new ContentInAppContent(content);
                    break;
            }
        }
    }

    /*************************** GETTER AND SETTER ******************************/

    public boolean isPendingApproval() {
        return mPendingApproval;
    }

    public String getContentType() {
        return mContentType;
    }

    public JSONObject getContent() {
        return mContent;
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
}
