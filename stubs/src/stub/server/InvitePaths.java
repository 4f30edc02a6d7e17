/*
 * Keeps all invite-centre state in static in-memory maps that every request shares and that last
 * only as long as the process. The synchronized handlers lock the class, so their reads and
 * updates of that state don't interleave. Every handler except the rules page first checks an MD5
 * signature over the app key and its own list of form values, answering 1005 when the signature
 * doesn't match. Otherwise a handler answers JSON with 1000 or a refusal code. Friends-pay totals
 * move from the current cycle to a claimable previous cycle only through endPayCycle.
 */
package stub.server;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
 * invites, stage claims kept per player, the friends-pay survey and the friends who paid, the
 * rules page; the leaderboard of the submitted friends who play, gifts between players (sent once,
 * claimed once), the award records of each tab by pages of 10, and share and invited-friend
 * claims, once each. Requests must carry the signature the SDK computes with the app key of settings.xml.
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
    /** "uid|rewardCode" -> the serial of a stage the player has reached, kept for the serial mode. */
    private static final Map<String, String> stageSerials = new HashMap<>();
    /** uid -> friend's fbid -> paid in this cycle; and what the last, unclaimed cycle reached. */
    private static final Map<String, Map<String, Integer>> paid = new HashMap<>();
    private static final Map<String, Map<String, Integer>> previousCycle = new HashMap<>();

    /** uid -> Facebook ids of the friends submitted; who sent whom a gift ("from|to" uids). */
    private static final Map<String, Set<String>> friendsOf = new HashMap<>();
    private static final Map<String, String[]> roles = new HashMap<>();
    private static final Map<String, Gift> gifts = new LinkedHashMap<>();
    /** uid -> the share and friends-pay rewards claimed, for the record tabs. */
    private static final Map<String, List<JSONObject>> shareAwards = new HashMap<>();
    private static final Map<String, List<JSONObject>> payAwards = new HashMap<>();
    private static final int PAGE = 10;

    private static class Gift {
        final String serial = newSerial();
        final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        boolean claimed;
    }

    public static void register(StandInServer server) {
        server.path("/invite/rank_savaEstablishFriends.shtml", form -> saveFriends(form));
        server.path("/invite/rank_billboard.shtml", form -> leaderboard(form));
        server.path("/invite/rank_givingPresents.shtml", form -> sendGift(form));
        server.path("/invite/rank_receivePresents.shtml", form -> claimGift(form));
        server.path("/invite/sh_searchAwards.shtml", form -> awards(form));
        server.path("/invite/sh_shareAwards.shtml", form -> claimShare(form));
        server.path("/invite/invite_inviteSucceed.shtml", form -> claimInvited(form));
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
        roles.put(uid, new String[] {f.get("serverCode"), f.get("roleid")});
        Set<String> mine = invited.getOrDefault(uid, new LinkedHashSet<>());
        JSONArray data = new JSONArray();
        for (String id : mine) {
            data.put(new JSONObject().put("friendfbid", id).put("serial", "").put("status",
                    claims.contains(uid + "|friend|" + id) ? "2" : "1"));
        }
        JSONArray gifts = new JSONArray();
        for (Object[] stage : STAGES) {
            String serial = mine.size() < (Integer) stage[0] ? ""
                    : stageSerials.computeIfAbsent(uid + "|" + stage[1], k -> newSerial());
            gifts.put(new JSONObject().put("isDefault", "F").put("rewardCode", stage[1]).put("serial", serial)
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
                return new JSONObject(answer(OK, "You got " + stage[2])).put("serial",
                        stageSerials.computeIfAbsent(uid + "|" + code, k -> newSerial())).toString();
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
        return award(payAwards, uid, reward, "Friends paid " + reached, "rewardCode");
    }

    /** Keeps a claimed reward for the record tab and answers with its serial under key. */
    private static String award(Map<String, List<JSONObject>> records, String uid, String reward, String remark,
            String key) throws Exception {
        String serial = newSerial();
        records.computeIfAbsent(uid, k -> new ArrayList<>()).add(new JSONObject().put("rewardCode", serial)
                .put("createTime", new Gift().time).put("remark", remark).put("reward", reward));
        return new JSONObject(answer(OK, "You got " + reward)).put(key, serial).toString();
    }

    private static synchronized String saveFriends(Map<String, String> f) throws Exception {
        String uid = f.get("userid"), ids = f.get("friendids");
        String bad = badSignature(f, APP_KEY, f.get("timestamp"), uid, ids, f.get("gameCode"));
        if (bad != null) {
            return bad;
        }
        for (String id : ids.split(",")) {
            if (!id.isEmpty()) {
                friendsOf.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(id);
            }
        }
        return answer(OK, "Friends saved");
    }

    private static String rankSignature(Map<String, String> f, String uid) throws Exception {
        return badSignature(f, APP_KEY, f.get("timestamp"), uid, f.get("gameCode"), f.get("activityCode"));
    }

    private static synchronized String leaderboard(Map<String, String> f) throws Exception {
        String uid = f.get("userid");
        String bad = rankSignature(f, uid);
        if (bad != null) {
            return bad;
        }
        JSONArray rows = new JSONArray();
        for (String fbid : friendsOf.getOrDefault(uid, new HashSet<>())) {
            String friend = uidOfFbid.get(fbid);
            if (friend == null) {
                continue;
            }
            String[] role = roles.getOrDefault(friend, new String[] {"", ""});
            Gift toMe = gifts.get(friend + "|" + uid);
            int received = 0;
            for (Map.Entry<String, Gift> gift : gifts.entrySet()) {
                received += gift.getKey().endsWith("|" + friend) ? 1 : 0;
            }
            boolean sent = gifts.containsKey(uid + "|" + friend);
            rows.put(new JSONObject().put("fbid", fbid).put("userid", friend).put("gameCode", f.get("gameCode"))
                    .put("roleName", "Player " + friend).put("roleid", role[1]).put("serverCode", role[0])
                    .put("serverName", "Server " + role[0]).put("serial", "")
                    .put("score", invited.getOrDefault(friend, new HashSet<>()).size()).put("score2", received)
                    .put("rebateStatus", sent ? 2 : toMe != null ? 3 : 0).put("presenterStatus", sent ? 2 : 0)
                    .put("drawStatus", toMe == null ? 0 : toMe.claimed ? 2 : 3));
        }
        return new JSONObject(answer(OK, "ok")).put("context", "").put("limit", "30").put("jointMessAge", "")
                .put("remark", "a small gift").put("allData", rows).toString();
    }

    private static synchronized String sendGift(Map<String, String> f) throws Exception {
        String from = f.get("inviteUserId");
        String bad = rankSignature(f, from);
        if (bad != null) {
            return bad;
        }
        String to = uidOfFbid.get(f.get("friendid"));
        if (to == null) {
            return answer("1006", "This friend does not play the game");
        }
        if (gifts.containsKey(from + "|" + to)) {
            return answer("1004", "You already sent this friend a gift today");
        }
        gifts.put(from + "|" + to, new Gift());
        return answer(OK, "Gift sent");
    }

    private static synchronized String claimGift(Map<String, String> f) throws Exception {
        String uid = f.get("userid");
        String bad = rankSignature(f, uid);
        if (bad != null) {
            return bad;
        }
        Gift gift = gifts.get(uidOfFbid.get(f.get("friendid")) + "|" + uid);
        if (gift == null) {
            return answer("1006", "No gift from this friend");
        }
        if (gift.claimed) {
            return answer("1004", "This gift was already claimed");
        }
        gift.claimed = true;
        return new JSONObject(answer(OK, "You got a small gift")).put("serial", gift.serial).toString();
    }

    private static synchronized String awards(Map<String, String> f) throws Exception {
        String uid = f.get("userid"), activity = f.get("activityCode");
        String bad = rankSignature(f, uid);
        if (bad != null) {
            return bad;
        }
        List<JSONObject> all;
        if (activity.endsWith("FbShare")) {
            all = shareAwards.getOrDefault(uid, new ArrayList<>());
        } else if (activity.endsWith("FriendsPay")) {
            all = payAwards.getOrDefault(uid, new ArrayList<>());
        } else {
            all = new ArrayList<>();
            for (Map.Entry<String, Gift> gift : gifts.entrySet()) {
                String[] fromTo = gift.getKey().split("\\|");
                if (fromTo[1].equals(uid)) {
                    Gift g = gift.getValue();
                    all.add(new JSONObject().put("rewardCode", g.serial).put("createTime", g.time)
                            .put("remark", "From Player " + fromTo[0]).put("reward", "a small gift")
                            .put("friendFbId", fbidOfUid.get(fromTo[0])).put("friendUserId", fromTo[0])
                            .put("drawStatus", g.claimed ? "2" : "3"));
                }
            }
        }
        int page = Math.max(1, Integer.parseInt(f.getOrDefault("page", "1")));
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            rows.put(all.get(i));
        }
        return new JSONObject(answer(OK, "ok")).put("page", all.size() > page * PAGE ? String.valueOf(page + 1) : "")
                .put("awards", rows).toString();
    }

    private static synchronized String claimShare(Map<String, String> f) throws Exception {
        String bad = paySignature(f);
        if (bad != null) {
            return bad;
        }
        String uid = f.get("userid"), type = f.get("type");
        if (!claims.add(uid + "|share|" + type)) {
            return answer("1004", "This share reward was already claimed");
        }
        return award(shareAwards, uid, "20 gems", "Shared on " + type, "rewardCode");
    }

    private static synchronized String claimInvited(Map<String, String> f) throws Exception {
        String uid = f.get("userid"), friend = f.get("friendid");
        String bad = badSignature(f, APP_KEY, uid, f.get("inviteid"), friend, f.get("gameCode"), f.get("timestamp"));
        if (bad != null) {
            return bad;
        }
        if (!invited.getOrDefault(uid, new HashSet<>()).contains(friend)) {
            return answer("1003", "This friend was not invited");
        }
        if (!claims.add(uid + "|friend|" + friend)) {
            return answer("1004", "The reward for this friend was already claimed");
        }
        return answer(OK, "You got 10 gold");
    }
}
