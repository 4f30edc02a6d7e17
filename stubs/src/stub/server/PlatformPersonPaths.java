package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in (part of StandInServer) for the player platform's person paths (/platform/): the gift
 * catalogue and claims, owned gifts, personal info with its completion gift and points, area
 * codes, and codes sent to a phone or an email to bind, verify and rebind them. test_vcode.shtml?to=
 * tells the last code sent to an address (a phone as areaCode-phone), so that a test can read it as
 * the player reads a message.
 */
public class PlatformPersonPaths {

    private static final String[] GIFTS = {"Starter pack", "Gem bag", "Gold chest", "Speed-up", "Lucky draw"};

    private final Map<String, JSONObject> infos = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> owned = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final AtomicInteger serials = new AtomicInteger(5000);
    private final Random random = new Random();

    public static void register(StandInServer server) {
        PlatformPersonPaths p = new PlatformPersonPaths();
        server.path("/platform/gift_list.shtml", p::gifts);
        server.path("/platform/gift_get_gift.shtml", p::claimGift);
        server.path("/platform/gift_owned_list.shtml", p::owned);
        server.path("/platform/utils.shtml", p::utils);
        server.path("/platform/member_detail.shtml", p::detail);
        server.path("/platform/member_update.shtml", p::update);
        server.path("/platform/member_get_gift.shtml", p::memberGift);
        server.path("/platform/member_get_reward.shtml", p::reward);
        server.path("/platform/user_areaCodes.shtml", p::areas);
        server.path("/platform/user_sendPhoneCode.shtml", f -> p.send(f, f.get("areaCode") + "-" + f.get("phone")));
        server.path("/platform/user_sendEmailCode.shtml", f -> p.send(f, f.get("email")));
        server.path("/platform/user_bindPhone.shtml", p::bindPhone);
        server.path("/platform/user_verifyPhone.shtml", p::verifyPhone);
        server.path("/platform/user_rebindPhone.shtml", p::rebindPhone);
        server.path("/platform/user_bindEmail.shtml", p::bindEmail);
        server.path("/platform/user_verifyEmail.shtml", p::verifyEmail);
        server.path("/platform/user_rebindEmail.shtml", p::rebindEmail);
        server.path("/platform/test_vcode.shtml", f -> new JSONObject().put("code", "1000").put("vcode", String.valueOf(p.codes.get(f.get("to")))).toString());
    }

    private List<JSONObject> ownedOf(String uid) {
        return owned.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private JSONObject info(String uid) throws Exception {
        JSONObject info = infos.get(uid);
        if (info == null) {
            info = new JSONObject().put("id", uid).put("sex", "").put("birthday", "").put("favoriteGames", "")
                    .put("area", "").put("profession", "").put("wechat", "").put("line", "").put("phone", "")
                    .put("address", "").put("email", "").put("getAward", false).put("finished", false)
                    .put("rewarded", false).put("gifts", new JSONArray());
            infos.put(uid, info);
        }
        return info;
    }

    private boolean hasGot(String uid, String goodsType) {
        for (JSONObject gift : ownedOf(uid)) {
            if (goodsType.equals(gift.optString("goodsType"))) {
                return true;
            }
        }
        return false;
    }

    private String give(String uid, String goodsType, String goodsName, String gameCode) throws Exception {
        String serial = "SN" + serials.incrementAndGet();
        ownedOf(uid).add(0, new JSONObject().put("goodsType", goodsType).put("goodsName", goodsName)
                .put("gameName", gameCode).put("serial", serial).put("secretCode", Integer.toHexString(serial.hashCode()))
                .put("rewardTime", System.currentTimeMillis()));
        return serial;
    }

    private static String page(JSONArray all, Map<String, String> form) throws Exception {
        int page = Integer.parseInt(form.get("page"));
        int size = Integer.parseInt(form.get("pageSize"));
        JSONArray result = new JSONArray();
        for (int i = page * size; i < Math.min(all.length(), (page + 1) * size); i++) {
            result.put(all.get(i));
        }
        return new JSONObject().put("code", "1000").put("result", result).put("pageIndex", page + 1)
                .put("totalPage", (all.length() + size - 1) / size).toString();
    }

    /** The game's gifts (page from 0), each marked got (userHasGot 1) once the player claimed it. */
    private String gifts(Map<String, String> form) throws Exception {
        if (PlatformPaths.member(form, false) == null) {
            return PlatformPaths.answer("1001", "not signed in");
        }
        JSONArray all = new JSONArray();
        for (int i = 0; i < GIFTS.length; i++) {
            String type = "gift" + (i + 1);
            all.put(new JSONObject().put("goodsType", type).put("goodsName", GIFTS[i]).put("gameCode", form.get("gameCode"))
                    .put("gameName", form.get("gameCode")).put("awardDesc", GIFTS[i] + " for new players")
                    .put("awardRule", "One per player").put("icon", "").put("total", 100).put("hasUse", 0)
                    .put("activeEndTime", "2030-12-31 23:59:59").put("userHasGot", hasGot(form.get("uid"), type) ? 1 : 0));
        }
        return page(all, form);
    }

    /** A claim gives the gift's serial once. */
    private synchronized String claimGift(Map<String, String> form) throws Exception {
        String type = String.valueOf(form.get("goodsType"));
        if (PlatformPaths.member(form, false) == null || !type.matches("gift[1-5]")) {
            return PlatformPaths.answer("1001", "no such gift");
        }
        if (hasGot(form.get("uid"), type)) {
            return PlatformPaths.answer("1007", "You already have this gift");
        }
        String serial = give(form.get("uid"), type, GIFTS[type.charAt(4) - '1'], form.get("gameCode"));
        return new JSONObject().put("code", "1000").put("serial", serial).put("message", "Claimed").toString();
    }

    private String owned(Map<String, String> form) throws Exception {
        if (PlatformPaths.member(form, false) == null) {
            return PlatformPaths.answer("1001", "not signed in");
        }
        return page(new JSONArray(ownedOf(form.get("uid"))), form);
    }

    private static JSONArray items(String... keyValues) throws Exception {
        JSONArray items = new JSONArray();
        for (int i = 0; i < keyValues.length; i += 2) {
            items.put(new JSONObject().put("key", keyValues[i]).put("value", keyValues[i + 1]));
        }
        return items;
    }

    private String utils(Map<String, String> form) throws Exception {
        JSONObject reply = new JSONObject().put("code", "1000");
        List<String> types = List.of(String.valueOf(form.get("types")).split(","));
        if (types.contains("area")) {
            reply.put("area", items("1", "Asia", "2", "Europe", "3", "America"));
        }
        if (types.contains("profession")) {
            reply.put("profession", items("11", "Student", "12", "Engineer", "13", "Teacher"));
        }
        if (types.contains("gameType")) {
            reply.put("gameType", items("21", "Role playing", "22", "Strategy", "23", "Puzzle", "24", "Sports"));
        }
        return reply.toString();
    }

    private JSONObject shown(String uid) throws Exception {
        JSONObject info = new JSONObject(info(uid).toString());
        info.remove("gifts");
        return info;
    }

    /** The saved info, and whether the bind-phone gift was claimed. */
    private String detail(Map<String, String> form) throws Exception {
        if (PlatformPaths.member(form, false) == null) {
            return PlatformPaths.answer("1001", "not signed in");
        }
        return new JSONObject().put("code", "1000").put("memberInfo", shown(form.get("uid")))
                .put("result", new JSONObject().put("isGetBindPhoneGift", hasGot(form.get("uid"), "bindPhone"))).toString();
    }

    /** Saves the info (the birthday as epoch ms); an area is required. It is finished once area, occupation, birthday and games are set. */
    private synchronized String update(Map<String, String> form) throws Exception {
        if (PlatformPaths.member(form, false) == null) {
            return PlatformPaths.answer("1001", "not signed in");
        }
        if (form.get("area") == null || form.get("area").isEmpty()) {
            return PlatformPaths.answer("1008", "Please choose your area");
        }
        JSONObject info = info(form.get("uid"));
        for (String key : new String[] {"sex", "birthday", "favoriteGames", "area", "profession", "wechat", "line", "phone", "address", "email"}) {
            info.put(key, form.getOrDefault(key, ""));
        }
        if (!info.getString("birthday").isEmpty()) { // sent as yyyy-M-d, kept and answered in epoch ms
            info.put("birthday", String.valueOf(new SimpleDateFormat("yyyy-M-d").parse(info.getString("birthday")).getTime()));
        }
        boolean finished = true;
        for (String key : new String[] {"area", "profession", "birthday", "favoriteGames"}) {
            finished &= !info.getString(key).isEmpty();
        }
        info.put("finished", finished);
        return new JSONObject().put("code", "1000").put("message", "Saved").put("memberInfo", shown(form.get("uid"))).toString();
    }

    /** The completion gift (compInfo, once finished) or the bind-phone gift (bindPhone, once bound), once each. */
    private synchronized String memberGift(Map<String, String> form) throws Exception {
        JSONObject member = PlatformPaths.member(form, false);
        String type = String.valueOf(form.get("goodsType"));
        if (member == null) {
            return PlatformPaths.answer("1001", "not signed in");
        }
        boolean may = "compInfo".equals(type) ? info(form.get("uid")).getBoolean("finished")
                : "bindPhone".equals(type) && "1".equals(member.getString("isAuthPhone"));
        if (!may) {
            return PlatformPaths.answer("1009", "Not yet");
        }
        if (hasGot(form.get("uid"), type)) {
            return PlatformPaths.answer("1007", "You already have this gift");
        }
        String serial = give(form.get("uid"), type, "compInfo".equals(type) ? "Profile gift" : "Phone gift", form.get("gameCode"));
        if ("compInfo".equals(type)) {
            info(form.get("uid")).put("getAward", true);
        }
        return new JSONObject().put("code", "1000").put("serial", serial).put("message", "Claimed: " + serial).toString();
    }

    /** 50 points for a finished profile, once; they are added to the member's gold. */
    private synchronized String reward(Map<String, String> form) throws Exception {
        JSONObject member = PlatformPaths.member(form, false);
        JSONObject info = member == null ? null : info(form.get("uid"));
        if (info == null || !info.getBoolean("finished")) {
            return PlatformPaths.answer("1009", "Not yet");
        }
        if (info.getBoolean("rewarded")) {
            return PlatformPaths.answer("1007", "Points already received");
        }
        info.put("rewarded", true);
        member.put("goldValue", member.getInt("goldValue") + 50);
        return new JSONObject().put("code", "1000").put("message", "50 points")
                .put("result", new JSONObject().put("points", 50)).toString();
    }

    private String areas(Map<String, String> form) throws Exception {
        JSONArray areas = new JSONArray();
        areas.put(new JSONObject().put("name", "China").put("value", "86"));
        areas.put(new JSONObject().put("name", "Hong Kong").put("value", "852"));
        areas.put(new JSONObject().put("name", "Taiwan").put("value", "886"));
        return new JSONObject().put("code", "1000").put("areas", areas).toString();
    }

    private String send(Map<String, String> form, String to) throws Exception {
        if (PlatformPaths.member(form, false) == null || to == null || to.endsWith("-") || to.equals("null")) {
            return PlatformPaths.answer("1001", "no address");
        }
        codes.put(to, String.valueOf(100000 + random.nextInt(900000)));
        return PlatformPaths.answer("1000", "Code sent to " + to);
    }

    /** True when the code is the last one sent to that address; a code serves once. */
    private boolean codeOk(String to, Map<String, String> form) {
        return form.get("vcode") != null && codes.remove(to, form.get("vcode"));
    }

    private static String bound(String key, String value) throws Exception {
        return new JSONObject().put("code", "1000").put("message", "Done").put("result", new JSONObject().put(key, value)).toString();
    }

    private synchronized String bindPhone(Map<String, String> form) throws Exception {
        JSONObject member = PlatformPaths.member(form, false);
        if (member == null || !codeOk(form.get("areaCode") + "-" + form.get("phone"), form)) {
            return PlatformPaths.answer("1010", "Wrong code");
        }
        member.put("isAuthPhone", "1").put("phone", form.get("phone")).put("areaCode", form.get("areaCode"));
        return bound("phone", form.get("phone"));
    }

    private synchronized String verifyPhone(Map<String, String> form) throws Exception {
        JSONObject member = PlatformPaths.member(form, false);
        if (member == null || !member.getString("phone").equals(form.get("phone"))
                || !codeOk(form.get("areaCode") + "-" + form.get("phone"), form)) {
            return PlatformPaths.answer("1010", "Wrong code");
        }
        return bound("phone", form.get("phone"));
    }

    private synchronized String rebindPhone(Map<String, String> form) throws Exception {
        JSONObject member = PlatformPaths.member(form, false);
        if (member == null || !member.getString("phone").equals(form.get("phone"))) {
            return PlatformPaths.answer("1011", "That is not the bound phone");
        }
        if (!codeOk(form.get("areaCode") + "-" + form.get("newPhone"), form)) {
            return PlatformPaths.answer("1010", "Wrong code");
        }
        member.put("phone", form.get("newPhone")).put("areaCode", form.get("areaCode"));
        return bound("phone", form.get("newPhone"));
    }

    private synchronized String bindEmail(Map<String, String> form) throws Exception {
        JSONObject member = PlatformPaths.member(form, false);
        if (member == null || !codeOk(form.get("validEmail"), form)) {
            return PlatformPaths.answer("1010", "Wrong code");
        }
        if (!"1".equals(member.getString("bindEmail"))) {
            member.put("goldValue", member.getInt("goldValue") + 30);
        }
        member.put("bindEmail", "1").put("email", form.get("validEmail"));
        return bound("email", form.get("validEmail"));
    }

    private synchronized String verifyEmail(Map<String, String> form) throws Exception {
        JSONObject member = PlatformPaths.member(form, false);
        if (member == null || !member.getString("email").equals(form.get("email")) || !codeOk(form.get("email"), form)) {
            return PlatformPaths.answer("1010", "Wrong code");
        }
        return bound("email", form.get("email"));
    }

    private synchronized String rebindEmail(Map<String, String> form) throws Exception {
        JSONObject member = PlatformPaths.member(form, false);
        if (member == null || !member.getString("email").equals(form.get("email"))) {
            return PlatformPaths.answer("1011", "That is not the bound email");
        }
        if (!codeOk(form.get("validEmail"), form)) {
            return PlatformPaths.answer("1010", "Wrong code");
        }
        member.put("email", form.get("validEmail"));
        return bound("email", form.get("validEmail"));
    }
}
