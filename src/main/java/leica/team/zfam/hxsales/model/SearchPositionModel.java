package leica.team.zfam.hxsales.model;

import java.util.Set;

/**
 * Tags chosen in one group of the forum filter, kept while the filter list rebinds.
 */
public class SearchPositionModel {

    /**
     * Group of the forum filter (0 location, others industry). The accessors keep the lower-case g
     * (getgPosition).
     */
    private int gPosition;
    private Set<Integer> position;  //该组选中的标签位置

    public int getgPosition() {
        return gPosition;
    }

    public void setgPosition(int gPosition) {
        this.gPosition = gPosition;
    }

    public Set<Integer> getPosition() {
        return position;
    }

    public void setPosition(Set<Integer> position) {
        this.position = position;
    }
}
