/*
 * Unit tests of the SQL text RsmsQueryBuilder produces from ColumnMapping lists, compared as exact
 * strings with no database involved: the select and insert for the link table, the golden select
 * with its join and added IN filter, the cleansing update, and the status updates. mapping builds
 * each ColumnMapping with VARCHAR as its source data type, which the golden query embeds in its
 * function marker.
 */
package com.lanvilix.rsms.core.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.lanvilix.rsms.core.model.ColumnMapping;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class RsmsQueryBuilderTest {

	private final RsmsQueryBuilder builder = new RsmsQueryBuilder();

	private static ColumnMapping mapping(final String targetColumn, final String sourceTable, final String sourceColumn,
			final String transform, final String cleansing) {
		ColumnMapping mapping = new ColumnMapping();
		mapping.setTargetColumn(targetColumn);
		mapping.setSourceTable(sourceTable);
		mapping.setSourceColumn(sourceColumn);
		mapping.setSourceColumnDataType("VARCHAR");
		mapping.setTransformOperation(transform);
		mapping.setCleansingOperation(cleansing);
		return mapping;
	}

	@Test
	void selectQueryListsTheTransformsOfTheMappingsFromTheTableWithTheCondition() {
		// Transforms are copied verbatim into the select list in mapping order, and the insert
		// lists the target columns with one placeholder per mapping.
		List<ColumnMapping> link = Arrays.asList(mapping("EL_EVENT_ID", null, null, "nextval('el_event_seq')", null),
				mapping("SOURCE_LABEL", null, null, "'FG'", null),
				mapping("EL_LOAD_EVENT_ID", null, "EL_LOAD_EVENT_ID", "EL_LOAD_EVENT_ID", null));

		assertThat(builder.constructSelectQuery("RSM_EVENT_FG_T", " WHERE STAGING_STATUS='CLEANSED'", link)).isEqualTo(
				"SELECT nextval('el_event_seq'),'FG',EL_LOAD_EVENT_ID FROM RSM_EVENT_FG_T WHERE STAGING_STATUS='CLEANSED'");
		assertThat(RsmsQueryBuilder.constructInsertQuery(link, "EL_EVENT_INTERSECTION_T")).isEqualTo(
				"INSERT INTO EL_EVENT_INTERSECTION_T (EL_EVENT_ID,SOURCE_LABEL,EL_LOAD_EVENT_ID) VALUES (?,?,?)");
	}

	@Test
	void goldenQueryJoinsTheIntersectionToTheStagingTableAndPrefixesStagingColumns() {
		// A transform that names a staging column gets that column prefixed with the staging
		// table, UPPER(OPERATOR) becoming UPPER(RSM_EVENT_FG_T.OPERATOR); the COUNTRY function
		// call is instead quoted as a literal with its quotes doubled, tagged with ###VARCHAR###
		// and concatenated with the prefixed column; intersection references and literals pass
		// through unchanged.
		List<ColumnMapping> golden = Arrays.asList(
				mapping("EL_EVENT_ID", null, null, "EL_EVENT_INTERSECTION_T.el_event_id", null),
				mapping("SOURCE_LABEL", null, null, "EL_EVENT_INTERSECTION_T.source_label", null),
				mapping("OPERATOR", "RSM_EVENT_FG_T", "OPERATOR", "UPPER(OPERATOR)", null),
				mapping("COUNTRY", "RSM_EVENT_FG_T", "COUNTRY", "p_get_country(in_val=>'x')", null),
				mapping("RECORD_STATUS", null, null, "'NEW'", null));

		String sql = builder.constructSelectQueryForGolden("RSM_EVENT_FG_T", golden);

		assertThat(sql).isEqualTo("SELECT EL_EVENT_INTERSECTION_T.el_event_id,EL_EVENT_INTERSECTION_T.source_label,"
				+ "UPPER(RSM_EVENT_FG_T.OPERATOR),'p_get_country(in_val=>''x'')###VARCHAR###'||RSM_EVENT_FG_T.COUNTRY,'NEW'"
				+ " FROM EL_EVENT_INTERSECTION_T EL_EVENT_INTERSECTION_T,RSM_EVENT_FG_T RSM_EVENT_FG_T"
				+ " WHERE EL_EVENT_INTERSECTION_T.el_load_EVENT_ID=RSM_EVENT_FG_T.EL_LOAD_EVENT_ID");
		// updateInClause appends an AND with an IN list to the existing WHERE, the ids in the
		// set's iteration order.
		assertThat(RsmsQueryBuilder.updateInClause(sql, "EL_EVENT_INTERSECTION_T.el_event_id",
				new LinkedHashSet<>(Arrays.asList(7L, 9L)))).endsWith(" AND EL_EVENT_INTERSECTION_T.el_event_id IN (7,9)");
	}

	@Test
	void cleansingQuerySetsOnlyTheColumnsWithACleansingOperation() {
		List<ColumnMapping> staging = Arrays.asList(mapping("SOURCE_ID", null, "SOURCE_ID", "SOURCE_ID", null),
				mapping("OPERATOR", null, "OPERATOR", "OPERATOR", "UPPER(OPERATOR)"),
				mapping("AIRCRAFT_REGISTRATION", null, "AIRCRAFT_REGISTRATION", "AIRCRAFT_REGISTRATION",
						"TRIM(AIRCRAFT_REGISTRATION)"));

		// Only mappings with a cleansing operation become SET items, so SOURCE_ID is left out.
		assertThat(RsmsQueryBuilder.constructUpdateQuery(staging, "RSM_EVENT_FG_T", "BATCH_DATETIME= :BATCH_DATETIME"))
				.isEqualTo("UPDATE RSM_EVENT_FG_T SET OPERATOR=UPPER(OPERATOR),"
						+ "AIRCRAFT_REGISTRATION=TRIM(AIRCRAFT_REGISTRATION) WHERE BATCH_DATETIME= :BATCH_DATETIME");
		// A null condition leaves out the WHERE clause entirely.
		assertThat(RsmsQueryBuilder.constructUpdateQuery(staging, "RSM_EVENT_FG_T", null))
				.doesNotContain("WHERE");
		// With no cleansing operation in any mapping the builder returns null instead of an update
		// with an empty SET.
		assertThat(RsmsQueryBuilder.constructUpdateQuery(staging.subList(0, 1), "RSM_EVENT_FG_T", null)).isNull();
	}

	@Test
	void statusQueriesQuoteTheStatusAndListTheIds() {
		// Both method spellings build the same form: the status is quoted and the ids are joined
		// with commas.
		assertThat(RsmsQueryBuilder.constructeUpdateStatusQuery("RSM_EVENT_FG_T", "el_load_EVENT_id",
				Arrays.asList(1, 3), "GOLDEN", "STAGING_STATUS"))
				.isEqualTo("UPDATE RSM_EVENT_FG_T SET STAGING_STATUS='GOLDEN' WHERE el_load_EVENT_id IN (1,3)");
		// O'K shows the single quote doubled inside the status literal.
		assertThat(RsmsQueryBuilder.constructUpdateStatusQuery("EL_EVENT_T", "EL_EVENT_ID", Arrays.asList(5L),
				"O'K", "RECORD_STATUS")).isEqualTo("UPDATE EL_EVENT_T SET RECORD_STATUS='O''K' WHERE EL_EVENT_ID IN (5)");
	}
}
