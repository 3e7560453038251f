/*
 * Writes spreadsheet reports and the error and reject outputs of a batch, using Apache POI
 * workbooks. generateExcelReport turns a list of string arrays into one sheet and reports success
 * as a boolean. createErrorAndRejectFile expects the BatchResponse header and each
 * FileErrorRecord's data to be POI Row objects. It copies them into an .xlsx reject file through
 * copyRow, then writes a plain-text error file through convertRowToString, pairing each row with
 * its message. Failures in the reject and error paths are rethrown as RsmsBatchException, while
 * the report path swallows them.
 */
package com.lanvilix.rsms.core.util;

import com.lanvilix.rsms.core.exception.RsmsBatchException;
import com.lanvilix.rsms.core.model.BatchResponse;
import com.lanvilix.rsms.core.model.FileErrorRecord;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RsmsExcelEngine {


	private static final Logger LOG = LoggerFactory.getLogger(RsmsExcelEngine.class);

	/**
	 * The separator is appended after every cell, including the last and any null cell, so cells
	 * "a" and "b" give "a|b|".
	 */
	private static final String SEPERATOR = "|";
	private static final byte[] NEW_LINE_BYTES = "\n".getBytes();
	
	/**
	 * 
	 * @param reportList
	 * @param sheetName
	 * @param fileName
	 * @return
	 * 
	 * This method will generate excel report in the given path
	 */
	public static boolean generateExcelReport(final List<String[]> reportList, final String sheetName, final String fileName) {
		// Only set to true after the workbook is written; a failed close in the finally block
		// turns it back to false.
		boolean status = false;
		FileOutputStream fileOut = null;
		Workbook workbook = null;
		try {
			workbook = new XSSFWorkbook();
			Sheet worksheet = workbook.createSheet(sheetName);
			int destinationRowNum = 0;
			// Each array becomes one row in list order, with every value stored as a string cell;
			// arrays may differ in length.
			for (String[] data : reportList) {
				Row row = worksheet.createRow(destinationRowNum);
				for (int i=0; i<data.length; i++) {
					row.createCell(i).setCellValue(data[i]);
				}
				destinationRowNum++;
			}

			// Column widths are fitted only for as many columns as the first array has; an empty
			// reportList throws here, and the method returns false.
			for (int i=0; i<reportList.get(0).length; i++) {
				worksheet.autoSizeColumn(i);
			}

			// The output file is opened only after the sheet is fully built, so a failure while
			// filling rows creates no file.
			fileOut = new FileOutputStream(fileName);
			workbook.write(fileOut);
			status = true;
			LOG.info("Excel document is created...");
		} catch(Exception e) {
			e.printStackTrace();
			LOG.error("Unable to generate file {} due to {}", fileName, e);
			status = false;
		} finally {
			try {
				if (workbook != null) {
					workbook.close();
				}

				if (fileOut != null) {
					fileOut.close();
				}
			} catch (IOException e) {
				LOG.error("Unable to generate file {} due to {}", fileName, e);
				status = false;
			}
		}

		return status;
	}
	
	/**
	 * This method will dump the error and reject records to specified location (path)
	 * @param fileBatchStatus
	 */
	public static void createErrorAndRejectFile(final BatchResponse fileBatchStatus) {
		// The reject file is written first; an exception from it propagates and the error file is
		// not written.
		writeRejectContent(fileBatchStatus);
		writeErrorContent(fileBatchStatus);
	}
	
	private static void writeRejectContent(final BatchResponse fileBatchStatus) {
		LOG.info("Start writing rejected content");
		final List<Object> errorContents = fileBatchStatus.getErrorRecords();
		if (errorContents == null || errorContents.isEmpty()) {
			LOG.warn("No error records found");
			return;
		}
		LOG.info("Total error records: {}", errorContents.size());
		final String fileName = fileBatchStatus.getRejectFileName();
		FileOutputStream fileOut = null;
		Workbook workbook = null;
		try {
			// The header must be a POI Row; any other type fails the cast and surfaces as
			// RsmsBatchException.
			Row sourceRow = (Row)fileBatchStatus.getHeader();
			fileOut = new FileOutputStream(fileName);
			workbook = new XSSFWorkbook();
			Sheet worksheet = workbook.createSheet("Error_Sheet");
			int destinationRowNum = 0;
			// Keyed by the source style index and shared across all rows, so each distinct style
			// is cloned into the new workbook once instead of once per cell.
			final Map<Short, CellStyle> styles = new HashMap<>();
			copyRow(workbook, worksheet, sourceRow, destinationRowNum, styles);
			for (Object row : errorContents) {
				final FileErrorRecord errorRecord = (FileErrorRecord)row;
				sourceRow = (Row)errorRecord.getData();
				// The header occupies row 0, so error records start at row 1 in their list order.
				++destinationRowNum;
				copyRow(workbook, worksheet, sourceRow, destinationRowNum, styles);
			}
			workbook.write(fileOut);
			
		} catch (Exception e) {
			LOG.error("$$$$$$ Unable to write error content $$$$$$$$", e);
			throw new RsmsBatchException("Unable to write the reject file " + fileName + " due to " + e);
		} finally {
			// Workbook and stream are closed in separate try blocks so a failure closing one still
			// closes the other.
			try {
				if (workbook != null) {
					workbook.close();
				}
			} catch (IOException e1) {
				LOG.error("$$$$$$ Unable to close excel work book in the file {} due to {}", fileName, e1);
			}
			try {
				if (fileOut != null) {
					fileOut.close();
				}
			} catch (IOException e) {
				LOG.error("$$$$$$ Unable to generate error file {} due to {}", fileName, e);
			}
		}
		LOG.info("Error content have been written");
	}
	
	private static void writeErrorContent(final BatchResponse fileBatchStatus) {
		final String fileName = fileBatchStatus.getErrorFileName();
		FileOutputStream fileOut = null;
		try {
			// Text layout is the header line and a blank line, then per record its row line, its
			// message and a blank line; header cells Id, Name and record 1, Bob with message "bad
			// name" give "Id|Name|", "", "1|Bob|", "bad name", "".
			Row sourceRow = (Row)fileBatchStatus.getHeader();
			fileOut = new FileOutputStream(fileName);
			
			//Write header of the error file
			fileOut.write(convertRowToString(sourceRow).getBytes());
			fileOut.write(NEW_LINE_BYTES);
			fileOut.write(NEW_LINE_BYTES);
			
			for (Object row : fileBatchStatus.getErrorRecords()) {
				final FileErrorRecord errorRecord = (FileErrorRecord)row;
				sourceRow = (Row)errorRecord.getData();
				
				fileOut.write(convertRowToString(sourceRow).getBytes());
				fileOut.write(NEW_LINE_BYTES);
				
				//Write the error reason
				fileOut.write(errorRecord.getMessage().getBytes());
				fileOut.write(NEW_LINE_BYTES);
				fileOut.write(NEW_LINE_BYTES);
			}
		} catch(Exception e) {
			e.printStackTrace();
			throw new RsmsBatchException("Unable to write the error file " + fileName + " due to " + e);
		} finally {
			try {
				if (fileOut != null) {
					fileOut.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				LOG.error("Unable to generate error file {} due to {}", fileName, e);
			}
		}
	}
	
	private static void copyRow(final Workbook workbook, final Sheet worksheet, final Row sourceRow, int destinationRowNum,
			final Map<Short, CellStyle> styles) {
		// The fetched row is discarded; createRow replaces whatever row existed at this index.
		Row newRow = worksheet.getRow(destinationRowNum);
		newRow = worksheet.createRow(destinationRowNum);
		// getLastCellNum is one past the last cell index, or -1 for a row without cells, in which
		// case nothing is copied.
		for (int i = 0; i < sourceRow.getLastCellNum(); i++) {
			// Grab a copy of the old/new cell
			Cell oldCell = sourceRow.getCell(i);
			Cell newCell = newRow.createCell(i);
			// If the old cell is null jump to next cell
			if (oldCell == null) {
				// A null source cell still leaves an empty created cell in the new row; clearing
				// the local variable does not remove it.
				newCell = null;
				continue;
			}

			// Copy style from old cell, once per style, and apply to new cell
			CellStyle newCellStyle = styles.computeIfAbsent(oldCell.getCellStyle().getIndex(), index -> {
				CellStyle style = workbook.createCellStyle();
				style.cloneStyleFrom(oldCell.getCellStyle());
				return style;
			});
			newCell.setCellStyle(newCellStyle);

			// Set the cell data type
			newCell.setCellType(oldCell.getCellTypeEnum());

			// Set the cell data value
			String cellDataType = oldCell.getCellTypeEnum().name();
			// Blank cells return an empty string here, so the copy stays blank.
			if (CellType.BLANK.name().equals(cellDataType)) {
				newCell.setCellValue(oldCell.getStringCellValue());
			} else if (CellType.BOOLEAN.name().equals(cellDataType)) {
				newCell.setCellValue(oldCell.getBooleanCellValue());
			} else if (CellType.ERROR.name().equals(cellDataType)) {
				newCell.setCellErrorValue(oldCell.getErrorCellValue());
			} else if (CellType.FORMULA.name().equals(cellDataType)) {
				// The formula text is copied, not its cached result, so the new workbook evaluates
				// it again.
				newCell.setCellFormula(oldCell.getCellFormula());
			} else if (CellType.NUMERIC.name().equals(cellDataType)) {
				newCell.setCellValue(oldCell.getNumericCellValue());
			} else if (CellType.STRING.name().equals(cellDataType)) {
				newCell.setCellValue(oldCell.getRichStringCellValue());
			} else {
				newCell.setCellValue("");
				LOG.warn("Invalid data data type");
			}
		}
	}
	
	private static String convertRowToString(final Row sourceRow) {
		String val = "";
		final StringBuilder record = new StringBuilder();
		// A null cell contributes only a separator, which keeps later values in their column
		// positions.
		for (int i = 0; i < sourceRow.getLastCellNum(); i++) {
			// Grab the old cell
			final Cell oldCell = sourceRow.getCell(i);
			if (oldCell == null) {
				record.append(SEPERATOR);
				continue;
			}

			// Get the cell data type
			final String cellDataType = oldCell.getCellTypeEnum().name();
			if (CellType.BLANK.name().equals(cellDataType)) {
				val = oldCell.getStringCellValue();
			} else if (CellType.BOOLEAN.name().equals(cellDataType)) {
				val = String.valueOf(oldCell.getBooleanCellValue());
			} else if (CellType.ERROR.name().equals(cellDataType)) {
				val = String.valueOf(oldCell.getErrorCellValue());
			} else if (CellType.FORMULA.name().equals(cellDataType)) {
				val = String.valueOf(oldCell.getCellFormula());
			} else if (CellType.NUMERIC.name().equals(cellDataType)) {
				// Numbers go through String.valueOf(double), so a cell holding 5 prints as "5.0".
				val = String.valueOf(oldCell.getNumericCellValue());
			} else if (CellType.STRING.name().equals(cellDataType)) {
				val = String.valueOf(oldCell.getRichStringCellValue());
			} else {
				val = "";
				LOG.warn("Invalid data data type");
			}
			record.append(val);
			record.append(SEPERATOR);
		}
		
		return record.toString();
	}
}
