// Stand-in for the editorial backend (content and account server), which can't be had here:
// the account side. Accounts live in memory; the token endpoint checks each grant and issues
// bearer and refresh tokens. Nobody is a subscriber here, but for the account that the paywall's
// store stand-in reports a restored purchase for (only tests put one in its store).
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import static server.Json.list;
import static server.Json.obj;

final class Accounts {
    static final String SCOPE = "profile preferences subscriptions authorizations";
    static final int EXPIRES_IN = 3600;

    static final class Account {
        final String key;
        final String email;
        final String passwordHash;
        final String origin;
        final String registered;

        Account(String key, String email, String password, String origin) {
            this.key = key;
            this.email = email;
            this.passwordHash = password == null ? null : hex("SHA-256", password);
            this.origin = origin;
            this.registered = now();
        }
    }

    /** Thrown for a request the account side refuses; carries the HTTP status and OAuth error. */
    static final class Refused extends Exception {
        final int status;

        Refused(int status, String error) {
            super(error);
            this.status = status;
        }
    }

    private final Map<String, Account> byKey = new ConcurrentHashMap<>();
    private final Map<String, Account> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Long> accessExpiry = new ConcurrentHashMap<>();
    private final Map<String, Account> refreshTokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Accounts() {
        // One account to sign in with from the start.
        byKey.put("reader@example.org", new Account("reader@example.org", "reader@example.org", "reader-password", "seed"));
    }

    /** The MD5 of the address, lower-case hex, as the app sends it to accounts/exist. */
    static String emailHash(String email) {
        return hex("MD5", email);
    }

    boolean exists(String emailHash) {
        for (Account account : byKey.values()) {
            if (account.email != null && emailHash(account.email).equals(emailHash)) {
                return true;
            }
        }
        return false;
    }

    /** accounts/register: creates the account and signs it in. */
    synchronized Map<String, Object> register(Map<String, String> form) throws Refused {
        String email = form.get("email");
        String password = form.get("password");
        if (email == null || !email.contains("@") || password == null || password.isEmpty()) {
            throw new Refused(400, "invalid_request");
        }
        if (byKey.containsKey(email)) {
            throw new Refused(409, "account_exists");
        }
        Account account = new Account(email, email, password, form.get("origin"));
        byKey.put(email, account);
        return issue(account);
    }

    /** token: the password, refresh_token and inapp (anonymous user secret) grants. */
    Map<String, Object> token(Map<String, String> form) throws Refused {
        String grant = form.get("grant_type");
        if ("password".equals(grant)) {
            Account account = byKey.get(String.valueOf(form.get("username")));
            String password = form.get("password");
            if (account == null || account.passwordHash == null || password == null
                    || !account.passwordHash.equals(hex("SHA-256", password))) {
                throw new Refused(400, "invalid_grant");
            }
            return issue(account);
        }
        if ("refresh_token".equals(grant)) {
            String refresh = form.get("refresh_token");
            Account account = refresh == null ? null : refreshTokens.remove(refresh);
            if (account == null) {
                throw new Refused(400, "invalid_grant");
            }
            return issue(account);
        }
        if ("inapp".equals(grant)) {
            String userId = form.get("user_id");
            String secret = form.get("user_secret");
            if (userId == null || userId.isEmpty() || secret == null) {
                throw new Refused(400, "invalid_request");
            }
            // The secret is the MD5 of the user id wrapped in the current UTC day (yyyyMMdd).
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.FRENCH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String day = format.format(new Date());
            if (!hex("MD5", day + userId + day).equals(secret)) {
                throw new Refused(400, "invalid_grant");
            }
            Account account = byKey.computeIfAbsent("anonymous:" + userId, key -> new Account(key, null, null, "inapp"));
            return issue(account);
        }
        throw new Refused(400, "unsupported_grant_type");
    }

    /** userinfo for an "Authorization: Bearer ..." header; null when the token is unknown or expired. */
    Map<String, Object> userInfo(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String token = authorization.substring("Bearer ".length()).trim();
        Account account = accessTokens.get(token);
        Long expiry = accessExpiry.get(token);
        if (account == null || expiry == null || expiry < System.currentTimeMillis()) {
            return null;
        }
        // As the store's server tells this backend: the account's user id, or its anonymous paywall id,
        // bought a subscription.
        boolean subscriber = io.fenteno.ext.Fenteno.hasSubscription(account.key)
                || (account.key.startsWith("anonymous:") && io.fenteno.ext.Fenteno.hasSubscription(account.key.substring("anonymous:".length())));
        Map<String, Object> profile = new LinkedHashMap<>(obj(
                "id_sso", account.key,
                "id_tracking", hex("MD5", account.key),
                "email", account.email,
                "email_hash", account.email == null ? null : emailHash(account.email),
                "email_status", account.email == null ? null : 1,
                "registration_date", account.registered,
                "registration_origin", account.origin,
                "is_subscriber", subscriber,
                "is_anonymous_subscriber", Boolean.FALSE,
                "is_cancelled_subscriber", Boolean.FALSE));
        if (account.key.startsWith("anonymous:")) {
            profile.put("id_fenteno", account.key.substring("anonymous:".length()));
        }
        return obj(
                "authorizations", subscriber ? list("a|subscriber") : list(),
                "preferences", obj("editions", list(), "newsletters", list(), "pushs", list(), "topics", list()),
                "profile", profile,
                "subscriptions", list());
    }

    private Map<String, Object> issue(Account account) {
        String access = randomToken();
        String refresh = randomToken();
        accessTokens.put(access, account);
        accessExpiry.put(access, System.currentTimeMillis() + EXPIRES_IN * 1000L);
        refreshTokens.put(refresh, account);
        return obj("access_token", access, "expires_in", EXPIRES_IN, "refresh_token", refresh, "token_type", "Bearer");
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return toHex(bytes);
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.FRENCH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    static String hex(String algorithm, String text) {
        try {
            return toHex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}
