/*
 * Declares the database name and schema version, plus a series of DBFlow migration steps that grow
 * existing SQLite tables column by column and one step that drops the Potential table outright.
 * Each AlterTableMigration subclass is built with the entity class whose table it alters. In
 * onPreMigrate it queues ADD COLUMN statements, which DBFlow later runs in migrate. The steps
 * share no state and none calls another; each instance keeps only its table class and its queued
 * columns. Classes run from Migration46 downward, and the number in a name is only a label, since
 * nothing in this file binds a class to a version.
 */
package com.tellarel.theleague.util;

import androidx.annotation.NonNull;

import com.tellarel.theleague.db.AttendingEvent;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.db.Event;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.Potential;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import timber.log.Timber;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;

/**
 * One nested class per schema step. Each AlterTableMigration subclass receives its entity class through its
 * constructor. In onPreMigrate(), it calls addColumn once per name, paired with an SQLite storage class: TEXT,
 * INTEGER, REAL or BLOB. The name literals mix camelCase and snake_case, even within ChatMessage
 * (isPhoto beside has_sent), so copy a name exactly as spelled rather than normalising it.
 */
public class AppDatabaseMigrations
{
    /**
     * A public compile-time constant, so Java inlines its value into the code that reads it, and a
     * change only reaches callers that are recompiled.
     */
    public static final String databaseName = "AppDatabase";
    /**
     * Equals the highest number carried by any class name here, 46 in Migration46PersonMigration.
     * Nothing in this file checks that the two agree, so any agreement between them rests on
     * editing both together.
     */
    public static final int databaseVersion = 46;

    /**
     * Adds one TEXT column to Person. Like every addColumn call in this file, it passes no
     * default, so rows that existed before the step read NULL in the new column until the app
     * writes them.
     */
    public static class Migration46PersonMigration extends AlterTableMigration<Person>
    {
        /**
         * The entity class is how AlterTableMigration finds the table name, so passing
         * Person.class here is what points the queued statement at Person. Every constructor in
         * this file forwards its argument unchanged to super.
         */
        public Migration46PersonMigration(Class<Person> table)
        {
            super(table);
        }

        /**
         * Columns are queued here rather than executed. DBFlow calls onPreMigrate before migrate,
         * and migrate builds and runs one ALTER TABLE statement per queued column.
         */
        @Override public void onPreMigrate()
        {
            // A verbose log line only. Whether it appears depends on which Timber trees are
            // planted, and it has no effect on the schema.
            Timber.v("Migration46 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "lookingFor");
        }
    }

    /**
     * Adds two Person columns with INTEGER affinity, so values stored there compare numerically in
     * SQL.
     */
    public static class Migration45PersonMigration extends AlterTableMigration<Person>
    {
        public Migration45PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration45 Person onPreMigrate");
            addColumn(SQLiteType.INTEGER, "requirePrivacyPolicyAgreement");
            // SQLite's ALTER TABLE adds one column per statement, so each addColumn call becomes
            // its own statement, run in the order it was queued.
            addColumn(SQLiteType.INTEGER, "requireTermsOfServiceAgreement");
        }
    }

    /**
     * Unlike every other class here, this step is not tied to an entity class and does not call addColumn.
     * It drops the whole Potential table. Whatever Migration10, Migration30 and Migration32 did to
     * Potential goes with that table.
     */
    public static class DropPotentialTableMigration extends BaseMigration
    {
        /**
         * The statement is run directly, with no argument list. The SQL has no
         * placeholders, so nothing needs binding.
         */
        @Override public void migrate(@NonNull DatabaseWrapper database)
        {
            // IF EXISTS makes the drop a no-op on a database that has no Potential table, so the
            // step succeeds there instead of raising an error. When the table does exist, its rows
            // are deleted with it, and nothing here copies them elsewhere first.
            database.execSQL("DROP TABLE IF EXISTS Potential");
        }
    }

    /**
     * Adds isEventSpammer to Person with TEXT affinity, so a value written as the number 1 is kept
     * as the text '1' and compares as a string in SQL.
     */
    public static class Migration43PersonMigration extends AlterTableMigration<Person>
    {
        public Migration43PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration43 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "isEventSpammer");
        }
    }

    /**
     * This Event step uses the snake_case spelling shared by hosted_by and signup_enabled, so
     * queries must match is_online_event exactly.
     */
    public static class Migration42EventMigration extends AlterTableMigration<Event>
    {
        public Migration42EventMigration(Class<Event> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration42 Event onPreMigrate");
            addColumn(SQLiteType.TEXT, "is_online_event");
        }
    }

    /**
     * SQLite rejects ADD COLUMN for a name the table already has, so this step must not meet a
     * Person table that already carries preblock.
     */
    public static class Migration41PersonMigration extends AlterTableMigration<Person>
    {
        public Migration41PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration41 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "preblock");
        }
    }

    /**
     * firstBatchViewedDate gets INTEGER affinity, so a value written as the string '12345' is
     * stored as the integer 12345, while non-numeric text stays text.
     */
    public static class Migration40PersonMigration extends AlterTableMigration<Person>
    {
        public Migration40PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration40 Person onPreMigrate");
            addColumn(SQLiteType.INTEGER, "firstBatchViewedDate");
        }
    }

    /**
     * Adds one TEXT identifier column to Person. TEXT affinity keeps whatever string the model
     * writes, with no numeric conversion.
     */
    public static class Migration39PersonMigration extends AlterTableMigration<Person>
    {
        public Migration39PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration39 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "amazonId");
        }
    }

    /**
     * wantsKids and has_kids, the latter added by Migration23, differ in spelling style, so they
     * are two distinct TEXT columns on Person rather than one renamed.
     */
    public static class Migration38PersonMigration extends AlterTableMigration<Person>
    {
        public Migration38PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration38 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "wantsKids");
        }
    }

    /**
     * tags is a single TEXT column, so any list the model stores in it has to be packed into one
     * string.
     */
    public static class Migration37PersonMigration extends AlterTableMigration<Person>
    {
        public Migration37PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration37 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "tags");
        }
    }

    /**
     * With TEXT affinity, ordering by remainingBoostStrCount compares strings, so '10' sorts
     * before '9'.
     */
    public static class Migration36PersonMigration extends AlterTableMigration<Person>
    {
        public Migration36PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration36 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "remainingBoostStrCount");
        }
    }

    public static class Migration35PersonMigration extends AlterTableMigration<Person>
    {
        public Migration35PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration35 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "isAgeHidden");
        }
    }

    public static class Migration34PersonMigration extends AlterTableMigration<Person>
    {
        public Migration34PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration34 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "startDates");
        }
    }

    /**
     * Shares the number 32 with Migration32PotentialMigration. The two alter different tables, so
     * neither depends on the other's column.
     */
    public static class Migration32PersonMigration extends AlterTableMigration<Person>
    {
        public Migration32PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration32 Person onPreMigrate");
            addColumn(SQLiteType.INTEGER, "isLinkedInSyncInProgress");
        }
    }

    /**
     * ALTER TABLE on Potential needs the table to exist. On a database where
     * DropPotentialTableMigration has already run, SQLite reports no such table for this step.
     */
    public static class Migration32PotentialMigration extends AlterTableMigration<Potential>
    {
        public Migration32PotentialMigration(Class<Potential> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration32 Potential onPreMigrate");
            addColumn(SQLiteType.TEXT, "watermark");
        }
    }

    /**
     * One of three steps that alter Match, with Migration6 and Migration4. Each adds a different
     * name, which SQLite requires within a single table.
     */
    public static class Migration31MatchMigration extends AlterTableMigration<Match>
    {
        public Migration31MatchMigration(Class<Match> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration31 Match onPreMigrate");
            addColumn(SQLiteType.TEXT, "icebreaker");
        }
    }

    public static class Migration30PotentialMigration extends AlterTableMigration<Potential>
    {
        public Migration30PotentialMigration(Class<Potential> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration30 Potential onPreMigrate");
            addColumn(SQLiteType.TEXT, "originalReason");
        }
    }

    /**
     * Person receives a column of the same name, videoAssets, in Migration27. Column names need
     * only be unique within a table, so the two columns are independent.
     */
    public static class Migration29EventMigration extends AlterTableMigration<Event>
    {
        public Migration29EventMigration(Class<Event> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration29 Event onPreMigrate");
            addColumn(SQLiteType.TEXT, "videoAssets");
        }
    }

    public static class Migration28PersonMigration extends AlterTableMigration<Person>
    {
        public Migration28PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration28 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "membership");
        }
    }

    public static class Migration27PersonMigration extends AlterTableMigration<Person>
    {
        public Migration27PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration27 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "videoAssets");
        }
    }

    /**
     * activeHandle sits beside the handle columns added by Migration24 and Migration25, all TEXT
     * on Person.
     */
    public static class Migration26PersonMigration extends AlterTableMigration<Person>
    {
        public Migration26PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration26 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "activeHandle");
        }
    }

    public static class Migration25PersonMigration extends AlterTableMigration<Person>
    {
        public Migration25PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration25 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "snapchatHandle");
            addColumn(SQLiteType.TEXT, "instagramHandle");
        }
    }

    public static class Migration24PersonMigration extends AlterTableMigration<Person>
    {
        public Migration24PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration24 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "twitterHandle");
        }
    }

    /**
     * has_kids is snake_case among mostly camelCase Person names, so code reading it must use this
     * exact spelling.
     */
    public static class Migration23PersonMigration extends AlterTableMigration<Person>
    {
        public Migration23PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration23 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "has_kids");
        }
    }

    /**
     * owner_id is TEXT, so an id written as a number is kept in its text form: 42 becomes '42',
     * and equality tests in SQL must compare against text.
     */
    public static class Migration22EventMigration extends AlterTableMigration<Event>
    {
        public Migration22EventMigration(Class<Event> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration22 Event onPreMigrate");
            addColumn(SQLiteType.TEXT, "hosted_by");
            addColumn(SQLiteType.TEXT, "owner_id");
        }
    }

    public static class Migration21PersonMigration extends AlterTableMigration<Person>
    {
        public Migration21PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration21 Person onPreMigrate");
            // heartedBacklogCount and isWaitlistSkipped both get INTEGER affinity, so counts
            // compare numerically in SQL, and 10 sorts after 9.
            addColumn(SQLiteType.INTEGER, "heartedBacklogCount");
            addColumn(SQLiteType.INTEGER, "isWaitlistSkipped");
        }
    }

    public static class Migration20PersonMigration extends AlterTableMigration<Person>
    {
        public Migration20PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration20 Person onPreMigrate");
            // SQLite has no separate boolean type, so this INTEGER column holds whatever integer
            // the model writes for the flag.
            addColumn(SQLiteType.INTEGER, "isResumeEditable");
        }
    }

    public static class Migration19PersonMigration extends AlterTableMigration<Person>
    {
        public Migration19PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration19 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "badges");
        }
    }

    public static class Migration18PersonMigration extends AlterTableMigration<Person>
    {
        public Migration18PersonMigration(Class<Person> table)
        {
            super(table);
        }

        /**
         * Largest single step: seven names in one onPreMigrate(), mixing TEXT and INTEGER. Each name is
         * passed on its own addColumn call.
         */
        @Override public void onPreMigrate()
        {
            Timber.v("Migration18 Person onPreMigrate");
            // SQLite rejects an ADD COLUMN whose name already exists on the table, so none of
            // these seven may be present on Person before this step runs.
            addColumn(SQLiteType.TEXT, "onboardingJourney");
            addColumn(SQLiteType.TEXT, "linkedinEmail");
            addColumn(SQLiteType.INTEGER, "facebookId");
            addColumn(SQLiteType.INTEGER, "linkedinId");
            addColumn(SQLiteType.INTEGER, "authUserId");
            addColumn(SQLiteType.INTEGER, "profileReviewCompletedDate");
            addColumn(SQLiteType.INTEGER, "marketingOptIn");
        }
    }

    public static class Migration17PersonMigration extends AlterTableMigration<Person>
    {
        public Migration17PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration17 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "phone");
        }
    }

    public static class Migration16PersonMigration extends AlterTableMigration<Person>
    {
        public Migration16PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration16 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "endorsements");
        }
    }

    /**
     * Two INTEGER columns on Event, queued in the same step and run in the order queued.
     */
    public static class Migration15EventMigration extends AlterTableMigration<Event>
    {
        public Migration15EventMigration(Class<Event> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration15 Event onPreMigrate");
            addColumn(SQLiteType.INTEGER, "isPhotoEnabled");
            addColumn(SQLiteType.INTEGER, "isPhotoButtonEnabled");
        }
    }

    public static class Migration14ChatMessageMigration extends AlterTableMigration<ChatMessage>
    {
        public Migration14ChatMessageMigration(Class<ChatMessage> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration14 ChatMessage onPreMigrate");
            // flagCount and isFlagged arrive together. Rows older than this step hold NULL in
            // both, not 0, because no default is supplied.
            addColumn(SQLiteType.INTEGER, "flagCount");
            addColumn(SQLiteType.INTEGER, "isFlagged");
        }
    }

    public static class Migration13ChatMessageMigration extends AlterTableMigration<ChatMessage>
    {
        public Migration13ChatMessageMigration(Class<ChatMessage> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration13 ChatMessage onPreMigrate");
            addColumn(SQLiteType.INTEGER, "isPhoto");
            // photoKey is TEXT, so a numeric-looking key written as a string, such as '0042',
            // keeps its leading zeros instead of being converted.
            addColumn(SQLiteType.TEXT, "photoKey");
        }
    }

    public static class Migration12EventMigration extends AlterTableMigration<Event>
    {
        public Migration12EventMigration(Class<Event> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            // The log text names the column instead of saying onPreMigrate, unlike the other
            // numbered steps, so a log search for 'Migration12 Event onPreMigrate' will not find
            // it.
            Timber.v("Migration12 Event signup_enabled");
            addColumn(SQLiteType.INTEGER, "signup_enabled");
        }
    }

    public static class Migration11PersonMigration extends AlterTableMigration<Person>
    {
        public Migration11PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration11 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "settingsOverride");
        }
    }

    public static class Migration10PotentialMigration extends AlterTableMigration<Potential>
    {
        public Migration10PotentialMigration(Class<Potential> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration10 Potential onPreMigrate");
            addColumn(SQLiteType.INTEGER, "serverFilledHeart");
        }
    }

    public static class Migration8PersonAccountTypeMigration extends AlterTableMigration<Person>
    {
        public Migration8PersonAccountTypeMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            // This class and Migration8PersonPotentialsRemainingMigration log the same text,
            // 'Migration8 Person onPreMigrate', so the log alone cannot tell which of the two ran.
            Timber.v("Migration8 Person onPreMigrate");
            addColumn(SQLiteType.TEXT, "accountType");
        }
    }

    /**
     * A second Person step numbered 8, adding numPotentialsRemaining as INTEGER. The two
     * Migration8 classes add different names, so either can run first without a duplicate-column
     * error.
     */
    public static class Migration8PersonPotentialsRemainingMigration extends AlterTableMigration<Person>
    {
        public Migration8PersonPotentialsRemainingMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration8 Person onPreMigrate");
            addColumn(SQLiteType.INTEGER, "numPotentialsRemaining");
        }
    }

    /**
     * The suffix b sets this class apart from the other step numbered 7,
     * Migration7AttendingEventMigration, which alters a different table.
     */
    public static class Migration7bPersonMigration extends AlterTableMigration<Person>
    {
        public Migration7bPersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration7b Person onPreMigrate");
            addColumn(SQLiteType.INTEGER, "logLevel");
        }
    }

    public static class Migration7AttendingEventMigration extends AlterTableMigration<AttendingEvent>
    {
        public Migration7AttendingEventMigration(Class<AttendingEvent> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration7 AttendingEvent onPreMigrate");
            // last_read_at and send_push are INTEGER, so a value such as 1 compares numerically.
            // Rows from before this step hold NULL in both.
            addColumn(SQLiteType.INTEGER, "last_read_at");
            addColumn(SQLiteType.INTEGER, "send_push");
        }
    }

    public static class Migration6MatchMigration extends AlterTableMigration<Match>
    {
        public Migration6MatchMigration(Class<Match> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration6 Match onPreMigrate");
            addColumn(SQLiteType.INTEGER, "fromExpiredQuery");
        }
    }

    public static class Migration5EventMigration extends AlterTableMigration<Event>
    {
        public Migration5EventMigration(Class<Event> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration5 Event onPreMigrate");
            // parent_event is BLOB, so SQLite stores its bytes exactly as written. latitude and
            // longitude use REAL, so 51.5 stays a floating-point number, and an integer written
            // there, such as 10, is stored as 10.0.
            addColumn(SQLiteType.TEXT, "from_event_id");
            addColumn(SQLiteType.REAL, "latitude");
            addColumn(SQLiteType.REAL, "longitude");
            addColumn(SQLiteType.INTEGER, "member_created");
            addColumn(SQLiteType.BLOB, "parent_event");
        }
    }

    /**
     * Shares the number 4 with Migration4MatchMigration. The classes alter different tables, so
     * neither depends on the other.
     */
    public static class Migration4ChatMessageMigration extends AlterTableMigration<ChatMessage>
    {
        public Migration4ChatMessageMigration(Class<ChatMessage> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration4 ChatMessage onPreMigrate");
            addColumn(SQLiteType.INTEGER, "status");
            addColumn(SQLiteType.INTEGER, "readReceipt");
        }
    }

    public static class Migration4MatchMigration extends AlterTableMigration<Match>
    {
        public Migration4MatchMigration(Class<Match> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            Timber.v("Migration4 Match onPreMigrate");
            // Four columns in pairs, TEXT ids and INTEGER last-read values for each side of a
            // match, with one ALTER TABLE statement per call.
            addColumn(SQLiteType.TEXT, "person_one_person_id");
            addColumn(SQLiteType.TEXT, "person_two_person_id");
            addColumn(SQLiteType.INTEGER, "person_one_last_read");
            addColumn(SQLiteType.INTEGER, "person_two_last_read");
        }
    }

    /**
     * One of the two AlterTableMigration subclasses with no number in its name and no Timber line. Its onPreMigrate()
     * consists of the single addColumn call.
     */
    public static class ChatMessageHasSentMigration extends AlterTableMigration<ChatMessage>
    {
        public ChatMessageHasSentMigration(Class<ChatMessage> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            // has_sent is INTEGER with no default, so messages stored before this step read NULL
            // rather than 0 there.
            addColumn(SQLiteType.INTEGER, "has_sent");
        }
    }

    /**
     * Like ChatMessageHasSentMigration, this step has no number in its name and writes no log
     * line, so its run leaves no Timber trace.
     */
    public static class PersonNumTicketsMigration extends AlterTableMigration<Person>
    {
        public PersonNumTicketsMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void onPreMigrate()
        {
            // numTickets uses INTEGER affinity, so a count written as the string '3' is stored as
            // the integer 3 and sums numerically.
            addColumn(SQLiteType.INTEGER, "numTickets");
        }
    }
}
