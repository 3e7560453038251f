package com.lanvilix.rsms.core.util;

import com.lanvilix.rsms.core.exception.RsmsBatchException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Date;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * File moves and names of the file jobs. Returned paths are built from the
 * directory string as configured.
 */
public final class RsmsFileUtils {

	private static final Logger LOG = LoggerFactory.getLogger(RsmsFileUtils.class);

	private RsmsFileUtils() {
	}

	/**
	 * Moves the file into the directory, replacing a file of the same name.
	 *
	 * @return the path of the moved file
	 */
	public static String moveFile(final String filePath, final String dir) {
		String destFile = dir + File.separator + new File(filePath).getName();
		try {
			Files.move(Paths.get(filePath), Paths.get(destFile), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new RsmsBatchException("Unable to move the file " + filePath + " to " + dir + " due to " + e);
		}
		LOG.debug("File {} moved to {}", filePath, destFile);
		return destFile;
	}

	/**
	 * @return the path with the date and time before the extension
	 */
	public static String constructFileNameWithTimeStamp(final String filePath, final Date dateTime) {
		return FilenameUtils.removeExtension(filePath) + "_"
				+ RsmsCommonUtil.convertDateToStrWithTimeWithSeconds(dateTime) + "."
				+ FilenameUtils.getExtension(filePath);
	}

	public static void renameFile(final File file, final String newFilePath) {
		if (!file.renameTo(new File(newFilePath))) {
			throw new RsmsBatchException("Unable to rename the file " + file + " to " + newFilePath);
		}
	}

	public static void createDir(final String dir) {
		new File(dir).mkdirs();
	}
}
