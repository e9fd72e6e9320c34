package standin.server;

/**
 * The stand-in's endpoints for the user's own pages (coupons, points, VIP, messages, settings).
 */
final class MineRoutes {
    private final MallServer server;

    private MineRoutes(MallServer server) {
        this.server = server;
    }

    static void register(MallServer server) {
        MineRoutes routes = new MineRoutes(server);
    }
}
