/*
 * Keeps a registry of provider factories keyed by URL prefix, stored through the base Factory's
 * class-scoped static methods, and picks one for a URL by prefix. Each factory also holds a config
 * package. createWithConfig applies that package to the base package of each provider it creates.
 */
package com.ixraren.player.provider;

import android.content.Context;

import com.ixraren.base.factory.Factory;
import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropMutableKey;
import com.ixraren.player.PlayTaskBox;
import com.ixraren.player.core.PlayCatalog;
import com.ixraren.player.core.PlayPackage;

import java.util.Collection;

public abstract class PlayProviderFactory extends Factory {
    
    /**
     * Per-factory play config, read and written by getPlayConfig and setPlayConfig and applied in
     * createWithConfig.
     */
    protected PlayPackage mConfig = new PlayPackage();

    public abstract PlayProvider create(PlayTaskBox box, String url);
    
    public static void initialize(Context context) {
        PlayProviderFactory.register("file://", new LocalPlayProvider.Factory());
        PlayProviderFactory.register("local://", new LocalPlayProvider.Factory());
        PlayProviderFactory.register("/", new LocalPlayProvider.Factory());
        PlayProviderFactory.register("input://", new InputPlayProvider.Factory());
        PlayProviderFactory.register("res://", new ResourcePlayProvider.Factory());
    }
    
    public static void register(String name, PlayProviderFactory factory) {
        register(PlayProviderFactory.class, name, factory);
    }
    
    public static PlayProviderFactory get(String name) {
        return get(PlayProviderFactory.class, name);
    }

    public static Collection<PlayProviderFactory> getFactories() {
        return getFactories(PlayProviderFactory.class);
    }

    public static Collection<String> getNames() {
        return getNames(PlayProviderFactory.class);
    }
    
    public static <E> void setConfig(String name, PropMutableKey<E> name2, E val) {
        setConfig(PlayProviderFactory.class, name, name2, val);
    }
    
    public static <E> E getConfig(String name, PropMutableKey<E> name2) {
        return getConfig(PlayProviderFactory.class, name, name2);
    }
    
    public static <E> void setConfig(String name, String name2, E val) {
        setConfig(PlayProviderFactory.class, name, name2, val);
    }
    
    public static <E> E getConfig(String name, String name2, E defVal) {
        return getConfig(PlayProviderFactory.class, name, name2, defVal);
    }
    
    public static <E> void setPlayConfig(String url, PropMutableKey<E> key, E val) {
        // A URL that matches no prefix is silently ignored here, and the getter below returns null
        // for it.
        PlayProviderFactory ppf = getByUrl(url);
        if (ppf != null) {
            ppf.setPlayConfig(key, val);
        }
    }
    
    public static <E> E getPlayConfig(String url, PropKey<E> key) {
        PlayProviderFactory ppf = getByUrl(url);
        return ppf != null ? ppf.getPlayConfig(key) : null; 
    }
    
    public static PlayProviderFactory getByUrl(String url) {
        Collection<String> names = getNames(PlayProviderFactory.class);
        
        if ((names != null)) {
            for (String key : names) {
                if (url.startsWith(key)) {
                    return get(key); 
                }
            }
        }      
       
        return null;      
        
    }

    public static PlayProvider createByUrl(PlayTaskBox box, String url) {
        PlayProviderFactory ppf = getByUrl(url);
        // Returns null when no prefix matches, or when the factory's create returns null.
        return ppf == null ? null : ppf.createWithConfig(box, url);
    }
    
    public <E> void setPlayConfig(PropMutableKey<E> key, E val) {
        mConfig.setProp(key, val);
    }
    
    public <E> E getPlayConfig(PropKey<E> key) {
        return mConfig.getProp(key);
    }
    
    public PlayPackage getPlayConfigSet() {
        return mConfig;
    }
    
    public PlayCatalog.Group buildEpgGroup(Context context) {
        return null;
    }
    
    public PlayProvider createWithConfig(PlayTaskBox box, String url) {
        PlayProvider ppvdr = create(box, url);
        if (ppvdr != null) {
            // Applies the factory config over the new provider's base package, so values set
            // through setPlayConfig reach each provider created afterwards.
            ppvdr.getBasePackage().apply(mConfig);
        }       
        return ppvdr;    
    }
    
}
