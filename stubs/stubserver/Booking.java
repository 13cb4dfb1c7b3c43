/*
 * Stand-in for the app's server (not available): finding, booking and recommending electricians.
 */
package stubserver;

class Booking {

    static void register(Api api) {
    }
}
