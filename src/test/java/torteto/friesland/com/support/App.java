package torteto.friesland.com.support;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.date.MonthView;

import torteto.friesland.com.util.Config;
import torteto.friesland.server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: the backend stand-in running, then the manifest's launcher
 * activity, or any screen from the intent its caller puts.
 */
public final class App {

    private App() {
    }

    public static BackendServer server() throws IOException {
        return BackendServer.start();
    }

    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Logs a seeded member in on this device the way the app does it (ID, SMS code, verify) and
     * stores the session where the app keeps it.
     */
    public static JSONObject signIn(String phoneNumber) throws Exception {
        JSONObject data = session(phoneNumber);
        Config.getGlobalSharedPreferences().edit()
                .putString("frisomoments.session_token", data.getString("sessionToken"))
                .putString("frisomoments.user_object_json", data.getJSONObject("user").toString()).commit();
        return data;
    }

    /** A session of a seeded member on this device: {sessionToken, user}. */
    public static JSONObject session(String phoneNumber) throws Exception {
        JSONObject known = post("users/phoneAuth/auth2", new JSONObject().put("id", phoneNumber), null);
        if (known.has("data")) {
            return known.getJSONObject("data");
        }
        return post("users/phoneAuth/verify", new JSONObject().put("phoneNumber", phoneNumber)
                .put("otp", server().otpFor(phoneNumber)), null).getJSONObject("data");
    }

    /**
     * A request to the backend with the app's headers and the given session, if any; the JSON
     * answer, whatever its status.
     */
    public static JSONObject post(String path, JSONObject body, String sessionToken) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Config.BASE_URL + path).openConnection();
        connection.setRequestMethod("POST");
        for (Map.Entry<String, String> header : Config.getGlobalHeaderParams(false).entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (sessionToken != null) {
            connection.setRequestProperty("X-TribeCloud-Session-Token", sessionToken);
        }
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, read);
            }
            return new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    /** Taps a view, then lets the looper run what the tap started. */
    public static void click(android.view.View view) throws InterruptedException {
        view.performClick();
        idle();
    }

    /** The text of a TextView below root. */
    public static String text(android.view.View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** How many of the dialogs shown so far hold a view of this id. */
    public static int shownDialogsWith(int id) {
        int count = 0;
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            count += shown.findViewById(id) == null ? 0 : 1;
        }
        return count;
    }

    /**
     * Taps a day of the month that the open date picker shows, then its OK button, as the user
     * does; the date tapped, as yyyy-MM-dd.
     */
    public static String pickDay(Activity screen, int day) throws InterruptedException {
        DatePickerDialog picker = (DatePickerDialog) screen.getFragmentManager().findFragmentByTag("date_of_birth");
        android.view.View root = picker.getDialog().getWindow().getDecorView();
        MonthView month = shownMonth(root);
        for (int y = 0; y < month.getHeight(); y += 4) {
            for (int x = 0; x < month.getWidth(); x += 4) {
                if (month.getDayFromLocation(x, y) == day) {
                    for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                        month.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
                    }
                    idle();
                    click(root.findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
                    return String.format("%d-%02d-%02d", month.getYear(), month.getMonth() + 1, day);
                }
            }
        }
        throw new AssertionError("the picker shows no day " + day);
    }

    private static MonthView shownMonth(android.view.View view) {
        if (view instanceof MonthView) {
            return view.isShown() ? (MonthView) view : null;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                MonthView month = shownMonth(((android.view.ViewGroup) view).getChildAt(i));
                if (month != null) {
                    return month;
                }
            }
        }
        return null;
    }

    /** Answers the photo picker that the screen has started with a small PNG at the given address. */
    public static void choosePhoto(Activity screen, String address) {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri chosen = Uri.parse(address);
        shadowOf(screen.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(chosen));
    }

    /** The fragment of this type that the screen shows, found among its nested fragments. */
    public static <T extends android.support.v4.app.Fragment> T fragment(android.support.v4.app.FragmentActivity screen, Class<T> type) {
        java.util.Deque<android.support.v4.app.Fragment> left = new java.util.ArrayDeque<>(screen.getSupportFragmentManager().getFragments());
        while (!left.isEmpty()) {
            android.support.v4.app.Fragment next = left.pop();
            if (type.isInstance(next)) {
                return type.cast(next);
            }
            left.addAll(next.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A private field of one of the app's objects, read as its screens hold it. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Lets the main looper run what the network has delivered and what is due, for a bounded time. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
