/*
 * Empty interface: it declares no methods or constants.
 */
package elsaria.haier.com.elsaria.modules.main.user;

public interface UserApiService {


}
