package com.lanvilix.rsms.core.dao;

import com.lanvilix.rsms.core.model.DeDuplicateInfo;

import java.util.Date;
import java.util.List;

/**
 * CommonDAO interface provide common functionality to interact with database
 */
public interface CommonDAO {
	Integer getSequenceId(String squence);

	Integer update(String sql);

	Integer updateCleanByBatchTime(String tableName, Date batchTime);

	Integer updateClean(String tableName);

	Integer updateStatus(String tableName, String status, String batchId, Date batchTime);

	Integer updateStatus(String tableName, String status, Date batchTime);

	List<Object[]> fetchByBatch(String sql, Integer batchId);

	List<Object[]> fetch(String sql);

	int[] bulkCreate(String sql, List<Object[]> objectRows);

	Integer count(String querySql);

	Object executeTranformProcedure(String procName, Object transformedObj);

	DeDuplicateInfo processDeDuplication(DeDuplicateInfo deDuplicateInfo);

}
