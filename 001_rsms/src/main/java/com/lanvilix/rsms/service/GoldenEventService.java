/*
 * Declares promotion of staging records to the link and golden tables, a by-id status update of
 * staging rows, and a status update of the golden operation record for an entity, source and batch
 * date-time.
 */
package com.lanvilix.rsms.service;

import com.lanvilix.rsms.core.model.BatchRequest;
import com.lanvilix.rsms.core.model.BatchResponse;

import java.util.Collection;
import java.util.Date;

public interface GoldenEventService {

    BatchResponse process(BatchRequest request);

    void updateStatusInStagingTab(String table, String idName, Collection<Integer> ids, String status,
            String statusColumn);

    int updateGoldenOperationStatus(String entity, String source, Date batchDateTime, String status, String message);
}
