/*
 * Same content as the binds key holder: BillingViewModel's qualified name and a static field of
 * its type.
 */
package com.renvivo.camera.manual.compose.features.billing;

public final class BillingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renvivo.camera.manual.compose.features.billing.BillingViewModel";

  static BillingViewModel keepFieldType;
}
