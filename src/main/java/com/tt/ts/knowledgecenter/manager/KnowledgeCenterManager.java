package com.tt.ts.knowledgecenter.manager;

import com.tt.nc.cm.manager.content.ContentManager;
import com.tt.ts.knowledgecenter.dao.KnowledgeCenterDao;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterAgencyModel;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterBranchModel;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterCountryModel;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterDestinationCityModel;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * @Function class to call KnowledgeCenterDao
 *
 */
@Component
public class KnowledgeCenterManager {

    /**
     * KnowledgeCenterDao
     */
    @Autowired
    KnowledgeCenterDao kcDao;

    @Autowired
    @Qualifier("ContentManager")
    @SuppressWarnings("unused")
    private ContentManager contentManager;

    /**
     * @function get list of Knowledge Center
     *
     * @param kcModel
     *
     * @return kcModelList
     *
     * @throws Exception
     */
    public List<KnowledgeCenterModel> searchKnowledgeCenters(KnowledgeCenterModel kcModel) throws Exception {
        // No filtering happens here; the DAO reads all search criteria from kcModel.
        return kcDao.getKnowledgeCenters(kcModel);

    }

    /**
     * @function get list of Knowledge Center countries
     *
     * @param contentId
     *
     * @return kcCountryModelList
     *
     * @throws Exception
     */
    public List<KnowledgeCenterCountryModel> getKcCountryList(int contentId) throws Exception {
        // Returns the country rows stored under one content id.
        return kcDao.getKcCountryList(contentId);
    }

    /**
     * @function get list of Knowledge Center Agency
     *
     * @param contentId
     *
     * @return kcAgencyModelList
     *
     * @throws Exception
     */
    public List<KnowledgeCenterAgencyModel> getKcAgencyList(int contentId) throws Exception {
        return kcDao.getKcAgencyList(contentId);
    }

    /**
     * @function get list of Knowledge Center Branch
     *
     * @param contentId
     *
     * @return kcBranchList
     *
     * @throws Exception
     */
    public List<KnowledgeCenterBranchModel> getKcBranchList(int contentId) throws Exception {
        return kcDao.getKcBranchList(contentId);
    }

    /**
     * @function delete and update in childTables
     *
     * @param kcModel
     *
     * @throws Exception
     */
    public void deleteAndupdateChildKnowledgeCenter(KnowledgeCenterModel kcModel) throws Exception {

        // Deleting and rewriting the child rows is done in one DAO call; this layer does not split
        // the two steps.
        kcDao.deleteAndupdateChildKnowledgeCenter(kcModel);
    }

    /**
     * @function to get totalRecord
     *
     * @param knowledgeCenterModel
     *
     * @return total count
     */
    public long getTotalKCSearchCount(KnowledgeCenterModel knowledgeCenterModel) throws Exception {
        // Give this the same criteria as searchKnowledgeCenters so the total matches the list it
        // counts.
        return kcDao.getTotalSearchCount(knowledgeCenterModel);
    }

    /**
     * City name and code on each row are transient, so they are filled in outside the
     * TT_TS_KC_DESTINATION_CITY columns.
     */
    public List<KnowledgeCenterDestinationCityModel> getKcCity(int contentId) throws Exception {
        return kcDao.getKcCity(contentId);
    }

    /**
     * Pairs with getTotalSearchCountByuserId. Pass both the same model so the list and count
     * agree.
     */
    public List<KnowledgeCenterModel> searchKnowledgeCentersByUserId(KnowledgeCenterModel kcModel) throws Exception {
        return kcDao.searchKnowledgeCentersByUserId(kcModel);

    }

    public long getTotalSearchCountByuserId(KnowledgeCenterModel knowledgeCenterModel) throws Exception {
        return kcDao.getTotalSearchCountByuserId(knowledgeCenterModel);
    }

}
