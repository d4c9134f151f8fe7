package torteto.friesland.com.discountrewards.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.friesland.torteto.R;

import butterknife.ButterKnife;

/**
 * Asks for the passcode again after a wrong one; the same views as PasscodeInputDialog, with the
 * message that the last passcode was wrong.
 */
public class PasscodeInputWrongDialog extends PasscodeInputDialog {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_passcode_input_wrong, container, false);
        ButterKnife.bind(this, view);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }
}
