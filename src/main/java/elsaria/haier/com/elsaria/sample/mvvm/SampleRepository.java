/*
 * Empty repository type named by SampleViewModel's @MVVM$VM annotation.
 */
package elsaria.haier.com.elsaria.sample.mvvm;

import com.telvarix.component.basic.mvx.model.AppRepository;

public class SampleRepository extends AppRepository {
}
