/*
 * Typed function-view base over AppFunctionView whose init override does nothing.
 */
package com.quamenia.app.business.app;

import com.telvarix.component.basic.app.AppFunctionView;

public class QuameniaFunctionView<HOST> extends AppFunctionView<HOST> {

    public QuameniaFunctionView(HOST host) {
        super(host);
    }

    @Override
    public void init() {

    }
}
