/*
 * A plain stand-in for Instagram's OAuth sign-in (the authorization page and its code exchange),
 * not Instagram's code: sign-in services are not rebuilt. Asked for an access token, it answers
 * for the first Instagram account on the device (AccountManager, type com.instagram) with the
 * unsigned token "instagram:<account name>", which the backend stand-in's Instagram connect
 * trusts; with no such account it answers null, as a cancelled login does.
 */
package stubs.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public final class InstagramSignIn {
    public static final String ACCOUNT_TYPE = "com.instagram";

    private InstagramSignIn() {
    }

    public static String requestToken(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        return accounts.length == 0 ? null : "instagram:" + accounts[0].name;
    }
}
