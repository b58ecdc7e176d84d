/*
 * The builder that ClientInfo.invoke returns, seeded with a default through GeneratedBuilder.
 */
package app.measurement;

public final class ChildMessageBuilder extends GeneratedBuilder {
    public ChildMessageBuilder(DataBundle dataBundle) {
        super(dataBundle);
    }
}
