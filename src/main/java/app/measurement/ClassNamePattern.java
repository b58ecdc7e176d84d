/*
 * Shares one compiled regex whose group 1 captures the leading word characters.
 */
package app.measurement;

import java.util.regex.Pattern;

public abstract class ClassNamePattern {

    public static final Pattern classNamePattern;

    static {
        classNamePattern = Pattern.compile("(\\w+).*");
    }
}
