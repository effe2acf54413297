/*
 * Drives the activity screens through App, from the springboard lists through the detail beans to
 * completing an activity, checking what the pages show and what the server replacement then holds.
 * Each test starts signed in and at home with App.home() and picks an activity by setting
 * applicationScope.activityId before calling a detail bean's go-to method, which loads that
 * activity and navigates. The WBS list, the non-WBS list with its filters, three detail beans and
 * the tab beans are covered, and the completion tests change server flags between steps so later
 * calls run under the new settings. The activity helper reads the server's seed activities back to
 * confirm a completion was stored.
 */
package mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** Activities: what the user does there, then the rules it rests on. */
class ActivityTest {

    /** A seed activity on the server, by index. */
    private static JSONObject activity(App app, int index) {
        // Indexes follow the seed order, so index 0 is A1 and index 5 is A6, as the completion
        // tests use them.
        return app.data().getJSONArray("activities").getJSONObject(index);
    }

    @Test
    void myWbsActivitiesWithTheirCount() throws Exception {
        try (App app = App.home()) {
            // At home the count covers all five seed activities; opening the WBS list replaces it
            // with that list's size, two.
            assertEquals("5", app.value("#{applicationScope.activityCount}"));
            assertEquals("feature: activity_151\n", app.eval("#{Springboard.gotoActivities()}"));
            assertEquals("2", app.value("#{ActivityListDC.listSize}"));
            assertEquals("2", app.value("#{applicationScope.activityCount}"));
            assertEquals("ACT-1001 Design data model Mobile rollout PRJ-100 12/10/2026",
                         app.value("#{ActivityListDC.activities[0].activityNumber} #{ActivityListDC.activities[0].activityName} #{ActivityListDC.activities[0].projectName} #{ActivityListDC.activities[0].projectNumber} #{ActivityListDC.activities[0].plannedCompletionDate}"));
            assertEquals("0", app.value("#{ActivityListDC.activities[1].percentComplete}"));
            // Opening the list records activity as the type in pageFlowScope.
            assertEquals("activity", app.value("#{pageFlowScope.activityType}"));
        }
    }

    @Test
    void myActivitiesByTypeThroughTheFilters() throws Exception {
        try (App app = App.home()) {
            assertEquals("feature: nonwbs_activity_171\n", app.eval("#{Springboard.gotoNonwbsActivities()}"));
            assertEquals("5", app.value("#{NonwbsActivityListDC.listSize}"));
            // Each row is the pageFlowScope filter name, the expected list size and the first
            // activity's id; for example risksName gives one item, A4.
            String[][] filters = { { "allName", "5", "A1" }, { "wbsName", "2", "A1" }, { "risksName", "1", "A4" },
                                   { "issuesName", "1", "A3" }, { "nonWbsName", "1", "A5" } };
            for (String[] filter : filters) {
                // The filter is copied into applicationScope before the refresh, which reads it
                // from there.
                app.eval("#{applicationScope.activitiesFilter = pageFlowScope." + filter[0] + "}");
                app.eval("#{NonwbsActivityListDC.refreshNonwbsActivities()}");
                // The filter name is the failure message, so a failing row names itself.
                assertEquals(filter[1], app.value("#{NonwbsActivityListDC.listSize}"), filter[0]);
                // The refresh mirrors the list size into applicationScope.NonwbsActivityCount.
                assertEquals(filter[1], app.value("#{applicationScope.NonwbsActivityCount}"));
                assertEquals(filter[2], app.value("#{NonwbsActivityListDC.nonwbsActivities[0].activityId}"));
            }
            // After the loop the last filter, nonWbsName, is still set, so the icon name and path
            // come from its first item, A5.
            assertEquals("Change request /images/non-WBS135.png", app.value("#{NonwbsActivityListDC.nonwbsActivities[0].iconActivityTypeName} #{NonwbsActivityListDC.nonwbsActivities[0].iconActivityPath}"));
        }
    }

    @Test
    void activityDetailsInSectionsWithResourcesForWbs() throws Exception {
        try (App app = App.home()) {
            app.eval("#{Springboard.gotoActivities()}");
            app.eval("#{applicationScope.activityId = 'A1'}");
            assertEquals("navigate: showActivityDetails\n", app.eval("#{ActivityDetailsDC.goToActivityDetails()}"));
            // Loading A1 marks it as WBS in pageFlowScope; A4 below is marked false.
            assertEquals("true", app.value("#{pageFlowScope.WBS}"));
            assertEquals("[Summary, General, Dates, Additional details]", app.value("#{ActivityDetailsDC.sections}"));
            assertEquals("Design data model ACT-1001 Mobile rollout PRJ-100 Activity", app.value("#{ActivityDetailsDC.activityName} #{ActivityDetailsDC.activityNumber} #{ActivityDetailsDC.projectName} #{ActivityDetailsDC.projectID} #{ActivityDetailsDC.activityTypeName}"));
            // Each summary row is a name and value pair; the first is the activity's name.
            assertEquals("Name=Design data model", app.value("#{ActivityDetailsDC.summaryDetails[0].fieldName}=#{ActivityDetailsDC.summaryDetails[0].fieldValue}"));
            assertEquals("4", app.value("#{ActivityDetailsDC.datesDetails.size()}"));
            // A WBS activity lists its resources as people with their project role.
            assertEquals("Resources Ana Lopez Developer", app.value("#{ActivityDetailsDC.resourceDetailsName} #{ActivityDetailsDC.activityResources[0].firstName} #{ActivityDetailsDC.activityResources[0].lastName} #{ActivityDetailsDC.activityResources[0].projectRole}"));
            assertEquals("Complete", app.value("#{ActivityDetailsDC.completeActivityName}"));
            app.eval("#{applicationScope.activityId = 'A4'}");
            app.eval("#{ActivityDetailsDC.goToActivityDetails()}");
            assertEquals("false /images/flag135.png Resources", app.value("#{pageFlowScope.WBS} #{ActivityDetailsDC.iconActivityPath} #{ActivityDetailsDC.resourceDetailsName}"));
            // For the non-WBS A4 the resources section lists field pairs instead, the first being
            // the owner.
            assertEquals("Owner=Jane Smith", app.value("#{ActivityDetailsDC.resourcesDetails[0].fieldName}=#{ActivityDetailsDC.resourcesDetails[0].fieldValue}"));
        }
    }

    @Test
    void activityDetailFlatViewAlsoFromAProject() throws Exception {
        try (App app = App.home()) {
            app.eval("#{applicationScope.activityId = 'A1'}");
            // goToActDetail and goToProjectActDetail load the same bean but navigate to different
            // pages, and the selected tab starts at Details.
            assertEquals("navigate: showActivityDetail\n", app.eval("#{ActivityDetail.goToActDetail()}"));
            assertEquals("Design data model In progress 160h 1.1 Ana Lopez", app.value("#{ActivityDetail.activityName} #{ActivityDetail.activityStatus} #{ActivityDetail.plannedEffort} #{ActivityDetail.wbsCode} #{ActivityDetail.assignedTo}"));
            assertEquals("Details", app.value("#{applicationScope.activitySelectedTab}"));
            app.eval("#{applicationScope.activityId = 'A2'}");
            assertEquals("navigate: showProjectActivityDetail\n", app.eval("#{ActivityDetail.goToProjectActDetail()}"));
            assertEquals("Build sync service 01/29/2027", app.value("#{ActivityDetail.activityName} #{ActivityDetail.plannedCompletionDate}"));
            app.eval("#{applicationScope.activityId = 'A7'}");
            app.eval("#{ActivityDetail.goToProjectActDetail()}");
            // A7 is loaded through the project route and shows its own number and status.
            assertEquals("Cable plan ACT-1004 In progress", app.value("#{ActivityDetail.activityName} #{ActivityDetail.activityNumber} #{ActivityDetail.activityStatus}"));
        }
    }

    @Test
    void nonWbsIssueAndRiskDetailsAlsoFromAProject() throws Exception {
        try (App app = App.home()) {
            app.eval("#{applicationScope.activityId = 'A3'}");
            // The non-WBS route navigates to showNonwbsActivityDetailOld, while the project route
            // navigates to showProjectActivityDetail.
            assertEquals("navigate: showNonwbsActivityDetailOld\n", app.eval("#{NonwbsActivityDetail.goToNonwbsActDetail()}"));
            assertEquals("Login fails on tablets Critical /images/issues135.png", app.value("#{NonwbsActivityDetail.activityName} #{NonwbsActivityDetail.severity} #{NonwbsActivityDetail.iconActivityPath}"));
            // An issue shows its severity and has the resource section displayed.
            assertEquals("Severity General true", app.value("#{NonwbsActivityDetail.severityName} #{NonwbsActivityDetail.generalName} #{NonwbsActivityDetail.displayResourceSection}"));
            app.eval("#{applicationScope.activityId = 'A4'}");
            assertEquals("navigate: showProjectActivityDetail\n", app.eval("#{NonwbsActivityDetail.goToProjectActDetail()}"));
            assertEquals("Vendor delivery delay /images/flag135.png", app.value("#{NonwbsActivityDetail.activityName} #{NonwbsActivityDetail.iconActivityPath}"));
            app.eval("#{applicationScope.activityId = 'A8'}");
            app.eval("#{NonwbsActivityDetail.goToProjectActDetail()}");
            // A8 loaded through the project route shows its number and open status.
            assertEquals("Budget overrun ISS-2002 Open", app.value("#{NonwbsActivityDetail.activityName} #{NonwbsActivityDetail.activityNumber} #{NonwbsActivityDetail.activityStatus}"));
        }
    }

    @Test
    void switchDetailTabs() throws Exception {
        try (App app = App.home()) {
            app.eval("#{applicationScope.activityId = 'A1'}");
            app.eval("#{ActivityDetail.goToActDetail()}");
            // The change event carries Details as the old value and Dates as the new one;
            // changeActivityTab then applies Dates.
            app.eval("#{ManagedBean.ActivityTabChangeEvent(ValueChangeEvent('Details', 'Dates'))}");
            app.eval("#{ActivityDetail.changeActivityTab()}");
            assertEquals("Dates", app.value("#{applicationScope.activitySelectedTab}"));
            // Calling the non-WBS bean's changeActivityTab afterwards brings the selected tab back
            // to Details.
            app.eval("#{NonwbsActivityDetail.changeActivityTab()}");
            assertEquals("Details", app.value("#{applicationScope.activitySelectedTab}"));
            // Each tab bean starts at panel p1 and keeps its own panel, so setting one to p2 and
            // the other to p3 shows both.
            assertEquals("p1", app.value("#{activityDetailTabBean.panel}"));
            app.eval("#{activityDetailTabBean.setActiveTabPanel(ValueChangeEvent('p1', 'p2'))}");
            app.eval("#{NonwbsactivityDetailTabBean.setActiveTabPanel(ValueChangeEvent('p1', 'p3'))}");
            assertEquals("p2 p3", app.value("#{activityDetailTabBean.panel} #{NonwbsactivityDetailTabBean.panel}"));
        }
    }

    @Test
    void completeAnActivityWithADateOrWithoutOne() throws Exception {
        try (App app = App.home()) {
            app.eval("#{applicationScope.activityId = 'A1'}");
            app.eval("#{ActivityDetailsDC.goToActivityDetails()}");
            // Assigning completeDate to itself passes the bean's default through the setter; the
            // stored completion date is then today.
            app.eval("#{ActivityDetailsDC.completeDate = ActivityDetailsDC.completeDate}");
            assertEquals("navigate: __back\n", app.eval("#{ActivityDetailsDC.completeActivity()}"));
            assertEquals(LocalDate.now().toString(), activity(app, 0).getString("actualCompletionDate"));
            // Each completion lowers the home count by one, from five to four here and to three
            // below.
            assertEquals("4", app.value("#{applicationScope.activityCount}"));
            // With activityDateConfigurableFlg set to no, completing the non-WBS A3 marks its
            // status Completed on the server.
            app.data().put("activityDateConfigurableFlg", "no");
            app.eval("#{applicationScope.activityId = 'A3'}");
            app.eval("#{NonwbsActivityDetail.goToNonwbsActDetail()}");
            assertEquals("navigate: __back\n", app.eval("#{NonwbsActivityDetail.completeActivity()}"));
            assertEquals("Completed", activity(app, 2).getString("status"));
            assertEquals("3", app.value("#{applicationScope.activityCount}"));
            // With the flag back at yes, completing A2 from the flat detail prints no line and
            // stores percentComplete 100.
            app.data().put("activityDateConfigurableFlg", "yes");
            app.eval("#{applicationScope.activityId = 'A2'}");
            app.eval("#{ActivityDetail.goToActDetail()}");
            assertEquals("", app.eval("#{ActivityDetail.completeActivity()}"));
            assertEquals("100", activity(app, 1).getString("percentComplete"));
            // With the server's mobile date format set to dd.MM.yyyy, completing A4 instead alerts
            // that today's date, written as yyyy/MM/dd, is not valid.
            app.data().put("dateFormatForMobile", "dd.MM.yyyy");
            app.eval("#{applicationScope.activityId = 'A4'}");
            app.eval("#{ActivityDetail.goToActDetail()}");
            assertEquals("javascript: window.alert('The completion date " + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) + " is not valid.');\n",
                         app.eval("#{ActivityDetail.completeActivity()}"));
        }
    }

    @Test
    void completingAnAlreadyCompletedActivityShowsTheServersMessage() throws Exception {
        try (App app = App.home()) {
            app.eval("#{applicationScope.activityId = 'A6'}");
            app.eval("#{ActivityDetailsDC.goToActivityDetails()}");
            // Completing A6, which the seed already completed, shows the server's message in an
            // alert.
            assertEquals("javascript: window.alert('Activity ACT-1003 is already completed.');\n", app.eval("#{ActivityDetailsDC.completeActivity()}"));
            // The global error adds a hint to refresh the list, and the stored completion date
            // stays as seeded.
            assertEquals("Activity ACT-1003 is already completed. Refresh the list.", app.value("#{applicationScope.globalError}"));
            assertEquals("2026-11-19", activity(app, 5).getString("actualCompletionDate"));
        }
    }
}
