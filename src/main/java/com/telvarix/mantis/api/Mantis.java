/*
 * Runs field injection by finding, for the target's class or its nearest superclass, an injector
 * class named after it and then calling that injector. For a class Foo, the loader first tries
 * Foo_LOOKUP and then Foo$$MantisAutoWired, creating it through its no-argument constructor.
 * Results are cached per class in two maps, one for the injector itself and one for whether the
 * _LOOKUP form was found. Injectors reach data and object providers through the one replaceable
 * ProviderCallback.
 */
package com.telvarix.mantis.api;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;
import com.telvarix.mantis.api.provider.ProviderCallbackImpl;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 查找注入：为目标找到生成的注入器（类名 + "_LOOKUP"，旧版为类名 + "$$MantisAutoWired"）并执行；
 * 注入器通过这里取得目标的数据提供者（extras / arguments）与对象提供者（presenter、repository 等）
 */
public class Mantis {

    // 默认分组，@Lookup 未指定 group 的字段属于该组
    public static final int DEFAULT_GROUP = -100;

    private static final String SUFFIX_LOOKUP     = "_LOOKUP";
    private static final String SUFFIX_AUTO_WIRED = "$$MantisAutoWired";

    private static final Mantis sInst = new Mantis();

    private final Map<Class<?>, ISyringe> mSyringes = new ConcurrentHashMap<>();
    /**
     * A class gets an entry here even when no injector was found, so it is never searched for
     * again; the value is true only for a _LOOKUP injector.
     */
    private final Map<Class<?>, Boolean>  mLookups  = new ConcurrentHashMap<>();

    private volatile ProviderCallback mProviderCallback = new ProviderCallbackImpl();

    public static Mantis getInst() {
        return sInst;
    }

    public ProviderCallback getProviderCallback() {
        return mProviderCallback;
    }

    public void setProviderCallback(ProviderCallback providerCallback) {
        mProviderCallback = providerCallback;
    }

    public static LookupOpts obtainOpts() {
        return new LookupOpts();
    }

    public static IDataProvider.Factory getDataProviderFactory() {
        // The callback is read each time create is called, so factories handed out earlier follow
        // a later setProviderCallback.
        return source -> sInst.mProviderCallback.getDataProvider(source);
    }

    public static IObjProvider getObjProvider() {
        return sInst.mProviderCallback.getObjProvider(null, null);
    }

    /**
     * 注入 target 中属于 group 的字段；目标类没有注入器时使用最近的父类的注入器
     */
    public static void inject(int group, Object target) {
        for (Class<?> clazz = target.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            String name = clazz.getName();
            // The walk stops at platform and JDK classes, so their superclasses are never
            // searched.
            if (name.startsWith("android.") || name.startsWith("java.")) {
                return;
            }
            ISyringe syringe = sInst.findSyringe(clazz);
            if (syringe != null) {
                // This unboxing does not fail, because findSyringe always records an entry before
                // returning an injector.
                if (sInst.mLookups.get(clazz)) {
                    syringe.inject(group, target);
                } else if (group == DEFAULT_GROUP) {
                    syringe.inject(target);
                }
                // Only the first injector found runs; superclasses above it are not visited.
                return;
            }
        }
    }

    private ISyringe findSyringe(Class<?> clazz) {
        // A cached miss returns null from mSyringes without loading anything again.
        if (mLookups.containsKey(clazz)) {
            return mSyringes.get(clazz);
        }
        boolean lookup = true;
        ISyringe syringe = load(clazz.getName() + SUFFIX_LOOKUP);
        if (syringe == null) {
            lookup = false;
            syringe = load(clazz.getName() + SUFFIX_AUTO_WIRED);
        }
        if (syringe != null) {
            mSyringes.put(clazz, syringe);
        }
        mLookups.put(clazz, lookup);
        return syringe;
    }

    private static ISyringe load(String className) {
        try {
            Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
            constructor.setAccessible(true);
            return (ISyringe) constructor.newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Exception e) {
            throw new IllegalStateException("can not create " + className, e);
        }
    }
}
