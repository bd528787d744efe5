// Stand-in for JPush (cn.jpush.android.api): TagAliasCallback, the outcome of setting alias and tags.
package cn.jpush.android.api;

import java.util.Set;

/**
 * code 0 means the alias and tags were registered; any other code is a failure.
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
