/*
 * Abstract subclass of AppService that declares no members of its own.
 */
package com.quamenia.app.business.app;

import com.telvarix.component.basic.app.AppService;

public abstract class QuameniaService extends AppService {


}
