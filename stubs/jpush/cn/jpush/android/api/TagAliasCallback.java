// Stand-in for JPush (cn.jpush.android), which no registry here serves: the outcome of setting an alias and tags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
