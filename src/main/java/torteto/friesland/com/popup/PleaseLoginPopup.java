package torteto.friesland.com.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.friesland.torteto.R;

import torteto.friesland.com.login.LoginActivity;

/**
 * Tells a guest that the action needs an account, and leads to the login screen.
 */
public class PleaseLoginPopup {
    public static void show(final Activity activityContext) {
        View popupView = LayoutInflater.from(activityContext).inflate(R.layout.dialog_please_login, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        builder.setView(popupView);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupView.findViewById(R.id.pleaseLogin_Button_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activityContext.startActivity(new Intent(activityContext, LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        popupView.findViewById(R.id.pleaseLogin_Button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
