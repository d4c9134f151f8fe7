/*
 * Builds a quiz from JSON: its id and name, and from the data array one ContentQuizQuestion per
 * element, kept in array order. Without a data key the question list stays empty rather than null.
 */
package torteto.friesland.com.model.content;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentQuiz {
    Long mId = 0L;
    String mName = "";
    List<ContentQuizQuestion> mQuestions = new ArrayList<>();

    public ContentQuiz() {
    }

    public ContentQuiz(JSONObject contentQuizJson) throws JSONException {
        if (!contentQuizJson.isNull("id")) {
            mId = contentQuizJson.getLong("id");
        }

        if (!contentQuizJson.isNull("name")) {
            mName = contentQuizJson.getString("name");
        }

        if (!contentQuizJson.isNull("data")) {
            // Every element must be a JSON object, and any question that fails to parse aborts the
            // whole constructor with JSONException.
            for (int i = 0; i < contentQuizJson.getJSONArray("data").length(); i++) {
                mQuestions.add(new ContentQuizQuestion(contentQuizJson.getJSONArray("data").getJSONObject(i)));
            }
        }
    }

    public Long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    /**
     * Returns the internal list itself, so changes made by the caller alter this quiz.
     */
    public List<ContentQuizQuestion> getQuestions() {
        return mQuestions;
    }
}
