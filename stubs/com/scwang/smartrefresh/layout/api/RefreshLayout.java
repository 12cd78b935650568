/*
 * Stand-in for SmartRefreshLayout 1.x, which no registry serves: the layout as its listeners
 * receive it.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * This is empty, unlike the real interface, which carries finishRefresh and the layout's other
 * calls.
 */
public interface RefreshLayout {
}
