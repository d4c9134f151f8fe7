/*
 * Holds one quiz question: the question text, its options in array order and an answer index into
 * those options, parsed from JSON and serialisable through Gson.
 */
package torteto.friesland.com.model.content;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentQuizQuestion {
    /**
     * The key names are instance fields rather than static constants, so toJson writes them into
     * its output alongside the data.
     */
    String ANSWER_INDEX = "answerIndex";
    String OPTIONS = "options";
    String QUESTION = "question";

    /**
     * Defaults to 0 when the key is missing; nothing here checks it against the size of mOptions.
     */
    int mAnswerIndex = 0;
    List<String> mOptions = new ArrayList<>();
    String mQuestion = "";

    public ContentQuizQuestion() {
    }

    public ContentQuizQuestion(JSONObject json) throws JSONException {
        if (!json.isNull(ANSWER_INDEX)) {
            mAnswerIndex = json.getInt(ANSWER_INDEX);
        }

        if (!json.isNull(OPTIONS)) {
            // Copies each option in array order, so option i lines up with answer index i.
            for (int i = 0; i < json.getJSONArray(OPTIONS).length(); i++) {
                mOptions.add(json.getJSONArray(OPTIONS).getString(i));
            }
        }

        if (!json.isNull(QUESTION)) {
            mQuestion = json.getString(QUESTION);
        }
    }

    public int getAnswerIndex() {
        return mAnswerIndex;
    }

    public List<String> getOptions() {
        return mOptions;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
