/*
 * Adds no members to CommonPage; every field and method comes from it.
 */
package com.pelvivel.fund.model.plan;

import com.pelvivel.fund.model.common.CommonPage;

public class PlanProjectItemData extends CommonPage{
}
