package stubserver.routes;

import stubserver.StubServer;

/** Route of the category tab: r=list/cates answers the level-1 categories of category.json with their level-2 ones. */
public final class CategoryRoutes {
    private CategoryRoutes() {
    }

    public static void register(StubServer s) {
        s.route("list/cates", p -> StubServer.data("category.json").getAsJsonArray("cates"));
    }
}
