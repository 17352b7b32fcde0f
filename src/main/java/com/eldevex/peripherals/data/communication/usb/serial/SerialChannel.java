/*
 * Describes an openable, closable byte channel that writes from an array and reads into a
 * LinkedList of bytes.
 */
package com.eldevex.peripherals.data.communication.usb.serial;

import java.io.IOException;
import java.util.LinkedList;

public interface SerialChannel extends AutoCloseable {

	void open() throws IOException;

	int write(byte[] buffer, int size) throws IOException;

	int read(LinkedList<Byte> buffer, int size) throws IOException;

	void clear();

	boolean isOpen();

	@Override
	void close() throws IOException;
}
