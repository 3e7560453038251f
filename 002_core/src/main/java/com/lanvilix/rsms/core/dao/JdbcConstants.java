/*
 * Names database columns as static String fields, each spelled exactly like its value, so one
 * field can serve as a column label, a named-parameter name or a map key. JdbcCommonDAO, for
 * example, binds STAGING_STATUS and BATCH_DATETIME as named parameters whose names must match the
 * ":STAGING_STATUS" and ":BATCH_DATETIME" markers in its SQL. The documented fields are final
 * constants, while the later blocks are static but not final.
 */
package com.lanvilix.rsms.core.dao;

/**
 * Column names and constants used in staging tables.
 */
public final class JdbcConstants {

	/**
	 * LAST_RUN of table.
	 */
	public static final String LAST_RUN = "LAST_RUN";

	/**
	 * EVENT_STATUS.
	 */
	public static final String EVENT_STATUS = "EVENT_STATUS";

	/**
	 * COMMENT.
	 */
	public static final String COMMENT = "COMMENT";

	/**
	 * EL_LOAD_EVENT_ID.
	 */
	public static final String EL_LOAD_EVENT_ID = "EL_LOAD_EVENT_ID";

	/**
	 * STAGING_STATUS.
	 */
	public static final String STAGING_STATUS = "STAGING_STATUS";

	/**
	 * EVENT_URL.
	 */
	public static final String EVENT_URL = "EVENT_URL";

	/**
	 * NARRATIVE_TEXT.
	 */
	public static final String NARRATIVE_TEXT = "NARRATIVE_TEXT";

	/**
	 * NARRATIVE_HTML.
	 */
	public static final String NARRATIVE_HTML = "NARRATIVE_HTML";

	/**
	 * DEP_AIRPORT.
	 */
	public static final String DEP_AIRPORT = "DEP_AIRPORT";

	/**
	 * ENGINE_DESC.
	 */
	public static final String ENGINE_DESC = "ENGINE_DESC";

	/**
	 * DUPLICATE_ALERT_FLAG.
	 */
	public static final String DUPLICATE_ALERT_FLAG = "DUPLICATE_ALERT_FLAG";

	/**
	 * MODIFIED_DATETIME.
	 */
	public static final String MODIFIED_DATETIME = "MODIFIED_DATETIME";

	/**
	 * BATCH_DATETIME.
	 */
	public static final String BATCH_DATETIME = "BATCH_DATETIME";

	/**
	 * SCHEMA_NAME.
	 */
	public static final String SCHEMA_NAME = "SCHEMA_NAME";

	/**
	 * TABLE_NAME.
	 */
	public static final String TABLE_NAME = "TABLE_NAME";

	/**
	 * SOURCE_COLUMN_DATATYPE.
	 */
	public static final String SOURCE_COLUMN_DATATYPE = "SOURCE_COLUMN_DATATYPE";

	/**
	 * ENTITY_NAME.
	 */
	public static final String ENTITY_NAME = "ENTITY_NAME";

	/**
	 * UPDATE_ALERT_FLAG.
	 */
	public static final String UPDATE_ALERT_FLAG = "UPDATE_ALERT_FLAG";

	/**
	 * SOURCE_ID.
	 */
	public static final String SOURCE_ID = "SOURCE_ID";

	/**
	 * EVENT_DATETIME_UTC.
	 */
	public static final String EVENT_DATETIME_UTC = "EVENT_DATETIME_UTC";

	/**
	 * REPORT_DATETIME.
	 */
	public static final String REPORT_DATETIME = "REPORT_DATETIME";

	/**
	 * LOAD_DATETIME.
	 */
	public static final String LOAD_DATETIME = "LOAD_DATETIME";

	/**
	 * MODIFIED_DATE.
	 */
	public static final String MODIFIED_DATE = "MODIFIED_DATE";

	/**
	 * EVENT_HEADLINE.
	 */
	public static final String EVENT_HEADLINE = "EVENT_HEADLINE";

	/**
	 * AIRCRAFT_TYPE.
	 */
	public static final String AIRCRAFT_TYPE = "AIRCRAFT_TYPE";

	/**
	 * CATEGORY.
	 */
	public static final String CATEGORY = "CATEGORY";

	/**
	 * OPERATOR.
	 */
	public static final String OPERATOR = "OPERATOR";

	/**
	 * EVENT_DATETIME_RAW.
	 */
	public static final String EVENT_DATETIME_RAW = "EVENT_DATETIME_RAW";

	/**
	 * AIRCRAFT_DESC.
	 */
	public static final String AIRCRAFT_DESC = "AIRCRAFT_DESC";

	/**
	 * AIRCRAFT_REGISTRATION.
	 */
	public static final String AIRCRAFT_REGISTRATION = "AIRCRAFT_REGISTRATION";

	/**
	 * FLIGHT_NUMBER.
	 */
	public static final String FLIGHT_NUMBER = "FLIGHT_NUMBER";

	/**
	 * CREW_COUNT.
	 */
	public static final String CREW_COUNT = "CREW_COUNT";

	/**
	 * PAX_COUNT.
	 */
	public static final String PAX_COUNT = "PAX_COUNT";

	/**
	 * OTHER_PPL_COUNT.
	 */
	public static final String OTHER_PPL_COUNT = "OTHER_PPL_COUNT";

	/**
	 * TOTAL_PPL_COUNT.
	 */
	public static final String TOTAL_PPL_COUNT = "TOTAL_PPL_COUNT";

	/**
	 * CREW_FATALITIES.
	 */
	public static final String CREW_FATALITIES = "CREW_FATALITIES";

	/**
	 * PAX_FATALITIES.
	 */
	public static final String PAX_FATALITIES = "PAX_FATALITIES";

	/**
	 * OTHER_PPL_FATALITIES.
	 */
	public static final String OTHER_PPL_FATALITIES = "OTHER_PPL_FATALITIES";

	/**
	 * TOTAL_PPL_FATALITIES.
	 */
	public static final String TOTAL_PPL_FATALITIES = "TOTAL_PPL_FATALITIES";

	/**
	 * EVENT_LOCATION.
	 */
	public static final String EVENT_LOCATION = "EVENT_LOCATION";

	/**
	 * ASN_DAMAGE_CODE.
	 */
	public static final String ASN_DAMAGE_CODE = "ASN_DAMAGE_CODE";

	/**
	 * REPORT_ID.
	 */
	public static final String REPORT_ID = "REPORT_ID";

	/**
	 * REPORT_STATUS.
	 */
	public static final String REPORT_STATUS = "REPORT_STATUS";

	/**
	 * AIRCRAFT_MSN.
	 */
	public static final String AIRCRAFT_MSN = "AIRCRAFT_MSN";

	/**
	 * FIRST_FLIGHT.
	 */
	public static final String FIRST_FLIGHT = "FIRST_FLIGHT";

	/**
	 * TOTAL_HOURS.
	 */
	public static final String TOTAL_HOURS = "TOTAL_HOURS";

	/**
	 * AIRCRAFT_CYCLES.
	 */
	public static final String AIRCRAFT_CYCLES = "AIRCRAFT_CYCLES";

	/**
	 * ENGINE_COUNT.
	 */
	public static final String ENGINE_COUNT = "ENGINE_COUNT";

	/**
	 * AIRPLANE_DAMAGE.
	 */
	public static final String AIRPLANE_DAMAGE = "AIRPLANE_DAMAGE";

	/**
	 * AIRPLANE_FATE.
	 */
	public static final String AIRPLANE_FATE = "AIRPLANE_FATE";

	/**
	 * FLIGHT_PHASE.
	 */
	public static final String FLIGHT_PHASE = "FLIGHT_PHASE";

	/**
	 * NATURE.
	 */
	public static final String NATURE = "NATURE";

	/**
	 * DEP_COUNTRY.
	 */
	public static final String DEP_COUNTRY = "DEP_COUNTRY";

	/**
	 * DEST_AIRPORT.
	 */
	public static final String DEST_AIRPORT = "DEST_AIRPORT";

	/**
	 * DEST_COUNTRY.
	 */
	public static final String DEST_COUNTRY = "DEST_COUNTRY";

	/**
	 * FLIGHT_NUM.
	 */
	public static final String FLIGHT_NUM = "FLIGHT_NUM";

	/**
	 * EL_EVENT_ID.
	 */
	public static final String EL_EVENT_ID = "EL_EVENT_ID";

	/**
	 * CREATED_DATE.
	 */
	public static final String CREATED_DATE = "CREATED_DATE";

	/**
	 * RECORD_STATUS.
	 */
	public static final String RECORD_STATUS = "RECORD_STATUS";

	/**
	 * VERIFIED_FLAG.
	 */
	public static final String VERIFIED_FLAG = "VERIFIED_FLAG";

	/**
	 * VERIFIED_DATE.
	 */
	public static final String VERIFIED_DATE = "VERIFIED_DATE";

	/**
	 * EL_CLAIM_CATEGORY.
	 */
	public static final String EL_CLAIM_CATEGORY = "EL_CLAIM_CATEGORY";

	/**
	 * EL_AIRCRAFT_ID.
	 */
	public static final String EL_AIRCRAFT_ID = "EL_AIRCRAFT_ID";

	/**
	 * EL_AIRCRAFT_MSN.
	 */
	public static final String EL_AIRCRAFT_MSN = "EL_AIRCRAFT_MSN";

	/**
	 * EL_OPERATOR_ID.
	 */
	public static final String EL_OPERATOR_ID = "EL_OPERATOR_ID";

	/**
	 * EL_OPERATOR.
	 */
	public static final String EL_OPERATOR = "EL_OPERATOR";

	/**
	 * YEAR_OF_LOSS.
	 */
	public static final String YEAR_OF_LOSS = "YEAR_OF_LOSS";

	/**
	 * OCCURRENCE_1_CODE.
	 */
	public static final String OCCURRENCE_1_CODE = "OCCURRENCE_1_CODE";

	/**
	 * OCCURRENCE_2_CODE.
	 */
	public static final String OCCURRENCE_2_CODE = "OCCURRENCE_2_CODE";

	/**
	 * LOSS_PHASE_1_ID.
	 */
	public static final String LOSS_PHASE_1_ID = "LOSS_PHASE_1_ID";

	/**
	 * LOSS_PHASE_2_ID.
	 */
	public static final String LOSS_PHASE_2_ID = "LOSS_PHASE_2_ID";

	/**
	 * CREW_INJURED.
	 */
	public static final String CREW_INJURED = "CREW_INJURED";

	/**
	 * PAX_INJURIED.
	 */
	public static final String PAX_INJURIED = "PAX_INJURIED";

	/**
	 * OTHER_PPL_INJURED.
	 */
	public static final String OTHER_PPL_INJURED = "OTHER_PPL_INJURED";

	/**
	 * EL_SERVICETYPE_ID.
	 */
	public static final String EL_SERVICETYPE_ID = "EL_SERVICETYPE_ID";

	/**
	 * EL_LOSSTYPE_ID.
	 */
	public static final String EL_LOSSTYPE_ID = "EL_LOSSTYPE_ID";

	/**
	 * AX_CATEGORY_ID.
	 */
	public static final String AX_CATEGORY_ID = "AX_CATEGORY_ID";

	/**
	 * HULL_VALUE.
	 */
	public static final String HULL_VALUE = "HULL_VALUE";

	/**
	 * GROSS_HULL_LOSS.
	 */
	public static final String GROSS_HULL_LOSS = "GROSS_HULL_LOSS";

	/**
	 * LIABILITY.
	 */
	public static final String LIABILITY = "LIABILITY";

	/**
	 * AIRLINE_LIABILITY.
	 */
	public static final String AIRLINE_LIABILITY = "AIRLINE_LIABILITY";

	/**
	 * PRODUCT_LIABILITY.
	 */
	public static final String PRODUCT_LIABILITY = "PRODUCT_LIABILITY";

	/**
	 * GRAVITY_ID.
	 */
	public static final String GRAVITY_ID = "GRAVITY_ID";

	/**
	 * STATUS_ID.
	 */
	public static final String STATUS_ID = "STATUS_ID";

	/**
	 * SOURCE_LABEL.
	 */
	public static final String SOURCE_LABEL = "SOURCE_LABEL";

	/**
	 * SOURCE_PRIORITY.
	 */
	public static final String SOURCE_PRIORITY = "SOURCE_PRIORITY";

	/**
	 * COLUMNS_USED.
	 */
	public static final String COLUMNS_USED = "COLUMNS_USED";

	/**
	 * REPORT_DATE.
	 */
	public static final String REPORT_DATE = "REPORT_DATE";

	/**
	 * LOAD_DATE.
	 */
	public static final String LOAD_DATE = "LOAD_DATE";

	/**
	 * SYNONYM_OBJECT.
	 */
	public static final String SYNONYM_OBJECT = "SYNONYM_OBJECT";

	/**
	 * LOOKUP_TABLE.
	 */
	public static final String LOOKUP_TABLE = "LOOKUP_TABLE";

	/**
	 * LOOKUP_MATCH_COLUMN.
	 */
	public static final String LOOKUP_MATCH_COLUMN = "LOOKUP_MATCH_COLUMN";

	/**
	 * LOOKUP_REPLACE_COLUMN.
	 */
	public static final String LOOKUP_REPLACE_COLUMN = "LOOKUP_REPLACE_COLUMN";

	/**
	 * LOOKUP_REPLACE_COLUMN_DATATYPE.
	 */
	public static final String LOOKUP_REPLACE_COLUMN_DATATYPE = "LOOKUP_REPLACE_COLUMN_DATATYPE";

	/**
	 * PHASE.
	 */
	public static final String PHASE = "PHASE";

	/**
	 * TARGET_COLUMN.
	 */
	public static final String TARGET_COLUMN = "TARGET_COLUMN";

	/**
	 * SOURCE_COLUMN.
	 */
	public static final String SOURCE_COLUMN = "SOURCE_COLUMN";

	/**
	 * TARGET_COLUMN_ORDER.
	 */
	public static final String TARGET_COLUMN_ORDER = "TARGET_COLUMN_ORDER";

	/**
	 * SOURCE_COLUMN_ORDER.
	 */
	public static final String SOURCE_COLUMN_ORDER = "SOURCE_COLUMN_ORDER";

	/**
	 * TRANSFORM_OPERATION.
	 */
	public static final String TRANSFORM_OPERATION = "TRANSFORM_OPERATION";

	/**
	 * TARGET_COLUMN_DATATYPE.
	 */
	public static final String TARGET_COLUMN_DATATYPE = "TARGET_COLUMN_DATATYPE";

	/**
	 * CLEANSING_OPERATION.
	 */
	public static final String CLEANSING_OPERATION = "CLEANSING_OPERATION";

	/**
	 * SOURCE_TABLE.
	 */
	public static final String SOURCE_TABLE = "SOURCE_TABLE";

	/**
	 * TARGET_TABLE.
	 */
	public static final String TARGET_TABLE = "TARGET_TABLE";

	/**
	 * OBJECT_NAME.
	 */
	public static final String OBJECT_NAME = "OBJECT_NAME";

	/**
	 * SYNONYM_TEXT.
	 */
	public static final String SYNONYM_TEXT = "SYNONYM_TEXT";

	/**
	 * AIRCRAFT_MODEL_NAME.
	 */
	public static final String AIRCRAFT_MODEL_NAME = "AIRCRAFT_MODEL_NAME";

	/**
	 * CREATED_DATETIME.
	 */
	public static final String CREATED_DATETIME = "CREATED_DATETIME";

	/**
	 * From here on the fields are not final, so they are not compile-time constants: they cannot
	 * be switch case labels or annotation values, callers read the field at run time instead of
	 * having its text inlined, and an assignment anywhere changes the value for every reader.
	 */
	public static String EL_LOAD_ORGANISATION_ID = "EL_LOAD_ORGANISATION_ID";

	/**
	 * Like EL_LOAD_ORGANISATION_ID above, the ORGANISATION_ fields keep their field names as
	 * values, so a lookup by column label must match that spelling character for character.
	 */
	public static String ORGANISATION_FG_ID = "ORGANISATION_FG_ID";

	public static String ORGANISATION_URL = "ORGANISATION_URL";
	
	public static String ORGANISATION_NAME="ORGANISATION_NAME";
	
	public static String ORGANISATION_TYPE ="ORGANISATION_TYPE";
	
	public static String ORGANISATION_COUNTRY="ORGANISATION_COUNTRY";
	
	public static String ORGANISATION_REGION="ORGANISATION_REGION";

	public static String ORGANISATION_STATUS="ORGANISATION_STATUS";


	/**
	 * The two airline code fields stand apart from the ORGANISATION_ block but follow the same
	 * rule that the value equals the field name.
	 */
	public static String IATA_AIRLINE_CODE="IATA_AIRLINE_CODE";
	public static String ICAO_AIRLINE_CODE="ICAO_AIRLINE_CODE";
	/**
	 * PERIOD_TYPE, FINANCIAL_YEAR and END_PERIOD are separate column names; nothing in this class
	 * links them or checks their values.
	 */
	public static String PERIOD_TYPE="PERIOD_TYPE";
	public static String FINANCIAL_YEAR="FINANCIAL_YEAR";
	public static String END_PERIOD="END_PERIOD";
	/**
	 * Each revenue field has a partner with the same stem and a _CHANGE suffix, for CARGO, OTHER,
	 * PASSENGER and TOTAL; they are distinct columns, and this class derives neither from the
	 * other.
	 */
	public static String CARGO_REVENUE="CARGO_REVENUE";
	public static String CARGO_REVENUE_CHANGE="CARGO_REVENUE_CHANGE";
	public static String EXCHANGE_RATE="EXCHANGE_RATE";
	/**
	 * The margin and result fields also come in pairs: NET_MARGIN_PERCENTAGE with NET_RESULT, and
	 * OPERATING_MARGIN_PERCENTAGE with OPERATING_RESULT.
	 */
	public static String NET_MARGIN_PERCENTAGE="NET_MARGIN_PERCENTAGE";
	public static String NET_RESULT="NET_RESULT";
	public static String OPERATING_MARGIN_PERCENTAGE="OPERATING_MARGIN_PERCENTAGE";
	public static String OPERATING_RESULT="OPERATING_RESULT";
	public static String OTHER_REVENUE="OTHER_REVENUE";
	public static String OTHER_REVENUE_CHANGE="OTHER_REVENUE_CHANGE";
	public static String PASSENGER_REVENUE="PASSENGER_REVENUE";
	public static String PASSENGER_REVENUE_CHANGE="PASSENGER_REVENUE_CHANGE";
	public static String TOTAL_REVENUE="TOTAL_REVENUE";
	public static String TOTAL_REVENUE_CHANGE="TOTAL_REVENUE_CHANGE";
	/**
	 * NOTES has no prefix, so a search by prefix for the other fields in this block will not find
	 * it.
	 */
	public static String NOTES="NOTES";
	/**
	 * EL_LOAD_FINANCE_ID follows the same EL_LOAD_..._ID pattern as EL_LOAD_EVENT_ID and
	 * EL_LOAD_ORGANISATION_ID.
	 */
	public static String EL_LOAD_FINANCE_ID="EL_LOAD_FINANCE_ID";
	
	/**
	 * The currency fields form two code-and-name pairs, the second pair with a LOCAL_ prefix; like
	 * the rest of this block, they are assignable statics rather than constants.
	 */
	public static String CURRENCY_CODE="CURRENCY_CODE";
	public static String CURRENCY_NAME="CURRENCY_NAME";
	public static String LOCAL_CURRENCY_CODE="LOCAL_CURRENCY_CODE";
	public static String LOCAL_CURRENCY_NAME="LOCAL_CURRENCY_NAME";
}
