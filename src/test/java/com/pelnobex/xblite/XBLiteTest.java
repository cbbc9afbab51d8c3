/*
 * Tests the XBLite binding on a setup with exactly two attached boards: one bound by index 0, the
 * other through the info record of index 1. After each test, both are closed. Tests open a board
 * before any I/O and check round trips of dword, CSR, burst and block access. They also check the
 * exceptions for out-of-range addresses and for use after close.
 */
package com.pelnobex.xblite;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class XBLiteTest {
	/**
	 * Both fields are built again for each test, because JUnit makes a new instance for every test
	 * method.
	 */
	private XBLite board = new XBLite(0), other = new XBLite(XBLite.GetBoardInfo(1));

	@After
	public void close() {
		board.XBLiteClose();
		other.XBLiteClose();
	}

	@Test
	public void libInfo() {
		assertEquals(1, XBLite.GetLibInfo().getLibVersion());
	}
	@Test
	public void listsBoards() {
		assertEquals(2, XBLite.GetBoardCount());
		assertNull(XBLite.GetBoardInfo(2));
	}
	@Test
	public void binds() {
		XBLite byIndex = new XBLite(1);
		assertEquals(1, byIndex.getIndex());
		assertEquals(other.GetDeviceSerial(), other.GetBoardInfo().getDeviceSerial());
		assertEquals(byIndex.GetDeviceName(), other.GetDeviceName());
		assertNotEquals(board.GetDeviceSerial(), other.GetDeviceSerial());
		byIndex.XBLiteOpen();
		other.XBLiteOpen();
		// Two objects bound to the same board index are expected to share one device handle once
		// opened.
		assertEquals(byIndex.GetDeviceFTHandle(), other.GetDeviceFTHandle());
	}
	@Test(expected = IllegalStateException.class)
	public void opensAndCloses() {
		board.XBLiteOpen();
		assertNotEquals(0, board.GetDeviceFTHandle());
		board.XBLiteClose();
		assertFalse(board.Ping());
		board.ReadDW(0);
	}
	@Test
	public void pings() {
		assertFalse(board.Ping());
		board.XBLiteOpen();
		assertTrue(board.Ping());
	}
	@Test
	public void deviceDNA() {
		board.XBLiteOpen();
		other.XBLiteOpen();
		assertNotEquals(board.GetDeviceDNA(), other.GetDeviceDNA());
	}
	@Test
	public void dwordIO() {
		board.XBLiteOpen();
		board.WriteDW(8, 0x12345678);
		assertEquals(0x12345678, board.ReadDW(8));
		// Reading the same four bytes as a block shows the dword is stored least significant byte
		// first, so 0x12345678 comes back as 78 56 34 12.
		assertArrayEquals(new byte[] {0x78, 0x56, 0x34, 0x12}, board.Read(8, 4));
	}
	@Test(expected = IndexOutOfBoundsException.class)
	public void csrIO() {
		board.XBLiteOpen();
		board.WriteCSR(255, -2);
		assertEquals(-2, board.ReadCSR(255));
		// 255 is the last CSR index accepted here, and 256 must throw the exception the test
		// expects.
		board.ReadCSR(256);
	}
	@Test
	public void burstIO() {
		board.XBLiteOpen();
		board.BurstWrite(9, new byte[] {1, 2});
		assertArrayEquals(new byte[] {1, 2}, board.BurstRead(9, 2));
	}
	@Test(expected = IndexOutOfBoundsException.class)
	public void blockIO() {
		board.XBLiteOpen();
		board.Write(65534, new byte[] {4, 5});
		assertArrayEquals(new byte[] {4, 5}, board.Read(65534, 2));
		// Two bytes at 65534 end at 65535, but two bytes from 65535 would reach 65536 and must
		// throw.
		board.Read(65535, 2);
	}
}
