/*
 * Walks the text once, tracking whether it is inside a string and the current depth. Outside
 * strings it drops whitespace, breaks lines after openers and commas and before closers, and
 * indents four spaces per level.
 */
package com.selmeria.library.http;

/**
 * Indents a JSON text for the request log; text outside strings is re-laid, strings are kept.
 */
public class LoggingJsonUtil {

    public static String formatJson(String json) {
        if (json == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        int indent = 0;
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            // A quote counts unless the character before it is a backslash, so an escaped quote
            // inside a string does not end it.
            if (c == '"' && (i == 0 || json.charAt(i - 1) != '\\')) {
                inString = !inString;
            }
            if (inString) {
                out.append(c);
                continue;
            }
            switch (c) {
                case '{':
                case '[':
                    // For example, {"a":1} comes out as three lines: {, then "a":1 indented four
                    // spaces, then }.
                    out.append(c).append('\n');
                    indent++;
                    pad(out, indent);
                    break;
                case '}':
                case ']':
                    out.append('\n');
                    // Depth drops before padding, so a closer lines up with its opener.
                    indent--;
                    pad(out, indent);
                    out.append(c);
                    break;
                case ',':
                    out.append(c).append('\n');
                    pad(out, indent);
                    break;
                default:
                    if (!Character.isWhitespace(c)) {
                        out.append(c);
                    }
            }
        }
        return out.toString();
    }

    private static void pad(StringBuilder out, int indent) {
        for (int i = 0; i < indent; i++) {
            out.append("    ");
        }
    }
}
