/*
 * Holds one process-wide IBizInjector set by init; getOpts reads through it, so init must run
 * first or a NullPointerException follows.
 */
package com.quamenia.app.business;

import android.app.Application;

public class BizComponent {

    private static IBizInjector sBizInjector;

    public static void init(Application application, IBizInjector injector) {
        sBizInjector = injector;
    }

    public static IBizInjector getInjector() {
        return sBizInjector;
    }

    public static IBizInjector.Opts getOpts() {
        return sBizInjector.getOpts();
    }

}
