/*
 * Drives the dashboards feature through App, from the category list to a single enlarged
 * component. The dashboards helper starts a new App as home does and opens the feature, so each
 * test begins on the first category's list. Tests change the server's dashboards, features or mode
 * between steps, then call a refresh so the bean reloads from the server. Category choice flows
 * from a ManagedBean change event into applicationScope.dbSelectedCategory and dbcategory, which
 * the lists follow.
 */
package mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Dashboards: what the user does there, then the rule it rests on. */
class DashboardTest {
    /** Signed in, at home, then in the dashboard feature, whose first page lists the categories. */
    private static App dashboards(App app) throws Exception {
        // Consent must be accepted before the start, and setUp must run after it, since it
        // evaluates through the started container.
        app.acceptConsent().start();
        app.setUp();
        assertEquals("feature: dashboard\n", app.eval("#{Springboard.gotoDashboards()}"));
        return app;
    }

    @Test
    void browseDashboardsByCategory() throws Exception {
        try (App app = dashboards(new App())) {
            // Index 0 selects userdefined-dboard, whose two dashboards are listed.
            assertEquals("0", app.value("#{applicationScope.dbSelectedCategory}"));
            assertEquals("userdefined-dboard", app.value("#{applicationScope.dbcategory}"));
            assertEquals("My Dashboards", app.value("#{DashboardDC.dbcategroies[0]}"));
            assertEquals("2 My work My approvals", app.value("#{DashboardDC.dashboards.stream().count()} #{DashboardDC.dashboards[0].desc} #{DashboardDC.dashboards[1].desc}"));
            // A change event with new value 1 selects the second category, portfolio-dboard.
            app.eval("#{ManagedBean.DashboardCategoryChangeValueHasValueChangeEvent(ValueChangeEvent(null, '1'))}");
            assertEquals("portfolio-dboard", app.value("#{applicationScope.dbcategory}"));
            assertEquals("Portfolio", app.value("#{DashboardDC.dbcategroies[1]}"));
            assertEquals("1 Portfolio health", app.value("#{DashboardDC.dashboards.stream().count()} #{DashboardDC.dashboards[0].desc}"));
            // Moving the fourth seed dashboard into portfolio-dboard on the server shows only
            // after refreshDashboardsDbCategories, which raises the list to two.
            app.data().getJSONArray("dashboards").getJSONObject(3).put("dbtype", "portfolio-dboard");
            app.eval("#{DashboardDC.refreshDashboardsDbCategories()}");
            assertEquals("2 Portfolio health Spend", app.value("#{DashboardDC.dashboards.stream().count()} #{DashboardDC.dashboards[0].desc} #{DashboardDC.dashboards[1].desc}"));
            assertEquals("Dashboards", app.value("#{DashboardDC.dashboardsName}"));
        }
    }

    @Test
    void withDashboardsOffTheUserIsSentToTimesheets() throws Exception {
        try (App app = new App()) {
            app.data().getJSONObject("features").put("showdashboard", "false");
            app.acceptConsent().start();
            app.setUp();
            String opened = app.eval("#{Springboard.gotoDashboards()}");
            // startsWith is used because lines may follow; opening dashboards with showdashboard
            // false goes on to the timesheet feature.
            assertTrue(opened.startsWith("feature: dashboard\nfeature: timesheet\n"));
            assertEquals("timesheet", app.value("#{applicationScope.currentFeature}"));
        }
    }

    @Test
    void openADashboardsComponentsSizedToTheScreen() throws Exception {
        try (App app = dashboards(new App())) {
            app.eval("#{applicationScope.dbid = '201'}");
            app.eval("#{applicationScope.dbtype = 'portfolio-dboard'}");
            // Loading components navigates and shows the loading indicator in one call.
            assertEquals("navigate: showComponents\njavascript: showLoadingIndicator()\n", app.eval("#{DashboardDC.refreshComponents()}"));
            assertEquals("2 Projects by status", app.value("#{DashboardDC.components.stream().count()} #{DashboardDC.components[0].desc}"));
            // Each component image is a chart address on the server with the dashboard, the
            // component and a 640 by 360 size.
            assertEquals(app.url + "chart?db_id=201&comp_id=5&height=640&width=360", app.value("#{DashboardDC.components[1].img}"));
            // The film strip is 480 by 270, three quarters of the 640 by 360 in the image
            // addresses.
            assertEquals("height:480px;width:270px", app.value("#{DashboardDC.filmStripHeightWidth}"));
        }
    }

    @Test
    void enlargeAComponentAndComeBack() throws Exception {
        try (App app = dashboards(new App())) {
            app.eval("#{applicationScope.img = '" + app.url + "chart?db_id=101&comp_id=1&height=640&width=360'}");
            assertEquals("navigate: max\n", app.eval("#{DashboardDC.imageClicked()}"));
            // The enlarged address is the clicked one with newheight, newwidth and max=true
            // appended, and it is also kept in applicationScope.bigimg.
            String big = app.url + "chart?db_id=101&comp_id=1&height=640&width=360&newheight=640&newwidth=360&max=true";
            assertEquals(big, app.value("#{DashboardDC.bigComponent}"));
            assertEquals(big, app.value("#{applicationScope.bigimg}"));
            // dbShowHeader toggles showHeader, true then false; the third call sets it true again
            // before the component is closed.
            app.eval("#{ManagedBean.dbShowHeader(null)}");
            assertEquals("true", app.value("#{applicationScope.showHeader}"));
            app.eval("#{ManagedBean.dbShowHeader(null)}");
            assertEquals("false", app.value("#{applicationScope.showHeader}"));
            app.eval("#{ManagedBean.dbShowHeader(null)}");
            // Closing the enlarged component goes back and leaves showHeader false.
            assertEquals("navigate: __back\n", app.eval("#{ManagedBean.MaxComponentClicked(null)}"));
            assertEquals("false", app.value("#{applicationScope.showHeader}"));
        }
    }

    @Test
    void aServerInUpgradeModeLeavesNoDashboards() throws Exception {
        try (App app = dashboards(new App())) {
            app.data().put("etmode", "upgrade");
            // In upgrade mode the refresh opens the unsupported version feature and sets
            // loadDashboards false.
            assertEquals("feature: unsupportedVerion\n", app.eval("#{DashboardDC.refreshDashboards()}"));
            assertEquals("false", app.value("#{applicationScope.loadDashboards}"));
            // loadDashboards is set back to true so the second refresh is seen to reset it too.
            app.eval("#{applicationScope.loadDashboards = 'true'}");
            assertEquals("feature: unsupportedVerion\n", app.eval("#{DashboardDC.refreshDashboardsDbCategories()}"));
            assertEquals("false", app.value("#{applicationScope.loadDashboards}"));
        }
    }

    @Test
    void aCategoryNoLongerServedFallsBackToTheFirst() throws Exception {
        try (App app = dashboards(new App())) {
            app.eval("#{ManagedBean.DashboardCategoryChangeValueHasValueChangeEvent(ValueChangeEvent(null, '2'))}");
            // The selected third category's type is read, then every server dashboard of that type
            // is moved to userdefined-dboard.
            String gone = app.value("#{applicationScope.dbcategory}");
            app.data().getJSONArray("dashboards").forEach(o -> {
                if (((org.json.JSONObject) o).getString("dbtype").equals(gone))
                    ((org.json.JSONObject) o).put("dbtype", "userdefined-dboard");
            });
            app.eval("#{DashboardDC.refreshDashboards()}");
            // The refresh then serves two categories, and the selection falls back to index 0 with
            // dbcategory equal to the first dashboard's type.
            assertEquals("2", app.value("#{DashboardDC.dbcategroies.stream().count()}"));
            assertEquals("0", app.value("#{applicationScope.dbSelectedCategory}"));
            assertEquals(app.value("#{DashboardDC.dashboards[0].dbtype}"), app.value("#{applicationScope.dbcategory}"));
        }
    }
}
