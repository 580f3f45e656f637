package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import stubserver.StubServer;

/** Routes of the DDQ tab (timed flash-sale rounds), data in ddq.json. */
public final class DdqRoutes {
    private DdqRoutes() {
    }

    public static void register(StubServer s) {
        s.route("ddq/rounds", params -> StubServer.data("ddq.json").get("rounds"));
        s.route("ddq/goods", DdqRoutes::goods);
    }

    /** One round's goods: {is_started, current_round, list, banner}; an unknown round is an error. */
    private static Object goods(Map<String, String> params) {
        JsonObject data = StubServer.data("ddq.json");
        String round = params.get("round");
        JsonObject found = null;
        for (JsonElement r : data.getAsJsonArray("rounds")) {
            if (r.getAsJsonObject().get("round").getAsString().equals(round)) {
                found = r.getAsJsonObject();
            }
        }
        if (found == null) {
            throw new StubServer.Fail(1, "no round " + round);
        }
        JsonArray list = new JsonArray();
        for (JsonElement g : data.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("round").getAsString().equals(round)) {
                list.add(g);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("is_started", found.get("status").getAsInt() < 2 ? 1 : 0);
        out.addProperty("current_round", round);
        out.add("list", list);
        out.add("banner", new JsonArray());
        return out;
    }
}
