/*
 * Passes each blackout-flight request (save, update, list, search, per-content country lookup and
 * count) straight to the injected DAO, returning its result and letting its exceptions propagate;
 * the DAO reference is the only state held.
 */
package com.tt.ts.blacklist.manager;

import com.tt.ts.blacklist.dao.BlackOutFlightDao;
import com.tt.ts.blacklist.model.BlackOutFlightCountryModel;
import com.tt.ts.blacklist.model.BlackOutFlightModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BlackOutFlightManager {

    /**
     * Filled by Spring field injection; an instance built with new leaves this null, so every
     * method would throw NullPointerException.
     */
    @Autowired
    BlackOutFlightDao blackOutFlightDao;

    public int saveBlackOutFlight(BlackOutFlightModel blackOutFlightModel) throws Exception {
        return blackOutFlightDao.saveBlackOutFlight(blackOutFlightModel);
    }

    public void updateBlackOutFlight(BlackOutFlightModel blackOutFlightModel) throws Exception {
        blackOutFlightDao.updateBlackOutFlight(blackOutFlightModel);
    }

    public List<com.tt.ts.blacklist.model.BlackOutFlightModel> fetchBlackOutFlight() throws Exception {
        return blackOutFlightDao.fetchBlackOutFlight();
    }

    public List<BlackOutFlightModel> searchBlackOutFlight(BlackOutFlightModel blackOutFlightModel) throws Exception {
        return blackOutFlightDao.searchBlackOutFlight(blackOutFlightModel);
    }

    public List<BlackOutFlightCountryModel> fetchBlackOutFlightCountryModels(int contentId) throws Exception {
        return blackOutFlightDao.fetchBlackOutFlightCountryModels(contentId);
    }

    /**
     * Counts through the DAO's getTotalResult, taking the same filter model that
     * searchBlackOutFlight takes.
     */
    public Long getBlackOutFlightSearchCount(BlackOutFlightModel blackOutFlightModel) throws Exception {
        return blackOutFlightDao.getTotalResult(blackOutFlightModel);
    }
}
