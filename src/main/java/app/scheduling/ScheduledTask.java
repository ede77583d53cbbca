/*
 * Serves two unrelated roles, chosen by the constructor. The first constructor makes a critical
 * section that counts one attempt against each listed record and removes events that have reached
 * 16 attempts, recording how many were dropped per transport. It then stores the next request time
 * for the context. The second constructor makes a schedule action that wraps a Runnable for kind
 * 1, or a Callable for any other kind, and hands it to the owner's scheduled executor with the
 * given delay and unit.
 */
package app.scheduling;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.firebase.EventStorage;
import app.firebase.NextRequestTimeUpdate;
import app.firebase.SqliteEventStore;

import clock.ResourceListener;

import executors.DelegatingScheduler;
import executors.ScheduleAction;
import executors.ScheduledCallable;
import executors.ScheduledRunnable;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import logging.DropReason;

import sync.CriticalSection;

import tasks.CompletionSource;

import transport.EventContext;

public final class ScheduledTask implements CriticalSection, ScheduleAction {
    public final int kind;
    public final Object owner, payload;
    public final long delay;
    /**
     * Holds an EventContext when built by the first constructor and a TimeUnit when built by the
     * second.
     */
    public final Object unit;

    public ScheduledTask(com.google.android.gms.internal.consent_sdk.d_2 owner, Iterable records, EventContext event, long retrySeconds) {
        this.kind = 0;
        this.owner = owner;
        this.payload = records;
        this.unit = event;
        this.delay = retrySeconds;
    }

    public ScheduledTask(DelegatingScheduler owner, Object payload, long delay, TimeUnit unit, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.delay = delay;
        this.unit = unit;
    }

    /**
     * execute casts owner, payload and unit without checking kind, so it only works on objects
     * from the first constructor.
     */
    @Override
    public final Object execute() {
        SQLiteDatabase database;
        Cursor cursor;
        Iterable records;
        EventContext event;
        String whereClause;

        com.google.android.gms.internal.consent_sdk.d_2 service = (com.google.android.gms.internal.consent_sdk.d_2) owner;
        records = (Iterable) payload;
        event = (EventContext) unit;
        SqliteEventStore store = (SqliteEventStore) (EventStorage) service.c;
        Objects.requireNonNull(store);
        // With no records the attempt update and the cleanup are skipped, but the next request
        // time below is still written.
        if (records.iterator().hasNext()) {
            whereClause = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + SqliteEventStore.toIdList(records);
            database = store.getDatabase();
            database.beginTransaction();
            try {
                database.compileStatement(whereClause).execute();

                // Counting runs before the DELETE and inside the same transaction, so events are
                // reported under MAX_RETRIES_REACHED before their rows are removed.
                cursor = database.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                    null);

                try {
                    while (cursor.moveToNext()) {
                        store.recordDroppedEvents(cursor.getInt(0), DropReason.MAX_RETRIES_REACHED, cursor.getString(1));
                    }
                } finally {
                    cursor.close();
                }

                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        // For example, a clock reading of 10,000 and a delay of 30,000 store 40,000 as the
        // context's next request time.
        long delta = ((ResourceListener) service.g).getTime() + delay;
        store.inTransaction(new NextRequestTimeUpdate(delta, event));
        return null;
    }

    @Override
    public final ScheduledFuture schedule(CompletionSource future) {
        TimeUnit unit;

        // Both branches pass the owner and the completion source into the wrapper, and the
        // returned future comes straight from scheduledExecutor.schedule.
        switch (kind) {
        case 1:
            DelegatingScheduler taskScheduler = (DelegatingScheduler) owner;
            Runnable runnable = (Runnable) payload;
            unit = (TimeUnit) this.unit;
            return taskScheduler.scheduledExecutor.schedule(
                new ScheduledRunnable(taskScheduler, runnable, future, 1), delay, unit);
        default:
            DelegatingScheduler scheduler = (DelegatingScheduler) owner;
            Callable callable = (Callable) payload;
            unit = (TimeUnit) this.unit;
            return scheduler.scheduledExecutor.schedule(
                new ScheduledCallable(scheduler, callable, future), delay, unit);
        }
    }
}
