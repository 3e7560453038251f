package com.lanvilix.rsms.config;

import com.lanvilix.rsms.core.config.DirectoryConfig;

import java.io.File;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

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

	private File makeDirectory(String path) {
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

}
