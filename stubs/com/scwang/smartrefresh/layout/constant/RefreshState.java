/*
 * Stand-in for SmartRefreshLayout 1.x, which no registry serves: what the layout is doing.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * These are only three of the real library's states. Its pulling and releasing states never occur
 * here.
 */
public enum RefreshState {
    None, Refreshing, Loading
}
