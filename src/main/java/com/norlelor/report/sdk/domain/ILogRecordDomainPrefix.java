package com.norlelor.report.sdk.domain;

/**
 * Replaces the host of a report address; the app that uses the SDK supplies it.
 */
public interface ILogRecordDomainPrefix {
    String getReplacedDomain(String origin);
}
