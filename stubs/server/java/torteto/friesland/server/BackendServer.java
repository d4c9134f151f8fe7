/*
 * Stand-in for the app's hosted backend (the TribeCloud campaign service), which can't be had
 * here. A plain JDK HTTP server on the loopback port that Config.BASE_URL names, keeping its state
 * in memory, seeded from seed.json beside it. Every answer is computed from that state, in the JSON
 * shapes the app's model classes parse. Two devices it stands in for are methods a run calls: the
 * SMS that carries an OTP (otpFor) and the push service (outbox); moderating a contest photo is the
 * operator's act (approvePhoto, rejectPhoto).
 */
package torteto.friesland.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import torteto.friesland.com.util.Config;

public final class BackendServer {

    static final long JOIN_CAMPAIGN = 405652377054L;
    static final long QR_CODE = 405652406222L;
    static final long PHOTO_CONTEST = 405652400534L;
    static final long QUIZ = 405652392425L;
    static final long SURVEY = 405652396419L;
    static final long EXTERNAL_LINK = 405652409732L;
    static final long IN_APP_CONTENT = 4462176549556L;
    static final long GET_PICTURE_LIKED = 4462176711941L;
    static final long REFER_FRIEND = 4462176608121L;
    static final long FRIEND_REFERRAL = 4467972956066L;

    private static final Map<Long, String> ACTION_NAMES = new HashMap<>();
    private static final Map<Long, String> CONTENT_ID_KEYS = new HashMap<>();

    static {
        ACTION_NAMES.put(JOIN_CAMPAIGN, "Join campaign");
        ACTION_NAMES.put(QR_CODE, "QR code");
        ACTION_NAMES.put(PHOTO_CONTEST, "Photo contest");
        ACTION_NAMES.put(QUIZ, "Quiz");
        ACTION_NAMES.put(SURVEY, "Survey");
        ACTION_NAMES.put(EXTERNAL_LINK, "Rate and share");
        ACTION_NAMES.put(IN_APP_CONTENT, "Share article");
        ACTION_NAMES.put(4462176682658L, "Purchase at store");
        ACTION_NAMES.put(GET_PICTURE_LIKED, "Picture liked");
        ACTION_NAMES.put(REFER_FRIEND, "Refer a friend");
        ACTION_NAMES.put(FRIEND_REFERRAL, "Friend referral");
        CONTENT_ID_KEYS.put(QUIZ, "quizId");
        CONTENT_ID_KEYS.put(SURVEY, "surveyId");
        CONTENT_ID_KEYS.put(QR_CODE, "qrCodeId");
        CONTENT_ID_KEYS.put(EXTERNAL_LINK, "linkId");
    }

    private static BackendServer sRunning;

    private final HttpServer mHttp;
    private final String mBaseUrl;
    private final SecureRandom mRandom = new SecureRandom();

    // The state, all of it guarded by this object.
    private JSONObject mSeed;
    private final Map<String, Account> mAccounts = new LinkedHashMap<>();
    private final Map<String, String> mSessions = new HashMap<>();
    private final Map<String, JSONObject> mPendingSignUps = new HashMap<>();
    private final Map<String, String> mOtps = new HashMap<>();
    private final List<FeedItem> mFeed = new ArrayList<>();
    private final List<Photo> mPhotos = new ArrayList<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private final List<Map<String, String>> mOutbox = new ArrayList<>();
    private final Map<String, JSONArray> mRedemptions = new HashMap<>();
    private long mNextId;
    private volatile boolean mDown;

    private BackendServer(String baseUrl) throws IOException {
        mBaseUrl = baseUrl;
        URI uri = URI.create(baseUrl);
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), uri.getPort()), 0);
        mHttp.createContext("/", this::handle);
        reset();
    }

    /** Starts the server where Config.BASE_URL points, once per JVM. */
    public static synchronized BackendServer start() throws IOException {
        if (sRunning == null) {
            sRunning = new BackendServer(Config.BASE_URL);
            sRunning.mHttp.start();
        }
        return sRunning;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Backend stand-in listening at " + Config.BASE_URL);
    }

    /** Back to the seed: every user, feed item, photo, push and redemption made since is gone. */
    public synchronized void reset() {
        mDown = false;
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            mSeed = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
            mAccounts.clear();
            mSessions.clear();
            mPendingSignUps.clear();
            mOtps.clear();
            mFeed.clear();
            mPhotos.clear();
            mFiles.clear();
            mOutbox.clear();
            mRedemptions.clear();
            mNextId = 1000;
            JSONArray users = mSeed.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                Account account = new Account(users.getJSONObject(i));
                mAccounts.put(account.email(), account);
            }
            // The seeded completions are the feed's history; their points are in the seed already.
            for (Account account : mAccounts.values()) {
                for (long goalId : account.completed.keySet()) {
                    JSONObject goal = goal(goalId);
                    JSONArray achievements = new JSONArray()
                            .put(achievement("pointRewardGoalCompletion", "pointReward", goal.getJSONObject("pointReward")))
                            .put(achievement("goalCompleted", "goal", goalJson(goal, null)));
                    long actionId = goal.getJSONObject("action").getLong("id");
                    addFeedItem(account, actionId, completionMetadata(goal), achievements).goalId = goalId;
                }
            }
            // Approved contest photos, each shown by its owner's completion of the contest goal.
            JSONArray photos = mSeed.getJSONArray("photos");
            for (int i = 0; i < photos.length(); i++) {
                JSONObject seed = photos.getJSONObject(i);
                JSONObject goal = goalByAction(PHOTO_CONTEST);
                Photo photo = new Photo();
                photo.id = ++mNextId;
                photo.goalId = goal.getLong("id");
                photo.contest = goal.getJSONObject("metadata").getJSONObject("content");
                photo.ownerEmail = seed.getString("owner");
                photo.caption = seed.getString("caption");
                photo.submittedAt = now();
                photo.status = "approved";
                for (int j = 0; j < seed.getJSONArray("likedBy").length(); j++) {
                    photo.likedBy.add(seed.getJSONArray("likedBy").getString(j));
                }
                mPhotos.add(photo);
                for (FeedItem item : mFeed) {
                    if (item.ownerEmail.equals(photo.ownerEmail) && item.goalId != null && item.goalId == photo.goalId
                            && item.photoId == null) {
                        item.photoId = photo.id;
                    }
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    // ------------------------------------------------------------------ operator and devices

    /** Stands for an outage of the hosted service: while down, every request is answered 503. */
    public void setDown(boolean down) {
        mDown = down;
    }

    /** The last code sent by SMS to this number, or null. */
    public synchronized String otpFor(String phoneNumber) {
        return mOtps.get(phoneNumber);
    }

    /** Each push sent so far: its data ("to", "type", an id) and "body". */
    public synchronized List<Map<String, String>> outbox() {
        return new ArrayList<>(mOutbox);
    }

    /** The push token the member's device registered, "" when pushes are off. */
    public synchronized String pushTokenOf(String email) {
        return mAccounts.get(email).pushToken;
    }

    /** Ids of the photos waiting for moderation, oldest first. */
    public synchronized List<Long> pendingPhotoIds() {
        return photoIds("pending");
    }

    /** Ids of the approved photos, oldest first. */
    public synchronized List<Long> approvedPhotoIds() {
        return photoIds("approved");
    }

    private List<Long> photoIds(String status) {
        List<Long> ids = new ArrayList<>();
        for (Photo photo : mPhotos) {
            if (status.equals(photo.status)) {
                ids.add(photo.id);
            }
        }
        return ids;
    }

    /** Approves a contest photo: it joins the gallery, its goal completes, and its owner is told. */
    public synchronized void approvePhoto(long photoId) throws JSONException {
        Photo photo = photo(photoId);
        photo.status = "approved";
        Account owner = mAccounts.get(photo.ownerEmail);
        JSONObject metadata = new JSONObject().put("contentType", "photo-contest").put("content", photo.contest);
        FeedItem item = complete(owner, goal(photo.goalId), PHOTO_CONTEST, metadata);
        item.photoId = photo.id;
        push(owner, "photoContest", "achievementFeedId", item.id, "Foto kamu sudah disetujui!");
    }

    /** Rejects a contest photo: its goal can be tried again, and its owner is told. */
    public synchronized void rejectPhoto(long photoId) throws JSONException {
        Photo photo = photo(photoId);
        photo.status = "rejected";
        push(mAccounts.get(photo.ownerEmail), "photoContestRejected", "challengeId", photo.goalId,
                "Maaf, foto kamu belum bisa kami terima. Coba kirim lagi.");
    }

    private Photo photo(long photoId) {
        for (Photo photo : mPhotos) {
            if (photo.id == photoId) {
                return photo;
            }
        }
        throw new IllegalArgumentException("no photo " + photoId);
    }

    /**
     * Nothing leaves the process here: the message is only appended to mOutbox, which outbox()
     * copies out, with the recipient's token copied in. It is recorded even when that token is "",
     * which pushTokenOf gives when pushes are off.
     */
    private void push(Account to, String type, String idKey, long id, String body) {
        Map<String, String> message = new LinkedHashMap<>();
        message.put("to", to.email());
        message.put("type", type);
        message.put(idKey, String.valueOf(id));
        message.put("body", body);
        message.put("token", to.pushToken);
        mOutbox.add(message);
    }

    // ------------------------------------------------------------------ HTTP

    /** An error answer: a non-2xx status and {code, message[, phoneNumber]}. */
    static final class ApiError extends Exception {
        final int status;
        final JSONObject body;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            JSONObject json = new JSONObject();
            try {
                json.put("code", code).put("message", message);
            } catch (JSONException ignored) {
            }
            this.body = json;
        }
    }

    private static final class Call {
        String method;
        List<String> path;
        Map<String, String> query = new HashMap<>();
        byte[] body;
        String contentType;
        Account user;
        String deviceId;

        JSONObject json() throws ApiError {
            try {
                return body.length == 0 ? new JSONObject() : new JSONObject(new String(body, StandardCharsets.UTF_8));
            } catch (JSONException e) {
                throw new ApiError(400, 400, "Permintaan tidak valid.");
            }
        }

        String at(int index) {
            return index < path.size() ? path.get(index) : "";
        }

        Account member() throws ApiError {
            if (user == null) {
                throw new ApiError(401, 401, "Silakan masuk terlebih dahulu.");
            }
            return user;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] answer;
        String type = "application/json; charset=utf-8";
        try {
            Call call = new Call();
            call.method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath().substring(1);
            if (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            call.path = Arrays.asList(path.split("/", -1));
            String rawQuery = exchange.getRequestURI().getRawQuery();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    call.query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            call.body = readAll(exchange.getRequestBody());
            call.contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if ("files".equals(call.at(0))) {
                synchronized (this) {
                    answer = mFiles.get(call.at(1));
                }
                if (answer == null) {
                    throw new ApiError(404, 404, "Berkas tidak ada.");
                }
                type = "image/jpeg";
            } else {
                synchronized (this) {
                    if (mDown) {
                        throw new ApiError(503, 503, "Layanan sedang tidak tersedia.");
                    }
                    authenticate(call, exchange);
                    answer = route(call).toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (ApiError error) {
            status = error.status;
            answer = error.body.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException | RuntimeException e) {
            status = 500;
            answer = ("{\"code\":500,\"message\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private void authenticate(Call call, HttpExchange exchange) throws ApiError, JSONException {
        if (!mSeed.getString("campaignId").equals(exchange.getRequestHeaders().getFirst("X-TribeCloud-Campaign-Id"))
                || !mSeed.getString("apiKey").equals(exchange.getRequestHeaders().getFirst("X-TribeCloud-REST-API-Key"))) {
            throw new ApiError(401, 401, "Aplikasi tidak dikenal.");
        }
        call.deviceId = String.valueOf(exchange.getRequestHeaders().getFirst("X-TribeCloud-Device-Id"));
        String token = exchange.getRequestHeaders().getFirst("X-TribeCloud-Session-Token");
        if (token != null && !token.isEmpty()) {
            String email = mSessions.get(token);
            if (email == null) {
                throw new ApiError(401, 401, "Sesi kamu sudah berakhir. Silakan masuk lagi.");
            }
            call.user = mAccounts.get(email);
        }
    }

    private JSONObject route(Call call) throws ApiError, JSONException {
        String head = call.at(0);
        boolean get = "GET".equals(call.method);
        switch (head) {
            case "users":
                return users(call);
            case "challenges":
                if (!get) {
                    return completeChallenge(call);
                }
                return call.path.size() > 1 ? new JSONObject().put("data", goalJson(goal(parseLong(call.at(1))), null))
                        : publicChallenges(call);
            case "myChallenges":
                return new JSONObject().put("status", "success").put("data", challengeStatus(call.member()));
            case "liveFeed":
            case "myLiveFeed":
                return feed(call, "myLiveFeed".equals(head));
            case "photo":
                return likePhoto(call);
            case "userLeaderboards":
                return leaderboard(call);
            case "userCampaignStatuses":
                return campaignStatus(call.member());
            case "inAppContent":
                return inAppContent(call);
            case "photoGalleries":
                return photoGalleries(call);
            case "photos":
                return contestPhotos(call);
            case "rewards":
                return rewards(call);
            default:
                throw new ApiError(404, 404, "Tidak ditemukan.");
        }
    }

    // ------------------------------------------------------------------ users

    private JSONObject users(Call call) throws ApiError, JSONException {
        if ("profilePicture".equals(call.at(2))) {
            return uploadProfilePicture(call);
        }
        JSONObject body = call.json();
        if ("PUT".equals(call.method)) {
            return updateUser(call, body);
        }
        String phone = body.optString("phoneNumber");
        switch (call.at(1) + "/" + call.at(2)) {
            case "phoneAuth/":
                return signUp(body);
            case "phoneAuth/register":
                if (byPhone(phone) != null) {
                    throw new ApiError(409, 409, "Nomor ini sudah terdaftar. Silakan masuk.");
                }
                JSONObject contact = contact(phone);
                return new JSONObject().put("status", "success").put("data", contact == null ? new JSONObject()
                        : new JSONObject().put("SFId_Contact", contact.get("SFId_Contact")).put("user", contact));
            case "phoneAuth/auth":
                Account byPhone = byPhone(phone);
                if (byPhone == null) {
                    JSONObject known = contact(phone);
                    if (known == null) {
                        throw new ApiError(404, 204, "Nomor ini belum terdaftar.");
                    }
                    return new JSONObject().put("status", "success").put("data",
                            new JSONObject().put("SFId_Contact", known.get("SFId_Contact")).put("user", known));
                }
                return logIn(byPhone, call.deviceId);
            case "phoneAuth/auth2":
                String id = body.optString("id").trim();
                for (Account account : mAccounts.values()) {
                    if (account.profile.optString("tortetoId").equalsIgnoreCase(id) || account.phone().equals(id)) {
                        return logIn(account, call.deviceId);
                    }
                }
                throw new ApiError(404, 404, "ID Torteto tidak ditemukan.");
            case "phoneAuth/verify":
                return verifyOtp(call, body);
            case "phoneAuth/resend":
                if (!mOtps.containsKey(phone)) {
                    throw new ApiError(404, 404, "Tidak ada kode OTP untuk nomor ini.");
                }
                // No SMS is sent. The fresh code only replaces the stored one, where otpFor reads
                // it, so after a resend only the newest code passes verifyOtp.
                mOtps.put(phone, newOtp());
                return new JSONObject().put("status", "success");
            case "login/":
                String facebookId = body.getJSONObject("authData").getJSONObject("facebook").optString("id");
                for (Account account : mAccounts.values()) {
                    JSONObject facebook = account.profile.optJSONObject("authData") == null ? null
                            : account.profile.getJSONObject("authData").optJSONObject("facebook");
                    if (facebook != null && facebookId.equals(facebook.optString("id"))) {
                        return logIn(account, call.deviceId);
                    }
                }
                throw new ApiError(404, 404, "Akun Facebook ini belum terhubung dengan akun Torteto.");
            default:
                throw new ApiError(404, 404, "Tidak ditemukan.");
        }
    }

    /** A session on a known device; elsewhere an OTP by SMS first (code 658). */
    private JSONObject logIn(Account account, String deviceId) throws ApiError, JSONException {
        if (!account.devices.contains(deviceId)) {
            // As at sign-up and resend, no SMS is sent. The four-digit code from newOtp is only
            // kept in mOtps under the member's phone number for otpFor to hand back, and any
            // earlier code for that number is overwritten.
            mOtps.put(account.phone(), newOtp());
            ApiError otp = new ApiError(401, 658, "Kode OTP sudah dikirim ke nomor kamu.");
            otp.body.put("phoneNumber", account.phone());
            throw otp;
        }
        return new JSONObject().put("status", "success").put("data", session(account));
    }

    private JSONObject session(Account account) throws JSONException {
        String token = "s-" + Long.toHexString(mRandom.nextLong());
        mSessions.put(token, account.email());
        return new JSONObject().put("sessionToken", token).put("user", userJson(account));
    }

    private JSONObject signUp(JSONObject body) throws ApiError, JSONException {
        for (String field : new String[]{"firstName", "lastName", "email", "phoneNumber", "dob", "province", "city"}) {
            if (body.optString(field).trim().isEmpty()) {
                throw new ApiError(400, 400, "Data " + field + " wajib diisi.");
            }
        }
        String phone = body.getString("phoneNumber");
        if (byPhone(phone) != null || mAccounts.containsKey(body.getString("email"))) {
            throw new ApiError(409, 409, "Nomor telepon atau email ini sudah terdaftar.");
        }
        mPendingSignUps.put(phone, body);
        // The pending form is kept under the phone number until verifyOtp consumes it. No SMS is
        // sent: the code is only stored for otpFor.
        mOtps.put(phone, newOtp());
        return new JSONObject().put("status", "success");
    }

    private JSONObject verifyOtp(Call call, JSONObject body) throws ApiError, JSONException {
        String phone = body.optString("phoneNumber");
        if (!mOtps.containsKey(phone) || !mOtps.get(phone).equals(body.optString("otp"))) {
            throw new ApiError(400, 401, "Kode OTP salah.");
        }
        mOtps.remove(phone);
        JSONObject data = new JSONObject();
        Account account = byPhone(phone);
        if (account == null) {
            JSONObject form = mPendingSignUps.remove(phone);
            if (form == null) {
                throw new ApiError(404, 404, "Pendaftaran tidak ditemukan.");
            }
            account = activate(form, data, body.optString("referenceCode"));
        }
        account.devices.add(call.deviceId);
        JSONObject authData = body.optJSONObject("authData");
        if (authData != null && authData.optJSONObject("facebook") != null) {
            account.authData().put("facebook", authData.getJSONObject("facebook"));
        }
        JSONObject session = session(account);
        data.put("sessionToken", session.get("sessionToken")).put("user", userJson(account));
        return new JSONObject().put("status", "success").put("data", data);
    }

    /** A new member: joining the campaign is their first achievement, and a referral rewards both. */
    private Account activate(JSONObject form, JSONObject data, String referenceCode) throws JSONException {
        JSONObject profile = new JSONObject();
        for (String field : new String[]{"firstName", "lastName", "email", "phoneNumber", "dob", "province", "city", "maternalStatus"}) {
            profile.put(field, form.optString(field));
        }
        profile.put("tortetoId", String.format(Locale.US, "T%06d", ++mNextId));
        profile.put("referralCode", "REF" + mNextId);
        profile.put("profilePicture", "default");
        profile.put("pushNotificationToken", form.optString("pushNotificationToken"));
        Account account = new Account(profile);
        mAccounts.put(account.email(), account);
        data.put("joinCampaignAchievementFeedId",
                complete(account, goalByAction(JOIN_CAMPAIGN), JOIN_CAMPAIGN, new JSONObject().put("contentType", "")).id);
        Account referrer = null;
        for (Account candidate : mAccounts.values()) {
            if (!referenceCode.isEmpty() && referenceCode.equals(candidate.profile.optString("referralCode"))) {
                referrer = candidate;
            }
        }
        if (referrer != null) {
            JSONObject reward = mSeed.getJSONObject("referralPointReward");
            FeedItem referred = reward(referrer, REFER_FRIEND, reward, new JSONObject().put("contentType", "").put("referee", userJson(account)));
            push(referrer, "referFriend", "achievementFeedId", referred.id, account.profile.optString("firstName") + " bergabung lewat undanganmu!");
            data.put("referralAchievementFeedId", reward(account, FRIEND_REFERRAL, reward, new JSONObject().put("contentType", "")).id);
        }
        return account;
    }

    private JSONObject updateUser(Call call, JSONObject body) throws ApiError, JSONException {
        Account account = call.member();
        if (!account.email().equals(call.at(1))) {
            throw new ApiError(403, 403, "Tidak boleh mengubah pengguna lain.");
        }
        if (body.has("pushNotificationToken")) {
            account.pushToken = body.getString("pushNotificationToken");
        }
        if (body.has("authData")) {
            JSONObject facebook = body.getJSONObject("authData").optJSONObject("facebook");
            if (facebook == null) {
                account.authData().remove("facebook");
            } else {
                account.authData().put("facebook", facebook);
            }
        }
        return new JSONObject().put("status", "success").put("data", new JSONObject().put("user", userJson(account)));
    }

    private JSONObject uploadProfilePicture(Call call) throws ApiError, JSONException {
        Account account = call.member();
        byte[] picture = multipart(call).get("photo");
        if (picture == null || picture.length == 0) {
            throw new ApiError(400, 400, "Foto wajib diisi.");
        }
        String name = "profile-" + (++mNextId) + ".jpg";
        mFiles.put(name, picture);
        account.profile.put("profilePicture", mBaseUrl + "files/" + name);
        return new JSONObject().put("status", "success").put("data", new JSONObject().put("user", userJson(account)));
    }

    // ------------------------------------------------------------------ challenges

    private JSONObject publicChallenges(Call call) throws JSONException {
        JSONArray goals = new JSONArray();
        for (JSONObject goal : listedGoals()) {
            if (!goal.has("unlockedBy")) {
                goals.put(goalJson(goal, null));
            }
        }
        return new JSONObject().put("data", page(goals, call));
    }

    private JSONObject challengeStatus(Account account) throws JSONException {
        JSONArray unlocked = new JSONArray();
        JSONArray completed = new JSONArray();
        for (JSONObject goal : listedGoals()) {
            if (account.completed.containsKey(goal.getLong("id"))) {
                completed.put(new JSONObject().put("challenge", goalJson(goal, account))
                        .put("completionDate", account.completed.get(goal.getLong("id"))));
            } else if (isUnlocked(account, goal)) {
                unlocked.put(new JSONObject().put("challenge", goalJson(goal, account)).put("completionPercentage", 0));
            }
        }
        return new JSONObject().put("unlocked", unlocked).put("completed", completed);
    }

    private JSONObject completeChallenge(Call call) throws ApiError, JSONException {
        Account account = call.member();
        if (call.contentType.startsWith("multipart/form-data")) {
            return submitPhoto(account, multipart(call));
        }
        JSONObject body = call.json();
        long actionId = parseLong(body.optString("actionId"));
        String contentIdKey = CONTENT_ID_KEYS.get(actionId);
        if (contentIdKey == null) {
            throw new ApiError(400, 400, "Aksi tidak dikenal.");
        }
        JSONObject goal = goalFor(account, actionId, body.optString(contentIdKey));
        JSONObject metadata = completionMetadata(goal);
        if (actionId == QUIZ) {
            metadata.put("score", Math.max(0, Math.min(100, body.optInt("score"))));
        } else if (actionId == EXTERNAL_LINK) {
            metadata.put("rating", Math.max(1, Math.min(5, body.optInt("rating"))));
        } else if (actionId == SURVEY) {
            account.surveyAnswers.put(goal.getLong("id"), body.optJSONObject("surveyAnswers"));
        }
        return completion(account, complete(account, goal, actionId, metadata));
    }

    /** What a completion's feed item tells of its goal: the content type and the content's name. */
    private static JSONObject completionMetadata(JSONObject goal) throws JSONException {
        JSONObject content = goal.getJSONObject("metadata").getJSONObject("content");
        return new JSONObject().put("contentType", goal.getJSONObject("metadata").getString("contentType"))
                .put("content", new JSONObject().put("id", content.opt("id")).put("name", content.optString("name"))
                        .put("hashTag", content.optString("hashTag")).put("url", content.optString("url"))
                        .put("title", content.optString("title")).put("image", content.optString("image")));
    }

    /** The user's unlocked, not yet completed goal of this action and content. */
    private JSONObject goalFor(Account account, long actionId, String contentId) throws ApiError, JSONException {
        for (JSONObject goal : listedGoals()) {
            if (goal.getJSONObject("action").getLong("id") == actionId
                    && contentId.equals(goal.getJSONObject("metadata").getJSONObject("content").optString("id"))) {
                if (account.completed.containsKey(goal.getLong("id"))) {
                    throw new ApiError(409, 409, "Tantangan ini sudah kamu selesaikan.");
                }
                if (!isUnlocked(account, goal)) {
                    throw new ApiError(403, 403, "Tantangan ini belum terbuka.");
                }
                return goal;
            }
        }
        throw new ApiError(404, 404, "Tantangan tidak ditemukan.");
    }

    private JSONObject submitPhoto(Account account, Map<String, byte[]> parts) throws ApiError, JSONException {
        String contestId = new String(parts.getOrDefault("contestId", new byte[0]), StandardCharsets.UTF_8);
        JSONObject goal = goalFor(account, PHOTO_CONTEST, contestId);
        byte[] picture = parts.get("photo");
        if (picture == null || picture.length == 0) {
            throw new ApiError(400, 400, "Foto wajib diisi.");
        }
        for (Photo photo : mPhotos) {
            if (photo.ownerEmail.equals(account.email()) && photo.goalId == goal.getLong("id") && "pending".equals(photo.status)) {
                throw new ApiError(409, 409, "Foto kamu untuk kontes ini masih ditinjau.");
            }
        }
        Photo photo = new Photo();
        photo.id = ++mNextId;
        photo.goalId = goal.getLong("id");
        photo.contest = goal.getJSONObject("metadata").getJSONObject("content");
        photo.ownerEmail = account.email();
        photo.caption = new String(parts.getOrDefault("caption", new byte[0]), StandardCharsets.UTF_8);
        photo.submittedAt = now();
        photo.status = "pending";
        mFiles.put("photo-" + photo.id + ".jpg", picture);
        mPhotos.add(photo);
        return new JSONObject().put("status", "success");
    }

    /**
     * Completes a goal: its points, a level reached, badges whose goals are all done and the goals
     * it unlocks, each an achievement of the feed item it writes.
     */
    private FeedItem complete(Account account, JSONObject goal, long actionId, JSONObject metadata) throws JSONException {
        long goalId = goal.getLong("id");
        JSONObject before = level(account);
        Set<Long> unlockedBefore = new HashSet<>();
        for (JSONObject candidate : goals()) {
            if (isUnlocked(account, candidate)) {
                unlockedBefore.add(candidate.getLong("id"));
            }
        }
        account.completed.put(goalId, now());
        JSONArray achievements = new JSONArray();
        JSONObject reward = goal.optJSONObject("pointReward");
        if (reward != null) {
            account.add(reward);
            achievements.put(achievement("pointRewardGoalCompletion", "pointReward", reward));
        }
        achievements.put(achievement("goalCompleted", "goal", goalJson(goal, null)));
        JSONObject after = level(account);
        if (after.getLong("id") != before.getLong("id")) {
            JSONObject levelReward = after.optJSONObject("levelUpPointReward");
            if (levelReward != null) {
                account.add(levelReward);
                achievements.put(achievement("pointRewardLevelUp", "pointReward", levelReward));
            }
            achievements.put(achievement("levelUp", "level", levelJson(after, false)));
        }
        JSONArray badges = mSeed.getJSONArray("badges");
        for (int i = 0; i < badges.length(); i++) {
            JSONObject badge = badges.getJSONObject(i);
            if (ids(badge.getJSONArray("goals")).contains(goalId) && isEarned(account, badge)) {
                achievements.put(achievement("badgeEarned", "badge", badgeJson(badge)));
            }
        }
        for (JSONObject candidate : goals()) {
            if (!unlockedBefore.contains(candidate.getLong("id")) && isUnlocked(account, candidate)) {
                achievements.put(achievement("goalUnlocked", "goal", goalJson(candidate, null)));
            }
        }
        FeedItem item = addFeedItem(account, actionId, metadata, achievements);
        item.goalId = goalId;
        return item;
    }

    /** Points for an action that is no goal of the campaign (a referral, a like). */
    private FeedItem reward(Account account, long actionId, JSONObject reward, JSONObject metadata) throws JSONException {
        account.add(reward);
        return addFeedItem(account, actionId, metadata,
                new JSONArray().put(achievement("pointRewardActionPerformed", "pointReward", reward)));
    }

    private FeedItem addFeedItem(Account account, long actionId, JSONObject metadata, JSONArray achievements) {
        FeedItem item = new FeedItem();
        item.id = ++mNextId;
        item.ownerEmail = account.email();
        item.actionId = actionId;
        item.metadata = metadata;
        item.achievements = achievements;
        item.createdAt = now();
        mFeed.add(item);
        return item;
    }

    private JSONObject completion(Account account, FeedItem item) throws JSONException {
        return new JSONObject().put("data", item.achievements)
                .put("user", new JSONObject().put("user", userJson(account)))
                .put("url", shareUrl(item));
    }

    private static JSONObject achievement(String type, String key, JSONObject value) throws JSONException {
        return new JSONObject().put("type", type).put("achievementInfo", new JSONObject().put(key, value));
    }

    // ------------------------------------------------------------------ feeds and people

    private JSONObject feed(Call call, boolean own) throws ApiError, JSONException {
        Account viewer = own ? call.member() : call.user;
        if (call.query.containsKey("achievementFeedId")) {
            long id = parseLong(call.query.get("achievementFeedId"));
            for (FeedItem item : mFeed) {
                if (item.id == id && item.ownerEmail.equals(viewer.email())) {
                    return new JSONObject().put("data", feedJson(item, viewer));
                }
            }
            throw new ApiError(404, 404, "Aktivitas tidak ditemukan.");
        }
        int count = call.query.containsKey("count") ? Integer.parseInt(call.query.get("count")) : 10;
        long maxId = call.query.containsKey("maxId") ? parseLong(call.query.get("maxId")) : Long.MAX_VALUE;
        long sinceId = call.query.containsKey("sinceId") ? parseLong(call.query.get("sinceId")) : Long.MIN_VALUE;
        List<FeedItem> chosen = new ArrayList<>();
        for (FeedItem item : mFeed) {
            if ((!own || item.ownerEmail.equals(viewer.email())) && item.id < maxId && item.id > sinceId) {
                chosen.add(item);
            }
        }
        // Oldest first: newer items are the ones just past sinceId; otherwise the newest page.
        if (!call.query.containsKey("sinceId")) {
            Collections.reverse(chosen);
        }
        chosen = chosen.subList(0, Math.min(count, chosen.size()));
        chosen.sort((a, b) -> Long.compare(b.id, a.id));
        JSONArray data = new JSONArray();
        for (FeedItem item : chosen) {
            data.put(feedJson(item, viewer));
        }
        return new JSONObject().put("data", data);
    }

    private JSONObject feedJson(FeedItem item, Account viewer) throws JSONException {
        JSONObject metadata = new JSONObject(item.metadata.toString());
        if (item.photoId != null) {
            Photo photo = photo(item.photoId);
            metadata.put("photo", photoJson(photo)).put("isPhotoLikedByMe", viewer != null && photo.likedBy.contains(viewer.email()));
        }
        if (item.likerEmail != null) {
            metadata.put("user", userJson(mAccounts.get(item.likerEmail)));
        }
        JSONObject goal = item.goalId == null ? null : goal(item.goalId);
        return new JSONObject().put("id", item.id)
                .put("userAction", new JSONObject().put("user", userJson(mAccounts.get(item.ownerEmail)))
                        .put("action", actionJson(item.actionId)).put("metadata", metadata))
                .put("achievements", item.achievements)
                .put("createdAt", item.createdAt)
                .put("isChallengeUnlockedByMe", viewer != null && goal != null && isUnlocked(viewer, goal)
                        && !viewer.completed.containsKey(item.goalId))
                .put("isChallengeCompletedByMe", viewer != null && goal != null && viewer.completed.containsKey(item.goalId))
                .put("url", shareUrl(item));
    }

    private JSONObject likePhoto(Call call) throws ApiError, JSONException {
        Account liker = call.member();
        Photo photo;
        try {
            photo = photo(parseLong(call.json().optString("photoId")));
        } catch (IllegalArgumentException e) {
            throw new ApiError(404, 404, "Foto tidak ditemukan.");
        }
        if (photo.ownerEmail.equals(liker.email())) {
            throw new ApiError(400, 400, "Kamu tidak bisa menyukai foto sendiri.");
        }
        if (!photo.likedBy.add(liker.email())) {
            throw new ApiError(409, 409, "Kamu sudah menyukai foto ini.");
        }
        Account owner = mAccounts.get(photo.ownerEmail);
        FeedItem item = reward(owner, GET_PICTURE_LIKED, mSeed.getJSONObject("likePointReward"),
                new JSONObject().put("contentType", "photo-contest").put("content", photo.contest));
        item.photoId = photo.id;
        item.likerEmail = liker.email();
        push(owner, "getPictureLiked", "achievementFeedId", item.id, liker.profile.optString("firstName") + " menyukai foto kamu.");
        return new JSONObject().put("status", "success").put("data", new JSONObject().put("likes", photo.likedBy.size()));
    }

    private JSONObject leaderboard(Call call) throws ApiError, JSONException {
        List<Account> ranked = new ArrayList<>(mAccounts.values());
        ranked.sort((a, b) -> a.points != b.points ? Integer.compare(b.points, a.points) : a.email().compareTo(b.email()));
        int count = call.query.containsKey("count") ? Integer.parseInt(call.query.get("count")) : 20;
        int from;
        JSONObject answer = new JSONObject();
        String email = call.query.containsKey("centerUser") ? call.query.get("centerUser") : call.query.get("containsUser");
        int index = -1;
        for (int i = 0; email != null && i < ranked.size(); i++) {
            if (ranked.get(i).email().equals(email)) {
                index = i;
            }
        }
        if (email != null && index < 0) {
            throw new ApiError(404, 404, "Pengguna tidak ada di papan peringkat.");
        }
        if (call.query.containsKey("centerUser")) {
            from = Math.max(0, Math.min(index - count / 2, ranked.size() - count));
        } else if (call.query.containsKey("containsUser")) {
            from = index / count * count;
            answer.put("paging", new JSONObject().put("currentPage", index / count + 1)
                    .put("totalPages", (ranked.size() + count - 1) / count));
        } else {
            from = (Integer.parseInt(call.query.getOrDefault("page", "1")) - 1) * count;
        }
        JSONArray data = new JSONArray();
        for (int i = Math.max(0, from); i < Math.min(ranked.size(), from + count); i++) {
            data.put(new JSONObject().put("user", userJson(ranked.get(i))).put("userRank", i + 1));
        }
        JSONArray topThree = new JSONArray();
        for (int i = 0; i < Math.min(3, ranked.size()); i++) {
            topThree.put(new JSONObject().put("user", userJson(ranked.get(i))).put("userRank", i + 1));
        }
        return answer.put("topThree", topThree).put("data", data);
    }

    private JSONObject campaignStatus(Account account) throws JSONException {
        JSONObject current = level(account);
        JSONObject next = nextLevel(current);
        JSONObject levelStatus = new JSONObject().put("currentLevel", levelJson(current, true));
        if (next != null) {
            JSONArray unlocked = new JSONArray();
            JSONArray completed = new JSONArray();
            for (long goalId : ids(next.getJSONArray("goalsRequired"))) {
                JSONObject goal = goal(goalId);
                if (account.completed.containsKey(goalId)) {
                    completed.put(new JSONObject().put("challenge", goalJson(goal, account)).put("completionDate", account.completed.get(goalId)));
                } else {
                    unlocked.put(new JSONObject().put("challenge", goalJson(goal, account)).put("completionPercentage", 0));
                }
            }
            levelStatus.put("nextLevel", levelJson(next, false)).put("unlockedLevelGoals", unlocked).put("completedLevelGoals", completed);
        }
        JSONArray unlockedBadges = new JSONArray();
        JSONArray earnedBadges = new JSONArray();
        JSONArray badges = mSeed.getJSONArray("badges");
        for (int i = 0; i < badges.length(); i++) {
            (isEarned(account, badges.getJSONObject(i)) ? earnedBadges : unlockedBadges).put(badgeJson(badges.getJSONObject(i)));
        }
        return new JSONObject().put("data", new JSONObject().put("user", userJson(account))
                .put("challengeStatus", challengeStatus(account)).put("levelStatus", levelStatus)
                .put("badgeStatus", new JSONObject().put("unlocked", unlockedBadges).put("earned", earnedBadges)));
    }

    // ------------------------------------------------------------------ content

    private JSONObject inAppContent(Call call) throws ApiError, JSONException {
        JSONArray sections = mSeed.getJSONArray("sections");
        if ("sections".equals(call.at(1))) {
            JSONArray data = new JSONArray();
            for (int i = 0; i < sections.length(); i++) {
                data.put(new JSONObject().put("id", sections.getJSONObject(i).getInt("id")).put("name", sections.getJSONObject(i).getString("name")));
            }
            return new JSONObject().put("data", data);
        }
        if ("section".equals(call.at(1))) {
            for (int i = 0; i < sections.length(); i++) {
                if (String.valueOf(sections.getJSONObject(i).getInt("id")).equals(call.at(2))) {
                    return new JSONObject().put("data", sections.getJSONObject(i).getJSONArray("articles"));
                }
            }
            throw new ApiError(404, 404, "Rubrik tidak ditemukan.");
        }
        if (!"share".equals(call.at(1))) {
            throw new ApiError(404, 404, "Tidak ditemukan.");
        }
        Account account = call.member();
        JSONObject body = call.json();
        JSONObject article = null;
        for (int i = 0; i < sections.length(); i++) {
            JSONArray articles = sections.getJSONObject(i).getJSONArray("articles");
            for (int j = 0; j < articles.length(); j++) {
                if (articles.getJSONObject(j).optString("id").equals(body.optString("contentId"))) {
                    article = articles.getJSONObject(j);
                }
            }
        }
        if (article == null) {
            throw new ApiError(404, 404, "Artikel tidak ditemukan.");
        }
        JSONObject metadata = new JSONObject().put("contentType", "inapp-content").put("content", article)
                .put("network", body.optString("network"));
        for (JSONObject goal : listedGoals()) {
            if (goal.getJSONObject("action").getLong("id") == IN_APP_CONTENT
                    && article.optString("id").equals(goal.getJSONObject("metadata").getJSONObject("content").optString("id"))) {
                if (account.completed.containsKey(goal.getLong("id"))) {
                    throw new ApiError(409, 205, "Kamu sudah mendapat poin untuk artikel ini.");
                }
                return completion(account, complete(account, goal, IN_APP_CONTENT, metadata));
            }
        }
        return new JSONObject().put("data", new JSONArray()).put("user", new JSONObject().put("user", userJson(account)))
                .put("url", article.optString("url"));
    }

    private JSONObject photoGalleries(Call call) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject goal : listedGoals()) {
            if (goal.getJSONObject("action").getLong("id") == PHOTO_CONTEST) {
                List<Photo> photos = approvedPhotos(goal.getJSONObject("metadata").getJSONObject("content").getLong("id"));
                JSONArray mostLiked = new JSONArray();
                for (Photo photo : photos.subList(0, Math.min(3, photos.size()))) {
                    mostLiked.put(userPhotoJson(photo, call.user));
                }
                data.put(new JSONObject().put("photoContest", goal.getJSONObject("metadata").getJSONObject("content"))
                        .put("totalPhotos", photos.size()).put("mostLikedPhotos", mostLiked));
            }
        }
        return new JSONObject().put("data", data);
    }

    private JSONObject contestPhotos(Call call) throws ApiError, JSONException {
        List<Photo> photos = approvedPhotos(parseLong(call.at(1)));
        int count = Integer.parseInt(call.query.getOrDefault("count", "18"));
        JSONArray all = new JSONArray();
        for (Photo photo : photos) {
            all.put(userPhotoJson(photo, call.user));
        }
        return new JSONObject().put("data", page(all, call))
                .put("paging", new JSONObject().put("totalPages", Math.max(1, (photos.size() + count - 1) / count)));
    }

    /** The approved photos of a contest, most liked first. */
    private List<Photo> approvedPhotos(long contestId) {
        List<Photo> photos = new ArrayList<>();
        for (Photo photo : mPhotos) {
            if ("approved".equals(photo.status) && photo.contest.optLong("id") == contestId) {
                photos.add(photo);
            }
        }
        photos.sort((a, b) -> a.likedBy.size() != b.likedBy.size() ? b.likedBy.size() - a.likedBy.size() : Long.compare(b.id, a.id));
        return photos;
    }

    private JSONObject userPhotoJson(Photo photo, Account viewer) throws JSONException {
        return new JSONObject().put("user", userJson(mAccounts.get(photo.ownerEmail))).put("photo", photoJson(photo))
                .put("isPhotoLikedByMe", viewer != null && photo.likedBy.contains(viewer.email()));
    }

    private JSONObject photoJson(Photo photo) throws JSONException {
        String url = mBaseUrl + "files/photo-" + photo.id + ".jpg";
        return new JSONObject().put("id", photo.id).put("caption", photo.caption).put("photo", url)
                .put("thumbnail", url).put("likes", photo.likedBy.size()).put("submittedAt", photo.submittedAt);
    }

    // ------------------------------------------------------------------ rewards

    private JSONObject rewards(Call call) throws ApiError, JSONException {
        JSONArray rewards = mSeed.getJSONArray("rewards");
        if ("categories".equals(call.at(1))) {
            return new JSONObject().put("data", mSeed.getJSONArray("categories"));
        }
        if ("histories".equals(call.at(1))) {
            JSONArray history = mRedemptions.get(call.member().email());
            return new JSONObject().put("data", history == null ? new JSONArray() : history);
        }
        if (call.path.size() == 1) {
            String text = call.query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            JSONArray data = new JSONArray();
            for (int i = 0; i < rewards.length(); i++) {
                JSONObject reward = rewards.getJSONObject(i);
                boolean matches = call.query.containsKey("category") ? reward.getString("category").equals(call.query.get("category"))
                        : call.query.containsKey("sub_category") ? reward.getString("sub_category").equals(call.query.get("sub_category"))
                        : (reward.getString("title") + " " + reward.getString("desc")).toLowerCase(Locale.ROOT).contains(text);
                if (matches) {
                    data.put(new JSONObject().put("pk", reward.getInt("pk")).put("title", reward.getString("title"))
                            .put("desc", reward.getString("desc")).put("icon_url", reward.getString("icon_url"))
                            .put("level", reward.getJSONObject("level")));
                }
            }
            if (data.length() == 0 && call.query.containsKey("q")) {
                throw new ApiError(404, 404, "Tidak ada hadiah untuk \"" + call.query.get("q") + "\".");
            }
            return new JSONObject().put("data", data);
        }
        JSONObject reward = null;
        for (int i = 0; i < rewards.length(); i++) {
            if (String.valueOf(rewards.getJSONObject(i).getInt("pk")).equals(call.at(1))) {
                reward = rewards.getJSONObject(i);
            }
        }
        if (reward == null) {
            throw new ApiError(404, 404, "Hadiah tidak ditemukan.");
        }
        if (!"redeem".equals(call.at(2))) {
            JSONObject detail = new JSONObject(reward.toString());
            detail.remove("passcode");
            detail.remove("redeem_description");
            return new JSONObject().put("data", detail);
        }
        return redeem(call.member(), reward, call.json());
    }

    private JSONObject redeem(Account account, JSONObject reward, JSONObject body) throws ApiError, JSONException {
        if (reward.getString("valid_until").compareTo(utc(new Date())) < 0) {
            throw new ApiError(410, 410, "Promo ini sudah berakhir.");
        }
        if (reward.getJSONObject("level").getInt("campaign_points_requirements") > account.points) {
            throw new ApiError(403, 403, "Level kamu belum cukup untuk hadiah ini.");
        }
        boolean passcode = "flash_password".equals(reward.getString("redemption_type"));
        JSONObject userData = body.optJSONObject("user_data");
        if (passcode && (userData == null || !reward.getString("passcode").equals(userData.optString("password")))) {
            throw new ApiError(400, 667, "Kode yang kamu masukkan salah.");
        }
        String code = passcode ? "" : Long.toString(Math.abs(mRandom.nextLong()), 36).toUpperCase(Locale.ROOT).substring(0, 6);
        String reference = String.format(Locale.US, "RDM-%06d", ++mNextId);
        JSONArray history = mRedemptions.computeIfAbsent(account.email(), email -> new JSONArray());
        SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        local.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
        JSONObject entry = new JSONObject().put("reward", reward.getInt("pk")).put("reward_name", reward.getString("title"))
                .put("redemption_code", code.isEmpty() ? reference : code)
                .put("redemption_type", reward.getString("redemption_type")).put("created_at", local.format(new Date()));
        JSONArray newestFirst = new JSONArray().put(entry);
        for (int i = 0; i < history.length(); i++) {
            newestFirst.put(history.get(i));
        }
        mRedemptions.put(account.email(), newestFirst);
        return new JSONObject().put("status", "success").put("data", new JSONObject().put("code", code)
                .put("reference", reference).put("description", reward.getString("redeem_description")));
    }

    // ------------------------------------------------------------------ the campaign's rules

    private List<JSONObject> goals() throws JSONException {
        List<JSONObject> goals = new ArrayList<>();
        JSONArray all = mSeed.getJSONArray("goals");
        for (int i = 0; i < all.length(); i++) {
            goals.add(all.getJSONObject(i));
        }
        return goals;
    }

    /** The goals that are challenges a member takes (joining the campaign is not one). */
    private List<JSONObject> listedGoals() throws JSONException {
        List<JSONObject> listed = new ArrayList<>();
        for (JSONObject goal : goals()) {
            if (goal.getJSONObject("action").getLong("id") != JOIN_CAMPAIGN) {
                listed.add(goal);
            }
        }
        return listed;
    }

    private JSONObject goal(long id) throws JSONException {
        for (JSONObject goal : goals()) {
            if (goal.getLong("id") == id) {
                return goal;
            }
        }
        throw new IllegalArgumentException("no goal " + id);
    }

    private JSONObject goalByAction(long actionId) throws JSONException {
        for (JSONObject goal : goals()) {
            if (goal.getJSONObject("action").getLong("id") == actionId) {
                return goal;
            }
        }
        throw new IllegalStateException("the seed has no goal of action " + actionId);
    }

    /** A follow-up goal opens once the goal it follows is completed. */
    private static boolean isUnlocked(Account account, JSONObject goal) {
        return !goal.has("unlockedBy") || account.completed.containsKey(goal.optLong("unlockedBy"));
    }

    private static boolean isEarned(Account account, JSONObject badge) throws JSONException {
        return account.completed.keySet().containsAll(ids(badge.getJSONArray("goals")));
    }

    /** The goal as the app reads it; for a member, with their photo under review. */
    private JSONObject goalJson(JSONObject goal, Account account) throws JSONException {
        JSONObject json = new JSONObject(goal.toString());
        json.remove("unlockedBy");
        json.put("action", actionJson(goal.getJSONObject("action").getLong("id")));
        if (account != null && goal.getJSONObject("action").getLong("id") == PHOTO_CONTEST) {
            boolean pending = false;
            for (Photo photo : mPhotos) {
                pending |= photo.goalId == goal.getLong("id") && photo.ownerEmail.equals(account.email()) && "pending".equals(photo.status);
            }
            json.getJSONObject("metadata").put("pendingApproval", pending);
        }
        return json;
    }

    private static JSONObject actionJson(long actionId) throws JSONException {
        return new JSONObject().put("id", actionId).put("name", ACTION_NAMES.get(actionId)).put("description", "");
    }

    private JSONObject badgeJson(JSONObject badge) throws JSONException {
        JSONObject json = new JSONObject(badge.toString());
        json.remove("goals");
        return json;
    }

    /** The highest level whose points the account has reached. */
    private JSONObject level(Account account) throws JSONException {
        JSONArray levels = mSeed.getJSONArray("levels");
        JSONObject reached = levels.getJSONObject(0);
        for (int i = 0; i < levels.length(); i++) {
            if (levels.getJSONObject(i).getInt("campaignPointsRequired") <= account.points) {
                reached = levels.getJSONObject(i);
            }
        }
        return reached;
    }

    private JSONObject nextLevel(JSONObject level) throws JSONException {
        JSONArray levels = mSeed.getJSONArray("levels");
        for (int i = 0; i < levels.length() - 1; i++) {
            if (levels.getJSONObject(i).getLong("id") == level.getLong("id")) {
                return levels.getJSONObject(i + 1);
            }
        }
        return null;
    }

    private JSONObject levelJson(JSONObject level, boolean withNext) throws JSONException {
        JSONObject json = new JSONObject(level.toString());
        JSONArray goals = new JSONArray();
        for (long goalId : ids(level.getJSONArray("goalsRequired"))) {
            goals.put(goalJson(goal(goalId), null));
        }
        json.put("goalsRequired", goals);
        JSONObject next = nextLevel(level);
        if (withNext && next != null) {
            json.put("nextLevel", levelJson(next, false));
        }
        return json;
    }

    private JSONObject userJson(Account account) throws JSONException {
        JSONObject json = new JSONObject(account.profile.toString());
        json.remove("referralCode");
        json.remove("pushNotificationToken");
        json.put("pointStatus", new JSONObject().put("campaignPoints", account.points).put("coins", account.coins)
                .put("tokens", account.tokens));
        json.put("levelStatus", levelJson(level(account), true));
        json.put("referralUrl", mBaseUrl + "invite?ref=" + account.profile.optString("referralCode"));
        return json;
    }

    private String shareUrl(FeedItem item) {
        return mBaseUrl + "share/" + item.id;
    }

    private Account byPhone(String phone) {
        for (Account account : mAccounts.values()) {
            if (account.phone().equals(phone)) {
                return account;
            }
        }
        return null;
    }

    private JSONObject contact(String phone) throws JSONException {
        JSONArray contacts = mSeed.getJSONArray("contacts");
        for (int i = 0; i < contacts.length(); i++) {
            if (contacts.getJSONObject(i).getString("phoneNumber").equals(phone)) {
                return contacts.getJSONObject(i);
            }
        }
        return null;
    }

    private String newOtp() {
        return String.format(Locale.US, "%04d", mRandom.nextInt(10000));
    }

    // ------------------------------------------------------------------ helpers

    private static JSONArray page(JSONArray all, Call call) throws JSONException {
        int count = Integer.parseInt(call.query.getOrDefault("count", String.valueOf(Math.max(1, all.length()))));
        int from = (Integer.parseInt(call.query.getOrDefault("page", "1")) - 1) * count;
        JSONArray page = new JSONArray();
        for (int i = Math.max(0, from); i < Math.min(all.length(), from + count); i++) {
            page.put(all.get(i));
        }
        return page;
    }

    private static Set<Long> ids(JSONArray array) throws JSONException {
        Set<Long> ids = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            ids.add(array.getLong(i));
        }
        return ids;
    }

    private static long parseLong(String text) throws ApiError {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, 400, "Nomor tidak valid: " + text);
        }
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
        return format.format(new Date());
    }

    private static String utc(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(Call call) throws ApiError {
        int at = call.contentType.indexOf("boundary=");
        if (at < 0) {
            throw new ApiError(400, 400, "Permintaan tidak valid.");
        }
        byte[] delimiter = ("--" + call.contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        int start = indexOf(call.body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(call.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(call.body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(call.body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                parts.put(headers.substring(name + 6, headers.indexOf('"', name + 6)),
                        Arrays.copyOfRange(call.body, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ state records

    private static final class Account {
        final JSONObject profile;
        int points;
        int coins;
        int tokens;
        String pushToken = "";
        final Map<Long, String> completed = new LinkedHashMap<>();
        final Set<String> devices = new HashSet<>();
        final Map<Long, JSONObject> surveyAnswers = new HashMap<>();

        Account(JSONObject seed) throws JSONException {
            profile = new JSONObject(seed.toString());
            JSONObject points = profile.optJSONObject("points");
            if (points != null) {
                add(points);
                profile.remove("points");
            }
            JSONArray done = profile.optJSONArray("completed");
            for (int i = 0; done != null && i < done.length(); i++) {
                completed.put(done.getLong(i), now());
            }
            profile.remove("completed");
            pushToken = profile.optString("pushNotificationToken");
        }

        String email() {
            return profile.optString("email");
        }

        String phone() {
            return profile.optString("phoneNumber");
        }

        JSONObject authData() throws JSONException {
            if (profile.optJSONObject("authData") == null) {
                profile.put("authData", new JSONObject());
            }
            return profile.getJSONObject("authData");
        }

        void add(JSONObject reward) {
            points += reward.optInt("campaignPoints");
            coins += reward.optInt("coins");
            tokens += reward.optInt("tokens");
        }
    }

    private static final class FeedItem {
        long id;
        String ownerEmail;
        long actionId;
        JSONObject metadata;
        JSONArray achievements;
        String createdAt;
        Long goalId;
        Long photoId;
        String likerEmail;
    }

    private static final class Photo {
        long id;
        long goalId;
        JSONObject contest;
        String ownerEmail;
        String caption;
        String submittedAt;
        String status;
        final Set<String> likedBy = new HashSet<>();
    }
}
