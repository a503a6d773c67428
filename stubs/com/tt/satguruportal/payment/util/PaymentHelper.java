/* Stand-in for the customer portal's payment helper (outside code, not in this project). */
package com.tt.satguruportal.payment.util;

import com.tt.satguruportal.payment.manager.PaymentManager;

public class PaymentHelper {

	/** A new id made of the prefix, the sequence name and the next value of that sequence, e.g. T3TRAN000042. */
	public String generateOrderId(String prefix, String seqName, PaymentManager paymentManager) throws Exception {
		return prefix + seqName + String.format("%06d", paymentManager.getNextSequenceValue(seqName));
	}
}
