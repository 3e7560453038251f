/*
 * Loads a request's file through the FileLoaderDAO carried by the request. When at least one
 * record loads, it runs the configured cleansing UPDATE over that batch's rows and then moves
 * their status from RAW to CLEANSED. process calls clean and then updateStatus. clean looks up the
 * column mappings for the entity, phase and source and builds one UPDATE limited by CLEANSE_COND.
 * updateStatus passes the table, old status, new status and batch date-time to CommonDAO. process
 * writes the status, old status and table onto the request before each updateStatus call, so the
 * request carries state between the steps.
 */
package com.lanvilix.rsms.processor;

import com.lanvilix.rsms.core.dao.CommonDAO;
import com.lanvilix.rsms.core.dao.FileLoaderDAO;
import com.lanvilix.rsms.core.dao.JdbcColumnMappingDAO;
import com.lanvilix.rsms.core.dao.RsmsQueryBuilder;
import com.lanvilix.rsms.core.model.BatchRequest;
import com.lanvilix.rsms.core.model.BatchResponse;
import com.lanvilix.rsms.core.model.ColumnMapping;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Default file processor: loads the file, cleanses the loaded records and
 * updates their status.
 * 
 */
@Component
public class DefaultFileProcessor implements RsmsFileProcessor {
	private static final Logger LOG = LoggerFactory
			.getLogger(DefaultFileProcessor.class);
	/**
	 * The named parameter BATCH_DATETIME is passed, together with the request's batch date-time,
	 * to updateCleanByBatchTime, which limits the UPDATE to the current batch.
	 */
	private static final String CLEANSE_COND = "BATCH_DATETIME= :BATCH_DATETIME";
	@Autowired
	private JdbcColumnMappingDAO columnMappingDAO;
	@Autowired
	private CommonDAO commonDAO;

	@Override
	public BatchResponse process(final BatchRequest request) {
		FileLoaderDAO fileLoaderDAO = request
				.getFileLoaderDAO();
		BatchResponse batchResponse = fileLoaderDAO
				.load(request);
		int successCount = batchResponse.getSuccessCount();
		LOG.info("File processed successfully {}", successCount);
		// Cleansing and status changes run only on a nonzero success count; with zero, the load
		// response goes back as is.
		if (0 != successCount) {
			clean(request);

			request.setStatus("CLEANSED");
			request.setOldStatus("RAW");
			// updateStatus reads the table from the request, so it is copied from the load
			// response before the call.
			request.setTable(batchResponse.getTable());
			updateStatus(request);
			// The status update is repeated with the old status given as the quoted literal 'RAW';
			// both calls run, and each logs its own row count.
			request.setOldStatus("'RAW'");
			updateStatus(request);
		}

		return batchResponse;
	}

	@Override
	public int clean(final BatchRequest request) {
		int res = 0;
		String tableName = null;
		String entity = request.getEntity();
		String phase = request.getPhase();
		String source = request.getSource();
		Date batchDateTime = request.getBatchDateTime();

		LOG.info(
				"Cleansing operation started for the table: {}, source: {}, entity: {} , phase: {} and batchDateTime: {}",
				new Object[] { tableName, source, entity, phase, batchDateTime });

		List<ColumnMapping> columnMappings = this.columnMappingDAO
				.retrieveColumnMappingsForClean(entity, phase, source);

		// With no cleansing mappings nothing is updated and 0 is returned.
		if (columnMappings == null || columnMappings.isEmpty()) {
			LOG.warn(
					"There is no cleansing is configured for the source: {}, entity: {} and phase: {}",
					new Object[] { source, entity, phase });
		} else {
			// The UPDATE targets the first mapping's target table only.
			tableName = columnMappings.get(0).getTargetTable();
			String sql = RsmsQueryBuilder.constructUpdateQuery(columnMappings,
					tableName, CLEANSE_COND);
			LOG.info("Cleaning query: {}", sql);
			// A null query from the builder counts as not configured, and 0 is returned.
			if (sql != null) {
				res = this.commonDAO.updateCleanByBatchTime(sql, batchDateTime);
				LOG.info("Total records applied for cleasing is {}", res);
			} else {
				LOG.warn("Cleansing operation is not configured");
			}
		}
		return res;
	}

	@Override
	public void updateStatus(BatchRequest request) {
		String tableName = request.getTable();
		Date batchDateTime = request.getBatchDateTime();
		String status = request.getStatus();
		String oldStatus = request.getOldStatus();

		// The affected row count is only logged, not returned.
		int res = this.commonDAO.updateStatus(tableName, oldStatus, status,
				batchDateTime);
		LOG.info("Status '{}' has been updated from '{}' in the table '{}' for the batchDate time '{}' and total records are {}", 
				new Object[] {status, oldStatus, tableName, batchDateTime, res});
	}
}
