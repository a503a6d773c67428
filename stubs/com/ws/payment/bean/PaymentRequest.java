/* Stand-in for the supplier web-services library's PaymentRequest, a payment-gateway request (outside code, not in this project). */
package com.ws.payment.bean;

import java.io.Serializable;

public class PaymentRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String transactionId;
	private String orderId;
	private String bookingReference;
	private String captureReplyRequestID;
	private String pgName;
	private int paymentGatewayId;
	private int modeOfPayment;
	private String productType;
	private String currency;
	private double pgPaymentAmount;

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getBookingReference() {
		return bookingReference;
	}

	public void setBookingReference(String bookingReference) {
		this.bookingReference = bookingReference;
	}

	public String getCaptureReplyRequestID() {
		return captureReplyRequestID;
	}

	public void setCaptureReplyRequestID(String captureReplyRequestID) {
		this.captureReplyRequestID = captureReplyRequestID;
	}

	public String getPgName() {
		return pgName;
	}

	public void setPgName(String pgName) {
		this.pgName = pgName;
	}

	public int getPaymentGatewayId() {
		return paymentGatewayId;
	}

	public void setPaymentGatewayId(int paymentGatewayId) {
		this.paymentGatewayId = paymentGatewayId;
	}

	public int getModeOfPayment() {
		return modeOfPayment;
	}

	public void setModeOfPayment(int modeOfPayment) {
		this.modeOfPayment = modeOfPayment;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public double getPgPaymentAmount() {
		return pgPaymentAmount;
	}

	public void setPgPaymentAmount(double pgPaymentAmount) {
		this.pgPaymentAmount = pgPaymentAmount;
	}
}
