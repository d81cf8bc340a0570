package com.mellano.iot.mobile.esim.sdk.model;

/**
 * Represents a single customer service entry as listed in {@link GetAllCustomerServicesResponse}
 */
public class OneService {

  /**
   * No SerializedName annotations, so when read by Gson as part of GetAllCustomerServicesResponse,
   * JSON keys must match these field names exactly, including the casing of pSIMOreSIM; renaming a
   * field changes the key it binds to.
   */
  private Object activationStatus;

  private String deviceType;

  private String eid;

  private String iccid;

  private String primaryImsi;

  private String primaryMsisdn;

  private String profileName;

  private String profileType;

  private String pSIMOreSIM;

  private String serviceId;

  private String serviceName;

  /**
   * @return activation status
   */
  public Object getActivationStatus() {
    // Declared as Object, so the runtime type follows the JSON: Gson yields a String, Boolean,
    // Double for any number, a List or a Map. Callers must check the type before use.
    return this.activationStatus;
  }

  /**
   * @return device type of the service profile
   */
  public String getDeviceType() {
    return this.deviceType;
  }

  /**
   * @return eid
   */
  public String getEid() {
    return this.eid;
  }

  /**
   * @return iccid
   */
  public String getIccid() {
    return this.iccid;
  }

  /**
   * @return primary imsi
   */
  public String getPrimaryImsi() {
    return this.primaryImsi;
  }

  /**
   * @return primary msisdn
   */
  public String getPrimaryMsisdn() {
    return this.primaryMsisdn;
  }

  /**
   * @return profile name
   */
  public String getProfileName() {
    return this.profileName;
  }

  /**
   * @return profile type
   */
  public String getProfileType() {
    return this.profileType;
  }

  /**
   * @return service id
   */
  public String getServiceId() {
    return this.serviceId;
  }

  /**
   * @return service name
   */
  public String getServiceName() {
    return this.serviceName;
  }

  /**
   * @return psim or esim
   */
  public String getpSIMOreSIM() {
    return this.pSIMOreSIM;
  }

  /**
   * @param activationStatus activation status
   */
  public void setActivationStatus(Object activationStatus) {
    this.activationStatus = activationStatus;
  }

  /**
   * @param deviceType device type
   */
  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  /**
   * @param eid eid
   */
  public void setEid(String eid) {
    this.eid = eid;
  }

  /**
   * @param iccid iccid
   */
  public void setIccid(String iccid) {
    this.iccid = iccid;
  }

  /**
   * @param primaryImsi primary imsi
   */
  public void setPrimaryImsi(String primaryImsi) {
    this.primaryImsi = primaryImsi;
  }

  /**
   * @param primaryMsisdn primary msisdn
   */
  public void setPrimaryMsisdn(String primaryMsisdn) {
    this.primaryMsisdn = primaryMsisdn;
  }

  /**
   * @param profileName profile name
   */
  public void setProfileName(String profileName) {
    this.profileName = profileName;
  }

  /**
   * @param profileType profile type
   */
  public void setProfileType(String profileType) {
    this.profileType = profileType;
  }

  /**
   * @param serviceId service id
   */
  public void setServiceId(String serviceId) {
    this.serviceId = serviceId;
  }

  /**
   * @param serviceName service name
   */
  public void setServiceName(String serviceName) {
    this.serviceName = serviceName;
  }

  /**
   * @param pSIMOreSIM psim or esim
   */
  public void setpSIMOreSIM(String pSIMOreSIM) {
    this.pSIMOreSIM = pSIMOreSIM;
  }

}
