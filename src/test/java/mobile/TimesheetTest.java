/*
 * Exercises timesheet approval: the list awaiting approval (TimesheetDC), one timesheet's summary
 * and lines (TimesheetSummaryDC), and the line-level approval switch. Each test enters the
 * timesheet feature from home and picks rows by writing ids into pageFlowScope before calling
 * toggleImage or goToTimesheetSummary. It then reads both the beans' state through EL and the
 * server's data through app.data(), whose timesheets at indexes 0, 1 and 2 carry ids 7, 8 and 9.
 * The select-all helpers, tap cycles and failure replies are checked for the selected count and
 * list size they leave.
 */
package mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Timesheet approval: what the user does there, then the rules it rests on. */
class TimesheetTest {
    /** Signed in, at home, then in the timesheet feature. */
    private static App timesheets() throws Exception {
        App app = App.home();
        app.eval("#{Springboard.gotoTimesheets()}");
        return app;
    }

    /** The status of a seed timesheet on the server. */
    private static String status(App app, int index) {
        return app.data().getJSONArray("timesheets").getJSONObject(index).getString("status");
    }

    /**
     * Reads timesheets[index].sections[section].lines[line].status from the server data; the
     * indexes start at 0.
     */
    private static String lineStatus(App app, int index, int section, int line) {
        return app.data().getJSONArray("timesheets").getJSONObject(index).getJSONArray("sections").getJSONObject(section)
                  .getJSONArray("lines").getJSONObject(line).getString("status");
    }

    private static void openSummary(App app, String timesheetId) throws Exception {
        // Both ids must be in pageFlowScope before the navigation: the row id, and the LRT id
        // formed as "LRT-" plus the id, e.g. "LRT-7".
        app.eval("#{pageFlowScope.timesheetRowId = '" + timesheetId + "'}");
        app.eval("#{pageFlowScope.timesheetLrtId = 'LRT-" + timesheetId + "'}");
        assertEquals("navigate: showTimesheetSummary\n", app.eval("#{TimesheetSummaryDC.goToTimesheetSummary()}"));
    }

    @Test
    void listsTheTimesheetsAwaitingMyApprovalWithTheirCount() throws Exception {
        try (App app = timesheets()) {
            assertEquals("3", app.value("#{TimesheetDC.listSize}"));
            // The list shows hours with two decimals ("40.00"), while the summary's rows use one
            // ("36.0").
            assertEquals("Ana Lopez 11/30/2026 - 12/06/2026 40.00 2.00",
                         app.value("#{TimesheetDC.timesheets[0].firstName} #{TimesheetDC.timesheets[0].lastName} #{TimesheetDC.timesheets[0].dateRange} #{TimesheetDC.timesheets[0].totalHours} #{TimesheetDC.timesheets[0].overtimeHours}"));
            assertEquals("9 Designer 38.00", app.value("#{TimesheetDC.timesheets[2].timesheetId} #{TimesheetDC.timesheets[2].title} #{TimesheetDC.timesheets[2].totalHours}"));
            assertEquals("3", app.value("#{applicationScope.timesheetApprovalCount}"));
        }
    }

    @Test
    void decideSeveralFromTheListAndSubmitOnlyTheDecidedOnes() throws Exception {
        try (App app = timesheets()) {
            app.eval("#{TimesheetDC.toggleEditButton()}");
            assertEquals("true", app.value("#{pageFlowScope.editMode}"));
            // approveAll marks all 3; rejectAll then flips them, and unselectAll brings the count
            // back to 0.
            app.eval("#{TimesheetDC.approveAll()}");
            assertEquals("3", app.value("#{TimesheetDC.statusSelectedCount}"));
            app.eval("#{TimesheetDC.rejectAll()}");
            assertEquals("Rejected", app.value("#{TimesheetDC.timesheets[2].approvalStatus}"));
            app.eval("#{TimesheetDC.unselectAll()}");
            assertEquals("0", app.value("#{TimesheetDC.statusSelectedCount}"));
            // Id 8 is tapped once (Approved) and id 9 twice (Rejected), so 2 are selected and id 7
            // stays undecided.
            app.eval("#{pageFlowScope.timesheetid = '8'}");
            app.eval("#{TimesheetDC.toggleImage()}");
            app.eval("#{pageFlowScope.timesheetid = '9'}");
            app.eval("#{TimesheetDC.toggleImage()}");
            app.eval("#{TimesheetDC.toggleImage()}");
            assertEquals("2", app.value("#{TimesheetDC.statusSelectedCount}"));
            // Only decided timesheets go to the server: index 0 stays Submitted, and the list
            // keeps just that 1. The count resets, the success flag is set and edit mode ends.
            app.eval("#{TimesheetDC.submitTimesheetsForApproval()}");
            assertEquals("Submitted", status(app, 0));
            assertEquals("Approved", status(app, 1));
            assertEquals("Rejected", status(app, 2));
            assertEquals("1", app.value("#{TimesheetDC.listSize}"));
            assertEquals("0", app.value("#{TimesheetDC.statusSelectedCount}"));
            assertEquals("true", app.value("#{applicationScope.taSuccess}"));
            assertEquals("The timesheets were submitted.", app.value("#{Springboard.taSuccessName}"));
            assertEquals("false", app.value("#{pageFlowScope.editMode}"));
        }
    }

    @Test
    void openOneTimesheetsSummary() throws Exception {
        try (App app = timesheets()) {
            openSummary(app, "7");
            // listSize counts 5 rows while lineItemList holds 3, and row 0 has lineItem false, so
            // rows that are not lines are counted too.
            assertEquals("5", app.value("#{TimesheetSummaryDC.listSize}"));
            assertEquals("Project work false 36.0", app.value("#{TimesheetSummaryDC.timesheetSummary[0].lineItemName} #{TimesheetSummaryDC.timesheetSummary[0].lineItem} #{TimesheetSummaryDC.timesheetSummary[0].totalHours}"));
            assertEquals("Build release 2 20.0", app.value("#{TimesheetSummaryDC.lineItemList[1].lineItemName} #{TimesheetSummaryDC.lineItemList[1].lineNumber} #{TimesheetSummaryDC.lineItemList[1].totalHours}"));
            assertEquals("3", app.value("#{TimesheetSummaryDC.lineItemList.size()}"));
            // The lines' hours add up to 40.0.
            assertEquals("40.0", app.value("#{TimesheetSummaryDC.totalSummaryHours}"));
        }
    }

    @Test
    void approveOrRejectAWholeTimesheetFromItsSummary() throws Exception {
        try (App app = timesheets()) {
            openSummary(app, "7");
            // Approving the whole timesheet must set its lines too, as the line in section 1
            // shows, and remove it from the list (3 becomes 2).
            assertEquals("navigate: backToTimesheetApproval\n", app.eval("#{TimesheetSummaryDC.approveTimesheet()}"));
            assertEquals("Approved", status(app, 0));
            assertEquals("Approved", lineStatus(app, 0, 1, 0));
            assertEquals("2", app.value("#{TimesheetDC.listSize}"));
            assertEquals("true", app.value("#{applicationScope.taSuccess}"));
            openSummary(app, "8");
            app.eval("#{TimesheetSummaryDC.rejectTimesheet()}");
            assertEquals("Rejected", status(app, 1));
            assertEquals("1", app.value("#{TimesheetDC.listSize}"));
        }
    }

    @Test
    void approveOrRejectSingleLinesWithLineLevelApprovalOn() throws Exception {
        try (App app = new App().acceptConsent()) {
            // Line-level approval is switched on in the server data before start(), so priming
            // sees it from the first sign-in.
            app.data().put("lineLevelApprovalEnabled", "true");
            app.start();
            app.setUp();
            app.eval("#{Springboard.gotoTimesheets()}");
            openSummary(app, "7");
            app.eval("#{pageFlowScope.sectionid = 's1'}");
            app.eval("#{pageFlowScope.linenumber = '2'}");
            app.eval("#{TimesheetSummaryDC.toggleImage()}");
            app.eval("#{TimesheetSummaryDC.toggleImage()}");
            assertEquals("1", app.value("#{TimesheetSummaryDC.statusSelectedCount}"));
            assertEquals("", app.eval("#{TimesheetSummaryDC.submitTimesheetLineItems()}"));
            assertEquals("Rejected", lineStatus(app, 0, 0, 1));
            assertEquals("Submitted", lineStatus(app, 0, 0, 0));
            assertEquals("20.0", app.value("#{TimesheetSummaryDC.totalSummaryHours}"));
            assertEquals("true", app.value("#{applicationScope.tsSuccess}"));
            // rejectAll, then unselectAll, then approveAll leaves the 2 remaining lines approved.
            // Submitting them decides every line, so the whole timesheet becomes Approved and the
            // app navigates back.
            app.eval("#{TimesheetSummaryDC.rejectAll()}");
            app.eval("#{TimesheetSummaryDC.unselectAll()}");
            app.eval("#{TimesheetSummaryDC.approveAll()}");
            assertEquals("2", app.value("#{TimesheetSummaryDC.statusSelectedCount}"));
            assertEquals("navigate: backToTimesheetApproval\n", app.eval("#{TimesheetSummaryDC.submitTimesheetLineItems()}"));
            assertEquals("Approved", status(app, 0));
            assertEquals("2", app.value("#{TimesheetDC.listSize}"));
        }
    }

    @Test
    void switchLineLevelApprovalOnAndOff() throws Exception {
        try (App app = timesheets()) {
            // setTrue writes the flag to the server data and applicationScope and resets the
            // timesheet feature.
            assertEquals("reset: timesheet\n", app.eval("#{utils.setTrue()}"));
            assertEquals("true", app.data().getString("lineLevelApprovalEnabled"));
            assertEquals("true", app.value("#{applicationScope.lineLevelApprovalEnabled}"));
            app.eval("#{utils.setFalse()}");
            assertEquals("false", app.data().getString("lineLevelApprovalEnabled"));
            // After setFalse, Springboard shows the new value only once it is primed again.
            app.eval("#{Springboard.prime()}");
            assertEquals("false", app.value("#{Springboard.lineLevelApprovalEnabled}"));
        }
    }

    @Test
    void restoreTheSampleTimesheets() throws Exception {
        try (App app = timesheets()) {
            app.eval("#{TimesheetDC.approveAll()}");
            app.eval("#{TimesheetDC.submitTimesheetsForApproval()}");
            assertEquals("0", app.value("#{TimesheetDC.listSize}"));
            // resetTimesheets puts the seed statuses back on the server, e.g. index 1 returns to
            // Submitted, and the list refills to 3.
            assertEquals("reset: timesheet\n", app.eval("#{utils.resetTimesheets()}"));
            assertEquals("Submitted", status(app, 1));
            assertEquals("3", app.value("#{TimesheetDC.listSize}"));
        }
    }

    @Test
    void backToTheListWithOrWithoutARefresh() throws Exception {
        try (App app = timesheets()) {
            // The server changes timesheet 7 behind the app. Both NoRefresh navigations keep the
            // cached 3, and only the refreshing one fetches and shows 2.
            app.data().getJSONArray("timesheets").getJSONObject(0).put("status", "Approved");
            assertEquals("navigate: backToTimesheetApproval\n", app.eval("#{TimesheetDC.backToTimesheetApprovalListNoRefresh()}"));
            assertEquals("navigate: backToTimesheetApproval\n", app.eval("#{TimesheetSummaryDC.backToTimesheetApprovalListNoRefresh()}"));
            assertEquals("3", app.value("#{TimesheetDC.listSize}"));
            assertEquals("navigate: backToTimesheetApproval\n", app.eval("#{TimesheetSummaryDC.backToTimesheetApprovalList()}"));
            assertEquals("2", app.value("#{TimesheetDC.listSize}"));
        }
    }

    @Test
    void theTapCycleKeepsTheSelectedCountRight() throws Exception {
        try (App app = timesheets()) {
            app.eval("#{pageFlowScope.timesheetid = '7'}");
            // Taps cycle Approved (1), Rejected (1), none (0), Approved (1), so four taps end on
            // Approved.
            String[] counts = { "1", "1", "0", "1" };
            for (String count : counts) {
                app.eval("#{TimesheetDC.toggleImage()}");
                assertEquals(count, app.value("#{TimesheetDC.statusSelectedCount}"));
            }
            assertEquals("Approved", app.value("#{TimesheetDC.timesheets[0].approvalStatus}"));
        }
    }

    @Test
    void aLineTapDoesNothingWhileLineLevelApprovalIsOff() throws Exception {
        try (App app = timesheets()) {
            openSummary(app, "7");
            // With line-level approval off, a tap on a line must change neither the count nor the
            // line's status.
            app.eval("#{pageFlowScope.sectionid = 'S1'}");
            app.eval("#{pageFlowScope.linenumber = '1'}");
            app.eval("#{TimesheetSummaryDC.toggleImage()}");
            assertEquals("0", app.value("#{TimesheetSummaryDC.statusSelectedCount}"));
            assertEquals("Submitted", app.value("#{TimesheetSummaryDC.timesheetSummary[1].approvalStatus}"));
        }
    }

    @Test
    void aFailReplyLeavesTheListAsItWasAndShowsTheServersError() throws Exception {
        try (App app = timesheets()) {
            app.eval("#{pageFlowScope.timesheetid = '8'}");
            app.eval("#{TimesheetDC.toggleImage()}");
            // Id 8 is selected, then marked Approved on the server behind the app. The submit
            // fails, the server's message lands in globalError, the list keeps all 3, and
            // taSuccess stays false.
            app.data().getJSONArray("timesheets").getJSONObject(1).put("status", "Approved");
            app.eval("#{TimesheetDC.submitTimesheetsForApproval()}");
            assertEquals("Timesheet 8 is not awaiting your approval.", app.value("#{applicationScope.globalError}"));
            assertEquals("3", app.value("#{TimesheetDC.listSize}"));
            assertEquals("false", app.value("#{applicationScope.taSuccess}"));
        }
    }
}
