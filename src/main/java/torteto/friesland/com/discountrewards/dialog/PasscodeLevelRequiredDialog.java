/*
 * Tells the user a higher level is required, in a dialog without a title bar whose message is
 * built from the EXTRA_LEVEL argument; its back button dismisses it.
 */
package torteto.friesland.com.discountrewards.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.friesland.torteto.R;

public class PasscodeLevelRequiredDialog extends DialogFragment {

    /**
     * Holds the level name as a string, which is inserted into the level_required_needed string
     * resource as its format argument.
     */
    public static final String EXTRA_LEVEL = ".extra_level";

    @BindView(R.id.btn_back)
    View btnBack;

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.text_level)
    TextView tvLevel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_passcode_level_required, container, false);
        ButterKnife.bind(this, view);

        // Requested while the view is created, before the dialog's content is set, because the
        // window feature cannot be changed after that point.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Example: with EXTRA_LEVEL set to "Gold", the formatted resource text shows "Gold" in its
        // placeholder; without arguments this line throws on the null bundle.
        tvLevel.setText(getResources().getString(R.string.level_required_needed, getArguments().getString(EXTRA_LEVEL)));

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        textTitle.setTypeface(textTitle.getTypeface(), Typeface.BOLD);
    }
}
