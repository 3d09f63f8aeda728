/*
 * An ApiException that can carry a BaseDTO. filterApiError attaches the rejected envelope through
 * setBaseDto; getBaseDto returns null when none was set.
 */
package com.quamenia.app.business.api.exception;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.telvarix.component.basic.foundation.api.exception.ApiException;

public class BizException extends ApiException {

    private BaseDTO baseDto;

    public BizException(String message) {
        super(message);
    }

    public BizException(int code) {
        super(code);
    }

    public BaseDTO getBaseDto() {
        return baseDto;
    }

    public void setBaseDto(BaseDTO baseDto) {
        this.baseDto = baseDto;
    }
}
