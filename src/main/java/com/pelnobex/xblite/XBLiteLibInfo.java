/*
 * Holds two version numbers as a mutable pair, LibVersion and FTD2XXVersion, returned to callers
 * through XBLite.GetLibInfo.
 */
package com.pelnobex.xblite;

public class XBLiteLibInfo {
	private int LibVersion, FTD2XXVersion;
	
	public XBLiteLibInfo(int LibVersion, int FTD2XXVersion) {
		this.LibVersion = LibVersion;
		this.FTD2XXVersion = FTD2XXVersion;
	}
	public int getLibVersion() {
		return LibVersion;
	}
	public void setLibVersion(int LibVersion) {
		this.LibVersion = LibVersion;
	}
	public int getFTD2XXVersion() {
		return FTD2XXVersion;
	}
	public void setFTD2XXVersion(int FTD2XXVersion) {
		this.FTD2XXVersion = FTD2XXVersion;
	}
}
