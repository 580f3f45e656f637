package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import stubserver.StubServer;

/** Routes of the nine ("9.9") tab, data in nine.json. */
public final class NineRoutes {
    private NineRoutes() {
    }

    public static void register(StubServer s) {
        s.route("nine/index", params -> {
            JsonObject data = StubServer.data("nine.json");
            data.remove("goods");
            return data;
        });
        s.route("nine/gather", NineRoutes::gather);
    }

    /** The goods of one navigation entry's tag; an unknown tag is an error. */
    private static Object gather(Map<String, String> params) {
        JsonObject data = StubServer.data("nine.json");
        String tag = params.get("tag");
        boolean known = false;
        for (JsonElement nav : data.getAsJsonArray("navs")) {
            known |= nav.getAsJsonObject().get("tag").getAsString().equals(tag);
        }
        if (!known) {
            throw new StubServer.Fail(1, "no tag " + tag);
        }
        JsonArray list = new JsonArray();
        for (JsonElement g : data.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("tag").getAsString().equals(tag)) {
                list.add(g);
            }
        }
        return list;
    }
}
