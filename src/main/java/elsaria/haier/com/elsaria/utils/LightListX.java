/*
 * Removes items that match a predicate from a LightList by editing a snapshot copy and handing
 * that copy back through update, then returns how many were removed. When reverse is set the walk
 * starts at the end, otherwise at the start, and it stops once maxNum items are gone.
 */
package elsaria.haier.com.elsaria.utils;

import android.support.annotation.MainThread;

import com.telvarix.adapter.collections.LightList;
import com.telvarix.adapter.data.Diffable;
import com.telvarix.adapter.function._Predicate;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class LightListX {
    @MainThread
    public static <T extends Diffable> int updateRemove(LightList<T> lightList, int maxNum, boolean reverse, _Predicate<T> predicate) {
        // A negative maxNum means no limit, and zero removes nothing; for example, [a, b, a] with
        // maxNum 1 and reverse set loses only the last a. Null entries are skipped, and update
        // runs even when nothing matched.
        int rmNum = 0;
        List<T> cloneList = lightList.snapshot();
        if (reverse) {
            for (ListIterator<T> listIterator = cloneList.listIterator(cloneList.size()); listIterator.hasPrevious(); ) {
                if (maxNum >= 0 && rmNum >= maxNum) {
                    break;
                }
                T t = listIterator.previous();
                if (t != null && predicate.test(t)) {
                    listIterator.remove();
                    rmNum++;
                }
            }
        } else {
            for (Iterator<T> iterator = cloneList.iterator(); iterator.hasNext(); ) {
                if (maxNum >= 0 && rmNum >= maxNum) {
                    break;
                }
                T t = iterator.next();
                if (t != null && predicate.test(t)) {
                    iterator.remove();
                    rmNum++;
                }
            }
        }
        lightList.update(cloneList);
        return rmNum;
    }
}
