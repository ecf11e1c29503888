/*
 * Declares an empty class with no fields or methods.
 */
package com.app.wrench.smartprojectipms.Tabs_Create_Ncr;

public class CreateNcrTab2Fragment {
}
