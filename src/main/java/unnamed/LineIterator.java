/*
 * Lazily splits a string into lines on "\n", "\r" or "\r\n" and returns each line without its
 * separator. hasNext finds the next line end and caches it in lineEnd and separatorLength, and
 * next returns that slice and moves position past the separator. Example: "a\r\nb" yields "a" and
 * then "b".
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineIterator implements Iterator {
    public final String text;
    // 0 if the next line has not been located yet,
    // 1 if the next line has been located,
    // 2 if there are no more lines
    public int state;
    public int position;
    public int lineEnd;
    /**
     * Width of the separator after the current line: 1 or 2, or -1 when the line ran to the end of
     * the text.
     */
    public int separatorLength;

    public LineIterator(String text) {
        this.state = 0;
        this.position = 0;
        this.text = text;
    }

    public final boolean hasNext() {
        if (this.state == 0) {
            int separatorType;
            // The previous line reached the end of the text, so iteration is over and the text is
            // not scanned again.
            if (this.separatorLength < 0) {
                this.state = 2;
                return false;
            }

            final String text = this.text;
            int lineEnd = text.length();
            int position = this.position;
            int textLength = text.length();

            esc:{
                do {
                    if (position >= textLength) {
                        separatorType = -1;
                        break esc;
                    }

                    char c = text.charAt(position);
                    // Found a separator
                    if (c == '\n' || c == '\r') {
                        // If it's a carriage return, check if the next position has a newline
                        if (c == '\r' && position + 1 < text.length() && text.charAt(position + 1) == '\n') {
                            separatorType = 2;
                        }
                        // Otherwise, this is just a separator
                        // E.g. '\n' or '\r'
                        else {
                            separatorType = 1;
                        }
                        lineEnd = position;
                        break esc;
                    }
                    ++position;
                } while (true);
            }

            this.state = 1;
            this.separatorLength = separatorType;
            this.lineEnd = lineEnd;
        }
        return this.state == 1;
    }

    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            this.state = 0;
            int start = this.position;
            int end = this.lineEnd;
            // With separatorLength -1 this moves position back by one, but the next hasNext stops
            // on the negative length before using it. A trailing separator, as in "a\n", yields a
            // final empty line, and an empty string yields a single empty line.
            this.position = end + this.separatorLength;
            return this.text.subSequence(start, end).toString();
        }
    }

    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

}
