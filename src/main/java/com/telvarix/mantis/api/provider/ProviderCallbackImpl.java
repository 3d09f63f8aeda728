/*
 * Takes data from BundleProvider.use(source) and returns null for the object provider.
 */
package com.telvarix.mantis.api.provider;

public class ProviderCallbackImpl implements ProviderCallback {

    @Override
    public IDataProvider getDataProvider(Object source) {
        return BundleProvider.use(source);
    }

    @Override
    public IObjProvider getObjProvider(Object source, IDataProvider dataProvider) {
        return null;
    }
}
