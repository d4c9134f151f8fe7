/*
 * Holds a user's profile and draws their profile picture into an ImageView. The profile can be
 * read either from JSON through the JSONObject constructor or by Gson through the @SerializedName
 * keys. Every field starts with a non-null default, and the JSON constructor overwrites a field
 * only when its key is present and not JSON null, so getters return the default for anything the
 * JSON left out. The picture field also acts as a flag: holding DEFAULT_PROFILE_PICTURE means no
 * picture, which hasNoProfilePicture and loadProfilePictureInto both test.
 */
package torteto.friesland.com.model;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.friesland.torteto.R;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the public information of a user
 */
public class User {
    /**
     * Sentinel kept in mProfPic while the user has no picture; being static and transient, Gson
     * neither reads nor writes it.
     */
    private transient static final String DEFAULT_PROFILE_PICTURE = "default";
    @SerializedName("tortetoId")
    String mTortetoId = "";
    @SerializedName("email")
    String mEmail = "";
    @SerializedName("firstName")
    String mFirstName = "";
    @SerializedName("lastName")
    String mLastName = "";
    @SerializedName("phoneNumber")
    String mPhoneNumber = "";
    @SerializedName("dob")
    String mDateOfBirth = "";
    @SerializedName("profilePicture")
    String mProfPic = DEFAULT_PROFILE_PICTURE;
    @SerializedName("authData")
    Map<String, JSONObject> mAuthData = new HashMap<>();
    @SerializedName("pointStatus")
    PointReward mPointStatus = new PointReward();
    @SerializedName("levelStatus")
    Level mLevelStatus = new Level();
    @SerializedName("referralUrl")
    String mReferralUrl = "";
    @SerializedName("province")
    String mProvinceId = "";
    @SerializedName("city")
    String mCityId = "";
    @SerializedName("maternalStatus")
    String mMaternalStatus = "";

    public User() {
    }

    /**
     * org.json's isNull is true both for a missing key and for JSON null, so each check below
     * keeps the field default in both cases. getJSONObject throws JSONException when a present
     * value is not an object, and that exception ends this constructor.
     */
    public User(JSONObject user) throws JSONException {
        if (!user.isNull("tortetoId")) {
            mTortetoId = user.getString("tortetoId");
        }
        if (!user.isNull("email")) {
            mEmail = user.getString("email");
        }
        if (!user.isNull("firstName")) {
            mFirstName = user.getString("firstName");
        }
        if (!user.isNull("lastName")) {
            mLastName = user.getString("lastName");
        }
        if (!user.isNull("phoneNumber")) {
            mPhoneNumber = user.getString("phoneNumber");
        }
        if (!user.isNull("dob")) {
            mDateOfBirth = user.getString("dob");
        }
        if (!user.isNull("profilePicture")) {
            mProfPic = user.getString("profilePicture");
        }

        // When authData is present and not JSON null, the default map is replaced. Only the facebook and twitter
        // entries are kept, and any other provider in the JSON is dropped.
        if (!user.isNull("authData")) {
            JSONObject authData = user.getJSONObject("authData");
            mAuthData = new HashMap<>();
            if (authData.has("facebook") && !authData.isNull("facebook")) {
                mAuthData.put("facebook", authData.getJSONObject("facebook"));
            }
            if (authData.has("twitter") && !authData.isNull("twitter")) {
                mAuthData.put("twitter", authData.getJSONObject("twitter"));
            }
        }
        if (!user.isNull("pointStatus")) {
            // Nested statuses are built by their own JSONObject constructors, and any
            // JSONException from them propagates out of this one.
            mPointStatus = new PointReward(user.getJSONObject("pointStatus"));
        }
        if (!user.isNull("levelStatus")) {
            mLevelStatus = new Level(user.getJSONObject("levelStatus"));
        }
        if (!user.isNull("referralUrl")) {
            mReferralUrl = user.getString("referralUrl");
        }
        if (!user.isNull("province")) {
            mProvinceId = user.getString("province");
        }
        if (!user.isNull("city")) {
            mCityId = user.getString("city");
        }
        if (!user.isNull("maternalStatus")) {
            mMaternalStatus = user.getString("maternalStatus");
        }
    }

    public String getTortetoId() {
        return mTortetoId;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getDateOfBirth() {
        return mDateOfBirth;
    }

    public String getProvinceId() {
        return mProvinceId;
    }

    public String getCityId() {
        return mCityId;
    }

    public String getMaternalStatus() {
        return mMaternalStatus;
    }

    public Map<String, JSONObject> getAuthData() {
        return mAuthData;
    }

    public PointReward getPointStatus() {
        return mPointStatus;
    }

    public Level getLevelStatus() {
        return mLevelStatus;
    }

    /**
     * Joins with one space even when a part is empty, e.g. first "Ann" and last "" gives "Ann ",
     * and two empty names give a single space.
     */
    public String getFullName() {
        return mFirstName + " " + mLastName;
    }

    public String getReferralUrl() {
        return mReferralUrl;
    }

    /**
     * True only while the picture field still holds the sentinel, for example when the JSON had no
     * profilePicture or it was null.
     */
    public boolean hasNoProfilePicture() {
        return mProfPic.equals(DEFAULT_PROFILE_PICTURE);
    }

    /**
     * Passes the bundled ic_profile drawable id to Glide when the picture is the sentinel, and the
     * stored picture string otherwise. Glide decodes it as a bitmap and center-crops it, and the
     * target below clips it to a circle. The load is asynchronous, so the view changes later, when
     * Glide delivers the bitmap.
     */
    public void loadProfilePictureInto(ImageView profpicContainer) {
        final boolean isProfpicDefault = mProfPic.equals(DEFAULT_PROFILE_PICTURE);
        Glide.with(profpicContainer.getContext())
                .load(isProfpicDefault ? Integer.valueOf(R.drawable.ic_profile) : mProfPic)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(profpicContainer) {
                    // Replaces the target's plain bitmap display: the decoded bitmap is wrapped in
                    // a RoundedBitmapDrawable made with the view's resources, and
                    // setCircular(true) clips it to a circle before it is set on the view.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(profpicContainer.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        profpicContainer.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }
}
