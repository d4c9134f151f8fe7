/*
 * Collects a passcode in a dialog without a title bar; the host registers the OK button's click
 * listener through setCodeOkOnclickListener and reads the typed text with getCode, while the back
 * button just dismisses.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.friesland.torteto.R;

public class PasscodeInputDialog extends DialogFragment {

    @BindView(R.id.btn_back)
    View btnBack;

    @BindView(R.id.btn_code_ok)
    View btnCodeOk;

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.et_code)
    EditText etCode;

    /**
     * Held until onViewCreated attaches it to the OK button, so it must be set before the dialog's
     * view is created; a listener set afterwards never reaches the button.
     */
    private View.OnClickListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_passcode_input, container, false);
        ButterKnife.bind(this, view);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    public void setCodeOkOnclickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the edit text directly, so it only works after onCreateView has bound the views.
     */
    public String getCode() {
        return etCode.getText().toString();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If no listener was set, null is attached and the OK button does nothing.
        btnCodeOk.setOnClickListener(listener);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        textTitle.setTypeface(textTitle.getTypeface(), Typeface.BOLD);
    }
}
