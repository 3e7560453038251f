/*
 * Boots the Spring application and imports DirectoryConfig. It defines two database beans on the
 * injected DataSource: a health indicator that checks the database with a configured validation
 * query, and a JDBC transaction manager.
 */
package com.lanvilix.rsms;

import com.lanvilix.rsms.core.config.DirectoryConfig;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.actuate.health.HealthIndicator;
import org.springframework.boot.actuate.jdbc.DataSourceHealthIndicator;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * The Spring boot application.
 */

@SpringBootApplication
@Import(DirectoryConfig.class)
public class RsmsServiceApplication {
	@Autowired
	private DataSource dataSource;
	/**
	 * This property is required because no default is given, so startup fails when
	 * spring.datasource.validation-query is missing.
	 */
	@Value("${spring.datasource.validation-query}")
	private String validationQuery;

	public static void main(String[] args) {
		SpringApplication.run(RsmsServiceApplication.class, args);
	}

	@Bean
	public HealthIndicator dbHealthIndicator() {
		DataSourceHealthIndicator indicator = new DataSourceHealthIndicator(dataSource);
		// The configured query replaces the indicator's default check, so database health is
		// judged by whether this query runs.
		indicator.setQuery(validationQuery);
		return indicator;
	}
	
	@Bean
	public PlatformTransactionManager transactionManager(DataSource dataSource) {
		// Transactions bind to connections from this same DataSource, so JDBC code drawing on it
		// joins the transaction.
		return new DataSourceTransactionManager(dataSource);
	}

}
