// Stand-in for the RPGSharp plugin API (no registry serves it).
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import java.io.File;
import java.util.List;

public class ReaderUtil {

    /**
     * Adds every file under the folder, those in its subfolders too.
     */
    public static void readFiles(String folder, List<File> files) {
        File[] children = new File(folder).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                readFiles(child.getPath(), files);
            } else {
                files.add(child);
            }
        }
    }
}
