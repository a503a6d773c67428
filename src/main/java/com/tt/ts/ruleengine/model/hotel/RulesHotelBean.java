package com.tt.ts.ruleengine.model.hotel;

import java.util.ArrayList;
import java.util.List;

import com.tt.ts.ruleengine.service.RuleInterface;

/**
 * Fact a hotel rule is evaluated against; RulesCommonBean carries it. The DRL built by
 * SimulationRuleService refers to blackOutHotelDateList (days as yyyy-MM-dd) for the
 * blackOutStartEndDate criterion.
 */
public class RulesHotelBean implements RuleInterface {

	private List<String> blackOutHotelDateList = new ArrayList<String>();

	public List<String> getBlackOutHotelDateList() {
		return blackOutHotelDateList;
	}

	public void setBlackOutHotelDateList(List<String> blackOutHotelDateList) {
		this.blackOutHotelDateList = blackOutHotelDateList;
	}
}
