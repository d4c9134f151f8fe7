/*
 * Shows a dialog from the login screen that closes only through its agree button. Tapping the
 * button stores a true flag under a fixed preferences key, then dismisses the dialog. The back key
 * and outside taps are turned off, so the dialog cannot go away without the flag being set.
 */
package torteto.friesland.com.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.friesland.torteto.R;

import torteto.friesland.com.login.LoginActivity;
import torteto.friesland.com.util.Config;

public class BreastFeedPopup {
    public static void show(final LoginActivity activityContext) {
        View popupView = LayoutInflater.from(activityContext).inflate(R.layout.dialog_breast_feed_popup, null);
        Button backButtonFull = (Button) popupView.findViewById(R.id.breastFeedPopup_Button_Agree);

        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        builder.setView(popupView);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        backButtonFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the flag is saved before the dialog is
                // dismissed.
                Config.getGlobalSharedPreferences().edit().putBoolean("frisomoments.breastfeed_token", true).commit();
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
