/*
 * Addresses, invoices, user companies, pay, orders, commission, linked companies: J16-J22.
 */
package stubserver;

public final class OrderApi {

    private OrderApi() {
    }

    static void register(Router router) {
    }
}
