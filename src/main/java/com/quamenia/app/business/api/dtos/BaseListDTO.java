/*
 * Response envelope whose data field is a list of D.
 */
package com.quamenia.app.business.api.dtos;

import java.util.List;

public class BaseListDTO<D> extends BaseDTO<List<D>> {
}
