// Stand-in for the mobile ads SDK's initialization status; the app reads none of it.
package com.google.android.gms.ads.initialization;

/**
 * Empty, unlike the SDK's, which has getAdapterStatusMap.
 */
public interface InitializationStatus {
}
