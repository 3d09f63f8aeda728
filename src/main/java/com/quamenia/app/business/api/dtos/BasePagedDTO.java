/*
 * Response envelope whose data is a PageBean: an item list plus its cursor.
 */
package com.quamenia.app.business.api.dtos;

public class BasePagedDTO<D> extends BaseDTO<PageBean<D>> {
}
