/*
 * Shows the cities of one province as a scrollable list and returns the chosen city's id to the
 * activity that launched this screen. onCreate reads the province id from the PROVINCE_ID extra,
 * loads that province's cities through City.getCitiesFromProvince and hands them to a CityAdapter
 * on the bound RecyclerView. setReturnResult then packs an id under CITY_ID and closes the screen.
 */
package torteto.friesland.com.login.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.friesland.torteto.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CitySelectionActivity extends AppCompatActivity {

    public static final String PROVINCE_ID = "firoaskdjf.provinceid";
    public static final String CITY_ID = "kajsdkjsad.city_id";

    private String mProvince;
    private List<City> mCities = new ArrayList<>();

    @BindView(R.id.singleRV)
    RecyclerView mCityRV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_single_rv);
        ButterKnife.bind(this);

        // A launch without this extra leaves mProvince null, and that null is passed straight to
        // City.getCitiesFromProvince.
        mProvince = getIntent().getStringExtra(PROVINCE_ID);

        mCities = City.getCitiesFromProvince(mProvince);

        setupRV();

    }

    private void setupRV() {
        // The list's own size does not follow its contents, so RecyclerView can skip a relayout of
        // itself when items change.
        mCityRV.setHasFixedSize(true);
        mCityRV.setLayoutManager(new LinearLayoutManager(this));
        final CityAdapter adapter = new CityAdapter(mCities);
        mCityRV.setAdapter(adapter);
    }

    /**
     * Stores the id under CITY_ID with RESULT_OK and finishes, so the launching activity reads it
     * in its activity result.
     */
    public void setReturnResult(String cityId) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(CITY_ID, cityId);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
