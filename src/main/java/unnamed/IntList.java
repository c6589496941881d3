/*
 * Growable int array whose meaning depends on kind. As an unsigned big integer it stores 32-bit
 * little-endian words, adds and subtracts non-negative ints with carry and borrow, compares
 * unsigned, and converts to and from Expression. As a plain list it pushes, removes and, for kind
 * 3, compares by content. As a table of triples it records line edits and maps an index range
 * through them. All methods share words and size directly and grow the array on demand, and
 * arithmetic keeps size trimmed so the highest used word is nonzero, which the comparisons rely
 * on.
 */
package unnamed;

import java.util.Arrays;

public final class IntList {
    /**
     * Selects the initial capacity, and only kind 3 gets content-based equals, hashCode and
     * toString; the big-integer methods build kind 0.
     */
    public byte kind;
    /**
     * Backing storage; its length is capacity and may exceed size, and entries past size are
     * stale.
     */
    public int[] words;
    /**
     * Count of used ints, or of triples for appendSpan and evaluateRange; for big integers, the
     * number of significant words.
     */
    public int size;

    /**
     * Kind 3 sets 16 and falls through into case 1's allocation, so kinds 3 and 1 get 16 and 10
     * slots; kind 4 gets 30; any other kind gets 10.
     */
    public IntList(byte kindd) {
        int[] arr;
        int size = 10;
        kind = kindd;
        switch (kind) {
            case 3:
                size = 16;
            case 1:
                arr = new int[size];
                break;
            case 4:
                arr = new int[30];
                break;
            default:
                arr = new int[10];
        }
        words = arr;
    }

    /**
     * Kind 1 treats value as capacity, kind 3 likewise but shares IntArrays.EMPTY for zero, and
     * every other kind stores value itself as a one-word number.
     */
    public IntList(int value, byte kindd) {
        kind = kindd;
        switch (kind) {
            case 1:
                words = new int[value];
                break;
            case 3:
                words = value == 0 ? IntArrays.EMPTY : new int[value];
                break;
            default:
                // kind 0 holds a non-negative big integer as 32-bit little-endian words
                if (value < 0) {
                    ColorTransferFunction.throwIllegalArgument(Strings.enclose(value, "val(", ") is less than 0 "));
                    throw null;
                }
                int[] arr = words = new int[4];
                // Zero is kept as size 0, not as one zero word, so the trimmed-size invariant
                // holds from the start.
                size = value == 0 ? 0 : 1;
                arr[0] = value;
        }
    }

    /**
     * Builds a kind-0 number from a non-negative Expression; a negative sign goes to the throwing
     * helper.
     */
    public static IntList fromBytes(Expression expression) {
        int i = 0;
        IntList result = new IntList(0, (byte) 0);
        if (expression.signum() >= 0) {
            byte[] bytes = expression.toByteArray(true);
            int length = bytes.length;
            // One extra word covers a partial final group, never fewer than 4: 5 bytes give max(4,
            // 2) = 4, and 20 bytes give 6.
            int wordCount = Math.max(4, length / 4 + 1);
            if (wordCount > result.words.length) {
                result.words = new int[wordCount];
            }
            result.size = wordCount;
            // Bytes are read little-endian, with byte i landing at bit 8*(i%4) of word i/4; a
            // trailing group shorter than four bytes leaves the high bits zero.
            for (; i < length; i += 4) {
                int word = bytes[i] & 0xff;
                if (i + 1 < length) {
                    word |= (bytes[i + 1] & 0xff) << 8;
                }
                if (i + 2 < length) {
                    word |= (bytes[i + 2] & 0xff) << 16;
                }
                if (i + 3 < length) {
                    word |= (bytes[i + 3] & 0xff) << 24;
                }
                result.words[i >> 2] = word;
            }
            // Drops high zero words, so bytes {1,0,0,0,2} give words {1, 2} with size 4 trimmed to
            // 2.
            while (true) {
                int n = result.size;
                if (n == 0 || result.words[n - 1] != 0) {
                    return result;
                }
                result.size = n - 1;
            }
        }
        ColorTransferFunction.throwIllegalValue(expression.signum(), ") is less than 0 ", "bigintVal's sign(");
        return null;
    }

    /**
     * Maps idx across one edit at start that removed some entries and added others, with reversed
     * swapping the two counts. The result packs a (first, second) pair that evaluateRange unpacks
     * from the high and low 32 bits.
     */
    public static long shiftRange(boolean reversed, int idx, int start, int removed, int added) {
        if (reversed) {
            int swap = added;
            added = removed;
            removed = swap;
        }
        if (idx < start) {
            // Positions before the edit are unaffected.
            return ScopeRegistry.packInts(idx, idx);
        } else if (idx == start) {
            if (added == 0) {
                return ScopeRegistry.packInts(start, start + removed);
            }
            return ScopeRegistry.packInts(start, start);
        } else if (idx < start + added) {
            if (removed == 0) {
                return ScopeRegistry.packInts(start, start);
            }
            return ScopeRegistry.packInts(start, start + removed);
        } else {
            // Past the edit, the count difference shifts the index: start 5, removed 2, added 3
            // and idx 10 give 10 - 3 + 2 = 9.
            int newStart = (idx - added) + removed;
            return ScopeRegistry.packInts(newStart, newStart);
        }
    }

    /**
     * Adds a non-negative int to the kind-0 magnitude in place; a negative augend goes to the
     * throwing helper, and zero only re-trims.
     */
    public void addInt(int a) {
        if (a >= 0) {
            if (a != 0) {
                // Zero is stored as size 0, so it is turned into one explicit zero word before
                // adding, allocating 4 words if the array is empty.
                if (this.size == 0) {
                    if (this.words.length == 0) {
                        this.words = new int[4];
                    }
                    this.words[0] = 0;
                    this.size = 1;
                }
                int i = 0;
                int carry = 0;
                while (true) {
                    if (i < this.size) {
                        int[] iArr = this.words;
                        int n = iArr[i];
                        int sum = n + a + carry;
                        int aSign = sum >> 31;
                        // unsigned comparison: no carry when sum >= n
                        boolean noCarry = aSign == n >> 31
                                ? (sum & Integer.MAX_VALUE) >= (n & Integer.MAX_VALUE)
                                : aSign != 0;
                        if (noCarry && (sum != n || a == 0)) {
                            carry = 0;
                        } else {
                            carry = 1;
                        }
                        iArr[i] = sum;
                        // After the first word only the carry moves upward, so a is cleared: words
                        // {0xFFFFFFFF} plus 1 gives 0 with carry 1, and the next step appends a
                        // new word.
                        if (carry != 0) {
                            i++;
                            a = 0;
                            continue;
                        }
                        return;
                    }
                    // A carry out of the top word becomes a new word of 1, growing the array by 20
                    // slots when it is full.
                    if (carry != 0) {
                        int[] iArr2 = this.words;
                        if (this.size >= iArr2.length) {
                            int[] newWords = new int[(this.size + 20)];
                            System.arraycopy(iArr2, 0, newWords, 0, iArr2.length);
                            this.words = newWords;
                            iArr2 = newWords;
                        }
                        iArr2[this.size] = carry;
                        this.size = this.size + 1;
                    }
                    break;
                }
            }
            // Restores the invariant that the top used word is nonzero.
            while (true) {
                int i2 = this.size;
                if (i2 == 0) {
                    return;
                }
                if (this.words[i2 - 1] != 0) {
                    return;
                }
                this.size = i2 - 1;
            }
        } else {
            ColorTransferFunction.throwIllegalArgument(Strings.enclose(a, "augend(", ") is less than 0 "));
        }
    }

    /**
     * Compares this magnitude with an int and returns -1, 0 or 1; a negative int is always
     * smaller.
     */
    public int compareToInt(int other) {
        if (other < 0) {
            return 1;
        }
        int i = this.size;
        // Relies on trimming: more than one word means at least 2^32, which exceeds any int.
        if (i > 1) {
            return 1;
        }
        if (i == 0) {
            if (other == 0) {
                return 0;
            }
            return -1;
        } else if (this.words[0] == other) {
            return 0;
        } else {
            // The single word is compared unsigned: words[0] = 0x80000000 against 5 has differing
            // sign bits with the word's set, so it returns 1.
            int aSign = this.words[0] >> 31;
            if (aSign == other >> 31) {
                if ((this.words[0] & Integer.MAX_VALUE) >= (other & Integer.MAX_VALUE)) {
                    return 1;
                }
            } else if (aSign != 0) {
                return 1;
            }
            return -1;
        }
    }

    /**
     * Returns an independent kind-0 copy; only the first size words are copied into an array of at
     * least 4 slots.
     */
    public IntList copy() {
        IntList copy = new IntList(0, (byte) 0);
        int[] iArr = copy.words;
        int len = this.size;
        if (len > iArr.length) {
            iArr = new int[len];
            copy.words = iArr;
        }
        System.arraycopy(this.words, 0, iArr, 0, len);
        copy.size = this.size;
        return copy;
    }

    /**
     * Subtracts a non-negative int from the magnitude in place; negative input goes to the
     * throwing helper and zero changes nothing.
     */
    public void subtractInt(int other) {
        if (other >= 0) {
            if (other != 0) {
                if (this.size == 0) {
                    if (this.words.length == 0) {
                        this.words = new int[4];
                    }
                    this.words[0] = 0;
                    this.size = 1;
                }
                int[] iArr = this.words;
                int n = iArr[0];
                int sum = n - other;
                int borrow;
                int aSign = n >> 31;
                // unsigned comparison: no borrow when n >= sum
                boolean noBorrow = aSign == sum >> 31
                        ? (n & Integer.MAX_VALUE) >= (sum & Integer.MAX_VALUE)
                        : aSign != 0;
                if (noBorrow && (n != sum || other == 0)) {
                    borrow = 0;
                } else {
                    borrow = 1;
                }
                iArr[0] = sum;
                // The borrow runs through every remaining word, subtracting 0 once it clears:
                // words {0, 1} minus 1 gives {0xFFFFFFFF, 0}, which trims to size 1.
                if (borrow != 0) {
                    for (int i = 1; i < this.size; i++) {
                        int[] iArr2 = this.words;
                        int n2 = iArr2[i];
                        int sum2 = n2 - borrow;
                        int aSign2 = n2 >> 31;
                        // Unsigned test for a borrow out: it is set exactly when the result is
                        // larger than n2 taken as an unsigned value.
                        if (aSign2 == sum2 >> 31
                                ? (n2 & Integer.MAX_VALUE) < (sum2 & Integer.MAX_VALUE)
                                : aSign2 == 0) {
                            borrow = 1;
                        } else {
                            borrow = 0;
                        }
                        iArr2[i] = sum2;
                    }
                }
                while (true) {
                    int i2 = this.size;
                    if (i2 == 0) {
                        return;
                    }
                    if (this.words[i2 - 1] != 0) {
                        return;
                    }
                    this.size = i2 - 1;
                }
            }
        } else {
            ColorTransferFunction.throwIllegalArgument(Strings.enclose(other, "other(", ") is less than 0 "));
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Lists that are not kind 3 compare by identity.
        if (this.kind != 3) {
            return super.equals(obj);
        }
        // Both sides must be kind 3 and of equal size; only the used prefix is compared, so
        // capacity differences are ignored.
        if (!(obj instanceof IntList) || !Equality.areEqual(((IntList) obj).kind, 3)) {
            return false;
        }
        IntList other = (IntList) obj;
        if (other.size != this.size) {
            return false;
        }
        int[] thisItems = this.words;
        int[] otherItems = other.words;
        IndexRange range = RangeUtils.until(0, this.size);
        int first = range.first;
        int last = range.last;
        if (first <= last) {
            for (int j = first; ; j++) {
                if (thisItems[j] != otherItems[j]) {
                    return false;
                }
                if (j == last) {
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Converts the magnitude to an Expression, using fromLong when it fits in 31 or 63 bits.
     */
    public Expression toBigNumber() {
        if (this.size == 1) {
            int[] arr = this.words;
            if (arr[0] >> 31 == 0) {
                return Expression.fromLong(arr[0]);
            }
        }
        if (this.size == 2) {
            int[] arr2 = this.words;
            if (arr2[1] >> 31 == 0) {
                // The low word is masked to unsigned before combining: words {5, 1} give 2^32 + 5.
                return Expression.fromLong((((long) arr2[1]) << 32) | (((long) arr2[0]) & 4294967295L));
            }
        }
        // split each word into two 16-bit halves, low half first
        int[] arr3 = this.words;
        // The general path splits each word into two 16-bit halves, so word 0x80000000 becomes
        // halves {0, 0x8000}.
        int count = this.size << 1;
        short[] halves = new short[count];
        int i = 0;
        int j = 0;
        while (i < this.size) {
            int word = arr3[i];
            halves[j] = (short) word;
            halves[j + 1] = (short) (word >> 16);
            i++;
            j += 2;
        }
        // Leading zero halves are dropped, and when none are nonzero, including size 0, the result
        // is 0.
        for (; count != 0; count--) {
            if (halves[count - 1] != 0) {
                return new Expression(count, halves, false);
            }
        }
        return Expression.fromInt(0);
    }

    /**
     * Grows through ensureCapacity, which keeps at least 1.5 times the old length.
     */
    public void append(int a) {
        ensureCapacity(this.size + 1);
        int[] iArr = this.words;
        int i = this.size;
        iArr[i] = a;
        this.size = i + 1;
    }

    /**
     * Unsigned comparison of two trimmed magnitudes: the one with more words is larger, and
     * otherwise words are compared from the most significant down.
     */
    public int compareMagnitude(IntList other) {
        int thisLen = this.size;
        int otherLen = other.size;
        if (thisLen != otherLen) {
            return thisLen < otherLen ? -1 : 1;
        }
        int i = thisLen - 1;
        while (thisLen != 0) {
            int x = this.words[i];
            int y = other.words[i];
            int p = x >> 31;
            // When the sign bits match, the low 31 bits decide; when they differ, the word with
            // the clear top bit is smaller, so x = 1 against y = 0x80000000 returns -1.
            if (p == y >> 31) {
                if ((Integer.MAX_VALUE & x) < (y & Integer.MAX_VALUE)) {
                    return -1;
                }
            } else if (p == 0) {
                return -1;
            }
            if (x != y) {
                return 1;
            }
            thisLen -= 1;
            i = thisLen - 1;
        }
        return 0;
    }

    @Override
    public int hashCode() {
        // Matches equals: only kind 3 hashes by content.
        if (this.kind != 3) {
            return super.hashCode();
        }
        int[] arr = this.words;
        int size = this.size;
        int result = 0;
        // Each word adds 31 times its value regardless of position, so {1, 2} and {2, 1} hash
        // alike; equal lists still hash equally.
        for (int i = 0; i < size; i++) {
            result += Integer.hashCode(arr[i]) * 31;
        }
        return result;
    }

    /**
     * Grows to the larger of the request and 1.5 times the length: length 10 with a request for 11
     * gives 15, and length 0 gives exactly the request.
     */
    public void ensureCapacity(int capacity) {
        if (this.words.length < capacity) {
            int[] iArr = this.words;
            this.words = Arrays.copyOf(iArr, Math.max(capacity, (iArr.length * 3) / 2));
        }
    }

    public int get(int index) {
        if (index < 0 || index >= this.size) {
            // The helper is expected to throw, and the return only satisfies the compiler.
            ExceptionThrower.throwIndexOutOfBoundsMessage("Index must be between 0 and size");
            return 0;
        }
        return this.words[index];
    }

    public int last() {
        if (this.size == 0) {
            CollectionErrors.throwNoSuchElement("IntList is empty.");
            return 0;
        }
        int[] iArr = this.words;
        int i = this.size;
        int i2 = i - 1;
        return iArr[i2];
    }

    /**
     * Starts from the single position base and passes the (lower, upper) pair through every stored
     * triple (start, removed, added), widening to the smallest first and largest second each time.
     */
    public long evaluateRange(int base, boolean reversed) {
        int lower = base;
        int upper = base;
        int[] arr = this.words;
        int size = this.size;
        if (size >= 0) {
            // Forward mapping walks triples newest to oldest, and reversed walks them oldest to
            // newest with the counts swapped inside shiftRange.
            if (!reversed) {
                int i = size - 1;
                while (i > -1) {
                    int idx = i * 3;
                    long range = shiftRange(reversed, lower, arr[idx], arr[idx + 1], arr[idx + 2]);
                    long range2 = shiftRange(reversed, upper, arr[idx], arr[idx + 1], arr[idx + 2]);
                    lower = Math.min((int) (range >> 32), (int) (range2 >> 32));
                    upper = Math.max((int) (range & 4294967295L), (int) (range2 & 4294967295L));
                    i--;
                }
            } else {
                for (int i2 = 0; i2 < size; i2++) {
                    int idx2 = i2 * 3;
                    long range3 = shiftRange(reversed, lower, arr[idx2], arr[idx2 + 1], arr[idx2 + 2]);
                    long range4 = shiftRange(reversed, upper, arr[idx2], arr[idx2 + 1], arr[idx2 + 2]);
                    lower = Math.min((int) (range3 >> 32), (int) (range4 >> 32));
                    upper = Math.max((int) (range3 & 4294967295L), (int) (range4 & 4294967295L));
                }
            }
        }
        return ScopeRegistry.packInts(lower, upper);
    }

    /**
     * Returns default_ instead of throwing when empty.
     */
    public int lastOrDefault(int default_) {
        int i = this.size - 1;
        return i >= 0 ? this.words[i] : default_;
    }

    public int removeLast() {
        int[] iArr = this.words;
        int i = this.size - 1;
        this.size = i;
        return iArr[i];
    }

    public void push(int value) {
        int[] wrs = this.words;
        int i = this.size;
        // Doubles the array when full.
        if (i >= wrs.length) {
            int[] copyOf = Arrays.copyOf(wrs, Math.max(i + 1, wrs.length << 1));
            wrs = copyOf;
            this.words = copyOf;
        }
        wrs[i] = value;
        this.size = i + 1;
    }

    /**
     * Stores start and length shifted by startOffset, then the offset itself; size grows by 3 ints
     * here, unlike appendSpan, whose size counts triples.
     */
    public void pushTriple(int start, int length, int startOffset) {
        int[] wrs = this.words;
        int i = this.size;
        // Growth starts one slot early, so at least one free slot stays after the triple.
        if (i + 3 >= wrs.length) {
            int[] copyOf = Arrays.copyOf(wrs, Math.max(i + 4, wrs.length << 1));
            wrs = copyOf;
            this.words = copyOf;
        }
        wrs[i] = start + startOffset;
        wrs[i + 1] = length + startOffset;
        wrs[i + 2] = startOffset;
        this.size = i + 3;
    }

    public void pushQuad(int a, int b, int c, int d) {
        int[] wrs = this.words;
        int i = this.size;
        if (i + 4 >= wrs.length) {
            int[] copyOf = Arrays.copyOf(wrs, Math.max(i + 5, wrs.length << 1));
            wrs = copyOf;
            this.words = copyOf;
        }
        wrs[i] = a;
        wrs[i + 1] = b;
        wrs[i + 2] = c;
        wrs[i + 3] = d;
        this.size = i + 4;
    }

    // quicksort over triples, keyed on the first then the second element
    public void sortTriples(int startIndex, int endIndex) {
        // Indexes are int offsets of triples, and the triple at endIndex is the pivot. Triples
        // ordered at or below it by first then second element are swapped to the front, the pivot
        // moves to previousIndex + 3, and each side is sorted on its own.
        if (startIndex < endIndex) {
            int previousIndex = startIndex - 3;
            int currentIndex = startIndex;
            while (currentIndex < endIndex) {
                int[] iArr = this.words;
                int a = iArr[currentIndex];
                int b = iArr[endIndex];
                if (a < b) {
                    previousIndex += 3;
                    swapTriples(previousIndex, currentIndex);
                } else if (a == b && iArr[currentIndex + 1] <= iArr[endIndex + 1]) {
                    previousIndex += 3;
                    swapTriples(previousIndex, currentIndex);
                }
                currentIndex += 3;
            }
            swapTriples(previousIndex + 3, endIndex);
            sortTriples(startIndex, previousIndex);
            sortTriples(previousIndex + 6, endIndex);
        }
    }

    /**
     * Records an edit as a triple (start, old length, new length) for evaluateRange; a negative
     * newLen goes to the throwing helper.
     */
    public void appendSpan(int aLine, int bLine, int newLen) {
        if (newLen < 0) {
            Requirements.throwIllegalArgument("Expected newLen to be \u2265 0, was " + newLen);
        }
        int spanStart = Math.min(aLine, bLine);
        int length = Math.max(spanStart, bLine) - spanStart;
        // An edit that replaces zero or one lines with the same count is not recorded.
        if (length < 2 && length == newLen) {
            return;
        }
        int newSize = this.size + 1;
        int[] wrs = this.words;
        // Capacity is measured in triples (length / 3) and at least doubles on growth.
        if (newSize > wrs.length / 3) {
            int[] wrs2 = Arrays.copyOf(this.words, Math.max(newSize << 1, (wrs.length / 3) << 1) * 3);
            wrs = wrs2;
            this.words = wrs2;
        }
        int i = this.size;
        wrs[i * 3] = spanStart;
        wrs[(i * 3) + 1] = length;
        wrs[(i * 3) + 2] = newLen;
        this.size = newSize;
    }

    @Override
    public String toString() {
        // Only kind 3 prints its contents, as "[1, 2, 3]".
        if (this.kind != 3) {
            return super.toString();
        }
        StringBuilder builder = new StringBuilder("[");
        int[] arr = this.words;
        int size = this.size;
        for (int i = 0; i < size; i++) {
            int v = arr[i];
            if (i != 0) {
                builder.append((CharSequence) ", ");
            }
            if (i == -1) {
                builder.append((CharSequence) "...");
                break;
            }
            builder.append(v);
        }
        return builder.append((CharSequence) "]").toString();
    }

    public void removeAt(int index) {
        if (index < 0 || index >= this.size) {
            ExceptionThrower.throwIndexOutOfBoundsMessage("Index must be between 0 and size");
            return;
        }
        int[] iArr = this.words;
        int removed = iArr[index];
        int i = this.size;
        // Removing the last element needs no shifting, only a size decrement.
        if (index != i - 1) {
            Indent.arraycopy(iArr, iArr, index, index + 1, i);
        }
        this.size--;
    }

    public void removeRange(int fromIndex, int toIndex) {
        if (fromIndex < 0 || fromIndex > this.size || toIndex < 0 || toIndex > this.size) {
            ExceptionThrower.throwIndexOutOfBoundsMessage("Index must be between 0 and size");
        } else if (toIndex < fromIndex) {
            ColorTransferFunction.throwIllegalArgument("The end index must be < start index");
        } else if (toIndex != fromIndex) {
            // Removing a tail needs no copy, only a smaller size, and equal indexes remove
            // nothing.
            if (toIndex < this.size) {
                int[] iArr = this.words;
                Indent.arraycopy(iArr, iArr, fromIndex, toIndex, this.size);
            }
            this.size -= toIndex - fromIndex;
        }
    }

    public void setAt(int index, int value) {
        if (index < 0 || index >= this.size) {
            ExceptionThrower.throwIndexOutOfBoundsMessage("Index must be between 0 and size");
            return;
        }
        int[] iArr = this.words;
        int previous = iArr[index];
        iArr[index] = value;
    }

    /**
     * Exchanges the three consecutive ints at the two offsets.
     */
    public void swapTriples(int index1, int index2) {
        int[] iArr = this.words;
        int tmp = iArr[index1];
        iArr[index1] = iArr[index2];
        iArr[index2] = tmp;
        int tmp2 = iArr[index1 + 1];
        iArr[index1 + 1] = iArr[index2 + 1];
        iArr[index2 + 1] = tmp2;
        int tmp3 = iArr[index1 + 2];
        iArr[index1 + 2] = iArr[index2 + 2];
        iArr[index2 + 2] = tmp3;
    }
}
