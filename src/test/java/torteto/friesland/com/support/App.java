package torteto.friesland.com.support;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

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
        server().reset();
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Lets the main looper run what the network has delivered, for a bounded time. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
