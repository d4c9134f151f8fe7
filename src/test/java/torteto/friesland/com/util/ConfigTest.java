/*
 * Robolectric tests of how Config reads the session kept in the global shared preferences and
 * turns it into request headers. Tests write that session with the same two keys App.signIn uses.
 * They then check guest status, the current user, headers with and without the session asked for,
 * the device id, the stored push token and the one-time challenge id.
 */
package torteto.friesland.com.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    /**
     * commit() writes at once, so Config sees the values on its next read.
     */
    private static void storeSession(String userJson, String token) {
        Config.getGlobalSharedPreferences().edit()
                .putString("frisomoments.user_object_json", userJson)
                .putString("frisomoments.session_token", token).commit();
    }

    @Test
    public void guestSendsNoSessionEvenWhenAskedTo() {
        // Robolectric starts each test with empty preferences, so no user is stored here.
        assertTrue(Config.isUserGuest());
        assertEquals("", Config.getCurrentUserEmail());
        assertEquals("", Config.getLoggedInUser().getEmail());
        Map<String, String> headers = Config.getGlobalHeaderParams(true);
        assertEquals("YOUR_TRIBECLOUD_CAMPAIGN_ID", headers.get("X-TribeCloud-Campaign-Id"));
        assertEquals("YOUR_TRIBECLOUD_REST_API_KEY", headers.get("X-TribeCloud-REST-API-Key"));
        assertFalse(headers.containsKey("X-TribeCloud-Session-Token"));
    }

    @Test
    public void storedSessionIsSentOnlyWhenAskedFor() {
        storeSession("{\"email\":\"ann@x.id\",\"firstName\":\"Ann\"}", "s-123");
        assertFalse(Config.isUserGuest());
        assertEquals("Ann", Config.getLoggedInUser().getFirstName());
        assertEquals("s-123", Config.getGlobalHeaderParams(true).get("X-TribeCloud-Session-Token"));
        assertFalse(Config.getGlobalHeaderParams(false).containsKey("X-TribeCloud-Session-Token"));
    }

    @Test
    public void brokenStoredUserCountsAsGuest() {
        // A stored token alone isn't enough: user JSON that fails to parse makes Config treat the
        // device as a guest with an empty user.
        storeSession("{not json", "s-1");
        assertTrue(Config.isUserGuest());
        assertEquals("", Config.getLoggedInUser().getEmail());
    }

    @Test
    public void deviceIdOutlivesLogout() {
        String deviceId = Config.getCurrentDeviceId();
        storeSession("{\"email\":\"ann@x.id\"}", "s-1");
        Config.getGlobalSharedPreferences().edit().clear().commit();
        // Clearing every global preference leaves the device id and its header unchanged.
        assertEquals(deviceId, Config.getCurrentDeviceId());
        assertEquals(deviceId, Config.getGlobalHeaderParams(false).get("X-TribeCloud-Device-Id"));
    }

    @Test
    public void pushTokenIsKeptForTheSettingsSwitchButNotForAGuest() {
        Config.sendFirebaseTokenToServer("tok-1");
        // As a guest the token isn't stored at all.
        assertEquals("", Config.getGlobalSharedPreferences().getString("frisomoments.pref_token", ""));
        storeSession("{\"email\":\"ann@x.id\"}", "s-1");
        Config.sendFirebaseTokenToServer("tok-1");
        assertEquals("tok-1", Config.getGlobalSharedPreferences().getString("frisomoments.pref_token", ""));
        Config.sendFirebaseTokenToServer("");
        // The default "x" is not returned, so an empty token is stored as an empty string rather
        // than removed.
        assertEquals("", Config.getGlobalSharedPreferences().getString("frisomoments.pref_token", "x"));
    }

    @Test
    public void oneTimeChallengeIdIsNeverNull() {
        Config.putOneTimeChallengeId(null);
        // A null id reads back as an empty string.
        assertEquals("", Config.getOneTimeChallengeId());
        Config.putOneTimeChallengeId("42");
        assertEquals("42", Config.getOneTimeChallengeId());
    }
}
