/*
 * Stand-in for netrexx.lang.Rexx of the NetRexx runtime, which no registry serves: only the members
 * that MainActivity calls, doing NetRexx's work. A Rexx is a string that is also a decimal number
 * when it reads as one; arithmetic is decimal to 9 significant digits; comparisons are numeric when
 * both sides are numbers, else string comparisons with blanks stripped and the shorter side padded.
 * The first argument of each operator is NetRexx's arithmetic settings, which MainActivity passes as
 * null and this stand-in does not use.
 */
package netrexx.lang;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.regex.Pattern;

public class Rexx {
    private static final MathContext DIGITS = new MathContext(9, RoundingMode.HALF_UP);
    private static final Pattern NUMBER = Pattern.compile(" *[+-]? *(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)? *");
    private final String value;

    public Rexx(int number) {
        value = String.valueOf(number);
    }

    public Rexx(char c) {
        value = String.valueOf(c);
    }

    private Rexx(String s) {
        value = s;
    }

    private Rexx(BigDecimal number) {
        // plain notation unless the number needs more than 9 places before the point or 18 after it
        value = number.precision() - number.scale() > 9 || number.scale() > 18
                ? number.toString() : number.toPlainString();
    }

    public static Rexx toRexx(String s) {
        return s == null ? null : new Rexx(s);
    }

    public static String toString(Rexx r) {
        return r == null ? null : r.value;
    }

    @Override
    public String toString() {
        return value;
    }

    private BigDecimal numberOrNull() {
        return NUMBER.matcher(value).matches() ? new BigDecimal(value.replace(" ", "")) : null;
    }

    private BigDecimal number() {
        BigDecimal number = numberOrNull();
        if (number == null) {
            throw new NumberFormatException("Not a number: " + value);
        }
        return number;
    }

    private static String stripBlanks(String s) {
        return s.replaceAll("^ +| +$", "");
    }

    private static String padRight(String s, int length) {
        return s.length() >= length ? s : s + " ".repeat(length - s.length());
    }

    private int compare(Rexx other) {
        BigDecimal a = numberOrNull();
        BigDecimal b = other.numberOrNull();
        if (a != null && b != null) {
            return a.compareTo(b);
        }
        String x = stripBlanks(value);
        String y = stripBlanks(other.value);
        int length = Math.max(x.length(), y.length());
        return padRight(x, length).compareTo(padRight(y, length));
    }

    public boolean OpEq(Object settings, Rexx other) {
        return compare(other) == 0;
    }

    public boolean OpNotEq(Object settings, Rexx other) {
        return compare(other) != 0;
    }

    public boolean OpLt(Object settings, Rexx other) {
        return compare(other) < 0;
    }

    public boolean OpLtEq(Object settings, Rexx other) {
        return compare(other) <= 0;
    }

    public boolean OpGt(Object settings, Rexx other) {
        return compare(other) > 0;
    }

    public boolean OpGtEq(Object settings, Rexx other) {
        return compare(other) >= 0;
    }

    public Rexx OpAdd(Object settings, Rexx other) {
        return new Rexx(number().add(other.number(), DIGITS));
    }

    public Rexx OpSub(Object settings, Rexx other) {
        return new Rexx(number().subtract(other.number(), DIGITS));
    }

    public Rexx OpMult(Object settings, Rexx other) {
        return new Rexx(number().multiply(other.number(), DIGITS));
    }

    public Rexx OpDiv(Object settings, Rexx other) {
        return new Rexx(number().divide(other.number(), DIGITS).stripTrailingZeros());
    }

    /** Prefix plus: the number rounded to 9 digits. */
    public Rexx OpPlus(Object settings) {
        return new Rexx(number().round(DIGITS));
    }

    /** Concatenation without a blank. */
    public Rexx OpCc(Object settings, Rexx other) {
        return new Rexx(value + other.value);
    }

    /** Concatenation with a blank between. */
    public Rexx OpCcblank(Object settings, Rexx other) {
        return new Rexx(value + " " + other.value);
    }

    public Rexx length() {
        return new Rexx(value.length());
    }

    /** The part from position start (1 is the first), length long, padded with blanks past the end. */
    public Rexx substr(Rexx start, Rexx length) {
        int from = start.toint() - 1;
        int to = from + length.toint();
        return new Rexx(padRight(value, to).substring(from, to));
    }

    public Rexx strip() {
        return new Rexx(stripBlanks(value));
    }

    public int toint() {
        return number().intValueExact();
    }

    /** The number rounded to after decimal places, its integer part padded with blanks to before places. */
    public Rexx format(Rexx before, Rexx after) {
        String digits = number().setScale(after.toint(), RoundingMode.HALF_UP).toPlainString();
        int point = digits.indexOf('.');
        int places = point < 0 ? digits.length() : point;
        if (places > before.toint()) {
            throw new IllegalArgumentException("Too few places before the point for " + value);
        }
        return new Rexx(" ".repeat(before.toint() - places) + digits);
    }
}
