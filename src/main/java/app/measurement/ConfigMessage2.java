/*
 * Holds three enum settings, state, mode and level, in a message type whose framework hooks all
 * run through dynamicMethod. One default instance is registered with BaseMessage when the class
 * loads, and the parser for it is built lazily and then shared. Each getter turns the stored
 * number into a reported one, and reports 1 wherever its mapping yields 0.
 */
package app.measurement;

public final class ConfigMessage2 extends BaseMessage {
  private static volatile MessageParser PARSER;
  private static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();
  private int bitField;
  private int state_;
  private int mode_;
  private int level_;
  static {
    BaseMessage.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(int method) {
    // The hook number is shifted down by one, so hook 1 returns the byte 1, hook 3 the field table
    // and hook 7 the parser. Hook 2, and any number without a case, reaches throw null and raises
    // a NullPointerException.
    switch (method - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
          Object[] objects = new Object[] {
            "",
            "",
            EnumVerifiers.STATE_VERIFIER,
            "",
            EnumVerifiers.MODE_VERIFIER,
            "",
            EnumVerifiers.LEVEL_VERIFIER,
          };
          return new MessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new ConfigMessage2();
      }
      case 4: {
        return new MessageBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (ConfigMessage2.class) {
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
   * @return The state enum number; 0 is reported as 1.
   */
  public final int getState() {
    int result = LogSink.forNumber(state_);
    return result == 0 ? 1 : result;
  }

  /**
   * @return The mode enum number; unrecognized values are reported as 1.
   */
  public final int getMode() {
    int result;
    switch (mode_) {
      case 0:
        result = 1;
        break;
      case 1:
        result = 2;
        break;
      case 2:
        result = 3;
        break;
      default:
        result = 0;
        break;
    }
    // A stored 0 maps to 1, and an unknown value such as 7 falls to the default 0, so both are
    // reported as 1.
    return result == 0 ? 1 : result;
  }

  /**
   * @return The level enum number; unrecognized values are reported as 1.
   */
  public final int getLevel() {
    int result;
    switch (level_) {
      case 0:
        result = 1;
        break;
      case 1:
        result = 2;
        break;
      case 2:
        result = 3;
        break;
      default:
        result = 0;
        break;
    }
    return result == 0 ? 1 : result;
  }
}
