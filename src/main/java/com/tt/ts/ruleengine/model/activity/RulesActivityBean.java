package com.tt.ts.ruleengine.model.activity;

import com.tt.ts.ruleengine.service.RuleInterface;

/**
 * Fact a activity rule is evaluated against; RulesCommonBean carries it.
 */
public class RulesActivityBean implements RuleInterface {
}
