/*
 * Stand-in for the Facebook SDK (see FacebookSdk): a failed sign-in or share.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
}
