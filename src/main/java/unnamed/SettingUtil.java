package unnamed;

/** PlayUtils under the name the live channel tile uses (toDownloadEntry). */
public class SettingUtil extends app.util.PlayUtils {
}
