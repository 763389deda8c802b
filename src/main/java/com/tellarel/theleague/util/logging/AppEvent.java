/*
 * Models one client analytics event whose fields Gson serializes under the snake_case keys given
 * by their annotations. Every constructor ends in the five-argument one. It builds the name as
 * screen plus "." plus event type, sets the Android client type, and fills the identity fields
 * from the current session and the stored app-generated uuid before copying the other params.
 * Getters return an empty string in place of null, while toString prints raw values, so nulls
 * appear there as "null".
 */
package com.tellarel.theleague.util.logging;

import com.google.gson.annotations.SerializedName;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.SpeedDateSettings;

import timber.log.Timber;

public class AppEvent
{
  @SerializedName("app_event_id")
  protected String appEventId = null;

  @SerializedName("type")
  protected String type        = "Client";

  @SerializedName("name")
  protected String name        = null;

  @SerializedName("param1")
  protected String param1      = null; // person id, or the app-generated uuid when no user is signed in

  @SerializedName("param2")
  protected String param2      = null;

  @SerializedName("param3")
  protected String param3      = null;

  @SerializedName("param4")
  protected String param4      = null;

  @SerializedName("param5")
  protected String param5      = null;

  @SerializedName("seq_number")
  protected String seqNumber   = null;

  public AppEvent(String screenName, String eventType)
  {
    this(screenName, eventType, null, null, null);
  }

  public AppEvent(String screenName, String eventType, String param2_)
  {
    this(screenName, eventType, param2_, null, null);
  }

  public AppEvent(String screenName, String eventType, String param2_, String param3_)
  {
    this(screenName, eventType, param2_, param3_, null);
  }

  /**
   * Example: screenName "main" and eventType "open" give the name "main.open". Identity is
   * resolved before param2 to param4 are set, so these arguments never touch param1 or param5.
   */
  public AppEvent(String screenName, String eventType, String param2_, String param3_, String param4_)
  {
    name = screenName + "." + eventType;
    applyAndroidType();
    resolveIdentity();
    param2 = param2_;
    param3 = param3_;
    param4 = param4_;
  }

  /**
   * Arguments shift by one slot: groupId and eventCategory form the name, eventAction goes to
   * param2, param2 to param3 and param3 to param4, and param4 lands in param5, replacing any uuid
   * that resolveIdentity put there.
   */
  public AppEvent(String groupId, String eventCategory, String eventAction, String param2, String param3, String param4) {
    this(groupId, eventCategory, eventAction, param2, param3);
    this.param5 = param4;
  }

  private void applyAndroidType() {
    type = "Client-Android";
  }

  /**
   * Both lookups catch class-loading and initializer errors, log them and leave the value null, so
   * building an event does not throw on them. With a signed-in user, param1 takes the person id
   * and any uuid goes to param5; with no user, the uuid fills param1 and param5 stays null.
   */
  private void resolveIdentity() {
    Person person = null;
    try {
      person = CurrentSession.getCurrentUser();
    } catch (NoClassDefFoundError | ExceptionInInitializerError e) {
      Timber.e(e);
    }
    String appGeneratedUuid = null;
    try {
      appGeneratedUuid = SpeedDateSettings.instance.getAppGeneratedUUID();
    } catch (NoClassDefFoundError e) {
      Timber.e(e);
    }
    if (person != null)
      this.param1 = person.personId;
    if (appGeneratedUuid != null) {
      if (this.param1 == null) {
        this.param1 = appGeneratedUuid;
      } else{
        this.param5 = appGeneratedUuid;
      }
    }
  }

  /**
   * Null becomes an empty string; other values pass through unchanged.
   */
  private String orEmpty(final String str) {
    return str == null ? "" : str;
  }

  public String getAppEventId() {
    return orEmpty(appEventId);
  }

  public String getName() {
    return orEmpty(name);
  }

  public String getParam1() {
    return orEmpty(param1);
  }

  public String getParam2() {
    return orEmpty(param2);
  }

  public String getParam3() {
    return orEmpty(param3);
  }

  public String getParam4() {
    return orEmpty(param4);
  }

  public String getParam5() {
    return orEmpty(param5);
  }

  public String getSeqNumber() {
    return orEmpty(seqNumber);
  }

  public String getType() {
    return orEmpty(type);
  }

  public void setAppEventId(String appEventId) {
    this.appEventId = appEventId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setParam1(String param1) {
    this.param1 = param1;
  }

  public void setParam2(String param2) {
    this.param2 = param2;
  }

  public void setParam3(String param3) {
    this.param3 = param3;
  }

  public void setParam4(String param4) {
    this.param4 = param4;
  }

  public void setParam5(String param5) {
    this.param5 = param5;
  }

  public void setSeqNumber(String seqNumber) {
    this.seqNumber = seqNumber;
  }

  @Override
  public String toString() {
    return "AppEvent{" +
               "appEventId='" + appEventId + '\'' +
               ", type='" + type + '\'' +
               ", name='" + name + '\'' +
               ", param1='" + param1 + '\'' +
               ", param2='" + param2 + '\'' +
               ", param3='" + param3 + '\'' +
               ", param4='" + param4 + '\'' +
               ", param5='" + param5 + '\'' +
               ", seqNumber='" + seqNumber + '\'' +
               '}';
  }

  public void setType(String type) {
    this.type = type;
  }
}
