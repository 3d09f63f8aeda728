/*
 * Empty subclass of AppRepository that adds no fields or behavior of its own.
 */
package elsaria.haier.com.elsaria.app;

import com.telvarix.component.basic.mvx.model.AppRepository;

public class HaierRepository extends AppRepository {
}
