package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in (part of StandInServer) for the player platform's server paths (/platform/): member
 * records, the FAQ, customer-service questions with their reply threads, and screenshot uploads,
 * kept in memory per player (uid); each uploaded screenshot's bytes are served at the URL its
 * upload answers.
 */
public class PlatformPaths {

    /** The FAQ kinds and how many questions each holds. */
    private static final Map<String, Integer> FAQ = Map.of("109", 13, "102", 7, "101", 3);

    /** Each player's member record, by uid. */
    static final Map<String, JSONObject> members = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> questions = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> threads = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private StandInServer server;

    public static void register(StandInServer server) {
        PlatformPaths p = new PlatformPaths();
        p.server = server;
        server.path("/platform/member_info.shtml", p::member);
        server.path("/platform/problem_list.shtml", p::problems);
        server.path("/platform/cs_reply_check_counts.shtml", p::counts);
        server.path("/platform/cs_ask.shtml", p::ask);
        server.path("/platform/cs_reply_list.shtml", p::list);
        server.path("/platform/cs_reply_delete.shtml", p::delete);
        server.path("/platform/cs_reply_detail.shtml", p::detail);
        server.path("/platform/cs_reply_question.shtml", p::reply);
        server.path("/platform/img/upload_img.shtml", p::upload);
    }

    /** The member record of a signed-in player (uid and sign); new players start with 0 gold. */
    static JSONObject member(Map<String, String> form, boolean create) throws Exception {
        String uid = form.get("uid");
        if (uid == null || uid.isEmpty() || form.get("sign") == null || form.get("sign").isEmpty()) {
            return null;
        }
        JSONObject member = members.get(uid);
        if (member == null && create) {
            member = new JSONObject().put("uid", uid).put("sign", form.get("sign"))
                    .put("timestamp", form.get("timestamp")).put("gameCode", form.get("gameCode"))
                    .put("username", "player" + uid).put("accountName", "player" + uid).put("icon", "")
                    .put("email", "").put("phone", "").put("areaCode", "").put("bindEmail", "0")
                    .put("isAuthPhone", "0").put("goldValue", 0);
            members.put(uid, member);
        }
        return member;
    }

    static String answer(String code, String message) throws Exception {
        return new JSONObject().put("code", code).put("message", message).toString();
    }

    private String member(Map<String, String> form) throws Exception {
        JSONObject member = member(form, true);
        return member == null ? answer("1001", "not signed in")
                : new JSONObject(member.toString()).put("code", "1000").put("message", "ok").toString();
    }

    /** A page (pageIndex from 0) of one kind; the reply counts its pageIndex from 1. */
    private String problems(Map<String, String> form) throws Exception {
        Integer count = FAQ.get(form.get("type"));
        if (count == null) {
            return answer("1002", "no such kind");
        }
        int page = Integer.parseInt(form.get("pageIndex"));
        int size = Integer.parseInt(form.get("pageSize"));
        JSONArray result = new JSONArray();
        for (int i = page * size; i < Math.min(count, (page + 1) * size); i++) {
            result.put(new JSONObject().put("question", "Question " + (i + 1) + " of kind " + form.get("type"))
                    .put("answer", "Answer to question " + (i + 1) + " of kind " + form.get("type")));
        }
        return new JSONObject().put("code", "1000").put("result", result).put("pageIndex", page + 1)
                .put("totalPage", (count + size - 1) / size).toString();
    }

    private List<JSONObject> questionsOf(Map<String, String> form) {
        return questions.computeIfAbsent(form.get("uid"), k -> new ArrayList<>());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static JSONObject message(String role, String content, String img) throws Exception {
        return new JSONObject().put("replyRole", role).put("replyTime", now()).put("content", content).put("img", img);
    }

    /** How many of the player's questions have a reply the player has not read. */
    private synchronized String counts(Map<String, String> form) throws Exception {
        if (member(form, false) == null) {
            return answer("1001", "not signed in");
        }
        int unread = 0;
        for (JSONObject q : questionsOf(form)) {
            unread += "0".equals(q.getString("readStatus")) ? 1 : 0;
        }
        return new JSONObject().put("code", "1000").put("count", unread).toString();
    }

    /** Keeps the question; customer service answers it at once, so it has an unread reply. */
    private synchronized String ask(Map<String, String> form) throws Exception {
        String content = form.get("content");
        if (member(form, false) == null) {
            return answer("1001", "not signed in");
        }
        if (content == null || content.trim().isEmpty()) {
            return answer("1004", "the question is empty");
        }
        String id = String.valueOf(ids.incrementAndGet());
        String img = form.get("img") == null ? "" : form.get("img");
        questionsOf(form).add(0, new JSONObject().put("tgppid", id).put("questionTitle", content)
                .put("theQuestions", content).put("img", img).put("replyStatus", "1").put("readStatus", "0")
                .put("createTime", now()));
        List<JSONObject> thread = new ArrayList<>();
        thread.add(message("cs", "We have received your question \"" + content + "\" (number " + id
                + ") from server " + form.get("serverCode") + " and are looking into it.", ""));
        threads.put(id, thread);
        return answer("1000", "Question " + id + " sent");
    }

    /** The window start..end (both inclusive) of the player's questions, newest first. */
    private synchronized String list(Map<String, String> form) throws Exception {
        if (member(form, false) == null) {
            return answer("1001", "not signed in");
        }
        List<JSONObject> all = questionsOf(form);
        int start = Integer.parseInt(form.get("start"));
        int end = Integer.parseInt(form.get("end"));
        JSONArray window = new JSONArray();
        for (int i = Math.max(0, start); i <= end && i < all.size(); i++) {
            window.put(all.get(i));
        }
        return new JSONObject().put("code", "1000").put("total", all.size()).put("mReplyQuestions", window).toString();
    }

    /** Deletes the player's questions named in tgppids ("a,b,c"). */
    private synchronized String delete(Map<String, String> form) throws Exception {
        List<String> ids = List.of(String.valueOf(form.get("tgppids")).split(","));
        int deleted = 0;
        for (JSONObject q : new ArrayList<>(questionsOf(form))) {
            if (ids.contains(q.getString("tgppid"))) {
                questionsOf(form).remove(q);
                threads.remove(q.getString("tgppid"));
                deleted++;
            }
        }
        return deleted == 0 ? answer("1003", "no such question") : answer("1000", deleted + " deleted");
    }

    private JSONObject question(Map<String, String> form) throws Exception {
        for (JSONObject q : questionsOf(form)) {
            if (q.getString("tgppid").equals(form.get("tgppid"))) {
                return q;
            }
        }
        return null;
    }

    /** A question's thread; reading it reads its reply. */
    private synchronized String detail(Map<String, String> form) throws Exception {
        JSONObject q = question(form);
        if (q == null) {
            return answer("1003", "no such question");
        }
        q.put("readStatus", "1");
        return new JSONObject().put("code", "1000").put("mDetails", new JSONArray(threads.get(q.getString("tgppid")))).toString();
    }

    /** Appends the player's reply to an open thread. */
    private synchronized String reply(Map<String, String> form) throws Exception {
        JSONObject q = question(form);
        String content = form.get("content");
        if (q == null) {
            return answer("1003", "no such question");
        }
        if ("9".equals(q.getString("replyStatus"))) {
            return answer("1005", "the question is closed");
        }
        if (content == null || content.trim().isEmpty()) {
            return answer("1004", "the reply is empty");
        }
        threads.get(q.getString("tgppid")).add(message("player", content, String.valueOf(form.getOrDefault("img", ""))));
        return answer("1000", "Reply sent");
    }

    /** Keeps an uploaded screenshot (Base64 in img) and answers the URL it is kept under. */
    private String upload(Map<String, String> form) throws Exception {
        byte[] img;
        try {
            img = Base64.getDecoder().decode(String.valueOf(form.get("img")));
        } catch (IllegalArgumentException e) {
            return answer("1006", "the picture is not Base64");
        }
        if (img.length == 0 || member(form, false) == null) {
            return answer("1006", "no picture or not signed in");
        }
        String suffix = form.get("suffix") == null ? "png" : form.get("suffix");
        String path = "/platform/img/shot" + ids.incrementAndGet() + "." + suffix;
        server.bytes(path, "image/" + ("jpg".equals(suffix) ? "jpeg" : suffix), img);
        return new JSONObject().put("code", "1000").put("message", img.length + " bytes")
                .put("url", server.base + path).toString();
    }
}
