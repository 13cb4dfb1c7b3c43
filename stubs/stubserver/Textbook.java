/*
 * Stand-in for the app's server (not available): the textbook lists (documents and videos).
 */
package stubserver;

class Textbook {

    static void register(Api api) {
    }
}
