/*
 * Remembers a playback position per id, in a memory map backed by key-value storage under KEY
 * followed by the id. Writes go to memory at once and to storage on a background executor. Reads
 * fall back to storage, with 0 as the default.
 */
package com.quamenia.app.business.player.manager;

import com.quamenia.app.business.util.KvUtil;
import com.allevia.common.pool.ExecutorsPool;

import java.util.HashMap;
import java.util.Map;

public class PositionCache {

    public static final String KEY = "POSITION_CACHE";

    private Map<String, Long> mMemoryCache = new HashMap<>();

    public void put(String id, long position) {
        String key = generateKey(id);
        mMemoryCache.put(key, position);
        ExecutorsPool.bg(() -> KvUtil.putLong(key, position));
    }

    public long get(String id) {
        String key = generateKey(id);
        Long position = mMemoryCache.get(key);
        if (position == null) {
            // For id "42", a first read with nothing in memory loads POSITION_CACHE42 from
            // storage, or 0 if absent, and then caches it.
            position = KvUtil.getLong(key, 0L);
        }
        mMemoryCache.put(key, position);
        return position;
    }

    public String generateKey(String id) {
        return KEY + id;
    }
}
