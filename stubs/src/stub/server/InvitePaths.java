package stub.server;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The invite centre's server paths under /invite/ (stands for the SDK's invite server): the
 * Facebook id bind, the reward catalogue with its stages, invite counts from the submitted
 * invites, stage claims kept per player, the friends-pay survey and the friends who paid, and the
 * rules page. Requests must carry the signature the SDK computes with the app key of settings.xml.
 * The friends' payments and the end of a pay cycle can't be made through the SDK; the example and
 * the tests set them with friendPaid and endPayCycle.
 */
public class InvitePaths {

    /** The efunAppKey of settings.xml. */
    static final String APP_KEY = "appkey-test";
    static final String OK = "1000";

    /** Stages of the invite catalogue: invites needed, reward code, reward. */
    private static final Object[][] STAGES = {
        {1, "INV1", "100 gold"}, {3, "INV3", "a silver chest"}, {5, "INV5", "a golden mount"}};
    /** Stages of friends-pay: the friends' payments needed and the reward. */
    private static final Object[][] PAY_STAGES = {{100, "50 diamonds"}, {300, "200 diamonds"}, {500, "a rare pet"}};

    static final Map<String, String> fbidOfUid = new HashMap<>();
    static final Map<String, String> uidOfFbid = new HashMap<>();
    private static final Map<String, Set<String>> invited = new HashMap<>();
    private static final Set<String> claims = new HashSet<>();
    /** uid -> friend's fbid -> paid in this cycle; and what the last, unclaimed cycle reached. */
    private static final Map<String, Map<String, Integer>> paid = new HashMap<>();
    private static final Map<String, Map<String, Integer>> previousCycle = new HashMap<>();

    public static void register(StandInServer server) {
        server.path("/invite/invite_banding.shtml", form -> bind(form));
        server.path("/invite/invite_saveInviteFriends.shtml", form -> saveInvites(form));
        server.path("/invite/invite_findAllGiftsAndfriends.shtml", form -> rewards(form));
        server.path("/invite/invite_receivedGiftPackage.shtml", form -> claimStage(form));
        server.path("/invite/fr_queryPromotionSurvey.shtml", form -> paySurvey(form));
        server.path("/invite/fr_friendHelp.shtml", form -> whoPaid(form));
        server.path("/invite/fr_receiveReward.shtml", form -> claimPay(form));
        server.path("/invite/rules.html", form -> "<html><body><h3>Invite rules</h3><p>Each stage of invites "
                + "gives its reward once.</p><p>When friends you invited pay, the friends-pay bars fill.</p></body></html>");
    }

    /** A friend with that Facebook id paid amount in the player's current pay cycle. */
    public static synchronized void friendPaid(String uid, String friendFbid, int amount) {
        paid.computeIfAbsent(uid, k -> new LinkedHashMap<>()).merge(friendFbid, amount, Integer::sum);
    }

    /** The player's pay cycle ends: what it reached waits to be claimed in the next one. */
    public static synchronized void endPayCycle(String uid) {
        previousCycle.put(uid, paid.remove(uid));
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** Null when the signature is that of the parts, else the refusal. */
    static String badSignature(Map<String, String> form, String... parts) throws Exception {
        StringBuilder raw = new StringBuilder();
        for (String part : parts) {
            raw.append(part);
        }
        return md5(raw.toString()).equals(form.get("signature")) ? null : answer("1005", "signature error");
    }

    static String answer(String code, String message) throws Exception {
        return new JSONObject().put("code", code).put("message", message).toString();
    }

    static String newSerial() {
        return UUID.randomUUID().toString().substring(0, 8).toUpperCase();
    }

    private static synchronized String bind(Map<String, String> f) throws Exception {
        String uid = f.get("userid"), fbid = f.get("thirdid");
        String bad = badSignature(f, APP_KEY, uid, fbid, f.get("timestamp"));
        if (bad != null) {
            return bad;
        }
        String owner = uidOfFbid.get(fbid);
        if (owner != null && !owner.equals(uid)) {
            return answer("1002", "This Facebook account is bound to another player");
        }
        String before = fbidOfUid.put(uid, fbid);
        if (before != null && !before.equals(fbid)) {
            uidOfFbid.remove(before);
        }
        uidOfFbid.put(fbid, uid);
        return answer(OK, "Facebook account bound");
    }

    private static synchronized String saveInvites(Map<String, String> f) throws Exception {
        String uid = f.get("userid"), ids = f.get("friendids");
        String bad = badSignature(f, APP_KEY, f.get("timestamp"), f.get("activityCode"), uid, ids);
        if (bad != null) {
            return bad;
        }
        Set<String> mine = invited.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        for (String id : ids.split(",")) {
            if (!id.isEmpty()) {
                mine.add(id);
            }
        }
        return new JSONObject(answer(OK, "Invites saved")).put("invitedCount", mine.size()).toString();
    }

    private static synchronized String rewards(Map<String, String> f) throws Exception {
        String uid = f.get("userid");
        String bad = badSignature(f, APP_KEY, f.get("timestamp"), f.get("activityCode"), uid);
        if (bad != null) {
            return bad;
        }
        Set<String> mine = invited.getOrDefault(uid, new LinkedHashSet<>());
        JSONArray data = new JSONArray();
        for (String id : mine) {
            data.put(new JSONObject().put("friendfbid", id).put("serial", "").put("status",
                    claims.contains(uid + "|friend|" + id) ? "2" : "1"));
        }
        JSONArray gifts = new JSONArray();
        for (Object[] stage : STAGES) {
            gifts.put(new JSONObject().put("isDefault", "F").put("rewardCode", stage[1])
                    .put("received", claims.contains(uid + "|" + stage[1]) ? "T" : "F")
                    .put("rewardConCount", stage[0]).put("rewardCondition", "Invite " + stage[0] + " friends first")
                    .put("rewardContent", stage[2]).put("rewardName", stage[1]));
        }
        return new JSONObject(answer(OK, "ok")).put("cycleTimes", 1).put("invitedCount", mine.size())
                .put("invitedFbids", String.join(",", mine)).put("data", data).put("gifts", gifts).toString();
    }

    private static synchronized String claimStage(Map<String, String> f) throws Exception {
        String uid = f.get("userid"), code = f.get("rewardCode");
        String bad = badSignature(f, APP_KEY, f.get("timestamp"), f.get("gameCode"), f.get("serverCode"),
                f.get("activityCode"));
        if (bad != null) {
            return bad;
        }
        for (Object[] stage : STAGES) {
            if (stage[1].equals(code)) {
                if (invited.getOrDefault(uid, new HashSet<>()).size() < (Integer) stage[0]) {
                    return answer("1003", "Invite " + stage[0] + " friends first");
                }
                if (!claims.add(uid + "|" + code)) {
                    return answer("1004", "This reward was already claimed");
                }
                return new JSONObject(answer(OK, "You got " + stage[2])).put("serial", newSerial()).toString();
            }
        }
        return answer("1006", "No such reward");
    }

    private static String paySignature(Map<String, String> f) throws Exception {
        return badSignature(f, APP_KEY, f.get("timestamp"), f.get("activityCode"), f.get("gameCode"), f.get("userid"));
    }

    private static int total(Map<String, Integer> payments) {
        int sum = 0;
        for (int amount : payments == null ? new ArrayList<Integer>() : payments.values()) {
            sum += amount;
        }
        return sum;
    }

    private static synchronized String paySurvey(Map<String, String> f) throws Exception {
        String bad = paySignature(f);
        if (bad != null) {
            return bad;
        }
        String uid = f.get("userid");
        boolean previous = previousCycle.containsKey(uid);
        JSONArray sets = new JSONArray();
        for (Object[] stage : PAY_STAGES) {
            sets.put(new JSONObject().put("defaultReward", 0).put("quantity", stage[0])
                    .put("remark", "Friends pay " + stage[0]).put("reward", stage[1]));
        }
        return new JSONObject(answer(OK, "ok")).put("countDownDay", "3").put("countDown", 72)
                .put("startTime", "2024-01-01").put("endTime", "2024-01-08")
                .put("promotionSurvey", total(previous ? previousCycle.get(uid) : paid.get(uid)))
                .put("isPreviousCycle", previous).put("rewardSets", sets).toString();
    }

    private static synchronized String whoPaid(Map<String, String> f) throws Exception {
        String bad = paySignature(f);
        if (bad != null) {
            return bad;
        }
        String uid = f.get("userid");
        Map<String, Integer> payments = previousCycle.containsKey(uid) ? previousCycle.get(uid) : paid.get(uid);
        List<String> ids = payments == null ? new ArrayList<>() : new ArrayList<>(payments.keySet());
        return new JSONObject(answer(OK, "ok")).put("friendHelp", String.join(",", ids)).toString();
    }

    private static synchronized String claimPay(Map<String, String> f) throws Exception {
        String bad = paySignature(f);
        if (bad != null) {
            return bad;
        }
        String uid = f.get("userid");
        if (!previousCycle.containsKey(uid)) {
            return answer("1003", "No friends-pay reward to claim");
        }
        int reached = total(previousCycle.remove(uid));
        String reward = null;
        for (Object[] stage : PAY_STAGES) {
            if (reached >= (Integer) stage[0]) {
                reward = (String) stage[1];
            }
        }
        if (reward == null) {
            return answer("1003", "Your friends paid " + reached + ", not enough for a reward");
        }
        return new JSONObject(answer(OK, "You got " + reward)).put("rewardCode", newSerial()).toString();
    }
}
