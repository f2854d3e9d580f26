/*
 * Chooses one process-wide IPConfig for the running platform and caches it. On the first call,
 * getConfig builds the config that matches the given PlatformType and stores it in the static
 * field. Every later call returns that cached object whatever its argument, until clearConfig
 * resets the field. Types without a dedicated branch fall back to CommonConfig. The phone branches
 * also read TVApiConfig, so it must be set up before the first phone lookup.
 */
package com.norlelor.tvapi.project;

import com.norlelor.tvapi.project.alivip.ALiVipConfig;
import com.norlelor.tvapi.project.haixin.HaiXinConfig;
import com.norlelor.tvapi.project.huawei.HuaWeiConfig;
import com.norlelor.tvapi.project.huole.HolatekVipConfig;
import com.norlelor.tvapi.project.lenovoshiyun.LenovoShiyunVipConfig;
import com.norlelor.tvapi.project.other.CVTEConfig;
import com.norlelor.tvapi.project.other.DVBConfig;
import com.norlelor.tvapi.project.other.DrPengConfig;
import com.norlelor.tvapi.project.other.FoxconnConfig;
import com.norlelor.tvapi.project.other.HuBeiConfig;
import com.norlelor.tvapi.project.other.JinChengConfig;
import com.norlelor.tvapi.project.other.MiFengConfig;
import com.norlelor.tvapi.project.other.ShanXiTVConfig;
import com.norlelor.tvapi.project.other.WSTVConfig;
import com.norlelor.tvapi.project.other.WiredCooperationConfig;
import com.norlelor.tvapi.project.phone.AndroidPhoneConfig;
import com.norlelor.tvapi.project.phone.IPhoneConfig;
import com.norlelor.tvapi.project.skyworth.SkyworthDigitalConfig;
import com.norlelor.tvapi.project.skyworth.VipProjectConfig;
import com.norlelor.tvapi.project.storm.StormTVConfig;
import com.norlelor.tvapi.project.tclgolive.TCLGlobalPlayConfig;
import com.norlelor.tvapi.project.tclgolive.TCLGoLiveConfig;
import com.norlelor.tvapi.project.tw.TWAndroidPhoneConfig;
import com.norlelor.tvapi.project.tw.TWConfig;
import com.norlelor.tvapi.project.tw.TWIPhoneConfig;
import com.norlelor.tvapi.project.vr.VRAndroidAllInOn;
import com.norlelor.tvapi.project.vr.VRAndroidGame;
import com.norlelor.tvapi.project.vr.VRAndroidPhone;
import com.norlelor.tvapi.project.vr.VRConfig;
import com.norlelor.tvapi.project.xiaomi.XiaoMiCNTV;
import com.norlelor.tvapi.project.xiaomi.XiaoMiGITV;
import com.norlelor.tvapi.project.yinhe.GiecVipConfig;
import com.norlelor.tvapi.project.yinhe.YinHeBoYuanNationConfig;
import com.norlelor.tvapi.project.yinhe.YinHeBoyuanAnHuiConfig;
import com.norlelor.tvapi.project.yinhe.YinHeBoyuanConfig;
import com.norlelor.tvapi.project.yinhe.YinHeShanDoingConfig;
import com.norlelor.tvapi.project.yinhe.YinHeShanXiYD;
import com.norlelor.tvapi.project.yinhe.YinHeYiDongAnHuiConfig;
import com.norlelor.tvapi.project.yinhe.YinHeYiDongZheJiangConfig;
import com.norlelor.tvapi.tv3.TVApiConfig;
import com.norlelor.tvapi.type.PlatformType;

public class TVApiProject
{
  /**
   * Null means no config has been chosen yet; getConfig fills it on its first call, and
   * clearConfig empties it again.
   */
  public static IPConfig config = null;

  /**
   * Call this before asking for a different platform type, or getConfig keeps returning the config
   * cached earlier; the next getConfig call then builds a fresh instance.
   */
  public static void clearConfig()
  {
    config = null;
  }

  /**
   * Returns the cached config if there is one. Otherwise it compares type against each supported
   * constant in turn, caches the matching new instance and returns it. Example: getConfig(HUAWEI)
   * followed by getConfig(TAIWAN) returns the HuaWeiConfig both times, because the second call
   * hits the cache. A null type matches no branch and yields CommonConfig.
   */
  public static IPConfig getConfig(PlatformType type)
  {
    // Checked first, so the argument is ignored once any config is cached, which keeps a single
    // config for the whole process.
    if (config != null)
      return config;
    // Each branch below assigns the field before returning, so the instance built here is the one
    // that later calls receive.
    if (type == PlatformType.HUAWEI)
    {
      config = new HuaWeiConfig();
      return config;
    }
    if (type == PlatformType.HAIXIN)
    {
      config = new HaiXinConfig();
      return config;
    }
    if (type == PlatformType.SKYWORTH_VIPPROJECT)
    {
      config = new VipProjectConfig();
      return config;
    }
    if (type == PlatformType.ALIVIP)
    {
      config = new ALiVipConfig();
      return config;
    }
    if (type == PlatformType.TCL_GOLIVE)
    {
      config = new TCLGoLiveConfig();
      return config;
    }
    if (type == PlatformType.YINHESHANDONG)
    {
      config = new YinHeShanDoingConfig();
      return config;
    }
    if (type == PlatformType.YINHEVIP)
    {
      config = new GiecVipConfig();
      return config;
    }
    // The phone variants depend on the platform set in TVApiConfig, not only on the type
    // argument. That property must already be set before the first phone lookup, or the non-TAIWAN
    // config is cached.
    if (type == PlatformType.ANDROID_PHONE)
    {
      // TVApiConfig.get() is dereferenced here, so it must return an object by this point.
      // Example: with its platform set to TAIWAN, ANDROID_PHONE yields TWAndroidPhoneConfig; with
      // any other platform it yields AndroidPhoneConfig.
      if (TVApiConfig.get().getPlatformType() == PlatformType.TAIWAN)
      {
        config = new TWAndroidPhoneConfig();
        return config;
      }
      config = new AndroidPhoneConfig();
      return config;
    }
    if (type == PlatformType.IPHONE)
    {
      // Same Taiwan check as the Android branch: a TAIWAN platform yields TWIPhoneConfig, and any
      // other platform yields IPhoneConfig.
      if (TVApiConfig.get().getPlatformType() == PlatformType.TAIWAN)
      {
        config = new TWIPhoneConfig();
        return config;
      }
      config = new IPhoneConfig();
      return config;
    }
    if (type == PlatformType.STORMTV)
    {
      config = new StormTVConfig();
      return config;
    }
    if (type == PlatformType.YINHEBOYUAN)
    {
      config = new YinHeBoyuanConfig();
      return config;
    }
    if (type == PlatformType.BOYUANANHUI)
    {
      config = new YinHeBoyuanAnHuiConfig();
      return config;
    }
    if (type == PlatformType.YIDONGANHUI)
    {
      config = new YinHeYiDongAnHuiConfig();
      return config;
    }
    if (type == PlatformType.YIDONGZHEJIANG)
    {
      config = new YinHeYiDongZheJiangConfig();
      return config;
    }
    if (type == PlatformType.VR)
    {
      config = new VRConfig();
      return config;
    }
    if (type == PlatformType.YINHEBOYUANNATION)
    {
      config = new YinHeBoYuanNationConfig();
      return config;
    }
    if (type == PlatformType.HOLATEKVIP)
    {
      config = new HolatekVipConfig();
      return config;
    }
    if (type == PlatformType.LENOVOSHIYUNVIP)
    {
      config = new LenovoShiyunVipConfig();
      return config;
    }
    // Reached only when the type argument itself is TAIWAN; phone types on a Taiwan platform were
    // already handled by the phone branches above.
    if (type == PlatformType.TAIWAN)
    {
      config = new TWConfig();
      return config;
    }
    if (type == PlatformType.CVTE)
    {
      config = new CVTEConfig();
      return config;
    }
    if (type == PlatformType.DRPENG)
    {
      config = new DrPengConfig();
      return config;
    }
    // Each VR variant maps to its own class, while plain VR was matched earlier and gets VRConfig.
    if (type == PlatformType.VR_ANDROID_PHONE)
    {
      config = new VRAndroidPhone();
      return config;
    }
    if (type == PlatformType.VR_ANDROID_ALLINONE)
    {
      config = new VRAndroidAllInOn();
      return config;
    }
    if (type == PlatformType.VR_ANDROID_GAME)
    {
      config = new VRAndroidGame();
      return config;
    }
    if (type == PlatformType.YINHESHANXIYD)
    {
      config = new YinHeShanXiYD();
      return config;
    }
    if (type == PlatformType.FOXCONN)
    {
      config = new FoxconnConfig();
      return config;
    }
    if (type == PlatformType.SKYWORTH_DIGITAL)
    {
      config = new SkyworthDigitalConfig();
      return config;
    }
    if (type == PlatformType.WSTV)
    {
      config = new WSTVConfig();
      return config;
    }
    if (type == PlatformType.XIAOMI_CNTV)
    {
      config = new XiaoMiCNTV();
      return config;
    }
    if (type == PlatformType.XIAOMI_GITV)
    {
      config = new XiaoMiGITV();
      return config;
    }
    if (type == PlatformType.MIFENG)
    {
      config = new MiFengConfig();
      return config;
    }
    if (type == PlatformType.TCLGLOBALPLAY)
    {
      config = new TCLGlobalPlayConfig();
      return config;
    }
    if (type == PlatformType.WIRED_COOPERATION)
    {
      config = new WiredCooperationConfig();
      return config;
    }
    if (type == PlatformType.SHANXITV)
    {
      config = new ShanXiTVConfig();
      return config;
    }
    if (type == PlatformType.JINCHENG)
    {
      config = new JinChengConfig();
      return config;
    }
    if (type == PlatformType.DVB)
    {
      config = new DVBConfig();
      return config;
    }
    if (type == PlatformType.HUBEI)
    {
      config = new HuBeiConfig();
      return config;
    }
    // Fallback for any type not listed above, including null. CommonConfig is cached exactly like
    // a dedicated config, so a later call with a listed type still returns it until clearConfig
    // runs.
    config = new CommonConfig();
    return config;
  }
}
