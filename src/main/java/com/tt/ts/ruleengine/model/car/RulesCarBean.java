package com.tt.ts.ruleengine.model.car;

import com.tt.ts.ruleengine.service.RuleInterface;

/**
 * Fact a car rule is evaluated against; RulesCommonBean carries it.
 */
public class RulesCarBean implements RuleInterface {
}
