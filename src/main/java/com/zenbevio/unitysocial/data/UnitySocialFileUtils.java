package com.zenbevio.unitysocial.data;

import android.app.Activity;
import android.os.Environment;

import com.zenbevio.unitysocial.ActivityProvider;
import com.zenbevio.unitysocial.internal.annotation.Keep;
import com.zenbevio.unitysocial.logging.SocialLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;

@Keep
public class UnitySocialFileUtils {

	private static String publicAppCacheDir = null;
	private static String appDirName = "unitysocial";
	/**
	 * Written only by getPrefetchDirectory and never reset afterwards.
	 */
	private static boolean prefetchCreated = false;
	/**
	 * Makes the directory log line appear at most once, and only once a files path is known.
	 */
	private static boolean dirLogged = false;

	/**
	 * Get files path
	 * 
	 * @return files path as string
	 */
	private static String getApplicationFilesPath() {
		// Returns null when there is no activity, no application context or no files directory.
		SocialLogger.debug("-1234 getting application files directory");
		String privateDir = null;
		Activity activity = ActivityProvider.getActivity();
		if (activity != null) {
			if (activity.getApplicationContext() != null) {
				if (activity.getApplicationContext().getFilesDir() != null) {
					String filesPath = activity.getApplicationContext().getFilesDir().getPath();
					if (filesPath != null) {
						privateDir = filesPath;
						SocialLogger.debug("-1234 application files directory: " + privateDir);
					}
				}
			}
		}
		return privateDir;
	}


	/**
	 * Creates a nomedia file in the specified directory
	 *
	 * @param baseDir path of the directory to add the nomedia file to. Will be
	 *        created if necessary.
	 *
	 * @return directory path of the created and processed directory
	 */
	private static String createNoMediaDirectory(String baseDir) {
		// ensure base dir exists
		UnitySocialFileUtils.createDirectory(baseDir);

		//create and write nomedia file
		String nomediaPath = baseDir + "/.nomedia";
		// The marker is written only when absent so an existing .nomedia is not rewritten on every
		// call; writing "" leaves a zero-byte file, which is all the media scanner looks for.
		if (UnitySocialFileUtils.fileExists(nomediaPath) == false) {
			UnitySocialFileUtils.writeFile(nomediaPath, "");
		}

		// The path is returned whether or not the directory or marker could be created.
		return baseDir;
	}



	/**
	 * Get cache directory path
	 * 
	 * @return cache directory
	 */
	private static String getExternalCacheDirectoryPath() {
		// Stays null when external storage gives no cache directory.
		String cacheDir = null;
		Activity activity = ActivityProvider.getActivity();
		if (activity != null) {
			if (activity.getApplicationContext() != null) {
				if (activity.getApplicationContext().getExternalCacheDir() != null) {
					cacheDir = activity.getApplicationContext().getExternalCacheDir().getPath();
				}
			}
		}
		return cacheDir;
	}

	/**
	 * Can use external storage
	 * 
	 * @return true if external storage is available
	 */
	public static boolean canUseExternalStorage() {
		// Only MEDIA_MOUNTED counts, so storage mounted read-only is reported as unusable.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Copy file
	 * 
	 * @param src source path
	 * @param dst destination path
	 * @return true if copy succeeded
	 */
	public static boolean copyFile(String src, String dst) {
		File srcFile = new File(src);
		File dstFile = new File(dst);
		try (FileInputStream in = new FileInputStream(srcFile);
				FileOutputStream out = new FileOutputStream(dstFile)) {
			// Copies in 1 KB chunks until read returns -1; the destination is created or truncated
			// first.
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} catch (IOException e) {
			SocialLogger.debug("Problem copying file: " + e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Create directory
	 * 
	 * @param dir Path of directory
	 * @return true if directory was created
	 */
	public static boolean createDirectory(String dir) {
		// Returns false when the directory already exists, so false does not by itself mean
		// failure; mkdirs also creates missing parent directories.
		File fileDir = getFileHandleFor(dir);
		boolean success = false;
		if (fileDir != null) {
			if (fileDir.exists() == false) {
				success = fileDir.mkdirs();
			}
		}
		return success;
	}

	/**
	 * Reports whether the prefetch directory was created
	 *
	 * @return true if the prefetch directory was created by getPrefetchDirectory
	 */
	public static boolean didCreatePrefetchDir() {
		return prefetchCreated;
	}

	/**
	 * Check if file exists
	 * 
	 * @param path path of the file
	 * @return true if file exists
	 */
	public static boolean fileExists(String path) {
		return getFileHandleFor(path).exists();
	}

	/**
	 * Gets the path where account details are saved
	 * 
	 * @return the path where account details are saved
	 */
	public static String getAccountDetailsDirectory() {
		return createNoMediaDirectory(getApplicationFilesUnitySocialDirectory());
	}

	/**
	 * Gets the path where analytics data is saved
	 * 
	 * @return the path where analytics data is saved
	 */
	public static String getAnalyticsDirectory() {
		return createNoMediaDirectory(getApplicationFilesUnitySocialDirectory() + "/analytics");
	}

	/**
	 * Get the UnitySocial directory
	 *
	 * @return files path with UnitySocial directory
	 */
	@Keep
	private static String getApplicationFilesUnitySocialDirectory() {
		String privateDir = UnitySocialFileUtils.getApplicationFilesPath();
		if (!dirLogged && privateDir != null) {
			dirLogged = true;
			SocialLogger.debug("-1234 UnitySocialDIR: " + privateDir + "/" + appDirName);
		}
		return privateDir + "/" + appDirName;
	}

	/**
	 * Get the public application cache directory.
	 *
	 * @return public application cache directory
	 */
	public static String getExternalPublicApplicationCacheDirectory() {
		if (publicAppCacheDir == null) {
			Activity activity = ActivityProvider.getActivity();
			if (activity != null) {
				String componentName = "/" + activity.getComponentName().getPackageName();
				publicAppCacheDir = getExternalPublicCacheDirectory() + componentName;
			}
			createNoMediaDirectory(publicAppCacheDir);
		}

		return publicAppCacheDir;
	}

	/**
	 * Get the public cache directory on the external storage.
	 *
	 * @return public cache directory
	 */
	public static String getExternalPublicCacheDirectory() {
		File externalPath = Environment.getExternalStorageDirectory();
		return createNoMediaDirectory(externalPath.toString() + "/.UnitySocialCache");
	}

	/**
	 * Get File handle for path
	 * 
	 * @param path path of file
	 * @return file
	 */
	public static File getFileHandleFor(String path) {
		return new File(path);
	}

	/**
	 * Get the last modification date of a file
	 * 
	 * @param path path of file
	 * @return last modification date
	 */
	public static Date getFileLastModified(String path) {
		File file = new File(path);
		// File.lastModified returns 0 for a missing file, so a missing file gives a Date at the
		// epoch rather than null.
		return new Date(file.lastModified());
	}

	/**
	 * Gets the path where images should be cached
	 * 
	 * @return the path where images should be cached
	 */
	public static String getImageDirectory() {
		// Each call ensures both the cache root and the images subdirectory carry a .nomedia
		// marker.
		return createNoMediaDirectory(getExternalPublicCacheDirectory() + "/images");
	}

	/**
	 * Get FileOutputStream for path
	 * 
	 * @param path path of file
	 * @return output stream, or null if it could not be opened
	 */
	public static FileOutputStream getOutputStreamFor(String path) {
		File file = new File(path);
		FileOutputStream fos = null;
		try {
			// Opening truncates an existing file; every failure is swallowed and reported only as
			// a null return.
			fos = new FileOutputStream(file);
		} catch (Exception e) {
			// do nothing
		}
		return fos;
	}

	/**
	 * Gets the UnitySocial prefetch directory In case it doesn't exist it will be
	 * created.
	 * 
	 * 
	 * @return the UnitySocial prefetch directory
	 */
	public static String getPrefetchDirectory() {
		// prefetchCreated turns true only after a create that actually happened here; a directory
		// that already existed leaves it false.
		if (prefetchCreated == false) {
			prefetchCreated = UnitySocialFileUtils.createDirectory(getPrefetchDirectoryPath());
		}

		// Runs on every call, so the directory and its .nomedia marker are ensured even when the
		// create above was skipped.
		return createNoMediaDirectory(getPrefetchDirectoryPath());
	}
	
	public static String getPrefetchDirectoryPath() {
		return getApplicationFilesUnitySocialDirectory() + "/prefetch";
	}

	/**
	 * Gets the UnitySocial recording sessions directory in the external cache.
	 * In case it doesn't exist it will be created.
	 * 
	 * 
	 * @return the UnitySocial recording sessions directory
	 */
	public static String getRecordingSessionsDirectory() {
		return createNoMediaDirectory(getExternalCacheDirectoryPath() + "/sessions");
	}

	/**
	 * Gets where the user's recording settings are saved
	 * 
	 * @return the directory path
	 */
	public static String getRecordingSettingsDirectory() {
		return createNoMediaDirectory(getApplicationFilesUnitySocialDirectory());
	}

	/**
	 * Get size of file
	 * 
	 * @param path path of file
	 * @return size of the file, or -1 if it doesn't exist
	 */
	public static long getSizeForFile(String path) {
		// -1 separates a missing file from an existing empty one, which reports 0.
		long fileSize = -1;
		File file = getFileHandleFor(path);
		if (file.exists()) {
			fileSize = file.length();
		}
		return fileSize;
	}

	/**
	 * Read file
	 * 
	 * @param path  the path to the file
	 * @param keepNewlines true to append a newline after each line read
	 * 
	 * @return the file contents, or null if the file could not be read
	 */
	public static String readFile(String path, boolean keepNewlines) {
		BufferedReader bufferedReader = null;
		String s=null;
		File file = getFileHandleFor(path);
		StringBuilder sb = new StringBuilder();
		// A missing or unreadable file yields null, while an empty file yields "". With
		// keepNewlines false, lines "a" and "b" give "ab"; with true they give "a\nb\n", with a
		// trailing newline even if the file had none.
		if (file.exists() && file.canRead()) {
			try {
				bufferedReader = new BufferedReader(new FileReader(file));
				String line = bufferedReader.readLine();
				while (line != null) {
					sb.append(line);
					if (keepNewlines) {
						sb.append('\n');
					}
					line = bufferedReader.readLine();
				}
				s = sb.toString();
			} catch (Exception e) {
				SocialLogger.debug("Problem reading file: " + e.getMessage());
			} finally {
				try {
					if (bufferedReader != null) {
						bufferedReader.close();
					}
				} catch (IOException e) {
				}
			}
		}
		else {
			SocialLogger.debug("File not found");
		}
		return s;	
	}

	/**
	 * Remove directory
	 * 
	 * @param fileOrDirectory File or folder to delete from storage
	 */
	public static void removeDirectory(File fileOrDirectory) {
		if (fileOrDirectory.exists()) {
			if (fileOrDirectory.isDirectory()) {
				// Children are deleted depth-first before their parent because File.delete only
				// removes an empty directory; a failed delete is ignored and the walk continues.
				for (File child : fileOrDirectory.listFiles()) {
					if (child.isDirectory()) {
						removeDirectory(child);
					} else {
						removeFile(child);
					}
				}
			}
			// Also removes a plain file passed in directly; the result of delete is ignored, so a
			// leftover entry gives no signal.
			if (fileOrDirectory.delete()) {
			}
		}
	}

	/**
	 * Remove directory
	 * 
	 * @param dir Directory to delete
	 */
	public static void removeDirectory(String dir) {
		UnitySocialFileUtils.removeDirectory(getFileHandleFor(dir));
	}

	/**
	 * Removes a file from storage
	 * 
	 * @param file to delete
	 */
	public static void removeFile(File file) {
		if (file.exists()) {
			if (file.delete()) {
				// file will be removed
			}
		}
	}

	/**
	 * Removes a file from storage
	 * 
	 * @param path  path of file to remove
	 */
	public static void removeFile(String path) {
		UnitySocialFileUtils.removeFile(getFileHandleFor(path));
	}

	/**
	 * Rename a file
	 *
	 * @param in  The path of the original file to rename
	 * @param out The desired name of the file
	 * @throws IOException if the desired file already exists
	 */
	public static boolean renameFile(String in, String out) throws IOException {
		boolean renamed = false;

		File originalFile = new File(in);
		File outputFile = new File(out);

		// Refuses to overwrite an existing target; otherwise the result of renameTo is returned,
		// so false means the rename did not happen.
		if (outputFile.exists())
			throw new IOException("file exists");

		renamed = originalFile.renameTo(outputFile);

		return renamed;
	}

	/**
	 * Write file
	 * 
	 * @param path Path of file
	 * @param data Data to write to file
	 */
	public static boolean writeFile(String path, String data) {
		File file = getFileHandleFor(path);
		boolean success = false;
		// Any existing content is replaced; getBytes uses the platform default charset, and
		// any exception makes the method return false.
		try (FileOutputStream fos = new FileOutputStream(file)) {
			fos.write(data.getBytes());
			fos.flush();
			fos.close();
			success = true;
		} catch (Exception e) {
		}
		return success;
	}
}
