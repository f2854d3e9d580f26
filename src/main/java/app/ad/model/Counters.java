/*
 * Serializable bean that bundles a list of item strings with several int counters and positions
 * (total, id, depth, level, offset, state, limit). It also has a label that each new instance
 * draws from ClickIdProvider.
 */
package app.ad.model;

import java.io.Serializable;
import java.util.List;

import ad.storage.util.ClickIdProvider;

public class Counters implements Serializable {
    public List<String> items;
    public int total;
    public int id;
    public int depth;
    public int level;
    /**
     * Set once per construction from ClickIdProvider.newId(). There is no setter, so it changes
     * only when the public field is written.
     */
    public String label = ClickIdProvider.newId();
    public int offset;
    public int state;
    public int limit;

    public List<String> getItems() {
        return this.items;
    }

    public int getTotal() {
        return this.total;
    }

    public int getId() {
        return this.id;
    }

    public int getDepth() {
        return this.depth;
    }

    public int getLevel() {
        return this.level;
    }

    public String getLabel() {
        return this.label;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getState() {
        return this.state;
    }

    public int getLimit() {
        return this.limit;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getItems.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }
}
