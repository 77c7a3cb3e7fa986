/*
 * A plain stand-in for the Approov SDK (app attestation), not the vendor's code: no attestation
 * service exists here, so after initialize a token is a local, unsigned string naming the domain it
 * was asked for and when it expires. Only the members the app calls.
 */
package com.criticalblue.approovsdk;

import android.content.Context;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class Approov {
    private static String config;

    private Approov() {
    }

    public static synchronized void initialize(Context context, String config, String updateConfig, String comment) {
        Approov.config = config;
    }

    public static synchronized TokenFetchResult fetchApproovTokenAndWait(String domain) {
        if (config == null) {
            throw new IllegalStateException("Approov is not initialized");
        }
        long expires = System.currentTimeMillis() / 1000 + 300;
        String claims = "{\"domain\":\"" + domain + "\",\"exp\":" + expires + "}";
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8));
        return new TokenFetchResult(TokenFetchStatus.SUCCESS, token, "");
    }

    public enum TokenFetchStatus {
        SUCCESS, NO_NETWORK, POOR_NETWORK
    }

    public static final class TokenFetchResult {
        private final TokenFetchStatus status;
        private final String token;
        private final String rejectionReasons;

        TokenFetchResult(TokenFetchStatus status, String token, String rejectionReasons) {
            this.status = status;
            this.token = token;
            this.rejectionReasons = rejectionReasons;
        }

        public TokenFetchStatus getStatus() {
            return status;
        }

        public String getToken() {
            return token;
        }

        public String getRejectionReasons() {
            return rejectionReasons;
        }
    }
}
