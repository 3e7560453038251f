/*
 * Turns the directory paths from DirectoryConfig into File beans for the incoming, processing,
 * error, archive and scraping stages, creating any missing directory when each bean is built. It
 * also registers a poller that reads the incoming directory on a fixed delay, taken from
 * rsms.file.poll.interval. The poller runs on threadPoolTaskExecutor and sends each file it finds
 * as a message on the inbound channel.
 */
package com.lanvilix.rsms.config;

import com.lanvilix.rsms.core.common.CoreCommonConstants;
import com.lanvilix.rsms.core.config.DirectoryConfig;

import java.io.File;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.integration.annotation.InboundChannelAdapter;
import org.springframework.integration.annotation.Poller;
import org.springframework.integration.core.MessageSource;
import org.springframework.integration.file.FileReadingMessageSource;

@Configuration
public class FileProcessDirectoryConfig {

	@Autowired
	private DirectoryConfig directoryConfig;

	@Bean(name = "inboundIncomingDirectory")
	public File inboundIncomingDirectory() {
		return makeDirectory(directoryConfig.getIncomingDir());
	}

	@Bean(name = "inboundProcessingDirectory")
	public File inboundProcessingDirectory() {
		return makeDirectory(directoryConfig.getProcessingDir());
	}

	@Bean(name = "inboundErrorDirectory")
	public File inboundErrorDirectory() {
		return makeDirectory(directoryConfig.getErrorDir());
	}

	@Bean(name = "inboundArchiveDirectory")
	public File inboundArchiveDirectory() {
		return makeDirectory(directoryConfig.getArchiveDir());
	}

	@Bean(name = "inboundScrapingDirectory")
	public File inboundScrapingDirectory() {
		return makeDirectory(directoryConfig.getScrapingDir());
	}

	// polls the incoming directory into the inbound channel, where DefaultFileHandler.handle takes each file
	@Bean
	@InboundChannelAdapter(value = CoreCommonConstants.INBOUND_CHANNEL, poller = @Poller(fixedDelay = "${rsms.file.poll.interval}", taskExecutor = "threadPoolTaskExecutor"))
	public MessageSource<File> inboundFileSource() {
		FileReadingMessageSource source = new FileReadingMessageSource();
		// Inside a @Configuration class this bean-method call is proxied, so it returns the same
		// inboundIncomingDirectory bean instead of building a second File.
		source.setDirectory(inboundIncomingDirectory());
		return source;
	}

	/**
	 * Creates the full path, including parent directories, when it is absent. It returns the File
	 * whether or not mkdirs succeeded, so a directory that could not be created only shows up when
	 * it is later read or written.
	 */
	private File makeDirectory(String path) {
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

}
