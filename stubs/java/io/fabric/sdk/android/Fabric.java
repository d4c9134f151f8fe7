/*
 * Stand-in for Fabric, which no registry here serves: records the kits the app starts.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class Fabric {

    private static Fabric sInstance;
    private final List<Kit> mKits;

    private Fabric(List<Kit> kits) {
        mKits = kits;
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        sInstance = new Fabric(Arrays.asList(kits));
        return sInstance;
    }
}
