/*
 * Spring Boot binds the properties under rsms.directory to these fields through the setters, so
 * each property must match a field name, with relaxed binding allowing forms such as incoming-dir
 * for incomingDir. Five folder paths are kept as plain strings, and the pool size is kept as an
 * int. Paths are stored exactly as given, and nothing here checks that they exist.
 */
package com.lanvilix.rsms.core.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * Folders the file jobs work in and the size of the file polling pool, bound
 * from the rsms.directory properties.
 */
@Configuration
@ConfigurationProperties(prefix = "rsms.directory")
public class DirectoryConfig {

	private String incomingDir;
	private String processingDir;
	private String errorDir;
	private String archiveDir;
	private String scrapingDir;
	/**
	 * If the property is absent, poolSize stays at the int default of 0, and unset directory
	 * fields stay null.
	 */
	private int poolSize;

	public String getIncomingDir() {
		return incomingDir;
	}

	public void setIncomingDir(String incomingDir) {
		this.incomingDir = incomingDir;
	}

	public String getProcessingDir() {
		return processingDir;
	}

	public void setProcessingDir(String processingDir) {
		this.processingDir = processingDir;
	}

	public String getErrorDir() {
		return errorDir;
	}

	public void setErrorDir(String errorDir) {
		this.errorDir = errorDir;
	}

	public String getArchiveDir() {
		return archiveDir;
	}

	public void setArchiveDir(String archiveDir) {
		this.archiveDir = archiveDir;
	}

	public String getScrapingDir() {
		return scrapingDir;
	}

	public void setScrapingDir(String scrapingDir) {
		this.scrapingDir = scrapingDir;
	}

	public int getPoolSize() {
		return poolSize;
	}

	public void setPoolSize(int poolSize) {
		this.poolSize = poolSize;
	}
}
