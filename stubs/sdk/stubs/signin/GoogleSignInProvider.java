/*
 * A plain stand-in for the device's Google sign-in provider (what Google Play services gives
 * Credential Manager), not Google's code: sign-in services are not rebuilt. The real
 * androidx.credentials library finds it through the manifest's credential-provider entry, as it
 * finds Play services' provider. Asked for a Google ID token, it hands back a credential for the
 * first Google account on the device (AccountManager, type com.google; given_name and family_name
 * from the account's user data) with an unsigned ID token: header.payload. with base64url JSON
 * claims sub, email, names and aud (the server client id). With no Google account it answers
 * NoCredentialException, as the account picker does.
 */
package stubs.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.CancellationSignal;
import android.util.Base64;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Executor;
import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignInProvider implements CredentialProvider {
    private static final String ACCOUNT_TYPE = "com.google";

    /** Credential Manager makes its providers with the app's context. */
    public GoogleSignInProvider(Context context) {
    }

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        GetGoogleIdOption option = null;
        for (CredentialOption each : request.getCredentialOptions()) {
            if (each instanceof GetGoogleIdOption) option = (GetGoogleIdOption) each;
        }
        Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        if (option == null || accounts.length == 0) {
            executor.execute(() -> callback.onError(new NoCredentialException("No Google account on this device")));
            return;
        }
        AccountManager manager = AccountManager.get(context);
        Account account = accounts[0];
        String givenName = manager.getUserData(account, "given_name");
        String familyName = manager.getUserData(account, "family_name");
        try {
            JSONObject claims = new JSONObject()
                    .put("sub", UUID.nameUUIDFromBytes(account.name.getBytes(StandardCharsets.UTF_8)).toString())
                    .put("email", account.name)
                    .put("given_name", givenName)
                    .put("family_name", familyName)
                    .put("aud", option.getServerClientId());
            String token = base64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64(claims.toString()) + ".";
            GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                    .setId(account.name).setIdToken(token).setGivenName(givenName).setFamilyName(familyName).build();
            executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
        } catch (JSONException e) {
            executor.execute(() -> callback.onError(new NoCredentialException(e.getMessage())));
        }
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Google accounts are not created here")));
    }

    /** Keeps no sign-in state, so there is nothing to clear. */
    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onResult(null));
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
