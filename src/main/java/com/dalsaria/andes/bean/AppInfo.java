package com.dalsaria.andes.bean;

import java.io.Serializable;

/** One entry of AppInfoList's list; nothing reads its fields, so it holds none. */
public class AppInfo implements Serializable {
}
