/*
 * Selects the platform's endpoints; valueOf accepts only these exact lower-case names.
 */
package com.mellano.iot.mobile.esim.sdk;

/**
 * The SDK platform's environments: uat selects the demo endpoints, prod the inbound ones.
 */
public enum PlatformEnvironment {
  uat,
  prod
}
