/*
 * Builds the FAQ screen by inflating one question-and-answer row for each entry of two parallel
 * string arrays into a vertical list. It also sets the toolbar title.
 */
package torteto.friesland.com.faq;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.friesland.torteto.R;

import torteto.friesland.com.util.Config;

/**
 * The frequently asked questions, each with its answer.
 */
public class FAQFragment extends Fragment {

    public static FAQFragment newInstance() {
        return new FAQFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        Config.renameToolbarTitle(this, getString(R.string.drawer_menu_faq));
        LinearLayout list = (LinearLayout) view.findViewById(R.id.faq_LL_list);
        String[] questions = getResources().getStringArray(R.array.faq_questions);
        String[] answers = getResources().getStringArray(R.array.faq_answers);
        // The arrays are paired by index and the loop runs over questions only. An extra answer is
        // never shown, and a missing answer throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < questions.length; i++) {
            // The list is passed as parent so the row gets its layout params, but attachToRoot is
            // false because addView below attaches it.
            View item = inflater.inflate(R.layout.item_faq, list, false);
            ((TextView) item.findViewById(R.id.faq_TV_question)).setText(questions[i]);
            ((TextView) item.findViewById(R.id.faq_TV_answer)).setText(answers[i]);
            list.addView(item);
        }
        return view;
    }
}
