/*
 * Holds a width-by-height grid of bytes addressed as (x, y) but stored row-major as bytes[y][x]; 0
 * and 1 are the two cell colors, and other values print as blanks. getArray exposes the live
 * backing array, so writes through it change the matrix.
 */
package qrcode;

public final class ByteMatrix {
	private final byte[][] bytes;
	private final int width;
	private final int height;

	public ByteMatrix(int width, int height) {
		// Rows first: the outer index is y, which get and setValue match.
		bytes = new byte[height][width];
		this.width = width;
		this.height = height;
	}

	public void clear(byte value) {
		for (int y = 0; y < height; ++y) {
			for (int x = 0; x < width; ++x) {
				bytes[y][x] = value;
			}
		}
	}

	public byte get(int x, int y) {
		return bytes[y][x];
	}

	public byte[][] getArray() {
		return bytes;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public void setValue(int x, int y, int value) {
		bytes[y][x] = (byte) value;
	}

	public void setBoolean(int x, int y, boolean value) {
		bytes[y][x] = (byte) (value ? 1 : 0);
	}

	@Override
	public String toString() {
		// Sized at two characters per cell; newlines push the length past this estimate, and the
		// builder just grows.
		StringBuilder result = new StringBuilder(2 * width * height + 2);
		for (int y = 0; y < height; ++y) {
			for (int x = 0; x < width; ++x) {
				switch (bytes[y][x]) {
				case 0:
					result.append(" 0");
					break;
				case 1:
					result.append(" 1");
					break;
				default:
					result.append("  ");
					break;
				}
			}
			result.append('\n');
		}
		return result.toString();
	}
}
