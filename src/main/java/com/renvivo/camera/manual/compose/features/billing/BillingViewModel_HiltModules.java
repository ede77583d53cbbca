/*
 * Groups two nested module classes for BillingViewModel: one declares a binding from
 * BillingViewModel to ViewModel, and the other's provide always returns true.
 */
package com.renvivo.camera.manual.compose.features.billing;

import androidx.lifecycle.ViewModel;

public final class BillingViewModel_HiltModules {
  private BillingViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BillingViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
