/*
 * Starts a local ApiServer, signs in, then binds AuthenticatorService through Robolectric and
 * checks its authenticator against the platform AccountManager. The signed-in account appears
 * under the test account type, named by the customer id. getAuthToken returns the same token the
 * account manager has cached for that account. Adding an account through the authenticator is
 * refused with the unsupported-operation error code.
 */
package ag.saitow.tyres.android.authenticator;

import static ag.saitow.tyres.android.AccountTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import ag.saitow.tyres.android.AccountTestSupport;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The system binds the authenticator service, whose authenticator holds the signed-in account.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatorServiceTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp, so each one is stopped here.
        server.stop();
    }

    @Test
    public void theAuthenticatorHoldsTheSignedInAccount() throws Exception {
        AccountTestSupport.signIn(server);
        AuthenticatorService service = Robolectric.setupService(AuthenticatorService.class);
        // The intent carries the standard account authenticator action, which the service must
        // answer with a binder.
        assertNotNull(service.onBind(new Intent("android.accounts.AccountAuthenticator")));

        // Index 0 relies on signIn having stored an account of this type; an empty array would
        // throw here.
        Account account = AccountManager.get(app()).getAccountsByType(AccountTestSupport.ACCOUNT_TYPE)[0];
        assertEquals("C-1001", account.name);
        // Only the account and token type are given; the response and options are null, and the
        // token in the returned bundle must equal the one the account manager already holds.
        Bundle token = service.authenticator.getAuthToken(null, account, "lanvovan-oauth", null);
        assertEquals(AccountManager.get(app()).peekAuthToken(account, "lanvovan-oauth"), token.getString(AccountManager.KEY_AUTHTOKEN));
        // Every argument except the account type is null.
        Bundle added = service.authenticator.addAccount(null, AccountTestSupport.ACCOUNT_TYPE, null, null, null);
        assertEquals(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, added.getInt(AccountManager.KEY_ERROR_CODE));
    }
}
