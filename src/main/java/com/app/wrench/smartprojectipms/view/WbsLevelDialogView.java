/*
 * Declares one callback pair for WBS details. The success method also receives the parent tree
 * item and TreeNode, so the results can be placed under them.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.holder.WbsLevelItemHolder;
import com.app.wrench.smartprojectipms.model.Wbs.WBSDetailsResponse;
import com.unnamed.b.atv.model.TreeNode;

public interface WbsLevelDialogView {

    void getWbsDetailsResponse(WBSDetailsResponse response, WbsLevelItemHolder.WbsTreeItem parent, TreeNode node);

    void getWbsDetailsResponseError(String error);
}
