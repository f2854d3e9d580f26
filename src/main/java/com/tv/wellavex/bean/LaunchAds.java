/*
 * Describes one launch ad, read from JSON by Gson and kept as a row of the ORMLite table
 * launch_ads.
 */
package com.tv.wellavex.bean;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "launch_ads")
public class LaunchAds {
    @DatabaseField(generatedId = true)
    private int id;
    @SerializedName("start_time")
    @DatabaseField(columnName = "start_time", dataType = DataType.LONG)
    public long startTime;
    @SerializedName("end_time")
    @DatabaseField(columnName = "end_time", dataType = DataType.LONG)
    public long endTime;
    @SerializedName("imgurl")
    @DatabaseField(columnName = "img_url", dataType = DataType.STRING, unique = true)
    public String imgUrl;
    /**
     * Lacks SerializedName, so Gson maps it only from a JSON key named imgPath; like imgUrl, the
     * column is unique, so a duplicate value fails to insert.
     */
    @DatabaseField(columnName = "img_path", dataType = DataType.STRING, unique = true)
    public String imgPath;
    @SerializedName("stc_param")
    @DatabaseField(columnName = "statistic_param", dataType = DataType.STRING)
    public String statisticParam;
}
