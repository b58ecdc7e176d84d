/*
 * Extends AbstractServiceClient and reports the name of its delegate, which it casts to
 * ConfigService.
 */
package app.measurement;

public final class ServiceClient extends AbstractServiceClient {
    public final String getServiceName() {
        return ((ConfigService) delegate).getName();
    }

    public ServiceClient(ForwarderConfig forwarderConfig) {
        super(forwarderConfig);
    }
}
