package com.tt.ts.ruleengine.model.hotel;

import com.tt.ts.ruleengine.service.RuleInterface;

/**
 * Fact a hotel rule is evaluated against; RulesCommonBean carries it.
 */
public class RulesHotelBean implements RuleInterface {
}
