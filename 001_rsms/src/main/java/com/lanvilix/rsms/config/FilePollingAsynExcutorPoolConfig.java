/*
 * Enables asynchronous execution and supplies the primary TaskExecutor, a fixed-size thread pool
 * sized from DirectoryConfig. The file poller in FileProcessDirectoryConfig names this bean as its
 * task executor, so incoming files are handled on these threads.
 */
package com.lanvilix.rsms.config;

import com.lanvilix.rsms.core.config.DirectoryConfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.task.TaskExecutor;
import org.springframework.scheduling.annotation.AsyncConfigurerSupport;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

@EnableAsync
@Configuration
public class FilePollingAsynExcutorPoolConfig extends AsyncConfigurerSupport {

	@Autowired
	private DirectoryConfig directoryConfig;

	@Bean
	@Primary
	public TaskExecutor threadPoolTaskExecutor() {
		ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
		executor.setCorePoolSize(directoryConfig.getPoolSize());
		// Core and max sizes are equal, so the pool never grows beyond the configured size and
		// extra tasks wait in the queue.
		executor.setMaxPoolSize(directoryConfig.getPoolSize());
		executor.setThreadNamePrefix("Rsms Promote Event Thread");
		// Creates the underlying pool now, so the executor is usable as soon as it is returned.
		executor.initialize();
		return executor;
	}

}
