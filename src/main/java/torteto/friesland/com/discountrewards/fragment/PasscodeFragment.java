/*
 * Shows one discount reward's details next to a passcode and its description, which come in
 * through the fragment arguments. onCreateView inflates the layout and binds the view fields.
 * onViewCreated then reads the reward id, bolds the section titles and starts a Volley request for
 * rewards/<id>. On success the "data" object is parsed into a DiscountRewardsDetail, and initView
 * fills the views from it and wires the expand and collapse links for extra addresses. Requests
 * carry the class name as a tag so that onStop can cancel those still pending.
 */
package torteto.friesland.com.discountrewards.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.friesland.torteto.R;

import torteto.friesland.com.discountrewards.activity.DiscountRewardsDetailActivity;
import torteto.friesland.com.discountrewards.activity.PasscodeActivity;
import torteto.friesland.com.model.dicountrewards.DiscountRewardsDetail;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class PasscodeFragment extends Fragment{

    /**
     * Used as the Volley request tag, which lets onStop cancel requests carrying this tag.
     */
    private static final String TAG = PasscodeFragment.class.getName();
    /**
     * The reward id is appended directly, so id 42 gives BASE_URL + "rewards/42".
     */
    private static final String DISCOUNT_REWARD_DETAIL_URL = Config.BASE_URL + "rewards/";

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.container_address)
    ViewGroup containerAddress;
    @BindView(R.id.text_address)
    TextView textAddress;
    /**
     * Made visible only when the reward's redemption type equals "flash_password", and hidden
     * otherwise.
     */
    @BindView(R.id.container_no_flash_password)
    View containerNoFlashPassword;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.text_email)
    TextView textEmail;
    @BindView(R.id.text_website)
    TextView textWebsite;
    @BindView(R.id.text_about)
    TextView textAbout;
    @BindView(R.id.text_date)
    TextView textDate;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.text_terms)
    TextView textTerms;
    @BindView(R.id.text_level)
    TextView textLevel;
    @BindView(R.id.text_validasi)
    TextView textValidation;
    /**
     * Pressing this expands the extra-address list and swaps itself for textOtherLinkClose; the
     * two links are never visible together after a tap.
     */
    @BindView(R.id.text_address_other_link)
    TextView textOtherLink;
    @BindView(R.id.text_address_other_link_close)
    TextView textOtherLinkClose;
    /**
     * While a request runs, the progress bar is visible and containerContent is hidden; the
     * listeners swap them back.
     */
    @BindView(R.id.progress_bar)
    View progressBar;
    @BindView(R.id.container_content)
    View containerContent;
    @BindView(R.id.img_back)
    View ivBack;
    @BindView(R.id.img_cover)
    ImageView ivCover;
    @BindView(R.id.text_passcode)
    TextView textCode;
    @BindView(R.id.text_passcode_desc)
    TextView textCodeDesc;
    @BindView(R.id.text_address_title)
    TextView textAddressTitle;
    @BindView(R.id.text_phone_title)
    TextView textPhoneTitle;
    @BindView(R.id.text_email_title)
    TextView textEmailTitle;
    @BindView(R.id.text_website_title)
    TextView textWebsiteTitle;
    @BindView(R.id.text_about_title)
    TextView textAboutTitle;
    @BindView(R.id.text_terms_title)
    TextView textTermsTitle;
    @BindView(R.id.text_validasi_title)
    TextView textValidationTitle;

    /**
     * Set from the arguments in onViewCreated before the request URL is built; Bundle.getInt
     * yields 0 when the key is absent.
     */
    private int rewardsId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_passcode, container, false);
        // Binding has to happen here, before onViewCreated touches any of the @BindView fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must be non-null; the fragment cannot load anything without these
        // arguments.
        rewardsId = getArguments().getInt(DiscountRewardsDetailActivity.INTENT_DISCOUNT_REWARDS_ID);

        // initView sets the same finish-on-back listener again after a successful load.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // Passing the current typeface with Typeface.BOLD keeps each view's font family and only
        // changes the style.
        textTitle.setTypeface(textTitle.getTypeface(), Typeface.BOLD);
        textAddressTitle.setTypeface(textAddressTitle.getTypeface(), Typeface.BOLD);
        textPhoneTitle.setTypeface(textPhoneTitle.getTypeface(), Typeface.BOLD);
        textEmailTitle.setTypeface(textEmailTitle.getTypeface(), Typeface.BOLD);
        textWebsiteTitle.setTypeface(textWebsiteTitle.getTypeface(), Typeface.BOLD);
        textAboutTitle.setTypeface(textAboutTitle.getTypeface(), Typeface.BOLD);
        textTermsTitle.setTypeface(textTermsTitle.getTypeface(), Typeface.BOLD);
        textValidationTitle.setTypeface(textValidationTitle.getTypeface(), Typeface.BOLD);
        // Called last, so that the views are bound and styled before any response can reach
        // initView.
        fetchingDiscountRewards();
    }

    private void fetchingDiscountRewards() {
        progressBar.setVisibility(View.VISIBLE);
        containerContent.setVisibility(View.GONE);
        // A null JSON body makes Volley send a GET. Both listeners run on the main thread, so they
        // may touch views directly.
        JsonObjectRequest discountRewardsDetailRequest = new JsonObjectRequest(DISCOUNT_REWARD_DETAIL_URL + rewardsId, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Content is shown before parsing. If "data" is missing or malformed, the user
                    // is told the request failed.
                    progressBar.setVisibility(View.GONE);
                    containerContent.setVisibility(View.VISIBLE);

                    // getJSONObject throws JSONException when "data" is absent or is not an
                    // object, and the catch below handles it.
                    JSONObject dataJson = response.getJSONObject("data");
                    DiscountRewardsDetail discountRewardsDetail = new DiscountRewardsDetail(dataJson);
                    initView(discountRewardsDetail);
                } catch (JSONException e) {
                    // Wrapping the parse failure in ParseError lets it go through the same error
                    // display as a network VolleyError.
                    Config.showTortetoRequestError(getActivity(), new ParseError(e));
                }
            }
        }, new Response.ErrorListener() {
            // On a network error the progress bar goes and the user is told why; the content
            // stays hidden.
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Config.showTortetoRequestError(getActivity(), error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are built per request; the flag passed is the negation of
                // Config.isUserGuest().
                return Config.getGlobalHeaderParams(!Config.isUserGuest());
            }
        };
        discountRewardsDetailRequest.setTag(TAG);
        // The request is queued after tagging so that the cancelAll(TAG) call in onStop can find
        // it.
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(discountRewardsDetailRequest);
    }

    private void initView(final DiscountRewardsDetail discountRewardsDetail) {
        // Glide loads the cover asynchronously; the URL is also stored as the ImageView's tag.
        Glide.with(getContext()).load(discountRewardsDetail.getCoverUrl()).into(ivCover);
        ivCover.setTag(discountRewardsDetail.getCoverUrl());

        textTitle.setText(discountRewardsDetail.getTitle());
        textLevel.setText(discountRewardsDetail.getLevel().getName());

        // Only the first location goes into the main address line, parsed as HTML. With no
        // locations, textAddress keeps whatever text the layout gave it.
        if (discountRewardsDetail.getLocations().size() > 0) {
            textAddress.setText(Html.fromHtml(discountRewardsDetail.getLocations().get(0).getAddress()));
        }

        textPhone.setText(discountRewardsDetail.getContactDetails().getPhone());
        textEmail.setText(discountRewardsDetail.getContactDetails().getEmail());
        // LinkMovementMethod makes the link spans in the text respond to taps.
        textEmail.setMovementMethod(LinkMovementMethod.getInstance());
        textWebsite.setText(discountRewardsDetail.getMerchant().getWebsite());
        textWebsite.setMovementMethod(LinkMovementMethod.getInstance());

        // The server sends the expiry date as an ISO timestamp in UTC
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Stays empty when parsing fails, so the validity line is then shown blank rather than
        // with a stale value.
        String valid = "";
        try {
            // parse(String) reads from the start and ignores trailing text, so a value with
            // milliseconds or a zone suffix after the seconds still parses.
            Date date = format.parse(discountRewardsDetail.getValidUntil());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM");
            // The new formatters use the device's default time zone, unlike the UTC parser. A
            // timestamp late in a UTC day can therefore show the next day east of UTC.
            String month = simpleDateFormat.format(date.getTime());

            SimpleDateFormat simpleDateFormatYear = new SimpleDateFormat("yyyy");
            String year = simpleDateFormatYear.format(date.getTime());

            // Builds "day month year" with an unpadded day and the full month name, for example "5
            // " + month + " 2024"-style text, and inserts it into the validation_until string
            // resource.
            valid = getResources().getString(R.string.validation_until, date.getDate() + " " + month + " " + year);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        textValidation.setText(valid);

        textTerms.setText(Html.fromHtml(discountRewardsDetail.getTerms()));
        textTerms.setMovementMethod(LinkMovementMethod.getInstance());

        textAbout.setText(Html.fromHtml(discountRewardsDetail.getMerchant().getDesc()));
        textAbout.setMovementMethod(LinkMovementMethod.getInstance());

        // Date and time are those of the device at the moment the view is filled, not values from
        // the server.
        DateFormat df = new SimpleDateFormat("d MMM yyyy");
        String date = df.format(Calendar.getInstance().getTime());
        textDate.setText(date);

        DateFormat tf = new SimpleDateFormat("HH:mm");
        String time = tf.format(Calendar.getInstance().getTime());
        textTime.setText(time);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // The passcode from the arguments is shown with one leading space.
        textCode.setText(" " + getArguments().getString(PasscodeActivity.INTENT_PASSCODE_CODE));
        textCodeDesc.setText(Html.fromHtml(getArguments().getString(PasscodeActivity.INTENT_PASSCODE_DESC)));
        textCodeDesc.setMovementMethod(LinkMovementMethod.getInstance());


        // The expand link appears only when there is more than the one location already shown in
        // textAddress.
        if (discountRewardsDetail.getLocations().size() > 1) {
            textOtherLink.setVisibility(View.VISIBLE);
        } else {
            textOtherLink.setVisibility(View.GONE);
        }

        textOtherLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                containerAddress.setVisibility(View.VISIBLE);
                textOtherLinkClose.setVisibility(View.VISIBLE);
                textOtherLink.setVisibility(View.GONE);

                // Extra addresses are inflated only on the first expand
                if(containerAddress.getChildCount() <= 0) {
                    // Starts at index 1 because location 0 is already shown; three locations add
                    // two rows. These rows get plain text, not HTML.
                    for (int i = 1; i < discountRewardsDetail.getLocations().size(); i++) {
                        DiscountRewardsDetail.Location location = discountRewardsDetail.getLocations().get(i);

                        // Inflated with attachToRoot false so the layout params come from
                        // containerAddress, then added explicitly.
                        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_address_another, containerAddress, false);
                        TextView textView = (TextView) rootView.findViewById(R.id.text_address);
                        textView.setText(location.getAddress());

                        containerAddress.addView(rootView);
                    }
                }
            }
        });

        textOtherLinkClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapsing only hides the container; the inflated rows stay, and the child-count
                // guard stops them being added again.
                containerAddress.setVisibility(View.GONE);
                textOtherLinkClose.setVisibility(View.GONE);
                textOtherLink.setVisibility(View.VISIBLE);
            }
        });

        // The comparison is case-sensitive and exact.
        if (discountRewardsDetail.getRedemptionType().equals("flash_password")) {
            containerNoFlashPassword.setVisibility(View.VISIBLE);
        } else {
            containerNoFlashPassword.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        // Cancelling before super.onStop means listeners of queued requests are not called after
        // the fragment stops.
        VolleySingleton.getInstance(getActivity()).getRequestQueue().cancelAll(TAG);
        super.onStop();
    }
}
