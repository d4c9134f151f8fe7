/*
 * Shows the opening screen of a survey with the survey's name. The name travels in the fragment's
 * arguments bundle: newInstance stores it there and onCreateView reads it back into the bound text
 * view.
 */
package torteto.friesland.com.action.survey;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.friesland.torteto.R;

public class SurveyStartFragment extends Fragment {
    private static final String SURVEY_NAME = "survey_name";

    @BindView(R.id.survey_name)
    TextView mSurveyName;

    /**
     * Keeps the name in the arguments rather than a field so it is still there when Android
     * recreates the fragment.
     */
    public static SurveyStartFragment newInstance(String surveyName) {
        Bundle args = new Bundle();
        args.putString(SURVEY_NAME, surveyName);

        SurveyStartFragment fragment = new SurveyStartFragment();
        fragment.setArguments(args);

        return fragment;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_survey_start, container, false);
        ButterKnife.bind(this, view);

        // Expects the fragment to come from newInstance, since a fragment built with the bare
        // constructor has no arguments bundle.
        mSurveyName.setText(getArguments().getString(SURVEY_NAME));

        return view;
    }
}
