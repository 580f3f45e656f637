package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

import stubserver.StubServer;

/** Orders: the order tabs with the remind text, one tab's orders, search by order number. */
public class OrdersRoutes {

    public static void register(StubServer s) {
        JsonObject data = StubServer.data("orders.json");
        s.route("order/tabs", p -> {
            JsonObject out = new JsonObject();
            out.add("remind", data.get("remind"));
            out.add("tabs", data.get("tabs"));
            return out;
        });
        s.route("order/list", p -> {
            String status = p.getOrDefault("status", "0");
            return orders(data, o -> "0".equals(status) || status.equals(o.get("status").getAsString()));
        });
        s.route("order/search", p -> {
            String orderNo = p.getOrDefault("orderNo", "");
            return orders(data, o -> orderNo.equals(o.get("orderNo").getAsString()));
        });
    }

    /** The orders that match, each with the name of its status (the name of its tab). */
    private static JsonArray orders(JsonObject data, Predicate<JsonObject> match) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject().deepCopy();
            if (!match.test(order)) {
                continue;
            }
            for (JsonElement tab : data.getAsJsonArray("tabs")) {
                if (tab.getAsJsonObject().get("status").equals(order.get("status"))) {
                    order.add("statusText", tab.getAsJsonObject().get("tabName"));
                }
            }
            out.add(order);
        }
        return out;
    }
}
