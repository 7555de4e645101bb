package com.meldatro.apps.stamp.room.database;

import Q0.p_2;

import l7.j_2;

public abstract class DatabaseManager extends p_2 {
    /**
     * Built once at class load; the marker argument is passed null and only picks the other
     * constructor.
     */
    public static final DatabaseManager.Companion Companion = new DatabaseManager.Companion((j_2)null);

    public DatabaseManager() {
    }

    public static final class Companion {
        public Companion(j_2 marker) {
            this();
        }

        public Companion() {
        }
    }
}
