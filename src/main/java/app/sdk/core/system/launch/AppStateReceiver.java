package app.sdk.core.system.launch;

import java.io.Serializable;
import java.util.List;

/**
 * How an ad opens its app: the intent type (0 activity if one resolves, 1 broadcast, 2 activity,
 * 3 service), the start type (1 the package's launcher or action, 2 an uri, 3 a component), the
 * target package, action, categories, flags and extras.
 */
public class AppStateReceiver implements Serializable {
    public Integer flags;
    public int intentType;
    public String packageName;
    public int startType;
    public ActionSpec actionSpec;
    public List<ExtraArg> extraArgs;
    public String[] categories;

    public Integer getFlags() {
        return flags;
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
    }

    public int getIntentType() {
        return intentType;
    }

    public void setIntentType(Integer intentType) {
        this.intentType = intentType == null ? 0 : intentType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getStartType() {
        return startType;
    }

    public void setStartType(Integer startType) {
        this.startType = startType == null ? 0 : startType;
    }

    public ActionSpec getActionSpec() {
        return actionSpec;
    }

    public void setActionSpec(ActionSpec actionSpec) {
        this.actionSpec = actionSpec;
    }

    public List<ExtraArg> getExtraArgs() {
        return extraArgs;
    }

    public void setExtraArgs(List<ExtraArg> extraArgs) {
        this.extraArgs = extraArgs;
    }

    public String[] getCategories() {
        return categories;
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    public static class ActionSpec implements Serializable {
        public String actionString;
        public String actionUri;
        public String componentString;

        public String getActionString() {
            return actionString;
        }

        public void setActionString(String actionString) {
            this.actionString = actionString;
        }

        public String getActionUri() {
            return actionUri;
        }

        public void setActionUri(String actionUri) {
            this.actionUri = actionUri;
        }

        public String getComponentString() {
            return componentString;
        }

        public void setComponentString(String componentString) {
            this.componentString = componentString;
        }
    }

    public static class ExtraArg implements Serializable {
        public String key;
        public String value;
        public String type;
        public List<ExtraArg> bundleValue;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<ExtraArg> getBundleValue() {
            return bundleValue;
        }

        public void setBundleValue(List<ExtraArg> bundleValue) {
            this.bundleValue = bundleValue;
        }
    }
}
