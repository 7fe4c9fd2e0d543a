// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves: the header was pulled down to its second floor.
package com.scwang.smartrefresh.layout.api;

public interface OnTwoLevelListener {
    /** Returns true to open the second floor. */
    boolean onTwoLevel(RefreshLayout refreshLayout);
}
