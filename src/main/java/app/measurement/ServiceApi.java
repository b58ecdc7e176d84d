package app.measurement;

public interface ServiceApi {
}
