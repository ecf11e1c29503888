/*
 * Adds no members and exposes RoutingMessages under a response name of its own.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

public class GetConfiguredForwardMessageResponse extends RoutingMessages {
}
