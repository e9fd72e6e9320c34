package standin.server;

/**
 * The stand-in's endpoints for checkout, orders and after-sale.
 */
final class OrderRoutes {
    private final MallServer server;

    private OrderRoutes(MallServer server) {
        this.server = server;
    }

    static void register(MallServer server) {
        OrderRoutes routes = new OrderRoutes(server);
    }
}
