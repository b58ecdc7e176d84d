package app.measurement;

public final class MessageBuilder3 extends GeneratedBuilder {
   public MessageBuilder3(DataBundle message) {
      super(message);
   }
}
