/*
 * Shows a confirmation dialog after a photo submission that cannot be dismissed by the back key or
 * by tapping outside it. Its only button clears the task and restarts HomeBaseActivity on the
 * my-challenges tab.
 */
package torteto.friesland.com.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.friesland.torteto.R;

import torteto.friesland.com.home.HomeBaseActivity;

public class PhotoSubmittedPopup {
    public static void show(final Activity activity){
        LayoutInflater li = LayoutInflater.from(activity);
        View dialogView = li.inflate(R.layout.dialog_photo_submitted_popup, null);
        Button backButton = (Button) dialogView.findViewById(R.id.photoSubmitted_Button_back);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so the button below is the only way out and the user always lands on the
        // home screen.
        builder.setView(dialogView).setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(activity, HomeBaseActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the task, so
                // pressing back from home cannot return to the submission flow.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra("home.extra.should_select_tab", HomeBaseActivity.TAB_INDEX_MY_CHALLENGES);
                // Dismissed before the activity switch, because the current activity is torn down
                // by the cleared task.
                dialog.dismiss();
                activity.startActivity(i);
            }
        });
        dialog.show();
        // The full-width layout is applied after show, once the dialog window has been set up.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
