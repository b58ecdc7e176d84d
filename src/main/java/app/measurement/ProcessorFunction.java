/*
 * Function that ignores its input and on every call builds a fresh ConfigLoader from the runtime
 * and options, wraps it in a ConfigHandle, and sets the shared flag to true before returning.
 */
package app.measurement;

import java.util.function.Function;

import state.MutableFlag;

public final class ProcessorFunction implements Function {
    public final AppRuntime runtime;
    public final LoaderOptions options;
    public final MutableFlag flag;

    public ProcessorFunction(AppRuntime runtime, LoaderOptions options, MutableFlag flag) {
        this.runtime = runtime;
        this.options = options;
        this.flag = flag;
    }

    @Override
    public final Object apply(Object obj) {
        ConfigLoader configLoader = new ConfigLoader(this.runtime, this.options);
        ConfigHandle configHandle = new ConfigHandle(configLoader);
        this.flag.value = true;
        return configHandle;
    }
}
