/*
 * Bundles one slice of staging rows with what is needed to process it: an insert query, a golden
 * select and insert query, source and target table names with their primary-key column names, a
 * link table id name, the source, and an id map. All fields are mutable through plain getters and
 * setters, and the list and map are held by reference rather than copied.
 */
package com.lanvilix.rsms.core.model;

import java.util.List;
import java.util.Map;

/**
 * One batch of staging records handed to a golden promotion thread, with the
 * queries and tables it works with.
 */
public class GoldenBatchRequest {

	/**
	 * Each row is an Object array indexed by position, with no column names attached, so readers
	 * must know the column order.
	 */
	private List<Object[]> stagingBatchResult;
	/**
	 * Stored by reference, so requests given the same map instance all see the same entries.
	 */
	private Map<Long, Integer> resultEventIdMap;
	/**
	 * The query strings are held exactly as given, and this class neither builds nor checks them.
	 */
	private String insertQuery;
	private String goldenSelectQuery;
	private String goldenInsertQuery;
	private String linkTableIdName;
	private String goldenSourceTable;
	private String sourceTabPkColumnName;
	private String goldenTargetTable;
	private String goldenTabPkColumnName;
	private String source;

	public List<Object[]> getStagingBatchResult() {
		return stagingBatchResult;
	}

	public void setStagingBatchResult(List<Object[]> stagingBatchResult) {
		this.stagingBatchResult = stagingBatchResult;
	}

	public Map<Long, Integer> getResultEventIdMap() {
		return resultEventIdMap;
	}

	public void setResultEventIdMap(Map<Long, Integer> resultEventIdMap) {
		this.resultEventIdMap = resultEventIdMap;
	}

	public String getInsertQuery() {
		return insertQuery;
	}

	public void setInsertQuery(String insertQuery) {
		this.insertQuery = insertQuery;
	}

	public String getGoldenSelectQuery() {
		return goldenSelectQuery;
	}

	public void setGoldenSelectQuery(String goldenSelectQuery) {
		this.goldenSelectQuery = goldenSelectQuery;
	}

	public String getGoldenInsertQuery() {
		return goldenInsertQuery;
	}

	public void setGoldenInsertQuery(String goldenInsertQuery) {
		this.goldenInsertQuery = goldenInsertQuery;
	}

	public String getLinkTableIdName() {
		return linkTableIdName;
	}

	public void setLinkTableIdName(String linkTableIdName) {
		this.linkTableIdName = linkTableIdName;
	}

	public String getGoldenSourceTable() {
		return goldenSourceTable;
	}

	public void setGoldenSourceTable(String goldenSourceTable) {
		this.goldenSourceTable = goldenSourceTable;
	}

	public String getSourceTabPkColumnName() {
		return sourceTabPkColumnName;
	}

	public void setSourceTabPkColumnName(String sourceTabPkColumnName) {
		this.sourceTabPkColumnName = sourceTabPkColumnName;
	}

	public String getGoldenTargetTable() {
		return goldenTargetTable;
	}

	public void setGoldenTargetTable(String goldenTargetTable) {
		this.goldenTargetTable = goldenTargetTable;
	}

	public String getGoldenTabPkColumnName() {
		return goldenTabPkColumnName;
	}

	public void setGoldenTabPkColumnName(String goldenTabPkColumnName) {
		this.goldenTabPkColumnName = goldenTabPkColumnName;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
