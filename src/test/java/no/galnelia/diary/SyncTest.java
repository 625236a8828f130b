/*
 * Robolectric tests of the Sync screen against the local SyncServer. Before each test, the server
 * starts with one account, HTTPS traffic is routed through its proxy port and trusts only its
 * certificate, and two entries are inserted. login fills the form, clicks login and polls until
 * the progress dialog closes, then returns the message shown. The tests check the following: a
 * good login uploads and removes every entry, a failed upload keeps that entry, bad logins keep
 * all entries, and the remember box fills the next screen.
 */
package no.galnelia.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import syncserver.SyncServer;

// Conscrypt, which Robolectric installs first, can't set up the JDK's HTTPS client and server
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SyncTest {
    private SyncServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free proxy port, which is read back with port(). Each
        // account is given as name=password.
        server = new SyncServer(0, "ann@example.org=secret");
        // These properties make HttpsURLConnection tunnel through the server's proxy with CONNECT,
        // whatever host the URL names.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", Integer.toString(server.port()));
        // Later HttpsURLConnections use this factory, which trusts only the server's freshly made
        // certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().getSocketFactory());
        DiaryTest.insert("Monday", "It rained.");
        DiaryTest.insert("Tuesday", "Sun.");
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Opens the Sync screen, logs in and waits until the login's progress dialog is gone; returns tv_error. */
    static String login(String username, String password, boolean remember) throws Exception {
        Sync sync = Robolectric.buildActivity(Sync.class).setup().get();
        ((TextView) sync.findViewById(R.id.et_un)).setText(username);
        ((TextView) sync.findViewById(R.id.et_pw)).setText(password);
        ((CheckBox) sync.findViewById(R.id.rememberlogin)).setChecked(remember);
        sync.findViewById(R.id.btn_login).performClick();
        // Polls up to 200 times at 50 ms, about ten seconds, idling the main looper so results
        // posted from the background reach the UI. It stops early once the dialog is hidden.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return DiaryTest.text(sync, R.id.tv_error);
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String entriesHere() {
        return new DataHelper(RuntimeEnvironment.getApplication()).GetNumentries();
    }

    @Test
    public void knownAccountUploadsEveryEntryAndDeletesItHere() throws Exception {
        String shown = login("ann@example.org", "secret", false);
        // Only the end of the message is checked against the success string.
        assertTrue(shown, shown.endsWith(string(R.string.sync_success)));
        // The server keeps uploads in arrival order, each joined as "date | title | body", so
        // index 1 is the second entry inserted.
        assertEquals(2, server.entries.get("ann@example.org").size());
        assertEquals("2026-12-16 10:00:00 | Tuesday | Sun.", server.entries.get("ann@example.org").get(1));
        // A full sync leaves the local table empty.
        assertEquals("0", entriesHere());
    }

    @Test
    public void failedUploadIsShownAndKeepsThatEntry() throws Exception {
        // Only the entry with a null body fails, and the message names its id. The other two
        // entries upload and are removed, leaving "1" here.
        long id = DiaryTest.insert("Wednesday", null);
        assertEquals("Could not upload entry " + id, login("ann@example.org", "secret", false));
        assertEquals(2, server.entries.get("ann@example.org").size());
        assertEquals("1", entriesHere());
    }

    @Test
    public void failedLoginsSayWhyAndKeepTheEntries() throws Exception {
        // An unknown account, a wrong password and a stopped server each give their own message.
        // No list is stored for the account, and both rows stay.
        assertEquals(string(R.string.sync_incorrect_email), login("bob@example.org", "secret", false));
        assertEquals(string(R.string.sync_incorrect_email_pass), login("ann@example.org", "wrong", false));
        server.stop();
        assertEquals(string(R.string.sync_couldnt_login), login("ann@example.org", "secret", false));
        assertNull(server.entries.get("ann@example.org"));
        assertEquals("2", entriesHere());
    }

    @Test
    public void rememberKeepsTheLoginForTheNextSyncScreen() throws Exception {
        // With the box checked, both fields are kept even though the login fails. A later login
        // with the box unchecked clears them for the next screen.
        login("ann@example.org", "wrong", true);
        Sync next = Robolectric.buildActivity(Sync.class).setup().get();
        assertEquals("ann@example.org", DiaryTest.text(next, R.id.et_un));
        assertEquals("wrong", DiaryTest.text(next, R.id.et_pw));
        assertTrue(((CheckBox) next.findViewById(R.id.rememberlogin)).isChecked());
        login("ann@example.org", "wrong", false);
        next = Robolectric.buildActivity(Sync.class).setup().get();
        assertEquals("", DiaryTest.text(next, R.id.et_un));
        assertEquals("", DiaryTest.text(next, R.id.et_pw));
    }
}
