/*
 * Stand-in for the app's server (not available): the personal centre (profile, password, survey records, points, feedback, version).
 */
package stubserver;

class Personal {

    static void register(Api api) {
    }
}
