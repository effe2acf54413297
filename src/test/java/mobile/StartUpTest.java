/*
 * Drives start-up, setup, consent, the home screen and the springboard through EL expressions that
 * App evaluates. Each test checks what a call prints (feature switches, navigation, JavaScript
 * calls) and what it leaves in applicationScope, preferenceScope or the server data. Most tests
 * build an App, edit app.data() before start() so the server answers differently, and then call
 * setUp(). The others begin from App.home(), which the assertions treat as already signed in with
 * home loaded. Whenever priming must run a second time, Priming.resetCalled() is evaluated first,
 * because getPrime() otherwise prints nothing and sends no request.
 */
package mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.json.JSONArray;
import org.junit.jupiter.api.Test;

/** Start-up, account and home: what the user does there, then the rules it rests on. */
class StartUpTest {
    @Test
    void startStoresFirsttimeThenReappliesTheAccountAndOpensPrime() throws Exception {
        try (App app = new App().acceptConsent()) {
            // Nothing is primed before setup, so start() alone must not switch to any feature.
            assertFalse(app.start().contains("feature:"));
            // firsttime stays true until setUp() stores the account, so this check has to come
            // before setUp().
            assertEquals("true", app.value("#{preferenceScope.application.AccountSettings.firsttime}"));
            app.setUp();
            assertEquals("false", app.value("#{preferenceScope.application.AccountSettings.firsttime}"));
            // output() holds everything printed so far. Keeping its length before restart() and
            // taking the substring after it isolates what the restart printed, so the two "calls
            // will go to" lines are proven to come from the second start, not the first.
            String printed = app.output();
            String restart = app.restart();
            printed = app.output().substring(printed.length());
            assertTrue(printed.contains("rest calls will go to " + app.url + "Submission/demo/mobile/entrypoint"));
            assertTrue(printed.contains("vdl calls will go to " + app.url + "ViewDebugLog"));
            assertTrue(restart.contains("feature: prime"));
            assertTrue(restart.contains("feature: home_172"));
            // useSSO was never set here, so the Login connection keeps basic authentication;
            // compare the SSO test below, where it becomes federated.
            assertTrue(app.connection("Login").contains("HTTPBasicAuthentication"));
        }
    }

    @Test
    void setupStoresTheAccountBuildsSsoSettingsAndOpensHelp() throws Exception {
        try (App app = new App().acceptConsent()) {
            app.start();
            // Before setup the call prints nothing; after setup (the check near the end of this
            // test) the same call opens the dashboard feature.
            assertEquals("", app.eval("#{utils.showSettingsOrSkipToLogin()}"));
            app.eval("#{Setup.useSSO = true}");
            // Two hosts joined by a semicolon; setUp() must print them split, one a line, as
            // "sso1.example.com\nsso2.example.com\n".
            app.eval("#{Setup.ssoHost = 'sso1.example.com;sso2.example.com'}");
            String saved = app.setUp();
            assertTrue(app.output().contains("sso1.example.com\nsso2.example.com\n"));
            assertTrue(saved.contains("feature: prime"));
            assertEquals("true", app.value("#{preferenceScope.application.AccountSettings.useSSO}"));
            assertTrue(app.connection("Login").contains("LoginURL=" + app.url + "Submission/demo/mobile/SSOLogin"));
            assertTrue(app.connection("Login").contains("FederatedAuthentication"));
            // The regex requires a lowercase language folder and the iOS folder, because the app
            // runs as iOS unless restarted with maf.os=Android, as in
            // updateRequiredAndTheStoreOfTheDevice.
            assertTrue(app.eval("#{Setup.gotoHelp()}").matches("(?s)javascript: window.open\\('http://\\S+/help/[a-z]+/iOS/index.html', '_system'\\);\n"));
            assertEquals("feature: dashboard\n", app.eval("#{utils.showSettingsOrSkipToLogin()}"));
            app.restart();
            // Setup.url must survive a restart, which shows the account was stored and is read
            // back on start.
            assertEquals(app.url, app.value("#{Setup.url}"));
        }
    }

    @Test
    void primeLandsHomeOncePerSignInAndPrimesTheLabelsAgain() throws Exception {
        try (App app = new App().acceptConsent()) {
            app.start();
            assertTrue(app.setUp().endsWith("feature: home_172\n"));
            assertEquals("true", app.value("#{applicationScope.loadHome}"));
            assertEquals("Menu", app.value("#{utils.menuName}"));
            // Reading the username runs any request it needs before the log is captured, so the
            // next getPrime() can be checked to add nothing at all to the server log.
            app.eval("#{Springboard.username}");
            String served = app.server.log();
            assertEquals("", app.eval("#{Priming.getPrime()}"));
            assertEquals(served, app.server.log());
            // Re-arms priming; without it the following getPrime() would return empty again and
            // home_172 would not open.
            app.eval("#{Priming.resetCalled()}");
            assertTrue(app.eval("#{Priming.getPrime()}").contains("feature: home_172"));
            assertEquals("Menu", app.value("#{utils.menuName}"));
        }
    }

    @Test
    void olderServersOpenTheFirstEnabledFeatureOrTheNoFeatureMessage() throws Exception {
        try (App app = new App()) {
            // With version 16.1 and showactivity171 off, the first enabled feature on an older
            // server is activity_151, which setUp() must land on.
            app.data().put("version", "16.1");
            app.data().getJSONObject("features").put("showactivity171", "false");
            app.start();
            assertTrue(app.setUp().endsWith("feature: activity_151\n"));
            // Switching every flag off leaves no feature to open, so priming falls back to the
            // prime feature and sets Priming.message.
            for (String flag : app.data().getJSONObject("features").keySet())
                app.data().getJSONObject("features").put(flag, "false");
            app.eval("#{Priming.resetCalled()}");
            assertTrue(app.eval("#{Priming.getPrime()}").endsWith("feature: prime\n"));
            assertEquals("true", app.value("#{applicationScope.loadPrime}"));
            assertEquals("No feature is enabled for your account. Please contact your administrator.", app.value("#{Priming.message}"));
            // On 19.12, home_172 opens even with every flag off, and the no-feature text moves to
            // applicationScope.noFeatureMessage instead.
            app.data().put("version", "19.12");
            app.eval("#{Priming.resetCalled()}");
            assertTrue(app.eval("#{Priming.getPrime()}").endsWith("feature: home_172\n"));
            assertEquals("No feature is enabled for your account. Please contact your administrator.", app.value("#{applicationScope.noFeatureMessage}"));
        }
    }

    @Test
    void unsupportedVersionAndEachUnusableModeHoldTheAppUntilTheServerIsUsable() throws Exception {
        try (App app = new App().acceptConsent()) {
            // A server version of 20.1 is not supported, so setup must stop at unsupportedVerion
            // with both loadError and versionMismatch set.
            app.data().put("version", "20.1");
            app.start();
            assertTrue(app.setUp().endsWith("feature: unsupportedVerion\n"));
            assertEquals("true", app.value("#{applicationScope.loadError}"));
            assertEquals("true", app.value("#{applicationScope.versionMismatch}"));
            app.data().put("version", "19.12");
            // Each pair is the server's etmode text and the appMode it must yield, e.g. "UPGRADE"
            // gives "upgrade". None of the three modes is usable, so each re-prime must stay on
            // unsupportedVerion.
            String[][] modes = { { "initial-implementation", "install" }, { "UPGRADE", "upgrade" }, { "reconfigure", "reconfigure" } };
            for (String[] mode : modes) {
                app.data().put("etmode", mode[0]);
                assertTrue(app.eval("#{Springboard.prime()}").contains("feature: unsupportedVerion\n"));
                assertEquals(mode[1], app.value("#{applicationScope.appMode}"));
                assertEquals("false", app.value("#{applicationScope.usableModeFlag}"));
            }
            // Only production is usable here: the next prime reaches home_172 and usableModeFlag
            // turns true.
            app.data().put("etmode", "production");
            assertTrue(app.eval("#{Springboard.prime()}").contains("feature: home_172\n"));
            assertEquals("true", app.value("#{applicationScope.usableModeFlag}"));
        }
    }

    @Test
    void consentNoticeIsShownAcceptedAndNotAskedAgain() throws Exception {
        // No acceptConsent(), so the server still asks for consent and setup stops at
        // userConsent_184 with loadHome false.
        try (App app = new App()) {
            app.start();
            assertTrue(app.setUp().contains("feature: userConsent_184\n"));
            assertEquals("false", app.value("#{applicationScope.loadHome}"));
            assertEquals(app.data().getJSONObject("consent").getString("agreeText"), app.value("#{UserConsent.agreeText}"));
            // ValueChangeEvent resolves by its simple name because the container imports
            // oracle.adfmf.amx.event into the EL context. A new value of true stands for ticking
            // the box.
            app.eval("#{ManagedBean.consentChecked(ValueChangeEvent(null, true))}");
            assertEquals("true", app.value("#{applicationScope.consentChecked}"));
            // The greedy (?s).* keeps only the last "feature: ..." line, e.g. "x\nfeature:
            // home_172\n" becomes "feature: home_172\n", so earlier output of the call does not
            // matter.
            assertEquals("feature: home_172\n", app.eval("#{ManagedBean.navigateToHome(null)}").replaceAll("(?s).*(feature: .*)", "$1"));
            assertEquals("true", app.value("#{applicationScope.loadHome}"));
            // The server must record exactly one acceptance, by App.USER.
            assertEquals(new JSONArray().put(App.USER).toString(), app.data().getJSONObject("consent").getJSONArray("acceptedBy").toString());
            app.eval("#{Priming.resetCalled()}");
            assertFalse(app.eval("#{Priming.getPrime()}").contains("userConsent_184"));
        }
    }

    @Test
    void consentErrorOpensTheErrorFeature() throws Exception {
        try (App app = new App()) {
            // A consent error from the server must open the error feature instead of the notice.
            app.data().getJSONObject("consent").put("webConsentError", "The consent service is not available.");
            app.start();
            String prime = app.setUp();
            assertTrue(prime.contains("feature: unsupportedVerion\n"));
            assertFalse(prime.contains("userConsent_184"));
            assertEquals("true", app.value("#{applicationScope.webConsentError}"));
            assertEquals("true", app.value("#{applicationScope.loadError}"));
        }
    }

    @Test
    void aConsentReplyWithoutNoticeOrErrorLandsHome() throws Exception {
        try (App app = new App()) {
            // With neither notice nor error in the consent reply, setup must go straight to home.
            app.data().getJSONObject("consent").remove("userConsentNotice");
            app.data().getJSONObject("consent").remove("webConsentError");
            app.start();
            assertTrue(app.setUp().endsWith("feature: home_172\n"));
            assertEquals("true", app.value("#{applicationScope.loadHome}"));
        }
    }

    @Test
    void homeShowsTheUserLabelsFeaturesAndCounts() throws Exception {
        try (App app = App.home()) {
            assertEquals("Jane Smith", app.value("#{Springboard.username}"));
            assertEquals("/images/users/jsmith.png", app.value("#{Springboard.userpic}"));
            assertEquals("Home", app.value("#{Springboard.homeName}"));
            assertEquals("Active", app.value("#{applicationScope.activeStatusName}"));
            assertEquals("true", app.value("#{Springboard.showtimesheets}"));
            // With the default flags, the default feature claimed is nonwbs_activity_171.
            assertEquals("nonwbs_activity_171", app.value("#{preferenceScope.application.Default.defaultFeature}"));
            assertEquals("false", app.value("#{applicationScope.lineLevelApprovalEnabled}"));
            assertEquals("3", app.value("#{applicationScope.timesheetApprovalCount}"));
            assertEquals("5", app.value("#{applicationScope.activityCount}"));
        }
    }

    @Test
    void aFeatureFlagMissingFromTheServerClaimsNoDefaultAndTheLabelsStillLoad() throws Exception {
        try (App app = new App().acceptConsent()) {
            // put() returns the same JSONObject, so the edits chain. With both activity flags off
            // and showtimesheet absent, the default falls to dashboard.
            app.data().getJSONObject("features").put("showactivity171", "false").put("showactivity151", "false").remove("showtimesheet");
            app.start();
            app.setUp();
            assertEquals("Home", app.value("#{Springboard.homeName}"));
            assertEquals("dashboard", app.value("#{preferenceScope.application.Default.defaultFeature}"));
        }
    }

    @Test
    void moveAroundPrintsTheNavigationAndTracksTheFeature() throws Exception {
        try (App app = App.home()) {
            // The columns are the Springboard method, what it prints, and the currentFeature it
            // must leave. The rows run in order: debug, dologin and preferences keep "about" from
            // gotoAbout, so reordering them changes the expected values.
            String[][] moves = { { "gotoDashboards", "feature: dashboard\n", "dashboard" },
                                 { "gotoTimesheets", "feature: timesheet\n", "timesheet" },
                                 { "gotoActivities", "feature: activity_151\n", "activity_151" },
                                 { "gotoNonwbsActivities", "feature: nonwbs_activity_171\n", "nonwbs_activity_171" },
                                 { "gotoProjects", "feature: project_161\n", "project_161" },
                                 { "gotoAbout", "feature: about\n", "about" },
                                 { "gotoDebug", "feature: debug\n", "about" },
                                 { "dologin", "feature: debug\n", "about" },
                                 { "gotoPreferences", "preferences: shown\n", "about" } };
            for (String[] move : moves) {
                assertEquals(move[1], app.eval("#{Springboard." + move[0] + "()}"));
                assertEquals(move[2], app.value("#{applicationScope.currentFeature}"));
            }
            // Only the tail is checked, because goBack may print other lines before the back
            // navigation.
            assertTrue(app.eval("#{ManagedBean.goBack(null)}").endsWith("navigate: __back\n"));
            assertEquals("javascript: resetScroll()\n", app.eval("#{ManagedBean.resetScroll(null)}"));
        }
    }

    @Test
    void menuButtonGoesHomeOrTogglesTheSpringboardUnlessLocked() throws Exception {
        try (App app = App.home()) {
            assertEquals("feature: home_172\n", app.eval("#{ManagedBean.showSpringboard(null)}"));
            assertEquals("springboard: shown\n", app.eval("#{utils.showSpringBoard()}"));
            // An older server version is set before signing out, so the restart primes as 17.1 and
            // lands on nonwbs_activity_171 rather than home.
            app.data().put("version", "17.1");
            app.eval("#{Springboard.dologout()}");
            assertTrue(app.restart().endsWith("feature: nonwbs_activity_171\n"));
            // Without a home feature, the first menu tap opens the feature and shows the
            // springboard, the second hides it, and once locked the tap prints nothing.
            assertEquals("feature: nonwbs_activity_171\nspringboard: shown\n", app.eval("#{ManagedBean.showSpringboard(null)}"));
            assertEquals("springboard: hidden\n", app.eval("#{ManagedBean.showSpringboard(null)}"));
            app.eval("#{Springboard.toggleSprinboardLock()}");
            assertEquals("", app.eval("#{ManagedBean.showSpringboard(null)}"));
            // Touching TimesheetSummaryDC makes the bean exist before hamburgerClicked() is called
            // on it. Its first click shows the springboard and its second opens timesheets.
            app.eval("#{TimesheetSummaryDC.listSize}");
            assertEquals("springboard: shown\n", app.eval("#{TimesheetSummaryDC.hamburgerClicked()}"));
            assertEquals("feature: timesheet\n", app.eval("#{TimesheetSummaryDC.hamburgerClicked()}"));
        }
    }

    @Test
    void signOutClearsTheSessionAndTheNextSignInPrimesAfresh() throws Exception {
        try (App app = App.home()) {
            // A filter is set so the logout can be shown to clear it to null.
            app.eval("#{applicationScope.activitiesFilter = 'Risks'}");
            assertEquals("logout\n", app.eval("#{Springboard.dologout()}"));
            assertEquals("", app.value("#{utils.menuName}"));
            assertEquals("false", app.value("#{applicationScope.PrimingCalled}"));
            assertEquals("null", app.value("#{applicationScope.activitiesFilter}"));
            // After a logout, the next feature switch signs in again with the maf.user setting,
            // which prints "login: jsmith" before the feature line, then resets the springboard.
            assertEquals("login: jsmith\nfeature: timesheet\nreset: springboard\n", app.eval("#{Springboard.gotoTimesheets()}"));
            assertEquals("3", app.value("#{TimesheetDC.listSize}"));
            assertEquals("Menu", app.value("#{utils.menuName}"));
        }
    }

    @Test
    void labelsFollowTheServersLanguage() throws Exception {
        try (App app = App.home()) {
            assertEquals("Home", app.value("#{Springboard.homeName}"));
            // togglei18N switches the server's language and resets timesheets. The labels change
            // only after the following prime, which resets the springboard.
            assertEquals("reset: timesheet\n", app.eval("#{utils.togglei18N()}"));
            assertTrue(app.eval("#{Springboard.prime()}").contains("reset: springboard\n"));
            assertEquals("Retour", app.value("#{utils.backName}"));
            assertEquals("Accueil", app.value("#{Springboard.homeName}"));
        }
    }

    @Test
    void updateRequiredAndTheStoreOfTheDevice() throws Exception {
        try (App app = App.home()) {
            assertEquals("javascript: showUpdateRequired(_popShowId)\n", app.eval("#{ManagedBean.showUpdateRequired(null)}"));
            assertTrue(app.eval("#{ManagedBean.goToStore(null)}").startsWith("javascript: window.open('https://itunes.apple.com/"));
            // Restarting with maf.os=Android changes the OS the container reports, so the store
            // link becomes Google Play.
            app.restart("maf.os=Android");
            assertTrue(app.eval("#{ManagedBean.goToStore(null)}").startsWith("javascript: window.open('https://play.google.com/"));
        }
    }

    @Test
    void aWrongPasswordGivesEmptyResults() throws Exception {
        try (App app = App.home("maf.password=wrong")) {
            assertEquals("", app.value("#{utils.menuName}"));
            assertEquals("null", app.value("#{Springboard.username}"));
            // With a wrong password, the server log must never name App.USER.
            assertFalse(app.server.log().contains("user " + App.USER));
        }
    }

    @Test
    void anUnreachableNetworkMakesNoRequest() throws Exception {
        try (App app = App.home("maf.network=NotReachable")) {
            assertEquals("null", app.value("#{Springboard.username}"));
            // A NotReachable network status must stop every request, so the server log stays
            // empty.
            assertEquals("", app.server.log());
        }
    }
}
