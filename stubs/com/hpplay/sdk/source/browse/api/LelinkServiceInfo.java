package com.hpplay.sdk.source.browse.api;

/**
 * Stand-in for Lelink's description of a casting receiver (TV or box): name, id and address.
 */
public class LelinkServiceInfo {

    private String name;
    private String uid;
    private String ip;

    public LelinkServiceInfo(String name, String uid, String ip) {
        this.name = name;
        this.uid = uid;
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getIp() {
        return ip;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LelinkServiceInfo && uid != null && uid.equals(((LelinkServiceInfo) o).uid);
    }

    @Override
    public int hashCode() {
        return uid == null ? 0 : uid.hashCode();
    }
}
