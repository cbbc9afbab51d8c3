/*
 * Wraps a native board-access library through JNI: the static block loads it when the class is
 * first initialised, and every public method forwards to one of the native declarations. A board
 * is chosen either by its position in the native board list or by a board-info object whose serial
 * is looked up in that list. XBLiteOpen stores the handle that the native open call returns, and
 * XBLiteClose passes that stored handle back, so open should come before close. The ping, DNA and
 * read or write calls pass only an address and data, never the handle.
 */
package com.pelnobex.xblite;

public class XBLite {

	// native functions	
	private static native XBLiteLibInfo XBLGetLibInfo();
	private static native int XBLGetBoardCount();
	private static native XBLiteBoardInfo XBLGetBoardInfo(int Index);
	private native long XBLOpen();
	private native long XBLClose(long FtHandle);
	private native boolean XBLPing();
	private native long XBLGetDeviceDNA();
	private native int XBLReadDW(int Address);
	private native void XBLWriteDW(int Address, int Data);
	private native int XBLReadCSR(int Address);
	private native void XBLWriteCSR(int Address, int Data);
	private native byte[] XBLBurstRead(int Address, int Length);
	private native void XBLBurstWrite(int Address, byte[] Data);
	private native byte[] XBLRead(int Address, int Length);
	private native void XBLWrite(int Address, byte[] Data);
	
	// static block to load jni library
	static { System.loadLibrary("libXBLitel"); }
	
	// private member variables
	private XBLiteBoardInfo BoardInfo;
	private int Index, address, counter;
	/**
	 * Zero until XBLiteOpen runs; GetDeviceFTHandle and XBLiteClose return or pass whatever value
	 * is held at that moment.
	 */
	private long FtHandle;
	
	// constructor
	public XBLite (int Index) {
		this.Index = Index;
		this.BoardInfo = XBLGetBoardInfo(Index);
	}	
	public XBLite (XBLiteBoardInfo BoardInfo) {
		// Assigned before the loop because GetDeviceSerial reads this field; a null argument fails
		// there with a NullPointerException.
		this.BoardInfo = BoardInfo;
		// The board count is fetched again on each pass, and every index whose serial matches
		// overwrites Index, so the last match wins; with no match Index keeps its default of 0.
		for (int i = 0; i < XBLGetBoardCount(); i++)
			if (XBLGetBoardInfo(i).getDeviceSerial().equals(GetDeviceSerial())) this.Index = i;
	}
	
	// primary access functions
	public int getIndex() {
		return this.Index;
	}
	public static XBLiteLibInfo GetLibInfo() {
		return XBLGetLibInfo();
	}
	public static int GetBoardCount() {
		return XBLGetBoardCount();
	}
	public static XBLiteBoardInfo GetBoardInfo(int Index) {
		return XBLGetBoardInfo(Index);
	}
	public XBLiteBoardInfo GetBoardInfo() {
		// Queries the native side again by Index instead of returning the cached BoardInfo field,
		// so the two results can differ.
		return XBLGetBoardInfo(this.Index);
	}
	
	// other screening functions
	public String GetDeviceSerial() {
		 return this.BoardInfo.getDeviceSerial();
	}
	public String GetDeviceName() {
		 return this.BoardInfo.getDeviceDescription();
	}
	public long GetDeviceFTHandle() {
		return this.FtHandle;
	}
	
	// controller 	
	public void XBLiteOpen() {
		this.FtHandle = XBLOpen();
	}	
	public void XBLiteClose() {
		XBLClose(this.FtHandle);
	}
	
	// basic functions
	public boolean Ping() {
		return XBLPing();
	}
	public long GetDeviceDNA() {
		return XBLGetDeviceDNA();
	}
	
	// read/write functions
	
	// raw memory data I/O
	public int ReadDW(int Address) {
		return XBLReadDW(Address);
	}	
	public void WriteDW(int Address, int Data) {
		XBLWriteDW(Address, Data);
	}		
	
	// control & status I/O
	public int ReadCSR(int Address) {
		return XBLReadCSR(Address);
	}		
	public void WriteCSR(int Address, int Data) {
		XBLWriteCSR(Address, Data);
	}
	
	// structured data I/O
	public byte[] BurstRead(int Address, int Length) {
		return XBLBurstRead(Address, Length);
	}	
	public void BurstWrite(int Address, byte[] Data) {
		XBLBurstWrite(Address, Data);
	}	
	public byte[] Read(int Address, int Length) {
		return XBLRead(Address, Length);
	}	
	public void Write(int Address, byte[] Data) {
		XBLWrite(Address, Data);
	}
}
