package app.measurement;

import java.util.List;

/**
 * Function whose result is determined only by the kind it was created with.
 */
public final class SelectorFunction extends BaseFunction {
  public final int kind;

  public SelectorFunction(String index, int kind) {
    super(index);
    this.kind = kind;
  }

  @Override public final Value apply(EvalContext context, List args) {
    switch (kind) {
      case 0:
        return Value.UNDEFINED;
      case 1:
      case 2:
        return this;
      case 3:
        return new NumberValue(0.0);
      default:
        return Value.UNDEFINED;
    }
  }
}
