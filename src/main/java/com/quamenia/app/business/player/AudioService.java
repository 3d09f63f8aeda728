/*
 * Registers the running service statically and hands its context to HiAudioMgr so the player can
 * initialize.
 */
package com.quamenia.app.business.player;

import com.quamenia.app.business.app.QuameniaService;

public class AudioService extends QuameniaService {


  public static AudioService sAudioService;

  @Override
  public void init() {
    sAudioService = this;
    HiAudioMgr.onCtxAttach(this);
  }

}
