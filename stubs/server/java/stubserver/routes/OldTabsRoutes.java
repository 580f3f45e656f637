package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Routes of the older tabs (ui/fragment), data in oldtabs.json. */
public final class OldTabsRoutes {
    private OldTabsRoutes() {
    }

    public static void register(StubServer s) {
        JsonObject data = StubServer.data("oldtabs.json");
        s.route("old/title", p -> {
            JsonObject title = data.getAsJsonObject("title").deepCopy();
            title.addProperty("logo", data.get("img_base").getAsString() + title.get("logo").getAsString() + ".png");
            return title;
        });
        s.route("old/cates", p -> data.getAsJsonArray("cates"));
        s.route("app/version", p -> {
            Map<String, String> version = new HashMap<>();
            version.put("version_name", data.get("version_name").getAsString());
            return version;
        });
        // tag: one of a goods' tags (empty = all); sort: 0 as listed, 1 newest, 2 best selling, 3 cheapest; page from 1.
        s.route("old/goods", p -> {
            String tag = p.getOrDefault("tag", "");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (tag.isEmpty() || g.getAsJsonArray("tags").toString().contains("\"" + tag + "\"")) {
                    goods.add(g);
                }
            }
            switch (p.getOrDefault("sort", "0")) {
                case "1":
                    goods.sort(Comparator.comparing((JsonObject g) -> g.get("time").getAsString()).reversed());
                    break;
                case "2":
                    goods.sort(Comparator.comparing((JsonObject g) -> g.get("sales").getAsInt()).reversed());
                    break;
                case "3":
                    goods.sort(Comparator.comparing((JsonObject g) -> new BigDecimal(g.get("price").getAsString())));
                    break;
                default:
            }
            int size = data.get("page_size").getAsInt();
            int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(goods.size(), page * size); i++) {
                JsonObject g = goods.get(i).deepCopy();
                g.addProperty("image", data.get("img_base").getAsString() + g.get("id").getAsString() + ".png");
                g.remove("tags");
                list.add(g);
            }
            return list;
        });
    }
}
