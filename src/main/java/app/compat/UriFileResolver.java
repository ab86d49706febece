/*
 * Maps a content URI back to a file. The first path segment names a root directory in roots, the
 * rest is a path under that root, and the canonical result must stay inside the root.
 */
package app.compat;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class UriFileResolver {
    public final HashMap roots = new HashMap<>();
    public final String authority;

    public UriFileResolver(String authority) {
        this.authority = authority;
    }

    /**
     * Compares whole segments: root /data/files matches /data/files and /data/files/a but not
     * /data/files2.
     */
    public static boolean isUnderRoot(String path, String root) {
        String canon = removeTrailingSlash(path);
        root = removeTrailingSlash(root);
        return canon.equals(root) || canon.startsWith(root + "/");
    }

    // Drops one trailing slash (FileProvider's helper for this is private).
    private static String removeTrailingSlash(String path) {
        if (path.length() > 0 && path.charAt(path.length() - 1) == '/') {
            return path.substring(0, path.length() - 1);
        }
        return path;
    }

    public final File getFileForUri(Uri uri) {
        String path = uri.getEncodedPath();
        // The encoded path must look like /tag/rest; for /files/a%20b.txt the tag is files and the
        // path is a b.txt.
        int splitIndex = path.indexOf('/', 1);
        String tag = Uri.decode(path.substring(1, splitIndex));
        path = Uri.decode(path.substring(splitIndex + 1));

        File rootPath = (File) roots.get(tag);
        if (rootPath == null) {
            throw new IllegalArgumentException(
                    "Unable to find configured root for " + uri);
        }

        File file = new File(rootPath, path);
        // Canonicalizing resolves .. and symlinks, so files/../../x lands outside the root and
        // fails the check below.
        try {
            file = file.getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException(
                    "Failed to resolve canonical path for " + file);
        }

        if (isUnderRoot(file.getPath(), rootPath.getPath())) {
            return file;
        }

        throw new SecurityException("Resolved path jumped beyond configured root");
    }
}
