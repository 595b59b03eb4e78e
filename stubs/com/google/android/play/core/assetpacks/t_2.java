// Stand-in for Play Core's asset-pack storage (R8-renamed t): b = the version provider, f() = the
// pack directories, b(dir, flag) = a pack's stored version, h(dir) = delete a pack directory.
package com.google.android.play.core.assetpacks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class t_2 {
    /** The app version provider: a() = version code. */
    public static class Version {
        public int a() {
            // Always 0 here, not the app's real version code as in Play Core.
            return 0;
        }
    }

    public final Version b = new Version();
    public File root;

    public List f() {
        ArrayList<File> dirs = new ArrayList<>();
        File[] files = root == null ? null : root.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) dirs.add(f);
            }
        }
        return dirs;
    }

    public static int b(File packDir, boolean latest) {
        // Always -1 here, whatever the folder, while Play Core reads the version stored for the
        // pack.
        return -1;
    }

    public static void h(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                h(f);
            }
        }
        dir.delete();
    }
}
