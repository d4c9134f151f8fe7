/*
 * Offers two buttons. Yes starts Login2Activity, and no starts SignupActivity carrying every extra
 * of this screen's own intent. Both paths finish this screen, so back from the next screen does
 * not return to the question.
 */
package torteto.friesland.com.login.phone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.friesland.torteto.R;

import torteto.friesland.com.base.TortetoBaseActivity;
import torteto.friesland.com.login.signup.SignupActivity;

/**
 * Asks whether the user already has a Torteto account: yes leads to logging in with the Torteto
 * ID, no to signing up with everything known so far.
 */
public class HasUserRegisteredActivity extends TortetoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_has_user_registered);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.kembali);

        findViewById(R.id.hasUser_Button_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HasUserRegisteredActivity.this, Login2Activity.class));
                finish();
            }
        });
        findViewById(R.id.hasUser_Button_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtras(getIntent()) copies all extras at once, so whatever earlier screens
                // put in reaches sign-up without each key being named here.
                startActivity(new Intent(HasUserRegisteredActivity.this, SignupActivity.class).putExtras(getIntent()));
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow only finishes, leaving the user on the previous activity in the
        // stack.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
