/*
 * Stand-in for the app's server (not available): the home page (banners, electricians by region, version check, hot list, points rules).
 */
package stubserver;

class Home {

    static void register(Api api) {
    }
}
