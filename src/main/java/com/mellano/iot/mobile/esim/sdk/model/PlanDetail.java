/*
 * Holds one plan's descriptive and pricing details as twelve mutable String properties, each with
 * a plain getter and setter that store or return the value without validation, conversion or
 * defaulting beyond Java's null. Nothing in the class ties fields together, so a price can be set
 * without a currency, or a recurring type without a day; any such consistency must come from
 * whoever fills or reads the object.
 */
package com.mellano.iot.mobile.esim.sdk.model;

public class PlanDetail {
    /**
     * The indicator fields are Strings rather than booleans, so checks against them are string
     * comparisons, and an unset indicator reads as null, not false.
     */
    private String deletablePlanIndicator;

    private String language;

    private String planAdditionalInformation;

    private String planCurrency;

    private String planDescription;

    private String planPeriod;

    /**
     * The price is kept as text, not a number, so callers must parse it themselves and pair it
     * with planCurrency; no rounding or format check happens here.
     */
    private String planPrice;

    /**
     * The recurring day is free text and is not checked against planRecurringType.
     */
    private String planRecurringDay;

    private String planRecurringType;

    private String planTitle;

    private String soldPlanIndicator;

    private String termsAndConditions;

    public String getDeletablePlanIndicator() {
        return deletablePlanIndicator;
    }

    public void setDeletablePlanIndicator(String deletablePlanIndicator) {
        this.deletablePlanIndicator = deletablePlanIndicator;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPlanAdditionalInformation() {
        return planAdditionalInformation;
    }

    public void setPlanAdditionalInformation(String planAdditionalInformation) {
        this.planAdditionalInformation = planAdditionalInformation;
    }

    public String getPlanCurrency() {
        return planCurrency;
    }

    public void setPlanCurrency(String planCurrency) {
        this.planCurrency = planCurrency;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

    public String getPlanPeriod() {
        return planPeriod;
    }

    public void setPlanPeriod(String planPeriod) {
        this.planPeriod = planPeriod;
    }

    public String getPlanPrice() {
        return planPrice;
    }

    public void setPlanPrice(String planPrice) {
        this.planPrice = planPrice;
    }

    public String getPlanRecurringDay() {
        return planRecurringDay;
    }

    public void setPlanRecurringDay(String planRecurringDay) {
        this.planRecurringDay = planRecurringDay;
    }

    public String getPlanRecurringType() {
        return planRecurringType;
    }

    public void setPlanRecurringType(String planRecurringType) {
        this.planRecurringType = planRecurringType;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public String getSoldPlanIndicator() {
        return soldPlanIndicator;
    }

    public void setSoldPlanIndicator(String soldPlanIndicator) {
        this.soldPlanIndicator = soldPlanIndicator;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }
}
