/*
 * Declares no methods, so implementing it adds no obligations to a class.
 */
package com.app.wrench.smartprojectipms.view;

public interface CorrespondenceResourceActivityView {
}
