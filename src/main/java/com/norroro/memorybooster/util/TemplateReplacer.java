/*
 * Replaces delimited placeholders in text with values from a KeyResolver, keeping unresolved
 * placeholders as they were.
 */
package com.norroro.memorybooster.util;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateReplacer {
    private Pattern pattern;

    public TemplateReplacer(String start, String end) {
        StringBuilder patternBuilder = new StringBuilder();
        // Quoting makes the delimiters match literally, even characters such as "{" or "$".
        patternBuilder.append(Pattern.quote(start));
        // The reluctant group stops at the first end delimiter, and "." does not match line
        // breaks, so a placeholder cannot span lines.
        patternBuilder.append("(.*?)");
        patternBuilder.append(Pattern.quote(end));

        pattern = Pattern.compile(patternBuilder.toString());
    }

    public String replace(CharSequence input, KeyResolver resolver) {
        int pos = 0;
        int len = input.length();

        StringBuilder builder = new StringBuilder();
        Matcher matcher = pattern.matcher(input);

        // Example with "{{" and "}}": "Hi {{name}}!" with name mapped to Bob gives "Hi Bob!".
        // find(pos) searches again from just after the previous match.
        while (pos < len && matcher.find(pos)) {
            builder.append(input.subSequence(pos, matcher.start()));

            String rep = resolver.resolve(matcher.group(1));
            if (rep == null) {
                rep = matcher.group();
            }

            builder.append(rep);

            pos = matcher.end();
        }
        // Appends whatever text follows the last match, or the whole input if nothing matched.
        builder.append(input.subSequence(pos, len));

        return builder.toString();
    }

    public String replace(String input, Map<String, String> tokens) {
        return replace(input, new MapResolver(tokens));
    }
}
