/*
 * Declares the database name and schema version together with AlterTableMigration subclasses, each
 * bound through its constructor to one model table. Every subclass overrides onPreMigrate only to
 * call addColumn, which queues an ALTER TABLE ADD COLUMN statement run after that hook, so each
 * class is a list of new columns for a single table. Existing rows read NULL in every added column
 * because no default is given. The classes share no state, and their order in the file is not
 * numeric.
 */
package com.tellarel.theleague.util;

import com.tellarel.theleague.db.AttendingEvent;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.db.Event;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.Potential;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

import timber.log.Timber;

public class AppDatabase {
    public static final String NAME = "AppDatabase";
    /**
     * Current schema version; 17 equals the highest migration suffix here, Migration17.
     */
    public static final int VERSION = 17;

    /**
     * SQLite refuses to add a column that already exists, so this and every other migration must
     * only run against a table that still lacks its columns.
     */
    public static class Migration3 extends AlterTableMigration<ChatMessage> {
        /**
         * AlterTableMigration resolves the table name from this model class, and every addColumn
         * call in onPreMigrate targets that table.
         */
        public Migration3(Class<ChatMessage> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // The string is the literal column name in the ALTER statement; renaming it later
            // would add a second column, not rename this one.
            addColumn(SQLiteType.INTEGER, "has_sent");
        }
    }

    public static class Migration2 extends AlterTableMigration<Person> {
        public Migration2(Class<Person> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "numTickets");
        }
    }

    /**
     * SQLite adds one column per ALTER statement, so these four calls become four statements run
     * in the order listed.
     */
    public static class Migration4 extends AlterTableMigration<Match> {
        public Migration4(Class<Match> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // Logging runs before the columns are queued, so the message appears even if an ALTER
            // later fails.
            Timber.v("Migration4 Match onPreMigrate");
            addColumn(SQLiteType.TEXT, "person_one_person_id");
            addColumn(SQLiteType.TEXT, "person_two_person_id");
            addColumn(SQLiteType.INTEGER, "person_one_last_read");
            addColumn(SQLiteType.INTEGER, "person_two_last_read");
        }
    }

    public static class Migration5 extends AlterTableMigration<Event> {
        public Migration5(Class<Event> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            Timber.v("Migration5 Event onPreMigrate");
            addColumn(SQLiteType.TEXT, "from_event_id");
            // REAL gives these columns floating-point affinity, so a coordinate such as 40.75
            // keeps its fraction.
            addColumn(SQLiteType.REAL, "latitude");
            addColumn(SQLiteType.REAL, "longitude");
            addColumn(SQLiteType.INTEGER, "member_created");
            // BLOB affinity stores whatever bytes are written without conversion.
            addColumn(SQLiteType.BLOB,"parent_event");
        }
    }

    /**
     * Same step number as Migration4 but bound to ChatMessage, so the two alter different tables
     * and neither relies on the other.
     */
    public static class Migration4b extends AlterTableMigration<ChatMessage> {
        public Migration4b(Class<ChatMessage> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            Timber.v("Migration4 ChatMessage onPreMigrate");
            addColumn(SQLiteType.INTEGER, "status");
            addColumn(SQLiteType.INTEGER, "readReceipt");
        }
    }

    public static class Migration6 extends AlterTableMigration<Match> {
        public Migration6(Class<Match> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            Timber.v("Migration6 Match onPreMigrate");
            addColumn(SQLiteType.INTEGER, "fromExpiredQuery");
        }
    }

    public static class Migration7 extends AlterTableMigration<AttendingEvent> {
        public Migration7(Class<AttendingEvent> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            Timber.v("Migration7 AttendingEvent onPreMigrate");
            addColumn(SQLiteType.INTEGER, "last_read_at");
            addColumn(SQLiteType.INTEGER, "send_push");

        }
    }

    /**
     * Second change at step 7, kept apart from Migration7 because each migration class alters only
     * the one table its constructor receives.
     */
    public static class Migration7b extends AlterTableMigration<Person> {
        public Migration7b(Class<Person> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            Timber.v("Migration7b Person onPreMigrate");
            addColumn(SQLiteType.INTEGER, "logLevel");
        }
    }

    public static class Migration8 extends AlterTableMigration<Person> {
        public Migration8(Class<Person> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            Timber.v("Migration8 Person onPreMigrate");
            addColumn(SQLiteType.INTEGER, "numPotentialsRemaining");
        }
    }

    /**
     * Person gains columns in several classes here (2, 7b, 8, 9, 11, 16, 17), each adding a single
     * column.
     */
    public static class Migration9 extends AlterTableMigration<Person> {
        public Migration9(Class<Person> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            Timber.v("Migration8 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "accountType");
        }
    }

    public static class Migration10 extends AlterTableMigration<Potential> {
        public Migration10(Class<Potential> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            Timber.v("Migration10 Potential onPreMigrate");
            addColumn(SQLiteType.INTEGER, "serverFilledHeart");
        }
    }

    public static class Migration11 extends AlterTableMigration<Person> {
        public Migration11(Class<Person> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            Timber.v("Migration11 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "settingsOverride");
        }
    }

    public static class Migration12 extends AlterTableMigration<Event> {
        public Migration12(Class<Event> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            Timber.v("Migration12 Event signup_enabled");
            addColumn(SQLiteType.INTEGER, "signup_enabled");
        }
    }

    public static class Migration13 extends AlterTableMigration<ChatMessage> {
        public Migration13(Class<ChatMessage> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            Timber.v("Migration13 ChatMessage onPreMigrate");
            // isPhoto and photoKey are queued together, so both reach ChatMessage in the same
            // migration run.
            addColumn(SQLiteType.INTEGER, "isPhoto");
            addColumn(SQLiteType.TEXT, "photoKey");
        }
    }

    public static class Migration14 extends AlterTableMigration<ChatMessage> {
        public Migration14(Class<ChatMessage> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            Timber.v("Migration14 ChatMessage onPreMigrate");
            addColumn(SQLiteType.INTEGER, "flagCount");
            addColumn(SQLiteType.INTEGER, "isFlagged");
        }
    }

    public static class Migration15 extends AlterTableMigration<Event> {
        public Migration15(Class<Event> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            Timber.v("Migration15 Event onPreMigrate");
            // Both flags go onto the Event table, alongside signup_enabled from Migration12.
            addColumn(SQLiteType.INTEGER, "isPhotoEnabled");
            addColumn(SQLiteType.INTEGER, "isPhotoButtonEnabled");
        }
    }

    public static class Migration16 extends AlterTableMigration<Person> {
        public Migration16(Class<Person> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            Timber.v("Migration16 Event onPreMigrate");
            addColumn(SQLiteType.TEXT, "endorsements");
        }
    }

    public static class Migration17 extends AlterTableMigration<Person> {
        public Migration17(Class<Person> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            Timber.v("Migration17 Event onPreMigrate");
            // TEXT keeps a value such as 0044 as written, where INTEGER affinity would store 44.
            addColumn(SQLiteType.TEXT, "phone");
        }
    }
}
