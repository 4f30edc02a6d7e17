/*
 * Keeps only each user's last order in memory, so a new order by the same userId replaces the one
 * before it, and order echoes back that last one.
 */
package stub.server;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** Stand-in (part of StandInServer) for the pay server's paths: BluePay orders, kept in memory. */
public class PayPaths {

    private static final String[] REQUIRED = {"userId", "gameCode", "serverCode", "creditId", "gamePay", "moneyType"};

    private final Map<String, Map<String, String>> lastOrderOfUser = new ConcurrentHashMap<>();
    private final AtomicLong orders = new AtomicLong();

    public static void register(StandInServer server) {
        PayPaths pay = new PayPaths();
        server.path("/pay/bluePay_credit.shtml", pay::credit);
        server.path("/pay/bluePay_order.shtml", pay::order);
    }

    /** Creates an order: "0000" and a new efunOrderId, or "0001" naming the value that is missing. */
    private String credit(Map<String, String> form) throws Exception {
        for (String name : REQUIRED) {
            String value = form.get(name);
            if (value == null || value.isEmpty() || "null".equals(value)) {
                return refused(name + " is missing");
            }
        }
        if (!form.get("gamePay").matches("[1-9][0-9]*")) {
            return refused("gamePay is not a price: " + form.get("gamePay"));
        }
        String orderId = "BP" + System.currentTimeMillis() + "-" + orders.incrementAndGet();
        Map<String, String> order = new HashMap<>(form);
        order.put("efunOrderId", orderId);
        lastOrderOfUser.put(form.get("userId"), order);
        return new JSONObject().put("returnCode", "0000").put("errorMsg", "").put("efunOrderId", orderId).toString();
    }

    /** A user's last order (?userId=), with every value it was created with. */
    private String order(Map<String, String> form) throws Exception {
        Map<String, String> order = lastOrderOfUser.get(String.valueOf(form.get("userId")));
        return order == null ? refused("no order of that user") : new JSONObject(order).put("returnCode", "0000").toString();
    }

    private static String refused(String why) throws Exception {
        return new JSONObject().put("returnCode", "0001").put("errorMsg", "bad parameters: " + why).toString();
    }
}
