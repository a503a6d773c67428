/*
 * Declares the lookup of RBD sub-history rows by content id, implemented by RBDHistoryDaoImpl.
 */
package com.tt.ts.excel.history.rbd.dao;

import com.tt.ts.excel.history.rbd.model.RBDSubHistoryModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface RBDHistoryDao {

	List<RBDSubHistoryModel> getRbdSubHistory(int txnpolicyid) throws Exception;
	
}
