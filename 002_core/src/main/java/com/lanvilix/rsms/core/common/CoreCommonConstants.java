/*
 * Holds shared string constants: entity and source labels, pipeline phase and status values, file
 * extensions, and separator and phrase fragments that are joined into text elsewhere.
 */
package com.lanvilix.rsms.core.common;

public final class CoreCommonConstants {

	public static final String ENTITY_EVENT = "EVENT";
	public static final String ENTITY_COMPANY = "COMPANY";
	/**
	 * PHASE_GOLDEN and GOLDEN hold the same text, so a value compared with either one matches
	 * both.
	 */
	public static final String PHASE_STAGING = "STAGING";
	public static final String PHASE_LINK = "LINK";
	public static final String PHASE_GOLDEN = "GOLDEN";
	public static final String GOLDEN = "GOLDEN";
	public static final String ENTITY = "entity";
	public static final String SOURCE = "source";

	public static final String SOURCE_FIN_CPY_FG = "FIN_CPY_FG";
	public static final String SOURCE_FIN_FG = "FIN_FG";
	public static final String FINANCE = "FINANCE";

	/**
	 * The leading underscore is part of the value, so a string built from it needs no extra
	 * separator before this suffix.
	 */
	public static final String _BATCH_DATETIME = "_BATCH_DATETIME";
	/**
	 * The word NULL as text, not Java null; callers must compare with equals on the string.
	 */
	public static final String NULL = "NULL";
	public static final String COLON_STR = ":";
	/**
	 * UNDER_SCORE_STR and UNDERSCORE_STR both hold an underscore and can be used interchangeably.
	 */
	public static final String UNDER_SCORE_STR = "_";
	public static final String CLOSE_BRACKET = ")";
	public static final String OPEN_BRACKET = "(";

	/**
	 * These extensions have no leading dot, so DOT_STR has to be added to build a suffix, whereas
	 * FILE_EXT_CSV already includes the dot.
	 */
	public static final String XLS_EXTN = "xls";
	public static final String XLSX_EXTN = "xlsx";
	public static final String DOT_STR = ".";

	/**
	 * Several of these fragments keep surrounding spaces, for example " at " and " over ", so
	 * joining them directly to words yields spaced text; trimming them would run the words
	 * together.
	 */
	public static final String AT = " at ";
	public static final String SPACE_STR = " ";
	public static final String COMMA_STR = ",";
	public static final String UNDERSCORE_STR = "_";
	public static final String EQUAL_STR = "=";
	public static final String ON = "on";
	public static final String NEAR = " near ";
	public static final String CREATED = "created";
	public static final String COMMA_LAST_UPDATED = ", last updated";
	public static final String OVER = " over ";
	public static final String ARTICLE_EQUAL = "article=";
	/**
	 * Starts with an ampersand, so it fits after an earlier query-string parameter such as
	 * ARTICLE_EQUAL.
	 */
	public static final String AND_OPT_EQUAL = "&opt=";
	public static final String COMMA_REGISTRATION = ", registration ";
	public static final String PERFORMING = " performing ";
	public static final String PERFORMING_FLIGHT = " performing flight ";
	public static final String FLIGHT = "flight";
	public static final String UNKNOWN = "unknown";
	public static final String TO = " to ";
	public static final String ENGINE_OPEN_BRACKET = "engine (";
	public static final String FROM = " from ";
	public static final String DOUBLE_QUOTE_STR = "\"";
	public static final String AIRCRAFT_MODEL = "AIRCRAFT_MODEL";

	public static final String QUESTION_MARK_STR = "?";
	public static final String INBOUND_CHANNEL = "inbound-channel";

	public static final String CSV = "csv";
	/**
	 * Same value as XLSX_EXTN.
	 */
	public static final String XLSX = "xlsx";
	public static final String ERR = "err";
	public static final String REJ = "rej";
	public static final String FILE_EXT_CSV = ".csv";
	/**
	 * A placeholder followed by a comma; repeating it n times leaves a trailing comma that has to
	 * be removed.
	 */
	public static final String QUESTION_WITH_COMMA = "?,";
	/**
	 * A carriage return plus line feed, which is the Windows-style line ending.
	 */
	public static final String NEXT_LINE = "\r\n";

	public static final String SOURCE_ASN = "ASN";
	public static final String SOURCE_AH = "AH";
	public static final String SOURCE_FG = "FG";
	public static final String SOURCE_CPY_FG = "CPY_FG";
	public static final String SOURCE_FG_COMP_FINANCE = "COMPANY_FINANCE";
	public static final String ANNUAL_FINANCE = "Annual_Finance";
	public static final String QUARTERLY_FINANCE = "Quarterly_Finance";
	public static final String AIRLINE = "Airline";
	/**
	 * Status values are stored as plain text, so compare them with equals.
	 */
	public static final String RAW = "RAW";
	public static final String CLEANSED = "CLEANSED";
	public static final String IN_PROGRESS = "IN_PROGRESS";
	public static final String READY = "READY";
	public static final String RECORD_STATUS = "RECORD_STATUS";
	public static final String STAGING_STATUS = "STAGING_STATUS";
	public static final String FAILED = "FAILED";

	public static final String SINGLE_QUOTE = "'";

}
