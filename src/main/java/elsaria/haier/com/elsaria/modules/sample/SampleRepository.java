/*
 * Repository sample extending HaierRepository with one empty test method.
 */
package elsaria.haier.com.elsaria.modules.sample;

import elsaria.haier.com.elsaria.app.HaierRepository;

public class SampleRepository extends HaierRepository {

    public void test(){

    }
}
