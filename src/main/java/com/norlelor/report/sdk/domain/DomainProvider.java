/*
 * Process-wide singleton that passes domain strings to a replacer supplied through init, or
 * returns them unchanged until one is set.
 */
package com.norlelor.report.sdk.domain;

public class DomainProvider implements ILogRecordDomainPrefix {

    /**
     * 域名替换器, 由业务方实现
     */
    public ILogRecordDomainPrefix delegate;


    @Override
    public String getReplacedDomain(String origin) {
        // Until init sets a replacer, origin is returned as is.
        if (delegate != null) {
            return delegate.getReplacedDomain(origin);
        }
        return origin;
    }

    /**
     * 设置域名替换器
     * @param delegate 业务方传入域名替换器
     */
    public void init(final ILogRecordDomainPrefix delegate) {
        this.delegate = delegate;
    }


    private DomainProvider() {
    }

    public static class Holder {
        /**
         * Built once, when getInstance first loads Holder.
         */
        public static final DomainProvider INSTANCE = new DomainProvider();
    }


    public static DomainProvider getInstance() {
        return Holder.INSTANCE;
    }
}
