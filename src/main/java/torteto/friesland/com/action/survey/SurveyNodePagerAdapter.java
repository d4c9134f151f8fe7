/*
 * Supplies the survey pager's pages: page 0 is a start screen named after the survey, and each
 * later page is a form fragment for one entry of the activity's form node list, in list order.
 */
package torteto.friesland.com.action.survey;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import torteto.friesland.com.model.content.survey.SurveyNode;

import java.util.ArrayList;
import java.util.List;

public class SurveyNodePagerAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT;
    SurveyActivity mActivity;
    List<SurveyNode> mFormSurveyNodes = new ArrayList<>();

    public SurveyNodePagerAdapter(FragmentManager fm, SurveyActivity activity) {
        super(fm);
        mActivity = activity;
        mFormSurveyNodes = mActivity.getFormSurveyNodes();
        // The count is fixed here as the number of form nodes plus one and does not follow later
        // changes to the list.
        PAGE_COUNT = mFormSurveyNodes.size() + 1; // Start screen
    }
    // Returns the fragment to display for a particular page.
    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;

        // Start fragment
        if (position == 0) {
            fragment = SurveyStartFragment.newInstance(mActivity.getContentSurvey().getName());
        } else {
            // Page p shows form node p - 1, so page 1 shows the first form; a node whose type is
            // not form leaves fragment null.
            SurveyNode surveyNode = mFormSurveyNodes.get(position - 1);

            switch (surveyNode.getType()) {
                case SurveyNode.NODE_TYPE_FORM:
                    fragment = SurveyNodeFormFragment.newInstance(surveyNode.getId(),
                            surveyNode.getText(),
                            surveyNode.getTheOnlyOneSurveyForm());
                break;
            }
        }

        return fragment;
    }
    // Returns the number of pages
    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
