/*
 * Lets injectors read typed values by key from an injection source, with Factory creating a
 * provider for each source.
 */
package com.telvarix.mantis.api.provider;

/**
 * 注入时读取目标数据（extras / arguments）的接口，取不到时返回给定的默认值
 */
public interface IDataProvider {

    int getInt(String key, int defValue);

    boolean getBoolean(String key, boolean defValue);

    String getString(String key, String defValue);

    <T> T getParcelable(String key);

    /**
     * 为注入目标创建数据提供者
     */
    interface Factory {
        /**
         * Mantis hands out a factory that builds providers through the current ProviderCallback.
         */
        IDataProvider create(Object source);
    }
}
