/*
 * Stand-in for the Facebook SDK (see com.facebook.FacebookSdk): what a share gives back.
 */
package com.facebook.share;

public interface Sharer {

    final class Result {
    }
}
