/*
 * Builder for FlagValue messages; it passes the prototype message straight to its superclass.
 */
package app.measurement;

public final class FlagValueBuilder extends AbstractServiceClient {
    public FlagValueBuilder(ForwarderConfig messageType) {
        super(messageType);
    }
}
