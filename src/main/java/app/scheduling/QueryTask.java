/*
 * Critical section that works on the SqliteEventStore held in its owner's c field and picks one of
 * two queries by kind. Kind 0 answers whether any stored event belongs to the given context and
 * returns a Boolean. Any other kind runs an i_2 action built with code 3 through the store's
 * transaction helper and returns its result as an Iterable.
 */
package app.scheduling;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.firebase.EventStorage;
import app.firebase.SqliteEventStore;

import sync.CriticalSection;

import transport.EventContext;

public final class QueryTask implements CriticalSection {
    public final int kind;
    public final com.google.android.gms.internal.consent_sdk.d_2 owner;
    public final EventContext event;

    public QueryTask(com.google.android.gms.internal.consent_sdk.d_2 owner, EventContext event, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final Object execute() {
        Cursor cursor;
        SQLiteDatabase database;

        switch (kind) {
        case 0:
            EventContext event = this.event;
            SqliteEventStore store = (SqliteEventStore) (EventStorage) this.owner.c;
            database = store.getDatabase();
            // The context id lookup and the events query run in one transaction, which is marked
            // successful only if both finish without throwing.
            database.beginTransaction();
            Boolean exists;
            try {
                Long record = SqliteEventStore.getContextId(database, event);
                // A context with no stored id can have no events, so FALSE is returned without
                // querying the events table.
                if (record == null) {
                    exists = Boolean.FALSE;
                } else {
                    cursor = store.getDatabase().rawQuery(
                        "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                        new String[]{ record.toString() }
                    );

                    try {
                        // LIMIT 1 together with moveToNext turns the query into a yes-or-no test
                        // without counting rows.
                        exists = cursor.moveToNext();
                    } finally {
                        cursor.close();
                    }
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return exists;
        default:
            SqliteEventStore eventStore = (SqliteEventStore) (EventStorage) owner.c;
            return (Iterable) eventStore.inTransaction(new androidx.transition.i_2(3, eventStore, this.event));
        }
    }
}
