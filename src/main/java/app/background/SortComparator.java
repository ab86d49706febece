/*
 * Raw Comparator whose ordering is chosen by kind, covering tasks by priority, strings, map
 * entries by string key, ranked items, files by modification time or name, longs, natural order,
 * and field a of the e_2 type. Both arguments are cast to the type of that kind, so passing
 * another type throws ClassCastException.
 */
package app.background;

import cloud.evsarix.Task;

import androidx.compose.animation.P_2;

import kotlin.comparisons.ComparisonsKt;

import com.welroto.easy.files.finder.seeker.SeekerModel;

import items.RankedItem;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

public final class SortComparator implements Comparator {

    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Task task = (Task) obj;
                int priority = task.priority;
                Task task2 = (Task) obj2;
                // Reversed subtraction puts higher priority first: priorities 5 and 3 give 3 - 5 =
                // -2, so the first task comes before the second.
                return task2.priority - priority;
            case 1:
                String str = (String) obj;
                String str2 = (String) obj2;
                return str.compareTo(str2);
            case 2:
                Map.Entry entry = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                // Keys must be Strings; values are never read, so entries with equal keys compare
                // as 0.
                return ((String) entry.getKey()).compareTo((String) entry2.getKey());
            case 3:
                RankedItem item = (RankedItem) obj;
                int rank = item.rank;
                RankedItem item2 = (RankedItem) obj2;
                // Ascending by rank: ranks 2 and 7 give 2 - 7 = -5.
                return rank - item2.rank;
            case 4:
                File file = (File) obj;
                File file2 = (File) obj2;
                // Oldest first, using comparisons rather than subtracting the long times; a file
                // that does not exist reports 0 from lastModified and so sorts first.
                return file.lastModified() < file2.lastModified() ? -1 : file.lastModified() == file2.lastModified() ? 0 : 1;
            case 5:
                File file3 = (File) obj;
                File file4 = (File) obj2;
                // Compares only the final name, case-sensitively, so files with the same name in
                // different folders tie.
                return file3.getName().compareTo(file4.getName());
            case 6:
                ((P_2) obj).getClass();
                throw null;
            case 7:
                Long l = (Long) obj;
                return Long.compare(l.longValue(), ((Long) obj2).longValue());
            case 8:
                Comparable comparable = (Comparable) obj;
                // Natural order; obj2 must be of a type that obj's compareTo accepts.
                return comparable.compareTo((Comparable) obj2);
            case 9:
                ((SeekerModel) obj).getClass();
                Float left = Float.valueOf(0.0f);
                ((SeekerModel) obj2).getClass();
                Float right = Float.valueOf(0.0f);
                return ComparisonsKt.compareValues(left, right);
            default:
                // Any kind below 0 or above 9 lands here, ordering by field a through
                // compareValues, which puts null before any non-null value.
                okio.internal.e_2 first = (okio.internal.e_2) obj;
                return ComparisonsKt.compareValues(first.a, ((okio.internal.e_2) obj2).a);
        }
    }
}
