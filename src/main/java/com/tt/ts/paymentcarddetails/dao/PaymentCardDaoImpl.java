/*
 * Implements the card persistence operations using the helpers inherited from GenericDAOImpl.
 * Search and count build the same HQL filter from the fields of a criteria model. Each positional
 * parameter is added in the order its placeholder is appended, so the count agrees with the rows
 * that search returns; only search applies paging. Save, both updates and the id lookup call the
 * inherited helpers directly.
 */
package com.tt.ts.paymentcarddetails.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.paymentcarddetails.model.PaymentCardModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PaymentCardDaoImpl extends GenericDAOImpl<Object, Long> implements PaymentCardDao {

	@Override
	public void updatePaymentCardDetails(PaymentCardModel paymentCardModel) throws Exception {
		update(paymentCardModel);
	}

	@Override
	public void savePaymentCardDetails(PaymentCardModel paymentCardModel) throws Exception {
		makePersistent(paymentCardModel);
	}

	@Override
	public List<PaymentCardModel> searchPaymentCardDetails(PaymentCardModel f_PaymentCardModel) throws Exception {
		// Starting with "where 1=1" lets each optional filter below be appended as " and ..."
		// without tracking whether it is the first condition.
		String challanHqlStr = "from PaymentCardModel pcm where 1=1";
		List<PaymentCardModel> list = null;
		List<Object> paramList = new ArrayList<>();

		if (f_PaymentCardModel != null) {

			// The card name filter depends on action: a null action gives a substring match, so "
			// visa " becomes the parameter "%visa%"; "DuplicacyCheck" in any case gives an exact
			// match on the trimmed name; any other action adds no name condition.
			if (f_PaymentCardModel.getCardName() != null && !f_PaymentCardModel.getCardName().isEmpty()) {
				if (f_PaymentCardModel.getAction() == null) {
					challanHqlStr += " and pcm.cardName like ?";
					paramList.add("%" + f_PaymentCardModel.getCardName().trim() + "%");
				} else if (f_PaymentCardModel.getAction() != null && !f_PaymentCardModel.getAction().isEmpty()
						&& "DuplicacyCheck".equalsIgnoreCase(f_PaymentCardModel.getAction())) {
					challanHqlStr += " and pcm.cardName =?";
					paramList.add(f_PaymentCardModel.getCardName().trim());
				}

			}

			if (f_PaymentCardModel.getCardCode() != null && !f_PaymentCardModel.getCardCode().isEmpty()) {
				challanHqlStr += " and pcm.cardCode=?";
				paramList.add(f_PaymentCardModel.getCardCode().trim());
			}

			// A null status, or one of -1 or below, leaves status unfiltered, so -1 can be passed
			// to mean any status.
			if (f_PaymentCardModel.getStatus() != null && f_PaymentCardModel.getStatus() > -1) {
				challanHqlStr += " and pcm.status=?";
				paramList.add(f_PaymentCardModel.getStatus());
			}

			// Paging is used only when both page number and page size are positive; otherwise
			// every matching row is fetched. A null criteria model skips all of this, and the
			// method returns null.
			if (f_PaymentCardModel != null && f_PaymentCardModel.getPageNumber() > 0
					&& f_PaymentCardModel.getMaxRecordPerPage() > 0) {
				list = getPaginatedDataWithHQL(f_PaymentCardModel.getPageNumber(),
						f_PaymentCardModel.getMaxRecordPerPage(), challanHqlStr, paramList);
			} else {
				list = (List<PaymentCardModel>) fetchWithHQL(challanHqlStr, paramList);
			}

		}

		return list;
	}

	@Override
	public Long getTotalCounts(PaymentCardModel f_PaymentCardModel) throws Exception {
		// These filter rules must stay identical to those in searchPaymentCardDetails, or the
		// total will not match the listed rows; a null criteria model yields 0.
		String challanHqlStr = "select count(*) from PaymentCardModel pcm where 1=1";
		List<Object> paramList = new ArrayList<>();

		if (f_PaymentCardModel != null) {

			if (f_PaymentCardModel.getCardName() != null && !f_PaymentCardModel.getCardName().isEmpty()) {
				if (f_PaymentCardModel.getAction() == null) {
					challanHqlStr += " and pcm.cardName like ?";
					paramList.add("%" + f_PaymentCardModel.getCardName().trim() + "%");
				} else if (f_PaymentCardModel.getAction() != null && !f_PaymentCardModel.getAction().isEmpty()
						&& "DuplicacyCheck".equalsIgnoreCase(f_PaymentCardModel.getAction())) {
					challanHqlStr += " and pcm.cardName =?";
					paramList.add(f_PaymentCardModel.getCardName().trim());
				}

			}

			if (f_PaymentCardModel.getCardCode() != null && !f_PaymentCardModel.getCardCode().isEmpty()) {
				challanHqlStr += " and pcm.cardCode=?";
				paramList.add(f_PaymentCardModel.getCardCode().trim());
			}

			if (f_PaymentCardModel.getStatus() != null && f_PaymentCardModel.getStatus() > -1) {
				challanHqlStr += " and pcm.status=?";
				paramList.add(f_PaymentCardModel.getStatus());
			}

		} else {
			return 0L;
		}
		return fetchHQLCount(challanHqlStr, paramList);
	}
	
	@Override
	public void updateCardDetails(PaymentCardModel f_PaymentCardModel) throws Exception {
		update(f_PaymentCardModel);
	}
	@Override
	public Object fetchCardDetailObjectById(int row_id, Class<?> cName) throws Exception {
		return fetchById(row_id, cName);
	}
}
