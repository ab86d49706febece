// Stand-in for a task of the SDK's own scheduler (not in this repo): only the priority that SortComparator kind 0 orders by.
package cloud.evsarix;

public class Task {
    public int priority;
}
