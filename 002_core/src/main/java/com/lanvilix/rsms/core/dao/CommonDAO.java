/*
 * Declares database helpers for sequence lookups, raw SQL updates, status changes keyed by batch
 * time, row fetches, batch inserts, counts, transform procedure calls and de-duplication. Fetched
 * rows are Object arrays, the same shape CustomResultSetExctrator produces.
 */
package com.lanvilix.rsms.core.dao;

import com.lanvilix.rsms.core.model.DeDuplicateInfo;

import java.util.Date;
import java.util.List;

/**
 * CommonDAO interface provide common functionality to interact with database
 */
public interface CommonDAO {
	Integer getSequenceId(String sequenceName);

	Integer update(String sql);

	Integer updateCleanByBatchTime(String sql, Date batchDateTime);

	Integer updateClean(String sql);

	Integer updateStatus(String tableName, String oldStatus, String newStatus, Date batchDateTime);

	Integer updateStatus(String tableName, String status, Date batchDateTime);

	List<Object[]> fetchByBatch(String sql, Integer limit);

	List<Object[]> fetch(String sql);

	int[] bulkCreate(String sql, List<Object[]> objectRows);

	Integer count(String querySql);

	Object executeTranformProcedure(String procedureSql, Object inputValue);

	DeDuplicateInfo processDeDuplication(DeDuplicateInfo deDuplicateInfo);

}
