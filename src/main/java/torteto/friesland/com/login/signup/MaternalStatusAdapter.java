package torteto.friesland.com.login.signup;

import android.view.View;

import java.util.List;

/**
 * Hands back the label; SignupActivity turns it into the value it sends.
 */
class MaternalStatusAdapter extends SingleChoiceAdapter<MaternalStatus> {

    MaternalStatusAdapter(List<MaternalStatus> statuses) {
        super(statuses);
    }

    @Override
    String labelOf(MaternalStatus status) {
        return status.getLabel();
    }

    @Override
    void choose(View row, MaternalStatus status) {
        ((MaternalStatusSelectionActivity) row.getContext()).setReturnResult(status.getLabel());
    }
}
