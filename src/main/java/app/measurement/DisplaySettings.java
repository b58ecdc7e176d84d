/*
 * Holds display settings: an enum kind, an enabled flag, a ratio, a list of items, and a name and
 * a label. Like the other message types, it registers one default instance at class load. Through
 * dynamicMethod it serves its field table, new instances, builders and a shared parser that is
 * built lazily. Whether name, label and ratio are present is read from bits of bitField.
 */
package app.measurement;

import java.util.List;

public final class DisplaySettings extends BaseMessage {
  private static volatile MessageParser PARSER;
  private static final DisplaySettings DEFAULT_INSTANCE = new DisplaySettings();
  private int bitField;
  private int kind_;
  private boolean enabled_;
  private double ratio_;
  private ProtoList items_ = ProtoArrayList.EMPTY;
  private String name_ = "";
  private String label_ = "";
  static {
    BaseMessage.registerDefaultInstance(DisplaySettings.class, DEFAULT_INSTANCE);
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
            EnumVerifiers.KIND_VERIFIER,
            "",
            DisplaySettings.class,
            "",
            "",
            "",
            "",
          };
          return new MessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new DisplaySettings();
      }
      case 4: {
        return new MessageBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        // Double-checked locking: the volatile read skips the lock once the parser exists, and the
        // second read inside the lock keeps two threads from each building one.
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (DisplaySettings.class) {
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

  /**
   * @return The kind enum number; unrecognized values are reported as 1.
   */
  public final int getKind() {
    int result;
    // Stored kinds 0 to 4 map to 1 to 5. Any other value, for example 9, falls to 0 and is then
    // reported as 1, the same as a stored 0.
    switch (kind_) {
      case 0:
        result = 1;
        break;
      case 1:
        result = 2;
        break;
      case 2:
        result = 3;
        break;
      case 3:
        result = 4;
        break;
      case 4:
        result = 5;
        break;
      default:
        result = 0;
        break;
    }
    return result == 0 ? 1 : result;
  }

  public final List getItemsList() {
    // Returns the field itself, not a copy made here.
    return items_;
  }

  public final String getName() {
    return name_;
  }

  public final boolean hasName() {
    return ((bitField & 0x00000004) != 0);
  }

  public final String getLabel() {
    return label_;
  }

  public final boolean hasLabel() {
    return ((bitField & 0x00000008) != 0);
  }

  public final boolean getEnabled() {
    return enabled_;
  }

  public final boolean hasRatio() {
    return ((bitField & 0x00000010) != 0);
  }

  public final double getRatio() {
    return ratio_;
  }
}
