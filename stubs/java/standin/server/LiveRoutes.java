package standin.server;

/**
 * The stand-in's endpoints for live rooms.
 */
final class LiveRoutes {
    private final MallServer server;

    private LiveRoutes(MallServer server) {
        this.server = server;
    }

    static void register(MallServer server) {
        LiveRoutes routes = new LiveRoutes(server);
    }
}
