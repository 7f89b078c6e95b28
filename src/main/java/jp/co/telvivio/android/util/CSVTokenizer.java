/*
 * Splits a line by moving the cursor mPos forward across calls: nextToken consumes up to and
 * including the next unquoted comma, and sets mMore only when it stopped at that comma. So "a,b,"
 * yields "a", "b", "", and then hasMoreTokens is false.
 */
package jp.co.telvivio.android.util;

/**
 * Returns the fields of one CSV line in order. A field may be double-quoted, and then holds
 * commas and doubled quotes ("" for one "). An empty line has no fields.
 */
public class CSVTokenizer {
	private final String mLine;
	private int mPos = 0;
	private boolean mMore;

	public CSVTokenizer(String line) {
		mLine = line;
		mMore = line.length() > 0;
	}

	public boolean hasMoreTokens() {
		return mMore;
	}

	public String nextToken() {
		StringBuilder sb = new StringBuilder();
		boolean quoted = false;
		mMore = false;
		while (mPos < mLine.length()) {
			char c = mLine.charAt(mPos++);
			if (quoted) {
				if (c != '"') {
					sb.append(c);
				} else if (mPos < mLine.length() && mLine.charAt(mPos) == '"') {
					sb.append('"');
					mPos++;
				} else {
					quoted = false;
				}
			} else if (c == '"') {
				quoted = true;
			} else if (c == ',') {
				mMore = true;
				break;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
