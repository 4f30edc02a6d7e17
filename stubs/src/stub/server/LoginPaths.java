package stub.server;

import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the sign-in server and its "login" switch (paths under /login/). Accounts, guest
 * and third-party users live in memory; every successful login carries userId, timestamp and
 * sign = md5(userId + timestamp + APP_KEY).
 */
public class LoginPaths {

    /** The app key the SDK's settings hold (efunAppKey); the server shares it with the game. */
    static final String APP_KEY = "appkey-test";

    /** Guest logins a device may make before it has to bind its guest to an account (1010). */
    static final int GUEST_LOGINS_BEFORE_BIND = 2;

    static final class User {
        final long userId;
        String password;
        String email;
        int logins;
        boolean bound;

        User(long userId, String password, String email) {
            this.userId = userId;
            this.password = password;
            this.email = email;
        }
    }

    static final AtomicLong NEXT_ID = new AtomicLong(10000 + (System.nanoTime() % 1000));
    /** Account (or "cc-phone") name to user. */
    static final Map<String, User> ACCOUNTS = new ConcurrentHashMap<String, User>();
    /** "platform:id" (mac, fb, google, twitter, vk) to user. */
    static final Map<String, User> THIRD = new ConcurrentHashMap<String, User>();

    public static void register(StandInServer server) {
        server.path("/login/switch_login.shtml", LoginPaths::loginSwitch);
        server.path("/login/user_login.shtml", LoginPaths::login);
        server.path("/login/user_register.shtml", LoginPaths::register);
        server.path("/login/user_thirdPlatLoginOrReg.shtml", LoginPaths::thirdLogin);
    }

    static String loginSwitch(Map<String, String> form) {
        String gameCode = form.getOrDefault("gameCode", "");
        String expected = md5(APP_KEY + gameCode + form.getOrDefault("timestamp", ""));
        if (gameCode.isEmpty() || !expected.equals(form.get("signature"))) {
            return "{\"code\":\"1001\",\"message\":\"bad signature\"}";
        }
        String login = "{\"code\":\"1000\",\"fb\":{\"order\":\"1\"},\"google\":{\"order\":\"2\"},"
                + "\"twitter\":{\"order\":\"3\"},\"vk\":{\"order\":\"4\"},\"userSwitchEnable\":\"true\"}";
        return "{\"code\":\"1000\",\"message\":\"ok\",\"login\":" + login + "}";
    }

    static String login(Map<String, String> form) {
        String name = form.getOrDefault("userName", "");
        User user = ACCOUNTS.get(name);
        if (user == null) {
            return fail("1001", "no such account");
        }
        if (!user.password.equals(form.get("password"))) {
            return fail("1002", "wrong password");
        }
        return success("1000", user);
    }

    static String register(Map<String, String> form) {
        String phone = form.getOrDefault("phone", "");
        String name = phone.isEmpty() ? form.getOrDefault("userName", "") : phone;
        String password = form.getOrDefault("password", "");
        if (name.isEmpty() || password.isEmpty()) {
            return fail("1003", "account and password are needed");
        }
        synchronized (ACCOUNTS) {
            if (ACCOUNTS.containsKey(name)) {
                return fail("1004", "account already taken");
            }
            User user = new User(NEXT_ID.incrementAndGet(), password, form.getOrDefault("email", ""));
            ACCOUNTS.put(name, user);
            return success("1000", user);
        }
    }

    static String thirdLogin(Map<String, String> form) {
        String id = form.getOrDefault("thirdPlateId", "");
        String plate = form.getOrDefault("thirdPlate", "");
        if (id.isEmpty() || plate.isEmpty()) {
            return fail("1005", "no third-party id");
        }
        synchronized (THIRD) {
            User user = THIRD.get(plate + ":" + id);
            if (user == null) {
                user = new User(NEXT_ID.incrementAndGet(), null, "");
                THIRD.put(plate + ":" + id, user);
                user.logins++;
                return success("1006", user);
            }
            if ("mac".equals(plate) && !user.bound && user.logins >= GUEST_LOGINS_BEFORE_BIND) {
                return fail("1010", "please bind your guest to an account to go on");
            }
            user.logins++;
            return success("1000", user);
        }
    }

    static String success(String code, User user) {
        long timestamp = System.currentTimeMillis();
        return "{\"code\":\"" + code + "\",\"message\":\"ok\",\"userId\":" + user.userId
                + ",\"timestamp\":" + timestamp + ",\"sign\":\"" + md5(user.userId + "" + timestamp + APP_KEY) + "\"}";
    }

    static String fail(String code, String message) {
        return "{\"code\":\"" + code + "\",\"message\":\"" + message + "\"}";
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
