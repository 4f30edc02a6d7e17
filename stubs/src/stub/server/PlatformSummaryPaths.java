package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in (part of StandInServer) for the player platform's summary, game and store paths: the
 * summary tab's news, events, banners and notices (dated from today), the platform's games with
 * their details, the downloads counted from the notices (shown as each game's download count),
 * notice gifts (once per player), and the pages the SDK opens (store, news, banners, game links),
 * each showing the query it was given, and the pictures it names: banners (amber rectangles), each
 * game's small picture, also its notice's icon (violet diamond), and its big picture (violet
 * rectangle).
 */
public class PlatformSummaryPaths {

    /** The platform's games: code, name, description, version, size. */
    private static final String[][] GAMES = {
        {"dragon", "Dragon Saga", "Dragon Saga: tame dragons and fly them in an open world.", "2.3.1", "312 MB"},
        {"kart", "Kart Rush", "Kart Rush: race your friends on forty tracks.", "1.8.0", "148 MB"},
        {"farm", "Sunny Farm", "Sunny Farm: grow crops and trade them with your neighbours.", "4.0.2", "96 MB"},
    };

    /** Downloads counted from the notices, by game code. */
    private final Map<String, AtomicInteger> downloads = new ConcurrentHashMap<>();
    /** The notice gifts claimed, as uid + "/" + noticeId. */
    private final Set<String> claimed = ConcurrentHashMap.newKeySet();
    private final AtomicInteger serials = new AtomicInteger(5000);
    private String base;

    public static void register(StandInServer server) throws IOException {
        PlatformSummaryPaths p = new PlatformSummaryPaths();
        p.base = server.base;
        server.path("/platform/summary.shtml", p::summary);
        server.path("/platform/game_list.shtml", p::games);
        server.path("/platform/game_detail.shtml", p::detail);
        server.path("/platform/fb/notice_down_statis.shtml", p::download);
        server.path("/platform/notice_get_gift.shtml", p::gift);
        server.path("/platform/page.shtml", form -> page("Page", form));
        server.path("/platform/pay/store.shtml", form -> page("Store", form));
        byte[] banner = Pictures.png(600, 300, Pictures.Shape.RECTANGLE, 0xFFA000);
        byte[] small = Pictures.png(128, 128, Pictures.Shape.DIAMOND, 0x7B1FA2);
        byte[] big = Pictures.png(600, 300, Pictures.Shape.RECTANGLE, 0x7B1FA2);
        for (int i = 0; i < GAMES.length; i++) {
            server.bytes("/platform/img/banner-" + (i + 1) + ".png", "image/png", banner);
            server.bytes("/platform/img/" + GAMES[i][0] + ".png", "image/png", small);
            server.bytes("/platform/img/" + GAMES[i][0] + "-big.png", "image/png", big);
        }
    }

    /** A page that shows the values it was opened with. */
    private static String page(String title, Map<String, String> form) {
        StringBuilder html = new StringBuilder("<html><body><h1>" + title + "</h1><ul>");
        form.forEach((k, v) -> html.append("<li>").append(k).append(": ").append(v).append("</li>"));
        return html.append("</ul></body></html>").toString();
    }

    private String link(String page, String id) throws Exception {
        return base + "/platform/page.shtml?page=" + page + "&id=" + URLEncoder.encode(id, "UTF-8");
    }

    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private static String[] game(String code) {
        for (String[] g : GAMES) {
            if (g[0].equals(code)) {
                return g;
            }
        }
        return null;
    }

    private JSONObject item(String title, String time, String page, String id) throws Exception {
        return new JSONObject().put("title", title).put("time", time).put("url", link(page, id));
    }

    /** News, events and banners for a signed-in player, and a notice for each of the platform's games. */
    private String summary(Map<String, String> form) throws Exception {
        if (PlatformPaths.member(form, false) == null) {
            return PlatformPaths.answer("1001", "not signed in");
        }
        JSONArray news = new JSONArray()
                .put(item("Maintenance on " + day(2) + " from 02:00 to 04:00", day(0), "news", "1"))
                .put(item("Welcome to the " + form.get("gameCode") + " platform", day(-3), "news", "2"));
        JSONArray events = new JSONArray()
                .put(item("Double gold until " + day(5), day(0), "event", "1"))
                .put(item("Invite three friends before " + day(14) + " for 100 gems", day(-2), "event", "2"));
        JSONArray banners = new JSONArray();
        JSONArray notices = new JSONArray();
        for (int i = 0; i < GAMES.length; i++) {
            String[] g = GAMES[i];
            banners.put(new JSONObject().put("pic", base + "/platform/img/banner-" + (i + 1) + ".png")
                    .put("url", link("banner", String.valueOf(i + 1))));
            notices.put(new JSONObject().put("noticeId", "notice-" + g[0]).put("title", g[1])
                    .put("content", "Download " + g[1] + " and claim a gift of 100 gems.")
                    .put("icon", base + "/platform/img/" + g[0] + ".png").put("url", link("download", g[0])).put("time", day(7)));
        }
        return new JSONObject().put("code", "1000").put("newsList", news).put("eventList", events)
                .put("banners", banners).put("noticeList", notices).toString();
    }

    private JSONObject gameJson(String[] g) throws Exception {
        AtomicInteger count = downloads.get(g[0]);
        return new JSONObject().put("gameCode", g[0]).put("gameName", g[1]).put("description", g[2])
                .put("smallpic", base + "/platform/img/" + g[0] + ".png")
                .put("bigpic", base + "/platform/img/" + g[0] + "-big.png")
                .put("downloadCount", count == null ? "" : String.valueOf(count.get()));
    }

    private String games(Map<String, String> form) throws Exception {
        JSONArray result = new JSONArray();
        for (String[] g : GAMES) {
            result.put(gameJson(g));
        }
        return new JSONObject().put("code", "1000").put("result", result).toString();
    }

    private String detail(Map<String, String> form) throws Exception {
        String[] g = game(form.get("detailGameCode"));
        if (g == null) {
            return PlatformPaths.answer("1002", "no such game");
        }
        JSONObject result = gameJson(g).put("version", g[3]).put("packageSize", g[4])
                .put("download", link("download", g[0])).put("website", link("website", g[0]))
                .put("fansPage", link("fans", g[0]));
        return new JSONObject().put("code", "1000").put("result", result).toString();
    }

    private static String[] noticeGame(Map<String, String> form) {
        String id = form.get("noticeId");
        return id == null || !id.startsWith("notice-") ? null : game(id.substring("notice-".length()));
    }

    /** Counts a download of the notice's game. */
    private String download(Map<String, String> form) throws Exception {
        String[] g = noticeGame(form);
        if (g == null) {
            return PlatformPaths.answer("1002", "no such notice");
        }
        int count = downloads.computeIfAbsent(g[0], k -> new AtomicInteger()).incrementAndGet();
        return new JSONObject().put("code", "1000").put("count", count).toString();
    }

    /** The notice's gift, once per signed-in player. */
    private String gift(Map<String, String> form) throws Exception {
        String[] g = noticeGame(form);
        if (PlatformPaths.member(form, false) == null) {
            return PlatformPaths.answer("1001", "not signed in");
        }
        if (g == null) {
            return PlatformPaths.answer("1002", "no such notice");
        }
        if (!claimed.add(form.get("uid") + "/" + form.get("noticeId"))) {
            return PlatformPaths.answer("1003", "You have claimed this gift already.");
        }
        return new JSONObject().put("code", "1000").put("message", "ok")
                .put("serial", g[0].toUpperCase(Locale.US) + "-" + serials.incrementAndGet()).toString();
    }
}
