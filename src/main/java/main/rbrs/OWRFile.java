/*
 * Recurses depth first, so every child is removed before its parent directory's own delete runs.
 */
package main.rbrs;

import java.io.File;

public class OWRFile {
	/**
	 * 删除文件，或文件夹及其中的一切
	 */
	public static void deleteDir(File file) {
		File[] children = file.listFiles();
		// listFiles gives null for a plain file or an unreadable directory, which ends the
		// recursion there.
		if (children != null) {
			for (File child : children) {
				deleteDir(child);
			}
		}
		file.delete();
	}
}
