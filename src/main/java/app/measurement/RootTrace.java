/*
 * Provides ROOT, one shared placeholder trace built at class load with a random UUID, its
 * formatted id, the default sampler and empty session params. It cannot open child traces and
 * always reports Samplers.DEFAULT as its sampler.
 */
package app.measurement;

import java.util.UUID;

/**
 * A pseudo trace for a trace that will always be ignored
 */
public final class RootTrace extends ChildSpan {
  public static final RootTrace ROOT;

  static {
    UUID id = UUID.randomUUID();
    ROOT = new RootTrace("<skip trace>", id, IdFormatter.format(id), Samplers.DEFAULT, Sessions.createEmpty());
  }

  @Override public Transport open(String spanName, Channel sampler, Params inheritedParams) {
    throw new IllegalStateException("Can't create child trace for no trace!");
  }

  @Override public Channel getSampler() {
    return Samplers.DEFAULT;
  }

  public RootTrace(String title, UUID id, String stringId, Channel sampler,
                   Params inheritedParams) {
    super(title, id, stringId, sampler, inheritedParams);
  }
}
