/*
 * Lists cities by name and, on a tap, hands the chosen city's id as the result to the hosting
 * CitySelectionActivity.
 */
package torteto.friesland.com.login.signup;

import android.view.View;

import java.util.List;

class CityAdapter extends SingleChoiceAdapter<City> {

    CityAdapter(List<City> cities) {
        super(cities);
    }

    @Override
    String labelOf(City city) {
        return city.getName();
    }

    @Override
    void choose(View row, City city) {
        ((CitySelectionActivity) row.getContext()).setReturnResult(city.getId());
    }
}
