/*
 * If any registered interceptor returns true, play() pauses the player instead of starting
 * playback.
 */
package com.quamenia.app.business.player;

public interface IPlayInterceptor {

  boolean intercept();
}
