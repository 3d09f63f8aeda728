/*
 * Repository for the user screen with no members beyond those of HaierRepository.
 */
package elsaria.haier.com.elsaria.modules.main.user;

import elsaria.haier.com.elsaria.app.HaierRepository;

public class UserRepository extends HaierRepository {


}
