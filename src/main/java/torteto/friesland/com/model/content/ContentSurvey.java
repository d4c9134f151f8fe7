package torteto.friesland.com.model.content;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import torteto.friesland.com.model.content.survey.SurveyNode;

/**
 * Survey whose nodes come from the "data" array, kept in array order.
 */
public class ContentSurvey {
    Long mId = 0L;
    String mName = "";
    List<SurveyNode> mData = new ArrayList<>();

    public ContentSurvey() {
    }

    public ContentSurvey(JSONObject contentSurveyJson) throws JSONException {
        if (!contentSurveyJson.isNull("id")) {
            mId = contentSurveyJson.getLong("id");
        }

        if (!contentSurveyJson.isNull("name")) {
            mName = contentSurveyJson.getString("name");
        }

        if (!contentSurveyJson.isNull("data")) {
            for (int i = 0; i < contentSurveyJson.getJSONArray("data").length(); i++) {
                mData.add(new SurveyNode(contentSurveyJson.getJSONArray("data").getJSONObject(i)));
            }
        }
    }

    public Long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public List<SurveyNode> getData() {
        return mData;
    }
}
