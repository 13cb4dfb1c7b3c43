/*
 * Stand-in for the app's server (not available): signing up as an electrician.
 */
package stubserver;

class SignUp {

    static void register(Api api) {
    }
}
