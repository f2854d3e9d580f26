/*
 * Enum pairing a name with a value through public, mutable fields plus getters and setters.
 */
package synchronized_.synchronized_.synchronized_.protected_.instanceof_.transient_.synchronized_.ad_model;

public enum KeyValue {

    /**
     * The constant list is empty, so no instance exists and the constructor never runs.
     */
    ;
    public String name;
    public String value;

    KeyValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }
}
