package com.lanvilix.rsms.core.util;

import com.lanvilix.rsms.core.model.BatchResponse;
import com.lanvilix.rsms.core.model.FileErrorRecord;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class RsmsCsvEngine {

	
	 private static final Logger LOG = LoggerFactory.getLogger(RsmsCsvEngine.class);
	 
	 /**
	  * This method is used to write the error records into the file 
	  * @param batchInfo
	  * @return
	  */
	public Boolean writeErrorRecords(final BatchResponse batchInfo) {
		// The result has three states: false when there are no error records, true when both files
		// are written, null on an IOException.
		Boolean result = false;
		final List<Object> errorRecords = batchInfo.getErrorRecords();
		if (errorRecords == null || errorRecords.isEmpty()) {
			return result;
		}
		List<String> errors = null;
		List<String> rejectedRecords = null;
		// The header must be a String and every record a FileErrorRecord with String data, or the
		// casts throw.
		final String header = (String)batchInfo.getHeader();
		try {
			errors = errorRecords.stream().map(this::constructErrorRecord).collect(Collectors.toList());
			// The header goes first in both the error file and the reject file.
			errors.add(0, header);
			FileUtils.writeLines(new File(batchInfo.getErrorFileName()), errors);
			
			rejectedRecords = errorRecords.stream().map(record -> (String) ((FileErrorRecord) record).getData())
					.collect(Collectors.toList());
			rejectedRecords.add(0, header);
			FileUtils.writeLines(new File(batchInfo.getRejectFileName()), rejectedRecords);
		} catch (IOException e) {
			LOG.error("Unable errors in a file {}", e);
			return null;
		} finally {
			// The error list is cleared in every outcome, including a failed write.
			if (errorRecords != null) {
				errorRecords.clear();
			}
			if (rejectedRecords != null) {
				rejectedRecords.clear();
				rejectedRecords = null;
			}
			if (errors != null) {
				errors.clear();
				errors = null;
			}
		}
		return true;
	}
	
	/**
	 * This method is used to construct the error record in proper format i.e, append the original record in one line
	 * and its error message in other line
	 * 
	 * @param errorRecord
	 * @return
	 */
	private String constructErrorRecord(final Object errorRecord) {
		final FileErrorRecord csvErrorRecord = (FileErrorRecord)errorRecord;
		StringBuilder  builder = new StringBuilder((String)csvErrorRecord.getData());
		// With writeLines adding its own line separator, each entry becomes the data line, the
		// message line and then an empty line.
		builder.append("\r\n");
		builder.append(csvErrorRecord.getMessage());
		builder.append("\r\n");
		return builder.toString();
	}
}
