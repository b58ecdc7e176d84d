/*
 * Holds a record: a timestamp, a title, a byte payload, an author and a list of RecordEvent items.
 * Each setter rejects null, stores the value and sets its own bitField bit: 1 for title, 2 for
 * payload, 4 for author and 8 for timestamp. One default instance is registered at class load and
 * returned by getDefaultInstance, and newBuilder starts from it.
 */
package app.measurement;

import app.lists.ListSupport;

public final class Record extends BaseMessage {
  private static volatile MessageParser PARSER;
  private static final Record DEFAULT_INSTANCE = new Record();
  private int bitField;
  private long timestamp_;
  private String title_ = "";
  private Message2 payload_ = Message2.EMPTY;
  private String author_ = "";
  private ProtoList events_ = ProtoArrayList.EMPTY;
  static {
    BaseMessage.registerDefaultInstance(Record.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(int method) {
    switch (method - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
          Object[] objects = new Object[] {
            "",
            "",
            "",
            "",
            "",
            "",
            RecordEvent.class,
          };
          return new MessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new Record();
      }
      case 4: {
        return new RecordBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (Record.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
    }
    throw null;
  }

  public static RecordBuilder newBuilder() {
    // The cast relies on createBuilder returning a RecordBuilder for this type.
    return (RecordBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public final String getTitle() {
    return title_;
  }

  public final void setTitle(
      String value) {
    // getClass on null throws a NullPointerException before the bit is set or the field is
    // changed.
    value.getClass();
    bitField |= 0x00000001;
    title_ = value;
  }

  public final Message2 getPayload() {
    return payload_;
  }

  public final void setPayload(Message2 value) {
    value.getClass();
    payload_ = value;
    bitField |= 0x00000002;
  }

  public final String getAuthor() {
    return author_;
  }

  public final void setAuthor(
      String value) {
    value.getClass();
    bitField |= 0x00000004;
    author_ = value;
  }

  public final long getTimestamp() {
    return timestamp_;
  }

  public final void setTimestamp(long value) {
    bitField |= 0x00000008;
    timestamp_ = value;
  }

  public final ProtoList getEventsList() {
    return events_;
  }

  public final int getEventsCount() {
    return events_.size();
  }

  public final void addEvents(
      RecordEvent value) {
    ProtoList events = events_;
    // Replace an immutable list with a mutable copy before adding
    if (!((AbstractProtoList) events).isMutable) {
      events_ = ListSupport.mutableCopy(events);
    }
    events_.add(value);
  }

  public static Record getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
