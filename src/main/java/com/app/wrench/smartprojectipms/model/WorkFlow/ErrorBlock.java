package com.app.wrench.smartprojectipms.model.WorkFlow;

/**
 * The "Error" and "Warnings" blocks of workflow operation replies. Nothing in the app reads
 * their content.
 */
public class ErrorBlock {
}
