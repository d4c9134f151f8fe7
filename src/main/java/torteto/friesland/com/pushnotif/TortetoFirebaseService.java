/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a broadcast Intent with action
 * PUSH_NOTIF_ACTION, carrying the payload's "type" value and the notification body as extras. A
 * switch on that type adds either an achievement-feed id or a challenge id, parsed from the data
 * map as a Long, before sending. A broadcast goes out only when the payload's "to" field equals
 * the email Config reports for the current user, and only to receivers holding
 * PUSH_NOTIF_PERMISSION. The constants at the bottom are the contract shared with the server and
 * with receivers: the type strings the server sends and the extra keys receivers read back.
 */
package torteto.friesland.com.pushnotif;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import torteto.friesland.com.util.Config;

public class TortetoFirebaseService extends FirebaseMessagingService {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Custom key/value payload; the keys read below are "type", "to", "achievementFeedId" and
        // "challengeId".
        Map<String, String> data = remoteMessage.getData();

        String type = data.get("type");
        // The intent is built once, before the type is examined, and shared by every branch;
        // branches only add their own id extra to it.
        Intent i = new Intent();
        i.setAction(PUSH_NOTIF_ACTION);
        i.putExtra(EXTRA_NOTIFICATION_TYPE, type);
        i.putExtra(EXTRA_NOTIFICATION_BODY, remoteMessage.getNotification().getBody());

        Log.d("###", "onMessageReceived: We get the: " + type + " type.");
        // Declared outside the switch because the whole switch body is one scope and several cases
        // assign these; the photo-contest-approved case uses its own local achv instead.
        Long achievementFeedId, challengeId;
        // String switch compares with equals, so matching is case-sensitive; a type that matches
        // no case sends nothing. Each case follows the same steps: parse an id if the type has
        // one, attach it, then send only if addressed to this user.
        switch (type) {
            case NOTIFICATION_TYPE_PHOTO_CONTEST_APPROVED:
                // The id arrives as a decimal string, for example "42" becomes 42L; Long.valueOf
                // throws NumberFormatException for non-numeric text.
                Long achv = Long.valueOf(data.get("achievementFeedId"));
                Log.d("###", "onMessageReceived: achv: "+ achv);
                i.putExtra(EXTRA_NOTIFICATION_ACHIEVEMENT_FEED_ID, achv);
                // equals is called on the local user's email, so a payload addressed to another
                // account, or one with no "to" key, sends nothing.
                if(Config.getCurrentUserEmail().equals(data.get("to"))){
                    // Passing the permission as receiverPermission limits delivery to receivers
                    // that hold it.
                    sendBroadcast(i, PUSH_NOTIF_PERMISSION);
                }
                break;
            case NOTIFICATION_TYPE_PHOTO_CONTEST_REJECTED:
                challengeId = Long.valueOf(data.get("challengeId"));
                Log.d("###", "onMessageReceived: chl: "+ challengeId);
                i.putExtra(EXTRA_NOTIFICATION_CHALLENGE_ID, challengeId);
                if(Config.getCurrentUserEmail().equals(data.get("to"))){
                    sendBroadcast(i, PUSH_NOTIF_PERMISSION);
                }
                break;
            // Reminder pushes carry only the type and body; no id extra is attached.
            case NOTIFICATION_TYPE_CHALLENGE_REMINDER_TO_COMPLETE:
                if(Config.getCurrentUserEmail().equals(data.get("to"))){
                    sendBroadcast(i, PUSH_NOTIF_PERMISSION);
                }
                break;
            case NOTIFICATION_TYPE_CHALLENGE_EXPIRING:
                challengeId = Long.valueOf(data.get("challengeId"));
                Log.d("###", "onMessageReceived: chl: "+ challengeId);
                i.putExtra(EXTRA_NOTIFICATION_CHALLENGE_ID, challengeId);
                if(Config.getCurrentUserEmail().equals(data.get("to"))){
                    sendBroadcast(i, PUSH_NOTIF_PERMISSION);
                }
                break;
            case NOTIFICATION_TYPE_CHALLENGE_UNLOCKED:
                challengeId = Long.valueOf(data.get("challengeId"));
                Log.d("###", "onMessageReceived: chl: "+ challengeId);
                i.putExtra(EXTRA_NOTIFICATION_CHALLENGE_ID, challengeId);
                if(Config.getCurrentUserEmail().equals(data.get("to"))){
                    sendBroadcast(i, PUSH_NOTIF_PERMISSION);
                }
                break;
            case NOTIFICATION_TYPE_REFERRAL_ACCEPTED_BY_FRIEND:
                achievementFeedId = Long.valueOf(data.get("achievementFeedId"));
                Log.d("###", "onMessageReceived: achv: "+ achievementFeedId);
                i.putExtra(EXTRA_NOTIFICATION_ACHIEVEMENT_FEED_ID, achievementFeedId);
                if(Config.getCurrentUserEmail().equals(data.get("to"))){
                    sendBroadcast(i, PUSH_NOTIF_PERMISSION);
                }
                break;
            // Like the referral case, liked-picture pushes point receivers at an achievement feed
            // entry rather than a challenge.
            case NOTIFICATION_TYPE_GET_PICTURE_LIKED:
                achievementFeedId = Long.valueOf(data.get("achievementFeedId"));
                Log.d("###", "onMessageReceived: achv: "+ achievementFeedId);
                i.putExtra(EXTRA_NOTIFICATION_ACHIEVEMENT_FEED_ID, achievementFeedId);
                if(Config.getCurrentUserEmail().equals(data.get("to"))){
                    sendBroadcast(i, PUSH_NOTIF_PERMISSION);
                }
                break;
        }
    }

    /**
     * Set as the action on every outgoing intent; a receiver must register for this exact string
     * to get these pushes.
     */
    public static final String PUSH_NOTIF_ACTION = "frisomoments.push_notif_action";

    /**
     * Signature permission, declared in the manifest, that sender and receivers of PUSH_NOTIF_ACTION
     * must hold, so no other app sends or reads these broadcasts.
     */
    public static final String PUSH_NOTIF_PERMISSION = "com.friesland.torteto.permission.PUSH_NOTIF";


    /**
     * Values of the payload's "type" key; a server-side spelling change to any of these leaves
     * that type unhandled by the switch above.
     */
    public static final String NOTIFICATION_TYPE_PHOTO_CONTEST_APPROVED = "photoContest";
    public static final String NOTIFICATION_TYPE_PHOTO_CONTEST_REJECTED = "photoContestRejected";
    public static final String NOTIFICATION_TYPE_CHALLENGE_REMINDER_TO_COMPLETE = "challengeReminderToComplete";
    public static final String NOTIFICATION_TYPE_CHALLENGE_EXPIRING = "challengeExpiring";
    public static final String NOTIFICATION_TYPE_CHALLENGE_UNLOCKED = "challengeUnlocked";
    public static final String NOTIFICATION_TYPE_REFERRAL_ACCEPTED_BY_FRIEND = "referFriend";
    public static final String NOTIFICATION_TYPE_GET_PICTURE_LIKED = "getPictureLiked";

    /**
     * Extra key for the raw "type" string, so one receiver can tell the seven kinds apart.
     */
    public static final String EXTRA_NOTIFICATION_TYPE = "frisomoments.extra_push_notif_type";

    public static final String EXTRA_NOTIFICATION_BODY = "frisomoments.extra_push_notif_message_body";

    /**
     * Both id extras are stored as Long objects, so receivers must read them back as long values,
     * not strings.
     */
    public static final String EXTRA_NOTIFICATION_ACHIEVEMENT_FEED_ID = "frisomoments.extra_push_notif_message_achievement_feed_id";
    public static final String EXTRA_NOTIFICATION_CHALLENGE_ID = "frisomoments.extra_push_notif_message_challenge_id";
}
