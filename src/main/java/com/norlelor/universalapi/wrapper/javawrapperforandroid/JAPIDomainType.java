/*
 * Domain choices; JAPIFactory passes their ordinal position to native code.
 */
package com.norlelor.universalapi.wrapper.javawrapperforandroid;

public enum JAPIDomainType {
	JAPI_Domain_Type_GALA, JAPI_Domain_Type_PTQY, JAPI_Domain_Type_None, 
}
