package ad.view;

/**
 * The widgets a splash ad layout carries.
 */
public enum AdWidgetType {
    SPLASH_TIP,
    COUNTDOWN,
    APP_ICON,
    AD_FONT,
    SKIP,
    AD_SKIP
}
