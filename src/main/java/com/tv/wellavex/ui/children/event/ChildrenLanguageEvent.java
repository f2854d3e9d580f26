package com.tv.wellavex.ui.children.event;

import java.io.Serializable;

/**
 * Description: 儿童模式下语言设置事件
 */
public class ChildrenLanguageEvent implements Serializable {
}
