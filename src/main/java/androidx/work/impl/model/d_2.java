/*
 * Callable that returns the object it was built with; kind and the database are stored but do not
 * affect call().
 */
package androidx.work.impl.model;

import java.util.concurrent.Callable;

import database.DatabaseHelper;

/**
 * The app's Callables that R8 grouped under this name, selected by kind.
 * 1: the status step of ActivityHelper.transform: hands the status snapshot (a) on unchanged; the
 * database (b) is only carried along.
 */
public final class d_2 implements Callable<Object> {
    public final int kind;
    public final Object a;
    public final DatabaseHelper b;

    public d_2(int kind, Object a, DatabaseHelper b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public Object call() {
        // Same result for every kind; a is returned as the same reference.
        return a;
    }
}
