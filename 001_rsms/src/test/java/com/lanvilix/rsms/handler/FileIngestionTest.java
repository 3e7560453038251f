/*
 * Checks end to end that files dropped into the configured incoming folder are picked up, loaded
 * into the FG event staging table, cleansed and archived, with bad rows written to error and
 * reject files in the error folder. Each test empties staging, builds a file in memory, places it
 * with drop, then polls with awaitFile until a file named after it appears in the target folder
 * before asserting. find then locates the single error or reject file by name prefix and suffix.
 * Names carry the current time in milliseconds so a run never matches files left in the shared
 * folders by earlier runs.
 */
package com.lanvilix.rsms.handler;

import static org.assertj.core.api.Assertions.assertThat;

import com.lanvilix.rsms.core.config.DirectoryConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Drops files into the incoming folder of the running service and checks what
 * the file jobs leave in the staging table and the folders.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class FileIngestionTest {

	/**
	 * Dates come back as text and rows are ordered by source id so assertGoodRowsCleansedInStaging
	 * can compare whole rows as strings.
	 */
	private static final String STAGING_QUERY = "SELECT SOURCE_ID, TO_CHAR(EVENT_DATETIME_UTC, 'YYYY-MM-DD') AS EVENT_DATE, "
			+ "OPERATOR, AIRCRAFT_REGISTRATION, STAGING_STATUS FROM RSM_EVENT_FG_T ORDER BY SOURCE_ID";

	@Autowired
	private DirectoryConfig directoryConfig;

	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * Only staging is cleared; the folders keep older files, which is why every file name is made
	 * unique.
	 */
	@BeforeEach
	void emptyStaging() {
		jdbcTemplate.update("DELETE FROM RSM_EVENT_FG_T");
	}

	@Test
	void csvFileIsLoadedCleansedAndArchivedWithItsBadRowsInErrorAndRejectFiles() throws Exception {
		// awaitFile looks for this name followed by an underscore, which matches a copy whose
		// timestamp was put before the extension, e.g. FG_EVENT_csv.123.csv becoming
		// FG_EVENT_csv.123_<time>.csv.
		String name = "FG_EVENT_csv." + System.currentTimeMillis();
		// S1 and S3 are good rows, S3 with a quoted comma inside the operator and S1 with spaces
		// around the registration; S2 has month 13 and day 45, and S4 has only two of the four
		// columns.
		drop(name + ".csv", ("SOURCE_ID,EVENT_DATE,OPERATOR,AIRCRAFT_REGISTRATION\n" + "S1,2026-01-05,acme air,  G-ABCD \n"
				+ "S2,2026-13-45,bad air,G-BAD\n" + "S3,2026-02-07,\"zed, air\",N123\n" + "S4,2026-03-01\n")
				.getBytes(StandardCharsets.UTF_8));

		awaitFile(directoryConfig.getArchiveDir(), name);
		assertGoodRowsCleansedInStaging();

		// The error file repeats the header and each bad row with the database's message, such as
		// out of range for S2, and must not contain the good S1 row.
		assertThat(Files.readString(find(directoryConfig.getErrorDir(), name, "_err.csv")))
				.startsWith("SOURCE_ID,EVENT_DATE,OPERATOR,AIRCRAFT_REGISTRATION")
				.contains("S2,2026-13-45,bad air,G-BAD").contains("out of range").contains("S4,2026-03-01")
				.doesNotContain("S1,");
		// The reject file holds just the header and the bad lines as they were read, without
		// messages, in file order.
		assertThat(Files.readAllLines(find(directoryConfig.getErrorDir(), name, "_rej.csv"))).containsExactly(
				"SOURCE_ID,EVENT_DATE,OPERATOR,AIRCRAFT_REGISTRATION", "S2,2026-13-45,bad air,G-BAD", "S4,2026-03-01");
	}

	@Test
	void xlsxFileIsLoadedCleansedAndArchivedWithItsBadRowInExcelErrorAndRejectFiles() throws Exception {
		String name = "FG_EVENT_xlsx." + System.currentTimeMillis();
		// S1's registration carries spaces for the trim cleansing; S2 has month 13 and no operator
		// cell, since workbook skips null values.
		String[][] sheet = { { "SOURCE_ID", "EVENT_DATE", "OPERATOR", "AIRCRAFT_REGISTRATION" },
				{ "S1", "2026-01-05", "acme air", "  G-ABCD " }, { "S2", "2026-13-45", null, "G-BAD" },
				{ "S3", "2026-02-07", "zed, air", "N123" } };
		// The tmp-*.xlsx files in the system temp folder are listed before the drop and must be
		// the same set afterwards, so reading the workbook leaves no temporary copy behind.
		File tmpDir = new File(System.getProperty("java.io.tmpdir"));
		FilenameFilter readerTmpFiles = (dir, file) -> file.startsWith("tmp-") && file.endsWith(".xlsx");
		List<String> tmpFilesBefore = List.of(tmpDir.list(readerTmpFiles));
		drop(name + ".xlsx", workbook(sheet));

		awaitFile(directoryConfig.getArchiveDir(), name);
		assertGoodRowsCleansedInStaging();
		assertThat(tmpDir.list(readerTmpFiles)).containsExactlyInAnyOrderElementsOf(tmpFilesBefore);

		// The Excel error file is pipe-separated text with a trailing separator, and S2's missing
		// operator cell appears as an empty field between pipes.
		assertThat(Files.readString(find(directoryConfig.getErrorDir(), name, ".err")))
				.startsWith("SOURCE_ID|EVENT_DATE|OPERATOR|AIRCRAFT_REGISTRATION|")
				.contains("S2|2026-13-45||G-BAD|").contains("out of range").doesNotContain("S1|");
		try (Workbook reject = new XSSFWorkbook(find(directoryConfig.getErrorDir(), name, "_rej.xlsx").toFile())) {
			Sheet rejected = reject.getSheetAt(0);
			assertThat(rejected.getPhysicalNumberOfRows()).isEqualTo(2);
			// The reject workbook holds the header and S2, which are rows 0 and 2 of the source,
			// hence sheet[r * 2]: r=1 reads sheet[2]; a null source cell is expected back as an
			// empty string.
			for (int r = 0; r < 2; r++) {
				for (int c = 0; c < 4; c++) {
					assertThat(rejected.getRow(r).getCell(c).getStringCellValue())
							.isEqualTo(Objects.toString(sheet[r * 2][c], ""));
				}
			}
		}
	}

	@Test
	void xlsxRejectFileOfTensOfThousandsOfCellsIsWritten() throws Exception {
		// Five data rows of 16000 cells each, 80000 cells in all, each with month 13 in column 1
		// so every row is rejected and the reject sheet has 6 rows with the header.
		String name = "FG_EVENT_wide" + System.currentTimeMillis();
		String[][] sheet = new String[6][];
		sheet[0] = new String[] { "SOURCE_ID", "EVENT_DATE", "OPERATOR", "AIRCRAFT_REGISTRATION" };
		for (int r = 1; r < sheet.length; r++) {
			sheet[r] = new String[16000];
			Arrays.fill(sheet[r], "x");
			sheet[r][1] = "2026-13-45";
		}
		drop(name + ".xlsx", workbook(sheet));

		awaitFile(directoryConfig.getArchiveDir(), name);
		try (Workbook reject = new XSSFWorkbook(find(directoryConfig.getErrorDir(), name, "_rej.xlsx").toFile())) {
			Sheet rejected = reject.getSheetAt(0);
			assertThat(rejected.getPhysicalNumberOfRows()).isEqualTo(6);
			// getLastCellNum is one past the last index, so 16000 shows the final cell reached the
			// reject file.
			assertThat(rejected.getRow(5).getLastCellNum()).isEqualTo((short) 16000);
			assertThat(rejected.getRow(5).getCell(1).getStringCellValue()).isEqualTo("2026-13-45");
		}
	}

	@Test
	void fileThatNoSourceMapPrefixMatchesGoesToTheErrorFolderAndLoadsNothing() throws Exception {
		// The UNKNOWN_ prefix matches no source, so the file must end up in the error folder with
		// nothing staged and nothing archived.
		String name = "UNKNOWN_" + System.currentTimeMillis();
		drop(name + ".csv", "SOURCE_ID,EVENT_DATE,OPERATOR,AIRCRAFT_REGISTRATION\nS1,2026-01-05,acme air,G-A\n"
				.getBytes(StandardCharsets.UTF_8));

		awaitFile(directoryConfig.getErrorDir(), name);
		assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM RSM_EVENT_FG_T", Integer.class)).isZero();
		assertThat(new File(directoryConfig.getArchiveDir()).list((dir, file) -> file.startsWith(name))).isEmpty();
	}

	/**
	 * row.values() follows the query's column order, giving strings like [S3, <date>, ZED, AIR,
	 * N123, CLEANSED]; the operator keeps its inner comma, is upper-cased, and S1's registration
	 * comes back trimmed.
	 */
	private void assertGoodRowsCleansedInStaging() {
		List<Map<String, Object>> rows = jdbcTemplate.queryForList(STAGING_QUERY);
		assertThat(rows).extracting(row -> row.values().toString()).containsExactly(
				"[S1, 2026-01-05, ACME AIR, G-ABCD, CLEANSED]", "[S3, 2026-02-07, ZED, AIR, N123, CLEANSED]");
	}

	/** The rows as a workbook of one sheet; a null value leaves its cell out. */
	private static byte[] workbook(final String[][] sheet) throws IOException {
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		try (Workbook workbook = new XSSFWorkbook()) {
			Sheet worksheet = workbook.createSheet();
			for (int r = 0; r < sheet.length; r++) {
				Row row = worksheet.createRow(r);
				for (int c = 0; c < sheet[r].length; c++) {
					if (sheet[r][c] != null) {
						row.createCell(c).setCellValue(sheet[r][c]);
					}
				}
			}
			workbook.write(content);
		}
		return content.toByteArray();
	}

	/** Writes the file beside the incoming folder, then moves it in whole. */
	private void drop(final String fileName, final byte[] content) throws IOException {
		Path incoming = Paths.get(directoryConfig.getIncomingDir());
		// The temporary file sits in the parent of incoming, so the move stays within one folder
		// tree, ATOMIC_MOVE can apply, and the service never sees a partly written file in
		// incoming.
		Path tmp = Files.write(Files.createTempFile(incoming.toAbsolutePath().getParent(), "rsms", ".tmp"), content);
		Files.move(tmp, incoming.resolve(fileName), StandardCopyOption.ATOMIC_MOVE);
	}

	/**
	 * Polls up to 300 times at 100 ms, about 30 seconds, for a file named prefix plus an
	 * underscore; list returns null while the folder is missing, which counts as not found.
	 */
	private static void awaitFile(final String dir, final String prefix) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			String[] files = new File(dir).list((d, file) -> file.startsWith(prefix + "_"));
			if (files != null && files.length > 0) {
				return;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no file " + prefix + "* in " + dir);
	}

	/**
	 * Exactly one match is required, so a stale or duplicate file fails the test rather than one
	 * being picked arbitrarily.
	 */
	private static Path find(final String dir, final String prefix, final String suffix) {
		File[] files = new File(dir).listFiles((d, file) -> file.startsWith(prefix) && file.endsWith(suffix));
		assertThat(files).hasSize(1);
		return files[0].toPath();
	}
}
