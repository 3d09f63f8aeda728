/*
 * Response envelope whose payload is one page of D items plus its cursor.
 */
package elsaria.haier.com.elsaria.api.dtos;

public class BasePagedDTO<D> extends BaseDTO<PageBean<D>> {
}
