/*
 * Holds one provider per DAO and exposes a getter for each, with a shared instance created by the
 * nested SingletonHolder. The constructor registers a factory per provider, and each getter
 * returns whatever its provider hands out via get(). Getter names do not always match the class
 * their factory builds, so callers should go by the type built below: for example
 * getFreqControlDao yields an AdvertisementDao and getPushAppDao yields a MonitorDao.
 */
package app.ad.dao;

import ad.storage.dao.AdRecordDao;
import ad.storage.dao.CacheClearableDao;
import ad.storage.dao.ClearableDao;
import ad.storage.dao.FreqControlDao;
import ad.storage.dao.LimitedDao;
import ad.storage.dao.PackageDao;
import ad.storage.dao.SimpleDao;
import ad.storage.dao.TimestampDao;
import ad.storage.dao.VolatileDao;
import lib.ads.core.util.provider.LazyProvider;
import app.device2.callback.Factory;

public final class DaoManager {

    /**
     * The instance is created when the holder class is first initialized, which happens on the
     * first getInstance call.
     */
    public static class SingletonHolder {
        public static DaoManager instance=new DaoManager();

        public static DaoManager getInstance() {
            return instance;
        }
    }

    public static DaoManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public DaoManager() {
        // Factory for AdContentDao, returned by getAdvertisementDao.
        this.pushAppCacheFactory=new LazyProvider<LimitedDao>(true, new Factory<LimitedDao>() {
            @Override
            public LimitedDao create() {
                return new AdContentDao();
            }
        });
        // The interface is written with its full name because this package has its own
        // AdvertisementDao class; the factory builds AdPlacementDao, returned by
        // getAdPlacementDao.
        this.adPlacementCacheFactory=new LazyProvider<ad.storage.dao.AdvertisementDao>(true, new Factory<ad.storage.dao.AdvertisementDao>() {
            @Override
            public ad.storage.dao.AdvertisementDao create() {
                return new AdPlacementDao();
            }
        });
        // Factory for the table class AdvertisementDao, returned by getFreqControlDao.
        this.freqControlCacheFactory=new LazyProvider<CacheClearableDao>(true, new Factory<CacheClearableDao>() {
            @Override
            public CacheClearableDao create() {
                return new AdvertisementDao();
            }
        });
        // Factory for FreqControlDaoImpl, returned by getFreqControlCache.
        this.freqControlDaoCacheFactory=new LazyProvider<FreqControlDao>(true, new Factory<FreqControlDao>() {
            @Override
            public FreqControlDao create() {
                return new FreqControlDaoImpl();
            }
        });
        // Factory for MonitorCacheDao, returned by getMonitorDao.
        this.monitorCacheFactory=new LazyProvider<SimpleDao>(true, new Factory<SimpleDao>() {
            @Override
            public SimpleDao create() {
                return new MonitorCacheDao();
            }
        });
        // Factory for MonitorDao, returned by getPushAppDao.
        this.monitorDaoCacheFactory=new LazyProvider<TimestampDao>(true, new Factory<TimestampDao>() {
            @Override
            public TimestampDao create() {
                return new MonitorDao();
            }
        });
        // Factory for TransmitRequestDao, returned by getTransmitRequestDao.
        this.transmitRequestCacheFactory=new LazyProvider<ClearableDao>(true, new Factory<ClearableDao>() {
            @Override
            public ClearableDao create() {
                return new TransmitRequestDao();
            }
        });
        // Factory for AppIconDao, returned by getPushAppCache.
        this.pushAppDaoCacheFactory=new LazyProvider<VolatileDao>(true, new Factory<VolatileDao>() {
            @Override
            public VolatileDao create() {
                return new AppIconDao();
            }
        });
        new LazyProvider<AdRecordDao>(true, new Factory<AdRecordDao>() {
            @Override
            public AdRecordDao create() {
                return new LocationDao();
            }
        });
        // Factory for PushAppDao, returned by getMonitorCacheDao.
        this.monitorDaoFactoryCache=new LazyProvider<PackageDao>(true, new Factory<PackageDao>() {
            @Override
            public PackageDao create() {
                return new PushAppDao();
            }
        });
    }

    /**
     * The providers are public fields assigned in the constructor, so a getter depends on its
     * field not being reassigned to null.
     */
    public LazyProvider<ClearableDao> transmitRequestCacheFactory;

    public ClearableDao getTransmitRequestDao() {
        return transmitRequestCacheFactory.get();
    }

    public LazyProvider<PackageDao> monitorDaoFactoryCache;

    public PackageDao getMonitorCacheDao() {
        return monitorDaoFactoryCache.get();
    }

    public LazyProvider<CacheClearableDao> freqControlCacheFactory;

    public CacheClearableDao getFreqControlDao() {
        return freqControlCacheFactory.get();
    }

    public LazyProvider<ad.storage.dao.AdvertisementDao> adPlacementCacheFactory;

    public ad.storage.dao.AdvertisementDao getAdPlacementDao() {
        return adPlacementCacheFactory.get();
    }

    public LazyProvider<FreqControlDao> freqControlDaoCacheFactory;

    public FreqControlDao getFreqControlCache() {
        return freqControlDaoCacheFactory.get();
    }

    public LazyProvider<TimestampDao> monitorDaoCacheFactory;

    public TimestampDao getPushAppDao() {
        return monitorDaoCacheFactory.get();
    }

    public LazyProvider<LimitedDao> pushAppCacheFactory;

    public LimitedDao getAdvertisementDao() {
        return pushAppCacheFactory.get();
    }

    public LazyProvider<VolatileDao> pushAppDaoCacheFactory;

    public VolatileDao getPushAppCache() {
        return pushAppDaoCacheFactory.get();
    }

    public LazyProvider<SimpleDao> monitorCacheFactory;

    public SimpleDao getMonitorDao() {
        return monitorCacheFactory.get();
    }
}
