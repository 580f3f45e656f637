package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer;

/** The signed-in user's favourites; deletions are remembered per session token while the server runs. */
public class FavoritesRoutes {
    private static final Map<String, Set<String>> DELETED = new ConcurrentHashMap<>();

    public static void register(StubServer s) {
        s.route("user/collect-list", p -> list(token(p)));
        s.route("user/collect-delete", p -> {
            String token = token(p);
            DELETED.computeIfAbsent(token, t -> ConcurrentHashMap.newKeySet())
                    .addAll(Arrays.asList(p.getOrDefault("ids", "").split(",")));
            return list(token);
        });
    }

    private static String token(Map<String, String> p) {
        String token = p.get("token");
        if (token == null || token.isEmpty()) {
            throw new StubServer.Fail(401, "not signed in");
        }
        return token;
    }

    private static JsonArray list(String token) {
        Set<String> deleted = DELETED.getOrDefault(token, new HashSet<>());
        JsonArray out = new JsonArray();
        for (JsonElement goods : StubServer.data("favorites.json").getAsJsonArray("goods")) {
            if (!deleted.contains(goods.getAsJsonObject().get("id").getAsString())) {
                out.add(goods);
            }
        }
        return out;
    }
}
