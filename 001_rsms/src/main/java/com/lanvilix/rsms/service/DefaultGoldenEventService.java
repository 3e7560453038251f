/*
 * Promotes staging records through a LINK phase and a GOLDEN phase, driven by the column mappings
 * for the entity and source. process counts the eligible staging rows and builds the select,
 * insert and golden queries once. It then loops: each pass waits for a free slot in a fixed thread
 * pool, fetches up to batchSize rows inside a new transaction, marks them with a source-specific
 * in-progress status, commits, and hands a GoldenBatchRequest holding the prebuilt queries to a
 * JdbcGoldenPromotionThreadDAO worker. An empty fetch shuts the pool down, waits up to 10 minutes
 * for the workers, runs deduplication and returns a summary.
 */
package com.lanvilix.rsms.service;

import com.lanvilix.rsms.core.dao.CommonDAO;
import com.lanvilix.rsms.core.dao.GoldenOperationDAO;
import com.lanvilix.rsms.core.dao.JdbcColumnMappingDAO;
import com.lanvilix.rsms.core.dao.JdbcGoldenPromotionThreadDAO;
import com.lanvilix.rsms.core.dao.RsmsQueryBuilder;
import com.lanvilix.rsms.core.exception.RsmsBatchException;
import com.lanvilix.rsms.core.model.BatchRequest;
import com.lanvilix.rsms.core.model.BatchResponse;
import com.lanvilix.rsms.core.model.ColumnMapping;
import com.lanvilix.rsms.core.model.DeDuplicateInfo;
import com.lanvilix.rsms.core.model.GoldenBatchRequest;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Promotes staging records to the link and golden tables in batches,
 * handing each batch to a worker thread.
 */
@Service
public class DefaultGoldenEventService implements GoldenEventService {
    private static final Logger LOG = LoggerFactory.getLogger(DefaultGoldenEventService.class);
    @Autowired
    private JdbcColumnMappingDAO columnMappingDAO;
    @Autowired
    private GoldenOperationDAO goldenOperationDAO;
    @Autowired
    private CommonDAO commonDAO;
    /**
     * Rows per fetch and per worker; set only in the constructor.
     */
    private Integer batchSize;
    @Value("${golden.thread.pool.size}")
    private Integer threadPoolMaxSize;
    @Autowired
    private RsmsQueryBuilder rsmsQueryBuilder;
    @Autowired
    private PlatformTransactionManager transactionManager;
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Only null and 0 fall back to 20; any other value, including a negative one, is kept.
     */
    public DefaultGoldenEventService(@Value("${scraper.db.batch.size}") final Integer configuredBatchSize) {
        this.batchSize = configuredBatchSize;
        if (batchSize == null || batchSize == 0) {
            batchSize = 20;// default batch size
        }
    }

    @Override
    public BatchResponse process(final BatchRequest request) {
        String message = null;
        LOG.info("#### Promote event is started at {} for LINK and GOLDEN phase ####", new Date());
        String entity = request.getEntity();
        String source = request.getSource();

        // Built with the GOLDEN phase and used only after all workers have finished.
        DeDuplicateInfo deDuplicateInfo = new DeDuplicateInfo(entity, "GOLDEN", source);
        List<ColumnMapping> linkColumnMappings = this.columnMappingDAO.retrieveColumnMappings(entity,
                "LINK", source);
        LOG.debug("columnMappings: {} ", linkColumnMappings);
        // Missing LINK mappings stop the run with RsmsBatchException before any counting.
        if (linkColumnMappings == null || linkColumnMappings.isEmpty()) {
            message = String.format("No column-mapping data found for this phase %s and source: %s", "LINK",
                    source);
            LOG.warn(message);
            throw new RsmsBatchException(message);
        }

        // The staging and link tables come from the first LINK mapping only.
        ColumnMapping columnMapping = linkColumnMappings.get(0);
        String sourceTable = columnMapping.getSourceTable();
        String targetTable = columnMapping.getTargetTable();
        LOG.info("sourceTable: {} and targetTable: {}", sourceTable, targetTable);
        int total = 0;
        String criteria = getCriteriaBySource(source);
        String countQuery = RsmsQueryBuilder.constructCountQuery(sourceTable, criteria);
        total = this.commonDAO.count(countQuery);
        LOG.info("Total records need to be processed {} with batch size as {}", total, this.batchSize);
        // Zero eligible rows is reported as an exception rather than an empty response.
        if (total == 0) {
            message = String
                    .format("No staging records with the status CLEANSED/READY to proceed promote event for staging table: %s, source: %s, phase: LINK and entity: %s ",
                            sourceTable, source, entity);
            LOG.warn(message);
            throw new RsmsBatchException(message);
        }
        String qry = this.rsmsQueryBuilder.constructSelectQuery(sourceTable, criteria, linkColumnMappings);
        LOG.info("Select Query: {}", qry);
        String insertQuery = RsmsQueryBuilder.constructInsertQuery(linkColumnMappings, targetTable);
        LOG.info("Insert Query: {}", insertQuery);

        // Ceiling division: with total 45 and batchSize 20, 45/20 is 2, and the remainder 5
        // becomes 1, so totalBatch is 3. The value is only logged.
        Integer rem = total % this.batchSize;
        Integer totalBatch = total / this.batchSize;
        if (rem != 0) {
            rem = 1;
        }
        totalBatch = totalBatch + rem;
        LOG.info("Total batches: {}", totalBatch);

        List<ColumnMapping> goldenColumnMappings = this.columnMappingDAO.retrieveColumnMappings(entity,
                "GOLDEN", source);
        if (goldenColumnMappings == null || goldenColumnMappings.isEmpty()) {
            message = String.format("No golden mappings found in the phase %s for the source %s and the entity %s",
                    "GOLDEN", source, entity);
            LOG.warn(message);
            throw new RsmsBatchException(message);
        }
        // The golden target is the first non-blank target table; the golden source skips the first
        // mapping.
        String goldenTargetTable = findTagetTable(goldenColumnMappings);
        String goldenSourceTable = findSourceTable(goldenColumnMappings);
        // The link-table id name is read from the first golden mapping's transform operation.
        String linkTableIdName = goldenColumnMappings.get(0).getTransformOperation();
        LOG.info("goldenTargetTable: {}, goldenSourceTable: {} and id: {}", goldenTargetTable, goldenSourceTable,
                linkTableIdName);
        String goldenSelectQuery = this.rsmsQueryBuilder.constructSelectQueryForGolden(goldenSourceTable,
                goldenColumnMappings);
        final String goldenInsertQuery = RsmsQueryBuilder.constructInsertQuery(goldenColumnMappings, goldenTargetTable);
        LOG.info("Golden phase \nSelectQuery: {} \nInsertQuery: {}", goldenSelectQuery, goldenInsertQuery);
        // The golden table's key column is the first golden mapping's target column.
        String goldenTabPkColumnName = goldenColumnMappings.get(0).getTargetColumn();
        String sourceTabPkColumnName = findSourceTableIdByTableName(goldenSourceTable);
        LOG.info("Source table id: {} and target table id: {}", sourceTabPkColumnName, goldenTabPkColumnName);

        ExecutorService goldenThreadPoolExecutor = Executors.newFixedThreadPool(this.threadPoolMaxSize);

        // Executors.newFixedThreadPool returns a ThreadPoolExecutor, so the cast holds and
        // getActiveCount becomes available.
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) goldenThreadPoolExecutor;
        LOG.info("goldenThreadPoolExecutor: {}", goldenThreadPoolExecutor.getClass());

        String inProgressStatus = getInProgressStatusBySource(source);
        // The loop exits only by returning on an empty fetch or by rethrowing a runtime exception.
        // Each pass first sleeps 500 ms, even when a slot is free. An interrupted sleep is only
        // logged, and the pass goes on.
        while (true) {
            try {
                LOG.info("Total Golden-Promotion-Threads reached {} ", this.threadPoolMaxSize);
                Thread.sleep(500L);
            } catch (Exception e) {
                LOG.error("Unable to wait 500 due to...{}", e);
            }
            // When every thread is busy (getActiveCount is approximate), the pass skips the fetch
            // and waits again.
            if (threadPoolExecutor.getActiveCount() == this.threadPoolMaxSize) {
                continue;
            }

            TransactionDefinition selectForUpdateTx = new DefaultTransactionDefinition();
            // Each pass opens its own transaction, which covers the fetch and the in-progress
            // status update.
            TransactionStatus inprogressTxStatus = this.transactionManager.getTransaction(selectForUpdateTx);

            try {
                List<Object[]> stagingBatchResult = this.commonDAO.fetchByBatch(qry, batchSize);
                LOG.debug("Result: {}\n===================", stagingBatchResult);
                if (stagingBatchResult == null || stagingBatchResult.isEmpty()) {
                    LOG.info("No more records with status CLEANSED. So for stopping the process of new thread");
                    LOG.info("!!!!!!!!!!!!!! Wait all the active threads have to finish their job !!!!!!!!!!!!!!");
                    BatchResponse response = null;
                    try {
                        // shutdown lets already submitted workers finish. A timeout throws
                        // RsmsBatchException, which the RuntimeException handler below catches: it
                        // rolls back this still-open transaction and rethrows.
                        goldenThreadPoolExecutor.shutdown();
                        if (!goldenThreadPoolExecutor.awaitTermination(10, TimeUnit.MINUTES)) {
                            throw new RsmsBatchException("Promotion threads did not finish within 10 minutes");
                        }
                        LOG.info("!!!!!!!!!!!!!! All threads finished successfully !!!!!!!!!!!!!!");
                    } catch (InterruptedException e) {
                        LOG.error("Error while promoting due to....{}", e);
                        // Restores the interrupt flag before the failure is reported.
                        Thread.currentThread().interrupt();
                        throw new RsmsBatchException("Interrupted while waiting for the promotion threads");
                    }
                    // Deduplication runs only after the pool has terminated. Status 1 is logged as
                    // info and anything else as an error; either way the response is the same.
                    DeDuplicateInfo deDuplicateResponse = commonDAO.processDeDuplication(deDuplicateInfo);
                    String msg = deDuplicateResponse.getMessage();
                    if (1 == deDuplicateResponse.getStatus()) {
                        LOG.info("======= Deduplication Response =========\n{}", msg);
                    } else {
                        LOG.error("$$$$$$$$$$$$ Deduplication Response $$$$$$$$$\n{}", msg);
                    }

                    // The total reported is the count taken at the start, not the number of rows
                    // the workers promoted.
                    message = String
                            .format("Total %s records processed from staging to link & golden for the source %s and entity %s. "
                                    + "Please check the status of the corresponding records. Kindly re-promote, if any records having the status FAILED/IN_PROGRESS, ",
                                    total, source, entity);
                    LOG.info(message);
                    response = new BatchResponse();
                    response.setMessage(message);
                    BeanUtils.copyProperties(request, response);
                    LOG.info("#### Promote event is completed at {} for LINK and GOLDEN phase #####", new Date());
                    // Commits the transaction of this final fetch, which wrote nothing.
                    this.transactionManager.commit(inprogressTxStatus);
                    return response;
                }

                // Maps each row's first column (Long) to its third (Integer); a row {101L, x, 7}
                // gives 101 -> 7. The casts throw ClassCastException on other types, and
                // Collectors.toMap throws on a duplicate key or a null value. The values are the
                // ids marked in progress below.
                Map<Long, Integer> resultEventIdMap = new HashMap<Long, Integer>(batchSize);

                resultEventIdMap
                        .putAll(stagingBatchResult
                                .stream()
                                .collect(
                                        Collectors.toMap(e -> (Long) e[0], e -> (Integer) e[2])));

                /**
                 * Mark the fetched staging records with the in-progress status of
                 * the source before handing them to a worker thread
                 */
                this.updateStatusInStagingTab(goldenSourceTable, sourceTabPkColumnName, resultEventIdMap.values(),
                        inProgressStatus, "STAGING_STATUS");
                // commit in-progress-status
                this.transactionManager.commit(inprogressTxStatus);
                // A new request per batch bundles the prebuilt queries and table and column names,
                // so the worker builds none of them.
                GoldenBatchRequest goldenBatchRequest = new GoldenBatchRequest(); 
                goldenBatchRequest.setStagingBatchResult(stagingBatchResult);
                goldenBatchRequest.setResultEventIdMap(resultEventIdMap);
                goldenBatchRequest.setInsertQuery(insertQuery);
                goldenBatchRequest.setGoldenSelectQuery(goldenSelectQuery);
                goldenBatchRequest.setGoldenInsertQuery(goldenInsertQuery);
                goldenBatchRequest.setLinkTableIdName(linkTableIdName);
                goldenBatchRequest.setGoldenSourceTable(goldenSourceTable);
                goldenBatchRequest.setSourceTabPkColumnName(sourceTabPkColumnName);
                goldenBatchRequest.setGoldenTargetTable(goldenTargetTable);
                goldenBatchRequest.setGoldenTabPkColumnName(goldenTabPkColumnName);
                goldenBatchRequest.setSource(source);
            
                goldenThreadPoolExecutor
                        .execute(new JdbcGoldenPromotionThreadDAO(transactionManager, commonDAO, columnMappingDAO, goldenBatchRequest, this.jdbcTemplate, request));
            } catch (RuntimeException e) {
                // release the transaction and the workers before the failure goes up
                if (!inprogressTxStatus.isCompleted()) {
                    // Rollback happens only when the transaction is still open. A failure after
                    // the commit, such as the executor rejecting the task, leaves the in-progress
                    // marks committed.
                    this.transactionManager.rollback(inprogressTxStatus);
                }
                // Workers already submitted keep running; process does not wait for them on this
                // path.
                goldenThreadPoolExecutor.shutdown();
                throw e;
            }

        }
    }

    /**
     * FLT_ARC_FG selects staging status COMPANY and FLT_FG selects AIRCRAFT. FLT_CPY_FG and any
     * other source, including null, keep CLEANSED. Both alert flags must be 'N' or NULL.
     */
    private String getCriteriaBySource(final String source) {
        String criteria = " WHERE IFNULL(update_alert_flag,'N')='N' AND IFNULL(duplicate_alert_flag,'N')='N'"
                + "\tAND STAGING_STATUS='CLEANSED'";
        if ("FLT_CPY_FG".equals(source)) {
            criteria = " WHERE IFNULL(update_alert_flag,'N')='N' AND IFNULL(duplicate_alert_flag,'N')='N'"
                    + "\tAND STAGING_STATUS='CLEANSED'";
        } else if ("FLT_ARC_FG".equals(source)) {
            criteria = " WHERE IFNULL(update_alert_flag,'N')='N' AND IFNULL(duplicate_alert_flag,'N')='N'"
                    + "\tAND STAGING_STATUS='COMPANY'";
        } else if ("FLT_FG".equals(source)) {
            criteria = " WHERE IFNULL(update_alert_flag,'N')='N' AND IFNULL(duplicate_alert_flag,'N')='N'"
                    + "\tAND STAGING_STATUS='AIRCRAFT'";
        }
        return criteria;
    }

    /**
     * 
     * @param table
     *            tab_name
     * @param idName
     *            name of id
     * @param ids
     *            identification list
     * @param status
     *            status to update
     * @param statusColumn
     *            name of the status column
     */
    @Override
    public void updateStatusInStagingTab(final String table, final String idName, final Collection<Integer> ids,
            final String status, final String statusColumn) {
        // Sets statusColumn to status for the given ids in a single UPDATE run through
        // jdbcTemplate. Only the first 150 characters of the SQL are logged.
        String sql = RsmsQueryBuilder.constructeUpdateStatusQuery(table, idName, ids, status, statusColumn);
        LOG.info("Update golden status in staging table query: {}", StringUtils.substring(sql, 0, 150));
        LOG.info("Cleansing done with {} records", jdbcTemplate.update(sql));
    }

    /**
     * Skips the first mapping and returns the first non-blank source table after it; [A, "",
     * "stg_x"] gives "stg_x". If every later value is blank, the last one is returned; with fewer
     * than two mappings the result is null.
     */
    private String findSourceTable(final List<ColumnMapping> columnMappings) {
        String res = null;
        int count = 0;
        for (ColumnMapping columnMapping : columnMappings) {
            if (count == 0) {
                count++;
                continue;
            }
            res = columnMapping.getSourceTable();
            if (StringUtils.isBlank(res)) {
                continue;
            }
            break;
        }
        return res;
    }

    /**
     * Takes the second underscore-separated segment, so "stg_flight_data" gives
     * "el_load_flight_id". A name without an underscore throws ArrayIndexOutOfBoundsException.
     */
    private String findSourceTableIdByTableName(final String goldenSourceTable) {
        StringBuilder idColumnBuilder = new StringBuilder("el_load_");
        String arg[] = goldenSourceTable.split("_");
        idColumnBuilder.append(arg[1]);
        idColumnBuilder.append("_id");
        return idColumnBuilder.toString();
    }

    /**
     * Returns the first non-blank target table. If all are blank, the last value is returned; an
     * empty list gives null.
     */
    private String findTagetTable(final List<ColumnMapping> columnMappings) {
        String res = null;
        for (ColumnMapping columnMapping : columnMappings) {
            res = columnMapping.getTargetTable();
            if (StringUtils.isBlank(res)) {
                continue;
            }
            break;
        }
        return res;
    }

    /**
     * Returns whatever count the DAO's update reports.
     */
    @Override
    public int updateGoldenOperationStatus(String entity, String source, Date batchDateTime, String status,
            String message) {
        return goldenOperationDAO.update(entity, source, batchDateTime, status, message);
    }

    /**
     * Each known source has its own in-progress status; any other source gets IN_PROGRESS.
     */
    private String getInProgressStatusBySource(final String source) {
        String status = "IN_PROGRESS";
        if ("FLT_CPY_FG".equals(source)) {
            status = "CPY_PROGRESS";
        } else if ("FLT_ARC_FG".equals(source)) {
            status = "ARC_PROGRESS";
        } else if ("FLT_FG".equals(source)) {
            status = "FLT_PROGRESS";
        }
        return status;
    }
}
