/*
 * Single-method contract that returns an EpgDataSourceBuilderImpl built from extra options, a
 * title, a video id, a definition and playFrom and playTo values.
 */
package com.ixraren.protocols.datasource;

import com.ixraren.protocols.datasource.impl.EpgDataSourceBuilderImpl;
import com.ixraren.protocols.iplayer.IPlayer;

import java.util.HashMap;

public interface IEpgPlayData {
     EpgDataSourceBuilderImpl getPlayBuilder(HashMap<String, String> extraOpt, String title, String videoId, IPlayer.Definition definition, int playFrom, int playTo);
}
