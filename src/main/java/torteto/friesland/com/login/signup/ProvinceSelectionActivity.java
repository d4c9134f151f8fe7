/*
 * Lists every province and returns the chosen province's id to the activity that launched this
 * screen. onCreate binds the RecyclerView and fills it with a ProvinceAdapter over
 * Province.getProvinces(). setReturnResult stores an id under PROVINCE_ID with RESULT_OK and
 * finishes.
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

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ProvinceSelectionActivity extends AppCompatActivity {
    public static final String PROVINCE_ID = "frisomoments.extra_province_id";

    @BindView(R.id.singleRV)
    RecyclerView mProvinceRV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_single_rv);
        ButterKnife.bind(this);

        setupRV();

    }

    private void setupRV() {
        mProvinceRV.setHasFixedSize(true);
        mProvinceRV.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the static province list, rebuilt here in its fixed display order.
        final ProvinceAdapter adapter = new ProvinceAdapter(Province.getProvinces());
        mProvinceRV.setAdapter(adapter);
    }

    /**
     * The result Intent carries only the id; the launching activity can turn it into a name with
     * Province.getNameFromId.
     */
    public void setReturnResult(String provinceID) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(PROVINCE_ID, provinceID);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
