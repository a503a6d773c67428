package com.tt.ts.ruleengine.model.airline;

import com.tt.ts.ruleengine.service.RuleInterface;

/**
 * Fact a flight rule is evaluated against; RulesCommonBean carries it.
 */
public class RulesFlightBean implements RuleInterface {
}
