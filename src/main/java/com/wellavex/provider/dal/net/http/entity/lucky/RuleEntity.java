/*
 * Wraps a single rule string with a getter and a toString that prints it quoted.
 */
package com.wellavex.provider.dal.net.http.entity.lucky;

import java.io.Serializable;

public class RuleEntity implements Serializable {

    public String rule;

    public String getRule() {
        return rule;
    }

    @Override
    public String toString() {
        return "RuleEntity{" +
                "rule='" + rule + '\'' +
                '}';
    }
}
