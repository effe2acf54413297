/*
 * Three activity kinds, each printing as its stored label; for example, RISK prints "risk".
 */
package mobile;

public enum ActivityType {
    WBS("WBS"), ISSUE("issue"),RISK("risk");
    
    private final String activityType;
    private ActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String toString() {
        return activityType;
    }
}
