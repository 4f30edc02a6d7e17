package stub.server;

import java.util.Map;

/**
 * Stand-in for the ads-wall and system-notice servers: the "notice" switch, which names the wall's
 * pages (pay, sns, consult, service) and the notice page, and those pages themselves. Each page
 * shows the userid, timestamp, sign and gamecode it was opened with. The tests can take the pages
 * away with /ads/setting?pages=off (and give them back with pages=on); the switch then answers
 * code 1000 with no page.
 */
public class AdsPaths {

    private static final String[] PAGES = {"pay", "sns", "consult", "service", "notice"};

    public static void register(final StandInServer server) {
        final boolean[] pagesOn = {true};
        server.path("/ads/setting", form -> {
            pagesOn[0] = !"off".equals(form.get("pages"));
            return "{\"code\":\"1000\",\"pages\":\"" + (pagesOn[0] ? "on" : "off") + "\"}";
        });
        server.path("/login/switch_notice.shtml", form -> noticeSwitch(server.base, pagesOn[0], form));
        for (final String page : PAGES) {
            server.path("/ads/" + page + ".html", form -> page(page, form));
        }
    }

    /**
     * The "notice" switch, signed as the login switch is. Each page URL carries the asker's game
     * code and language (the SDK drops that query from the wall's pages and adds its own).
     */
    static String noticeSwitch(String base, boolean pagesOn, Map<String, String> form) {
        String gameCode = form.getOrDefault("gameCode", "");
        String expected = LoginPaths.md5(LoginPaths.APP_KEY + gameCode + form.getOrDefault("timestamp", ""));
        if (gameCode.isEmpty() || !expected.equals(form.get("signature"))) {
            return "{\"code\":\"1001\",\"message\":\"bad signature\"}";
        }
        String query = "?gamecode=" + gameCode + "&language=" + form.getOrDefault("language", "");
        StringBuilder notice = new StringBuilder("{\"code\":\"1000\"");
        String[] names = {"payUrl", "snsUrl", "consultUrl", "serviceUrl", "gameUrl"};
        for (int i = 0; i < PAGES.length; i++) {
            String url = pagesOn ? base + "/ads/" + PAGES[i] + ".html" + query : "";
            notice.append(",\"").append(names[i]).append("\":\"").append(url).append('"');
        }
        return "{\"code\":\"1000\",\"message\":\"ok\",\"notice\":" + notice + "}}";
    }

    private static String page(String name, Map<String, String> form) {
        StringBuilder html = new StringBuilder("<html><body><h1>" + name + "</h1>");
        for (String key : new String[] {"userid", "timestamp", "sign", "gamecode"}) {
            html.append("<p>").append(key).append(": ").append(escape(form.get(key))).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    private static String escape(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;");
    }
}
