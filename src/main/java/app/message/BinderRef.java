package app.message;

import java.io.IOException;

public class BinderRef extends IOException {
    public BinderRef(String str) {
        super(str);
    }

    public BinderRef(String str, Throwable th) {
        super(str, th);
    }
}
