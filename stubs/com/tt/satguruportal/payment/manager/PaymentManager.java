/* Stand-in for the customer portal's payment manager (outside code, not in this project); stores gateway transactions (TT_TS_TRANSACTION*) and wallet balances (TT_ORG_FIN_DETAIL). */
package com.tt.satguruportal.payment.manager;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.mybooking.model.PGTransactionModal;
import com.tt.ts.mybooking.model.PGTransactionResponsesModal;
import com.tt.ts.organization.model.OrganizationFinancialModel;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.Types;

import org.hibernate.Session;
import org.springframework.stereotype.Component;

@Component("portalPaymentManager")
public class PaymentManager {

	private final GenericDAOImpl<Object, Serializable> dao = new GenericDAOImpl<Object, Serializable>();

	/** Inserts or updates the transaction with its detail rows and returns it. */
	public PGTransactionModal savePGTransactionRequest(PGTransactionModal transactionModal) throws Exception {
		return dao.saveorupdate(transactionModal);
	}

	/** Stores one gateway response row. */
	public void savePGTransactionResponses(PGTransactionResponsesModal responsesModal) throws Exception {
		dao.makePersistent(responsesModal);
	}

	/** The financial details of the organization; null when it has none. */
	public <T> T fetchFinancialModalById(String organizationId, Class<T> modelClass) throws Exception {
		return dao.fetchById(organizationId, modelClass);
	}

	/** Stores the changed wallet balances. */
	public OrganizationFinancialModel updateWalletAmount(OrganizationFinancialModel financialModel) throws Exception {
		return dao.merge(financialModel);
	}

	/** Next value of the named sequence, from the GET_SEQ_VALUE procedure that this project's order numbers also use. */
	public int getNextSequenceValue(String seqName) throws Exception {
		Session session = dao.getSessionFactory().openSession();
		try {
			CallableStatement callable = session.connection().prepareCall("{call GET_SEQ_VALUE(?,?)}");
			try {
				callable.setString(1, seqName);
				callable.registerOutParameter(2, Types.INTEGER);
				callable.execute();
				return callable.getInt(2);
			} finally {
				callable.close();
			}
		} finally {
			session.close();
		}
	}
}
