/*
 * Holds one task's details, which are set once through the constructor and read through getters;
 * the class has no setters.
 */
package com.pelvivel.fund.model.task;

public class TaskData {

    private String id;

    private String projectName;

    private String projectId;

    private double cost;

    private String date;

    private String status;

    private String backRecords;

    /**
     * Arguments arrive in a different order from the fields: id is the fourth parameter, after
     * cost, so positional calls must follow this signature. date is not among the parameters.
     */
    public TaskData(String projectName, String projectId, double cost, String id, String status, String backRecords) {
        this.projectName = projectName;
        this.projectId = projectId;
        this.cost = cost;
        this.id = id;
        this.status = status;
        this.backRecords = backRecords;
    }

    public String getId() {
        return id;
    }


    public String getProjectName() {
        return projectName;
    }

    public String getProjectId() {
        return projectId;
    }

    public double getCost() {
        return cost;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getBackRecords() {
        return backRecords;
    }
}
