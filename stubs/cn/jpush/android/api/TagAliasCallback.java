// Stand-in for the JPush SDK (not served): the answer to setting the push alias (0 = success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
