/*
 * Fills a survey spinner from a list of strings whose first entry is a prompt. Position 0 is
 * reported as disabled, so it cannot be chosen from the drop-down. Both the closed view and each
 * drop-down row pass through greyHint, which colours them by position.
 */
package torteto.friesland.com.action.survey;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.friesland.torteto.R;

import java.util.List;

/**
 * The first option is the field's label, a hint in grey that cannot be picked.
 */
public class SurveySpinnerAdapter extends ArrayAdapter<String> {

    public SurveySpinnerAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return greyHint(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return greyHint(position, super.getDropDownView(position, convertView, parent));
    }

    /**
     * Both colours are set every time because views are recycled. Without this, a row once drawn
     * grey for position 0 would stay grey when reused at position 3. The cast needs the item
     * layout to be a TextView.
     */
    private View greyHint(int position, View view) {
        ((TextView) view).setTextColor(ContextCompat.getColor(getContext(),
                position == 0 ? R.color.gray : android.R.color.black));
        return view;
    }
}
