/*
 * Turns Unicode text into single-byte printer text and wraps command strings into checksummed
 * frames, carried in the bytes field of a MazoviaEncoder. Text goes through encode, which maps
 * each char by the mazoviaInt pairs first and the CodePage table second. getMazovia is a separate,
 * map-based path over CodePage alone. CommandBuilder joins conf, command and text, encodes them
 * and XORs the result through Checksum to form the frame.
 */
package app.printer3;


import outline.ByteLists;
import sales.SaleItemTotal;

import java.util.ArrayList;
import java.util.HashMap;

public final class MazoviaEncoder {
	public final byte[] bytes;

	public MazoviaEncoder(byte[] data) {
		bytes = data;
	}

	/**
	 * Encodes text to Mazovia bytes.
	 *
	 * @param data text to encode
	 * @return the encoded bytes
	 */
	public static byte[] encode(String data) {
		// Goes through the mazoviaInt substitution table, then the full CodePage mapping used
		// by getMazovia.
		return toMazovia(data);
	}


	/**
	 * Index k of Content holds the char that byte 128 + k stands for, so lookups here and in
	 * getMazovia both add 128 to the index.
	 */
	public static final class CodePage {
		// 0x80-0xff
		public final static short[] Content = new short[]{
				199, 252, 233, 226, 228, 224, 261, 231, 234, 235, 232, 239, 238, 263, 196,
				260, 280, 281, 322, 244, 246, 262, 251, 249, 346, 214, 220, 162, 321, 165, 347,
				402, 377, 379, 243, 211, 324, 323, 378, 380, 191, 8976, 172, 189, 188, 161, 171,
				187, 9617, 9618, 9619, 9474, 9508, 9569, 9570, 9558, 9557, 9571, 9553, 9559, 9565, 9564, 9563,
				9488, 9492, 9524, 9516, 9500, 9472, 9532, 9566, 9567, 9562, 9556, 9577, 9574, 9568, 9552, 9580,
				9575, 9576, 9572, 9573, 9561, 9560, 9554, 9555, 9579, 9578, 9496, 9484, 9608, 9604, 9612, 9616,
				9600, 945, 223, 915, 960, 931, 963, 181, 964, 934, 920, 937, 948, 8734, 966, 949,
				8745, 8801, 177, 8805, 8804, 8992, 8993, 247, 8776, 176, 8729, 183, 8730, 8319, 178, 9632,
				160
		};

		/**
		 * The code page's byte (0x80-0xFF) for a character above ASCII, e.g. 'ü' gives 0x81; any
		 * other character comes back unchanged.
		 */
		public static int encode(int c) {
			// The c >= 128 test sits in the loop condition, so ASCII chars skip the search
			// entirely; any other char costs a linear scan of all 128 entries.
			for (int k = 0; c >= 128 && k < Content.length; k++) {
				if (Content[k] == c) {
					return k + 128;
				}
			}
			return c;
		}
	}


	private static final String PRICE_fORMAT = "#,##0.00";

	/**
	 * Filled on the first getMazovia call and reused afterwards: chars 0 to 127 map to themselves,
	 * and each Content char maps to 128 plus its index.
	 */
	static private HashMap<Character, Byte> _mazoviaTranslator;

	/**
	 * Pairs of char value and output byte value. toMazovia checks these before CodePage and uses
	 * the second value of the first matching pair.
	 */
	private static final int[][] mazoviaInt = {
			{260, 143},
			{261, 134},
			{262, 149},
			{263, 141},
			{280, 144},
			{281, 145},
			{321, 156},
			{322, 146},
			{323, 165},
			{324, 164},
			{211, 163},
			{243, 162},
			{346, 152},
			{347, 158},
			{377, 160},
			{378, 166},
			{379, 161},
			{380, 167}
	};

	/**
	 * Null or empty input gives an empty array. Each char must be a key of the table: for any
	 * other char, get returns null and unboxing it at the store throws NullPointerException.
	 * toMazovia instead truncates an unmapped char.
	 */
	static public byte[] getMazovia(String data) {
		if (_mazoviaTranslator == null) {
			_mazoviaTranslator = new HashMap();

			for (int i = 0; i < 128; ++i) {
				_mazoviaTranslator.put((char) i, (byte) i);
			}

			for (int i = 0; i < 128; ++i) {
				char utfchar = (char) CodePage.Content[i];
				_mazoviaTranslator.put(utfchar, (byte) (i + 128));
			}
		}

		if (data == null || data.isEmpty()) {
			return new byte[0];
		}

		byte[] translated = new byte[data.length()];

		for (int i = 0; i < data.length(); ++i) {
			Byte mazoviaByte = _mazoviaTranslator.get(data.charAt(i));
			translated[i] = mazoviaByte;
		}

		return translated;
	}

	/**
	 * Null data throws NullPointerException at data.length(), and empty data gives an empty array.
	 * Bytes are collected in a list, then copied into an array of exact size.
	 */
	private static byte[] toMazovia(String data) {
		ArrayList<Byte> bytes = new ArrayList<>();

		for (int i = 0; i < data.length(); ) {
			int charAt = data.charAt(i);
			boolean mapped = false;

			for (int[] mazoviaInt : MazoviaEncoder.mazoviaInt) {
				if (charAt == mazoviaInt[0]) {
					charAt = mazoviaInt[1];
					mapped = true;
					break;
				}
			}

			if (!mapped) {
				charAt = CodePage.encode(charAt);
			}

			// A char in neither table is cast to byte, keeping only its low 8 bits, e.g. 0x20AC
			// becomes 0xAC. addToList must return the next index or this loop never ends.
			i = ByteLists.addToList((byte) charAt, bytes, i, 1);
		}

		byte[] returnBytes = new byte[bytes.size()];
		int i = 0;

		for (Byte mbyte : bytes) {
			returnBytes[i++] = mbyte;
		}

		return returnBytes;
	}

	/**
	 * All three fields default to the empty string, so a fresh builder frames an empty payload;
	 * the payload is conf, command and text in that order.
	 */
	static public final class CommandBuilder {
		public String conf = "";
		public String command = "";
		public String text = "";

		private static boolean isSameCodeAsChar(char c, SaleItemTotal saleItem) {
			return saleItem.getCode().equalsIgnoreCase(String.valueOf(c));
		}

		/**
		 * Also overwrites conf with "200;0" and command with "$w", so any conf or command set
		 * earlier is lost; the text gets EmarUtils.crStr appended.
		 */
		public void setText(String text) {
			this.conf = "200;0";
			this.command = "$w";
			StringBuilder sb = new StringBuilder().append(text);
			sb.append(EmarUtils.crStr);
			this.text = sb.toString();
		}

		// frame: ESC P, payload, checksum as two hex characters, ESC backslash
		public MazoviaEncoder build() {
			// Worked example for conf "" and command "#n": 0xFF ^ 0x23 = 0xDC, then 0xDC ^ 0x6E =
			// 0xB2, so the checksum characters are "B2". %02X formats the Byte as its unsigned
			// value, which gives two hex digits even for a negative byte.
			byte[] message2Mazovia = MazoviaEncoder.encode(this.conf + this.command + this.text);
			Byte calculate = Checksum.calculate(message2Mazovia);
			byte[] checkSum = MazoviaEncoder.encode(String.format("%02X", calculate));

			ArrayList<Byte> output = new ArrayList<>();
			Byte esc = (byte) 27;
			output.add(esc);
			output.add((byte) 80);

			int i = 0;

			// Each copy loop has an empty body because the append happens in its update step,
			// which relies on addToList returning the next index.
			for (int messageLen = message2Mazovia.length; i < messageLen; i = ByteLists.addToList(message2Mazovia[i], output, i, 1)) {
			}

			i = 0;

			for (int checkSumLen = checkSum.length; i < checkSumLen; i = ByteLists.addToList(checkSum[i], output, i, 1)) {
			}

			i = 0;

			// Appends zero bytes while the checksum holds fewer than two bytes, keeping the
			// checksum field at least two bytes wide.
			for (int checkSumLen = checkSum.length; i < 2 - checkSumLen; i = ByteLists.addToList((byte) 0, output, i, 1)) {
			}

			output.add(esc);
			output.add((byte) 92);
			byte[] ret = new byte[output.size()];

			for (int i1 = 0; i1 < output.size(); ++i1) {
				ret[i1] = output.get(i1);
			}

			return new MazoviaEncoder(ret);
		}
	}

}
