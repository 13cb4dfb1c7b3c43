/*
 * Stand-in for the app's server (not available): the forum (posts, comments, replies, likes, follows, collections, fans).
 */
package stubserver;

class Forum {

    static void register(Api api) {
    }
}
