package stubserver.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

/** Sign-in (issues a session token) and the personal centre: its configuration, plus the user block when signed in. */
public class PersonalRoutes {

    public static void register(StubServer s) {
        AtomicInteger count = new AtomicInteger();
        s.route("user/login", p -> {
            String token = "token-" + count.incrementAndGet();
            s.sessions.add(token);
            return token;
        });
        s.route("user/center", p -> center(s, p));
    }

    private static Object center(StubServer s, Map<String, String> p) {
        JsonObject data = StubServer.data("personal.json");
        JsonObject out = data.getAsJsonObject("config").deepCopy();
        if (s.sessions.contains(p.getOrDefault("token", ""))) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("user").entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return out;
    }
}
