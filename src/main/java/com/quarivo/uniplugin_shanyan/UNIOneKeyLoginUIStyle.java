/*
 * Picks which authorization page layout UNIShanYanUIConfigure builds: login or bind.
 */
package com.quarivo.uniplugin_shanyan;

/**
 * UI 样式
 */
public enum UNIOneKeyLoginUIStyle {
    login,
    bind
}
