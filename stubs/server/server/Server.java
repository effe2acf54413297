/*
 * Stand-in for the app's server (stubs/server): a small HTTP server on 127.0.0.1 that serves what the
 * app calls, computed from the data of seed.json beside it, which it changes as the app approves,
 * completes and accepts. Start: java server.Server PORT [SEED-FILE].
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Server {
    private static final Pattern ACCOUNT_PATH = Pattern.compile("/Submission/([^/]+)/(.*)");
    private final JSONObject seed;
    /** The server's current data: the seed, as the app's calls changed it. */
    public final JSONObject data;
    private final StringBuilder log = new StringBuilder();
    private HttpServer http;

    public Server(JSONObject seed) {
        this.seed = seed;
        this.data = new JSONObject(seed.toString());
    }

    public static void main(String[] args) throws IOException {
        String seedFile = args.length > 1 ? args[1] : "stubs/server/seed.json";
        Server server = new Server(new JSONObject(Files.readString(Paths.get(seedFile))));
        int port = server.start(Integer.parseInt(args[0]));
        System.out.println("server on http://127.0.0.1:" + port + "/ account " + server.data.getString("account"));
    }

    /** Listens on 127.0.0.1 at the port (0 for a free one) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply(exchange, 500, e.toString());
            }
        });
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher m = ACCOUNT_PATH.matcher(path);
        String account = m.matches() ? m.group(1) : data.getString("account");
        JSONObject user = signedIn(exchange, account);
        synchronized (this) {
            log.append(exchange.getRequestMethod()).append(' ').append(exchange.getRequestURI()).append(" user ")
               .append(user == null ? "-" : user.getString("login")).append('\n');
        }
        if (m.matches() && m.group(2).equals("mobile/login")) {
            reply(exchange, user == null ? 401 : 200, user == null ? "Authentication needed" : "ok");
        } else if (path.equals("/ViewDebugLog")) {
            reply(exchange, 200, user == null ? "Authentication needed" : log());
        } else if (m.matches() && m.group(2).equals("mobile/logout")) {
            reply(exchange, 200, "ok");
        } else if (path.equals("/chart")) {
            Map<String, String> params = parameters(exchange.getRequestURI().getRawQuery(), false);
            exchange.getResponseHeaders().set("Content-Type", "image/svg+xml");
            reply(exchange, 200, chart(params));
        } else if (!m.matches() || !m.group(2).equals("mobile/entrypoint")) {
            reply(exchange, 404, "not found");
        } else if (user == null) {
            reply(exchange, 200, "Authentication needed");
        } else {
            Map<String, String> params = parameters(exchange.getRequestURI().getRawQuery(), false);
            params.putAll(parameters(body, true));
            params.put("host", exchange.getRequestHeaders().getFirst("Host"));
            JSONObject reply;
            synchronized (this) {
                reply = api(params.getOrDefault("api", ""), params, user);
            }
            reply(exchange, 200, reply.toString());
        }
    }

    /** The seed user of the account whose Basic credentials the request carries, or null. */
    private JSONObject signedIn(HttpExchange exchange, String account) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ") || !account.equals(data.getString("account")))
            return null;
        String[] credentials = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        for (Object o : data.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            if (credentials.length == 2 && user.getString("login").equals(credentials[0]) &&
                user.getString("password").equals(credentials[1]))
                return user;
        }
        return null;
    }

    /** Query values come unencoded and are taken as they are; form values are URL-decoded. */
    private static Map<String, String> parameters(String text, boolean decode) {
        Map<String, String> params = new LinkedHashMap<>();
        if (text == null)
            return params;
        for (String pair : text.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode ? URLDecoder.decode(name, StandardCharsets.UTF_8) : name,
                       decode ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value);
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (!exchange.getResponseHeaders().containsKey("Content-Type"))
            exchange.getResponseHeaders().set("Content-Type", text.startsWith("{") ? "application/json; charset=UTF-8" : "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The account's log: the requests served and the logs the app stored. */
    public synchronized String log() {
        return log.toString();
    }

    private JSONObject api(String api, Map<String, String> params, JSONObject user) {
        Reply reply = new Reply();
        switch (api) {
        case "springboard":
            labels().forEach(reply::kv);
            for (String flag : data.getJSONObject("features").keySet())
                reply.kv(flag, data.getJSONObject("features").getString(flag));
            reply.kv("lineLevelApprovalEnabled", data.getString("lineLevelApprovalEnabled"));
            reply.kv("help_url", data.getString("help_url"));
            reply.kv("md5", md5());
            break;
        case "springboard_nocache":
            reply.kv("activityCount", String.valueOf(openActivities(user, null).size()));
            reply.kv("tsCount", String.valueOf(awaiting(user).size()));
            break;
        case "ts_count":
            reply.kv("tsCount", String.valueOf(awaiting(user).size()));
            break;
        case "user":
            reply.kv("name", user.getString("name"));
            reply.kv("profilepic", user.getString("profilepic"));
            break;
        case "user_consent":
            JSONObject consent = data.getJSONObject("consent");
            for (String key : new String[] { "agreeText", "saveText", "saveMessage", "cancelMessage", "webConsentError" })
                if (consent.has(key))
                    reply.kv(key, consent.getString(key));
            boolean accepted = consent.getJSONArray("acceptedBy").toList().contains(user.getString("login"));
            if (consent.has("userConsentNotice"))
                reply.kv("userConsentNotice", accepted ? "" : consent.getString("userConsentNotice"));
            break;
        case "accept_user_consent":
            JSONArray acceptedBy = data.getJSONObject("consent").getJSONArray("acceptedBy");
            if (!acceptedBy.toList().contains(user.getString("login")))
                acceptedBy.put(user.getString("login"));
            break;
        case "toggle_i18n":
            List<String> languages = new ArrayList<>(new TreeSet<>(data.getJSONObject("labels").keySet()));
            data.put("language", languages.get((languages.indexOf(data.getString("language")) + 1) % languages.size()));
            break;
        case "ta_list":
            for (JSONObject ts : awaiting(user)) {
                JSONObject row = new JSONObject();
                for (String key : new String[] { "timesheetId", "userId", "firstName", "lastName", "title", "status",
                                                 "startDate", "endDate", "profilePic", "lrtId" })
                    row.put(key, ts.getString(key));
                double[] hours = hours(ts.getJSONArray("sections"), null);
                row.put("totalHours", String.format(Locale.ROOT, "%.2f", hours[0]));
                row.put("overtimeHours", String.format(Locale.ROOT, "%.2f", hours[1]));
                reply.row(row);
            }
            break;
        case "ts_list":
            JSONObject timesheet = awaitingTimesheet(user, params.get("timesheet_id"));
            if (timesheet == null)
                return reply.fail("Timesheet " + params.get("timesheet_id") + " is not awaiting your approval.");
            for (Object o : timesheet.getJSONArray("sections")) {
                JSONObject section = (JSONObject) o;
                double[] hours = hours(new JSONArray().put(section), "Submitted");
                if (hours[2] == 0)
                    continue;
                reply.row(summaryRow(timesheet, section, "", section.getString("name"), hours[0], hours[1], "section"));
                for (Object l : section.getJSONArray("lines")) {
                    JSONObject line = (JSONObject) l;
                    if (line.getString("status").equals("Submitted"))
                        reply.row(summaryRow(timesheet, section, line.getString("lineNumber"), line.getString("name"),
                                             line.getDouble("hours"), line.getDouble("overtimeHours"), "lineItem"));
                }
            }
            break;
        case "timesheets_for_approval":
            JSONArray decisions = new JSONArray(params.getOrDefault("data", "[]"));
            for (Object o : decisions) {
                String id = ((JSONObject) o).optString("timesheet_id");
                if (awaitingTimesheet(user, id) == null)
                    return reply.fail("Timesheet " + id + " is not awaiting your approval.");
            }
            for (Object o : decisions) {
                JSONObject decision = (JSONObject) o;
                JSONObject ts = awaitingTimesheet(user, decision.getString("timesheet_id"));
                for (Object section : ts.getJSONArray("sections"))
                    for (Object line : ((JSONObject) section).getJSONArray("lines"))
                        if (((JSONObject) line).getString("status").equals("Submitted"))
                            ((JSONObject) line).put("status", decision.getString("approval_status"));
                ts.put("status", decision.getString("approval_status"));
            }
            break;
        case "timesheet_lines_for_approval":
            JSONArray request = new JSONArray(params.getOrDefault("data", "[]"));
            JSONObject ts = awaitingTimesheet(user, request.getJSONObject(0).optString("timesheet_id"));
            if (ts == null)
                return reply.fail("Timesheet " + request.getJSONObject(0).optString("timesheet_id") + " is not awaiting your approval.");
            JSONArray items = request.getJSONObject(1).getJSONArray("line_items");
            // The first pass checks that every line is open, the second decides them.
            for (int pass = 0; pass < 2; pass++) {
                for (Object o : items) {
                    JSONObject item = (JSONObject) o;
                    JSONObject line = openLine(ts, item.optString("section_id"), item.optString("line_number"));
                    if (line == null)
                        return reply.fail("Line " + item.optString("line_number") + " of section " + item.optString("section_id") + " is not awaiting your approval.");
                    if (pass == 1)
                        line.put("status", item.getString("approval_status"));
                }
            }
            if (hours(ts.getJSONArray("sections"), "Submitted")[2] == 0)
                ts.put("status", hours(ts.getJSONArray("sections"), "Approved")[2] > 0 ? "Approved" : "Rejected");
            break;
        case "dashboard_list":
            Set<String> categories = new LinkedHashSet<>();
            for (Object o : data.getJSONArray("dashboards")) {
                JSONObject dashboard = (JSONObject) o;
                reply.row(new JSONObject().put("id", dashboard.getString("id")).put("dbtype", dashboard.getString("dbtype"))
                                          .put("desc", dashboard.getString("desc")));
                categories.add(dashboard.getString("dbtype"));
            }
            for (String category : categories)
                reply.kv(category, data.getJSONObject("dashboardCategories").getJSONObject(category).getString(data.getString("language")));
            break;
        case "component_list":
            for (Object o : data.getJSONArray("dashboards")) {
                JSONObject dashboard = (JSONObject) o;
                if (!dashboard.getString("id").equals(params.get("dboard_id")) || !dashboard.getString("dbtype").equals(params.get("dbtype")))
                    continue;
                for (Object c : dashboard.getJSONArray("components")) {
                    JSONObject component = (JSONObject) c;
                    String img = "http://" + params.get("host") + "/chart?db_id=" + dashboard.getString("id") + "&comp_id=" +
                                 component.getString("comp_id") + "&height=" + params.get("height") + "&width=" + params.get("width");
                    reply.row(new JSONObject().put("db_id", dashboard.getString("id")).put("comp_id", component.getString("comp_id"))
                                              .put("desc", component.getString("desc")).put("db_type", dashboard.getString("dbtype"))
                                              .put("img", img));
                }
            }
            break;
        case "activity_list":
        case "activity_list_171":
        case "activity_list_172":
            String type = api.equals("activity_list") ? "WBS" : api.equals("activity_list_171") ? null : params.get("activity_type_id");
            for (JSONObject a : openActivities(user, type))
                reply.row(activityRow(a));
            break;
        case "activity_detail":
            JSONObject activity = activity(user, params.get("activity_id"));
            if (activity == null)
                return reply.fail("Activity " + params.get("activity_id") + " was not found.");
            activityDetail(activity, reply);
            break;
        case "activity_resources":
            JSONObject wbs = activity(user, params.get("activity_id"));
            if (wbs == null || !project(wbs).getString("number").equals(params.get("project_id")))
                return reply.fail("Activity " + params.get("activity_id") + " was not found in project " + params.get("project_id") + ".");
            for (Object o : wbs.optJSONArray("resources", new JSONArray()))
                reply.row(new JSONObject(o.toString()).put("sectionName", detailLabel("resourceName")));
            break;
        case "activity_complete":
            JSONObject done = activity(user, params.get("activity_id"));
            String date = params.getOrDefault("activity_completion_date", "");
            if (done == null)
                return reply.fail("Activity " + params.get("activity_id") + " was not found.");
            if (!done.getString("actualCompletionDate").isEmpty())
                return reply.fail("Activity " + done.getString("activityNumber") + " is already completed. Refresh the list.");
            try {
                done.put("actualCompletionDate", date.isEmpty() ? LocalDate.now().toString()
                    : LocalDate.parse(date, DateTimeFormatter.ofPattern(data.getString("dateFormatForMobile").replace('y', 'u'))).toString());
            } catch (java.time.format.DateTimeParseException e) {
                return reply.fail("The completion date " + date + " is not valid. Use " + data.getString("dateFormatForMobile") + ".");
            }
            done.put("status", "Completed").put("percentComplete", "100");
            break;
        case "project_list":
            JSONObject query = null;
            for (Object o : data.getJSONArray("projectQueries")) {
                JSONObject q = (JSONObject) o;
                String id = params.getOrDefault("search_id", "");
                if (id.isEmpty() ? q.getString("projectQueryDefault").equals("True") : q.getString("projectQueryId").equals(id))
                    query = q;
            }
            JSONArray queries = new JSONArray();
            for (Object o : data.getJSONArray("projectQueries"))
                queries.put(new JSONObject(o.toString()).put("filter", (Object) null));
            reply.kv("projectQueryList", queries.toString());
            if (query == null)
                return reply.fail("The saved query " + params.get("search_id") + " was not found.");
            for (Object o : data.getJSONArray("projects")) {
                JSONObject p = (JSONObject) o;
                String filter = query.getString("filter");
                if (filter.equals("all") || filter.equals("mobile") && p.getBoolean("mobile") ||
                    filter.equals("mine") && p.getJSONArray("members").toList().contains(user.getString("login")))
                    reply.row(new JSONObject().put("Id", p.getString("Id")).put("Name", p.getString("Name")).put("Status", projectStatus(p))
                                              .put("CD", display(p.getString("CD"))).put("PCD", display(p.getString("PCD")))
                                              .put("PercentComplete", p.getString("PercentComplete")).put("Initiative", p.getString("Initiative"))
                                              .put("dueColor", overdue(p, "PCD", "CD") ? "#D0021B" : "#595960"));
            }
            break;
        case "project_detail":
            JSONObject p = projectById(params.get("project_id"));
            if (p == null)
                return reply.fail("Project " + params.get("project_id") + " was not found.");
            for (String key : new String[] { "Name", "PercentComplete", "IssuePerm", "RiskPerm" })
                reply.kv(key, p.getString(key));
            for (String key : new String[] { "ASD", "PCD", "CD", "IPCD", "CPCD" })
                reply.kv(key, display(p.getString(key)));
            reply.kv("cpcColor", overdue(p, "CPCD", "CD") ? "#D0021B" : "#595960");
            String[][] counts = { { "Activity", "WBS" }, { "Issue", "issue" }, { "Risk", "risk" } };
            for (String[] count : counts) {
                reply.kv(count[0] + "Count", String.valueOf(projectItems(p, count[1], false).size()));
                reply.kv(count[0] + "OverdueCount", String.valueOf(projectItems(p, count[1], true).size()));
            }
            JSONArray udas = new JSONArray();
            for (Object o : data.getJSONArray("activityTypes")) {
                JSONObject t = (JSONObject) o;
                udas.put(new JSONArray().put(pair("KVActivityTypeCount", String.valueOf(projectItems(p, t.getString("id"), false).size())))
                                        .put(pair("KVActivityTypeODCount", String.valueOf(projectItems(p, t.getString("id"), true).size())))
                                        .put(pair("KVActivityTypeId", t.getString("id"))).put(pair("KVActivityTypeName", t.getString("name"))));
            }
            reply.kv("KVUDAList", udas.toString());
            JSONObject finances = p.getJSONObject("finances");
            double plan = 0, actual = 0;
            for (Object o : finances.getJSONArray("groups")) {
                JSONObject g = (JSONObject) o;
                reply.kv(g.getString("key"), money(g.getDouble("actual")));
                reply.kv(g.getString("key") + "Name", g.getString("name"));
                reply.kv(g.getString("key") + "Enabled", g.getString("enabled"));
                if (g.getString("enabled").equals("True")) {
                    plan += g.getDouble("plan");
                    actual += g.getDouble("actual");
                }
            }
            reply.kv("PlanFinances", money(plan));
            reply.kv("ActualFinances", money(actual));
            reply.kv("dataEntryMode", finances.getString("dataEntryMode"));
            break;
        case "project_wbs_list":
        case "project_wbs_overdue_list":
        case "project_issue_list":
        case "project_issue_overdue_list":
        case "project_risk_list":
        case "project_risk_overdue_list":
        case "project_nonwbs_list":
        case "project_nonwbs_overdue_list":
            JSONObject listed = projectById(params.get("project_id"));
            if (listed == null)
                return reply.fail("Project " + params.get("project_id") + " was not found.");
            String kind = api.split("_")[1];
            kind = kind.equals("wbs") ? "WBS" : kind.equals("nonwbs") ? params.get("activity_type_id") : kind;
            for (JSONObject a : projectItems(listed, kind, api.contains("overdue")))
                reply.row(activityRow(a));
            break;
        case "store_logs":
            data.getJSONArray("storedLogs").put(new JSONObject().put("user", user.getString("login")).put("user_comments", params.get("user_comments"))
                                                .put("device_logs", params.get("device_logs")).put("session_logs", params.get("session_logs")));
            log.append("logs stored from ").append(user.getString("login")).append(": ").append(params.get("user_comments")).append('\n');
            break;
        case "change_line_level_approval":
            String value = new JSONArray(params.get("data")).getJSONObject(0).getString("LineLevelValue");
            data.put("lineLevelApprovalEnabled", value.toLowerCase());
            break;
        case "reset_timesheets":
            data.put("timesheets", new JSONArray(seed.getJSONArray("timesheets").toString()));
            break;
        default:
            return reply.fail("Unknown api " + api + ".");
        }
        return reply.json;
    }

    /**
     * A component's chart, drawn as SVG bars of its values at the size the URL asks for (the
     * enlarged size where it says max=true).
     */
    private synchronized String chart(Map<String, String> params) {
        boolean max = "true".equals(params.get("max"));
        int height = Integer.parseInt(params.get(max ? "newheight" : "height"));
        int width = Integer.parseInt(params.get(max ? "newwidth" : "width"));
        StringBuilder svg = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"" + width + "\" height=\"" + height + "\">");
        for (Object o : data.getJSONArray("dashboards")) {
            if (!((JSONObject) o).getString("id").equals(params.get("db_id")))
                continue;
            for (Object c : ((JSONObject) o).getJSONArray("components")) {
                JSONObject component = (JSONObject) c;
                if (!component.getString("comp_id").equals(params.get("comp_id")))
                    continue;
                JSONArray values = component.getJSONArray("values");
                double top = 0;
                for (int i = 0; i < values.length(); i++)
                    top = Math.max(top, values.getDouble(i));
                for (int i = 0; i < values.length(); i++) {
                    long bar = Math.round(values.getDouble(i) / top * (height - 20));
                    svg.append("<rect x=\"").append(i * width / values.length()).append("\" y=\"").append(height - bar)
                       .append("\" width=\"").append(width / values.length() - 4).append("\" height=\"").append(bar).append("\"/>");
                }
                svg.append("<text x=\"4\" y=\"14\">").append(component.getString("desc")).append("</text>");
            }
        }
        return svg.append("</svg>").toString();
    }

    private JSONObject project(JSONObject activity) {
        JSONObject project = projectById(activity.getString("projectId"));
        if (project == null)
            throw new IllegalStateException("no project " + activity.getString("projectId"));
        return project;
    }

    private JSONObject projectById(String id) {
        for (Object o : data.getJSONArray("projects"))
            if (((JSONObject) o).getString("Id").equals(id))
                return (JSONObject) o;
        return null;
    }

    /** The status a project shows: one of the five named in the labels, or its own. */
    private String projectStatus(JSONObject p) {
        return labels().getOrDefault(p.getString("status") + "_status_name", p.getString("status"));
    }

    /** A project's items of a type (WBS, issue, risk or a user-defined type id), all or only the overdue ones. */
    private List<JSONObject> projectItems(JSONObject p, String type, boolean onlyOverdue) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : data.getJSONArray("activities")) {
            JSONObject a = (JSONObject) o;
            if (a.getString("projectId").equals(p.getString("Id")) &&
                (a.getString("iconActivityTypeName").equals(type) || type.equals(a.optString("activityTypeId"))) &&
                (!onlyOverdue || overdue(a, "plannedCompletionDate", "actualCompletionDate")))
                list.add(a);
        }
        return list;
    }

    private static JSONObject pair(String key, String value) {
        return new JSONObject().put("key", key).put("value", value);
    }

    private String money(double amount) {
        return data.getString("currency") + String.format(Locale.ROOT, "%,.2f", amount);
    }

    /** The activity with that id, open or completed, that the user owns or whose project has the user as a member, or null. */
    private JSONObject activity(JSONObject user, String id) {
        for (Object o : data.getJSONArray("activities")) {
            JSONObject a = (JSONObject) o;
            if (a.getString("activityId").equals(id) && (a.getString("owner").equals(user.getString("login")) ||
                project(a).getJSONArray("members").toList().contains(user.getString("login"))))
                return a;
        }
        return null;
    }

    /** The user's open activities of a type: WBS, risk, issue, uda (any other type) or null (all). */
    private List<JSONObject> openActivities(JSONObject user, String type) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : data.getJSONArray("activities")) {
            JSONObject a = (JSONObject) o;
            String icon = a.getString("iconActivityTypeName");
            boolean uda = !icon.equals("WBS") && !icon.equals("risk") && !icon.equals("issue");
            if (a.getString("owner").equals(user.getString("login")) && a.getString("actualCompletionDate").isEmpty() &&
                (type == null || icon.equals(type) || type.equals("uda") && uda))
                list.add(a);
        }
        return list;
    }

    /** Overdue when open past its planned completion date. */
    private static boolean overdue(JSONObject item, String plannedKey, String closedKey) {
        return item.getString(closedKey).isEmpty() && LocalDate.parse(item.getString(plannedKey)).isBefore(LocalDate.now());
    }

    private static String display(String isoDate) {
        return isoDate.isEmpty() ? "" : LocalDate.parse(isoDate).format(DateTimeFormatter.ofPattern("MM/dd/uuuu"));
    }

    private String detailLabel(String key) {
        return data.getJSONObject("detailLabels").getJSONObject(data.getString("language")).getString(key);
    }

    /** A row of the activity lists: the activity, its project, and its due status from today's date. */
    private JSONObject activityRow(JSONObject a) {
        boolean completed = !a.getString("actualCompletionDate").isEmpty();
        boolean late = overdue(a, "plannedCompletionDate", "actualCompletionDate");
        JSONObject row = new JSONObject();
        for (String key : new String[] { "activityId", "activityNumber", "activityName", "severity", "priority", "percentComplete",
                                         "lrtId", "iconActivityTypeName" })
            row.put(key, a.getString(key));
        JSONObject project = project(a);
        return row.put("activityStatus", a.getString("status")).put("projectName", project.getString("Name"))
                  .put("projectNumber", project.getString("number"))
                  .put("plannedCompletionDate", display(a.getString("plannedCompletionDate")))
                  .put("actualCompletionDate", display(a.getString("actualCompletionDate")))
                  .put("dueStatus", detailLabel(completed ? "completedStatus" : late ? "overdueStatus" : "onTimeStatus"))
                  .put("dueColor", completed ? "#595960" : late ? "#D0021B" : "#417505")
                  .put("PCDDisplayName", detailLabel("PCDDisplayName")).put("ACDDisplayName", detailLabel("ACDDisplayName"));
    }

    /**
     * The activity's detail: rows in sections (summary, general, [resources,] dates, additional;
     * WBS resources come from activity_resources) and the key/values the three detail pages read.
     */
    private void activityDetail(JSONObject a, Reply reply) {
        JSONObject row = activityRow(a);
        boolean wbs = a.getString("iconActivityTypeName").equals("WBS");
        String[][] sections = {
            { "summaryName", "activityNameLabel=activityName", "projectNameLabel=projectName", "activityStatusLabel=activityStatus",
              "percentCompleteLabel=percentComplete" },
            { "generalName", "priorityName=priority", "severityName=severity", "descriptionName=description" },
            { "resourceName", "ownerDisplayName=owner", "assignedToDisplayName=assignedTo" },
            { "datesName", "PSDDisplayName=plannedStartDate", "PCDDisplayName=plannedCompletionDate", "ASDDisplayName=actualStartDate",
              "ACDDisplayName=actualCompletionDate" },
            { "customName", "commentsDisplayName=comments" } };
        JSONObject details = a.getJSONObject("details");
        JSONObject values = new JSONObject(details.toString());
        for (String key : row.keySet())
            values.put(key, row.getString(key));
        values.put("plannedStartDate", display(a.getString("plannedStartDate"))).put("actualStartDate", display(a.getString("actualStartDate")));
        for (String[] section : sections) {
            if (wbs && section[0].equals("resourceName"))
                continue;
            for (int i = 1; i < section.length; i++) {
                String[] field = section[i].split("=");
                reply.row(new JSONObject().put("sectionName", detailLabel(section[0])).put("fieldName", detailLabel(field[0]))
                                          .put("fieldValue", values.getString(field[1])));
            }
        }
        for (String key : values.keySet())
            reply.kv(key, values.getString(key));
        for (String key : data.getJSONObject("detailLabels").getJSONObject(data.getString("language")).keySet())
            reply.kv(key, detailLabel(key));
        reply.kv("activityType", a.getString("activityType"));
        reply.kv("activityDateConfigurableFlg", data.getString("activityDateConfigurableFlg"));
        reply.kv("dateFormatForMobile", data.getString("dateFormatForMobile"));
        for (String flag : new String[] { "displayComments", "displayOwner", "displayAssignedTo", "displayGeneralSection", "displayDatesSection",
                                          "displayEffortSection", "displayResourceSection", "displayDetailSection", "displayCustomSection" })
            reply.kv(flag, String.valueOf(!flag.equals("displayResourceSection") || !wbs));
    }

    /** The user's timesheets awaiting approval: submitted, with a line still open. */
    private List<JSONObject> awaiting(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : data.getJSONArray("timesheets")) {
            JSONObject ts = (JSONObject) o;
            if (ts.getString("approver").equals(user.getString("login")) && ts.getString("status").equals("Submitted"))
                list.add(ts);
        }
        return list;
    }

    private JSONObject awaitingTimesheet(JSONObject user, String id) {
        for (JSONObject ts : awaiting(user))
            if (ts.getString("timesheetId").equals(id))
                return ts;
        return null;
    }

    private static JSONObject openLine(JSONObject ts, String sectionId, String lineNumber) {
        for (Object s : ts.getJSONArray("sections"))
            if (((JSONObject) s).getString("sectionId").equalsIgnoreCase(sectionId))
                for (Object l : ((JSONObject) s).getJSONArray("lines")) {
                    JSONObject line = (JSONObject) l;
                    if (line.getString("lineNumber").equalsIgnoreCase(lineNumber) && line.getString("status").equals("Submitted"))
                        return line;
                }
        return null;
    }

    /** Hours, overtime hours and the number of lines of the sections, of the lines with that status (null: all). */
    private static double[] hours(JSONArray sections, String status) {
        double[] sum = new double[3];
        for (Object s : sections)
            for (Object l : ((JSONObject) s).getJSONArray("lines")) {
                JSONObject line = (JSONObject) l;
                if (status == null || line.getString("status").equals(status)) {
                    sum[0] += line.getDouble("hours");
                    sum[1] += line.getDouble("overtimeHours");
                    sum[2]++;
                }
            }
        return sum;
    }

    private static JSONObject summaryRow(JSONObject ts, JSONObject section, String lineNumber, String name, double hours,
                                         double overtime, String columnType) {
        return new JSONObject().put("timesheetId", ts.getString("timesheetId")).put("sectionId", section.getString("sectionId"))
                               .put("lineNumber", lineNumber).put("lineItemName", name).put("totalHours", hours)
                               .put("overtimeHours", String.format(Locale.ROOT, "%.2f", overtime)).put("columnType", columnType);
    }

    /** The labels of the current language. */
    private Map<String, String> labels() {
        Map<String, String> labels = new TreeMap<>();
        JSONObject current = data.getJSONObject("labels").getJSONObject(data.getString("language"));
        for (String key : current.keySet())
            labels.put(key, current.getString(key));
        return labels;
    }

    /** The digest of the current label set: it changes when the labels do. */
    private String md5() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(labels().toString().getBytes(StandardCharsets.UTF_8));
            return String.format(Locale.ROOT, "%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The reply envelope of every call: status, version, mode, label digest, rows and key/values. */
    private class Reply {
        final JSONObject json = new JSONObject();

        Reply() {
            json.put("response", "ok");
            json.put("version", data.getString("version"));
            json.put("etmode", data.getString("etmode"));
            json.put("md5", md5());
            json.put("appVersion", data.getString("appVersion"));
            json.put("updateMandatory", data.getString("updateMandatory"));
            json.put("list", new JSONArray());
            json.put("kvList", new JSONArray());
        }

        void kv(String key, String value) {
            json.getJSONArray("kvList").put(pair(key, value));
        }

        void row(JSONObject row) {
            json.getJSONArray("list").put(row);
        }

        JSONObject fail(String message) {
            json.put("response", "fail");
            kv("errorMessage", message);
            return json;
        }
    }
}
