/*
 * Checks the shared in-memory store from KVMgr.memory(). Each value is kept under its own type. A
 * missing key, a key holding another type, or a key removed by putting null all give back the
 * caller's default.
 */
package com.allevia.common.mgrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KVMgrTest {

  @Test
  public void memoryKeepsValuesByTypeAndFallsBackToDefaults() {
    KVMgr.MemoryKV kv = KVMgr.memory();
    // memory() has to return the same instance on every call, so a value put through one reference
    // can be read through any later one.
    assertSame(kv, KVMgr.memory());

    kv.putInt("TIMING", 1800);
    kv.putBool("KEYS_MUSIC_ACTV_START", true);
    kv.putLong("KEYS_VIDEO_RECORD_POST_UPTIME", 42L);
    StringBuilder record = new StringBuilder("video");
    kv.putObj("KEYS_VIDEO_PLAY_RECORD_ITEM", record);

    assertEquals(1800, kv.getInt("TIMING"));
    assertTrue(kv.getBool("KEYS_MUSIC_ACTV_START", false));
    assertEquals(42L, kv.getLong("KEYS_VIDEO_RECORD_POST_UPTIME", 0L));
    // getObj hands back the stored object itself, the same reference that was put in, not an equal
    // copy.
    assertSame(record, kv.getObj("KEYS_VIDEO_PLAY_RECORD_ITEM", StringBuilder.class));

    // missing key or another type: the default
    assertEquals(0, kv.getInt("MISSING"));
    // The key holds a boolean, so reading it as an int gives the default 7 and not a converted
    // value.
    assertEquals(7, kv.getInt("KEYS_MUSIC_ACTV_START", 7));
    assertFalse(kv.getBool("TIMING"));
    assertNull(kv.getObj("TIMING", String.class));

    // null removes the key
    kv.putObj("KEYS_VIDEO_PLAY_RECORD_ITEM", null);
    assertNull(kv.getObj("KEYS_VIDEO_PLAY_RECORD_ITEM", StringBuilder.class));
  }
}
