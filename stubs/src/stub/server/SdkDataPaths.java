package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in (part of StandInServer) for the SDK data server's paths: reports, kept in memory. */
public class SdkDataPaths {

    private final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private final AtomicInteger received = new AtomicInteger();

    public static void register(StandInServer server) {
        SdkDataPaths data = new SdkDataPaths();
        server.path("/sdkdata/other_result.shtml", data::otherResult);
        server.path("/sdkdata/reports.shtml", data::reports);
    }

    /** Keeps a report that names its game, event and code; refuses one that doesn't. */
    private String otherResult(Map<String, String> form) throws Exception {
        received.incrementAndGet();
        for (String name : new String[] {"gameCode", "event", "code"}) {
            if (form.get(name) == null || form.get(name).isEmpty()) {
                return new JSONObject().put("code", "1001").put("message", name + " is missing").toString();
            }
        }
        reports.add(form);
        return new JSONObject().put("code", "1000").put("message", "received").put("reportId", reports.size()).toString();
    }

    /** How many reports came in, kept or refused, and the kept ones with the given code (?code=). */
    private String reports(Map<String, String> form) throws Exception {
        JSONArray withCode = new JSONArray();
        for (Map<String, String> report : reports) {
            if (report.get("code").equals(form.get("code"))) {
                withCode.put(new JSONObject(report));
            }
        }
        return new JSONObject().put("code", "1000").put("received", received.get()).put("reports", withCode).toString();
    }
}
