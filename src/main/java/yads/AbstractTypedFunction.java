/*
 * Base for a non-nullable function declared to take a color, a dict and a string and to return a
 * color. evaluate takes its first argument as a NumberValue fallback, passes that fallback as the
 * default to ArgUtils.getArgOr, and parses the value it gets back as a number. When that value is
 * not a String or does not parse, the fallback is returned instead.
 */
package yads;

import java.util.List;

import okhttp3.MediaType$Companion;

public abstract class AbstractTypedFunction extends BaseFunction {
    public final List argTypes;
    public final ValueType returnType;

    public AbstractTypedFunction() {
        this.argTypes = MediaType$Companion.listOf(new TypedArg[]{new TypedArg(ValueType.COLOR, false), new TypedArg(ValueType.DICT, false), new TypedArg(ValueType.STRING)});
        // The result has the type of the first argument
        this.returnType = ValueType.COLOR;
    }

    @Override
    public final ValueType getReturnType() {
        return this.returnType;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final List getArgTypes() {
        return this.argTypes;
    }

    @Override
    public final Object evaluate(EvalContext context, EvalScope scope, List args) {
        Object obj = args.get(0);
        // The first argument must be a NumberValue at runtime; any other type fails this cast with
        // a ClassCastException.
        int fallbackValue = ((NumberValue) obj).value;
        Object found = ArgUtils.getArgOr(args, new NumberValue(fallbackValue), false);
        NumberValue parsed = ValueParser.parseNumber(found instanceof String ? (String) found : null);
        return parsed == null ? new NumberValue(fallbackValue) : parsed;
    }
}
