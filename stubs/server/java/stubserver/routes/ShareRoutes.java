package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer;

/** Routes of the share repositories (page/detail/model), data in share.json. */
public final class ShareRoutes {
    private ShareRoutes() {
    }

    public static void register(StubServer s) {
        JsonObject data = StubServer.data("share.json");
        JsonArray history = data.getAsJsonArray("history");
        Map<String, String> tokens = new HashMap<>();

        s.route("details/save-goods-share-img", p -> {
            String goodsId = p.getOrDefault("goodsid", "");
            if (goodsId.isEmpty()) {
                throw new StubServer.Fail(1, "缺少商品ID");
            }
            String name = new File(p.getOrDefault("id", "")).getName().replaceAll("\\..*", "");
            JsonObject saved = new JsonObject();
            saved.addProperty("goodsid", goodsId);
            saved.addProperty("url", data.get("img_base").getAsString() + "share_" + goodsId + "_" + name + ".png");
            return saved;
        });

        // Orders from shared goods: goods shared, orders still valid and their commission.
        s.route("share/statistics", p -> {
            Set<String> goods = new HashSet<>();
            int orders = 0;
            BigDecimal commission = BigDecimal.ZERO;
            for (JsonElement e : history) {
                JsonObject o = e.getAsJsonObject();
                goods.add(o.get("goodsid").getAsString());
                if (!"HAS_LOSE_EFFICACY".equals(o.get("status").getAsString())) {
                    orders++;
                    commission = commission.add(new BigDecimal(o.get("commission").getAsString()));
                }
            }
            JsonObject stats = new JsonObject();
            stats.addProperty("share_num", goods.size());
            stats.addProperty("order_num", orders);
            stats.addProperty("commission", commission.setScale(2).toPlainString());
            return stats;
        });

        // date: a prefix of the records' yyyy-MM-dd (empty = any); status: a code, ALL or empty = any.
        s.route("share/history", p -> {
            String date = p.getOrDefault("date", "");
            String status = p.getOrDefault("status", "");
            int pageNo = Math.max(1, Integer.parseInt(p.getOrDefault("pageNo", "1")));
            int pageSize = Math.max(1, Integer.parseInt(p.getOrDefault("pageSize", "10")));
            JsonArray matching = new JsonArray();
            for (JsonElement e : history) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("date").getAsString().startsWith(date) && (status.isEmpty()
                        || "ALL".equals(status) || status.equals(o.get("status").getAsString()))) {
                    matching.add(o);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(matching.size(), pageNo * pageSize); i++) {
                page.add(matching.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("total", matching.size());
            answer.addProperty("pageNo", pageNo);
            answer.add("list", page);
            return answer;
        });

        // One token per caller (its session token, else its app), kept while the server runs.
        s.route("share/token", p -> {
            String caller = p.getOrDefault("token", p.getOrDefault("app_id", ""));
            synchronized (tokens) {
                return tokens.computeIfAbsent(caller, c -> String.format("%s%04d",
                        data.get("token_prefix").getAsString(), tokens.size() + 1));
            }
        });
    }
}
