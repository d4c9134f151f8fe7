/*
 * Stand-in for the Facebook SDK (see FacebookSdk): a sign-in's token. With no expiry given it
 * lasts sixty days.
 */
package com.facebook;

import java.util.Collection;
import java.util.Date;

public final class AccessToken {

    private static final long SIXTY_DAYS = 60L * 24 * 60 * 60 * 1000;

    private final String mToken;
    private final String mUserId;
    private final Date mExpires;

    /**
     * Unlike the SDK, this stub checks no argument and keeps only token, user id and expiry.
     */
    public AccessToken(String accessToken, String applicationId, String userId, Collection<String> permissions,
                       Collection<String> declinedPermissions, Enum<?> accessTokenSource, Date expirationTime,
                       Date lastRefreshTime) {
        mToken = accessToken;
        mUserId = userId;
        mExpires = expirationTime != null ? expirationTime : new Date(System.currentTimeMillis() + SIXTY_DAYS);
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }

    public Date getExpires() {
        return mExpires;
    }
}
