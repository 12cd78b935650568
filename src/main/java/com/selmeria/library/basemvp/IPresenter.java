/*
 * Declares presenter callbacks bound to lifecycle events through annotations. Once an
 * implementation is added as an observer of a LifecycleOwner's Lifecycle, ON_CREATE, ON_START,
 * ON_STOP and ON_DESTROY call onCreate, onStart, stop and onDestroy. Each call receives the owner
 * that raised the event.
 */
package com.selmeria.library.basemvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

public interface IPresenter extends LifecycleObserver {

    /**
     * 用活动/片段生命周期事件调用
     *
     * @param owner
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner);

    /**
     * 用活动/片段生命周期事件调用
     *
     * @param owner
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner);

    /**
     * 用活动/片段生命周期事件调用
     *
     * @param owner
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart(LifecycleOwner owner);

    /**
     * 用活动/片段生命周期事件调用
     *
     * @param owner
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop(LifecycleOwner owner);

}
