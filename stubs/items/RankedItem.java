// Stand-in for a ranked item of an SDK list (not in this repo): only the rank that SortComparator kind 3 orders by.
package items;

public class RankedItem {
    public int rank;
}
