/*
 * Lists the library versions and every attached board, then opens board 0 and tries each kind of
 * access, writing values and reading them back before closing.
 */
import com.pelnobex.xblite.*;
import java.util.Arrays;

public class XBLiteExample {
	public static void main(String[] args) {
		XBLiteLibInfo lib = XBLite.GetLibInfo();
		System.out.println("library " + lib.getLibVersion() + ", FTD2XX " + lib.getFTD2XXVersion());
		for (int i = 0; i < XBLite.GetBoardCount(); i++) {
			XBLite board = new XBLite(i);
			System.out.println("board " + i + ": " + board.GetDeviceName() + ", serial " + board.GetDeviceSerial());
		}
		// Index 0 is opened whether or not the loop above found any board.
		XBLite board = new XBLite(0);
		board.XBLiteOpen();
		System.out.println("ping " + board.Ping() + ", DNA " + Long.toHexString(board.GetDeviceDNA()));
		board.WriteDW(0, 0xCAFE);
		board.WriteCSR(1, 42);
		System.out.println("dword " + Integer.toHexString(board.ReadDW(0)) + ", CSR " + board.ReadCSR(1));
		board.BurstWrite(16, new byte[] {1, 2, 3});
		board.Write(32, "hello".getBytes());
		// Reads back the burst and block addresses written just above, so the output shows what
		// the board stored.
		System.out.println("burst " + Arrays.toString(board.BurstRead(16, 3)) + ", block " + new String(board.Read(32, 5)));
		board.XBLiteClose();
	}
}
