/*
 * Drives the projects feature through App: the list sorted by status, saved query filters, a
 * project's summary and its activity, issue and risk lists. The projects helper starts a new App
 * as home does and opens the feature, so a test can change the server's data before the first
 * load, as the first test does. Selection flows through applicationScope.projectId, and the list
 * type through pageFlowScope.activityType, before the refresh that reads them.
 */
package mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

/** Projects: what the user does there. */
class ProjectTest {
    /** Signed in, at home, then in the project feature, whose first page lists the projects. */
    private static App projects(App app) throws Exception {
        // Consent must be accepted before the start, and setUp must run after it, since it
        // evaluates through the started container.
        app.acceptConsent().start();
        app.setUp();
        assertEquals("feature: project_161\n", app.eval("#{Springboard.gotoProjects()}"));
        return app;
    }

    @Test
    void projectsGroupedByStatusWithTheSavedQueries() throws Exception {
        try (App app = new App()) {
            // The extra non-default query is added before projects opens, so the first load
            // already receives it.
            app.data().getJSONArray("projectQueries").put(new org.json.JSONObject().put("projectQueryId", "9").put("projectQueryDefault", "False"));
            projects(app);
            // The first five sorted projects come in this order, with status changing from one to
            // the next as checked below.
            assertEquals("P1 P2 P4 P5 P6", app.value("#{ProjectListDC.projectsSorted[0].projectId} #{ProjectListDC.projectsSorted[1].projectId} #{ProjectListDC.projectsSorted[2].projectId} #{ProjectListDC.projectsSorted[3].projectId} #{ProjectListDC.projectsSorted[4].projectId}"));
            assertEquals("Active Realized Closed Cancelled", app.value("#{ProjectListDC.projectsSorted[1].projectStatus} #{ProjectListDC.projectsSorted[2].projectStatus} #{ProjectListDC.projectsSorted[3].projectStatus} #{ProjectListDC.projectsSorted[4].projectStatus}"));
            assertEquals("Mobile rollout 03/31/2027 45 Digital workplace", app.value("#{ProjectListDC.projectsSorted[0].projectName} #{ProjectListDC.projectsSorted[0].plannedProjectCloseDate} #{ProjectListDC.projectsSorted[0].percentComplete} #{ProjectListDC.projectsSorted[0].initiative}"));
            // Three saved queries are shown by name, and the filter starts at index 0.
            assertEquals("My Projects All Projects Mobile Projects", app.value("#{ProjectListDC.projectFiltersToDisplay[0].projectQueryName} #{ProjectListDC.projectFiltersToDisplay[1].projectQueryName} #{ProjectListDC.projectFiltersToDisplay[2].projectQueryName}"));
            assertEquals("0", app.value("#{applicationScope.projectsFilter}"));
        }
    }

    @Test
    void filterBySavedQuery() throws Exception {
        try (App app = projects(new App())) {
            // Switching to query 1 lists seven projects, with P3 third.
            app.eval("#{ManagedBean.projectsFilterChangeEvent(ValueChangeEvent('0', '1'))}");
            assertEquals("7", app.value("#{ProjectListDC.listSize}"));
            assertEquals("P3", app.value("#{ProjectListDC.projectsSorted[2].projectId}"));
            app.eval("#{ManagedBean.projectsFilterChangeEvent(ValueChangeEvent('1', '2'))}");
            assertEquals("4", app.value("#{ProjectListDC.listSize}"));
            // Under query 2 listSize is four while projectsSorted holds three, so the two values
            // can differ.
            assertEquals("3", app.value("#{ProjectListDC.projectsSorted.stream().count()}"));
        }
    }

    @Test
    void projectSummary() throws Exception {
        try (App app = projects(new App())) {
            app.eval("#{applicationScope.projectId = 'P1'}");
            assertEquals("navigate: showProjectSummary\n", app.eval("#{ProjectSummary.goToProjectSummary()}"));
            assertEquals("Mobile rollout 45 09/01/2026 02/26/2027 03/31/2027", app.value("#{ProjectSummary.projectName} #{ProjectSummary.percentComplete} #{ProjectSummary.actualStartDate} #{ProjectSummary.initialPlannedCloseDate} #{ProjectSummary.currentPlannedCloseDate}"));
            // The counts of activities, issues and risks come from the same summary load.
            assertEquals("2 1 0", app.value("#{ProjectSummary.activitiesCount} #{ProjectSummary.issueCount} #{ProjectSummary.riskCount}"));
            // Plan, actual and savings amounts are shown as currency, with the finance count and
            // mode.
            assertEquals("$215,000.00 $166,000.00 $95,000.00 Savings 3 Monthly", app.value("#{ProjectSummary.planFinance} #{ProjectSummary.actualFinance} #{ProjectSummary.savings} #{ProjectSummary.savingsName} #{ProjectSummary.financeCount} #{ProjectSummary.financeMode}"));
            assertEquals("True True", app.value("#{ProjectSummary.issuePermission} #{ProjectSummary.riskPermission}"));
            // The first user-defined type gives its name, id, count and overdue count.
            assertEquals("Change request 1001 1 0", app.value("#{ProjectSummary.listOfUDA[0].activityTypeName} #{ProjectSummary.listOfUDA[0].activityTypeId} #{ProjectSummary.listOfUDA[0].activityTypeCount} #{ProjectSummary.listOfUDA[0].activityTypeODCount}"));
            // Moving the current planned close date to yesterday and reloading gives cpcColor
            // #D0021B.
            app.data().getJSONArray("projects").getJSONObject(0).put("CPCD", LocalDate.now().minusDays(1).toString());
            app.eval("#{ProjectSummary.goToProjectSummary()}");
            assertEquals("#D0021B", app.value("#{ProjectSummary.cpcColor}"));
        }
    }

    @Test
    void aProjectsActivitiesIssuesRisksAndUserDefinedItems() throws Exception {
        try (App app = projects(new App())) {
            app.eval("#{applicationScope.projectId = 'P2'}");
            app.eval("#{pageFlowScope.activityTypeId = '1001'}");
            // Each row is a list type and the first item's id for P2; the user-defined type id set
            // above is 1001.
            String[][] lists = { { "activity", "A6" }, { "issue", "A8" }, { "risk", "A4" }, { "overdueIssue", "A8" } };
            for (String[] list : lists) {
                app.eval("#{pageFlowScope.activityType = '" + list[0] + "'}");
                // Each refresh navigates to the project activity list again.
                assertEquals("navigate: showProjectActivityList\n", app.eval("#{ProjectActivityListDC.refreshActivities()}"));
                assertEquals(list[1], app.value("#{ProjectActivityListDC.activities[0].activityId}"), list[0]);
            }
            app.eval("#{applicationScope.projectId = 'P1'}");
            // For P1 each row is a list type and its size, as activityListSize counts it.
            String[][] counts = { { "activity", "2" }, { "overdueActivity", "1" }, { "overdueRisk", "0" }, { "nonwbs", "1" }, { "overdueNonwbs", "0" } };
            for (String[] count : counts) {
                app.eval("#{pageFlowScope.activityType = '" + count[0] + "'}");
                app.eval("#{ProjectActivityListDC.refreshActivities()}");
                assertEquals(count[1], app.value("#{ProjectActivityListDC.activityListSize}"), count[0]);
            }
        }
    }
}
