/*
 * Declares a success callback that returns triggered checklist data together with the parent
 * CheckListTreeItem and TreeNode it belongs to, plus a String error callback.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.holder.CheckListItemHolder;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.unnamed.b.atv.model.TreeNode;

public interface CheckListView {
    void getCheckedTriggeredListResponse(DataResponse checkedTriggeredListResponse, CheckListItemHolder.CheckListTreeItem parent, TreeNode node);

    void getCheckedTriggeredListResponseError(String msg);
}
