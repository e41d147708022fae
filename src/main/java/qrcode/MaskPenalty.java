/*
 * Scores a ByteMatrix of 0/1 cells with four separate penalties, each growing with how often a
 * pattern appears: same-color runs, 2x2 blocks, 1:1:3:1:1 finder-like sequences beside a light
 * margin, and imbalance between dark and light cells. isMaskBitZero gives, for mask patterns 0 to
 * 7, whether a cell's mask bit is zero.
 */
package qrcode;

final class MaskPenalty {

	/**
	 * Walks each row (or column) and adds 3 plus one per cell beyond five for every run of five or
	 * more equal cells; a run of 7 adds 3 + 2 = 5. color starts at -1, which no 0/1 cell equals,
	 * so each line starts a fresh run.
	 */
	private static int countRunPenalty(ByteMatrix matrix, boolean isHorizontal) {
		int numIterations = isHorizontal ? matrix.getHeight() : matrix.getWidth();
		int numCells = isHorizontal ? matrix.getWidth() : matrix.getHeight();
		byte[][] bytes = matrix.getArray();
		int result = 0;
		for (int i = 0; i < numIterations; ++i) {
			byte color = -1;
			int ccount = 0;
			for (int j = 0; j < numCells; ++j) {
				byte cellColor;
				if (isHorizontal) {
				    cellColor = bytes[i][j];
				} else {
				    cellColor = bytes[j][i];
				}
				if (cellColor == color) {
					ccount++;
				} else {
					if (ccount >= 5) {
						result += 3 + (ccount - 5);
					}
					color = cellColor;
					ccount = 1;
				}
			}
			// A run reaching the end of a line is scored here, since no color change closes it
			// inside the loop.
			if (ccount >= 5) {
				result += 3 + (ccount - 5);
			}
		}
		return result;
	}

	/**
	 * Covers only the run rule, in both directions; the other penalties are separate calls.
	 */
	static int getTotalPenalty(ByteMatrix matrix) {
		return countRunPenalty(matrix, true) + countRunPenalty(matrix, false);
	}

	/**
	 * Counts every overlapping 2x2 block of one color; a 3x3 single-color area has four such
	 * blocks and scores 12.
	 */
	static int getBlockPenalty(ByteMatrix matrix) {
		byte[][] bytes = matrix.getArray();
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int penalty = 0;
		for (int y = 0; y < height - 1; ++y) {
			for (int x = 0; x < width - 1; ++x) {
				byte content = bytes[y][x];
				if (content == bytes[y][x + 1] && content == bytes[y + 1][x] && content == bytes[y + 1][x + 1]) {
					penalty++;
				}
			}
		}
		return 3 * penalty;
	}

	private static boolean isRowRangeClear(byte[] array, int start, int end) {
		for (int i = start; i < end; i++) {
			// Indices outside the row count as clear, so a margin that runs off the matrix edge
			// passes.
			if (i >= 0 && i < array.length && array[i] == 1) {
				return false;
			}
		}
		return true;
	}

	private static boolean isColumnRangeClear(byte[][] bytes, int column, int start, int end) {
		for (int i = start; i < end; i++) {
			if (i >= 0 && i < bytes.length && bytes[i][column] == 1) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Looks for 1,0,1,1,1,0,1 in rows and in columns; each hit with four clear cells directly
	 * before or after adds 40. For a row 0000 followed by 1011101, the before check passes, giving
	 * 40.
	 */
	static int getFinderPenalty(ByteMatrix matrix) {
		byte[][] bytes = matrix.getArray();
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int penalty = 0;
		for (int y = 0; y < height; ++y) {
			for (int x = 0; x < width; ++x) {
				byte[] horizontalRow = bytes[y];
				if (x + 6 < width && horizontalRow[x] == 1 && horizontalRow[x + 1] == 0 && horizontalRow[x + 2] == 1
						&& horizontalRow[x + 3] == 1 && horizontalRow[x + 4] == 1 && horizontalRow[x + 5] == 0
						&& horizontalRow[x + 6] == 1) {
					boolean pre = isRowRangeClear(horizontalRow, x - 4, x);
					boolean post = isRowRangeClear(horizontalRow, x + 7, x + 11);
					if (pre || post) {
						penalty++;
					}
				}
				if (y + 6 < height && bytes[y][x] == 1 && bytes[y + 1][x] == 0 && bytes[y + 2][x] == 1
						&& bytes[y + 3][x] == 1 && bytes[y + 4][x] == 1 && bytes[y + 5][x] == 0
						&& bytes[y + 6][x] == 1) {
					boolean pre = isColumnRangeClear(bytes, x, y - 4, y);
					boolean post = isColumnRangeClear(bytes, x, y + 7, y + 11);
					if (pre || post) {
						penalty++;
					}
				}
			}
		}
		return penalty * 40;
	}

	static int getBalancePenalty(ByteMatrix matrix) {
		byte[][] bytes = matrix.getArray();
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int blackPixels = 0;
		for (int y = 0; y < height; ++y) {
			for (int x = 0; x < width; ++x) {
				byte[] horizontalRow = bytes[y];
				if (horizontalRow[x] == 1) {
					blackPixels++;
				}
			}
		}
		int totalPixels = matrix.getHeight() * matrix.getWidth();
		// Integer math counts whole 5% steps away from half dark: for 441 cells with 250 dark,
		// |500 - 441| * 10 / 441 = 1, times 10 gives 10.
		return Math.abs(2 * blackPixels - totalPixels) * 10 / totalPixels * 10;
	}

	/**
	 * True where the pattern's expression is zero; pattern 0 at (1, 2) gives (3 & 1) = 1, so
	 * false. Numbers outside 0 to 7 throw.
	 */
	static boolean isMaskBitZero(int maskPattern, int x, int y) {
		int intermediate;
		int temp;
		switch (maskPattern) {
		case 0:
			temp = (y + x);
			intermediate = temp & 1;
			break;
		case 1:
			intermediate = y & 1;
			break;
		case 2:
			intermediate = x % 3;
			break;
		case 3:
			temp = (y + x);
			intermediate = temp % 3;
			break;
		case 4:
			intermediate = ((y / 2 + x / 3) & 1);
			break;
		case 5:
			temp = y * x;
			intermediate = (temp & 1) + temp % 3;
			break;
		case 6:
			temp = y * x;
			temp = (temp & 1) + temp % 3;
			intermediate = temp & 1;
			break;
		case 7:
			temp = y * x;
			intermediate = ((temp % 3) + ((y + x) & 1)) & 1;
			break;
		default:
			throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
		}
		return intermediate == 0;
	}
}
