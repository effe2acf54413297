/*
 * Drives the about, debug, support and contact screens through App, which starts the app in its
 * container against the server replacement, signed in and at home. Each test opens App.home() in
 * try-with-resources, so the container is stopped and System.out and System.err are restored even
 * when an assertion fails. eval returns only the navigation, device and error lines the container
 * printed, so an empty string means the action printed none of them, while value returns an
 * expression's result as text. Several tests then read the server's data, its log or the data
 * folder to see an action's effect beyond the page.
 */
package mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** About and support: what the user does there, then the rule it rests on. */
class AboutTest {

    /**
     * About's texts are joined by single spaces in one expression, so a single equality checks all
     * five and their order; supportedVersion is matched by pattern, fixing only its first two
     * entries and its last.
     */
    @Test
    void aboutShowsItsTextsBuildAndSupportedVersions() throws Exception {
        try (App app = App.home()) {
            assertEquals("feature: about\n", app.eval("#{Springboard.gotoAbout()}"));
            assertEquals("About Build 01112019SS Version 21.0", app.value("#{About.about} #{About.buildversionText} #{About.buildversion} #{About.version} #{About.versionText}"));
            assertTrue(app.value("#{About.supportedVersion}").matches("\\[9\\.0, 15\\.1, .*, 19\\.12\\]"));
            assertEquals("Supported server versions", app.value("#{About.supportedVersionsText}"));
            assertEquals("Copyright (c) 2019 Example Corp. All rights reserved.", app.value("#{About.copyright}"));
        }
    }

    @Test
    void sendTheLogsToSupport() throws Exception {
        try (App app = App.home()) {
            app.eval("#{Springboard.gotoAbout()}");
            // The logs hold the user call that setUp caused, in the client log and in the server
            // log with the signed-in user.
            assertEquals("navigate: showlogs\n", app.eval("#{ManagedBean.getLogs(null)}"));
            assertTrue(app.value("#{About.clientLogs}").contains("making a call to ?api=user<br>"));
            assertTrue(app.value("#{About.serverLogs}").contains("GET /Submission/demo/mobile/entrypoint?api=user user jsmith<br>"));
            // Fetching the logs leaves logs/vdl.txt in the data folder; a successful sendLogs
            // removes it, as checked further down.
            assertTrue(Files.exists(app.data.resolve("logs/vdl.txt")));
            app.eval("#{About.userComments = 'The approval list is slow.'}");
            assertEquals("navigate: __back\n", app.eval("#{About.sendLogs()}"));
            // The stored entry is read from the first storedLogs element, which holds the comment
            // and both logs under separate keys.
            JSONObject stored = app.data().getJSONArray("storedLogs").getJSONObject(0);
            assertEquals("The approval list is slow.", stored.getString("user_comments"));
            assertTrue(stored.getString("device_logs").contains("making a call to ?api=user<br>"));
            assertTrue(stored.getString("session_logs").contains("api=user user jsmith<br>"));
            assertFalse(Files.exists(app.data.resolve("logs/vdl.txt")));
            assertTrue(app.server.log().contains("logs stored from jsmith: The approval list is slow.\n"));
        }
    }

    @Test
    void theDeviceLogIsShownClearedAndTheServerLogDumped() throws Exception {
        try (App app = App.home()) {
            assertEquals("feature: debug\n", app.eval("#{Springboard.gotoDebug()}"));
            assertTrue(app.value("#{utils.debug}").contains("rest calls will go to " + app.url + "Submission/demo/mobile/entrypoint<br>"));
            // Clearing empties utils.debug; priming then writes to it again, so the log starts
            // with the priming line.
            app.eval("#{utils.clearDebug()}");
            assertEquals("", app.value("#{utils.debug}"));
            app.eval("#{Springboard.prime()}");
            app.eval("#{utils.refresh()}");
            assertTrue(app.value("#{utils.debug}").startsWith("Spring board priming<br>"));
            app.eval("#{utils.dumpDebugLog()}");
            // The dumped file must equal the server replacement's whole log, not just contain part
            // of it.
            assertEquals(app.server.log(), Files.readString(app.data.resolve("logs/vdl.txt")));
        }
    }

    @Test
    void helpAndPrivacyPolicyLinks() throws Exception {
        try (App app = App.home()) {
            assertTrue(app.value("#{Springboard.helpURL}").matches("https://docs\\.example\\.com/mobile/help/[a-z]+/iOS/index\\.html"));
            assertEquals("javascript: window.open('" + app.value("#{Springboard.helpURL}") + "', '_system');\n", app.eval("#{Springboard.gotoHelp()}"));
            assertEquals("javascript: window.open('http://www.legal-docs.example/us/legal/privacy/index.html', '_system');\n", app.eval("#{About.gotoPrivacyPolicy()}"));
            // restart stops the container and starts it again with only the given setting, without
            // setUp, and the help address then switches to the android path.
            app.restart("maf.os=Android");
            assertTrue(app.value("#{Springboard.helpURL}").endsWith("/android/index.html"));
        }
    }

    @Test
    void emailOrTextAContact() throws Exception {
        try (App app = App.home()) {
            app.eval("#{applicationScope.email = 'ana.lopez@example.com'}");
            // Fields left unset print as empty and the attachment and mime type lists as null.
            assertEquals("email: to=ana.lopez@example.com cc= subject= body= bcc= attachments=null mimeTypes=null\n", app.eval("#{utils.sendEmail(null)}"));
            app.eval("#{applicationScope.sms = '+15550100'}");
            assertEquals("sms: to=+15550100 body=\n", app.eval("#{utils.sendSMS(ActionEvent())}"));
        }
    }

    @Test
    void scanABarcode() throws Exception {
        try (App app = App.home()) {
            assertEquals("javascript: scanBarcodeFromJavaBean()\n", app.eval("#{BarcodeBean.scanBarcode(null)}"));
        }
    }

    @Test
    void theUserListIsEmpty() throws Exception {
        try (App app = App.home()) {
            // The users list is empty both before and after refreshuser.
            assertEquals("0", app.value("#{UserDC.users.stream().count()}"));
            app.eval("#{UserDC.refreshuser()}");
            assertEquals("0", app.value("#{UserDC.users.stream().count()}"));
        }
    }

    @Test
    void sendingLogsWithoutAValidSignInKeepsTheServerLogAndThePage() throws Exception {
        try (App app = App.home()) {
            // getLogs runs first so the file exists; after dologout, sendLogs prints nothing, the
            // file stays and no entry is stored.
            app.eval("#{ManagedBean.getLogs(null)}");
            app.eval("#{Springboard.dologout()}");
            assertEquals("", app.eval("#{About.sendLogs()}"));
            assertTrue(Files.exists(app.data.resolve("logs/vdl.txt")));
            assertEquals(0, app.data().getJSONArray("storedLogs").length());
        }
    }
}
