/*
 * Shows one discount reward's detail screen and lets the user redeem it. Once the view exists,
 * onViewCreated reads the reward id from the arguments and fetchingDiscountRewards requests the
 * detail. Its response becomes a DiscountRewardsDetail, which initView writes into the bound
 * views; initView also wires the address toggle and the redeem button. Redeeming first checks the
 * user's level, then either asks for a passcode or calls redeem directly. A successful POST opens
 * PasscodeActivity with the returned code, and an error body can reopen a wrong-passcode dialog or
 * show a message dialog. Both requests carry TAG, so onStop cancels whichever one is still queued.
 */
package torteto.friesland.com.discountrewards.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.friesland.torteto.R;

import torteto.friesland.com.discountrewards.activity.DiscountRewardsDetailActivity;
import torteto.friesland.com.discountrewards.activity.PasscodeActivity;
import torteto.friesland.com.discountrewards.dialog.PasscodeErrorDialog;
import torteto.friesland.com.discountrewards.dialog.PasscodeInputDialog;
import torteto.friesland.com.discountrewards.dialog.PasscodeInputWrongDialog;
import torteto.friesland.com.discountrewards.dialog.PasscodeLevelRequiredDialog;
import torteto.friesland.com.model.User;
import torteto.friesland.com.model.dicountrewards.DiscountRewardsCode;
import torteto.friesland.com.model.dicountrewards.DiscountRewardsDetail;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountRewardsDetailFragment extends Fragment {
    private static final String TAG = DiscountRewardsDetailFragment.class.getName();
    /**
     * The detail request appends the reward id to this base: id 42 gives ".../rewards/42". The
     * redeem request builds ".../rewards/42/redeem" from the same parts.
     */
    private static final String DISCOUNT_REWARD_DETAIL_URL = Config.BASE_URL + "rewards/";
    /**
     * The fields are assigned when onCreateView calls ButterKnife.bind. They are null before that
     * and after the binding's unbind.
     */
    @BindView(R.id.img_cover) ImageView ivCover;
    @BindView(R.id.img_back) View ivBack;
    @BindView(R.id.container_content) View containerContent;
    @BindView(R.id.container_address) ViewGroup containerAddress;
    @BindView(R.id.container_no_flash_password) View containerNoFlashPassword;
    @BindView(R.id.btn_redeem) View btnRedeem;
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.text_level) TextView textLevel;
    @BindView(R.id.text_desc) TextView textDesc;
    @BindView(R.id.text_address) TextView textAddress;
    @BindView(R.id.text_phone) TextView textPhone;
    @BindView(R.id.text_email) TextView textEmail;
    @BindView(R.id.text_website) TextView textWebsite;
    @BindView(R.id.text_about) TextView textAbout;
    @BindView(R.id.text_terms) TextView textTerms;
    @BindView(R.id.text_validasi) TextView textValidation;
    @BindView(R.id.text_address_title) TextView textAddressTitle;
    @BindView(R.id.text_phone_title) TextView textPhoneTitle;
    @BindView(R.id.text_email_title) TextView textEmailTitle;
    @BindView(R.id.text_website_title) TextView textWebsiteTitle;
    @BindView(R.id.text_about_title) TextView textAboutTitle;
    @BindView(R.id.text_terms_title) TextView textTermsTitle;
    @BindView(R.id.text_validasi_title) TextView textValidationTitle;
    @BindView(R.id.text_address_other_link) TextView textOtherLink;
    @BindView(R.id.text_address_other_link_close) TextView textOtherLinkClose;
    @BindView(R.id.progress_bar) View progressBar;

    /**
     * Set in onViewCreated and used in both URLs. It is also passed on to PasscodeActivity after a
     * successful redeem.
     */
    private int rewardsId;
    /**
     * Set by initView from the reward's level name and read by the level-required dialog. It is
     * therefore filled only once the detail has loaded, which is also when the redeem listener is
     * attached.
     */
    private String level;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_discount_rewards_detail, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bundle.getInt returns 0 when the key is absent, so the detail URL would then end in
        // "/0".
        rewardsId = getArguments().getInt(DiscountRewardsDetailActivity.INTENT_DISCOUNT_REWARDS_ID);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back finishes the whole hosting activity rather than popping this fragment.
                getActivity().finish();
            }
        });

        //font bold
        textTitle.setTypeface(textTitle.getTypeface(), Typeface.BOLD);
        textAddressTitle.setTypeface(textAddressTitle.getTypeface(), Typeface.BOLD);
        textPhoneTitle.setTypeface(textPhoneTitle.getTypeface(), Typeface.BOLD);
        textEmailTitle.setTypeface(textEmailTitle.getTypeface(), Typeface.BOLD);
        textWebsiteTitle.setTypeface(textWebsiteTitle.getTypeface(), Typeface.BOLD);
        textAboutTitle.setTypeface(textAboutTitle.getTypeface(), Typeface.BOLD);
        textTermsTitle.setTypeface(textTermsTitle.getTypeface(), Typeface.BOLD);
        textValidationTitle.setTypeface(textValidationTitle.getTypeface(), Typeface.BOLD);

        // The fetch starts only after the views are bound and styled, because its callbacks write
        // into them.
        fetchingDiscountRewards();
    }

    /**
     * Shows the spinner and hides the content, then requests the detail. A response reveals the
     * content; a failure hides the spinner and says why.
     */
    private void fetchingDiscountRewards(){
        progressBar.setVisibility(View.VISIBLE);
        containerContent.setVisibility(View.GONE);

        // With a null body, Volley's JsonObjectRequest sends a GET.
        JsonObjectRequest discountRewardsDetailRequest = new JsonObjectRequest(DISCOUNT_REWARD_DETAIL_URL+rewardsId, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    containerContent.setVisibility(View.VISIBLE);

                    // By this point the spinner is already hidden and the content shown. A missing
                    // "data" key throws JSONException, which is wrapped as ParseError so it goes
                    // through the same error display as network failures.
                    JSONObject dataJson = response.getJSONObject("data");
                    final DiscountRewardsDetail discountRewardsDetail = new DiscountRewardsDetail(dataJson);

                    DiscountRewardsDetailFragment.this.initView(discountRewardsDetail);
                } catch (JSONException e) {
                    Config.showTortetoRequestError(getActivity(), new ParseError(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Config.showTortetoRequestError(getActivity(), error);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The flag is true for a logged-in user and false for a guest. redeem passes true
                // in every case.
                return Config.getGlobalHeaderParams(!Config.isUserGuest());
            }
        };

        // The tag lets onStop cancel this request along with any redeem request.
        discountRewardsDetailRequest.setTag(TAG);
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(discountRewardsDetailRequest);

    }

    /**
     * Called only from the fetch's success callback. It fills every view from the detail, stores
     * level, and attaches the address-toggle and redeem listeners, so redeem is unreachable until
     * the detail has loaded.
     */
    private void initView(final DiscountRewardsDetail discountRewardsDetail) {

       Glide.with(getContext())
               .load(discountRewardsDetail.getCoverUrl())
               .into(ivCover);
        ivCover.setTag(discountRewardsDetail.getCoverUrl());
        textTitle.setText(discountRewardsDetail.getTitle());
        level = discountRewardsDetail.getLevel().getName();
        textLevel.setText(level);

        String address = getResources().getString(R.string.another_address);
        SpannableString string = new SpannableString(address);
        // Underlines the whole string, from index 0 to its length.
        string.setSpan(new UnderlineSpan(), 0, string.length(), 0);
        textOtherLink.setText(string);

        String addressClose = getResources().getString(R.string.another_address_close);
        SpannableString stringClose = new SpannableString(addressClose);
        stringClose.setSpan(new UnderlineSpan(), 0, stringClose.length(), 0);
        textOtherLinkClose.setText(stringClose);

        // The description, terms, merchant text and first address are rendered as HTML. Extra
        // addresses added at the toggle are set as plain text.
        textDesc.setText(Html.fromHtml(discountRewardsDetail.getDesc()));

        // With an empty location list, textAddress keeps whatever text the layout gives it.
        if(discountRewardsDetail.getLocations().size() > 0)
            textAddress.setText(Html.fromHtml(discountRewardsDetail.getLocations().get(0).getAddress()));

        // The "other addresses" link shows only for two or more locations. With 3 locations the
        // link shows, and opening it lists locations 1 and 2.
        if (discountRewardsDetail.getLocations().size() > 1){
            textOtherLink.setVisibility(View.VISIBLE);
        }else {
            textOtherLink.setVisibility(View.GONE);
        }
        textOtherLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                containerAddress.setVisibility(View.VISIBLE);
                textOtherLinkClose.setVisibility(View.VISIBLE);
                textOtherLink.setVisibility(View.GONE);

                // Rows are inflated only on the first opening. The container keeps them while
                // hidden, so reopening after close does not add duplicates. The loop starts at 1
                // because location 0 is already in textAddress.
                if(containerAddress.getChildCount() <= 0) {
                    for (int i = 1; i < discountRewardsDetail.getLocations().size(); i++) {
                        DiscountRewardsDetail.Location location = discountRewardsDetail.getLocations().get(i);
                        // Inflating with the parent but attachToRoot false gives the row
                        // containerAddress's layout params; addView then attaches it.
                        View locationView = LayoutInflater.from(getContext()).inflate(R.layout.item_address_another, containerAddress, false);
                        TextView address = (TextView) locationView.findViewById(R.id.text_address);
                        address.setText(location.getAddress());
                        containerAddress.addView(locationView);
                    }
                }
            }
        });
        textOtherLinkClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only hides the container; the inflated rows stay for the next opening.
                containerAddress.setVisibility(View.GONE);
                textOtherLinkClose.setVisibility(View.GONE);
                textOtherLink.setVisibility(View.VISIBLE);
            }
        });

        textPhone.setText(discountRewardsDetail.getContactDetails().getPhone());
        textEmail.setText(discountRewardsDetail.getContactDetails().getEmail());
        // LinkMovementMethod makes links inside the email, website and terms texts clickable.
        textEmail.setMovementMethod(LinkMovementMethod.getInstance());
        textWebsite.setText(discountRewardsDetail.getMerchant().getWebsite());

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        // validUntil is read as UTC and must match the pattern exactly. Otherwise ParseException
        // leaves validationUntil empty and the validity line shows blank.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String validationUntil = "";

        try {
            Date date = dateFormat.parse(discountRewardsDetail.getValidUntil());
            //kasi nama bulan di date
            SimpleDateFormat nameFormat = new SimpleDateFormat("MMMM");
            String month_name = nameFormat.format(date.getTime());
            //kasi nama tahun di date
            SimpleDateFormat nameFormatYear = new SimpleDateFormat("yyyy");
            String year_name = nameFormatYear.format(date.getTime());
            // The resource's format argument is "day month year", e.g. day 5 gives "5 <month name>
            // <year>".
            validationUntil = getResources().getString(R.string.validation_until, date.getDate()+" "+ month_name+" "+year_name);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        textValidation.setText(validationUntil);
        textWebsite.setMovementMethod(LinkMovementMethod.getInstance());
        textTerms.setText(Html.fromHtml(discountRewardsDetail.getTerms()));
        textTerms.setMovementMethod(LinkMovementMethod.getInstance());

        textAbout.setText(Html.fromHtml(discountRewardsDetail.getMerchant().getDesc()));

        // The container is visible only when the redemption type is exactly "flash_password".
        if(discountRewardsDetail.getRedemptionType().equals("flash_password")){
            containerNoFlashPassword.setVisibility(View.VISIBLE);
        }else {
            containerNoFlashPassword.setVisibility(View.GONE);
        }

        btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = Config.getLoggedInUser();

                // The level check runs first. If the requirement is greater than the user's
                // campaign points, only the dialog opens and nothing is sent: a requirement of 100
                // with 100 points redeems.
                if(discountRewardsDetail.getLevel().getCampaignPointsRequirements() > user.getPointStatus().getCampaignPoint()){
                    PasscodeLevelRequiredDialog levelRequiredDialog = new PasscodeLevelRequiredDialog();
                    Bundle bundleLabelLevel = new Bundle();
                    bundleLabelLevel.putString(PasscodeLevelRequiredDialog.EXTRA_LEVEL, level);
                    levelRequiredDialog.setArguments(bundleLabelLevel);
                    levelRequiredDialog.show(getFragmentManager(), "");
                }else if(discountRewardsDetail.getRedemptionType().equals("flash_password")){
                    showPasswordPrompt();
                }else {
                    redeem(null);
                }
            }
        });
    }

    /**
     * Sends a POST to rewards/<id>/redeem. Without a passcode the body is {}; with one it is
     * {"user_data":{"password":passcode}}. Only a "success" status that carries "data" opens
     * PasscodeActivity. Any other response hides the spinner and shows nothing.
     */
    private void redeem(final String passcode) {
        progressBar.setVisibility(View.VISIBLE);
        try{
            JSONObject payload = new JSONObject();
            if(passcode != null){
                JSONObject userData = new JSONObject();
                userData.put("password", passcode);
                payload.put("user_data", userData);
            }
            JsonObjectRequest redeemRequest = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "rewards/" + rewardsId + "/" + "redeem", payload,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            progressBar.setVisibility(View.GONE);

                            try {
                                if (response.getString("status").equals("success")) {
                                    if (response.has("data")) {
                                        JSONObject dataJson = response.getJSONObject("data");
                                        DiscountRewardsCode discountRewardsCode = new DiscountRewardsCode(dataJson);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt(DiscountRewardsDetailActivity.INTENT_DISCOUNT_REWARDS_ID, rewardsId);
                                        // An empty code falls back to the reference: code "" with
                                        // reference "R1" passes "R1".
                                        bundle.putString(PasscodeActivity.INTENT_PASSCODE_CODE, discountRewardsCode.getCode().equals("") ? discountRewardsCode.getReference() : discountRewardsCode.getCode());
                                        bundle.putString(PasscodeActivity.INTENT_PASSCODE_DESC, discountRewardsCode.getDescription());

                                        getActivity().startActivity(new Intent(getContext(), PasscodeActivity.class).putExtras(bundle));
                                        // Returns after starting PasscodeActivity, so the fragment
                                        // leaves its screen unchanged once the code screen is
                                        // opened.
                                        return;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Reached when the status is not "success", when "data" is absent, or
                            // after a JSONException.
                            progressBar.setVisibility(View.GONE);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressBar.setVisibility(View.GONE);
                    // showError may reopen the passcode prompt instead of showing a message.
                    showError(error);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return Config.getGlobalHeaderParams(true);
                }
            };
            redeemRequest.setTag(TAG);
            VolleySingleton.getInstance(getContext()).addToRequestQueue(redeemRequest);
        }catch (JSONException e1){
            e1.printStackTrace();
        }
    }

    /**
     * On OK the dialog reads the entered code, starts redeem with it, and then dismisses.
     */
    private void showPasswordPrompt() {
        final PasscodeInputDialog passcodeDialog = new PasscodeInputDialog();
        passcodeDialog.setCodeOkOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String passcode = passcodeDialog.getCode();
                redeem(passcode);
                passcodeDialog.dismiss();
            }
        });
        passcodeDialog.show(getFragmentManager(), "");
    }

    /**
     * Shown after an error code of 667. Its OK goes back through redeem, so each further rejection
     * brings this dialog up again.
     */
    private void showPasswordErrorPrompt() {
        final PasscodeInputWrongDialog passcodeDialog = new PasscodeInputWrongDialog();
        passcodeDialog.setCodeOkOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String passcode = passcodeDialog.getCode();
                redeem(passcode);
                passcodeDialog.dismiss();
            }
        });
        passcodeDialog.show(getFragmentManager(), "");
    }

    /**
     * Parses the error body as JSON. A code of 667 takes precedence, so a body with both a code
     * and a message opens the wrong-passcode prompt. Otherwise a non-null message is shown. With
     * no body, or neither field, nothing is shown; the caller has already hidden the spinner.
     */
    private void showError(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            // new String(byte[]) decodes with the platform default charset.
            String errorString = new String(response.data);
            String errorMsg = trimMessage(errorString, "message");
            int errorCode = trimCode(errorString, "code");

            if(errorCode == 667){
                showPasswordErrorPrompt();
            }else if (errorMsg != null){
                displayMessage(errorMsg);
            }
        }
    }

    /**
     * Returns 0 when the body is not JSON or has no int-readable value under key. Because 0 never
     * equals 667, such bodies fall through to the message check.
     */
    private int trimCode(String message, String key){
        int code = 0;

        try {
            JSONObject obj = new JSONObject(message);
            code = obj.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return code;
    }

    /**
     * Returns null when the body is not JSON or lacks key, which makes showError display nothing.
     */
    private String trimMessage(String message, String key){
        String trimmedString = null;

        try {
            JSONObject obj = new JSONObject(message);
            trimmedString = obj.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return trimmedString;
    }

    @Override
    public void onStop() {
        // Cancelling by TAG drops the detail fetch and any redeem request, so their callbacks do
        // not run after the fragment stops.
        VolleySingleton.getInstance(getActivity()).getRequestQueue().cancelAll(TAG);
        super.onStop();
    }

    /**
     * Shows the text in a PasscodeErrorDialog, passed through the EXTRA_ERROR argument.
     */
    private void displayMessage(String toastString) {
        PasscodeErrorDialog errorDialogInputCode = new PasscodeErrorDialog();
        Bundle bundleErrorMessage = new Bundle();
        bundleErrorMessage.putString(PasscodeErrorDialog.EXTRA_ERROR, toastString);
        errorDialogInputCode.setArguments(bundleErrorMessage);
        errorDialogInputCode.show(getFragmentManager(), "");
    }
}
