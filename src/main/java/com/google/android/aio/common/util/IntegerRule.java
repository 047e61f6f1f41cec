/*
 * Parses a small rule language over integers and tests values against it. An expression is one or
 * more alternatives separated by '|'. Each alternative is an optional '!', then a two-letter
 * operator (eq, lt, gt, bt, in), then space-separated integer operands. The constructor turns each
 * alternative into a Rule, and matches accepts a value when any Rule accepts it. parse wraps the
 * constructor and returns null instead of throwing when it refuses the text.
 */
package com.google.android.aio.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IntegerRule {
    static class Rule {
        /**
         * Operator code: 1 eq, 2 lt, 3 gt, 4 bt, 5 in. It is fixed once by the prefix test in the
         * constructor.
         */
        public final int type;
        public final boolean negated;
        public final List<Integer> values = new ArrayList<>();

        public Rule(String expression) {
            expression = StringUtil.asString(expression).toLowerCase(Locale.ENGLISH);

            if (expression.startsWith("!")) {
                negated = true;
                // The text after '!' is trimmed, so '! lt 5' and '!lt 5' parse alike.
                expression = expression.substring(1, expression.length()).trim();
            } else {
                negated = false;
            }

            if (expression.startsWith("eq")) {
                type = 1;
            } else if (expression.startsWith("lt")) {
                type = 2;
            } else if (expression.startsWith("gt")) {
                type = 3;
            } else if (expression.startsWith("bt")) {
                type = 4;
            } else if (expression.startsWith("in")) {
                type = 5;
            } else {
                throw new IllegalArgumentException("Invalid Type");
            }

            // The operands are whatever follows the two-letter operator. For example, 'bt 10 20'
            // leaves '10 20', and values becomes [10, 20].
            expression = expression.substring(2, expression.length()).trim();

            // The split is on single spaces, so two spaces in a row give an empty token and
            // parseInt throws NumberFormatException.
            final String[] values = expression.split(" ");

            for (String i : values) {
                this.values.add(Integer.parseInt(i));
            }
        }

        public boolean matches(int value) {
            try {
                boolean ret = false;

                // Missing operands show up here as IndexOutOfBoundsException, such as 'bt 5' with
                // no second bound. The catch below turns that into false, even for a negated rule.
                switch (type) {
                    case 1:
                        ret = Integer.valueOf(value).equals(values.get(0));
                        break;
                    case 2:
                        ret = value < values.get(0);
                        break;
                    case 3:
                        ret = value > values.get(0);
                        break;
                    case 4:
                        // The lower bound is inclusive and the upper bound exclusive: 'bt 10 20'
                        // accepts 10 through 19.
                        ret = value >= values.get(0) && value < values.get(1);
                        break;
                    case 5:
                        ret = values.contains(value);
                        break;
                    default:
                        ret = false;
                }

                // Negation applies after the operator, so '!in 1 2' accepts every value except 1
                // and 2.
                return negated ? !ret : ret;
            } catch (Exception e) {
                // Null Pointer, Array Index, etc
                return false;
            }
        }
    }

    public final List<Rule> rules = new ArrayList<>();

    public IntegerRule(String expression) {
        // split takes a regex, hence the escaped pipe. 'lt 0|gt 100' gives two rules, joined by OR
        // in matches.
        final String[] exprs = expression.split("\\|");

        for (int i = 0; i < exprs.length; i++) {
            rules.add(new Rule(exprs[i]));
        }
    }

    public static IntegerRule parse(String expression) {
        if (expression == null || expression.isEmpty()) {
            return null;
        }

        // Only the start of the first alternative is checked, and case-sensitively; an operand or a
        // later alternative that the constructor refuses also gives null.
        if (expression.startsWith("eq") || expression.startsWith("lt")
                || expression.startsWith("gt") || expression.startsWith("bt")
                || expression.startsWith("in") || expression.startsWith("!eq")
                || expression.startsWith("!lt") || expression.startsWith("!gt")
                || expression.startsWith("!bt") || expression.startsWith("!in")) {
            try {
                return new IntegerRule(expression);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        return null;
    }

    public boolean matches(int value) {
        // The loop returns on the first rule that accepts the value.
        for (Rule i : rules) {
            if (i.matches(value)) {
                return true;
            }
        }

        return false;
    }
}
