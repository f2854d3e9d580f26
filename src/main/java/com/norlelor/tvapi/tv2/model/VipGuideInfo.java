/*
 * Holds a count and a list of role_type ints; toString gives, for example, "count = 2, role_type =
 * [1, 3]", and an empty text for a null list.
 */
package com.norlelor.tvapi.tv2.model;

import java.util.List;

public class VipGuideInfo extends Model {
    public static final long serialVersionUID = 1L;
    public int count;
    public List<Integer> role_type;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("count = ").append(count);
        builder.append(", role_type = ").append(role_type == null ? "" : role_type.toString());
        return builder.toString();
    }
}
