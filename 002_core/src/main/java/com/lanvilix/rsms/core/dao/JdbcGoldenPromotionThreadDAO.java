/*
 * Promotes one page of staging rows on its own thread, inside one transaction opened from the
 * shared transaction manager. It batch-inserts link rows and then reads the golden rows for the
 * linked ids. Cells holding a procedure marker are replaced with that procedure's result before
 * the rows are batch-inserted into the golden table. Golden rows are then marked CLEANSED, staging
 * rows get a status that depends on the source, and the configured cleansing update runs. The
 * transaction commits only if every step succeeds; otherwise it rolls back and tries to mark the
 * staging ids FAILED.
 */
package com.lanvilix.rsms.core.dao;

import com.lanvilix.rsms.core.model.BatchRequest;
import com.lanvilix.rsms.core.model.ColumnMapping;
import com.lanvilix.rsms.core.model.GoldenBatchRequest;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

public class JdbcGoldenPromotionThreadDAO extends Thread {
	private static final Logger LOG = LoggerFactory.getLogger(JdbcGoldenPromotionThreadDAO.class);
	
	private PlatformTransactionManager transactionManager;
	private CommonDAO commonDAO;
	private JdbcColumnMappingDAO columnMappingDAO;
	/**
	 * Carries the page's rows, SQL texts and table and column names; run reads every input from
	 * it, and the other fields are only collaborators.
	 */
	private GoldenBatchRequest goldenBatchRequest;
	private JdbcTemplate jdbcTemplate;
	private BatchRequest request;
	
	public JdbcGoldenPromotionThreadDAO(final PlatformTransactionManager transactionManager, final CommonDAO commonDAO, final JdbcColumnMappingDAO columnMappingDAO, final GoldenBatchRequest goldenBatchRequest, final JdbcTemplate jdbcTemplate, final BatchRequest request) {
		this.transactionManager = transactionManager;
		this.commonDAO = commonDAO;
		this.columnMappingDAO = columnMappingDAO;
		this.goldenBatchRequest = goldenBatchRequest;
		this.jdbcTemplate = jdbcTemplate;
		this.request = request;
	}
	@Override
	public void run() {
		final Long threadId = this.getId();
		LOG.info("=== Thread {} is started for link, golden and cleansing ===", threadId);
		final List<Object[]> stagingBatchResult = goldenBatchRequest.getStagingBatchResult();
		final Map<Long, Integer> resultEventIdMap = goldenBatchRequest.getResultEventIdMap();
		final String insertQuery = goldenBatchRequest.getInsertQuery();
		final String goldenSelectQuery = goldenBatchRequest.getGoldenSelectQuery();
		final String goldenInsertQuery = goldenBatchRequest.getGoldenInsertQuery();
		final String linkTableIdName = goldenBatchRequest.getLinkTableIdName();
		final String goldenSourceTable = goldenBatchRequest.getGoldenSourceTable();
		final String sourceTabPkColumnName = goldenBatchRequest.getSourceTabPkColumnName();
		final String goldenTargetTable = goldenBatchRequest.getGoldenTargetTable();
		final String goldenTabPkColumnName = goldenBatchRequest.getGoldenTabPkColumnName();
		final String source = goldenBatchRequest.getSource();
		final TransactionDefinition threadTx = new DefaultTransactionDefinition();
		// One transaction covers linking, golden insert, status updates and cleansing, so a
		// failure in any step undoes all of them together.
		final TransactionStatus threadTxStatus = transactionManager.getTransaction(threadTx);
		int failure =0;
		String targetStatus= getStatusBySource(source);
		try {
			LOG.info("Total records {} fetched by the the batch {}", stagingBatchResult.size(), threadId);
			
			this.processByBatch(stagingBatchResult, resultEventIdMap, insertQuery, goldenSelectQuery, goldenInsertQuery, linkTableIdName, goldenSourceTable, sourceTabPkColumnName, goldenTargetTable, goldenTabPkColumnName, source, targetStatus);
			
			// Cleansing runs before the commit, so if the cleansing update fails, the link and
			// golden work of this page is rolled back too.
			clean(request);
			LOG.info("=== Thread {} is successfully completed for link, golden and cleansing with total records: {} ===", threadId, resultEventIdMap.size());
			LOG.debug("=== Thread {} is successfully completed for link, golden and cleansing with ids: {} ===", threadId, resultEventIdMap);
			transactionManager.commit(threadTxStatus);
		}catch(final Exception e) {
			LOG.error("=== Thread {} is completed with error for link, golden and cleansing with ids: {} ===", threadId, resultEventIdMap);
			transactionManager.rollback(threadTxStatus);
			// The FAILED update runs after the rollback and is keyed by the map's values (staging
			// ids); an error here is only logged, so the thread still ends normally.
			if(resultEventIdMap!= null && !resultEventIdMap.isEmpty()) {
				try {
					updateStatusInStagingTab(goldenSourceTable, sourceTabPkColumnName, resultEventIdMap.values(), "FAILED","STAGING_STATUS");
				}catch(final Exception stageEx) {
					LOG.error("Unable to update the FAILURE status for the total records {} in staging due to....{}", failure, stageEx);
				}
			}
			LOG.error("$$$$$$$$$$$$$$ Below is the error $$$$$$$$$$$$\n{}", e);
		}
		
		LOG.info("=== Thread {} is completed for link, golden and cleansing ===", this.getId());
	}
	
	/**
	 * The keys of resultEventIdMap are link ids, used for the golden select and the golden status
	 * update; its values are staging ids, used for the staging status update.
	 */
	private void processByBatch(final List<Object[]> stagingBatchResult,
			final Map<Long, Integer> resultEventIdMap, final String insertQuery, final String goldenSelectQuery,
			final String goldenInsertQuery, final String linkTableIdName, final String goldenSourceTable,
			final String sourceTabPkColumnName, final String goldenTargetTable, final String goldenTabPkColumnName,
			final String source, final String targetStatus) {
		// Link rows are inserted for the whole page, even when the golden branch below is skipped
		// for an empty map or a missing query.
		final int[] linkCreateResult = jdbcTemplate.batchUpdate(insertQuery, stagingBatchResult);
		LOG.info("Link completed with total records {}", linkCreateResult.length);
		LOG.debug("Result map for this page: {}", resultEventIdMap);
		int[] res = null;
		if(resultEventIdMap !=null && !resultEventIdMap.isEmpty() && goldenSelectQuery !=null && goldenInsertQuery != null) {
			// The golden select is narrowed to the link ids of this page, so rows from other pages
			// or threads are not promoted twice.
			final String goldenSelectQueryWithInClause = RsmsQueryBuilder.updateInClause(goldenSelectQuery, linkTableIdName, resultEventIdMap.keySet());
			LOG.debug("Golden Select Query: {} \n Insert Query: {}", goldenSelectQueryWithInClause, goldenInsertQuery);
			final List<Object[]> results = commonDAO.fetch(goldenSelectQueryWithInClause);
			// Procedure markers must be resolved before the insert, because the rows are passed to
			// batchUpdate as they stand.
			updateProcedureResult(results);
			res = jdbcTemplate.batchUpdate(goldenInsertQuery, results);
			updateStatusInGoldenTab(goldenTargetTable, goldenTabPkColumnName, resultEventIdMap.keySet(), "CLEANSED","RECORD_STATUS");
			// For example, source "FLT_ARC_FG" marks the staging rows AIRCRAFT, while any source
			// without its own branch marks them GOLDEN.
			updateStatusInStagingTab(goldenSourceTable, sourceTabPkColumnName, resultEventIdMap.values(), targetStatus,"STAGING_STATUS");
			LOG.info("Golden completed with total records {}", res.length);
		}
		
		
	}
	// Replaces "p_get_..." cell values (procedure###...###input) with the result of calling that procedure
	private void updateProcedureResult(final List<Object[]> results) {
		// Rewrites the fetched rows in place. For example, "p_get_x###a###42" splits into three
		// parts and calls p_get_x with input "42", ignoring the middle part.
		for(final Object[] row : results) {
			for(int index =0; index<row.length; index++) {
				final Object val = row[index];
				if(val != null) {
					final String value = val.toString();
					if(!StringUtils.isBlank(value) && value.startsWith("p_get_")) {
						LOG.debug("Value {} ", value);
						final String[] proc = value.split("###");
						final String procedure = proc[0];
						Object inputValue = null;
						LOG.debug("Length Procedure: {}", proc.length);
						Object procedureResponse =null;
						// A marker with fewer than three parts, such as "p_get_x###a", calls
						// nothing, and the cell is set to null.
						if(proc.length >=3) {
							inputValue = proc[2];
							LOG.debug("procedure: {} and inputValue: {}", procedure, inputValue);
							String procedureSql= RsmsQueryBuilder.constructProcedureQuery(procedure);
							LOG.debug("procedureSql: {}", procedureSql);
							procedureResponse =commonDAO.executeTranformProcedure(procedureSql, inputValue);
						}else {
							LOG.debug("No input value found for the procedure: {}", val);
						}
						row[index] = procedureResponse;
						LOG.debug("Procedure reponse: {}", row[index]);
					}
				}
			}
		}
		
	}
	/**
	 * Golden rows are keyed by link ids (Long), so this takes the map's key set rather than its
	 * values.
	 */
	private void updateStatusInGoldenTab(final String table, final String pkColumnName,final Collection<Long> pkValues, final String status, final String statusColumnName) {
		String sql = RsmsQueryBuilder.constructUpdateStatusQuery(table, pkColumnName, pkValues, status, statusColumnName);
		LOG.info("Update staging status in golden table query: {}",StringUtils.substring(sql, 0, 150));
		LOG.info("Cleansing done with {} records", jdbcTemplate.update(sql));
	}
	private void updateStatusInStagingTab(final String table, final String idName, final Collection<Integer> ids, final String targetStatus, final String statusColumn) {
		String sql = RsmsQueryBuilder.constructeUpdateStatusQuery(table, idName, ids, targetStatus,statusColumn);
		LOG.info("Update status in staging table query: {}",StringUtils.substring(sql, 0, 150));
		LOG.info("Total {} records status have been updated", jdbcTemplate.update(sql));
	}
	/**
	 * Maps the source label to the staging status written after promotion; a null or unknown
	 * source falls back to GOLDEN.
	 */
	private String getStatusBySource(final String source) {
		String status = "GOLDEN";
		if("FLT_CPY_FG".equals(source)) {
			status ="COMPANY";
		}else if("FLT_ARC_FG".equals(source)) {
			status ="AIRCRAFT";
		}else if("FLT_FG".equals(source)) {
			status = "GOLDEN";
		}
		return status;
	}
	/**
	 * Reads the cleansing column mappings for the request's entity, phase and source, and runs one
	 * update on their target table; it returns the row count, or 0 when nothing is configured.
	 */
	private int clean(final BatchRequest request) {
		int res=0;
		String tableName = null;
		final String entity = request.getEntity();
		final String phase = request.getPhase();
		final String source = request.getSource();
		LOG.info("Cleansing operation started for the table: {}, source: {}, entity: {} , phase: {} ", tableName, source, entity, phase);
		final List<ColumnMapping> columnMappings = columnMappingDAO.retrieveColumnMappingsForClean(entity, phase, source);
		if(columnMappings != null && !columnMappings.isEmpty()) {
			// Every mapping is assumed to share one target table, so the table of the first
			// mapping is used for the whole update.
			tableName = columnMappings.get(0).getTargetTable();
			final String sql = RsmsQueryBuilder.constructUpdateQuery(columnMappings,
					tableName, null);
			LOG.info("Cleaning query: {}", sql );
			// A null query from the builder means no cleansing columns are set up, and the method
			// returns 0 without touching the table.
			if(sql == null) {
				LOG.warn("Cleansing is not configured");
				return 0;
			}
			res = commonDAO.updateClean(sql);
			LOG.info("Total records applied for cleasing is {}", res);
			
		}else {
			LOG.warn("There is no cleansing is configured for the source: {}, entity: {} and phase: {}", source,entity,phase);
		}
		return res;
		
	}
	
}
