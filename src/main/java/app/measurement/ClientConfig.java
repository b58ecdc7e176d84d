/*
 * A message holding a map of values, a client key, a source message, a source id and a timestamp.
 * parseFrom clones a mutable instance from the registered default and merges wire data into it
 * through the class schema. It then freezes the instance and reports every parse failure as an
 * InvalidMessageException. invoke follows the same operation-code dispatch as the other messages,
 * using the shared map-entry schema for values.
 */
package app.measurement;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class ClientConfig extends DataBundle {
    private int bitField0;
    private MapField values = MapField.EMPTY;
    private String clientKey = "";
    private Message2 source = Message2.EMPTY;
    private String sourceId = "";
    private long timestamp;

    private static final ClientConfig defaultInstance;
    private static volatile GroupRecord parser;

    static {
        ClientConfig clientConfig = new ClientConfig();
        defaultInstance = clientConfig;
        DataBundle.registerDefault(ClientConfig.class, clientConfig);
    }

    public static ClientConfig parseFrom(InputReader inputReader, ExtensionLookup extensionLookup) throws InvalidMessageException {
        // A fresh mutable instance, so the shared default is never merged into.
        DataBundle message = defaultInstance.newMutableInstance();
        try {
            MessageSchema schema = SchemaRegistry.INSTANCE.schemaFor(message.getClass());
            // Reuses the reader's cached field reader when it has one; otherwise wraps the input
            // reader in a new StreamFieldReader.
            codec.StreamFieldReader fieldReader = inputReader.fieldReader;
            schema.mergeFrom(message, fieldReader == null ? new codec.StreamFieldReader(inputReader) : fieldReader, extensionLookup);
            // Runs only after a merge that did not throw, so a partly merged message is never
            // frozen.
            schema.makeImmutable(message);
        } catch (InvalidMessageException e) {
            // An exception flagged wrapRequired is rewrapped in a new InvalidMessageException that
            // keeps the original as its cause; any other is rethrown as is.
            if (e.wrapRequired) {
                throw new InvalidMessageException(e.getMessage(), e);
            }
            throw e;
        } catch (UninitializedException e) {
            // Missing required fields are turned into the same checked exception type.
            throw e.asInvalidMessageException();
        } catch (IOException e) {
            // An IOException that already wraps an InvalidMessageException is unwrapped to it; any
            // other IO error is wrapped.
            if (e.getCause() instanceof InvalidMessageException) {
                throw (InvalidMessageException) e.getCause();
            }
            throw new InvalidMessageException(e.getMessage(), e);
        } catch (RuntimeException e) {
            // A runtime exception is unwrapped only when its cause is an InvalidMessageException;
            // otherwise it propagates unchanged.
            if (e.getCause() instanceof InvalidMessageException) {
                throw (InvalidMessageException) e.getCause();
            }
            throw e;
        }
        // Sits outside the try, so a failure here is not translated by the handlers above.
        DataBundle.checkInitialized(message);
        return (ClientConfig) message;
    }

    public static ClientConfig getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object invoke(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                // The trailing DefaultSchema.schema tells the schema how map entries of values are
                // typed: string keys with ConfigValue messages.
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", "", "", DefaultSchema.schema});
            case 3:
                return new ClientConfig();
            case 4:
                // This class uses ListMessageImpl as its builder rather than a class-specific
                // builder.
                return new ListMessageImpl(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                GroupRecord parser2 = parser;
                if (parser2 == null) {
                    synchronized (ClientConfig.class) {
                        parser2 = parser;
                        if (parser2 == null) {
                            GroupRecord parserImpl = new ParserImpl(defaultInstance);
                            parser = parserImpl;
                            parser2 = parserImpl;
                        }
                    }
                }
                return parser2;
        }
    }

    public final String getClientKey() {
        return this.clientKey;
    }

    public final int getValueCount() {
        return this.values.size();
    }

    public final Map getValues() {
        // A read-only view: callers cannot change the message's map through it.
        return Collections.unmodifiableMap(this.values);
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final Message2 getSource() {
        return this.source;
    }

    public final String getSourceId() {
        return this.sourceId;
    }
}
