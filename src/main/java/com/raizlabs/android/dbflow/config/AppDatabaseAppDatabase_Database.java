/*
 * Registers the app database with a DBFlow DatabaseHolder and describes its fixed settings. The
 * constructor does three things for twelve model classes. It maps each class to this definition,
 * gives each a table name and a model adapter, and files the migrations under the schema version
 * they upgrade to. These go into the maps inherited from DatabaseDefinition (migrationMap, models,
 * modelTableNames, modelAdapters), so they are only filled once the constructor has run. The
 * getters return constants: version 15, name "AppDatabase", and foreign keys, in-memory mode,
 * backups and consistency checks all turned off.
 */
package com.raizlabs.android.dbflow.config;

import com.tellarel.theleague.db.AttendingEvent;
import com.tellarel.theleague.db.AttendingEvent_Table;
import com.tellarel.theleague.db.Batch;
import com.tellarel.theleague.db.Batch_Table;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.db.ChatMessageReceiver;
import com.tellarel.theleague.db.ChatMessageReceiver_Table;
import com.tellarel.theleague.db.ChatMessageSender;
import com.tellarel.theleague.db.ChatMessageSender_Table;
import com.tellarel.theleague.db.ChatMessage_Table;
import com.tellarel.theleague.db.Event;
import com.tellarel.theleague.db.EventInvitation;
import com.tellarel.theleague.db.EventInvitation_Table;
import com.tellarel.theleague.db.Event_Table;
import com.tellarel.theleague.db.LiveChatInfo;
import com.tellarel.theleague.db.LiveChatInfo_Table;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.Match_Table;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.Person_Table;
import com.tellarel.theleague.db.Potential;
import com.tellarel.theleague.db.Potential_Table;
import com.tellarel.theleague.db.event.EventAttendance;
import com.tellarel.theleague.db.event.EventAttendance_Table;
import com.tellarel.theleague.util.AppDatabase;
import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;
import java.util.List;

public final class AppDatabaseAppDatabase_Database extends DatabaseDefinition {
  public AppDatabaseAppDatabase_Database(DatabaseHolder holder) {
    List<Migration> migrations;
    // The holder records this definition as the database for each of the twelve model classes
    // listed below; a model class left out here gets no entry in the holder for this definition.
    holder.putDatabaseForTable(ChatMessageReceiver.class, this);
    holder.putDatabaseForTable(Batch.class, this);
    holder.putDatabaseForTable(EventInvitation.class, this);
    holder.putDatabaseForTable(Event.class, this);
    holder.putDatabaseForTable(EventAttendance.class, this);
    holder.putDatabaseForTable(Person.class, this);
    holder.putDatabaseForTable(ChatMessage.class, this);
    holder.putDatabaseForTable(AttendingEvent.class, this);
    holder.putDatabaseForTable(ChatMessageSender.class, this);
    holder.putDatabaseForTable(Match.class, this);
    holder.putDatabaseForTable(Potential.class, this);
    holder.putDatabaseForTable(LiveChatInfo.class, this);

    // migrationMap is keyed by the version a migration upgrades to. The list is put into the map
    // before it is filled, which works because the map keeps the list reference, so later add
    // calls show through. Each version gets a fresh ArrayList so no two versions share entries.
    migrations = new ArrayList<>();
    migrationMap.put(2, migrations);
    migrations.add(new AppDatabase.Migration2(Person.class));
    migrations = new ArrayList<>();
    migrationMap.put(3, migrations);
    migrations.add(new AppDatabase.Migration3(ChatMessage.class));
    migrations = new ArrayList<>();
    migrationMap.put(4, migrations);
    // Version 4 is one of two versions holding two migrations, added in this order: ChatMessage
    // first, then Match.
    migrations.add(new AppDatabase.Migration4b(ChatMessage.class));
    migrations.add(new AppDatabase.Migration4(Match.class));
    migrations = new ArrayList<>();
    migrationMap.put(5, migrations);
    migrations.add(new AppDatabase.Migration5(Event.class));
    migrations = new ArrayList<>();
    migrationMap.put(6, migrations);
    migrations.add(new AppDatabase.Migration6(Match.class));
    migrations = new ArrayList<>();
    migrationMap.put(7, migrations);
    // Version 7 holds two migrations, for AttendingEvent and then Person, in that order.
    migrations.add(new AppDatabase.Migration7(AttendingEvent.class));
    migrations.add(new AppDatabase.Migration7b(Person.class));
    migrations = new ArrayList<>();
    migrationMap.put(8, migrations);
    migrations.add(new AppDatabase.Migration8(Person.class));
    migrations = new ArrayList<>();
    migrationMap.put(9, migrations);
    migrations.add(new AppDatabase.Migration9(Person.class));
    migrations = new ArrayList<>();
    migrationMap.put(10, migrations);
    migrations.add(new AppDatabase.Migration10(Potential.class));
    migrations = new ArrayList<>();
    migrationMap.put(11, migrations);
    migrations.add(new AppDatabase.Migration11(Person.class));
    migrations = new ArrayList<>();
    migrationMap.put(12, migrations);
    migrations.add(new AppDatabase.Migration12(Event.class));
    migrations = new ArrayList<>();
    migrationMap.put(13, migrations);
    migrations.add(new AppDatabase.Migration13(ChatMessage.class));
    migrations = new ArrayList<>();
    migrationMap.put(14, migrations);
    migrations.add(new AppDatabase.Migration14(ChatMessage.class));
    migrations = new ArrayList<>();
    migrationMap.put(15, migrations);
    // The highest key, 15, matches getDatabaseVersion(); a new schema version needs both a new
    // list here and a raised number below.
    migrations.add(new AppDatabase.Migration15(Event.class));

    // Each model is registered three ways: in the models list, under its table name string in
    // modelTableNames, and with its adapter in modelAdapters. The ChatMessageReceiver and
    // ChatMessageSender adapters take only this definition, while the others also take the holder.
    models.add(ChatMessageReceiver.class);

    modelTableNames.put("ChatMessageReceiver", ChatMessageReceiver.class);
    modelAdapters.put(ChatMessageReceiver.class, new ChatMessageReceiver_Table(this));

    models.add(Batch.class);

    modelTableNames.put("Batch", Batch.class);
    modelAdapters.put(Batch.class, new Batch_Table(holder, this));

    models.add(EventInvitation.class);

    modelTableNames.put("EventInvitation", EventInvitation.class);
    modelAdapters.put(EventInvitation.class, new EventInvitation_Table(holder, this));

    models.add(Event.class);

    modelTableNames.put("Event", Event.class);
    modelAdapters.put(Event.class, new Event_Table(holder, this));

    models.add(EventAttendance.class);

    modelTableNames.put("EventAttendance", EventAttendance.class);
    modelAdapters.put(EventAttendance.class, new EventAttendance_Table(holder, this));

    models.add(Person.class);

    modelTableNames.put("Person", Person.class);
    modelAdapters.put(Person.class, new Person_Table(holder, this));

    models.add(ChatMessage.class);

    modelTableNames.put("ChatMessage", ChatMessage.class);
    modelAdapters.put(ChatMessage.class, new ChatMessage_Table(holder, this));

    models.add(AttendingEvent.class);

    modelTableNames.put("AttendingEvent", AttendingEvent.class);
    modelAdapters.put(AttendingEvent.class, new AttendingEvent_Table(holder, this));

    models.add(ChatMessageSender.class);

    modelTableNames.put("ChatMessageSender", ChatMessageSender.class);
    modelAdapters.put(ChatMessageSender.class, new ChatMessageSender_Table(this));

    models.add(Match.class);

    modelTableNames.put("Match", Match.class);
    modelAdapters.put(Match.class, new Match_Table(holder, this));

    models.add(Potential.class);

    modelTableNames.put("Potential", Potential.class);
    modelAdapters.put(Potential.class, new Potential_Table(holder, this));

    models.add(LiveChatInfo.class);

    modelTableNames.put("LiveChatInfo", LiveChatInfo.class);
    modelAdapters.put(LiveChatInfo.class, new LiveChatInfo_Table(holder, this));

  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    // Ties this definition to AppDatabase, the class that also holds the Migration classes used
    // above.
    return AppDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // Returning false leaves SQLite foreign key enforcement switched off for this database.
    return false;
  }

  @Override
  public final boolean isInMemory() {
    // With false the database is kept in a file rather than only in memory.
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // DBFlow compares this with the version stored on the device, and the migration lists for the
    // versions in between are the ones that apply; for example, a stored version 13 means the
    // lists for 14 and 15.
    return 15;
  }

  @Override
  public final String getDatabaseName() {
    // The name identifies the database file, so changing it points the app at a different
    // database.
    return "AppDatabase";
  }
}
