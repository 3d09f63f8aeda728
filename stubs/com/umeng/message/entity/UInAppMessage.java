package com.umeng.message.entity;

/**
 * Stand-in for Umeng's in-app message: the url its button opens.
 */
public class UInAppMessage {

    public String action_url;
}
