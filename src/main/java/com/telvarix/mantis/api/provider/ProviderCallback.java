/*
 * Builds a data provider for a source object, then an object provider from both.
 */
package com.telvarix.mantis.api.provider;

/**
 * Describe :自定义Provider类
 *
 */
public interface ProviderCallback {

    IDataProvider getDataProvider(Object source);

    IObjProvider getObjProvider(Object source, IDataProvider dataProvider);
}
