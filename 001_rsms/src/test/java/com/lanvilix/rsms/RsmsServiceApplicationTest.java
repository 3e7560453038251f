/*
 * Starts the whole application on a random port and checks through the actuator health endpoint
 * that the service and its database component both report UP, and that the database check ran the
 * validation query SELECT 1 FROM DUMMY.
 */
package com.lanvilix.rsms;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class RsmsServiceApplicationTest {

	@Autowired
	private TestRestTemplate restTemplate;

	@Test
	@SuppressWarnings("unchecked")
	void healthReportsTheDatabaseThroughTheValidationQuery() {
		Map<String, Object> health = restTemplate.getForObject("/actuator/health", Map.class);
		assertThat(health.get("status")).isEqualTo("UP");
		// The health body nests each indicator under components, so the db entry is reached with
		// two unchecked casts; a missing key fails here with a NullPointerException rather than an
		// assertion.
		Map<String, Object> db = (Map<String, Object>) ((Map<String, Object>) health.get("components")).get("db");
		assertThat(db.get("status")).isEqualTo("UP");
		assertThat((Map<String, Object>) db.get("details")).containsEntry("validationQuery", "SELECT 1 FROM DUMMY");
	}
}
