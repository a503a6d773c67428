/*
 * Spring component that gives the rest of the program one place to reach airline data. Each method
 * except saveAirline passes its arguments unchanged to the injected AirlineDao and returns the
 * DAO's result. saveAirline instead goes through the shared ContentManager. Exceptions from the
 * DAO reach the caller as declared, except in updateAirLine.
 */
package com.tt.ts.airline.manager;

import com.tt.nc.cm.manager.content.ContentManager;
import com.tt.nc.common.util.TTLog;
import com.tt.ts.airline.dao.AirlineDao;
import com.tt.ts.airline.model.AirlineAgencyModel;
import com.tt.ts.airline.model.AirlineBranchModel;
import com.tt.ts.airline.model.AirlineCountryModel;
import com.tt.ts.airline.model.AirlineImagesModal;
import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.airline.model.AirlineRuleMapModel;
import com.tt.ts.airline.model.IataAirlineModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

// Manager for Airline.
@Component
public class AirlineManager {

@Autowired
AirlineDao airlineDao;

/**
 * Injected by the bean name ContentManager rather than by type alone.
 */
@Autowired
@Qualifier("ContentManager")
private ContentManager contentManager;

/**
 * AirlineModel extends ContentBean, so the generic createContent accepts it. The int that
 * createContent returns is handed back unchanged as the new id.
 */
public int saveAirline(AirlineModel airlineModel)throws Exception {
	int id = contentManager.createContent(airlineModel);
	return id;
}

public List<AirlineModel> getAirlines(AirlineModel airlineModel) throws Exception {
	return airlineDao.getAirlines(airlineModel);
}

/**
 * paramList becomes the DAO's first argument, there named imageList.
 */
public List<Object> getAirlinesBySql(List<Object> paramList,AirlineModel airlineModel) throws Exception {
	return airlineDao.getAirlinesBySql(paramList, airlineModel);
}


public List<AirlineRuleMapModel> fetchRuleList(int airlineId) throws Exception {
	return airlineDao.fetchRuleList(airlineId);
}


public List<AirlineAgencyModel> fetchAgencyList(AirlineRuleMapModel airlineRuleMapModel)throws Exception {
	return airlineDao.fetchAgencyList(airlineRuleMapModel);
}


public List<AirlineBranchModel> fetchAirlineBranchList(AirlineRuleMapModel airlineRuleMapModel)throws Exception {
	return airlineDao.fetchAirlineBranchList(airlineRuleMapModel);
}

public List<AirlineCountryModel> fetchCountryList(AirlineRuleMapModel airlineRuleMapModel)throws Exception {
	return airlineDao.fetchCountryList(airlineRuleMapModel);
}


public boolean checkUniqueColumn(String coloumnName, String colValue)throws Exception {
	return airlineDao.checkUniqueColumn(coloumnName,colValue);
}


public List<AirlineImagesModal> fetchImageModelList(int airlineId)throws Exception {
	return airlineDao.fetchImageModelList(airlineId);
}

public void deleteOrUpdateAirline(AirlineModel airlineModel)throws Exception {
	airlineDao.deleteAndUpdateAirline(airlineModel);
}

public List<AirlineModel> fetchAirline() throws Exception {
	return airlineDao.fetchAirline();
	
}

public void saveIataAirlineList(IataAirlineModel iataAirlineModel)throws Exception {
	airlineDao.saveIataAirlineList(iataAirlineModel);
}


/**
 * This is the only method here that does not declare exceptions. A failed update is logged under level 17,
 * and is rethrown to the caller as an unchecked exception.
 */
public void updateAirLine(AirlineModel airlineModel) {
	try {
		airlineDao.updateAirLine(airlineModel);
	} catch (Exception e) {
		TTLog.printStackTrace(17, e);
		// Wrapping keeps the DAO exception as the cause, so its original stack trace stays
		// available to whoever catches this.
		throw new RuntimeException(e);
	}
}

/**
 * Returns one Long total from getTotalResultOfSql, whereas getCountAirlinesBySql below returns a
 * list.
 */
public Long getAirlinesSearchCount(AirlineModel airlineModel)throws Exception {
	return airlineDao.getTotalResultOfSql(airlineModel);
}

public List<Object> getCountAirlinesBySql(List<Object> imageList, AirlineModel airlineSearchObject)throws Exception {
	return airlineDao.getCountAirlinesBySql(imageList, airlineSearchObject);
}

public void airlineAuditProcedure(int contentId)throws Exception {
	airlineDao.getAirlineAuditProcedure(contentId);
}

/**
 * The manager spells this Logedin while the DAO method it calls spells it Loggedin, so callers
 * must use this spelling.
 */
public List<Object> getAirlinesListofLogedinUser(List<Object> paramList,AirlineModel airlineModel) throws Exception {
	return airlineDao.getAirlinesListofLoggedinUser(paramList, airlineModel);
}

public Long getAirlinesSearchCountByUserId(AirlineModel airlineModel)throws Exception {
	return airlineDao.getAirlinesSearchCountByUserId(airlineModel);
}



}
