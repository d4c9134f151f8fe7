package torteto.friesland.com.login.signup;

import android.view.View;

import java.util.List;

class ProvinceAdapter extends SingleChoiceAdapter<Province> {

    ProvinceAdapter(List<Province> provinces) {
        super(provinces);
    }

    @Override
    String labelOf(Province province) {
        return province.getName();
    }

    @Override
    void choose(View row, Province province) {
        ((ProvinceSelectionActivity) row.getContext()).setReturnResult(province.getId());
    }
}
