/*
 * Business error thrown when a response envelope reports failure; it carries the failing BaseDTO
 * so handlers can read its code and message as well as the text.
 */
package elsaria.haier.com.elsaria.api.exception;

import com.telvarix.component.basic.foundation.api.exception.ApiException;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;

public class BizException extends ApiException {
    public BizException(String message) {
        super(message);
    }

    public BizException(int errorCode) {
        super(errorCode);
    }

    private BaseDTO baseDto;

    public BaseDTO getBaseDto() {
        return baseDto;
    }

    public void setBaseDto(BaseDTO baseDto) {
        this.baseDto = baseDto;
    }
}
