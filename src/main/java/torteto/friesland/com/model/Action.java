/*
 * Models a goal's action, identified by a numeric id from JSON, and translates that id into one of
 * the string type constants through a lookup map built in each instance. The string type drives
 * the icon chosen by getActionIconDrawableId, which loadActionIconInto hands to Glide. Other
 * classes read the same map through getActionIds to choose icons or screens. An id missing from
 * the map gives a null type, which leads to icon 0 here.
 */
package torteto.friesland.com.model;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.friesland.torteto.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Action {

	/** Contains List of Action Related Constants */
	public static final String ACTION_JOIN_CAMPAIGN = "joinCampaign";
	public static final String ACTION_QR_CODE = "qrCode";
	public static final String ACTION_PHOTO_CONTEST = "photoContest";
	public static final String ACTION_QUIZ = "quiz";
	public static final String ACTION_SURVEY = "survey";
	public static final String ACTION_RATE_SHARE_LINK = "externalLink";
	public static final String ACTION_SHARE_IN_APP_CONTENT = "inAppContent";
	public static final String ACTION_PURCHASE_AT_STORE = "purchaseAtStore";
	public static final String ACTION_GET_PICTURE_LIKED = "getPictureLiked";
	public static final String ACTION_REFER_FRIEND = "referFriend";
	public static final String ACTION_FRIEND_REFERRAL = "friendReferral";

	/** Action IDs, mapped to their action types in initiateHashMap */
	public static final Long LONG_ACTION_JOIN_CAMPAIGN = 405652377054L;
	public static final Long LONG_ACTION_QR_CODE = 405652406222L;
	public static final Long LONG_ACTION_PHOTO_CONTEST = 405652400534L;
	public static final Long LONG_ACTION_QUIZ = 405652392425L;
	public static final Long LONG_ACTION_SURVEY = 405652396419L;
	public static final Long LONG_ACTION_SHARE_RATE_LINK = 405652409732L;
	public static final Long LONG_ACTION_SHARE_IN_APP_CONTENT = 4462176549556L;
	public static final Long LONG_ACTION_PURCHASE_AT_STORE = 4462176682658L;
	public static final Long LONG_ACTION_GET_PICTURE_LIKED = 4462176711941L;
	public static final Long LONG_ACTION_REFER_FRIEND = 4462176608121L;
	public static final Long LONG_ACTION_FRIEND_REFERRAL = 4467972956066L;

	/** Variable that stores Action properties */
	private HashMap<Long, String> mActionIds = new HashMap<Long, String>();
	/**
	 * 0 in the empty object, and 0 is not a key of the map.
	 */
	private Long mId;
	private String mName;
	private String mDescription;

	public Action() {
		super();
		mId = 0L;
		mName = "";
		mDescription = "";
		initiateHashMap();
	}

	/**
	 * id, name and description are all required, and a missing key throws JSONException. The map
	 * is filled first, so it holds every entry whatever id is read.
	 */
	public Action(JSONObject actionJson) throws JSONException {
		super();
		initiateHashMap();
		mId = actionJson.getLong("id");
		mName = actionJson.getString("name");
		mDescription = actionJson.getString("description");
	}

	/**
	 * Rebuilt for every instance, so each Action owns its own map. The two referral ids are
	 * separate keys with separate type strings, though they share an icon in each consumer shown.
	 */
	private void initiateHashMap() {
		mActionIds.put(LONG_ACTION_JOIN_CAMPAIGN, ACTION_JOIN_CAMPAIGN);
		mActionIds.put(LONG_ACTION_QR_CODE, ACTION_QR_CODE);
		mActionIds.put(LONG_ACTION_PHOTO_CONTEST, ACTION_PHOTO_CONTEST);
		mActionIds.put(LONG_ACTION_QUIZ, ACTION_QUIZ);
		mActionIds.put(LONG_ACTION_SURVEY, ACTION_SURVEY);
		mActionIds.put(LONG_ACTION_SHARE_RATE_LINK, ACTION_RATE_SHARE_LINK);
		mActionIds.put(LONG_ACTION_SHARE_IN_APP_CONTENT, ACTION_SHARE_IN_APP_CONTENT);
		mActionIds.put(LONG_ACTION_PURCHASE_AT_STORE, ACTION_PURCHASE_AT_STORE);
		mActionIds.put(LONG_ACTION_GET_PICTURE_LIKED, ACTION_GET_PICTURE_LIKED);
		mActionIds.put(LONG_ACTION_REFER_FRIEND, ACTION_REFER_FRIEND);
		mActionIds.put(LONG_ACTION_FRIEND_REFERRAL, ACTION_FRIEND_REFERRAL);
	}

	public Long getId() {
		return mId;
	}

	public void setId(Long id) {
		mId = id;
	}

	public String getName() {
		return mName;
	}

	/**
	 * Returns the instance's own map, not a copy. Lookups into it are made with getId().
	 */
	public HashMap<Long, String> getActionIds() {
		return mActionIds;
	}

	public String getDescription() {
		return mDescription;
	}

	/**
	 * Return Drawable ID of possible action this goal contains.
	 * @return Drawable ID of suitable icon. 0 if no icon found with type given.
	 */
	public int getActionIconDrawableId() {
		int drawableId;
		// String.valueOf turns a null lookup result into the text "null", because switching on a
		// null String would throw NullPointerException. "null" matches no case and yields 0.
		switch (String.valueOf(mActionIds.get(mId))) {
			case ACTION_JOIN_CAMPAIGN:
				drawableId = R.drawable.ic_large_join_community2;
				break;
			case ACTION_QR_CODE:
				drawableId = R.drawable.ic_large_qr_code;
				break;
			case ACTION_PHOTO_CONTEST:
				drawableId = R.drawable.ic_large_take_photo;
				break;
			case ACTION_QUIZ:
				drawableId = R.drawable.ic_large_quiz;
				break;
			case ACTION_SURVEY:
				drawableId = R.drawable.ic_large_survey;
				break;
			case ACTION_RATE_SHARE_LINK:
				drawableId = R.drawable.ic_large_rate_and_share;
				break;
			case ACTION_SHARE_IN_APP_CONTENT:
				drawableId = R.drawable.ic_large_share;
				break;
			case ACTION_PURCHASE_AT_STORE:
				drawableId = R.drawable.ic_large_purchase;
				break;
			case ACTION_GET_PICTURE_LIKED:
				drawableId = R.drawable.ic_large_picture_liked;
				break;
			case ACTION_REFER_FRIEND:
				drawableId = R.drawable.ic_large_refer_a_friend;
				break;
			case ACTION_FRIEND_REFERRAL:
				drawableId = R.drawable.ic_large_refer_a_friend;
				break;
			default:
				drawableId = 0;
				break;
		}
		return drawableId;
	}

	/**
	 * Loads image inside {Action}'s Drawable into ImageView.
	 * @param actionIconContainer ImageView that will contain the image.
	 */
	public void loadActionIconInto(ImageView actionIconContainer) {
		// The resource id comes from getActionIconDrawableId, so an unknown action passes 0 to
		// Glide.
		Glide.with(actionIconContainer.getContext()).load(getActionIconDrawableId()).into(actionIconContainer);
	}

}
