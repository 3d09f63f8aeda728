/*
 * Response envelope whose payload is a list of D items.
 */
package elsaria.haier.com.elsaria.api.dtos;

import java.util.List;

public class BaseListDTO<D> extends BaseDTO<List<D>> {
}
