/*
 * One carrier object serves four callback roles, and each role reads the same three fields with a
 * different meaning. As a database function it adds dropped-event counts per source and reason,
 * and as a task continuation it resumes a fetch. As a critical section it stores a next request
 * time, and as a deferred handler it logs an event. The role depends only on which interface
 * method the caller invokes, so the constructor arguments must fit that role's casts.
 */
package app.scheduling;

import analytics.EventLogger;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.firebase.DatabaseFunction;
import app.firebase.EventStorage;
import app.firebase.NextRequestTimeUpdate;
import app.firebase.SqliteEventStore;

import clock.ResourceListener;

import deferred.DeferredHandler;
import deferred.DeferredValue;

import fetch.FetchHandler;

import java.util.HashMap;

import logging.DropReason;

import metrics.EventParams;

import sync.CriticalSection;

import tasks.Task;
import tasks.TaskContinuation;

import transport.EventContext;

public final class EventDropTracker implements CriticalSection, DatabaseFunction, TaskContinuation, DeferredHandler {

    public final Object source, reason;
    public final long eventsDropped;

    /**
     * The two constructors differ only in parameter order and fill the same three fields.
     */
    public EventDropTracker(Object source, long eventsDropped, Object reason) {
        this.source = source;
        this.eventsDropped = eventsDropped;
        this.reason = reason;
    }

    public EventDropTracker(Object source, Object reason, long eventsDropped) {
        this.source = source;
        this.reason = reason;
        this.eventsDropped = eventsDropped;
    }

    /**
     * Upserts a row in log_event_dropped keyed by log_source and reason code. A new key gets the
     * count inserted, and an existing key has the count added, so dropping 3 and then 5 events for
     * one source and reason leaves 8.
     */
    @Override
    public final Object apply(Object object) {
        boolean exists;
        String[] strings = new String[2];
        String source = (String) this.source;
        strings[0] = source;
        DropReason reason = (DropReason) this.reason;
        SQLiteDatabase database = (SQLiteDatabase) object;

        int reasonCode = reason.code;
        strings[1] = Integer.toString(reasonCode);
        Cursor cursor = database.rawQuery(
            "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
            strings);
        try {
            exists = cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
        long count = eventsDropped;
        if (!exists) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("log_source", source);
            contentValues.put("reason", Integer.valueOf(reasonCode));
            contentValues.put("events_dropped_count", Long.valueOf(count));
            database.insert("log_event_dropped", null, contentValues);
            return null;
        }
        // The count is a long and is concatenated into the SQL, while source and reason stay bound
        // parameters.
        String string = "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count + " WHERE log_source = ? AND reason = ?";
        strings = new String[]{source, Integer.toString(reasonCode)};
        database.execSQL(string, strings);
        return null;
    }

    @Override
    public final Object then(Task next) {
        // In this role source must be a FetchHandler and reason a HashMap, and eventsDropped is
        // passed through as the long argument.
        return ((FetchHandler) this.source).continueFetch(next, eventsDropped, (HashMap) this.reason);
    }

    @Override
    public final Object execute() {
        EventStorage handler = (EventStorage) ((com.google.android.gms.internal.consent_sdk.d_2) source).c;
        // Here eventsDropped acts as a delay added to the clock reading of the owner's g field.
        // For example, a reading of 1,000 and a value of 500 store 1,500 for the context in
        // reason.
        long delta = ((ResourceListener) ((com.google.android.gms.internal.consent_sdk.d_2) source).g).getTime() + eventsDropped;
        SqliteEventStore store = (SqliteEventStore) handler;
        store.inTransaction(new NextRequestTimeUpdate(delta, (EventContext) reason));
        return null;
    }

    @Override
    public final void handle(DeferredValue metrics) {
        String source = (String) this.source;
        ((EventLogger) metrics.get()).log(source, eventsDropped, (EventParams) reason);
    }
}
