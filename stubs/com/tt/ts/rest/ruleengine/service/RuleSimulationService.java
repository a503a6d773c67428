/* Stand-in for the REST services module's RuleSimulationService (outside code, not in this project). This project only hands it on to the hotel search. */
package com.tt.ts.rest.ruleengine.service;

import org.springframework.stereotype.Service;

@Service
public class RuleSimulationService {
}
