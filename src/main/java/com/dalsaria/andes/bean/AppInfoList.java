package com.dalsaria.andes.bean;

import java.io.Serializable;
import java.util.List;

public class AppInfoList implements Serializable {

    private List<AppInfo> list;
}
