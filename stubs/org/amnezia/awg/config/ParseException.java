// Stand-in for the AmneziaWG library's org.amnezia.awg.config.ParseException: text that is not a value of the parsing class.
package org.amnezia.awg.config;

public final class ParseException extends Exception {
    public final Class<?> parsingClass;
    public final CharSequence text;

    public ParseException(Class<?> parsingClass, CharSequence text) {
        super("Cannot parse '" + text + "' as " + parsingClass.getSimpleName());
        this.parsingClass = parsingClass;
        this.text = text;
    }
}
