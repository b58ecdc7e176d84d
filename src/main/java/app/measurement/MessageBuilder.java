/*
 * Passes its ForwarderConfig to AbstractServiceClient and adds nothing else.
 */
package app.measurement;

public final class MessageBuilder extends AbstractServiceClient {
    public MessageBuilder(ForwarderConfig bundle) {
        super(bundle);
    }
}
