/*
 * Stand-in (stubs/) for the Play Store's in-app billing service interface, version 3: the calls
 * the app's BillingClient makes. The store itself can't run here; BillingServiceStub answers.
 */
package com.vending.billing.service;

import android.os.Bundle;
import android.os.RemoteException;

public interface BillingService {
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;
}
