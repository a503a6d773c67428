/*
 * A mutable holder of insurance rule criteria: five text fields (currency, cross-selling path,
 * supplier, corporate id, customer type) and one fare value, read and written through plain
 * getters and setters. It implements RuleInterface, so it can be passed wherever that type is
 * expected.
 */
package com.tt.ts.ruleengine.model.insurance;

import com.tt.ts.ruleengine.service.RuleInterface;

public class RulesInsuranceBean implements RuleInterface {
  private String forEx;
  private String crossSellingPath;
  private String supplier;
  private String corporateId;
  private String customerType;
  /**
   * Boxed rather than primitive, so it stays null until set; callers that unbox it must check for
   * null first.
   */
  private Double fareFromTo;


  public String getForEx() {
    return forEx;
  }

  /**
   * Stores the argument in forEx as given, with no trimming or validation.
   */
  public void setForEx(String foreEx) {
    this.forEx = foreEx;
  }

  public String getCrossSellingPath() {
    return crossSellingPath;
  }

  public void setCrossSellingPath(String crossSellingPath) {
    this.crossSellingPath = crossSellingPath;
  }

  public String getSupplier() {
    return supplier;
  }

  public void setSupplier(String supplier) {
    this.supplier = supplier;
  }

  public String getCorporateId() {
    return corporateId;
  }

  public void setCorporateId(String corporateId) {
    this.corporateId = corporateId;
  }

  public String getCustomerType() {
    return customerType;
  }

  public void setCustomerType(String customerType) {
    this.customerType = customerType;
  }


  public Double getFareFromTo() {
    return fareFromTo;
  }

  public void setFareFromTo(Double fareFromTo) {
    this.fareFromTo = fareFromTo;
  }



}
