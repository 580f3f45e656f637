package stubserver.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

/** Sign-in (issues a session token) and the personal centre: its configuration, plus the user block when signed in. */
public class PersonalRoutes {
    private static final AtomicInteger SESSIONS = new AtomicInteger();

    public static void register(StubServer s) {
        s.route("user/login", p -> "token-" + SESSIONS.incrementAndGet());
        s.route("user/center", PersonalRoutes::center);
    }

    private static Object center(Map<String, String> p) {
        JsonObject data = StubServer.data("personal.json");
        JsonObject out = data.getAsJsonObject("config").deepCopy();
        String token = p.get("token");
        if (token != null && !token.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("user").entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return out;
    }
}
