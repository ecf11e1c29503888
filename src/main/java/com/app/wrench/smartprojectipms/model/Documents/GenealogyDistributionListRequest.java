/*
 * Request carrying a GenoKey and an OrderId for a genealogy distribution list; both are boxed
 * Integers, so each stays null until its setter runs.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class GenealogyDistributionListRequest extends BaseRequest {
    private Integer GenoKey;
    private Integer OrderId ;

    public Integer getGenoKey() {
        return GenoKey;
    }

    public void setGenoKey(Integer genoKey) {
        GenoKey = genoKey;
    }

    public Integer getOrderId() {
        return OrderId;
    }

    public void setOrderId(Integer orderId) {
        OrderId = orderId;
    }
}
