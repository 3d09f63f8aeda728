/*
 * Groups two nested interfaces: an empty P, and V, whose handleRequestState takes an int state and
 * returns a boolean.
 */
package elsaria.haier.com.elsaria.common.contract;

public interface RequestContract {

    interface P {

    }

    interface V {

        boolean handleRequestState(int state);

    }
}
