/*
 * Turns a sequence of bits into text by reading characters in three modes tracked by a BitCursor:
 * numeric, which reads digits in pairs, alphanumeric, and byte. decode calls decodeFrom
 * repeatedly, passes each segment's text through FieldParser.parseFields and appends any result,
 * stopping once a pass leaves the position where it started. decodeFrom clears the shared text
 * buffer and moves the cursor, then decodeSegment runs the method for the cursor's mode. Each of
 * those methods reads characters while its patterns match, then may latch the cursor into another
 * mode.
 */
package decoder;

import binary.BitWriter;
import exceptions.DecodingException;
import exceptions.InvalidFormatException;

final class BitStreamDecoder {
    private final BitWriter bits;
    private final BitCursor cursor = new BitCursor();
    /**
     * Cleared at the start of every decodeFrom, so it only ever holds the segment being decoded.
     */
    private final StringBuilder text = new StringBuilder();

    BitStreamDecoder(BitWriter bits) {
        this.bits = bits;
    }

    /**
     * Returns all of currentText, including whatever it held before the call.
     */
    String decode(StringBuilder currentText, int position) throws DecodingException, InvalidFormatException {
        String symbol = null;
        while (true) {
            SegmentResult result = decodeFrom(position, symbol);
            String content = FieldParser.parseFields(result.getText());
            if (content != null) {
                currentText.append(content);
            }

            // A second digit left over from a finished numeric pair is carried as a string and
            // becomes the start of the next segment's text.
            if (result.hasRemainingValue()) {
                symbol = String.valueOf(result.getRemainingValue());
            } else {
                symbol = null;
            }

            if (position == result.getNewPosition()) {
                break;
            }

            position = result.getNewPosition();
        }
        return currentText.toString();
    }

    /**
     * Because the buffer is reset and then seeded, the carried symbol is the first text of the new
     * segment. A remaining value is kept in the result only when the segment finished with one; a
     * null segment gives a result built from the buffer and cursor alone.
     */
    SegmentResult decodeFrom(int position, String symbol) throws InvalidFormatException {
        text.setLength(0);
        if (symbol != null) {
            text.append(symbol);
        }

        cursor.setPosition(position);
        SegmentResult segment = decodeSegment();
        if (segment != null && segment.hasRemainingValue()) {
            return new SegmentResult(cursor.getPosition(), text.toString(), segment.getRemainingValue());
        } else {
            return new SegmentResult(cursor.getPosition(), text.toString());
        }
    }

    private SegmentResult decodeSegment() throws InvalidFormatException {
        while (true) {
            int position = cursor.getPosition();
            boolean finished;
            StepResult step;

            // Each pass runs the method for the cursor's current mode, so a latch made in one pass
            // changes which method the next pass calls.
            if (cursor.isAlphanumeric()) {
                step = decodeAlphanumericSegment();
                finished = step.isFinished();
            } else if (cursor.isByteMode()) {
                step = decodeByteSegment();
                finished = step.isFinished();
            } else {
                step = decodeNumericSegment();
                finished = step.isFinished();
            }

            // stop once a block is finished or the cursor no longer moves
            if (finished || position == cursor.getPosition()) {
                return step.getResult();
            }
        }
    }

    /**
     * Appends characters while the next bits start one, returning a finished result at a field
     * end. Afterwards, three zero bits latch to numeric and the pattern 00100 latches to byte
     * mode, each skipping its bits. If neither matches, the mode stays the same and decodeSegment
     * stops once the cursor no longer moves.
     */
    private StepResult decodeAlphanumericSegment() {
        while (isAlphanumericStart(cursor.getPosition())) {
            DecodedChar decodedChar = readAlphanumericChar(cursor.getPosition());
            cursor.setPosition(decodedChar.getNewPosition());
            if (decodedChar.isFieldEnd()) {
                SegmentResult result = new SegmentResult(cursor.getPosition(), text.toString());
                return new StepResult(result, true);
            }

            text.append(decodedChar.getValue());
        }

        if (isTerminator(cursor.getPosition())) {
            cursor.advance(3);
            cursor.setNumeric();
        } else if (isPunctuationStart(cursor.getPosition())) {
            // Clamps the five-bit skip so the cursor never passes the end of the bits.
            if (cursor.getPosition() + 5 < bits.getSize()) {
                cursor.advance(5);
            } else {
                cursor.setPosition(bits.getSize());
            }

            cursor.setByteMode();
        }

        return new StepResult(false);
    }

    /**
     * Same flow as decodeAlphanumericSegment with the byte character set, except that 00100
     * latches back to alphanumeric.
     */
    private StepResult decodeByteSegment() throws InvalidFormatException {
        while (isByteStart(cursor.getPosition())) {
            DecodedChar decodedChar = readByteChar(cursor.getPosition());
            cursor.setPosition(decodedChar.getNewPosition());
            if (decodedChar.isFieldEnd()) {
                SegmentResult result = new SegmentResult(cursor.getPosition(), text.toString());
                return new StepResult(result, true);
            }

            text.append(decodedChar.getValue());
        }

        if (isTerminator(cursor.getPosition())) {
            cursor.advance(3);
            cursor.setNumeric();
        } else if (isPunctuationStart(cursor.getPosition())) {
            if (cursor.getPosition() + 5 < bits.getSize()) {
                cursor.advance(5);
            } else {
                cursor.setPosition(bits.getSize());
            }

            cursor.setAlphanumeric();
        }

        return new StepResult(false);
    }

    /**
     * Reads digit pairs while isModeNext allows. If a pair's first digit marks a field end, the
     * segment finishes, and the second digit is carried as the remaining value unless it also
     * marks an end. If only the second digit does, the first is kept before finishing. Four zero
     * bits after the run latch to alphanumeric.
     */
    private StepResult decodeNumericSegment() throws InvalidFormatException {
        while (isModeNext(cursor.getPosition())) {
            BlockInfo block = readBlockInfo(cursor.getPosition());
            cursor.setPosition(block.getNewPosition());
            if (block.isFirstDigitEnd()) {
                SegmentResult result;
                if (block.isSecondDigitEnd()) {
                    result = new SegmentResult(cursor.getPosition(), text.toString());
                } else {
                    result = new SegmentResult(cursor.getPosition(), text.toString(), block.getSecondDigit());
                }

                return new StepResult(result, true);
            }

            text.append(block.getFirstDigit());
            if (block.isSecondDigitEnd()) {
                SegmentResult result = new SegmentResult(cursor.getPosition(), text.toString());
                return new StepResult(result, true);
            }

            text.append(block.getSecondDigit());
        }

        if (isPadding(cursor.getPosition())) {
            cursor.setAlphanumeric();
            cursor.advance(4);
        }

        return new StepResult(false);
    }

    /**
     * A full pair takes seven bits, and the value minus 8 is split by 11 into two digits from 0 to
     * 10: 0011100 = 28, minus 8 = 20, gives 1 and 9. With fewer than seven bits left, four bits
     * give one digit (value minus 1, so 0101 gives 4) with 10 as the second digit. A zero value
     * gives 10 for both, and the position moves to the end.
     */
    private BlockInfo readBlockInfo(int position) throws InvalidFormatException {
        if (position + 7 > bits.getSize()) {
            int dataLen = readBits(position, 4);
            return dataLen == 0
                    ? new BlockInfo(bits.getSize(), 10, 10)
                    : new BlockInfo(bits.getSize(), dataLen - 1, 10);
        }

        int twoDigitData = readBits(position, 7) - 8;
        int firstDigit = twoDigitData / 11;
        int secondDigit = twoDigitData % 11;
        return new BlockInfo(position + 7, firstDigit, secondDigit);
    }

    /**
     * Reads length bits from offset as an unsigned number, first bit most significant: bits 1, 0,
     * 1 give 4 + 1 = 5. The shift applies after the subtraction.
     */
    static int readBitValue(BitWriter bits, int offset, int length) {
        int result = 0;
        for (int i = 0; i < length; i++) {
            if (bits.get(offset + i)) {
                result |= 1 << length - i - 1;
            }
        }
        return result;
    }

    int readBits(int offset, int length) {
        return readBitValue(bits, offset, length);
    }

    /**
     * True only when three bits remain at position and all of them are zero.
     */
    private boolean isTerminator(int position) {
        if (position + 3 > bits.getSize()) {
            return false;
        }

        for (int i = position; i < position + 3; i++) {
            if (bits.get(i)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Five-bit values 5 to 14 give '0' to '9' and 15 gives '$', so 00111 = 7 gives '2'. Otherwise
     * six bits are read: 32 to 57 give 'A' to 'Z' by adding 33, and 58 to 62 give five punctuation
     * marks. Any other value throws IllegalStateException.
     */
    private DecodedChar readAlphanumericChar(int position) {
        int value = readBits(position, 5);
        if (value == 15) {
            return new DecodedChar(position + 5, '$');
        }

        if (value >= 5 && value < 15) {
            return new DecodedChar(position + 5, (char) ((value + 48) - 5));
        } else {
            value = readBits(position, 6);
            if (value >= 32 && value < 58) {
                return new DecodedChar(position + 6, (char) (value + 33));
            } else {
                char ch;
                switch (value) {
                    case 58:
                        ch = '*';
                        break;
                    case 59:
                        ch = ',';
                        break;
                    case 60:
                        ch = '-';
                        break;
                    case 61:
                        ch = '.';
                        break;
                    case 62:
                        ch = '/';
                        break;
                    default:
                        throw new IllegalStateException("Decoding invalid alphanumeric value: " + value);
                }

                return new DecodedChar(position + 6, ch);
            }
        }
    }

    /**
     * Digits and '$' are read as in readAlphanumericChar. Otherwise seven bits give 'A' to 'Z' for
     * 64 to 89 (plus 1) and 'a' to 'z' for 90 to 115 (plus 7), and eight bits from 232 to 252 give
     * punctuation or a space; anything else throws.
     */
    private DecodedChar readByteChar(int position) throws InvalidFormatException {
        int value = readBits(position, 5);
        if (value == 15) {
            return new DecodedChar(position + 5, '$');
        }

        if (value >= 5 && value < 15) {
            return new DecodedChar(position + 5, (char) ((value + 48) - 5));
        } else {
            value = readBits(position, 7);
            if (value >= 64 && value < 90) {
                return new DecodedChar(position + 7, (char) (value + 1));
            } else if (value >= 90 && value < 116) {
                return new DecodedChar(position + 7, (char) (value + 7));
            } else {
                value = readBits(position, 8);
                char ch;
                switch (value) {
                    case 232:
                        ch = '!';
                        break;
                    case 233:
                        ch = '"';
                        break;
                    case 234:
                        ch = '%';
                        break;
                    case 235:
                        ch = '&';
                        break;
                    case 236:
                        ch = '\'';
                        break;
                    case 237:
                        ch = '(';
                        break;
                    case 238:
                        ch = ')';
                        break;
                    case 239:
                        ch = '*';
                        break;
                    case 240:
                        ch = '+';
                        break;
                    case 241:
                        ch = ',';
                        break;
                    case 242:
                        ch = '-';
                        break;
                    case 243:
                        ch = '.';
                        break;
                    case 244:
                        ch = '/';
                        break;
                    case 245:
                        ch = ':';
                        break;
                    case 246:
                        ch = ';';
                        break;
                    case 247:
                        ch = '<';
                        break;
                    case 248:
                        ch = '=';
                        break;
                    case 249:
                        ch = '>';
                        break;
                    case 250:
                        ch = '?';
                        break;
                    case 251:
                        ch = '_';
                        break;
                    case 252:
                        ch = ' ';
                        break;
                    default:
                        throw InvalidFormatException.getInstance();
                }

                return new DecodedChar(position + 8, ch);
            }
        }
    }

    /**
     * True when up to four next bits are all zero; near the end only the bits that exist are
     * checked, so a single trailing zero bit counts.
     */
    private boolean isPadding(int offset) {
        if (offset + 1 > bits.getSize()) {
            return false;
        }

        for (int i = 0; i < 4; i++) {
            if (i + offset >= bits.getSize()) {
                break;
            }

            if (bits.get(i + offset)) {
                return false;
            }
        }

        return true;
    }

    /**
     * False only when the first four bits are all zero. With four to six bits left, the short form
     * of readBlockInfo applies, and fewer than four bits end the run.
     */
    private boolean isModeNext(int offset) {
        if (offset + 7 > bits.getSize()) {
            return offset + 4 <= bits.getSize();
        }

        for (int i = offset; i < offset + 3; i++) {
            if (bits.get(i)) {
                return true;
            }
        }

        return bits.get(offset + 3);
    }

    /**
     * Matches 00100; near the end only the bits that exist are checked, so one or two trailing
     * zero bits also match, and the callers then move the cursor to the end.
     */
    private boolean isPunctuationStart(int offset) {
        if (offset + 1 > bits.getSize()) {
            return false;
        }

        for (int i = 0; i < 5; i++) {
            if (i + offset >= bits.getSize()) {
                break;
            }

            if (i == 2) {
                if (!bits.get(offset + 2)) {
                    return false;
                }
            } else if (bits.get(i + offset)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Accepts five-bit values 5 to 15 or six-bit values 16 to 62, and returns false when a width
     * would run past the end. Six-bit values 16 to 31 already pass the five-bit check, so these
     * are exactly the values readAlphanumericChar maps.
     */
    private boolean isAlphanumericStart(int offset) {
        if (offset + 5 > bits.getSize()) {
            return false;
        }

        int firstCheckValue = readBits(offset, 5);
        if (firstCheckValue >= 5 && firstCheckValue < 16) {
            return true;
        }

        if (offset + 6 > bits.getSize()) {
            return false;
        }

        int secondCheckValue = readBits(offset, 6);
        return secondCheckValue >= 16 && secondCheckValue < 63;
    }

    /**
     * Accepts five-bit 5 to 15, seven-bit 64 to 115 or eight-bit 232 to 252, the values
     * readByteChar maps, and returns false once a width would run past the end.
     */
    private boolean isByteStart(int offset) {
        if (offset + 5 > bits.getSize()) {
            return false;
        }

        int firstCheckValue = readBits(offset, 5);
        if (firstCheckValue >= 5 && firstCheckValue < 16) {
            return true;
        }

        if (offset + 7 > bits.getSize()) {
            return false;
        }

        int secondCheckValue = readBits(offset, 7);
        if (secondCheckValue >= 64 && secondCheckValue < 116) {
            return true;
        }

        if (offset + 8 > bits.getSize()) {
            return false;
        }

        int thirdCheckValue = readBits(offset, 8);
        return thirdCheckValue >= 232 && thirdCheckValue < 253;
    }
}
