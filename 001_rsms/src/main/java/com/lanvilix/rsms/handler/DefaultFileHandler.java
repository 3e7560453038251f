/*
 * Handles each file that arrives on the inbound channel. It moves the file into the processing
 * directory, adds a timestamp to its name, and looks up its entity and source from configured
 * file-name prefixes. It then loads the file through DefaultFileProcessor, choosing the CSV or
 * Excel loader DAO by extension. Rows the processor reports as errors are written to error and
 * reject files in the error directory. The processed file then moves to the archive directory,
 * while an RsmsBatchException sends it to the error directory. The prefix mapping comes from the
 * StageSourceMapper bean that this class itself defines.
 */
package com.lanvilix.rsms.handler;

import com.lanvilix.rsms.core.common.CoreCommonConstants;
import com.lanvilix.rsms.core.config.DirectoryConfig;
import com.lanvilix.rsms.core.dao.JdbcCsvFileLoaderDAO;
import com.lanvilix.rsms.core.dao.JdbcExcelFileLoaderDAO;
import com.lanvilix.rsms.core.exception.RsmsBatchException;
import com.lanvilix.rsms.core.model.BatchRequest;
import com.lanvilix.rsms.core.model.BatchResponse;
import com.lanvilix.rsms.core.util.RsmsCommonUtil;
import com.lanvilix.rsms.core.util.RsmsCsvEngine;
import com.lanvilix.rsms.core.util.RsmsExcelEngine;
import com.lanvilix.rsms.core.util.RsmsFileUtils;
import com.lanvilix.rsms.processor.DefaultFileProcessor;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.integration.annotation.ServiceActivator;
import org.springframework.stereotype.Component;

@Component
public class DefaultFileHandler {

	private static final Logger LOG = LoggerFactory.getLogger(DefaultFileHandler.class);
	private static final String MSG_START = "=====File %s is received======";
	private DirectoryConfig config;
	/**
	 * Number of rows per database batch, taken from rsms.file.batch.size and copied onto every
	 * request.
	 */
	private int batchSize;

	@Autowired
	private RsmsCsvEngine rsmsCsvEngine;

	// Loading operation for CSV and Excel files
	@Autowired
	private JdbcCsvFileLoaderDAO jdbcCsvFileLoaderDAO;

	@Autowired
	private JdbcExcelFileLoaderDAO jdbcExcelFileLoaderDAO;

	@Autowired
	private DefaultFileProcessor processor;

	@Autowired
	private StageSourceMapper stageSourceMapper;

	@Autowired
	public DefaultFileHandler(final DirectoryConfig config, @Value("${rsms.file.batch.size}") final int batchSize) {
		this.config = config;
		this.batchSize = batchSize;
	}

	@ServiceActivator(inputChannel = CoreCommonConstants.INBOUND_CHANNEL)
	public void handle(final File file) {
		String fileName = file.getName();
		LOG.info(String.format(MSG_START, fileName));
		// One timestamp per file, used both in the renamed file name and as the request's batch
		// date.
		Date batchDateTime = new Date();
		String destFile = null;
		try {

			// moving file to processing directory
			String originalFilePath = file.getAbsolutePath();
			// From here on, destFile tracks the file's current path, so the catch block moves the
			// file from wherever it now sits.
			destFile = RsmsFileUtils.moveFile(originalFilePath, config.getProcessingDir());
			LOG.info("--------File {}--------", destFile);

			String fileNameWithTimeStamp = RsmsFileUtils.constructFileNameWithTimeStamp(destFile, batchDateTime);
			RsmsFileUtils.renameFile(new File(destFile), fileNameWithTimeStamp);
			// Later steps and the error move all work on this timestamped path, not on the
			// original name.
			destFile = fileNameWithTimeStamp;

			BatchRequest request = new BatchRequest();
			request.setPhase("STAGING");
			// Throws RsmsBatchException when no configured prefix matches. The catch block then
			// moves the timestamped file to the error directory.
			updateSourceAndEventByFileName(fileName, request);

			String entity = request.getEntity();
			String source = request.getSource();

			LOG.info("File {} successfully moved to processing directory to process", destFile);
			LOG.info("===>Started load the file {} for the entity {} and source {} at {}", destFile, entity, source,
					batchDateTime);

			BatchResponse batchStatus = null;
			request.setDestFile(destFile);
			request.setBatchSize(this.batchSize);
			request.setBatchDateTime(batchDateTime);

			// The branch is chosen from the original file name's extension. A name ending in
			// neither xlsx nor csv goes through neither loader, so batchStatus stays null and the
			// file is still archived.
			if (fileName.endsWith("xlsx")) {
				request.setFileLoaderDAO(jdbcExcelFileLoaderDAO);
				batchStatus = this.processor.process(request);

				List<Object> errorRecords = batchStatus.getErrorRecords();
				if (errorRecords != null && !errorRecords.isEmpty()) {
					// For Excel, the reject name is derived from destFile, while the error name
					// comes from the processor's batch file name.
					String rejectFileName = constructRejectFileName(destFile, config.getProcessingDir(),
							config.getErrorDir(), "rej");
					batchStatus.setRejectFileName(rejectFileName);
					// The trailing "xlsx" text is replaced with "err", so a batch file a.xlsx
					// gives an error file a.err in the error directory. RsmsExcelEngine then
					// writes both this file and the reject file.
					String errorFileName = constructFileName(batchStatus.getBatchFileName(), config.getProcessingDir(),
							config.getErrorDir(), "err", "xlsx");
					batchStatus.setErrorFileName(errorFileName);
					LOG.warn(
							"Error records found in the file {} and saved those records with the error information in the file {} and the rejected file as well {}",
							fileName, errorFileName, rejectFileName);
					RsmsExcelEngine.createErrorAndRejectFile(batchStatus);
				} else {
					LOG.info("No error records is found");
				}
			} else if (fileName.endsWith("csv")) {
				request.setFileLoaderDAO(jdbcCsvFileLoaderDAO);
				batchStatus = this.processor.process(request);

				List<Object> errorRecords = batchStatus.getErrorRecords();
				if (errorRecords != null && !errorRecords.isEmpty()) {
					// For CSV, both names come from the batch file name and differ only in the
					// "_err" or "_rej" tag. rsmsCsvEngine writes the error records to them.
					String errorFileName = constructRejectFileName(batchStatus.getBatchFileName(), config.getProcessingDir(),
							config.getErrorDir(), "err");
					batchStatus.setErrorFileName(errorFileName);
					String rejectFileName = constructRejectFileName(batchStatus.getBatchFileName(), config.getProcessingDir(),
							config.getErrorDir(), "rej");
					batchStatus.setRejectFileName(rejectFileName);

					this.rsmsCsvEngine.writeErrorRecords(batchStatus);
					LOG.warn(
							"Error records found in the file {} and saved those records with the error information in the file {} ",
							fileName, errorFileName);
				} else {
					LOG.info("No error records is found");
				}
			}

			LOG.info("Completed to saving records at {}", new Date());

			// Reached only when no RsmsBatchException was thrown. Any other exception propagates
			// out of handle and leaves the file in the processing directory.
			destFile = RsmsFileUtils.moveFile(destFile, config.getArchiveDir());
			LOG.info("File {} successfully moved to archive directory to process", destFile);
			LOG.info(
					"===>Completed file {} processing at {} and below is the status of the data base batch operation \n {}",
					destFile, new Date(), batchStatus);

		} catch (RsmsBatchException e) {
			LOG.error("Unable to process due to {}", e);
			destFile = RsmsFileUtils.moveFile(destFile, config.getErrorDir());
			LOG.info("File {} moved to error directory to process", destFile);
		}
	}

	/**
	 * Swaps the processing directory for the error directory in the path. It then calls
	 * replaceLast on "." with "_" + fileType + ".", which places the tag, such as "_rej", before
	 * the extension.
	 */
	private String constructRejectFileName(final String fileName, final String sourceDir, final String destinationDir,
			final String fileType) {
		String errorFileName = StringUtils.replace(fileName, sourceDir, destinationDir);
		StringBuilder builder = new StringBuilder("_");
		builder.append(fileType);
		builder.append(".");
		errorFileName = RsmsCommonUtil.replaceLast(".", builder.toString(), errorFileName);
		return errorFileName;
	}

	/**
	 * Swaps the directory, then uses replaceLast to substitute fileType for the fileFormat text,
	 * instead of inserting a tag as constructRejectFileName does.
	 */
	private String constructFileName(final String fileName, final String sourceDir, final String destinationDir,
			final String fileType, final String fileFormat) {
		String errorFileName = StringUtils.replace(fileName, sourceDir, destinationDir);
		errorFileName = RsmsCommonUtil.replaceLast(fileFormat, fileType, errorFileName);
		return errorFileName;
	}

	/**
	 * Binds configuration properties into the mapper. Having no prefix, it fills sourceMap from a
	 * top-level sourceMap property through the getter, since the class has no setter.
	 */
	@Bean
	@ConfigurationProperties()
	public StageSourceMapper stageSourceMapper() {
		return new StageSourceMapper();
	}

	/**
	 * Holds the configured file-name prefixes, each mapped to a nested map expected to contain
	 * "entity" and "source" keys.
	 */
	public static class StageSourceMapper {

		@SuppressWarnings({ "rawtypes" })
		private Map sourceMap = new HashMap<>();

		@SuppressWarnings("rawtypes")
		public Map getSourceMap() {
			return this.sourceMap;
		}

	}

	private void updateSourceAndEventByFileName(final String fileName, final BatchRequest request) {

		@SuppressWarnings("rawtypes")
		Map fileMap = stageSourceMapper.getSourceMap();
		// Rejects a missing or empty mapping up front, using the same exception as when no prefix
		// matches.
		if (fileMap == null || fileMap.isEmpty() || fileMap.keySet() == null || fileMap.isEmpty()) {
			throw new RsmsBatchException(String
					.format("Unable to process the file: %s due to configuraion of corresponding ENTITY and SOURCE not found.", fileName));
		}

		Set<String> keys = fileMap.keySet();
		String entity = null;
		String source = null;
		String matchedKey = "";
		// For example, with keys "SALES" and "SALES_EU" and the file SALES_EU_01.csv, both keys
		// match and SALES_EU wins because it is longer, whatever the iteration order.
		for (String fileKey : keys) {
			// the longest configured prefix of the file name wins
			if (fileName.startsWith(fileKey) && fileKey.length() > matchedKey.length()) {
				matchedKey = fileKey;
				@SuppressWarnings("unchecked")
				Map<String, String> values = (Map<String, String>) fileMap.get(fileKey);
				entity = values.get("entity");
				source = values.get("source");
			}
		}

		// This check also covers a matched entry that lacks either key or holds an empty value.
		if (StringUtils.isEmpty(entity) || StringUtils.isEmpty(source)) {
			throw new RsmsBatchException(String
					.format("Unable to process the file: %s due to configuraion of corresponding ENTITY and SOURCE not found.", fileName));
		}

		request.setEntity(entity);
		request.setSource(source);

	}
}
