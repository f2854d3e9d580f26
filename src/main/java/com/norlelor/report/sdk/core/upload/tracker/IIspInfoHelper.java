package com.norlelor.report.sdk.core.upload.tracker;

/**
 * Asks an echo address for the user's IP and reads its reply.
 */
public interface IIspInfoHelper {
    String getEchoUrl();

    EchoInfo parse(String reply);
}
