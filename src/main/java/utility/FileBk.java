package utility;

import java.io.File;

// a file path as SecurityUtils' root checks look it up
public class FileBk {

    public String normalizedPath;

    public FileBk(String path) {
        normalizedPath = path;
    }

    public FileBk(String parent, String child) {
        normalizedPath = new File(parent, child).getPath();
    }

    public static String normalizePath(String path) {
        return new File(path).getPath();
    }

    public boolean exists() {
        return new File(normalizedPath).exists();
    }
}
