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
import z3.a_2;
import z3.b_2;

/**
 * One nested class per schema step. Each a_2 subclass receives its entity class through its
 * constructor. In c(), it calls d once per name, paired with an SQLite storage class: TEXT,
 * INTEGER, REAL or BLOB. The name literals mix camelCase and snake_case, even within ChatMessage
 * (isPhoto beside has_sent), so copy a name exactly as spelled rather than normalising it.
 */
public class AppDatabaseMigrations
{
    public static final String databaseName = "AppDatabase";
    /**
     * Equals the highest number in the class names below (Migration46PersonMigration). The
     * numbering has gaps: no class name carries 44, 33, 9 or 1 to 3, and
     * DropPotentialTableMigration, ChatMessageHasSentMigration and PersonNumTicketsMigration carry
     * no number at all.
     */
    public static final int databaseVersion = 46;

    /**
     * Newest numbered step, matching databaseVersion 46. The constructor passes the caller's table
     * class straight to super. The generic bound means only a Class<Person> compiles here, and the
     * same holds for each sibling with its own entity.
     */
    public static class Migration46PersonMigration extends a_2<Person>
    {
        public Migration46PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration46 Person onPreMigrate");
            d(SQLiteType.TEXT, "lookingFor");
        }
    }

    public static class Migration45PersonMigration extends a_2<Person>
    {
        public Migration45PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration45 Person onPreMigrate");
            d(SQLiteType.INTEGER, "requirePrivacyPolicyAgreement");
            d(SQLiteType.INTEGER, "requireTermsOfServiceAgreement");
        }
    }

    /**
     * Unlike every other class here, this step is not tied to an entity class and does not call d.
     * It drops the whole Potential table. Whatever Migration10, Migration30 and Migration32 did to
     * Potential goes with that table.
     */
    public static class DropPotentialTableMigration extends b_2
    {
        /**
         * The empty String array is the argument list for the statement. The SQL has no
         * placeholders, so nothing needs binding.
         */
        @Override public void b(@NonNull DatabaseWrapper database)
        {
            // IF EXISTS makes this statement a no-op when there is no Potential table, so running
            // it on a database that never had the table, or running it a second time, raises no
            // SQL error. The table is dropped along with every row in it, and nothing is copied
            // out first.
            database.b("DROP TABLE IF EXISTS Potential", new String[0]);
        }
    }

    public static class Migration43PersonMigration extends a_2<Person>
    {
        public Migration43PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration43 Person onPreMigrate");
            d(SQLiteType.TEXT, "isEventSpammer");
        }
    }

    public static class Migration42EventMigration extends a_2<Event>
    {
        public Migration42EventMigration(Class<Event> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration42 Event onPreMigrate");
            d(SQLiteType.TEXT, "is_online_event");
        }
    }

    public static class Migration41PersonMigration extends a_2<Person>
    {
        public Migration41PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration41 Person onPreMigrate");
            d(SQLiteType.TEXT, "preblock");
        }
    }

    public static class Migration40PersonMigration extends a_2<Person>
    {
        public Migration40PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration40 Person onPreMigrate");
            d(SQLiteType.INTEGER, "firstBatchViewedDate");
        }
    }

    public static class Migration39PersonMigration extends a_2<Person>
    {
        public Migration39PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration39 Person onPreMigrate");
            d(SQLiteType.TEXT, "amazonId");
        }
    }

    public static class Migration38PersonMigration extends a_2<Person>
    {
        public Migration38PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration38 Person onPreMigrate");
            d(SQLiteType.TEXT, "wantsKids");
        }
    }

    public static class Migration37PersonMigration extends a_2<Person>
    {
        public Migration37PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration37 Person onPreMigrate");
            d(SQLiteType.TEXT, "tags");
        }
    }

    public static class Migration36PersonMigration extends a_2<Person>
    {
        public Migration36PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration36 Person onPreMigrate");
            d(SQLiteType.TEXT, "remainingBoostStrCount");
        }
    }

    public static class Migration35PersonMigration extends a_2<Person>
    {
        public Migration35PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration35 Person onPreMigrate");
            d(SQLiteType.TEXT, "isAgeHidden");
        }
    }

    public static class Migration34PersonMigration extends a_2<Person>
    {
        public Migration34PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration34 Person onPreMigrate");
            d(SQLiteType.TEXT, "startDates");
        }
    }

    public static class Migration32PersonMigration extends a_2<Person>
    {
        public Migration32PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration32 Person onPreMigrate");
            d(SQLiteType.INTEGER, "isLinkedInSyncInProgress");
        }
    }

    /**
     * Shares the number 32 with Migration32PersonMigration. The two target different entities
     * (Potential and Person), so neither replaces the other.
     */
    public static class Migration32PotentialMigration extends a_2<Potential>
    {
        public Migration32PotentialMigration(Class<Potential> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration32 Potential onPreMigrate");
            d(SQLiteType.TEXT, "watermark");
        }
    }

    public static class Migration31MatchMigration extends a_2<Match>
    {
        public Migration31MatchMigration(Class<Match> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration31 Match onPreMigrate");
            d(SQLiteType.TEXT, "icebreaker");
        }
    }

    public static class Migration30PotentialMigration extends a_2<Potential>
    {
        public Migration30PotentialMigration(Class<Potential> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration30 Potential onPreMigrate");
            d(SQLiteType.TEXT, "originalReason");
        }
    }

    public static class Migration29EventMigration extends a_2<Event>
    {
        public Migration29EventMigration(Class<Event> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration29 Event onPreMigrate");
            d(SQLiteType.TEXT, "videoAssets");
        }
    }

    public static class Migration28PersonMigration extends a_2<Person>
    {
        public Migration28PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration28 Person onPreMigrate");
            d(SQLiteType.TEXT, "membership");
        }
    }

    /**
     * videoAssets also appears in Migration29EventMigration. That one targets Event, so the same
     * name on two entities is not a repeat.
     */
    public static class Migration27PersonMigration extends a_2<Person>
    {
        public Migration27PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration27 Person onPreMigrate");
            d(SQLiteType.TEXT, "videoAssets");
        }
    }

    public static class Migration26PersonMigration extends a_2<Person>
    {
        public Migration26PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration26 Person onPreMigrate");
            d(SQLiteType.TEXT, "activeHandle");
        }
    }

    public static class Migration25PersonMigration extends a_2<Person>
    {
        public Migration25PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration25 Person onPreMigrate");
            d(SQLiteType.TEXT, "snapchatHandle");
            d(SQLiteType.TEXT, "instagramHandle");
        }
    }

    public static class Migration24PersonMigration extends a_2<Person>
    {
        public Migration24PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration24 Person onPreMigrate");
            d(SQLiteType.TEXT, "twitterHandle");
        }
    }

    public static class Migration23PersonMigration extends a_2<Person>
    {
        public Migration23PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration23 Person onPreMigrate");
            d(SQLiteType.TEXT, "has_kids");
        }
    }

    public static class Migration22EventMigration extends a_2<Event>
    {
        public Migration22EventMigration(Class<Event> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration22 Event onPreMigrate");
            d(SQLiteType.TEXT, "hosted_by");
            d(SQLiteType.TEXT, "owner_id");
        }
    }

    public static class Migration21PersonMigration extends a_2<Person>
    {
        public Migration21PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration21 Person onPreMigrate");
            d(SQLiteType.INTEGER, "heartedBacklogCount");
            d(SQLiteType.INTEGER, "isWaitlistSkipped");
        }
    }

    public static class Migration20PersonMigration extends a_2<Person>
    {
        public Migration20PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration20 Person onPreMigrate");
            d(SQLiteType.INTEGER, "isResumeEditable");
        }
    }

    public static class Migration19PersonMigration extends a_2<Person>
    {
        public Migration19PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration19 Person onPreMigrate");
            d(SQLiteType.TEXT, "badges");
        }
    }

    public static class Migration18PersonMigration extends a_2<Person>
    {
        public Migration18PersonMigration(Class<Person> table)
        {
            super(table);
        }

        /**
         * Largest single step: seven names in one c(), mixing TEXT and INTEGER. Each name is
         * passed on its own d call.
         */
        @Override public void c()
        {
            Timber.x("Migration18 Person onPreMigrate");
            d(SQLiteType.TEXT, "onboardingJourney");
            d(SQLiteType.TEXT, "linkedinEmail");
            d(SQLiteType.INTEGER, "facebookId");
            d(SQLiteType.INTEGER, "linkedinId");
            d(SQLiteType.INTEGER, "authUserId");
            d(SQLiteType.INTEGER, "profileReviewCompletedDate");
            d(SQLiteType.INTEGER, "marketingOptIn");
        }
    }

    public static class Migration17PersonMigration extends a_2<Person>
    {
        public Migration17PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration17 Person onPreMigrate");
            d(SQLiteType.TEXT, "phone");
        }
    }

    public static class Migration16PersonMigration extends a_2<Person>
    {
        public Migration16PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration16 Person onPreMigrate");
            d(SQLiteType.TEXT, "endorsements");
        }
    }

    public static class Migration15EventMigration extends a_2<Event>
    {
        public Migration15EventMigration(Class<Event> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration15 Event onPreMigrate");
            d(SQLiteType.INTEGER, "isPhotoEnabled");
            d(SQLiteType.INTEGER, "isPhotoButtonEnabled");
        }
    }

    public static class Migration14ChatMessageMigration extends a_2<ChatMessage>
    {
        public Migration14ChatMessageMigration(Class<ChatMessage> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration14 ChatMessage onPreMigrate");
            d(SQLiteType.INTEGER, "flagCount");
            d(SQLiteType.INTEGER, "isFlagged");
        }
    }

    public static class Migration13ChatMessageMigration extends a_2<ChatMessage>
    {
        public Migration13ChatMessageMigration(Class<ChatMessage> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration13 ChatMessage onPreMigrate");
            d(SQLiteType.INTEGER, "isPhoto");
            d(SQLiteType.TEXT, "photoKey");
        }
    }

    public static class Migration12EventMigration extends a_2<Event>
    {
        public Migration12EventMigration(Class<Event> table)
        {
            super(table);
        }

        @Override public void c()
        {
            // The log text names the field itself, where the other steps log "onPreMigrate".
            Timber.x("Migration12 Event signup_enabled");
            d(SQLiteType.INTEGER, "signup_enabled");
        }
    }

    public static class Migration11PersonMigration extends a_2<Person>
    {
        public Migration11PersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration11 Person onPreMigrate");
            d(SQLiteType.TEXT, "settingsOverride");
        }
    }

    public static class Migration10PotentialMigration extends a_2<Potential>
    {
        public Migration10PotentialMigration(Class<Potential> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration10 Potential onPreMigrate");
            d(SQLiteType.INTEGER, "serverFilledHeart");
        }
    }

    /**
     * Two classes carry the number 8 and both target Person. They differ only in the name they
     * pass: accountType here, numPotentialsRemaining in the next class.
     */
    public static class Migration8PersonAccountTypeMigration extends a_2<Person>
    {
        public Migration8PersonAccountTypeMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration8 Person onPreMigrate");
            d(SQLiteType.TEXT, "accountType");
        }
    }

    public static class Migration8PersonPotentialsRemainingMigration extends a_2<Person>
    {
        public Migration8PersonPotentialsRemainingMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration8 Person onPreMigrate");
            d(SQLiteType.INTEGER, "numPotentialsRemaining");
        }
    }

    /**
     * The "b" keeps this Person step apart from Migration7AttendingEventMigration, which shares
     * the number 7 but targets AttendingEvent.
     */
    public static class Migration7bPersonMigration extends a_2<Person>
    {
        public Migration7bPersonMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration7b Person onPreMigrate");
            d(SQLiteType.INTEGER, "logLevel");
        }
    }

    public static class Migration7AttendingEventMigration extends a_2<AttendingEvent>
    {
        public Migration7AttendingEventMigration(Class<AttendingEvent> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration7 AttendingEvent onPreMigrate");
            d(SQLiteType.INTEGER, "last_read_at");
            d(SQLiteType.INTEGER, "send_push");
        }
    }

    public static class Migration6MatchMigration extends a_2<Match>
    {
        public Migration6MatchMigration(Class<Match> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration6 Match onPreMigrate");
            d(SQLiteType.INTEGER, "fromExpiredQuery");
        }
    }

    public static class Migration5EventMigration extends a_2<Event>
    {
        public Migration5EventMigration(Class<Event> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration5 Event onPreMigrate");
            d(SQLiteType.TEXT, "from_event_id");
            d(SQLiteType.REAL, "latitude");
            d(SQLiteType.REAL, "longitude");
            d(SQLiteType.INTEGER, "member_created");
            // parent_event is the only BLOB name in this file. latitude and longitude, two lines
            // up, are the only REAL ones.
            d(SQLiteType.BLOB, "parent_event");
        }
    }

    public static class Migration4ChatMessageMigration extends a_2<ChatMessage>
    {
        public Migration4ChatMessageMigration(Class<ChatMessage> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration4 ChatMessage onPreMigrate");
            d(SQLiteType.INTEGER, "status");
            d(SQLiteType.INTEGER, "readReceipt");
        }
    }

    public static class Migration4MatchMigration extends a_2<Match>
    {
        public Migration4MatchMigration(Class<Match> table)
        {
            super(table);
        }

        @Override public void c()
        {
            Timber.x("Migration4 Match onPreMigrate");
            d(SQLiteType.TEXT, "person_one_person_id");
            d(SQLiteType.TEXT, "person_two_person_id");
            d(SQLiteType.INTEGER, "person_one_last_read");
            d(SQLiteType.INTEGER, "person_two_last_read");
        }
    }

    /**
     * One of the two a_2 subclasses with no number in its name and no Timber line. Its c()
     * consists of the single d call.
     */
    public static class ChatMessageHasSentMigration extends a_2<ChatMessage>
    {
        public ChatMessageHasSentMigration(Class<ChatMessage> table)
        {
            super(table);
        }

        @Override public void c()
        {
            d(SQLiteType.INTEGER, "has_sent");
        }
    }

    /**
     * Like ChatMessageHasSentMigration, this class has no number and no log line. It passes one
     * INTEGER name for Person.
     */
    public static class PersonNumTicketsMigration extends a_2<Person>
    {
        public PersonNumTicketsMigration(Class<Person> table)
        {
            super(table);
        }

        @Override public void c()
        {
            d(SQLiteType.INTEGER, "numTickets");
        }
    }
}
