/*
 * Stand-in for wangjie's RapidORM (com.wangjie.rapidorm, not served): only its log switch, which
 * ZenithApplication sets; Zenith's user table is kept by ZenithUserDaoImpl on plain SQLite.
 */
package com.wangjie.rapidorm.b;

public final class RapidOrmConfig {
    /** Whether the ORM logs its statements. */
    public static boolean debug;

    private RapidOrmConfig() {
    }
}
