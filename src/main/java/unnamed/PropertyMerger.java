/*
 * Merge functions for semantics properties, chosen by the opcode byte: obj is the child value,
 * param1 the parent value, and the result is the merged value. Most cases keep the child, list
 * cases combine child and parent, and some cases throw because their property must not be merged.
 * A few opcodes are not merges but saver functions or a comparator. Cases that break out of the
 * switch return the parent value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PropertyMerger implements ek0 {

    public final byte $opr;

    public PropertyMerger(final byte b) {
        $opr = b;
    }

    @Override
    public final Object invoke(final Object obj, final Object param1) {
        switch ($opr) {
            case 0: {
                final a12 scope = (a12) obj;
                final zf1 parentValue = (zf1) param1;
                if (parentValue != null) {
                    e.a(parentValue.d, 21);
                }
                // Returns the e field of the parent argument, or null when it is null; scope is not used.
                return parentValue == null ? null : parentValue.e;
            }
            case 1: {
                final a12 scope = (a12) obj;
                return ((i42) param1).a.g();
            }
            case 2: {
                final List child = (List) obj;
                final List parentValue = (List) param1;
                // A null child is replaced by yb0.d before gv.W0 combines it with the parent list.
                return gv.W0(parentValue, child == null ? yb0.d : child);
            }
            case 3: {
                final List child = (List) obj;
                final List parentValue = (List) param1;
                if (child != null) {
                    // Child entries come first, then parent entries; for example, child [a] with
                    // parent [b, c] gives [a, b, c]. A null child breaks out and returns the
                    // parent list.
                    final ArrayList merged = new ArrayList<>(child);
                    merged.addAll(parentValue);
                    return merged;
                }
                break;
            }
            case 4: {
                final l9 child = (l9) obj;
                final l9 parentValue = (l9) param1;
                return child;
            }
            case 5: {
                final Float child = (Float) obj;
                final Float parentValue = (Float) param1;
                return child;
            }
            case 6: {
                final mn2 child = (mn2) obj;
                final mn2 parentValue = (mn2) param1;
                // Always throws: popups, dialogs and pane titles may not be merged into an
                // ancestor.
                throw new IllegalStateException("merge function called on unmergeable property IsPopup. A popup should not be a child of a clickable/focusable node.");
            }
            case 7: {
                final mn2 child = (mn2) obj;
                final mn2 parentValue = (mn2) param1;
                throw new IllegalStateException("merge function called on unmergeable property IsDialog. A dialog should not be a child of a clickable/focusable node.");
            }
            case 8: {
                final cx1 child = (cx1) obj;
                final cx1 parentValue = (cx1) param1;
                return child;
            }
            case 9: {
                final String child = (String) obj;
                final String parentValue = (String) param1;
                return child;
            }
            case 10: {
                final mn2 child = (mn2) obj;
                final mn2 parentValue = (mn2) param1;
                return child;
            }
            case 11: {
                final List child = (List) obj;
                final List parentValue = (List) param1;
                if (child != null) {
                    final ArrayList merged = new ArrayList<>(child);
                    merged.addAll(parentValue);
                    return merged;
                }
                break;
            }
            case 12: {
                final ov child = (ov) obj;
                final ov parentValue = (ov) param1;
                return child;
            }
            case 13: {
                final w72 child = (w72) obj;
                final w72 parentValue = (w72) param1;
                return child;
            }
            case 14: {
                final String child = (String) obj;
                final String parentValue = (String) param1;
                throw new IllegalStateException("merge function called on unmergeable property PaneTitle.");
            }
            case 15: {
                final h00 child = (h00) obj;
                final h00 parentValue = (h00) param1;
                return child;
            }
            case 16: {
                final xz child = (xz) obj;
                final xz parentValue = (xz) param1;
                return child;
            }
            case 17: {
                final Boolean child = (Boolean) obj;
                final Boolean parentValue = (Boolean) param1;
                return child;
            }
            case 18: {
                // Two nulls merge to null; any other pair calls oa0.A and then returns null.
                if (obj == null && param1 == null) {
                    return null;
                }
                oa0.A();
                return null;
            }
            case 19: {
                // A non-null child wins; a null child breaks out and yields param1.
                if (obj == null)
                    break;
                return obj;
            }
            case 20: {
                // Not a merge but a comparator: it orders two d62 nodes by the float stored under
                // key g62.u, and a missing value counts as 0, so such a node compares less than
                // one holding 2.5.
                final d62 first = (d62) obj;
                final d62 second = (d62) param1;
                final Object zero = 0.0F;
                final y52 firstConfig = first.d;
                final i62 key = g62.u;
                final Object firstRaw = firstConfig.d.h(key);
                final float firstValue = ((Number) (firstRaw == null ? zero : firstRaw)).floatValue();
                final Object secondRaw = second.d.d.h(key);
                return Float.compare(firstValue, ((Number) (secondRaw != null ? secondRaw : zero)).floatValue());
            }
            case 21: {
                final a12 scope = (a12) obj;
                return ((n82) param1).c();
            }
            case 22: {
                final a12 scope = (a12) obj;
                return (bf2) ((af2) param1).a.c.getValue();
            }
            case 23: {
                // Saves an mj2 as four values, namely its b, c and d fields plus its nested yr0 as
                // saved by the saver held in yr0.g, then passes them to ya1.g0.
                final Object[] values = new Object[4];
                final a12 scope = (a12) obj;
                final mj2 item = (mj2) param1;
                values[0] = item.b;
                values[1] = item.c;
                values[2] = item.d;
                final f31 saver = yr0.g;
                final yr0 nested = item.a;
                values[3] = ((ek0) saver.e_2).invoke(scope, nested);
                return ya1.g0(values);
            }
            case 26: {
                final s40 state = (s40) obj;
                if (state != null) {
                    // Case 26 runs this check only for a non-null state, then falls through to
                    // case 24 and returns obj unchanged.
                    e.a(state.a, 5);
                }
            }
            // falls through
            case 24: {
                final w00 parentValue = (w00) param1;
                return obj;
            }
            case 25: {
                final sk2 child = (sk2) obj;
                final w00 parentValue = (w00) param1;
                // Always returns null, dropping both arguments.
                return null;
            }
            default: {
                // Passes obj to the callback uu1.o, ignores param1 and returns mn2.a.
                final yx callback = uu1.o;
                final mn2 parentValue = (mn2) param1;
                callback.invoke(obj);
                return mn2.a;
            }
        }
        return param1;
    }

}
