/*
 * Shows the logged-in user's profile: picture, name, level, points and the detail fields, all read
 * from Config's logged-in user. Views are bound by ButterKnife in onCreateView, and the data is
 * filled in right after that, because the fields are null before binding. The edit button opens
 * EditProfileActivity. On resume only the profile picture is reloaded, so the text fields keep the
 * values from the last onCreateView until the view is created again.
 */
package torteto.friesland.com.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.friesland.torteto.R;

import torteto.friesland.com.login.signup.City;
import torteto.friesland.com.login.signup.Province;
import torteto.friesland.com.model.User;
import torteto.friesland.com.util.Config;

public class ProfileDetailFragment extends Fragment {

    /**
     * The arguments Bundle is empty, so the fragment takes all its data from Config, not from
     * arguments.
     */
    public static ProfileDetailFragment newInstance() {
        Bundle args = new Bundle();
        ProfileDetailFragment fragment = new ProfileDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /* ------------------------------------------------------------------------------------------ */
    /** ButterKnife Stuffs */
    /* ------------------------------------------------------------------------------------------ */

    // Profile Section
    @BindView(R.id.profileSection_RL_profpicContainer)
    RelativeLayout mProfPicIVContainer;
    @BindView(R.id.profileSection_IV_profpic)
    ImageView mProfPicIV;
    @BindView(R.id.profileSection_TV_username)
    TextView mUsernameTV;
    @BindView(R.id.profileSection_TV_userLevel)
    TextView mLevelNameTV;
    @BindView(R.id.profileSection_TV_userPoints)
    TextView mPointsTV;

    // Detail
    @BindView(R.id.profileDetail_TV_tortetoId)
    TextView mTortetoIdTV;
    @BindView(R.id.profileDetail_TV_firstName)
    TextView mFirstNameTV;
    @BindView(R.id.profileDetail_TV_lastName)
    TextView mLastNameTV;
    @BindView(R.id.profileDetail_TV_emailAddress)
    TextView mEmailAddressTV;
    @BindView(R.id.profileDetail_TV_phoneNumber)
    TextView mPhoneNumberTV;
    @BindView(R.id.profileDetail_TV_dob)
    TextView mDateOfBirthTV;
    @BindView(R.id.profileDetail_TV_province)
    TextView mProvinceTV;
    @BindView(R.id.profileDetail_TV_city)
    TextView mCityTV;

    /* ------------------------------------------------------------------------------------------ */
    /** Override Methods */
    /* ------------------------------------------------------------------------------------------ */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                                Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.activity_profile_detail, container, false);
        // Must come before loadProfileDetail, since every @BindView field stays null until bind
        // runs.
        ButterKnife.bind(this, v);
        // Sets the host toolbar title through Config while this fragment is shown.
        Config.renameToolbarTitle(this,getResources().getString(R.string.profile_detail_toolbar_title));
        loadProfileDetail();
        return v;
    }

    /**
     * Copies the current logged-in user into the views once per view creation; the user is read
     * again on every call, not cached in the fragment.
     */
    private void loadProfileDetail(){
        User user = Config.getLoggedInUser();
        if (user.hasNoProfilePicture()) mProfPicIVContainer.setBackgroundResource(R.drawable.tw__transparent);
        user.loadProfilePictureInto(mProfPicIV);
        mTortetoIdTV.setText(user.getTortetoId());
        mUsernameTV.setText(user.getFullName());
        mLevelNameTV.setText(user.getLevelStatus().getName());
        mPointsTV.setText(user.getPointStatus().getFormattedCampaignPoints());
        mFirstNameTV.setText(user.getFirstName());
        mLastNameTV.setText(user.getLastName());
        mEmailAddressTV.setText(user.getEmail());
        mPhoneNumberTV.setText(user.getPhoneNumber());
        mDateOfBirthTV.setText(user.getDateOfBirth());
        // Province and city are stored as ids on the user and turned into display names here; the
        // city lookup returns an object whose name is shown.
        mProvinceTV.setText(Province.getNameFromId(user.getProvinceId()));
        mCityTV.setText(City.getCityFromId(user.getCityId()).getName());
    }

    /**
     * Starts the edit screen on top of this fragment's activity; coming back triggers onResume,
     * which refreshes the picture.
     */
    @OnClick(R.id.profileDetail_Button_edit)
    void onEditClicked() {
        Intent i = new Intent(getActivity(), EditProfileActivity.class);
        startActivity(i);
    }



    /**
     * Runs after onCreateView on first display as well, so the picture is loaded twice then. After
     * an edit, only the picture is refreshed, not the text fields.
     */
    @Override
    public void onResume() {
        super.onResume();
        User user = Config.getLoggedInUser();
        user.loadProfilePictureInto(mProfPicIV);
    }
}
