// Stand-in for okio's internal ZipEntry (no public form): only its canonical path, by which SortComparator orders entries.
package okio.internal;

public final class e_2 {
    public final okio.Path a;

    public e_2(okio.Path canonicalPath) {
        this.a = canonicalPath;
    }
}
