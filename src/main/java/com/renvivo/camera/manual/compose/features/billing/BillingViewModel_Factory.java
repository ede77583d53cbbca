/*
 * Builds BillingViewModel instances for dependency injection. The factory keeps seven providers.
 * Each get call pulls one value from every provider, casts it to the type the view model's
 * constructor expects, and hands all seven to newInstance in a fixed order. Because the
 * constructor is private, create is the only way to build the factory. newInstance can also be
 * called directly when the dependencies are already at hand.
 */
package com.renvivo.camera.manual.compose.features.billing;

import android.app.Application;

import analytics.Analytics;

import app.usecase.AcknowledgePurchaseUseCase;
import app.usecase.FetchUseCase;
import app.usecase.RefreshUseCase;
import app.usecase.RepositoryHolder;
import app.usecase.SessionHolder;

import javax.inject.Provider;

public final class BillingViewModel_Factory implements Provider {
  private final Provider applicationProvider;

  /**
   * Go by the casts in get, not the names: this provider must supply a FetchUseCase, and the next
   * ones a RefreshUseCase, a RepositoryHolder, an AcknowledgePurchaseUseCase and a SessionHolder,
   * in that order.
   */
  private final Provider checkPremiumStatusUseCaseProvider;

  private final Provider getBillingProductsUseCaseProvider;

  private final Provider launchPurchaseUseCaseProvider;

  private final Provider handlePurchaseUpdateUseCaseProvider;

  private final Provider listenToPurchaseUpdatesUseCaseProvider;

  private final Provider analyticsProvider;

  private BillingViewModel_Factory(Provider applicationProvider,
      Provider checkPremiumStatusUseCaseProvider,
      Provider getBillingProductsUseCaseProvider,
      Provider launchPurchaseUseCaseProvider,
      Provider handlePurchaseUpdateUseCaseProvider,
      Provider listenToPurchaseUpdatesUseCaseProvider,
      Provider analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.checkPremiumStatusUseCaseProvider = checkPremiumStatusUseCaseProvider;
    this.getBillingProductsUseCaseProvider = getBillingProductsUseCaseProvider;
    this.launchPurchaseUseCaseProvider = launchPurchaseUseCaseProvider;
    this.handlePurchaseUpdateUseCaseProvider = handlePurchaseUpdateUseCaseProvider;
    this.listenToPurchaseUpdatesUseCaseProvider = listenToPurchaseUpdatesUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public BillingViewModel get() {
    // Each call asks every provider again and creates a new view model; a provider that returns
    // the wrong type makes its cast throw ClassCastException.
    return newInstance((Application) applicationProvider.get(), (FetchUseCase) checkPremiumStatusUseCaseProvider.get(), (RefreshUseCase) getBillingProductsUseCaseProvider.get(), (RepositoryHolder) launchPurchaseUseCaseProvider.get(), (AcknowledgePurchaseUseCase) handlePurchaseUpdateUseCaseProvider.get(), (SessionHolder) listenToPurchaseUpdatesUseCaseProvider.get(), (Analytics) analyticsProvider.get());
  }

  public static BillingViewModel_Factory create(Provider applicationProvider,
      Provider checkPremiumStatusUseCaseProvider,
      Provider getBillingProductsUseCaseProvider,
      Provider launchPurchaseUseCaseProvider,
      Provider handlePurchaseUpdateUseCaseProvider,
      Provider listenToPurchaseUpdatesUseCaseProvider,
      Provider analyticsProvider) {
    // Arguments are stored as given; nothing here checks them for null, so a null provider fails
    // only when get is called.
    return new BillingViewModel_Factory(applicationProvider, checkPremiumStatusUseCaseProvider, getBillingProductsUseCaseProvider, launchPurchaseUseCaseProvider, handlePurchaseUpdateUseCaseProvider, listenToPurchaseUpdatesUseCaseProvider, analyticsProvider);
  }

  public static BillingViewModel newInstance(Application application,
      FetchUseCase checkPremiumStatusUseCase, RefreshUseCase getBillingProductsUseCase,
      RepositoryHolder launchPurchaseUseCase,
      AcknowledgePurchaseUseCase handlePurchaseUpdateUseCase,
      SessionHolder listenToPurchaseUpdatesUseCase, Analytics analytics) {
    return new BillingViewModel(application, checkPremiumStatusUseCase, getBillingProductsUseCase, launchPurchaseUseCase, handlePurchaseUpdateUseCase, listenToPurchaseUpdatesUseCase, analytics);
  }
}
