/*
 * Keeps accounts, third-party users and SMS codes in static concurrent maps in memory, so they are
 * lost when the process ends. Registration and binding hold the ACCOUNTS lock, so a name check and
 * its insert happen together. Every successful login answer is built by success, which adds
 * userId, timestamp and their sign. An unbound "mac" guest is refused with 1010 once its logins
 * reach GUEST_LOGINS_BEFORE_BIND.
 */
package stub.server;

import java.security.MessageDigest;
import java.util.Map;
import java.util.Random;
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

    /**
     * The switch's order of the third-party login buttons, first to last; not the SDK's default
     * order (Facebook, Google, Twitter, VK), so the panel shows whether it follows the switch.
     */
    static final String[] THIRD_PARTY_ORDER = {"vk", "google", "fb", "twitter"};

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
    /** The last SMS code sent to each "cc-phone". */
    static final Map<String, String> PHONE_CODES = new ConcurrentHashMap<String, String>();
    static final Random RANDOM = new Random();
    /** "platform:id" (mac, fb, google, twitter, vk) to user. */
    static final Map<String, User> THIRD = new ConcurrentHashMap<String, User>();

    public static void register(StandInServer server) {
        server.path("/login/switch_login.shtml", LoginPaths::loginSwitch);
        server.path("/login/user_login.shtml", LoginPaths::login);
        server.path("/login/user_register.shtml", LoginPaths::register);
        server.path("/login/user_thirdPlatLoginOrReg.shtml", LoginPaths::thirdLogin);
        server.path("/login/phone_verificationCode.shtml", LoginPaths::phoneCode);
        server.path("/login/user_forgetPassword.shtml", LoginPaths::forgetPassword);
        server.path("/login/user_changePassword.shtml", LoginPaths::changePassword);
        server.path("/login/user_bind.shtml", LoginPaths::bind);
        server.path("/page/policy/all/en_US/efun.html", form -> "<html><body><h1>Terms of use</h1>"
                + "<p>Play fair; your account is yours alone.</p></body></html>");
    }

    static String loginSwitch(Map<String, String> form) {
        String gameCode = form.getOrDefault("gameCode", "");
        String expected = md5(APP_KEY + gameCode + form.getOrDefault("timestamp", ""));
        if (gameCode.isEmpty() || !expected.equals(form.get("signature"))) {
            return "{\"code\":\"1001\",\"message\":\"bad signature\"}";
        }
        StringBuilder login = new StringBuilder("{\"code\":\"1000\",");
        for (int i = 0; i < THIRD_PARTY_ORDER.length; i++) {
            login.append('"').append(THIRD_PARTY_ORDER[i]).append("\":{\"order\":\"").append(i + 1).append("\"},");
        }
        login.append("\"phonelogin\":{\"order\":\"0\"},\"userSwitchEnable\":\"true\"}");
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
        if (!phone.isEmpty() && !takeCode(phone, form.get("verificationCode"))) {
            return fail("1007", "wrong SMS code");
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

    static String phoneCode(Map<String, String> form) {
        String phone = form.getOrDefault("phone", "");
        if (!phone.matches("\\d+-\\d{5,}")) {
            return fail("1008", "not a phone number");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        PHONE_CODES.put(phone, code);
        return "{\"code\":\"1000\",\"message\":\"The code " + code + " was sent to " + phone
                + "\",\"verificationCode\":\"" + code + "\"}";
    }

    /** True once for the code last sent to the phone. */
    static boolean takeCode(String phone, String code) {
        return code != null && PHONE_CODES.remove(phone, code);
    }

    /** By phone and SMS code: a new password, told in the answer. By account and email: mailed. */
    static String forgetPassword(Map<String, String> form) {
        String phone = form.getOrDefault("phone", "");
        User user = ACCOUNTS.get(phone.isEmpty() ? form.getOrDefault("userName", "") : phone);
        if (user == null) {
            return fail("1001", "no such account");
        }
        if (!phone.isEmpty()) {
            if (!takeCode(phone, form.get("verificationCode"))) {
                return fail("1007", "wrong SMS code");
            }
            user.password = Long.toString(Math.abs(RANDOM.nextLong()) % 0x1000000L, 36);
            return "{\"code\":\"1000\",\"message\":\"Your new password is " + user.password + "\"}";
        }
        if (user.email.isEmpty() || !user.email.equalsIgnoreCase(form.getOrDefault("email", "").trim())) {
            return fail("1009", "the email is not the account's");
        }
        user.password = Long.toString(Math.abs(RANDOM.nextLong()) % 0x1000000L, 36);
        return "{\"code\":\"1000\",\"message\":\"A new password was sent to " + user.email + "\"}";
    }

    static String changePassword(Map<String, String> form) {
        User user = ACCOUNTS.get(form.getOrDefault("userName", ""));
        if (user == null) {
            return fail("1001", "no such account");
        }
        if (!user.password.equals(form.get("password"))) {
            return fail("1002", "wrong password");
        }
        String newPassword = form.getOrDefault("newPassword", "");
        if (newPassword.isEmpty()) {
            return fail("1003", "a new password is needed");
        }
        user.password = newPassword;
        return "{\"code\":\"1000\",\"message\":\"The password is changed\"}";
    }

    /** Attaches an account name and password to a guest or third-party user. */
    static String bind(Map<String, String> form) {
        User user = THIRD.get(form.getOrDefault("thirdPlate", "") + ":" + form.getOrDefault("thirdPlateId", ""));
        String name = form.getOrDefault("userName", "");
        String password = form.getOrDefault("password", "");
        if (user == null) {
            return fail("1001", "no such user to bind");
        }
        if (name.isEmpty() || password.isEmpty()) {
            return fail("1003", "account and password are needed");
        }
        synchronized (ACCOUNTS) {
            if (ACCOUNTS.containsKey(name)) {
                return fail("1004", "account already taken");
            }
            user.password = password;
            user.bound = true;
            ACCOUNTS.put(name, user);
        }
        return "{\"code\":\"1000\",\"message\":\"Bound to " + name + "\"}";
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
