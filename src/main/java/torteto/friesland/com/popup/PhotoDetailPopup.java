/*
 * Builds and shows a dialog with one gallery photo: the poster's picture and a "posted by" line
 * with the name highlighted, the time posted, the image loaded by Glide, the contest hashtag, the
 * like count, the caption and a heart. Tapping the heart sends a guest to the login popup and
 * shows a toast if the photo is already liked by this user. Otherwise it swaps the heart for a
 * spinner and POSTs a like through the shared Volley queue. A successful response marks the heart
 * pressed, shows the count plus one and notifies the listener; an error restores the heart and
 * reports the error through Config.
 */
package torteto.friesland.com.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.friesland.torteto.R;

import torteto.friesland.com.gallery.GalleryDetailActivity;
import torteto.friesland.com.gallery.UserPhoto;
import torteto.friesland.com.model.Action;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class PhotoDetailPopup{

    public static void show(final UserPhoto userPhoto,
                            final GalleryDetailActivity activityContext,
                            final PhotoDetailPopUpListener photoDetailPopUpListener){
        LayoutInflater li = LayoutInflater.from(activityContext);
        View dialogView = li.inflate(R.layout.dialog_photo_detail_popup, null);

        RelativeLayout userProfpicContainer = (RelativeLayout) dialogView.findViewById(R.id.photoDetailPopup_RL_profpicContainer);
        ImageView userProfpic = (ImageView) dialogView.findViewById(R.id.photoDetailPopup_IV_profpic);
        TextView content = (TextView) dialogView.findViewById(R.id.photoDetailPopup_TV_content);
        TextView timeAgo = (TextView) dialogView.findViewById(R.id.photoDetailPopup_TV_timeAgo);
        ImageView photoIV = (ImageView) dialogView.findViewById(R.id.pictureSection_IV_thumbnail);
        TextView hashtag = (TextView) dialogView.findViewById(R.id.pictureSection_TV_hashtag);
        final TextView likeCount = (TextView) dialogView.findViewById(R.id.pictureSection_TV_likes);
        final ImageView heart = (ImageView) dialogView.findViewById(R.id.pictureSection_IV_heart);
        final ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.pictureSection_PB_loading);
        TextView caption = (TextView) dialogView.findViewById(R.id.pictureSection_TV_photoCaption);
        Button backButtonFull = (Button) dialogView.findViewById(R.id.photoDetailPopup_Button_back);
        // Drops the container background when the poster has no profile picture, so only the
        // loaded placeholder or image shows.
        if (userPhoto.getUser().hasNoProfilePicture()) userProfpicContainer.setBackgroundResource(R.drawable.tw__transparent);
        userPhoto.getUser().loadProfilePictureInto(userProfpic);
        // The photo counts as the viewer's own when the logged-in email equals the poster's email;
        // this picks the "you" string below and, for non-guests, disables the heart.
        boolean isOwnPhoto = Config.getCurrentUserEmail().equals(userPhoto.getUser().getEmail());
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(); // Create SpannableStringBuilder
        stringBuilder.append(activityContext.getString(R.string.popup_photo_detail_posted_by));
        stringBuilder.append(isOwnPhoto?activityContext.getString(R.string.popup_photo_detail_you) : userPhoto.getUser().getFullName());
        // The same string that was just appended is passed here, so paintBlue always finds it and
        // never gets -1 from indexOf.
        paintBlue(activityContext, stringBuilder, isOwnPhoto ? activityContext.getString(R.string.popup_photo_detail_you) : userPhoto.getUser().getFullName());
        content.setText(stringBuilder, TextView.BufferType.SPANNABLE); // Sets the text to the textView
        timeAgo.setText(userPhoto.getPicture().getTimeAgo());
        final AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        backButtonFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Full width and wrapped height, together with fitCenter below, scale the photo to the
        // dialog width while keeping its aspect ratio.
        photoIV.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Glide.with(activityContext)
                .load(userPhoto.getPicture().getPictureURL())
                .fitCenter()
                .into(photoIV);
        hashtag.setText(activityContext.getPhotoContestHashtag());
        likeCount.setText(String.valueOf(userPhoto.getPicture().getLikes()));
        caption.setText(userPhoto.getPicture().getCaption());
        heart.setImageResource(userPhoto.isPhotoIsLikedByMe() ? R.drawable.ic_like_pressed : R.drawable.ic_like );

        // For guests the heart keeps whatever enabled state the layout gives it, so a tap can
        // still reach the login prompt in the click handler.
        if (!Config.isUserGuest()){
            if (Config.getCurrentUserEmail().equals(userPhoto.getUser().getEmail())){
                heart.setEnabled(false);
            }else{
                heart.setEnabled(true);
            }
        }

        heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Config.isUserGuest()){
                    PleaseLoginPopup.show(activityContext);
                }
                else if (userPhoto.isPhotoIsLikedByMe()){
                    Toast.makeText(activityContext, "Already liked!", Toast.LENGTH_SHORT).show();
                }
                else{
                    // The spinner replaces the heart for the duration of the request, and both
                    // callbacks below swap them back.
                    heart.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    // The JSONException can only come from building the request body, before
                    // anything is queued, so the heart is restored right away.
                    try {
                        requestPhotoLike();
                    } catch (JSONException e) {
                        progressBar.setVisibility(View.INVISIBLE);
                        heart.setVisibility(View.VISIBLE);

                        Toast.makeText(activityContext, "Cannot like this photo.", Toast.LENGTH_SHORT).show();
                        Log.e("###", "onClick: " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            private void requestPhotoLike() throws JSONException{
                Log.d("###", "requestPhotoLike: Requesting photo like...");
                // The body is assembled as text, with both the action id and the photo id placed
                // inside JSON string quotes.
                JSONObject params = new JSONObject("{\n" +
                        "  \"actionId\": \"" + Action.LONG_ACTION_GET_PICTURE_LIKED +"\",\n" +
                        "  \"photoId\": \""+ userPhoto.getPicture().getId() +"\"\n" +
                        "}");
                JsonObjectRequest likePhotoRequest = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL +"photo/like", params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                progressBar.setVisibility(View.INVISIBLE);
                                heart.setVisibility(View.VISIBLE);

                                heart.setImageResource(R.drawable.ic_like_pressed);
                                // The shown count is the photo's stored like count plus one;
                                // userPhoto itself is not modified here, so the new number lives
                                // only in this TextView.
                                likeCount.setText(String.valueOf(userPhoto.getPicture().getLikes() + 1));
                                // The listener is called only on a successful response, never on
                                // error or on a failed body build.
                                photoDetailPopUpListener.onLiked();

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        progressBar.setVisibility(View.INVISIBLE);
                        heart.setVisibility(View.VISIBLE);

                        Config.showTortetoRequestError(activityContext, error);

                    } }
                ) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Every like request carries the app-wide header set from Config, built
                        // with the flag set to true.
                        return Config.getGlobalHeaderParams(true);
                    }
                };
                // Volley delivers onResponse and onErrorResponse on the main thread, so the view
                // updates in them are made on the UI thread.
                VolleySingleton.getInstance(activityContext).addToRequestQueue(likePhotoRequest);
            }

        });

        // The dialog is created before the listeners are set, but it is shown only after every
        // view has its content and click handler.
        dialog.show();

    }

    /**
     * Applies a bold font loaded from assets and the royal blue color to the first occurrence of
     * stringToHighlight. For example, with "Posted by " followed by "Ana", the start is 10 and the
     * end is 13, so only "Ana" is styled. If the prefix itself contained the name, that earlier
     * occurrence would be styled instead. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
     * outside both spans.
     */
    private static void paintBlue(Context activityContext, SpannableStringBuilder stringBuilder, final String stringToHighlight){
        final int spannableStartIndex = stringBuilder.toString().indexOf(stringToHighlight);
        final int spannableEndIndex = spannableStartIndex+ stringToHighlight.length();
        stringBuilder.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(activityContext.getAssets(), "fonts/FSAlbert-Bold.otf")), spannableStartIndex , spannableEndIndex , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(activityContext.getResources().getColor(R.color.royal_blue)), spannableStartIndex , spannableEndIndex ,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
