/*
 * Enum singleton that picks the ServiceFactory: an instance of factoryClass if one is set and can
 * be created, otherwise DefaultServiceFactory. The first choice is cached in factory, so setting
 * factoryClass after the first getFactory call has no effect.
 */
package com.lanvezo.ott.contentsdk.factory;

import com.lanvezo.ott.contentsdk.api.ServiceFactory;

public enum FactoryLoader {
    INSTANCE;

    public ServiceFactory factory = null;
    public Class factoryClass = null;


    public ServiceFactory getFactory() {
        if (factory == null) {
            factory = loadFactoryFromClass();
        }

        if (factory == null) {
            factory = DefaultServiceFactory.getInstance();
        }

        return factory;
    }


    public final ServiceFactory loadFactoryFromClass() {
        // factoryClass needs a public no-argument constructor. A creation failure, or a class that
        // is not a ServiceFactory, is caught, printed and turned into null.
        if (factoryClass != null) {
            try {
                Object obj = factoryClass.newInstance();
                return (ServiceFactory)obj;
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        return null;
    }
}
