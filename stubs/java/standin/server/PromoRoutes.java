package standin.server;

/**
 * The stand-in's endpoints for seckill and group-buy.
 */
final class PromoRoutes {
    private final MallServer server;

    private PromoRoutes(MallServer server) {
        this.server = server;
    }

    static void register(MallServer server) {
        PromoRoutes routes = new PromoRoutes(server);
    }
}
