// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves: the states a refresh layout goes through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh, PullUpToLoad,
    ReleaseToRefresh, ReleaseToLoad, ReleaseToTwoLevel,
    Refreshing, Loading,
    RefreshFinish, LoadFinish,
    TwoLevelReleased, TwoLevel, TwoLevelFinish
}
