/*
 * Loads the first sheet of a spreadsheet workbook into one database table, streaming rows instead
 * of holding the whole workbook in memory. Column mappings for the request's entity, phase and
 * source shape one insert, each row after the header binds its cells by those mappings and runs it
 * alone, and rows whose insert fails are recorded while the rest carry on. Counts and failed rows
 * return in a BatchResponse.
 */
package com.lanvilix.rsms.core.dao;

import com.monitorjbl.xlsx.StreamingReader;
import com.lanvilix.rsms.core.exception.RsmsBatchException;
import com.lanvilix.rsms.core.model.BatchRequest;
import com.lanvilix.rsms.core.model.BatchResponse;
import com.lanvilix.rsms.core.model.ColumnMapping;
import com.lanvilix.rsms.core.model.FileErrorRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class JdbcExcelFileLoaderDAO extends AbstractFileLoaderDAO {
	private static final Logger LOG = LoggerFactory.getLogger(JdbcExcelFileLoaderDAO.class);

	@Override
	public BatchResponse load(final BatchRequest request) {
		String filename = request.getDestFile();
		int batchSize = request.getBatchSize();
		LOG.info("Started to processing with the file: {} with batchSize: {}", filename, batchSize);
		String entityName = request.getEntity();
		String phase = request.getPhase();
		String sourceLabel = request.getSource();

		Date batchDateTime = request.getBatchDateTime();

		BatchResponse batchStatus = new BatchResponse();

		PreparedStatement ps = null;
		Connection connection = null;
		int errorCount = 0;
		// Starts at -1 so the header row becomes 0 and data rows number from 1; with no sheet the
		// response reports a total of -1.
		int count = -1;
		List<Object> errorRecords = new ArrayList<>();
		List<Integer> errorRecordNumbers = new ArrayList<>();

		java.sql.Date batchTime = new java.sql.Date(batchDateTime.getTime());

		InputStream fis = null;
		Workbook workbook = null;
		Row headerRow = null;
		try {
			// retrieve column-mappings by entity, phase, source
			List<ColumnMapping> columnMappings = retrieveColumnMappings(entityName, phase, sourceLabel);
			LOG.debug("columnMappings: {}", columnMappings);
			// Thrown inside the try, so the caller sees this text after the outer catch's "Unable
			// to process due to..." prefix.
			if (columnMappings == null || columnMappings.isEmpty()) {
				String warnMsg = String.format(
						"There is no column-mapping data found for the source: %s under the entity: %s and phase: %s",
						sourceLabel, entityName, phase);
				LOG.warn(warnMsg);
				throw new RsmsBatchException(warnMsg);
			}

			// batchSize, 50 when zero, sets how many rows the streaming reader keeps in memory;
			// 4096 is its read buffer in bytes.
			if (batchSize == 0) {
				batchSize = 50;
			}

			// target table is taken from the first column-mapping
			int totalColumnMappings = columnMappings.size();
			String tableName = columnMappings.get(0).getTargetTable();
			LOG.info(" totalColumnMappings: {}", totalColumnMappings);
			batchStatus.setTable(tableName);
			String query = constructQuery(columnMappings, tableName);
			LOG.info("Query: {}", query);
			// get connection from jdbcTemplate
			connection = jdbcTemplate.getDataSource().getConnection();
			if (null == connection)
				throw new RsmsBatchException("Not a valid connection.");

			fis = new FileInputStream(new File(filename));
			workbook = StreamingReader.builder().rowCacheSize(batchSize) // number of rows to keep in memory
					.bufferSize(4096) // buffer size to use when reading InputStream to file
					.open(fis);
			Iterator<Sheet> iterator = workbook.iterator();

			// Only the first sheet is read; any other sheets are ignored.
			if (iterator.hasNext()) {
				Sheet sheet = iterator.next();
				String sheetName = sheet.getSheetName();
				LOG.info("=====Started to process the sheet: {}=====", sheetName);
				ps = connection.prepareStatement(query);
				// read header
				for (Row row : sheet) {
					headerRow = row;
					count++;

					if (count == 0) {
						// The header is kept as the row object itself, not as text.
						batchStatus.setHeader(headerRow);
						continue; // skip the first row | header
					}
					try {
						for (ColumnMapping columnMapping : columnMappings) {
							int targetColumnOrder = columnMapping.getTargetColumnOrder();
							String tranformOperation = columnMapping.getTransformOperation();
							String targetColumn = columnMapping.getTargetColumn();
							int sourceColumnOrder = columnMapping.getSourceColumnOrder();
							String sourceColumn = columnMapping.getSourceColumn();
							String val = null;

							LOG.debug(
									"==> targetColumnOrder: {}, sourceColumnOrder: {}, tranformOperation: {} and targetColumn: {} and sourceColumn: {}",
									targetColumnOrder, sourceColumnOrder, tranformOperation, targetColumn,
									sourceColumn);
							// The parameter index is the target order minus one, so order 3 binds
							// parameter 2.
							targetColumnOrder -= 1;
							if (sourceColumnOrder == 0) {
								// With no source position the value comes from the transform: a
								// DOT_NEXTVAL expression binds nothing, NULL binds null,
								// _BATCH_DATETIME binds the batch date, and any other text is
								// stored as a constant.
								if (tranformOperation.contains(DOT_NEXTVAL)) {
									continue; // no need to process this
								} else if ("NULL".equalsIgnoreCase(tranformOperation)) {
									ps.setObject(targetColumnOrder, null);
								} else if ("_BATCH_DATETIME".equals(tranformOperation)) {
									// The _BATCH_DATETIME check above is case-sensitive, unlike
									// the NULL one.
									ps.setObject(targetColumnOrder, batchTime); // set value to sql date
								} else {
									ps.setObject(targetColumnOrder, tranformOperation); // setting CONSTANTS VALUES
								}
							} else if (sourceColumnOrder != 0) {
								// Source order is 1-based and the cell index 0-based; a missing
								// cell or an empty string stores null.
								Cell cell = row.getCell(sourceColumnOrder - 1);
								LOG.debug("Data Cell: {}", cell);
								if (cell != null) {
									val = cell.getStringCellValue();
								}
								if (StringUtils.isEmpty(val)) {
									val = null;// setting null value
								}
								LOG.debug("The value: {}", val);
								ps.setObject(targetColumnOrder, val);// setting DB columns value from the excel
							} else {
								ps.setObject(targetColumnOrder, null);// setting null value
							}
						}
						// One insert per row; a SQLException records this row with its number and
						// the loop goes on.
						ps.executeUpdate();
						LOG.info("Excel row: {} is started to parsed and inserted into data base", count);
					} catch (SQLException e) {
						e.printStackTrace();
						String errorMessage = e.getMessage();
						LOG.error("####### Error found #######\n" + "errorMessage: {}", errorMessage);
						errorRecords.add(new FileErrorRecord(row, errorMessage, count));
						errorRecordNumbers.add(Integer.valueOf(count));
						errorCount++;
					}
					LOG.info("Row {} is done", count);
				}
				LOG.info("=====Processed the sheet process the sheet: {}=====", sheetName);
			}
		} catch (Exception e) {
			// Other exceptions, including the missing-mapping one and file or connection failures,
			// abort the whole load.
			LOG.error("Unable to process due to...{}", e);
			throw new RsmsBatchException("Unable to process due to..." + e.getMessage());
		} finally {
			// Closes the statement, connection, workbook and then the stream; a close failure
			// throws and replaces any exception from the try.
			try {
				if (null != ps) {
					ps.close();
				}
				if (null != connection) {
					connection.close();
				}
				if (workbook != null) {
					workbook.close();
				}
				if (fis != null)
					fis.close();

			} catch (Exception e) {
				LOG.error("Unable to close con/ps/csvreader due to... {}", e); // NOSONAR
				throw new RsmsBatchException("Unable to close con/ps/excelworkbook due to... " + e.getMessage());
			}
		}
		batchStatus.setTotalCount(count);
		batchStatus.setErrorCount(errorCount);
		// For example, a header plus 5 rows with 1 failure reports a total of 5 and 4 successes.
		batchStatus.setSuccessCount(count - errorCount);
		batchStatus.setErrorRecords(errorRecords);
		batchStatus.setErrorRecordNumbers(errorRecordNumbers);
		batchStatus.setBatchFileName(filename);
		batchStatus.setLoadDateTime(batchTime);
		return batchStatus;
	}
}
