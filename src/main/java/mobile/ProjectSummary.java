/*
 * Holds the summary of one project for a mobile page and keeps bound views informed of every
 * change. The no-argument constructor and refreshProjectSummary read the current project id from
 * application scope, fetch the project_detail response into the kvs map, and push each value
 * through a setter that fires a property change. jsonObjectToEntity builds instances straight from
 * a JSON object through one of two protected constructors, chosen by whether the object carries
 * cpcColor. The UDA list is derived state: the raw udaCountsList string is stored first, then
 * setListOfUDA parses it into UDATypeCount objects that getListOfUDA returns as an array.
 */
package mobile;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeSupport;
import oracle.adfmf.json.JSONArray;
import oracle.adfmf.json.JSONException;
import oracle.adfmf.json.JSONObject;

/**
 * Implements JSONEntity so a JSON object can become an instance through jsonObjectToEntity, whose
 * result is typed as JSONEntity and is null when parsing fails.
 */
public class ProjectSummary implements JSONEntity{
    private String projectName;
    private String percentComplete;
    private String actualStartDate;
    private String plannedCloseDate;
    private String issueCount;
    private String riskCount;
    private String activitiesCount;
    private String initialPlannedCloseDate;
    private String currentPlannedCloseDate;
    private String closeDate;
    private String planFinance;
    private String actualFinance;
    private String activityOverdueCount;
    private String riskOverdueCount;
    private String issueOverdueCount;
    private String SavingsName;
    private String ExpensesName;
    private String NonrollupName;
    private String Group4Name;
    private String Group5Name;
    private String Savings;
    private String Expenses;
    private String Nonrollup;
    private String Group4;
    private String Group5;
    private String SavingsEnabled;
    private String ExpensesEnabled;
    private String NonrollupEnabled;
    private String Group4Enabled;
    private String Group5Enabled;
    private String financeMode;
    /**
     * Map filled by the last refresh, keyed by the response names such as "Name" and "ASD"; each
     * read casts the value to String, so a value of another type stored under a key that is read
     * would throw ClassCastException during refresh.
     */
    public HashMap kvs;
    /**
     * Set by getFinanceCount, which recounts from the five enabled flags on every call, so a value
     * stored through setFinanceCount(int) lasts only until the next getFinanceCount call.
     */
    private int financeCount;
    private String issuePermission;
    private String riskPermission;
    /**
     * Initial colour that stays in place until setCpcColor stores another one; the shorter
     * protected constructor never assigns it, so instances built that way keep this value.
     */
    private String cpcColor = "#595960";
    /**
     * Raw JSON text of the UDA counts, an array of arrays; setListOfUDA reads it from here, so it
     * must be set before that method runs.
     */
    private String udaCountsList;
    /**
     * Parsed form of udaCountsList, rebuilt by each setListOfUDA call.
     */
    private JSONArray udaCounts;
    /**
     * Holds UDATypeCount objects; it stays null until setListOfUDA runs, and neither protected
     * constructor calls that method.
     */
    private ArrayList listOfUDA;
    
    /**
     * Every setter fires through this object, so listeners registered with
     * addPropertyChangeListener see each field change with its old and new values.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    /**
     * Created for this instance and exposed only through its getter and setter; nothing shown
     * fires events through it.
     */
    private ProviderChangeSupport providerChangeSupport = new ProviderChangeSupport(this);

    /**
     * Building an instance this way performs the full fetch at once, so the project id must
     * already be present in application scope when the object is created.
     */
    public ProjectSummary() {
        refreshProjectSummary();
    }
    
    /**
     * Reloads every field for the project whose id is in application scope, and is reused by
     * goToProjectSummary before navigating.
     */
    public void refreshProjectSummary() {
        // A fresh map per refresh means keys absent from the latest response read as null instead
        // of keeping values from an earlier project.
        kvs = new HashMap();
        
        // The id is read through an EL expression at call time, so changing
        // applicationScope.projectId and refreshing switches the summary to the other project.
        String pid = (String) AdfmfJavaUtilities.getELValue("#{applicationScope.projectId}");
        
        // The id is appended to the query unencoded; for an id of 42 the request is
        // "?api=project_detail&project_id=42", and the lookups below then read whatever getList
        // placed in kvs.
        new utils().getList("?api=project_detail&project_id=" + pid, new KeyValue(), kvs);
        
        // Each plain get returns null for a missing key, so the matching field is set to null and
        // listeners receive null as the new value.
        setProjectName((String)kvs.get("Name"));
        setPercentComplete((String)kvs.get("PercentComplete"));
        setActualStartDate((String)kvs.get("ASD"));
        setPlannedCloseDate((String)kvs.get("PCD"));
        setCloseDate((String)kvs.get("CD"));
        
        setIssueCount((String)kvs.get("IssueCount"));
        setRiskCount((String)kvs.get("RiskCount"));
        setActivitiesCount((String)kvs.get("ActivityCount"));
        setInitialPlannedCloseDate((String)kvs.get("IPCD"));
        setCurrentPlannedCloseDate((String)kvs.get("CPCD"));
        
        setPlanFinance((String)kvs.get("PlanFinances"));
        setActualFinance((String)kvs.get("ActualFinances"));
        setIssueOverdueCount((String)kvs.get("IssueOverdueCount"));
        setRiskOverdueCount((String)kvs.get("RiskOverdueCount"));
        setActivityOverdueCount((String)kvs.get("ActivityOverdueCount"));
        setSavings((String)kvs.get("Savings"));
        setExpenses((String)kvs.get("Expenses"));
        setNonrollup((String)kvs.get("Nonrollup"));
        setGroup4((String)kvs.get("Group4"));
        setGroup5((String)kvs.get("Group5"));
        setSavingsName((String)kvs.get("SavingsName"));
        setExpensesName((String)kvs.get("ExpensesName"));
        setNonrollupName((String)kvs.get("NonrollupName"));
        setGroup4Name((String)kvs.get("Group4Name"));
        setGroup5Name((String)kvs.get("Group5Name"));
        // The response key is "dataEntryMode" while the property is financeMode, so renaming
        // either side must keep this pairing.
        setFinanceMode((String)kvs.get("dataEntryMode"));
        setSavingsEnabled((String)kvs.get("SavingsEnabled"));
        setExpensesEnabled((String)kvs.get("ExpensesEnabled"));
        setNonrollupEnabled((String)kvs.get("NonrollupEnabled"));
        setGroup4Enabled((String)kvs.get("Group4Enabled"));
        setGroup5Enabled((String)kvs.get("Group5Enabled"));
        // Response keys IssuePerm and RiskPerm feed issuePermission and riskPermission; the
        // strings are stored as given, with no conversion.
        setIssuePermission((String)kvs.get("IssuePerm"));
        setRiskPermission((String)kvs.get("RiskPerm"));
        // A response that omits the colour gets the "#595960" default.
        setCpcColor((String)kvs.getOrDefault("cpcColor", "#595960"));
        // setudaCountsList must run before setListOfUDA, because setListOfUDA parses the stored
        // udaCountsList string. When KVUDAList is absent, listOfUDA becomes empty.
        setudaCountsList((String)kvs.getOrDefault("KVUDAList", "[]"));
        setListOfUDA();
    }

    /**
     * Used by jsonObjectToEntity when the JSON carries cpcColor; it assigns fields directly
     * without firing events, and it stores udaCountsList but leaves listOfUDA unbuilt until
     * setListOfUDA is called.
     */
    protected ProjectSummary(String projectName, String percentComplete, 
                            String actualStartDate, String plannedCloseDate, 
                            String issueCount, String riskCount, 
                            String activityCount,String initialPlannedCloseDate, 
                            String closeDate, String currentPlannedCloseDate, 
                            String planFinance, String actualFinance, 
                            String issueOverdueCount, String riskOverdueCount, 
                            String activityOverdueCount,String Savings, 
                            String Expenses, String Nonrollup,String Group4, 
                            String Group5, String SavingsName,
                            String ExpensesName, String NonrollupName,
                            String Group4Name,
                            String Group5Name,String financeMode,
                            String SavingsEnabled,String ExpensesEnabled,
                            String NonrollupEnabled,String Group4Enabled,
                            String Group5Enabled,String issuePermission,
                            String riskPermission, String cpcColor, 
                            String udaCountsList) {
        // The closeDate argument comes ninth in the parameter list but is assigned here with the
        // dates, so callers must pass it between initialPlannedCloseDate and
        // currentPlannedCloseDate.
        this.projectName = projectName;
        this.percentComplete = percentComplete;
        this.actualStartDate = actualStartDate;
        this.closeDate = closeDate;
        this.plannedCloseDate = plannedCloseDate;
        this.issueCount = issueCount;
        this.riskCount = riskCount;
        this.activitiesCount = activityCount;
        this.initialPlannedCloseDate = initialPlannedCloseDate;
        this.currentPlannedCloseDate = currentPlannedCloseDate;
        this.planFinance = planFinance;
        this.actualFinance = actualFinance;
        this.issueOverdueCount = issueOverdueCount;
        this.riskOverdueCount = riskOverdueCount;
        this.activityOverdueCount = activityOverdueCount;
        this.Savings = Savings;
        this.Expenses = Expenses;
        this.Nonrollup = Nonrollup;
        this.Group4 = Group4;
        this.Group5 = Group5;
        this.SavingsName = SavingsName;
        this.ExpensesName = ExpensesName;
        this.NonrollupName = NonrollupName;
        this.Group4Name = Group4Name;
        this.Group5Name = Group5Name;
        this.SavingsEnabled = SavingsEnabled;
        this.ExpensesEnabled = ExpensesEnabled;
        this.NonrollupEnabled = NonrollupEnabled;
        this.Group4Enabled = Group4Enabled;
        this.Group5Enabled = Group5Enabled;
        this.financeMode = financeMode;
        this.issuePermission = issuePermission;
        this.riskPermission = riskPermission;
        this.cpcColor = cpcColor;
        this.udaCountsList = udaCountsList;

    }
    
    /**
     * Same as the constructor above minus cpcColor and udaCountsList, so an instance built here
     * keeps the field's initial colour and has a null udaCountsList.
     */
    protected ProjectSummary(String projectName, String percentComplete, 
                            String actualStartDate, String plannedCloseDate, 
                            String issueCount, String riskCount, 
                            String activityCount,String initialPlannedCloseDate, 
                            String closeDate, String currentPlannedCloseDate, 
                            String planFinance, String actualFinance, 
                            String issueOverdueCount, String riskOverdueCount, 
                            String activityOverdueCount,String Savings, 
                            String Expenses, String Nonrollup,String Group4, 
                            String Group5, String SavingsName,
                            String ExpensesName, String NonrollupName,
                            String Group4Name,
                            String Group5Name,String financeMode,
                            String SavingsEnabled,String ExpensesEnabled,
                            String NonrollupEnabled,String Group4Enabled,
                            String Group5Enabled,String issuePermission,
                            String riskPermission) {
        this.projectName = projectName;
        this.percentComplete = percentComplete;
        this.actualStartDate = actualStartDate;
        this.closeDate = closeDate;
        this.plannedCloseDate = plannedCloseDate;
        this.issueCount = issueCount;
        this.riskCount = riskCount;
        this.activitiesCount = activityCount;
        this.initialPlannedCloseDate = initialPlannedCloseDate;
        this.currentPlannedCloseDate = currentPlannedCloseDate;
        this.planFinance = planFinance;
        this.actualFinance = actualFinance;
        this.issueOverdueCount = issueOverdueCount;
        this.riskOverdueCount = riskOverdueCount;
        this.activityOverdueCount = activityOverdueCount;
        this.Savings = Savings;
        this.Expenses = Expenses;
        this.Nonrollup = Nonrollup;
        this.Group4 = Group4;
        this.Group5 = Group5;
        this.SavingsName = SavingsName;
        this.ExpensesName = ExpensesName;
        this.NonrollupName = NonrollupName;
        this.Group4Name = Group4Name;
        this.Group5Name = Group5Name;
        this.SavingsEnabled = SavingsEnabled;
        this.ExpensesEnabled = ExpensesEnabled;
        this.NonrollupEnabled = NonrollupEnabled;
        this.Group4Enabled = Group4Enabled;
        this.Group5Enabled = Group5Enabled;
        this.financeMode = financeMode;
        this.issuePermission = issuePermission;
        this.riskPermission = riskPermission;

    }

    /**
     * Builds a new instance from jo instead of filling this one, so the receiver's own fields are
     * left unchanged.
     */
    @Override
    public JSONEntity jsonObjectToEntity(JSONObject jo) {
        JSONEntity projectSummary=null;
        try {
            // The presence of cpcColor picks the longer constructor, which also reads KVUDAList,
            // so a JSON object carrying cpcColor must carry KVUDAList as well.
            if( jo.has("cpcColor") ){
                // The argument order mirrors the constructor's parameter order, and the key names
                // match those read in refreshProjectSummary except that they are read with
                // getString instead of from kvs.
                projectSummary = new ProjectSummary(jo.getString("Name"),
                                                jo.getString("PercentComplete"),
                                                jo.getString("ASD"),
                                                jo.getString("PCD"),
                                                jo.getString("IssueCount"),
                                                jo.getString("RiskCount"),
                                                jo.getString("ActivityCount"),
                                                jo.getString("IPCD"),
                                                jo.getString("CD"),
                                                jo.getString("CPCD"),
                                                jo.getString("PlanFinances"),
                                                jo.getString("ActualFinances"),
                                                jo.getString("IssueOverdueCount"),
                                                jo.getString("RiskOverdueCount"),
                                                jo.getString("ActivityOverdueCount"),
                                                jo.getString("Savings"),
                                                jo.getString("Expenses"),
                                                jo.getString("Nonrollup"),
                                                jo.getString("Group4"),
                                                jo.getString("Group5"),
                                                jo.getString("SavingsName"),
                                                jo.getString("ExpensesName"),
                                                jo.getString("NonrollupName"),
                                                jo.getString("Group4Name"),
                                                jo.getString("Group5Name"),
                                                jo.getString("dataEntryMode"),
                                                jo.getString("SavingsEnabled"),
                                                jo.getString("ExpensesEnabled"),
                                                jo.getString("NonrollupEnabled"),
                                                jo.getString("Group4Enabled"),
                                                jo.getString("Group5Enabled"),
                                                jo.getString("IssuePerm"),
                                                jo.getString("RiskPerm"),
                                                jo.getString("cpcColor"),
                                                jo.getString("KVUDAList"));
            }else{
                // Without cpcColor neither cpcColor nor KVUDAList is read, so older responses
                // without those keys still produce an instance.
                projectSummary = new ProjectSummary(jo.getString("Name"),
                                                jo.getString("PercentComplete"),
                                                jo.getString("ASD"),
                                                jo.getString("PCD"),
                                                jo.getString("IssueCount"),
                                                jo.getString("RiskCount"),
                                                jo.getString("ActivityCount"),
                                                jo.getString("IPCD"),
                                                jo.getString("CD"),
                                                jo.getString("CPCD"),
                                                jo.getString("PlanFinances"),
                                                jo.getString("ActualFinances"),
                                                jo.getString("IssueOverdueCount"),
                                                jo.getString("RiskOverdueCount"),
                                                jo.getString("ActivityOverdueCount"),
                                                jo.getString("Savings"),
                                                jo.getString("Expenses"),
                                                jo.getString("Nonrollup"),
                                                jo.getString("Group4"),
                                                jo.getString("Group5"),
                                                jo.getString("SavingsName"),
                                                jo.getString("ExpensesName"),
                                                jo.getString("NonrollupName"),
                                                jo.getString("Group4Name"),
                                                jo.getString("Group5Name"),
                                                jo.getString("dataEntryMode"),
                                                jo.getString("SavingsEnabled"),
                                                jo.getString("ExpensesEnabled"),
                                                jo.getString("NonrollupEnabled"),
                                                jo.getString("Group4Enabled"),
                                                jo.getString("Group5Enabled"),
                                                jo.getString("IssuePerm"),
                                                jo.getString("RiskPerm"));
            }
            
        } catch (JSONException e) {
           // A failed read is only printed; no partial instance is kept, because the constructor
           // call never completed.
           e.printStackTrace();
        }
        // Returns null when any getString call above threw, so callers must handle a null result.
        return projectSummary;
    }
    
    /**
     * The refresh runs before navigation so the page opened by showProjectSummary binds to freshly
     * loaded values.
     */
    public void goToProjectSummary(){
        refreshProjectSummary();
        // Asks the container to run the navigation function for the current feature with the
        // outcome "showProjectSummary"; this is the only step here that changes the visible page.
        AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(), "adf.mf.api.amx.doNavigation", new Object[] {"showProjectSummary"});
            
    }


    /**
     * Pattern shared by every setter: capture the old value, assign, then fire with the field's
     * name, so the event carries both values and the field already holds the new one when
     * listeners run.
     */
    public void setProjectName(String projectName) {
        String oldProjectName = this.projectName;
        this.projectName = projectName;
        propertyChangeSupport.firePropertyChange("projectName", oldProjectName, 
                                                 projectName);
    }

    public String getProjectName() {
        return projectName;
    }

    public void setPercentComplete(String percentComplete) {
        String oldPercentComplete = this.percentComplete;
        this.percentComplete = percentComplete;
        propertyChangeSupport.firePropertyChange("percentComplete", oldPercentComplete, 
                                                 percentComplete);
    }

    public String getPercentComplete() {
        return percentComplete;
    }

    public void setActualStartDate(String actualStartDate) {
        String oldActualStartDate = this.actualStartDate;
        this.actualStartDate = actualStartDate;
        propertyChangeSupport.firePropertyChange("actualStartDate", oldActualStartDate, 
                                                 actualStartDate);
    }

    public String getActualStartDate() {
        return actualStartDate;
    }

    public void setPlannedCloseDate(String plannedCloseDate) {
        String oldPlannedCloseDate = this.plannedCloseDate;
        this.plannedCloseDate = plannedCloseDate;
        propertyChangeSupport.firePropertyChange("plannedCloseDate", oldPlannedCloseDate, 
                                                 plannedCloseDate);
    }

    public String getPlannedCloseDate() {
        return plannedCloseDate;
    }
    public void setCloseDate(String closeDate){
        String oldCloseDate = this.closeDate;
        this.closeDate = closeDate;
        propertyChangeSupport.firePropertyChange("closeDate", oldCloseDate, 
                                                 closeDate);
    }

    public String getCloseDate(){
        return closeDate;
    }

    /**
     * Fires with int values under "financeCount"; getFinanceCount later overwrites the field
     * without firing any event.
     */
    public void setFinanceCount(int financeCount) {
        int oldFinanceCount = this.financeCount;
        this.financeCount = financeCount;
        propertyChangeSupport.firePropertyChange("financeCount", oldFinanceCount, 
                                                 financeCount);
    }
    
    public void setIssueCount(String issueCount){
        String oldIssueCount = this.issueCount;
        this.issueCount = issueCount;
        propertyChangeSupport.firePropertyChange("issueCount", oldIssueCount, 
                                                 issueCount);
    }
    public String getIssueCount(){
        return issueCount;
    }
    
    public void setRiskCount(String riskCount){
        String oldRiskCount = this.riskCount;
        this.riskCount = riskCount;
        propertyChangeSupport.firePropertyChange("riskCount", oldRiskCount, 
                                                 riskCount);
    }
    public String getRiskCount(){
        return riskCount;
    }

    public void setActivitiesCount(String activitiesCount){
        String oldActivitiesCount = this.activitiesCount;
        this.activitiesCount = activitiesCount;
        propertyChangeSupport.firePropertyChange("activitiesCount", oldActivitiesCount, 
                                                 activitiesCount);
    }
    public String getActivitiesCount(){
        return activitiesCount;
    }
    /**
     * The event name "initialPlannedCloseDate" matches the field name, as it does for every
     * property fired in this class.
     */
    public void setInitialPlannedCloseDate(String initialPlannedCloseDate){
        String oldinitialPlannedCloseDate = this.initialPlannedCloseDate;
        this.initialPlannedCloseDate = initialPlannedCloseDate;
        propertyChangeSupport.firePropertyChange("initialPlannedCloseDate", oldinitialPlannedCloseDate, 
                                                 initialPlannedCloseDate);
    }
    public String getInitialPlannedCloseDate(){
        return initialPlannedCloseDate;
    }
    public void setCurrentPlannedCloseDate(String currentPlannedCloseDate){
        String oldCurrentPlannedCloseDate = this.currentPlannedCloseDate;
        this.currentPlannedCloseDate = currentPlannedCloseDate;
        propertyChangeSupport.firePropertyChange("currentPlannedCloseDate", oldCurrentPlannedCloseDate, 
                                                 currentPlannedCloseDate);
    }
    public String getCurrentPlannedCloseDate(){
        return currentPlannedCloseDate;
    }
    public void setPlanFinance(String planFinance){
        String oldplanFinance = this.planFinance;
        this.planFinance = planFinance;
        propertyChangeSupport.firePropertyChange("planFinance", oldplanFinance, 
                                                 planFinance);
    }
    public String getPlanFinance(){
        return planFinance;
    }
    public void setActualFinance(String actualFinance){
        String oldactualFinance = this.actualFinance;
        this.actualFinance = actualFinance;
        propertyChangeSupport.firePropertyChange("actualFinance", oldactualFinance, 
                                                 actualFinance);
    }
    public String getActualFinance(){
        return actualFinance;
    }
    public void setActivityOverdueCount(String activityOverdueCount){
        String oldactivityOverdueCount = this.activityOverdueCount;
        this.activityOverdueCount = activityOverdueCount;
        propertyChangeSupport.firePropertyChange("activityOverdueCount", oldactivityOverdueCount, 
                                                 activityOverdueCount);
    }
    public String getActivityOverdueCount(){
        return activityOverdueCount;
    }
    public void setRiskOverdueCount(String riskOverdueCount){
        String oldriskOverdueCount = this.riskOverdueCount;
        this.riskOverdueCount = riskOverdueCount;
        propertyChangeSupport.firePropertyChange("riskOverdueCount", oldriskOverdueCount, 
                                                 riskOverdueCount);
    }
    public String getRiskOverdueCount(){
        return riskOverdueCount;
    }
    
    public void setIssueOverdueCount(String issueOverdueCount){
        String oldissueOverdueCount = this.issueOverdueCount;
        this.issueOverdueCount = issueOverdueCount;
        propertyChangeSupport.firePropertyChange("issueOverdueCount", oldissueOverdueCount, 
                                                 issueOverdueCount);
    }
    public String getIssueOverdueCount(){
        return issueOverdueCount;
    }
        
    /**
     * The event is fired through the new support object after the swap, so only listeners
     * registered on the new object receive it; listeners added earlier stay with the replaced
     * object.
     */
    public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
        PropertyChangeSupport oldPropertyChangeSupport = this.propertyChangeSupport;
        this.propertyChangeSupport = propertyChangeSupport;
        propertyChangeSupport.firePropertyChange("propertyChangeSupport", oldPropertyChangeSupport, 
                                                 propertyChangeSupport);
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }
    
    /**
     * Fires its event through propertyChangeSupport, not through the provider support being
     * replaced.
     */
    public void setProviderChangeSupport(ProviderChangeSupport providerChangeSupport) {
        ProviderChangeSupport oldProviderChangeSupport = this.providerChangeSupport;
        this.providerChangeSupport = providerChangeSupport;
        propertyChangeSupport.firePropertyChange("providerChangeSupport", oldProviderChangeSupport, 
                                                 providerChangeSupport);
    }
    /**
     * The Savings, Expenses, Nonrollup, Group4 and Group5 groups each have a value, a Name and an
     * Enabled flag, all set from like-named response keys during refresh.
     */
    public void setSavingsName(String SavingsName) {
        String oldSavingsName = this.SavingsName;
        this.SavingsName = SavingsName;
        propertyChangeSupport.firePropertyChange("SavingsName", oldSavingsName, 
                                                 SavingsName);
    }

    public String getSavingsName() {
        return SavingsName;
    }
    public void setExpensesName(String ExpensesName) {
        String oldExpensesName = this.ExpensesName;
        this.ExpensesName = ExpensesName;
        propertyChangeSupport.firePropertyChange("ExpensesName", oldExpensesName, 
                                                 ExpensesName);
    }

    public String getExpensesName() {
        return ExpensesName;
    }
    public void setNonrollupName(String NonrollupName) {
        String oldNonrollupName = this.NonrollupName;
        this.NonrollupName = NonrollupName;
        propertyChangeSupport.firePropertyChange("NonrollupName", oldNonrollupName, 
                                                 NonrollupName);
    }

    public String getNonrollupName() {
        return NonrollupName;
    }
    public void setGroup4Name(String Group4Name) {
        String oldGroup4Name = this.Group4Name;
        this.Group4Name = Group4Name;
        propertyChangeSupport.firePropertyChange("Group4Name", oldGroup4Name, 
                                                 Group4Name);
    }

    public String getGroup4Name() {
        return Group4Name;
    }
    public void setGroup5Name(String Group5Name) {
        String oldGroup5Name = this.Group5Name;
        this.Group5Name = Group5Name;
        propertyChangeSupport.firePropertyChange("Group5Name", oldGroup5Name, 
                                                 Group5Name);
    }

    public String getGroup5Name() {
        return Group5Name;
    }
    
    public void setSavings(String Savings) {
        String oldSavings = this.Savings;
        this.Savings = Savings;
        propertyChangeSupport.firePropertyChange("Savings", oldSavings, 
                                                 Savings);
    }

    public String getSavings() {
        return Savings;
    }
    public void setExpenses(String Expenses) {
        String oldExpenses = this.Expenses;
        this.Expenses = Expenses;
        propertyChangeSupport.firePropertyChange("Expenses", oldExpenses, 
                                                 Expenses);
    }

    public String getExpenses() {
        return Expenses;
    }
    
    public void setNonrollup(String Nonrollup) {
        String oldNonrollup = this.Nonrollup;
        this.Nonrollup = Nonrollup;
        propertyChangeSupport.firePropertyChange("Nonrollup", oldNonrollup, 
                                                 Nonrollup);
    }

    public String getNonrollup() {
        return Nonrollup;
    }
    public void setGroup4(String Group4) {
        String oldGroup4 = this.Group4;
        this.Group4 = Group4;
        propertyChangeSupport.firePropertyChange("Group4", oldGroup4, 
                                                 Group4);
    }

    public String getGroup4() {
        return Group4;
    }
    public void setGroup5(String Group5) {
        String oldGroup5 = this.Group5;
        this.Group5 = Group5;
        propertyChangeSupport.firePropertyChange("Group5", oldGroup5, 
                                                 Group5);
    }

    public String getGroup5() {
        return Group5;
    }
    /**
     * financeMode holds the raw dataEntryMode string from the response, stored without conversion.
     */
    public void setFinanceMode(String financeMode) {
        String oldFinanceMode = this.financeMode;
        this.financeMode = financeMode;
        propertyChangeSupport.firePropertyChange("financeMode", oldFinanceMode, 
                                                  financeMode);
    }

    public String getFinanceMode() {
        return financeMode;
    }
    
    /**
     * The five Enabled flags are compared with "True" in getFinanceCount, so the exact spelling
     * and case of these strings decides whether a group counts.
     */
    public void setSavingsEnabled(String SavingsEnabled) {
        String oldSavingsEnabled = this.SavingsEnabled;
        this.SavingsEnabled = SavingsEnabled;
        propertyChangeSupport.firePropertyChange("SavingsEnabled", oldSavingsEnabled, 
                                                  SavingsEnabled);
    }
    public String getSavingsEnabled() {
        return SavingsEnabled;
    }
    public void setExpensesEnabled(String ExpensesEnabled) {
        String oldExpensesEnabled = this.ExpensesEnabled;
        this.ExpensesEnabled = ExpensesEnabled;
        propertyChangeSupport.firePropertyChange("ExpensesEnabled", oldExpensesEnabled, 
                                                  ExpensesEnabled);
    }
    public String getExpensesEnabled() {
        return ExpensesEnabled;
    }
    public void setNonrollupEnabled(String NonrollupEnabled) {
        String oldNonrollupEnabled = this.NonrollupEnabled;
        this.NonrollupEnabled = NonrollupEnabled;
        propertyChangeSupport.firePropertyChange("NonrollupEnabled", oldNonrollupEnabled, 
                                                  NonrollupEnabled);
    }
    public String getNonrollupEnabled() {
        return NonrollupEnabled;
    }
    public void setGroup4Enabled(String Group4Enabled) {
        String oldGroup4Enabled = this.Group4Enabled;
        this.Group4Enabled = Group4Enabled;
        propertyChangeSupport.firePropertyChange("Group4Enabled", oldGroup4Enabled, 
                                                  Group4Enabled);
    }
    public String getGroup4Enabled() {
        return Group4Enabled;
    }
    public void setGroup5Enabled(String Group5Enabled) {
        String oldGroup5Enabled = this.Group5Enabled;
        this.Group5Enabled = Group5Enabled;
        propertyChangeSupport.firePropertyChange("Group5Enabled", oldGroup5Enabled, 
                                                  Group5Enabled);
    }
    public String getGroup5Enabled() {
        return Group5Enabled;
    }
    public void setFinanceCount() {
        this.financeCount = financeCount;
    }

    /**
     * Recounts on every call from the five Enabled flags, calling equals on each, so all five must
     * be non-null before this runs; only the exact string "True" counts.
     */
    public int getFinanceCount() {
        // Resetting to zero first keeps repeated calls from adding onto the previous total.
        this.financeCount = 0;
        // Example: flags "True", "False", "True", "True" and "true" give 3, since the lowercase
        // "true" does not match.
        if(this.SavingsEnabled.equals("True"))
            this.financeCount=this.financeCount+1;
        if(this.ExpensesEnabled.equals("True"))
            this.financeCount=this.financeCount+1;
        if(this.NonrollupEnabled.equals("True"))
            this.financeCount=this.financeCount+1;
        if(this.Group4Enabled.equals("True"))
            this.financeCount=this.financeCount+1;
        if(this.Group5Enabled.equals("True"))
            this.financeCount=this.financeCount+1;
            
        // The total therefore ranges from 0 to 5.
        return this.financeCount;
    }

    public ProviderChangeSupport getProviderChangeSupport() {
        return providerChangeSupport;
    }
    
    /**
     * Listeners added here receive every event fired by the setters above, including the listOfUDA
     * event from setListOfUDA.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }
    public void setIssuePermission(String issuePermission) {
        String oldIssuePermission = this.issuePermission;
        this.issuePermission = issuePermission;
        propertyChangeSupport.firePropertyChange("issuePermission", oldIssuePermission, 
                                                 issuePermission);
    }

    public String getIssuePermission() {
        return issuePermission;
    }
    
    public void setRiskPermission(String riskPermission) {
        String oldRiskPermission = this.riskPermission;
        this.riskPermission = riskPermission;
        propertyChangeSupport.firePropertyChange("riskPermission", oldRiskPermission, 
                                                 riskPermission);
    }

    public String getRiskPermission() {
        return riskPermission;
    }
    
    /**
     * Called in refresh with the key's value or the default, so a response without cpcColor resets
     * the colour to the default rather than keeping an earlier one.
     */
    public void setCpcColor(String cpcColor) {
        String oldcpcColor = this.cpcColor;
        this.cpcColor = cpcColor;
        propertyChangeSupport.firePropertyChange("cpcColor", oldcpcColor, 
                                                 cpcColor);
    }
    
    public String getCpcColor() {
        return cpcColor;
    }
    
    /**
     * Only stores the raw text; listOfUDA changes only after setListOfUDA runs again.
     */
    public void setudaCountsList(String udaCountsList) {
        String oldudaCountsList = this.udaCountsList;
        this.udaCountsList = udaCountsList;
        propertyChangeSupport.firePropertyChange("udaCountsList", oldudaCountsList, 
                                                 udaCountsList);
    }

    public String getudaCountsList() {
        return udaCountsList;
    }
    
    /**
     * Rebuilds listOfUDA from udaCountsList; each inner array of the parsed JSON becomes one
     * UDATypeCount, so "[]" gives an empty list and two inner arrays give two entries.
     */
    public void setListOfUDA() {
        // The previous list is kept only to be reported as the old value in the event fired at the
        // end.
        ArrayList oldListOfUDA = this.listOfUDA;
        try{
                
            // The list is replaced before parsing, so if parsing fails partway the list holds only
            // the entries built before the failure.
            this.listOfUDA = new ArrayList();
            // Parses the text as a JSON array; a null or malformed udaCountsList makes this line
            // throw.
            this.udaCounts = new JSONArray(this.udaCountsList);
            for(int i=0;i<udaCounts.length();i++){
                HashMap kvHash = new HashMap();
                // Each element must itself be an array of objects, one object per key and value
                // pair.
                JSONArray listRes = udaCounts.getJSONArray(i);
                for(int k=0;k<listRes.length();k++){
                    KeyValue keyValue = new KeyValue();
                    // Each object goes through a KeyValue, whose key and value are then read back
                    // and put into kvHash.
                    JSONObject list2 = listRes.getJSONObject(k);               
                    keyValue.jsonObjectToEntity(list2);
                    // A repeated key within one inner array overwrites the earlier value, so the
                    // last pair with that key wins.
                    kvHash.put(keyValue.getKey(),keyValue.getValue());
                }
                // All four keys must be present in each inner array, since toString is called on
                // each value; the values are passed as count, overdue count, id and name.
                UDATypeCount uda = new UDATypeCount(kvHash.get("KVActivityTypeCount").toString(),kvHash.get("KVActivityTypeODCount").toString(),kvHash.get("KVActivityTypeId").toString(),kvHash.get("KVActivityTypeName").toString());
                listOfUDA.add(uda);
            }
            
        }catch(JSONException e){
            // Only JSONException is caught here; after it is printed the event below still fires
            // with whatever list was built.
            e.printStackTrace();
        }
        // Fires once per rebuild with the old list reference and the new one, whether or not
        // parsing succeeded.
        propertyChangeSupport.firePropertyChange("listOfUDA", oldListOfUDA, 
                                                 listOfUDA);
    }
    
    /**
     * Returns a new typed array sized to the list, so callers can change the array without
     * touching listOfUDA; setListOfUDA must have run first, because listOfUDA starts null.
     */
    public UDATypeCount[] getListOfUDA() {
        return (UDATypeCount[]) this.listOfUDA.toArray(new UDATypeCount[this.listOfUDA.size()]);
    }
}
