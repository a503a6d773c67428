/* Stand-in for the REST services module's AgentService (outside code, not in this project). This project only hands it on to the hotel search. */
package com.tt.ts.rest.agent.service;

import org.springframework.stereotype.Service;

@Service
public class AgentService {
}
