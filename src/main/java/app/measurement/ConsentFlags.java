/*
 * Message holding seven boolean consent flags, where each setter also marks a presence bit in
 * bitField0. createMessage serves the message runtime by code, returning the default instance, a
 * fresh message, a builder, a layout or a shared parser created once under a lock. The default
 * instance is registered when the class loads, and builder() starts from it.
 */
package app.measurement;

public final class ConsentFlags extends DataBundle {
   private static final ConsentFlags DEFAULT_INSTANCE = new ConsentFlags();
   /**
    * Volatile so that a parser published by one thread is seen fully built by others in the
    * double-checked lookup below.
    */
   private static volatile GroupRecord parser;
   /**
    * Presence bits: adStorage 1, analyticsStorage 2, adPersonalization 4, adUserData 8,
    * functionalityStorage 16, personalizationStorage 32, usesConsentV2 64.
    */
   private int bitField0;
   private boolean adPersonalization_;
   private boolean adStorage_;
   private boolean adUserData_;
   private boolean analyticsStorage_;
   private boolean functionalityStorage_;
   private boolean personalizationStorage_;
   private boolean usesConsentV2_;

   static {
      DataBundle.registerDefaultInstance(ConsentFlags.class, DEFAULT_INSTANCE);
   }

   public static ConsentFlagsBuilder builder() {
      return (ConsentFlagsBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static ConsentFlags getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final boolean getAdPersonalization() {
      return this.adPersonalization_;
   }

   public final boolean getAdStorage() {
      return this.adStorage_;
   }

   public final boolean getAdUserData() {
      return this.adUserData_;
   }

   public final boolean getAnalyticsStorage() {
      return this.analyticsStorage_;
   }

   public final boolean getFunctionalityStorage() {
      return this.functionalityStorage_;
   }

   public final boolean getPersonalizationStorage() {
      return this.personalizationStorage_;
   }

   public final boolean getUsesConsentV2() {
      return this.usesConsentV2_;
   }

   @Override // DataBundle
   public final Object createMessage(int method) {
      // Codes are shifted down by one, so code 4 reaches case 3 and returns a new message, and
      // code 7 reaches case 6. Code 2 and any unlisted code hit throw null, which raises a
      // NullPointerException.
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 2:
            Object[] fieldNames = new Object[]{"", "", "", "", "", "", "", ""};
            return new FieldLayout(DEFAULT_INSTANCE, "", fieldNames);
         case 3:
            return new ConsentFlags();
         case 4:
            return new ConsentFlagsBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Lazily creates the shared parser with double-checked locking
            GroupRecord current = parser;
            if (current == null) {
               synchronized(ConsentFlags.class) {
                  // Read again under the lock, since another thread may have set the parser while
                  // this one waited.
                  current = parser;
                  if (current == null) {
                     current = new ParserImpl(DEFAULT_INSTANCE);
                     parser = current;
                  }
               }
            }
            return current;
         default:
            throw null;
      }
   }

   /**
    * Setters only ever add bits. For example, setAdStorage then setAdUserData leaves bitField0 at
    * 1 | 8 = 9, and a false value still marks the field as set.
    */
   public final void setAdPersonalization(boolean value) {
      this.bitField0 |= 4;
      this.adPersonalization_ = value;
   }

   public final void setAdStorage(boolean value) {
      this.bitField0 |= 1;
      this.adStorage_ = value;
   }

   public final void setAdUserData(boolean value) {
      this.bitField0 |= 8;
      this.adUserData_ = value;
   }

   public final void setAnalyticsStorage(boolean value) {
      this.bitField0 |= 2;
      this.analyticsStorage_ = value;
   }

   public final void setFunctionalityStorage(boolean value) {
      this.bitField0 |= 16;
      this.functionalityStorage_ = value;
   }

   public final void setPersonalizationStorage(boolean value) {
      this.bitField0 |= 32;
      this.personalizationStorage_ = value;
   }

   public final void setUsesConsentV2(boolean value) {
      this.bitField0 |= 64;
      this.usesConsentV2_ = value;
   }
}
