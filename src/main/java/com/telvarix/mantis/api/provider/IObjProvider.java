package com.telvarix.mantis.api.provider;

import com.telvarix.mantis.annotation.LookupOpts;

/**
 * 按 LookupOpts 为注入目标提供对象（presenter、view、repository、view model）
 */
public interface IObjProvider {

    <T> T getObject(LookupOpts opts);
}
