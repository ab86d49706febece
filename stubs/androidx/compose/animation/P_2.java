// Stand-in for an internal compose-animation class with no public form; SortComparator kind 6 only names it.
package androidx.compose.animation;

public final class P_2 {
}
