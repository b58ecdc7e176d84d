package app.measurement;

public final class MessageBuilder2 extends GeneratedBuilder {
  public MessageBuilder2(DataBundle defaultInstanceForType) {
    super(defaultInstanceForType);
  }
}
