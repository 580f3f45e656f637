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

    public static void register(StubServer s) {
        Map<String, Set<String>> deletedBySession = new ConcurrentHashMap<>();
        s.route("user/collect-list", p -> list(deletedBySession, token(s, p)));
        s.route("user/collect-delete", p -> {
            String token = token(s, p);
            deletedBySession.computeIfAbsent(token, t -> ConcurrentHashMap.newKeySet())
                    .addAll(Arrays.asList(p.getOrDefault("ids", "").split(",")));
            return list(deletedBySession, token);
        });
    }

    private static String token(StubServer s, Map<String, String> p) {
        String token = p.getOrDefault("token", "");
        if (!s.sessions.contains(token)) {
            throw new StubServer.Fail(401, "请先登录");
        }
        return token;
    }

    private static JsonArray list(Map<String, Set<String>> deletedBySession, String token) {
        Set<String> deleted = deletedBySession.getOrDefault(token, new HashSet<>());
        JsonArray out = new JsonArray();
        for (JsonElement goods : StubServer.data("favorites.json").getAsJsonArray("goods")) {
            if (!deleted.contains(goods.getAsJsonObject().get("id").getAsString())) {
                out.add(goods);
            }
        }
        return out;
    }
}
