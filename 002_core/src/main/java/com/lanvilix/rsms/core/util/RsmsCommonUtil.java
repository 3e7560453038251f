package com.lanvilix.rsms.core.util;

import com.lanvilix.rsms.core.config.DirectoryConfig;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RsmsCommonUtil {

	private static final Logger LOG = LoggerFactory.getLogger(RsmsCommonUtil.class);
	private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMdd");
	/**
	 * SimpleDateFormat is not thread-safe, so each thread gets its own instance from these
	 * ThreadLocals.
	 */
	private static final ThreadLocal<DateFormat> FORMATTER_WITH_TIME_STAMP = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyyMMddHHmm"));
	private static final ThreadLocal<DateFormat> FORMATTER = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyyMMdd"));
	/**
	 * Day and month names are read in the JVM default locale.
	 */
	private static final ThreadLocal<DateFormat> FORMATTER_ASN = ThreadLocal.withInitial(() -> new SimpleDateFormat("EEE dd MMM yyyy"));
	
	
	private static final String AH_EVENT_DATE_FORMATTER = "MMM dd yyyy";
	private static final String AH_REPORT_DATE_FORMATTER = "EEE, MMM dd yyyy HH:mm'Z'";
	private static final String ORDINAL_REG_EX_STR = "(?<=\\d)(st|nd|rd|th)";
	private static final String FORMATTER_AH = "EEE MMM dd yyyy";
	
	private static final ThreadLocal<DateFormat> FORMATTER_FG = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"));
	
	private static final ThreadLocal<DateFormat> FORMATTER_WITH_DATE_TIME_WITH_SECS = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyyMMdd_HHmmss"));
	
	/**
	 * 
	 * @param startDt
	 * @param endDt
	 * @return List<String>
	 * 
	 * This API will returns the list of between the startDt (req) & endDt (optional),
	 * if anyone of the date is found in invalid format, then it will be thrown exception. 
	 */
	public static List<String> getDatesBetween(final String startDt, final String endDt) {
		// startDt is required and must be yyyyMMdd; any other format throws a
		// DateTimeParseException, as does a malformed endDt.
		final LocalDate startDate = LocalDate.parse(startDt, DATE_FORMATTER);
		LocalDate endDate = null;
		
		if (endDt == null) {
			// A null end date means today in the JVM default time zone.
			endDate = new Date(new java.util.Date().getTime()).toLocalDate();
		} else {
			endDate = LocalDate.parse(endDt, DATE_FORMATTER);
		}
		
        // The day count excludes the end date: a start three days before the end yields the start
        // day and the two days after it. An end date before the start gives a negative count,
        // which limit() rejects with IllegalArgumentException.
        long numOfDaysBetween = ChronoUnit.DAYS.between(startDate, endDate);
        return IntStream.iterate(0, i -> i + 1)
          .limit(numOfDaysBetween)
          .mapToObj(i -> startDate.plusDays(i))
          .map(DATE_FORMATTER::format)
          .collect(Collectors.toList());
    }
	
	/**
	 * 
	 * @param startDt
	 * @param days
	 * @return List<String>
	 * 
	 * This API will the list of days from given startDta
	 */
	public static List<String> getDatesBetweenStartAndDays(final String startDt, int days) {
		//Add the 1 days to start date
		final LocalDate startDate = LocalDate.parse(startDt, DATE_FORMATTER).plusDays(1);
		
        // The list begins the day after startDt and has exactly days entries; zero gives an empty
        // list.
        return IntStream.iterate(0, i -> i + 1)
          .limit(days)
          .mapToObj(i -> startDate.plusDays(i))
          .map(DATE_FORMATTER::format)
          .collect(Collectors.toList());
    }
	
	
	/**
	 * This method will find the list of years
	 * 
	 * @param startYear
	 * @param days
	 * @return List<Integer>
	 * 
	 */
	public static List<Integer> getYearsBetweenStartAndDays(final int startYear, int days) {

		// Both arguments are offsets from the current year, not absolute years or day counts.
		Calendar cal = Calendar.getInstance();
	    cal.setTime(new java.util.Date());
	    final int start = cal.get(Calendar.YEAR)+startYear;
	    final int end = cal.get(Calendar.YEAR)+days;
	    LOG.info("startYear: {}, days: {}, start: {} and end: {} ", startYear, days, start, end);
        // The range is inclusive: with startYear -1 and days 1 the result is last year, this year
        // and next year. If start ends up above end the list is empty.
        return IntStream.rangeClosed(start, end)
        		.boxed()
        		.collect(Collectors.toList());
    }
	
	/**
	 * 
	 * @param startDt
	 * @param days
	 * @return List<String>
	 * 
	 * This API will construct the Date with given start date with days including start date too
	 */
	public static List<String> getDatesByStartDays(final String startDt, int days) {
		final LocalDate startDate = LocalDate.parse(startDt, DATE_FORMATTER);
        // Unlike getDatesBetweenStartAndDays, the start date itself is the first entry: days 3
        // gives the start day and the two days after it.
        return IntStream.iterate(0, i -> i + 1)
          .limit(days)
          .mapToObj(i -> startDate.plusDays(i))
          .map(DATE_FORMATTER::format)
          .collect(Collectors.toList());
    }
	
	/**
	 * 
	 * @return
	 * 
	 * This API will find the current date along with timestamp
	 */
	public static String getCurrentDate() {
		// Local time to the minute, as yyyyMMddHHmm.
		return FORMATTER_WITH_TIME_STAMP.get().format(Calendar.getInstance().getTime());
	}
	
	/**
	 * 
	 * @return
	 * 
	 * This API will give get the current date with one day before
	 */
	public static String  getCurrentDateWithOneDaysBefore() {
		final Calendar calendar = Calendar.getInstance();
		// Yesterday in the default time zone, date only as yyyyMMdd.
		calendar.add(Calendar.DATE,-1);
		return FORMATTER.get().format(calendar.getTime());
	}
	
	/**
	 * 
	 * @return
	 * 
	 * This API will create all the directory structures used by the RSMS
	 */
	public static void createAllDirs(final DirectoryConfig directoryConfig) {
		RsmsFileUtils.createDir(directoryConfig.getScrapingDir());
		RsmsFileUtils.createDir(directoryConfig.getProcessingDir());
		RsmsFileUtils.createDir(directoryConfig.getIncomingDir());
		RsmsFileUtils.createDir(directoryConfig.getErrorDir());
		RsmsFileUtils.createDir(directoryConfig.getArchiveDir());
	}
	
	/**
	 * 
	 * @param dateStr
	 * @return
	 * 
	 * This method is used for converting String date to java.util.Date (only for FG)
	 */
	public static java.util.Date convertStrToDateObjFG(final String dateStr) {
		try {
			if (dateStr == null) {
				return null;
			}
			// A null input or an unparsable string both come back as null; parse errors are only
			// logged.
			return FORMATTER_FG.get().parse(dateStr);
		} catch (ParseException e) {
			LOG.error("Unable to parse the date due to....{}", e);
			return null;
		}
	}
	
	/**
	 * 
	 * @param dateStr
	 * @return
	 * 
	 * This method is used for converting String date to java.util.Date (only for ASN)
	 */
	public static java.util.Date convertStrToDateObjASN(final String dateStr) {
		try {
			if (dateStr == null) {
				return null;
			}
			return FORMATTER_ASN.get().parse(dateStr);
		} catch (ParseException e) {
			LOG.error("Unable to parse the date due to....{}", e);
			return null;
		}
	}
	
	/**
	 * This method is converting Report Date from string to Date object
	 * @param dateStr
	 * @return
	 */
	public static java.util.Date convertReportDtStrToDateObjAH(String dateStr) {
		return convertStrToDateObj(dateStr, AH_REPORT_DATE_FORMATTER);
	}
	
	/**
	 * This method is converting a date from string to Date object using the given format,
	 * after stripping ordinal suffixes from the day
	 * @param dateStr
	 * @return
	 */
	@Deprecated 
	private static java.util.Date convertStrToDateObj(String dateStr, final String formatter) {
		try {
			if (StringUtils.isEmpty(dateStr)) {
				return null;
			}
			
			// A day written with a bare "h" after a 7 is first made a regular "7th", so the next
			// step can strip it; "17h" becomes "17th" and then "17".
			if (dateStr.contains("7h")) {
				dateStr = dateStr.replaceAll("7h", "7th");
			}
			
			// The suffix is removed only right after a digit, so "21st" becomes "21" while letters
			// inside day or month names stay.
			dateStr = dateStr.replaceAll(ORDINAL_REG_EX_STR, "").trim();
			// A new formatter per call, because the pattern varies by caller.
			SimpleDateFormat format = new SimpleDateFormat(formatter);
			return format.parse(dateStr);
		} catch (ParseException e) {
			LOG.error("#########Unable to parse the date due to....{}", e);
			return null;
		}
	}
	
	/**
	 * This method is converting Event Date from string to Date object
	 * @param dateStr
	 * @return
	 */
	public static java.util.Date convertEventDtStrToDateObjAH(final String dateStr) {
		return convertStrToDateObj(dateStr, AH_EVENT_DATE_FORMATTER);
	}
	
	public static java.util.Date convertEventDtStrToDateObjAH1(final String dateStr) {
		return convertStrToDateObj(dateStr, FORMATTER_AH);
	}
	
	/**
	 * The caller supplies the pattern; null or empty input returns null, and a parse failure is
	 * logged and returns null.
	 */
	public static java.util.Date convertEventDtStrToDateObjFG(final String dateStr, final String formatter) {
		try {
			if (StringUtils.isEmpty(dateStr)) {
				return null;
			}
			final DateFormat dateFormat = new SimpleDateFormat(formatter);
			return dateFormat.parse(dateStr);
		} catch (ParseException e) {
			LOG.error("#########Unable to parse the date due to....{}", e);
			return null;
		}
	}
	
	private RsmsCommonUtil() {
		
	}
	
	public static String findStartDateFromCurDt(final int days) {
		
		LocalDate today = LocalDate.now();
		// A negative days value moves back from today: -7 gives the date a week ago, as yyyyMMdd.
		today = today.plusDays(days);
		return DATE_FORMATTER.format(today);
	}
	
	public static String parseValueByRegEx(final String inputStr, final String regEx) {
		
		if (StringUtils.isEmpty(inputStr) || StringUtils.isEmpty(regEx)) {
			return null;
		}
		
		// The pattern is compiled on every call. It must contain at least one capturing group,
		// since group 1 of the first match is returned; with no match the result is null.
		final Pattern pattern = Pattern.compile(regEx);
		final Matcher matcher = pattern.matcher(inputStr);
		
		if (matcher.find())
		{
		    return matcher.group(1);
		}
		
		return null;
	}
	
	/**
	 * This method is used to change the Case of first character
	 * 
	 * @param str
	 * @param transformOpr
	 * @return
	 */
	public static String transformFirstChar(final String str, String transformOpr) {
		// The operation names are matched case-sensitively; any other value returns str unchanged.
		// For LOWER and UPPER, str must be non-empty or substring throws.
		if ("LOWER".equals(transformOpr)) {
			return str.substring(0,1).toLowerCase() + str.substring(1);
		} else if ("UPPER".equals(transformOpr)) {
			return str.substring(0,1).toUpperCase() + str.substring(1);
		}
		
		return str;
	}


	
	/**
	 * This method is used to convert the database table to java property variable
	 * 
	 * @param columnName
	 * @return
	 */
	public static String convertTableColumnToJavaProperty(String columnName) {
		// Only the first character of each segment changes and the rest keep their case:
		// "order_id" gives "orderId", but "ORDER_ID" gives "oRDERID". Every segment must be
		// non-empty, so a leading or doubled underscore throws.
		if (columnName.contains("_")) {
            final String[] targets = columnName.split("_");
            final StringBuilder targetColumnBuilder = new StringBuilder(transformFirstChar(targets[0], "LOWER"));

            for (int i=1; i<=targets.length-1; i++) {
                targetColumnBuilder.append(transformFirstChar(targets[i], "UPPER"));
            }
            columnName = targetColumnBuilder.toString();
        } else {
            columnName = transformFirstChar(columnName, "LOWER");
        }
		
		return columnName;
	}
	
	public static String convertDateToStrWithTimeWithSeconds(final java.util.Date inputDate) {
		return FORMATTER_WITH_DATE_TIME_WITH_SECS.get().format(inputDate);
	}
	
	public static String replaceLast(final String find, final String replace, final String string) {
	    // Only the last occurrence is replaced: replacing "," with " and" in "a,b,c" gives "a,b
	    // and c". The string is returned unchanged when find is absent.
	    int lastIndex = string.lastIndexOf(find);
	    if (lastIndex == -1) {
	        return string;
	    }
	    final String beginString = string.substring(0, lastIndex);
	    final String endString = string.substring(lastIndex + find.length());
	    return beginString + replace + endString;
	}
	
	public static Map<String, Object> constructMapFromArgumentList(final String arguments) {
		final Map<String, Object> result = new HashMap<>();
		// Input form is "k1=>v1,k2=>v2", giving {k1="v1", k2="v2"} with values kept as strings and
		// nothing trimmed. A pair without "=>" throws ArrayIndexOutOfBoundsException, and a
		// repeated key keeps its last value.
		for (String var : arguments.split(",")) {
			final String[] keyValue = var.split("=>");
			result.put(keyValue[0], keyValue[1]);
		}
		return result;
	}
}
