/*
 * Exposes a GET endpoint that promotes golden events for a required source and an optional entity
 * through GoldenEventService. The outcome is returned as JSON and is also recorded through
 * updateGoldenOperationStatus, which runs after both success and failure. On success the response
 * carries the service's message; on failure it carries a translated error text.
 */
package com.lanvilix.rsms.controllers;

import com.lanvilix.rsms.core.model.BatchRequest;
import com.lanvilix.rsms.response.RsmsResponse;
import com.lanvilix.rsms.service.GoldenEventService;

import java.util.Date;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/promoteEvent")
public class PromoteEventController {

	private static final Logger LOG = LoggerFactory.getLogger(PromoteEventController.class);

	@Autowired
	private GoldenEventService goldenEventService;

	@ResponseStatus(HttpStatus.OK)
	@RequestMapping(value = "/start", method = RequestMethod.GET, produces = "application/json")
	public RsmsResponse initiateEvent(@RequestParam("source") final String source,
			@RequestParam("entity") final Optional<String> entity) {
		LOG.info("Intiating the event... GET /promoteEvent for event: {}", source);
		RsmsResponse response = new RsmsResponse();
		// Captured before processing starts, so the status record carries the request's start
		// time, not its finish time.
		Date batchDateTime = new Date();
		// Default used when the entity parameter is omitted; for example,
		// /promoteEvent/start?source=X is processed with entity EVENT.
		String entityName = "EVENT";
		try {
			BatchRequest batchRequest = new BatchRequest();

			if (entity.isPresent()) {
				entityName = entity.get();
			}
			LOG.info("entity: {}", entityName);
			batchRequest.setEntity(entityName);
			batchRequest.setSource(source);
			response.setData(goldenEventService.process(batchRequest).getMessage());
			response.setMessage("Completed");
			response.setStatus(true);
		} catch (Exception e) {
			LOG.error("$$$$$$$ Unable to process due to: {} ", e);
			response.setMessage("Failed");
			String exMsg = e.getMessage();
			// A database unique-constraint message is turned into a fixed explanation telling the
			// caller to delete the matching Intersection table records and retry. Any other
			// failure text is wrapped in a generic message instead.
			if (exMsg != null && exMsg.contains("unique constraint violated")) {
				response.setData("De-duplication logic not yet implemented. So golden event promotion is failed."
						+ " If you want to continue then "
						+ "delete corresponding records in Intersection table and try");
			} else {
				response.setData(String.format("Unable to promote golden due to...%s", exMsg));
			}
			response.setStatus(false);
			response.setException(e.getMessage());
		} finally {
			// Runs on both paths, so the status is stored as "Completed" or "Failed" together with
			// the data set in the try or catch block.
			goldenEventService.updateGoldenOperationStatus(entityName, source, batchDateTime, response.getMessage(),
					response.getData().toString());
		}

		return response;
	}
}
