/*
 * Stores per-video-key capability values as decimal strings in three maps: one for playback
 * methods and one each for player types 1 and 2. Setters turn the long key and int value into
 * strings with String.valueOf, and getters parse the stored text back with Integer.parseInt. A
 * lookup returns 0 when the key is absent or the player type is neither 1 nor 2. The map getters
 * return the live maps, so entries callers put there are read by the lookups too.
 */
package com.norlelor.sdk.player;

import java.util.HashMap;
import java.util.Map;

public class SnapCapability implements ISnapCapability
{

  public Parameter mParameter;

  /**
   * Keyed by the decimal form of the video key, so videoKey 42 is stored under "42"; the values
   * are decimal integers held as text.
   */
  public Map<String, String> mSnapFeaturePlaybackMethodMap = new HashMap<String, String>();
  public Map<String, String> mSnapSystemPlayerMap = new HashMap<String, String>();
  public Map<String, String> mSnapPumaPlayerMap = new HashMap<String, String>();

  /**
   * @param playerType 1 for the system player, 2 for the puma player
   * @return the stored capability for the video type, 0 if none
   */
  @Override
  public int getCapability(int playerType, long videoKey)
  {
    String videoType = String.valueOf(videoKey);
    int enableType = 0;

    if (videoType == null || videoType.isEmpty())
    {
      return enableType;
    }


    switch (playerType)
    {
      case 1:
        if (mSnapSystemPlayerMap.containsKey(videoType))
        {
          // Integer.parseInt throws NumberFormatException if a value put straight into the map
          // through getSystemPlayerCapabilityMap is not a decimal integer.
          enableType = Integer.parseInt(mSnapSystemPlayerMap.get(videoType));
        }
        break;

      case 2:
        if (mSnapPumaPlayerMap.containsKey(videoType))
        {
          enableType = Integer.parseInt(mSnapPumaPlayerMap.get(videoType));
        }
        break;

      default:
    }

    return enableType;
  }


  @Override
  public Map<String, String> getCapabilityMap()
  {
    return mSnapFeaturePlaybackMethodMap;
  }

  /**
   * @return the methodType if enabled , 0 if not
   */
  @Override
  public int getEnablePlaybackMethod(long videoKey)
  {
    int enableType = 0;
    String videoType = String.valueOf(videoKey);

    if (videoType == null || videoType.isEmpty())
    {
      return enableType;
    }

    if (mSnapFeaturePlaybackMethodMap.containsKey(videoType))
    {
      enableType = Integer.parseInt(mSnapFeaturePlaybackMethodMap.get(videoType));
    }
    return enableType;
  }

  @Override
  public Parameter getParameter()
  {
    return mParameter;
  }

  @Override
  public Map<String, String> getPumaPlayerCapabilityMap()
  {
    return mSnapPumaPlayerMap;
  }

  @Override
  public Map<String, String> getSystemPlayerCapabilityMap()
  {
    return mSnapSystemPlayerMap;
  }

  @Override
  public void setCapability(int playerType, long videoKey, int capability)
  {
    String videoType = String.valueOf(videoKey);
    if (videoType == null || videoType.isEmpty())
    {
      return;
    }
    // Other player types are ignored, so a later getCapability call for them keeps returning 0.
    switch (playerType)
    {
      case 1:
        mSnapSystemPlayerMap.put(videoType, String.valueOf(capability));
        break;

      case 2:
        mSnapPumaPlayerMap.put(videoType, String.valueOf(capability));
        break;

      default:
    }
  }

  @Override
  public void setEnablePlaybackMethod(long videoKey, int methodType)
  {
    String videoType = String.valueOf(videoKey);
    if (videoType == null || videoType.isEmpty())
    {
      return;
    }
    // A repeated call for the same key overwrites the earlier method type.
    mSnapFeaturePlaybackMethodMap.put(String.valueOf(videoType),
            String.valueOf(methodType));
  }

  @Override
  public void setParameter(Parameter param)
  {
    this.mParameter = param;
  }

}
