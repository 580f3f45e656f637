package stubserver.routes;

import stubserver.StubServer;

/** Routes of the share repositories (page/detail/model), data in share.json. */
public final class ShareRoutes {
    private ShareRoutes() {
    }

    public static void register(StubServer s) {
    }
}
