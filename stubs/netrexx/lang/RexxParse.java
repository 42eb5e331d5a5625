/*
 * Stand-in for netrexx.lang.RexxParse of the NetRexx runtime, which no registry serves: only the
 * parse that MainActivity calls, with the empty template that it passes, which splits the source
 * into blank-delimited words, one per target; the last target takes the rest of the source.
 */
package netrexx.lang;

public class RexxParse {
    public static void parse(Rexx source, char[] template, Rexx[] targets) {
        String s = Rexx.toString(source);
        int position = 0;
        for (int i = 0; i < targets.length; i++) {
            if (i == targets.length - 1) {
                targets[i] = Rexx.toRexx(s.substring(Math.min(position, s.length())));
                break;
            }
            while (position < s.length() && s.charAt(position) == ' ') {
                position++;
            }
            int end = s.indexOf(' ', position);
            end = end < 0 ? s.length() : end;
            targets[i] = Rexx.toRexx(s.substring(position, end));
            position = end + 1;
        }
    }
}
