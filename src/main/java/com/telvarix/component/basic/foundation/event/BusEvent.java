/*
 * Event type over EventBus's default instance: senders build an event with an action msg and post
 * it normally or as sticky, and subscribers filter on msg.
 */
package com.telvarix.component.basic.foundation.event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 事件基类，msg 说明事件的动作，订阅者按 msg 区分
 */
public class BusEvent {

    public String msg;

    public BusEvent() {
    }

    public BusEvent(String msg) {
        this.msg = msg;
    }

    /**
     * Delivered only to subscribers registered at the time of posting.
     */
    public static void post(BusEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 粘性事件：之后注册的订阅者（sticky = true）也会收到最后一个
     */
    public static void postSticky(BusEvent event) {
        EventBus.getDefault().postSticky(event);
    }
}
