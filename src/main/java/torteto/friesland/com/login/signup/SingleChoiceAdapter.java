package torteto.friesland.com.login.signup;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.friesland.torteto.R;

import java.util.List;

/**
 * A list of choices, one text row each; a tap hands the choice back to the screen that shows it.
 */
abstract class SingleChoiceAdapter<T> extends RecyclerView.Adapter<SingleChoiceAdapter.ViewHolder> {

    private final List<T> mChoices;

    SingleChoiceAdapter(List<T> choices) {
        mChoices = choices;
    }

    abstract String labelOf(T choice);

    /** Called with the row's context, the selection screen itself. */
    abstract void choose(View row, T choice);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final T choice = mChoices.get(position);
        holder.mLabel.setText(labelOf(choice));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(v, choice);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChoices.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mLabel;

        ViewHolder(View itemView) {
            super(itemView);
            mLabel = (TextView) itemView.findViewById(R.id.singleChoice_TV_label);
        }
    }
}
