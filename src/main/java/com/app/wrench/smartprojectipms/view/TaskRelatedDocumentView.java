/*
 * Declares callbacks for a task's related documents: loading them, detaching one, loading
 * genealogy lists for the task and its child tasks, and bulk security checks. Each success method
 * takes its response object, and each error method takes a String message.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.holder.SearchTreeItemHolder;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRelatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;
import com.unnamed.b.atv.model.TreeNode;

public interface TaskRelatedDocumentView {
    void taskRelatedDocumentView(TaskRelatedDocumentResponse response);

    void taskRelatedDocumentViewError(String error);

    void taskDetachResponse(UpdateTaskResponse response);

    void takDetachError(String error);

    void getGenealogyResponse(GenealogyListResponse body);

    void getGenealogyResponseError(String s);

    /**
     * Receives the genealogy list for a child task together with the tree item and parent TreeNode
     * it concerns, so the implementer can place the returned entries under the right node in the
     * tree.
     */
    void getGenealogyResponseChildTask(GenealogyListResponse body, SearchTreeItemHolder.IconTreeItem2 node, TreeNode parent);

    void getGenealogyResponseChildTaskError(String s);

    /**
     * The security result arrives together with an int from.
     */
    void getSecuirtyResponse(BulkCheckSecurityResponse body, int from);

    void getSecurityError(String message);
}
