/*
 * Holds one preview entry as three final values, an image url, a position and an index; the index
 * is what the holder's piece transform uses.
 */
package app.preview;

public class PreviewEntity {

    public final String url;
    public final long position;
    public final int index;

    public PreviewEntity(String url, long position, int index) {
        this.url = url;
        this.position = position;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public long getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "PreviewEntity{" +
                "url='" + url + '\'' +
                ", position=" + position +
                ", index=" + index +
                '}';
    }

}
