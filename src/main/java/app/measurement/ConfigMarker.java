package app.measurement;

public interface ConfigMarker {
    // This is just a marker interface.
}
