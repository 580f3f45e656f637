package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Routes of the snap-up rank, data in rank.json: r=rank/snap-up-cates (the categories) and
 * r=rank/snap-up-list&type_id=ID (the goods of that category, or of every category for the one
 * marked "all", by sales, highest first; the rank ends at the next full hour).
 */
public final class RankRoutes {
    private RankRoutes() {
    }

    public static void register(StubServer s) {
        s.route("rank/snap-up-cates", p -> StubServer.data("rank.json").getAsJsonArray("cates"));
        s.route("rank/snap-up-list", p -> {
            JsonObject data = StubServer.data("rank.json");
            JsonObject category = null;
            for (JsonElement c : data.getAsJsonArray("cates")) {
                if (c.getAsJsonObject().get("id").getAsString().equals(p.get("type_id"))) {
                    category = c.getAsJsonObject();
                }
            }
            if (category == null) {
                throw new StubServer.Fail(404, "no rank category " + p.get("type_id"));
            }
            boolean all = category.has("all");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement g : data.getAsJsonArray("goods")) {
                if (all || g.getAsJsonObject().get("cid").equals(category.get("id"))) {
                    goods.add(g.getAsJsonObject());
                }
            }
            goods.sort((a, b) -> b.get("sales").getAsInt() - a.get("sales").getAsInt());
            JsonArray list = new JsonArray();
            goods.forEach(list::add);
            long now = System.currentTimeMillis() / 1000;
            JsonObject answer = new JsonObject();
            answer.addProperty("banner", data.get("banner").getAsString());
            answer.addProperty("server_time", now);
            answer.addProperty("deadline", now - now % 3600 + 3600);
            answer.add("data", list);
            return answer;
        });
    }
}
