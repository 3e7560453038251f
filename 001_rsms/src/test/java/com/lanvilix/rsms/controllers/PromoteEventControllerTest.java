/*
 * Drives the event promotion endpoint over HTTP against the live database and checks what it
 * leaves in the staging table, the intersection table, the golden table and the operation log row.
 * Each test starts from emptied tables and a cleared operation row, seeds staging rows with
 * JdbcTemplate, calls /promoteEvent/start with source FG and then reads the tables back. The three
 * cases cover a successful run, a run blocked by row locks held on another connection, and a run
 * with nothing to promote.
 */
package com.lanvilix.rsms.controllers;

import static org.assertj.core.api.Assertions.assertThat;

import com.lanvilix.rsms.response.RsmsResponse;

import java.sql.Connection;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class PromoteEventControllerTest {

	/**
	 * queryForMap fails unless exactly one row matches, so every use also proves there is a single
	 * EVENT/FG operation row.
	 */
	private static final String OPERATION_QUERY = "SELECT EVENT_STATUS, COMMENT, LAST_RUN FROM EL_GOLDEN_OPERATION_T "
			+ "WHERE ENTITY_NAME='EVENT' AND SOURCE_LABEL='FG'";

	@Autowired
	private TestRestTemplate restTemplate;

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Autowired
	private DataSource dataSource;

	/**
	 * The operation row is updated rather than deleted because OPERATION_QUERY expects it to
	 * exist; only its status, comment and last run are reset so each test sees just its own run.
	 */
	@BeforeEach
	void emptyTables() {
		jdbcTemplate.update("DELETE FROM RSM_EVENT_FG_T");
		jdbcTemplate.update("DELETE FROM EL_EVENT_INTERSECTION_T");
		jdbcTemplate.update("DELETE FROM EL_EVENT_T");
		jdbcTemplate.update("UPDATE EL_GOLDEN_OPERATION_T SET EVENT_STATUS=NULL, COMMENT=NULL, LAST_RUN=NULL");
	}

	@Test
	void cleansedStagingRecordsArePromotedToLinkAndGoldenAndTheRunIsRecorded() {
		// Two CLEANSED rows and one RAW row: only the CLEANSED ones are promoted, so the count is
		// 2 and S3 stays RAW.
		jdbcTemplate.update("INSERT INTO RSM_EVENT_FG_T (SOURCE_ID, EVENT_DATETIME_UTC, OPERATOR, AIRCRAFT_REGISTRATION, "
				+ "STAGING_STATUS, BATCH_DATETIME) VALUES ('S1', DATE '2026-01-05', 'ACME AIR', 'G-ABCD', 'CLEANSED', "
				+ "CURRENT_DATE), ('S2', DATE '2026-02-07', 'ZED AIR', 'N123', 'CLEANSED', CURRENT_DATE), "
				+ "('S3', DATE '2026-03-09', 'RAW AIR', 'N9', 'RAW', CURRENT_DATE)");

		RsmsResponse response = restTemplate.getForObject("/promoteEvent/start?source=FG", RsmsResponse.class);

		assertThat(response.isStatus()).isTrue();
		assertThat(response.getMessage()).isEqualTo("Completed");
		// The summary text starts with the processed count, and the same text is stored as the
		// operation comment checked below.
		assertThat((String) response.getData()).startsWith("Total 2 records processed");
		// Each promoted staging row gets an intersection row labelled FG and linked back to it
		// through EL_LOAD_EVENT_ID.
		assertThat(jdbcTemplate.queryForList("SELECT S.SOURCE_ID FROM EL_EVENT_INTERSECTION_T I JOIN RSM_EVENT_FG_T S "
				+ "ON S.EL_LOAD_EVENT_ID = I.EL_LOAD_EVENT_ID WHERE I.SOURCE_LABEL = 'FG' ORDER BY 1", String.class))
				.containsExactly("S1", "S2");
		// CONCAT_WS flattens each golden row into one string so the whole row set can be compared
		// in order; the golden row carries CLEANSED as its record status.
		assertThat(jdbcTemplate.queryForList("SELECT CONCAT_WS('|', G.SOURCE_LABEL, G.SOURCE_ID, G.EVENT_DATETIME_UTC, "
				+ "G.OPERATOR, G.AIRCRAFT_REGISTRATION, G.RECORD_STATUS) FROM EL_EVENT_T G JOIN EL_EVENT_INTERSECTION_T I "
				+ "ON I.EL_EVENT_ID = G.EL_EVENT_ID ORDER BY 1", String.class)).containsExactly(
						"FG|S1|2026-01-05|ACME AIR|G-ABCD|CLEANSED", "FG|S2|2026-02-07|ZED AIR|N123|CLEANSED");
		// Promoted rows move to GOLDEN while the RAW row is left as it was.
		assertThat(jdbcTemplate.queryForList("SELECT SOURCE_ID || ':' || STAGING_STATUS FROM RSM_EVENT_FG_T ORDER BY 1",
				String.class)).containsExactly("S1:GOLDEN", "S2:GOLDEN", "S3:RAW");
		Map<String, Object> operation = jdbcTemplate.queryForMap(OPERATION_QUERY);
		assertThat(operation.get("EVENT_STATUS")).isEqualTo("Completed");
		assertThat(operation.get("COMMENT")).isEqualTo(response.getData());
		assertThat(operation.get("LAST_RUN")).isNotNull();
	}

	@Test
	void whenTheStagingRecordsAreLockedThePromotionFailsReleasesItsTransactionAndTheFailureIsRecorded()
			throws Exception {
		jdbcTemplate.update("INSERT INTO RSM_EVENT_FG_T (SOURCE_ID, STAGING_STATUS, BATCH_DATETIME) "
				+ "VALUES ('S1', 'CLEANSED', CURRENT_DATE)");
		RsmsResponse response;
		// A second connection with autocommit off takes FOR UPDATE locks on every staging row and
		// holds them while the HTTP call runs; the rollback afterwards releases them.
		try (Connection lock = dataSource.getConnection()) {
			lock.setAutoCommit(false);
			lock.createStatement().execute("SELECT * FROM RSM_EVENT_FG_T FOR UPDATE");
			response = restTemplate.getForObject("/promoteEvent/start?source=FG", RsmsResponse.class);
			lock.rollback();
		}

		assertThat(response.getMessage()).isEqualTo("Failed");
		// The failure text carries the database's lock error, so the promotion reports the locked
		// rows instead of waiting for the other transaction to end.
		assertThat((String) response.getData()).contains("could not obtain lock");
		assertThat(jdbcTemplate.queryForMap(OPERATION_QUERY).get("EVENT_STATUS")).isEqualTo("Failed");
		// No session on the rsms database may be left idle in a transaction, which shows the
		// failed promotion ended its transaction rather than leaving it open.
		assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM pg_stat_activity WHERE datname = 'rsms' "
				+ "AND state LIKE 'idle in transaction%'", Integer.class)).isZero();
		// The staging row is still CLEANSED, so nothing from the failed run was committed.
		assertThat(jdbcTemplate.queryForObject("SELECT STAGING_STATUS FROM RSM_EVENT_FG_T", String.class))
				.isEqualTo("CLEANSED");
	}

	@Test
	void withoutCleansedStagingRecordsThePromotionFailsAndTheFailureIsRecorded() {
		// No rows are seeded here; entity=EVENT is passed explicitly while the other tests leave
		// it out.
		RsmsResponse response = restTemplate.getForObject("/promoteEvent/start?source=FG&entity=EVENT",
				RsmsResponse.class);

		assertThat(response.isStatus()).isFalse();
		assertThat(response.getMessage()).isEqualTo("Failed");
		assertThat((String) response.getData()).contains("No staging records with the status CLEANSED");
		assertThat(jdbcTemplate.queryForMap(OPERATION_QUERY).get("EVENT_STATUS")).isEqualTo("Failed");
		// Nothing reaches the golden table when there is nothing to promote.
		assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM EL_EVENT_T", Integer.class)).isZero();
	}
}
