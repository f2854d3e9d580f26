/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.melsanix.common.log.bean;

public class LogRspModel {
}
