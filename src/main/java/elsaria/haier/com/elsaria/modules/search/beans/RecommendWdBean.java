/*
 * Holds one text value for a recommended search word. The three diff methods pass this object and
 * the other item to the static helpers in Diffable$$CC and return their answers. Any item
 * comparison the adapter layer makes is therefore decided there, not in this class.
 */
package elsaria.haier.com.elsaria.modules.search.beans;

import com.telvarix.adapter.data.Diffable;
import com.telvarix.adapter.data.Diffable$$CC;

import java.util.Set;

public class RecommendWdBean implements Diffable {

    public String text;

    public RecommendWdBean(String text) {
        this.text = text;
    }

    @Override
    public boolean areItemsTheSame(Object newItem) {
        return Diffable$$CC.areItemsTheSame(this, newItem);
    }

    @Override
    public boolean areContentsTheSame(Object newItem) {
        return Diffable$$CC.areContentsTheSame(this, newItem);
    }

    @Override
    public Set getChangePayload(Object newItem) {
        return Diffable$$CC.getChangePayload(this, newItem);
    }
}
