/*
 * A plain stand-in for AppsFlyer's optional licence-verification module (com.appsflyer.lvl), not
 * the vendor's code. No registry serves it, and the served AppsFlyer SDK (build/deps) names it, which
 * the JVM's verifier needs to resolve; as a stand-in for a licence check it always refuses.
 */
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("No licence verification service is available"));
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }
}
