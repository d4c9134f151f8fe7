/*
 * Shows a passcode error message in a dialog without a title bar: the message comes from the
 * EXTRA_ERROR argument, and the back button simply dismisses the dialog.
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

public class PasscodeErrorDialog extends DialogFragment {

    public static final String EXTRA_ERROR = ".extra_error";

    @BindView(R.id.btn_back)
    View btnBack;

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.text_error)
    TextView tvError;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_passcode_error, container, false);
        ButterKnife.bind(this, view);

        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it is done while the view is being created rather than later.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs arguments holding EXTRA_ERROR; if setArguments was never called, getArguments()
        // returns null and this line throws.
        tvError.setText(getArguments().getString(EXTRA_ERROR));

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Keeps the layout's own typeface but forces it bold.
        textTitle.setTypeface(textTitle.getTypeface(), Typeface.BOLD);
    }
}
