/*
 * Stand-in for the Facebook SDK (see FacebookSdk): hands an activity result to the callback
 * registered for its request code.
 */
package com.facebook;

import android.content.Intent;
import android.util.SparseArray;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** What LoginManager and ShareDialog register for their request codes. */
    interface ResultHandler {
        void onActivityResult(int resultCode, Intent data);
    }

    class Factory {
        public static CallbackManager create() {
            return new Registry();
        }
    }

    final class Registry implements CallbackManager {

        private final SparseArray<ResultHandler> mHandlers = new SparseArray<>();

        public void register(int requestCode, ResultHandler handler) {
            mHandlers.put(requestCode, handler);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            ResultHandler handler = mHandlers.get(requestCode);
            if (handler == null) {
                return false;
            }
            handler.onActivityResult(resultCode, data);
            return true;
        }
    }
}
