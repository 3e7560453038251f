/*
 * Mutable carrier for a file load or a promotion: it names the entity, source, phase and table,
 * and keeps a current and a previous status string. It also holds the batch size and time, the
 * destination file, the data access object to use and a map from Long keys to Integer values.
 * Every field is set and read through plain getters and setters, with no checks.
 */
package com.lanvilix.rsms.core.model;

import com.lanvilix.rsms.core.dao.FileLoaderDAO;

import java.util.Date;
import java.util.Map;

/**
 * What a file load or a promotion works on: entity, source, phase, table and
 * the batch it belongs to.
 */
public class BatchRequest {

	private String entity;
	private String source;
	private String phase;
	private String table;
	private String status;
	private String oldStatus;
	private String destFile;
	/**
	 * An int, so it reads 0 if setBatchSize is never called.
	 */
	private int batchSize;
	/**
	 * The Date object is kept by reference, not copied, so changing it later changes this
	 * request's batch time too.
	 */
	private Date batchDateTime;
	/**
	 * The request carries the DAO instance itself, so every reader of the request uses the same
	 * object the setter was given.
	 */
	private FileLoaderDAO fileLoaderDAO;
	/**
	 * The map reference is stored and returned as is, so entries added through the getter's result
	 * are seen by every holder of this request.
	 */
	private Map<Long, Integer> eventLoadIdMap;

	public String getEntity() {
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getPhase() {
		return phase;
	}

	public void setPhase(String phase) {
		this.phase = phase;
	}

	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOldStatus() {
		return oldStatus;
	}

	public void setOldStatus(String oldStatus) {
		this.oldStatus = oldStatus;
	}

	public String getDestFile() {
		return destFile;
	}

	public void setDestFile(String destFile) {
		this.destFile = destFile;
	}

	public int getBatchSize() {
		return batchSize;
	}

	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}

	public Date getBatchDateTime() {
		return batchDateTime;
	}

	public void setBatchDateTime(Date batchDateTime) {
		this.batchDateTime = batchDateTime;
	}

	public FileLoaderDAO getFileLoaderDAO() {
		return fileLoaderDAO;
	}

	public void setFileLoaderDAO(FileLoaderDAO fileLoaderDAO) {
		this.fileLoaderDAO = fileLoaderDAO;
	}

	public Map<Long, Integer> getEventLoadIdMap() {
		return eventLoadIdMap;
	}

	public void setEventLoadIdMap(Map<Long, Integer> eventLoadIdMap) {
		this.eventLoadIdMap = eventLoadIdMap;
	}
}
