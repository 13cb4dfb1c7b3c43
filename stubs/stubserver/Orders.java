/*
 * Stand-in for the app's server (not available): orders through their whole life, for the customer and the electrician.
 */
package stubserver;

class Orders {

    static void register(Api api) {
    }
}
