package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import stubserver.StubServer;

/** Home tab: columns + float ad, hot words, sign state (by token), strategy entry, featured goods (by page). */
public class HomeRoutes {
    public static void register(StubServer s) {
        JsonObject d = StubServer.data("home.json");
        s.route("home/columns", p -> {
            JsonObject o = new JsonObject();
            o.add("columns", d.get("columns"));
            o.addProperty("float_image", img(d.get("float_image").getAsString()));
            o.addProperty("float_url", d.get("float_url").getAsString());
            return o;
        });
        s.route("home/hot-search", p -> d.get("hot_search"));
        s.route("home/strategy", p -> d.get("strategy"));
        s.route("home/sign-state", p -> {
            String token = p.getOrDefault("token", "");
            JsonObject o = new JsonObject();
            o.addProperty("signed", d.getAsJsonArray("signed_tokens").contains(new JsonPrimitive(token)));
            o.addProperty("unread", s.sessions.contains(token) ? d.get("unread").getAsInt() : 0);
            return o;
        });
        s.route("home/pick-goods", p -> {
            int page = Integer.parseInt(p.getOrDefault("page", "1"));
            int size = Integer.parseInt(p.getOrDefault("size", "20"));
            JsonArray all = d.getAsJsonArray("goods");
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                JsonObject g = all.get(i).getAsJsonObject().deepCopy();
                g.addProperty("image", img(g.get("image").getAsString()));
                list.add(g);
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", all.size());
            o.add("list", list);
            return o;
        });
    }

    private static String img(String name) {
        return name.isEmpty() ? "" : "http://mapi.example/img/" + name + ".png";
    }
}
