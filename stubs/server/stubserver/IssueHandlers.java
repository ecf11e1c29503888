package stubserver;

/** Issues: the same jobs as NCRs (see NcrHandlers), under the issue names of the Nucleus API. */
final class IssueHandlers {
    static final NcrHandlers.Kind ISSUE = NcrHandlers.kind("issues", "ISSUE", "issueLists", "issueHeader", "issueResolveUsers",
            "issueNotificationUsers", "issueClosureUsers", "issueImages", "IssueDocuments", "issueFiles", "IssueTasks", "issueProcessLogs",
            "issueProcessHeader", "issueProcessImages", "SHOW_ONLY_MY_ISSUE", false);

    private IssueHandlers() {
    }

    static void register(StubServer s) {
        s.nucleus("DefectManagement/GetIssueList", c -> NcrHandlers.list(s, c, ISSUE));
        s.nucleus("DefectManagement/GetIssueListStatusCount", c -> NcrHandlers.statusCount(s, c, ISSUE));
        s.nucleus("DefectManagement/GetOriginWiseIssueStatusCount", c -> NcrHandlers.originCount(s, c, ISSUE));
        s.nucleus("DefectManagement/GetIssueDetails", c -> NcrHandlers.details(s, c, ISSUE));
        s.nucleus("DefectManagement/CreateIssue", c -> NcrHandlers.create(s, c, ISSUE));
        s.nucleus("DefectManagement/UpdateIssue", c -> NcrHandlers.update(s, c, ISSUE));
        s.nucleus("DefectManagement/RemoveIssue", c -> NcrHandlers.remove(s, c, ISSUE));
        s.nucleus("DefectManagement/ProcessIssue", c -> NcrHandlers.processLogs(s, c, ISSUE));
        s.nucleus("DefectManagement/NotifyIssue", c -> NcrHandlers.notifyUsers(s, c, ISSUE));
        s.nucleus("DefectManagement/GetIssueGroupList", c -> NcrHandlers.groupList(s, c, ISSUE));
        s.nucleus("DefectManagement/GetIssueGroupDetails", c -> SnagHandlers.groupDetails(s, c, ISSUE.groups(), ISSUE.f("GROUP_ID")));
    }
}
