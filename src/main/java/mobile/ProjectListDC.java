/*
 * Loads the project list from the server, orders it by status, and keeps the saved project filters
 * that choose which list is loaded. refreshProjects turns the index stored in
 * applicationScope.projectsFilter into a query id and fetches projects through utils. It then
 * rebuilds the filter list from the same response, groups projects by status and joins the groups
 * in the order of the springboard status names. The constructor runs one refresh, and views hear
 * of later ones through the listSize and projectFiltersToDisplay property events and the
 * projectsSorted provider refresh.
 */
package mobile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeListener;
import oracle.adfmf.java.beans.ProviderChangeSupport;
import oracle.adfmf.json.JSONArray;
import oracle.adfmf.json.JSONException;
import oracle.adfmf.json.JSONObject;

public class ProjectListDC {
    List<Project> projects = null;
    List<Project> projectsSorted = null;
    /**
     * A new map is made on each refresh and handed to the project list call;
     * setProjectFiltersToDisplay then reads its projectQueryList entry.
     */
    HashMap kv = null;

    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    protected transient ProviderChangeSupport providerChangeSupport = new ProviderChangeSupport(this);
    private boolean springBoardOn = false;
    private int listSize = 0;
    private boolean firstTime = true;

    private String projectFiltersResponse = "";
    private JSONArray projectFilters;
    private ArrayList projectFiltersList = null;
    /**
     * Passed to the springboard call on every refresh; its values serve as the group keys for
     * ordering.
     */
    private HashMap kvs = new HashMap();
    /**
     * Position i in this list is the filter that a stored projectsFilter value of i selects, and
     * position 0 holds the default filter when one is marked.
     */
    private List<ProjectFilter> projectFiltersToDisplay = new ArrayList<ProjectFilter>();

    public ProjectListDC() {
        super();
        clearAndRefreshProjects();
    }


    private void clearAndRefreshProjects() {
        clearMessages();
        refreshProjects();
    }

    public void refreshProjects() {
        String newValueOfProjFilterId = "";
        kv = new HashMap();
        projects = new ArrayList<Project>();

        // The first run has no filter list yet, so the query goes out with an empty search_id.
        // Later runs index into the list built by the previous refresh: a stored "1" with the list
        // [B, A, C] sends A's query id.
        if (!firstTime) {
            int newValueOfProjFilter =
                Integer.parseInt((String)AdfmfJavaUtilities.getELValue("#{applicationScope.projectsFilter}"));
            newValueOfProjFilterId = projectFiltersToDisplay.get(newValueOfProjFilter).getProjectQueryId();
        }

        projects = new utils().getList("?api=project_list&search_id=" + newValueOfProjFilterId, new Project(), kv);
        // Must run after the project list call, because it parses the filter list out of kv, which
        // that call was given.
        setProjectFiltersToDisplay();
        
        // Selects index 0, which setProjectFiltersToDisplay has just filled with the default
        // filter if one exists.
        if (firstTime) {
            firstTime = false;
            AdfmfJavaUtilities.setELValue("#{applicationScope.projectsFilter}", "0");
        }

        // Counts every fetched project, including any whose status matches none of the five names
        // below and so never reaches projectsSorted.
        setListSize(projects.size());

        // Group the projects by their status
        Map<String, List<Project>> projectsByStatus = new LinkedHashMap<String, List<Project>>();
        for (Project project : projects) {
            List projectsOfStatus = projectsByStatus.get(project.getProjectStatus());
            if (projectsOfStatus == null) {
                projectsOfStatus = new ArrayList<Project>();
                projectsByStatus.put(project.getProjectStatus(), projectsOfStatus);
            }
            projectsOfStatus.add(project);
        }

        // Fetch the status names that define the sort order
        projectsSorted = new ArrayList<Project>();
        // The five lookups below use kvs values as group keys, so they depend on this call having
        // filled kvs.
        new utils().getList("?api=springboard", new KeyValue(), kvs);

        // Add the project groups in status order
        List<Project> projectsOfParticularStatus = projectsByStatus.get(kvs.get("active_status_name"));
        addProjectsToSingleList(projectsOfParticularStatus);

        projectsOfParticularStatus = projectsByStatus.get(kvs.get("onhold_status_name"));
        addProjectsToSingleList(projectsOfParticularStatus);

        projectsOfParticularStatus = projectsByStatus.get(kvs.get("realized_status_name"));
        addProjectsToSingleList(projectsOfParticularStatus);

        projectsOfParticularStatus = projectsByStatus.get(kvs.get("closed_status_name"));
        addProjectsToSingleList(projectsOfParticularStatus);

        projectsOfParticularStatus = projectsByStatus.get(kvs.get("cancelled_status_name"));
        addProjectsToSingleList(projectsOfParticularStatus);

        // Leaves the page out of edit mode after every reload.
        AdfmfJavaUtilities.setELValue("#{pageFlowScope.editMode}", "false");

        // Tells bound collection views to read getProjectsSorted again.
        providerChangeSupport.fireProviderRefresh("projectsSorted");
    }

    /**
     * A null group means no project had that status, so it is skipped. After copying, the group is
     * cleared, so if two status keys share one name the second lookup finds an empty list and adds
     * no duplicates.
     */
    private void addProjectsToSingleList(List<Project> projectsOfParticularStatus) {
        if (projectsOfParticularStatus != null) {
            for (Project project : projectsOfParticularStatus) {
                projectsSorted.add(project);
            }
            projectsOfParticularStatus.clear();
        }
    }

    public Project[] getProjectsSorted() {
        // Returns a new array on each call, so changes to it do not reach the list itself.
        return projectsSorted.toArray(new Project[projectsSorted.size()]);
    }

    /**
     * Sets the taSuccess and globalError flags to "false" before the constructor's first load.
     */
    private void clearMessages() {
        AdfmfJavaUtilities.setELValue("#{applicationScope.taSuccess}", "false");
        AdfmfJavaUtilities.setELValue("#{applicationScope.globalError}", "false");
    }

    public void setListSize(int listSize) {
        int oldListSize = this.listSize;
        this.listSize = listSize;
        propertyChangeSupport.firePropertyChange("listSize", oldListSize, listSize);
    }

    public int getListSize() {
        return listSize;
    }

    public void setProjectFiltersToDisplay() {
        List<ProjectFilter> oldProjectFiltersToDisplay = projectFiltersToDisplay;
        // Both lists are built afresh on each call. If parsing fails, the display list stays
        // empty, because filters are copied into it only after the loop finishes.
        projectFiltersList = new ArrayList<ProjectFilter>();
        projectFiltersToDisplay = new ArrayList<ProjectFilter>();
        ProjectFilter defaultFilter = null;
        projectFiltersResponse = (String)kv.get("projectQueryList");
        try {
            projectFilters = new JSONArray(projectFiltersResponse);
            JSONObject listObj;
            JSONEntity je = new ProjectFilter();
            for (int i = 0; i < projectFilters.length(); i++) {
                listObj = projectFilters.getJSONObject(i);
                // The parser gives null for an entry that lacks a key; such an entry is left out.
                JSONEntity projectFilter = je.jsonObjectToEntity(listObj);
                if (projectFilter != null)
                    projectFiltersList.add(projectFilter);
            }
            
            // Add project filters to display object
            projectFiltersToDisplay.addAll(projectFiltersList);

            // Move the default filter to index 0  
            for (ProjectFilter projectFilter : projectFiltersToDisplay) {
                // If several filters are marked "True", the last one wins. Example: [A, B*, C]
                // becomes [B, A, C].
                if (projectFilter.getProjectQueryDefault().equals("True")) {
                    defaultFilter = projectFilter;
                }
            }
            
            if (defaultFilter != null) {
                projectFiltersToDisplay.remove(defaultFilter);
                projectFiltersToDisplay.add(0, defaultFilter);
            }            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Fires after a parse failure too, with the previous list as the old value.
        propertyChangeSupport.firePropertyChange("projectFiltersToDisplay", oldProjectFiltersToDisplay,
                                                 projectFiltersToDisplay);
    }

    public List<ProjectFilter> getProjectFiltersToDisplay() {
        return projectFiltersToDisplay;
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }

    public void addProviderChangeListener(ProviderChangeListener l) {
        providerChangeSupport.addProviderChangeListener(l);
    }

    public void removeProviderChangeListener(ProviderChangeListener l) {
        providerChangeSupport.removeProviderChangeListener(l);
    }


    public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
        this.propertyChangeSupport = propertyChangeSupport;
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }

    public void setProviderChangeSupport(ProviderChangeSupport providerChangeSupport) {
        this.providerChangeSupport = providerChangeSupport;
    }

    public ProviderChangeSupport getProviderChangeSupport() {
        return providerChangeSupport;
    }


}
