/*
 * Declares an empty class with no fields or methods.
 */
package com.pelvivel.fund.model.task;

public class ProjectItemData {
}
