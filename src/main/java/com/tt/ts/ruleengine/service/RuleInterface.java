package com.tt.ts.ruleengine.service;

/**
 * Declares no methods or constants, so implementing it adds no obligations.
 */
public interface RuleInterface {

}//End of RuleInterface
