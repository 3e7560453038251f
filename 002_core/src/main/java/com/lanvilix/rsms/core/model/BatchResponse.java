/*
 * Result of one batch run, extending BatchRequest with file names, counts, a status, failed
 * records and their numbers, event ids, a load time and a map from long ids to integer ids. The
 * counts are set by whoever runs the batch and toString summarises them.
 */
package com.lanvilix.rsms.core.model;

import java.sql.Date;
import java.util.List;
import java.util.Map;

public class BatchResponse extends BatchRequest {

	private String batchFileName;

	/**
	 * Failed records are kept as plain Objects, so readers must cast them; errorRecordNumbers is a
	 * separate list that nothing here keeps in step with this one.
	 */
	private List<Object> errorRecords;

	/**
	 * Primitive ints start at zero and status starts false, so an unfilled response reports zero
	 * records.
	 */
	private int totalCount;

	private int errorCount;

	private int successCount;

	private String message;

	private boolean status;

	private Object header;

	private List<Integer> errorRecordNumbers;
	
	private List<Long> elEventIds;
	
	/**
	 * java.sql.Date, unlike the java.util.Date used by the model classes, so a java.util.Date must
	 * be converted before it can be set.
	 */
	private Date loadDateTime;

	private String errorFileName;

	private String rejectFileName;
	
	private Map<Long, Integer> eventLoadIdMap;

	public Date getLoadDateTime() {
		return loadDateTime;
	}

	public void setLoadDateTime(Date loadDateTime) {
		this.loadDateTime = loadDateTime;
	}

	public String getBatchFileName() {
		return batchFileName;
	}

	public void setBatchFileName(String batchFileName) {
		this.batchFileName = batchFileName;
	}

	public List<Object> getErrorRecords() {
		return errorRecords;
	}

	public void setErrorRecords(List<Object> errorRecords) {
		this.errorRecords = errorRecords;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getErrorCount() {
		return errorCount;
	}

	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}

	public int getSuccessCount() {
		return successCount;
	}

	public void setSuccessCount(int successCount) {
		this.successCount = successCount;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public Object getHeader() {
		return header;
	}

	public void setHeader(Object header) {
		this.header = header;
	}

	public List<Integer> getErrorRecordNumbers() {
		return errorRecordNumbers;
	}

	public void setErrorRecordNumbers(List<Integer> errorRecordNumbers) {
		this.errorRecordNumbers = errorRecordNumbers;
	}

	/**
	 * The three counts are printed as given; e.g. 10 total, 8 success, 2 failure gives three
	 * tab-indented lines, and nothing checks that success plus failure equals total.
	 */
	@Override
	public String toString() {
		return String.format("	Total Records: %d\n" + " 	Total success records: %d\n" + " 	Total failure records: %d",
				totalCount, successCount, errorCount);
	}

	public List<Long> getElEventIds() {
		return elEventIds;
	}

	public void setElEventIds(List<Long> elEventIds) {
		this.elEventIds = elEventIds;
	}

	public String getErrorFileName() {
		return errorFileName;
	}

	public void setErrorFileName(String errorFileName) {
		this.errorFileName = errorFileName;
	}

	public String getRejectFileName() {
		return rejectFileName;
	}

	public void setRejectFileName(String rejectFileName) {
		this.rejectFileName = rejectFileName;
	}

	/**
	 * Overrides BatchRequest's accessor and uses this class's own field, so the map set on a
	 * response is the one read back from it.
	 */
	@Override
	public Map<Long, Integer> getEventLoadIdMap() {
		return eventLoadIdMap;
	}

	@Override
	public void setEventLoadIdMap(Map<Long, Integer> eventLoadIdMap) {
		this.eventLoadIdMap = eventLoadIdMap;
	}
}
