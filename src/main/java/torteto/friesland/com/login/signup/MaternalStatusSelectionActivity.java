/*
 * Lists the maternal statuses and returns the chosen one to the activity that launched this
 * screen. onCreate binds the RecyclerView and fills it with a MaternalStatusAdapter built from
 * MaternalStatus.getMaternalStatuses(). setReturnResult puts the passed string under
 * EXTRA_MATERNAL_STATUS_LABEL with RESULT_OK and finishes.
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

public class MaternalStatusSelectionActivity extends AppCompatActivity {
    public static final String EXTRA_MATERNAL_STATUS_LABEL = "frisomoments.extra_maternal_status";

    @BindView(R.id.singleRV)
    RecyclerView mMaternalStatusRV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_single_rv);
        ButterKnife.bind(this);

        setupRV();

    }

    private void setupRV() {
        mMaternalStatusRV.setHasFixedSize(true);
        mMaternalStatusRV.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the shared static list from MaternalStatus, which is cleared and
        // refilled whenever that class rebuilds its statuses.
        final MaternalStatusAdapter adapter = new MaternalStatusAdapter(MaternalStatus.getMaternalStatuses());
        mMaternalStatusRV.setAdapter(adapter);
    }

    /**
     * Whatever string is passed, whether label or value, is stored unchanged under
     * EXTRA_MATERNAL_STATUS_LABEL.
     */
    public void setReturnResult(String provinceID) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(EXTRA_MATERNAL_STATUS_LABEL, provinceID);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its configured fonts to this screen's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
